/*
 * Lists ExchangeOrderScheduleBean.OrderScheduleBean entries as cards, starting from an empty
 * ArrayList. Selection state from ChoiceRecycleAdapter decides whether a card shows tvFlagOne and
 * a blue stroke, or hides the flag and uses a grey stroke. Item clicks update selection in the
 * base class first and then pass the position to onClickItem. onClickItem is lateinit, so
 * setOnClickChoiceItem must be called before the first tap.
 */
package com.alrolix.ytdriver.manage.adapter

import android.graphics.Color
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.manage.bean.ExchangeOrderScheduleBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout
import com.ta.TAApplication

class DriverExchangeOrderScheduleAdapter :
    ChoiceRecycleAdapter<ExchangeOrderScheduleBean.OrderScheduleBean, BaseViewHolder>(R.layout.item_driver_exchange_order_schedule, java.util.ArrayList()) {
    // 按钮点击的回调
    private lateinit var onClickItem: (Int) -> Unit

    /**
     * Taps on btnDetail are routed to the adapter's child-click listener, which the caller sets
     * separately.
     */
    init {
        // 列表中需要点击的控件id，需要自行加上
        addChildClickViewIds(R.id.btnDetail)
    }

    /**
     * Because super runs first, the callback observes the selection this click just produced.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(baseQuickAdapter, view, position)
        onClickItem.invoke(position)

    }

    /**
     * item点击事件
     */
    fun setOnClickChoiceItem(onClickItem: (Int) -> Unit) {
        this.onClickItem = onClickItem
    }


    /**
     * Both branches build a new drawable on each bind, with a 1dp stroke, 8dp corners and a white
     * fill, sized through the application context. Only the stroke color (#1890ff when selected,
     * #e1e3e6 otherwise) and the visibility of tvFlagOne differ.
     */
    override fun convert(mHolder: BaseViewHolder, item: ExchangeOrderScheduleBean.OrderScheduleBean) {
        if (isSelected(mHolder.layoutPosition)) {
            mHolder.setVisible(R.id.tvFlagOne, true)

            val drawable1 = DrawableCreator.Builder()
                .setStrokeWidth(CommonUtils.dipToPx(TAApplication.getApplication(), 1).toFloat())
                .setStrokeColor(Color.parseColor("#1890ff"))
                .setSolidColor(Color.parseColor("#ffffff"))
                .setCornersRadius(
                    CommonUtils.dipToPx(TAApplication.getApplication(), 8).toFloat(),
                    CommonUtils.dipToPx(TAApplication.getApplication(), 8).toFloat(),
                    CommonUtils.dipToPx(TAApplication.getApplication(), 8).toFloat(),
                    CommonUtils.dipToPx(TAApplication.getApplication(), 8).toFloat()
                )
                .build()
            mHolder.getView<BLLinearLayout>(R.id.btnDetail).background = drawable1

        } else {
            mHolder.setVisible(R.id.tvFlagOne, false)
            val drawable1 = DrawableCreator.Builder()
                .setStrokeWidth(CommonUtils.dipToPx(TAApplication.getApplication(), 1).toFloat())
                .setSolidColor(Color.parseColor("#ffffff"))
                .setStrokeColor(Color.parseColor("#e1e3e6"))
                .setCornersRadius(
                    CommonUtils.dipToPx(TAApplication.getApplication(), 8).toFloat(),
                    CommonUtils.dipToPx(TAApplication.getApplication(), 8).toFloat(),
                    CommonUtils.dipToPx(TAApplication.getApplication(), 8).toFloat(),
                    CommonUtils.dipToPx(TAApplication.getApplication(), 8).toFloat()
                )
                .build()
            mHolder.getView<BLLinearLayout>(R.id.btnDetail).background = drawable1
        }
        // Text fields are set whatever the selection state, after the background is chosen.
        mHolder.setText(R.id.time, item.origindeparttime)
        mHolder.setText(R.id.driverCarNum, item.vehicleno)
        mHolder.setText(R.id.driverName, item.drivername)
    }

}
