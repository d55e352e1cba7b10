/*
 * Binds ExchangeOrderLogBean.LogList records: it sets the data-binding bean, colors typeText from
 * status, and rebuilds a strip of right-aligned buttons from buttonlist on every bind. Taps on a
 * generated button pass the holder's current layoutPosition and the button code to the lambda
 * given to setBtnItemClickListener. tvRight and ivDetail use the adapter's child-click listener
 * instead.
 */
package com.alrolix.ytdriver.manage.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.databinding.ItemDriverExchangeOrderRecordBinding
import com.alrolix.ytdriver.manage.bean.ExchangeOrderLogBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class DriverExchangeOrderRecordAdapter :
    BaseQuickAdapter<ExchangeOrderLogBean.LogList, BaseDataBindingHolder<ItemDriverExchangeOrderRecordBinding>>(R.layout.item_driver_exchange_order_record, null) {

    // 按钮点击的回调
    private lateinit var itemBtnClick: (Int, String) -> Unit
    /**
     * Public and mutable. init assigns "#eb2e0f", the same red that status "4" uses below.
     */
    var defaultColor: String

    /**
     * Registers tvRight and ivDetail for the adapter's child-click listener, separate from
     * itemBtnClick.
     */
    init {
        // 列表中需要点击的控件id，需要自行加上
        addChildClickViewIds(R.id.tvRight, R.id.ivDetail)
        defaultColor = "#eb2e0f"

    }


    override fun convert(
        holder: BaseDataBindingHolder<ItemDriverExchangeOrderRecordBinding>,
        item: ExchangeOrderLogBean.LogList
    ) {
        val dataBinding = holder.dataBinding

        if (dataBinding != null) {
            dataBinding.bean = item
            // A null status becomes "". Because the when has no else, any unlisted value leaves
            // typeText with whatever color the view already had.
            when (StringUtils.nullToEmpty(item.status)) {
                "0" -> dataBinding.typeText.setTextColor(Color.parseColor("#fe9100"))
                "1" -> dataBinding.typeText.setTextColor(Color.parseColor("#999999"))
                "2" -> dataBinding.typeText.setTextColor(Color.parseColor("#999999"))
                "3" -> dataBinding.typeText.setTextColor(Color.parseColor("#1890ff"))
                "4" -> dataBinding.typeText.setTextColor(Color.parseColor("#eb2e0f"))

            }

            // Clears buttons left from the item this recycled holder showed before. Otherwise they
            // would accumulate.
            dataBinding.linearLayout.removeAllViews()
            val buttonList = item.buttonlist
            if (null == buttonList || buttonList.isEmpty()) {
                dataBinding.linearLayout.visibility = View.GONE
            } else {
                dataBinding.linearLayout.visibility = View.VISIBLE
                for (btnItem in buttonList) {
                    val view = TextView(context)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        CommonUtils.dipToPx(context, 28)
                    )
                    // Unlike the task-detail adapter, these buttons use RIGHT gravity and 10dp
                    // horizontal padding.
                    layoutParams.gravity = Gravity.RIGHT
                    layoutParams.leftMargin = CommonUtils.dipToPx(context, 7)
                    view.layoutParams = layoutParams
                    val p = CommonUtils.dipToPx(context, 10)

                    view.setPadding(p, 0, p, 0)
                    view.setTextColor(ColorUtils.getColorRes(context, R.color.c_333333))
                    view.setBackgroundResource(R.drawable.background_card_main_btn)
                    view.gravity = Gravity.CENTER
                    view.tag = btnItem.code
                    view.text = btnItem.name
                    view.setOnClickListener {
                        // The lambda reads holder.layoutPosition when tapped, not when bound. A
                        // null code arrives as the string "null".
                        itemBtnClick.invoke(holder.layoutPosition, view.tag.toString())
                    }
                    dataBinding.linearLayout.addView(view)

                }
            }
        }

    }


    /**
     * 设置列表中按钮的点击回调
     */
    fun setBtnItemClickListener(onChildBtnClickListener: (Int, String) -> Unit) {
        // itemBtnClick is lateinit, so this must be set before any button is tapped, or the click
        // throws.
        itemBtnClick = onChildBtnClickListener
    }


}
