/*
 * Shows one row per passenger with its bus number, ticket type name and seat type name, and draws
 * a divider under every row except the last. Clicks on the reduce, add and delete buttons and on
 * the two type selectors go to the adapter's child click listener, where the owning screen handles
 * them.
 */
package com.alrolix.ytdriver.handsale.adapter

import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.handsale.bean.PassengerBeanWrap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NonterNameApplyOrderAdapter :
    BaseQuickAdapter<PassengerBeanWrap, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<PassengerBeanWrap>) : super(
        layoutResId,
        data
    ) {
        // These ids fire the child click listener instead of the whole-row item click, so the
        // screen can tell which control was tapped.
        addChildClickViewIds(R.id.reduceBtn, R.id.ticketTypeSelect, R.id.seatTypeSelect, R.id.deleteIcon, R.id.addBtn)

    }

    override fun convert(holder: BaseViewHolder, item: PassengerBeanWrap) {

        holder.setText(R.id.tvNumberBus, item.numberbus)
        val tickettypes = item.tickettypes
        if (tickettypes != null) {
            holder.setText(R.id.tvticketTypename, tickettypes.tickettypename)
        }
        val seattypes = item.seattypes
        if (seattypes != null) {
            holder.setText(R.id.SeatBusinessTypeview, seattypes.seattypename)
        }
        val layoutPosition = holder.layoutPosition
        // With three passengers lastPosition is 2, so rows 0 and 1 show the divider and row 2 does
        // not.
        val lastPosition = data.size - 1
        val line: View? = holder.getView(R.id.viewLine)

        // Hidden on the last row only
        if (layoutPosition != lastPosition) {
            if (line != null) {
                line.visibility = View.VISIBLE

            }
        } else if (line != null) {
            // INVISIBLE still takes up the line's space, unlike GONE, so the last row keeps the
            // same height as the others.
            line.visibility = View.INVISIBLE
        }
    }

}
