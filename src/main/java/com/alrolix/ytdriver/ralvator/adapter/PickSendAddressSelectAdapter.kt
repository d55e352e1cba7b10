/*
 * Lists address choices in item_select_address and writes only each bean's address into the
 * addressText view. The adapter starts with an empty ArrayList, so rows appear only after data is
 * supplied through the base adapter.
 */
package com.alrolix.ytdriver.ralvator.adapter

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.databinding.ItemSelectAddressBinding
import com.alrolix.ytdriver.ralvator.kt.bean.PickSendAddressSelectBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class PickSendAddressSelectAdapter :
    BaseQuickAdapter<PickSendAddressSelectBean, BaseDataBindingHolder<ItemSelectAddressBinding>>(
        R.layout.item_select_address,ArrayList()) {
    override fun convert(holder: BaseDataBindingHolder<ItemSelectAddressBinding>, item: PickSendAddressSelectBean) {
        // If the holder has no binding, the safe calls leave the row untouched.
        val addressText = holder.dataBinding?.addressText
        addressText?.text=item.address
    }
}
