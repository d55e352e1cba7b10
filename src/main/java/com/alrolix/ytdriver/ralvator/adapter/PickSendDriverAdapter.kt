/*
 * Starts from an empty ArrayList and binds each DriverOrderBean only through the binding's bean
 * variable, so the layout does all field display.
 */
package com.alrolix.ytdriver.ralvator.adapter

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.databinding.ItemPickSendDriverDataBinding
import com.alrolix.ytdriver.ralvator.bean.DriverOrderBean
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

import java.util.ArrayList

/**
 * 接送 调度 司机列表
 */
class PickSendDriverAdapter :
    ChoiceRecycleAdapter<DriverOrderBean, BaseDataBindingHolder<ItemPickSendDriverDataBinding>>(
        R.layout.item_pick_send_driver_data,
        ArrayList()
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemPickSendDriverDataBinding>,
        item: DriverOrderBean
    ) {
        // When the holder has no binding, the safe call skips the row and nothing is bound.
        holder.dataBinding?.apply {
            bean = item

        }
    }
}
