/*
 * Shows two kinds of rows in one list: view type 1 lists a vehicle from vehicleBean, and view type
 * 2 lists a duty task from taskBean with a colored state badge. Each bean's item type picks the
 * layout registered in init, and convert branches on the same numbers. No child click ids are
 * registered, so only the whole row can be clicked.
 */
package com.alrolix.ytdriver.ralvator.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.DisplayUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.ralvator.bean.ManyLayoutCommonBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

/**
 * 接送车辆任务列表适配器
 */
class PickSendVehicleTaskAdapter :
    BaseMultiItemQuickAdapter<ManyLayoutCommonBean, BaseViewHolder>() {

    init {
        // These keys must match the item types the beans report; a type with no registered layout
        // has no layout here.
        addItemType(1, R.layout.pick_send_vehicle_task_item_1)
        addItemType(2, R.layout.pick_send_vehicle_task_item_2)
        // Called with no ids, so no child views are registered for clicks.
        addChildClickViewIds()
    }

    override fun convert(holder: BaseViewHolder, item: ManyLayoutCommonBean) {
        // Any view type other than 1 or 2 binds nothing.
        when (holder.itemViewType) {
            1 -> {
                // A null vehicleBean sets null text, which a TextView shows as empty.
                holder.getView<TextView>(R.id.item_1_title).text = item.vehicleBean?.vehicleno
                holder.getView<TextView>(R.id.item_1_desc).text =
                    item.vehicleBean?.vehicleselfcode
                holder.getView<TextView>(R.id.item_1_grey).text =
                    item.vehicleBean?.vehicletypebrandname
                holder.getView<TextView>(R.id.item_1_driver_name).text =
                    item.vehicleBean?.drivername
                // Only the name is hidden when it is not valid; the phone line is still filled.
                holder.getView<TextView>(R.id.item_1_driver_name).visibility =
                    if (StringUtils.isValid(item.vehicleBean?.drivername)) View.VISIBLE else View.GONE
                holder.getView<TextView>(R.id.item_1_driver_phone).text =
                    item.vehicleBean?.driverphone
                // 购票数
                holder.getView<TextView>(R.id.item_1_seat_num)
                    .text = item.vehicleBean?.getSeatNum()

            }
            2 -> {
                // A null taskBean inside a string template renders as the text "null", unlike the
                // plain text fields.
                holder.getView<TextView>(R.id.code)
                    .text = "编号：${item.taskBean?.dutycode}"
                holder.getView<TextView>(R.id.time)
                    .text = item.taskBean?.dutytime
                // For example, ordernum 3 and passengernum 5 give "接驳3/5人".
                holder.getView<TextView>(R.id.sure).text =
                    "接驳${item.taskBean?.ordernum}/${item.taskBean?.passengernum}人"
                holder.getView<TextView>(R.id.shopping)
                    .text = "${item.taskBean?.seatnum}单"
                holder.getView<TextView>(R.id.carNum)
                    .text = item.taskBean?.vehicleno
                holder.getView<TextView>(R.id.name)
                    .text = "${item.taskBean?.drivername} ${item.taskBean?.driverphone}"
                // 状态
                if (StringUtils.isValid(item.taskBean?.state)) {
                    holder.getView<BLTextView>(R.id.start).visibility = View.VISIBLE
                    // Uses the same state-to-color mapping as PickSendOrderListAdapter, with the
                    // else branch for any other valid value.
                    val color = when (item.taskBean?.state) {
                        "1" -> "#fe9100"
                        "2" -> "#4cce71"
                        "3" -> "#eb2e0f"
                        "4" -> "#cccccc"
                        "9" -> "#fa5d10"
                        else -> "#55ba80"
                    }
                    // Two opposite corners get 13dp radius, matching the order list badge.
                    val conditionListBg = DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor(color))
                        .setCornersRadius(
                            DisplayUtils.dipToPx(context, 13).toFloat(), 0F, DisplayUtils.dipToPx(
                                context, 13
                            ).toFloat(), 0F
                        ).build()
                    holder.getView<BLTextView>(R.id.start)
                        .background = conditionListBg
                    holder.getView<BLTextView>(R.id.start)
                        .text = item.taskBean?.stateval
                } else {
                    // The badge is hidden for a blank state, and the other branch sets it visible
                    // again, because holders are reused.
                    holder.getView<BLTextView>(R.id.start).visibility = View.GONE
                }

            }
        }
    }
}
