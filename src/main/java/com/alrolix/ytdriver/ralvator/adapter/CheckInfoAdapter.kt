/*
 * Lists termination reasons in the fixed item_check_info layout, showing each reason's text and
 * marking the chosen row through the parent selection state, which is looked up by position.
 */
package com.alrolix.ytdriver.ralvator.adapter

import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.databinding.ItemCheckInfoBinding
import com.alrolix.ytdriver.ralvator.kt.bean.TerminateReasonBean
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 终止原因列表(可选择)
 */
class CheckInfoAdapter(data: MutableList<TerminateReasonBean>) :
    ChoiceRecycleAdapter<TerminateReasonBean, BaseDataBindingHolder<ItemCheckInfoBinding>>(
        R.layout.item_check_info,
        data
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemCheckInfoBinding>,
        item: TerminateReasonBean
    ) {
        val dataBinding = holder.dataBinding
        // A holder without a binding is left as it is, so a recycled row keeps its old content.
        if (dataBinding != null) {
            dataBinding.titleView.text = item.terminationresaon
            if (isSelected(holder.layoutPosition)) {
                dataBinding.iconView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift
                // when the selection changes.
                dataBinding.iconView.visibility = View.INVISIBLE
            }
        }
    }
}
