/*
 * Binds one CJPCOrderListData order into a data-bound row of the order-editing list, which is a
 * selectable list built on ChoiceRecycleAdapter. convert is called on every bind and fills the
 * passenger name, the addresses, the price, the travel-type tag, the carpool tag, the status, the
 * depart time and the remark. It styles the tags from coded fields of the order. Selection is held
 * by the parent adapter, and the check mark reflects isSelected for the row's layout position.
 * Only contactBtn is registered for child clicks, so its taps reach the adapter's child-click
 * callback rather than being handled here.
 */
package com.alrolix.ytdriver.ralvator.adapter

import android.graphics.Color
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.databinding.ItemCjpcEditTaskBinding
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListData
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.noober.background.drawable.DrawableCreator
import com.ta.TAApplication

class CJPCDispatchEditTaskAdapter(
    layoutId: Int, list: MutableList<CJPCOrderListData>
) :
    ChoiceRecycleAdapter<CJPCOrderListData, BaseDataBindingHolder<ItemCjpcEditTaskBinding>>(
        layoutId, list
    ) {
    init {

        // Taps on contactBtn are delivered as child clicks rather than whole-row clicks.
        addChildClickViewIds(R.id.contactBtn)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCjpcEditTaskBinding>,
        item: CJPCOrderListData
    ) {
        // Without a binding the row keeps its old content. Otherwise every field below is written
        // on both branches, so a recycled row carries nothing over from a previous order.
        val binding = holder.dataBinding ?: return
        // When contactername is not valid, the passenger name view is collapsed with GONE, so the
        // layout closes its space.
        if (StringUtils.isValid(item.contactername)) {
            binding.cjpcEditNumberOfPassengers.visibility = View.VISIBLE
            binding.cjpcEditNumberOfPassengers.text = item.contactername
        } else {
            binding.cjpcEditNumberOfPassengers.visibility = View.GONE
        }

        // ② 拼车状态
        binding.cjpcAfterSendingTravelStatus.text = item.carpoolstatusval
        // ③ 上车站点
        binding.cjpcEditAddress1.text = item.takeaddress
        // ④ 下车站点
        binding.cjpcEditAddress2.text = item.putaddress

        // ⑤ 金额与支付状态
        binding.cjpcEditAmount.text = item.needpayamount
        binding.cjpcEditPayStatus.text = item.paystatusval

        // ⑦ 选择圆点
        binding.ivClick.setImageResource(
            if (isSelected(holder.layoutPosition)) {
                R.drawable.ic_choice_selected2
            } else {
                R.drawable.ic_choice_no_select2
            }
        )

        //出行类型
        binding.cjpcEditTravelType.text = item.traveltypeval
        // GONE removes the travel-type tag entirely when there is no label to show.
        if (StringUtils.isNullOrEmpty(item.traveltypeval)) {
            binding.cjpcEditTravelType.visibility = View.GONE
        } else {
            binding.cjpcEditTravelType.visibility = View.VISIBLE
        }
        // Traveltype "2" gets the first fill, and any other value, null included, gets the second.
        // Here the corner radius comes from dipToPx with the application instance, and it is
        // applied equally to all four corners.
        if ("2" == item.traveltype) {
            val drawable = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#fe9100"))
                .setCornersRadius(
                    CommonUtils.dipToPx(TAApplication.getApplication(), 3),
                    CommonUtils.dipToPx(TAApplication.getApplication(), 3),
                    CommonUtils.dipToPx(TAApplication.getApplication(), 3),
                    CommonUtils.dipToPx(TAApplication.getApplication(), 3)
                ).build()
            binding.cjpcEditTravelType.background = drawable
        } else {
            val drawable1 = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#1890ff"))
                .setCornersRadius(
                    CommonUtils.dipToPx(
                        TAApplication.getApplication(),
                        3
                    ), CommonUtils.dipToPx(
                        TAApplication.getApplication(),
                        3
                    ), CommonUtils.dipToPx(TAApplication.getApplication(), 3),
                    CommonUtils.dipToPx(TAApplication.getApplication(), 3)
                ).build()
            binding.cjpcEditTravelType.background = drawable1
        }
        // ⑧ 三个小点
        if (StringUtils.isEqual(item.ordersource, "1")) {
            binding.ivPointMore.visibility = View.VISIBLE
        } else {
            binding.ivPointMore.visibility = View.INVISIBLE
        }

        // Requiring exactly eleven characters keeps substring(7, 11) in range and yields the last
        // four. For example, "12345678901" gives "(尾号8901)".
        if (StringUtils.isValid(item.contacterphone) && item.contacterphone.length == 11) {
            val tail = item.contacterphone.substring(7, 11)
            binding.cjpcEditOrderNumber.text = "(尾号$tail)"
            binding.cjpcEditOrderNumber.visibility = View.VISIBLE
        } else {
            binding.cjpcEditOrderNumber.visibility = View.INVISIBLE
        }

        // ⑨ 拼车 / 不拼车标签
        if (StringUtils.isEqual(item.usecarmode, "0")) {    //0拼车；1不拼车
            binding.cjpcAfterSendingTravelUseCarMode.setTextColor(Color.parseColor("#1890ff"))
            binding.cjpcAfterSendingTravelUseCarMode.text = "拼" + item.passengernum + "人"
            val drawable1 = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#dbefff"))
                .setCornersRadius(
                    CommonUtils.dipToPx(context, 3),
                    CommonUtils.dipToPx(context, 3),
                    CommonUtils.dipToPx(context, 3),
                    CommonUtils.dipToPx(context, 3)
                ).build()
            binding.cjpcAfterSendingTravelUseCarMode.background = drawable1
        } else {
            binding.cjpcAfterSendingTravelUseCarMode.setTextColor(Color.parseColor("#fe9100"))
            binding.cjpcAfterSendingTravelUseCarMode.text = "不拼" + item.passengernum + "人"
            val drawable1 = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#feebd9"))
                .setCornersRadius(
                    CommonUtils.dipToPx(context, 3),
                    CommonUtils.dipToPx(context, 3),
                    CommonUtils.dipToPx(
                        context,
                        3
                    ), CommonUtils.dipToPx(context, 3)
                ).build()
            binding.cjpcAfterSendingTravelUseCarMode.background = drawable1
        }

        // ⑩ 拼车状态
        binding.cjpcAfterSendingTravelStatus.text = item.carpoolstatusval
        // statusColor stays black only for codes outside the when, and those codes also hide the
        // view. So a visible status always gets one of the five listed colors.
        var statusColor = "#000000"
        // Visibility is reset before the when, because a recycled view may have been made
        // INVISIBLE by an earlier item with an unlisted code.
        binding.cjpcAfterSendingTravelStatus.visibility = View.VISIBLE
        when (item.carpoolstatus) {
            "16" -> {
                statusColor = "#86c553"
            }

            "13" -> {
                statusColor = "#eb2e0f"
            }

            "14" -> {
                statusColor = "#fe9100"
            }

            "10" -> {
                statusColor = "#1890ff"
            }

            "19" -> {
                statusColor = "#333333"
            }

            else -> {
                binding.cjpcAfterSendingTravelStatus.visibility = View.INVISIBLE
            }
        }
        binding.cjpcAfterSendingTravelStatus.setTextColor(Color.parseColor(statusColor))

        // ⑪ 出发日期时间
        binding.cjpcEditDepartTime.text = item.departdateval + " " + item.departtime + " 出发"

        // ⑫ 备注
        if (StringUtils.isNullOrEmpty(item.travelremark)) {
            binding.cjpcEditRemarkNote.visibility = View.GONE
            binding.cjpcEditRemark.visibility = View.GONE
        } else {
            binding.cjpcEditRemarkNote.visibility = View.VISIBLE
            binding.cjpcEditRemark.visibility = View.VISIBLE
            val remark = item.travelremark
            binding.cjpcEditRemark.text = "备注：$remark"
        }
    }
}
