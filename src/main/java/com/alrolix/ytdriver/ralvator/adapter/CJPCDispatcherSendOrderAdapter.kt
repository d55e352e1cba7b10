/*
 * Shows a caller-supplied list of vehicle-driver beans, handing each bean to the row's data
 * binding so the layout's own binding expressions fill the row.
 */
package com.alrolix.ytdriver.ralvator.adapter

import com.alrolix.ytdriver.databinding.ItemCjpcDispatcherSendOrderBinding
import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleDriverBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 调度派单车辆司机 adapter
 */
class CJPCDispatcherSendOrderAdapter(layoutResId: Int, list: MutableList<CJPCVehicleDriverBean>) :
    BaseQuickAdapter<CJPCVehicleDriverBean, BaseDataBindingHolder<ItemCjpcDispatcherSendOrderBinding>>(
        layoutResId,
        list
    ) {

    init {
        // Called with no ids, so no child view is registered for child click events.
        addChildClickViewIds()
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCjpcDispatcherSendOrderBinding>,
        item: CJPCVehicleDriverBean
    ) {
        val dataBinding = holder.dataBinding
        dataBinding?.bean = item
    }

}
