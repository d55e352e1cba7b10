/*
 * Shows each passenger's name and masked phone in a list row, and hides the divider line on the
 * final row.
 */
package com.alrolix.ytdriver.manage.adapter

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.manage.bean.TakeServiceOrderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PassengerPhoneListAdapter : BaseQuickAdapter<TakeServiceOrderBean.PassengerBean, BaseViewHolder>(R.layout.layout_item_phone_list) {

    override fun convert(holder: BaseViewHolder, item: TakeServiceOrderBean.PassengerBean) {
        val size = getDefItemCount()
        // The last item has no divider line
        if (holder.layoutPosition == size-1){
            holder.setVisible(R.id.viewLine,false)
        } else {
            // Visibility is set in both branches because a recycled view that was last before may
            // be reused for a middle row.
            holder.setVisible(R.id.viewLine,true)
        }
        holder.setText(R.id.tvName,item.passengername)
        // A null phone is turned into an empty string before masking.
        holder.setText(R.id.tvPhone,CommonUtils.maskRange(StringUtils.nullToEmpty(item.passengerphone),3,4))
    }

}
