/*
 * Shows passengers in item_customer_list through data binding and passes taps on a row's delete
 * icon to a listener set with setListen. The adapter removes nothing itself and only redraws all
 * rows after the listener returns.
 */
package com.alrolix.ytdriver.ralvator.adapter

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.databinding.ItemCustomerListBinding
import com.alrolix.ytdriver.ralvator.bean.ShuttlePassenger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.ui.setThrottledClick

/**
 * 顾客列表
 */
class CustomerListAdapter :
    BaseQuickAdapter<ShuttlePassenger, BaseDataBindingHolder<ItemCustomerListBinding>>(R.layout.item_customer_list) {
    /**
     * Stays unset until setListen is called. The click handler checks for this, so a tap before
     * then does nothing instead of throwing.
     */
    private lateinit var onDeleteCollectionsListen: (ShuttlePassenger) -> Unit

    fun setListen(listen: (ShuttlePassenger) -> Unit) {
        onDeleteCollectionsListen = listen
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCustomerListBinding>,
        item: ShuttlePassenger
    ) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            dataBinding.bean = item
            dataBinding.ivDelete.setThrottledClick {
                if (this@CustomerListAdapter::onDeleteCollectionsListen.isInitialized) {
                    onDeleteCollectionsListen(item)
                    // A full refresh, so whatever change the listener made to the data is shown in
                    // every row.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
