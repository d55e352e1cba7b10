/*
 * Shows shuttle orders in a map marker's info list, and binds each row according to the list size.
 * A single order hides the choice box and opens details on a whole-row tap. Several orders show
 * check boxes driven by the parent selection state. Every bind reports the row's selection to the
 * ChildClickBack listener, so binding itself fires callbacks, and each row ends with a masked
 * passenger summary.
 */
package com.alrolix.ytdriver.ralvator.adapter

import android.widget.LinearLayout
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.ralvator.bean.ShuttleOrderList
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 地图气泡 Adapter
 */
class MarkerInfoAdapter(layoutResId: Int, data: MutableList<ShuttleOrderList>?) :
    ChoiceRecycleAdapter<ShuttleOrderList, BaseViewHolder>(
        layoutResId,
        data
    ) {
    interface ChildClickBack {
        fun onSelectedClick(item: ShuttleOrderList?, isAllChoice: Boolean)
        fun onUnSelectedClick(item: ShuttleOrderList?, isAllChoice: Boolean)
        fun onShowMoreClick(bean: ShuttleOrderList?)
    }

    /**
     * The tap handlers call this directly, so it must be set before any row is tapped. The
     * bind-time callbacks are skipped while it is unset.
     */
    lateinit var itemClickListen: ChildClickBack
    var defaultColor = R.color.base_theme

    init {
        addChildClickViewIds(R.id.llServiceNumContainer)
    }

    fun setClickListener(onPhoneListener: ChildClickBack) {
        itemClickListen = onPhoneListener
    }

    override fun convert(
        holder: BaseViewHolder,
        item: ShuttleOrderList
    ) {
        // With exactly one order, that order is reported as selected with isAllChoice true on
        // every bind, whatever the stored selection is.
        if (data.size == 1) {
            holder.setGone(R.id.ivChoice, true)
            holder.setGone(R.id.llServiceNumContainer, true)
            holder.itemView.setOnClickListener {
                itemClickListen.onShowMoreClick(item)
            }
            if (this::itemClickListen.isInitialized){
                itemClickListen.onSelectedClick(item, true)
            }
        } else {
            holder.setGone(R.id.ivChoice, false)
            holder.setGone(R.id.llServiceNumContainer, false)
            // Each rebind reports this row again, so the listener can get the same selected or
            // unselected event many times. isAllChoice() is passed on as the parent computes it.
            if (isSelected(holder.layoutPosition)) {
                holder.setImageResource(R.id.ivChoice, R.drawable.order_selected_box_icon)
                if (this::itemClickListen.isInitialized){
                    itemClickListen.onSelectedClick(item, isAllChoice())
                }
            } else {
                holder.setImageResource(R.id.ivChoice, R.drawable.order_un_selected_box_icon)
                if (this::itemClickListen.isInitialized){
                    itemClickListen.onUnSelectedClick(item, isAllChoice())
                }
            }
            // In the multi-row case only the service-number container opens details. The whole-row
            // click is left to the parent's selection handling.
            holder.getView<LinearLayout>(R.id.llServiceNumContainer).setOnClickListener {
                itemClickListen.onShowMoreClick(item)
            }
        }

        // Builds "name,phone,N人,address", where the name has its first character masked, the phone
        // is masked, and N is ticketnum.
        val passengerInfo =
            StringBuffer().append(StringUtils.maskFirstChar(item.contactername)).append(",").append(StringUtils.maskPhone(item.contacterphone))
                .append(",").append(item.ticketnum).append("人").append(",")
                .append(item.address)
        holder.setText(R.id.tvPassengerInfo, passengerInfo.toString())
    }
}
