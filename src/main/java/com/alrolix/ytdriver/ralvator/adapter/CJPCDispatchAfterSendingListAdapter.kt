/*
 * Binds one dispatched order (CJPCOrderListData) into a data-bound row of a selectable list built
 * on ChoiceRecycleAdapter. convert runs on every bind and copies the passenger, the stations, the
 * price, the travel type, the carpool mode, the status, the depart time and the remark into the
 * row. It picks colors and visibility from coded string fields of the order. The selection mark
 * comes from the parent adapter's isSelected for the row's current position, so selection state is
 * kept in ChoiceRecycleAdapter, not in the items. Taps on the view ids registered in init are
 * reported through the adapter's child-click callback and handled outside this class.
 */
package com.alrolix.ytdriver.ralvator.adapter

import android.graphics.Color
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.databinding.ItemCjpcAfterSendingBinding
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListData
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.noober.background.drawable.DrawableCreator

class CJPCDispatchAfterSendingListAdapter(layoutId: Int, list: MutableList<CJPCOrderListData>) :
    ChoiceRecycleAdapter<CJPCOrderListData, BaseDataBindingHolder<ItemCjpcAfterSendingBinding>>(
        layoutId, list
    ) {
    init {
        // Registering these ids sends taps on the two call views, the dispatch-remark view and the
        // trip tag through the child-click callback instead of the whole-row click.
        addChildClickViewIds(R.id.item_tv_call, R.id.item_tv_sub_task_detail_dispatch_remark, R.id.tvCall, R.id.tvTripTag)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCjpcAfterSendingBinding>,
        item: CJPCOrderListData
    ) {
        // A row without a data binding is left untouched. On every other path, each view below is
        // written on both branches, because a recycled row keeps whatever the previous item left
        // in it.
        val binding = holder.dataBinding ?: return
        // ① 乘车人
        if (StringUtils.isValid(item.contactername)) {
            binding.cjpcAfterSendingUserName.visibility = View.VISIBLE
            binding.cjpcAfterSendingUserName.text = item.contactername
        } else {
            binding.cjpcAfterSendingUserName.visibility = View.GONE
        }

        // ② 拼车状态
        binding.cjpcAfterSendingTravelStatus.text = item.carpoolstatusval

        // ③ 上车站点
        binding.cjpcAfterSendingAddress1IsStation.text = item.startstationname
        binding.cjpcAfterSendingAddress1.text = item.takeaddress

        // ④ 下车站点
        binding.cjpcAfterSendingAddress2IsStation.text = item.endstationname
        binding.cjpcAfterSendingAddress2.text = item.putaddress

        // ⑤ 金额与支付状态
        binding.cjpcAfterSendingTravelPrice.text = item.needpayamount
        binding.cjpcAfterSendingPayStatus.text = item.paystatusval
        // ⑥ 出行类型
        binding.cjpcAfterSendingTravelType.text = item.traveltypeval
        // GONE collapses the travel-type tag when it has no label, so the row closes the gap
        // instead of showing a blank badge.
        if (StringUtils.isNullOrEmpty(item.traveltypeval)) {
            binding.cjpcAfterSendingTravelType.visibility = View.GONE
        } else {
            binding.cjpcAfterSendingTravelType.visibility = View.VISIBLE
        }
        // Only traveltype "2" gets the first fill color. Every other value, null included, falls
        // to the second. Both builds use the same dipToPx(context, 3) radius on all four corners.
        if ("2" == item.traveltype) {
            val drawable = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#fe9100"))
                .setCornersRadius(
                    CommonUtils.dipToPx(context, 3),
                    CommonUtils.dipToPx(context, 3),
                    CommonUtils.dipToPx(context, 3),
                    CommonUtils.dipToPx(context, 3)
                ).build()
            binding.cjpcAfterSendingTravelType.background = drawable
        } else {
            val drawable1 = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#1890ff"))
                .setCornersRadius(
                    CommonUtils.dipToPx(
                        context,
                        3
                    ), CommonUtils.dipToPx(context, 3), CommonUtils.dipToPx(context, 3),
                    CommonUtils.dipToPx(context, 3)
                ).build()
            binding.cjpcAfterSendingTravelType.background = drawable1
        }


        // ⑦ 选择圆点
        binding.ivClickAfterS.setImageResource(
            if (isSelected(holder.layoutPosition)) {
                R.drawable.ic_choice_selected2
            } else {
                R.drawable.ic_choice_no_select2
            }
        )
        // ⑧ 三个小点
        if (StringUtils.isEqual(item.ordersource, "1")) {
            binding.ivPointMore2.visibility = View.VISIBLE
        } else {
            binding.ivPointMore2.visibility = View.INVISIBLE
        }

        // The length check keeps substring(7, 11) in range and takes the last four characters. For
        // example, "12345678901" shows "(尾号8901)". Any other length hides the tail but keeps its
        // space.
        if (StringUtils.isValid(item.contacterphone) && item.contacterphone.length == 11) {
            val tail = item.contacterphone.substring(7, 11)
            binding.cjpcAfterSendingOrderNumber.text = "(尾号$tail)"
            binding.cjpcAfterSendingOrderNumber.visibility = View.VISIBLE
        } else {
            binding.cjpcAfterSendingOrderNumber.visibility = View.INVISIBLE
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
        // Black is the fallback, used only for codes outside the when. For example, "13" colors
        // the text "#eb2e0f", while "99" leaves it "#000000" and makes it INVISIBLE.
        var statusColor = "#000000"
        // Visibility is reset first, because the else branch may have hidden this recycled view
        // for a previous item.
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

            "10" ->
                statusColor = "#1890ff"

            "19" ->
                statusColor = "#333333"

            else -> {
                binding.cjpcAfterSendingTravelStatus.visibility = View.INVISIBLE
            }
        }
        // The color is applied after the when, so every listed code gets its own color and an
        // unlisted code gets black on a hidden view.
        binding.cjpcAfterSendingTravelStatus.setTextColor(Color.parseColor(statusColor))

        // ⑪ 出发日期时间
        binding.cjpcAfterSendingTravelDate.text = item.departdateval + " " + item.departtime + " 出发"

        // ⑫ 备注
        if (StringUtils.isNullOrEmpty(item.travelremark)) {
            binding.cjpcAfterSendingTravelRemarkNote.visibility = View.GONE
            binding.cjpcAfterSendingTravelRemark.visibility = View.GONE
        } else {
            binding.cjpcAfterSendingTravelRemarkNote.visibility = View.VISIBLE
            binding.cjpcAfterSendingTravelRemark.visibility = View.VISIBLE
            val remark = item.travelremark
            binding.cjpcAfterSendingTravelRemark.text = "备注：$remark"
        }
    }
}
