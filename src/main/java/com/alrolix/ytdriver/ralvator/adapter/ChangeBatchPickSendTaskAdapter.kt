/*
 * Fills each row of a selectable duty list. The check icon follows the ChoiceRecycleAdapter
 * selection for the row's position, and the text fields come straight from the ShuttleDutyBean.
 * The status label gets a rounded background whose color depends on the duty state. The
 * constructor Context is kept only for the dp-to-pixel conversion of the corner radius.
 */
package com.alrolix.ytdriver.ralvator.adapter

import android.content.Context
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.manage.bean.ShuttleDutyBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

/**
 * 变更批次接送任务adapter
 */
class ChangeBatchPickSendTaskAdapter(layoutResId: Int, list: MutableList<ShuttleDutyBean>, context: Context) :
    ChoiceRecycleAdapter<ShuttleDutyBean, BaseViewHolder>(layoutResId, list) {
    val mContext: Context = context
    /**
     * Overwritten on every convert call with the status color of the row being bound, so outside
     * convert it only holds the last bound row's color.
     */
    var defaultColor = R.color.base_theme

    /**
     * Taps on the call, vehicle-location and location views go to the adapter's child click
     * listener, not to a whole-row click.
     */
    init {
        addChildClickViewIds(R.id.tv_call, R.id.layout, R.id.tv_location)
    }

    override fun convert(holder: BaseViewHolder, item: ShuttleDutyBean) {
        // Selection is looked up by layout position, so the mark follows the row's place in the
        // list rather than the item object.
        if (isSelected(holder.layoutPosition)) {
            holder.setImageResource(R.id.ivChoice, R.drawable.order_selected_box_icon)
        } else {
            holder.setImageResource(R.id.ivChoice, R.drawable.order_un_selected_box_icon)
        }
        holder.setText(R.id.tvCarNum, item.dutycode)
        holder.setText(R.id.tvTaskStartTime, item.dutyttime)
        holder.setText(R.id.tvSeatRemainingNum, item.unfinishpassagernum)
        // A dutytype of 1 gives 待接. Any other value, including null, gives 待送.
        holder.setText(R.id.tvSeatRemainingNumText, "待${if (item.dutytype == 1) "接" else "送"}")
        holder.setText(R.id.tvTotalPassengerNum, item.totalpassagernum)
        holder.setText(R.id.tvVehicleNum, item.vehicleno)
        holder.setText(R.id.tvDriverName, item.drivername)
        holder.setText(R.id.tvTaskStatus, item.dutystatentext)
        // dutystate is compared as a string: "1" gives orange, "2" gives the theme color, and
        // anything else, including null, gives gray. Calling equals on the literal means a null
        // dutystate cannot throw.
        defaultColor = if ("1".equals(item.dutystate)) {
            R.color.base_orange
        } else if ("2".equals(item.dutystate)) {
            R.color.base_theme
        } else {
            R.color.base_gray
        }
        // Two of the four corner radii are 13dp converted to pixels and the other two are zero. A
        // new drawable is built on every bind, so the color always matches the current row.
        val drawable = DrawableCreator.Builder().setSolidColor(ColorUtils.getColorRes(context, defaultColor)).setCornersRadius(
            CommonUtils.dipToPx(mContext, 13).toFloat(),
            0f,
            CommonUtils.dipToPx(mContext, 13).toFloat(),
            0f
        ).build()
        holder.getView<BLTextView>(R.id.tvTaskStatus).background = drawable
    }
}
