/*
 * Shows operation buttons in the fixed item_order_type_select layout by handing each
 * OperationButton to the row's data binding. The parent keeps a selection state, but it is not
 * read here, so any selected look must come from the bean or the layout.
 */
package com.alrolix.ytdriver.ralvator.adapter

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.ItemOrderTypeSelectBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 按钮列表
 */
class OrderTypeSelectAdapter(data: MutableList<OperationButton>) :
    ChoiceRecycleAdapter<OperationButton, BaseDataBindingHolder<ItemOrderTypeSelectBinding>>(
        R.layout.item_order_type_select,
        data
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemOrderTypeSelectBinding>,
        item: OperationButton
    ) {
        val dataBinding = holder.dataBinding
        dataBinding?.bean = item
    }
}
