/*
 * Fills each duty row by view id with the duty code, departure time, passenger counts, plate,
 * driver and status text. The status badge colour comes from dutystate, and a shuttle-info block
 * appears only for non-"2" shuttle types. On every bind the action row is rebuilt with one Button
 * per operation, and each tap forwards the bind-time position and the button code to the callback
 * from setBtnItemClickListener. The locate and call icons go through the adapter's child click
 * listener instead.
 */
package com.alrolix.ytdriver.ralvator.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.manage.bean.ShuttleDutyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

import java.util.ArrayList

/**
 * 接送 排班列表
 */
class PickSendListAdapter(i: Int, context: Context) :
    BaseQuickAdapter<ShuttleDutyBean, BaseViewHolder>(i) {
    /**
     * Kept from the constructor and used for the badge corner radii and for creating buttons.
     */
    val mContext: Context
    /**
     * Holds a colour resource id, not a colour value. convert overwrites it for every row before
     * it is used, so the init value is never what a row shows.
     */
    var defaultColor: Int

    private lateinit var itemBtnClick: (Int, String) -> Unit


    fun setBtnItemClickListener(onChildBtnClickListener: (Int, String) -> Unit) {
        itemBtnClick = onChildBtnClickListener
    }


    init {
        // Clicks on the locate and call views go to the adapter's item-child click listener.
        addChildClickViewIds(R.id.iv_locate_vehicle, R.id.iv_call_driver)
        mContext = context
        defaultColor = R.color.c_0d8289
    }

    override fun convert(holder: BaseViewHolder, item: ShuttleDutyBean) {
        // Shuttle type "2" hides the main-schedule and shuttle-point block. Other types show it,
        // with "无" when a field is null or empty.
        if (StringUtils.isEqual(item.shuttletype, "2")) {
            holder.setGone(R.id.linearLayout, true)
        } else {
            holder.setGone(R.id.linearLayout, false)

            if (StringUtils.isNullOrEmpty(item.shuttlemainscheduleinfo)) {
                holder.setText(R.id.shuttleMainScheduleInfoText, "主班次：无")
            } else {
                holder.setText(
                    R.id.shuttleMainScheduleInfoText,
                    "主班次：${item.shuttlemainscheduleinfo}"
                )
            }
            if (StringUtils.isNullOrEmpty(item.shuttlepointname)) {
                holder.setText(R.id.shuttlePointNameText, "接驳点：无")
            } else {
                holder.setText(
                    R.id.shuttlePointNameText,
                    "接驳点：${item.shuttlepointname}"
                )
            }
        }

        // Captured once at bind time and used by every button's click handler below.
        val position = holder.getLayoutPosition()
        holder.setText(R.id.dutyNo, item.dutycode)
        holder.setText(R.id.departureTime, item.dutyttime)
        holder.setText(R.id.orderNumber, item.unfinishpassagernum)
        // A dutytype of 1 reads "待接"; any other value reads "待送".
        holder.setText(R.id.orderNumber2, "待${if (item.dutytype == 1) "接" else "送"}")
        holder.setText(R.id.departureTime2, item.totalpassagernum)
        holder.setText(R.id.plateNumber, item.vehicleno)
        holder.setText(R.id.driverName, item.drivername)
        holder.setText(R.id.statusText, item.dutystatentext)

        // dutystate "1" uses c_f76260, "2" uses c_0d8289, and anything else, including null, uses
        // c_03A9F4. The id is resolved to a colour when the badge is built.
        if ("1".equals(item.dutystate)) {
            defaultColor = R.color.c_f76260
        } else if ("2".equals(item.dutystate)) {
            defaultColor = R.color.c_0d8289
        } else {
            defaultColor = R.color.c_03A9F4
        }

        val drawable: Drawable = DrawableCreator.Builder()
            .setSolidColor(ColorUtils.getColorRes(context, defaultColor))
            .setCornersRadius(
                CommonUtils.dipToPx(mContext, 13).toFloat(), 0f, CommonUtils.dipToPx(mContext, 13).toFloat(), 0f
            )
            .build()
        val statusText = holder.getView<BLTextView>(R.id.statusText)
        statusText.background = drawable

        val linearLayout_actionLayout = holder.getView<LinearLayout>(R.id.actionLayout)
        // 设置布局参数
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The margins below are set on this same params object after assignment; the view keeps
        // that object, so they take effect at its next layout.
        linearLayout_actionLayout.layoutParams = layoutParams

        // 设置内部View靠右
        linearLayout_actionLayout.gravity = Gravity.RIGHT
        layoutParams.topMargin = CommonUtils.dipToPx(context, 12)
        layoutParams.rightMargin = CommonUtils.dipToPx(context, 15)
        // 移除旧的View，再添加新的View
        linearLayout_actionLayout.removeAllViews()
        val buttonlist: ArrayList<OperationButton>? = item.buttonlist
        // A null buttonlist leaves the action row empty after the removal above.
        if (buttonlist != null) {
            for (lb in buttonlist) {
                val button = Button(mContext)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dipToPx(context, 30)
                )
                layoutParams.gravity = Gravity.CENTER
                layoutParams.leftMargin = CommonUtils.dipToPx(context, 10)
                button.layoutParams = layoutParams
                button.setPadding(
                    CommonUtils.dipToPx(context, 14),
                    0,
                    CommonUtils.dipToPx(context, 14),
                    0
                )
                button.setTextColor(ColorUtils.getColorRes(context, R.color.white))
                button.setBackgroundResource(R.drawable.bg_1890ff_5dp)
                button.tag = lb.code
                button.text = lb.name
                // Passes the bind-time position and the code from the tag. itemBtnClick is
                // lateinit, so setBtnItemClickListener must be called before any tap.
                button.setOnClickListener(View.OnClickListener {
                    itemBtnClick.invoke(
                        position,
                        it.tag.toString()
                    )
                })
                linearLayout_actionLayout.addView(button)
            }
        }
    }
}
