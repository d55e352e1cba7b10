/*
 * Renders termination-reason rows in a choice list. Each row shows terminationreason, a selected
 * or unselected checkbox icon taken from the base adapter's selection state for its position, and
 * a divider that is hidden on the last row.
 */
package com.alrolix.ytdriver.manage.adapter

import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.databinding.ItemDialogEndTaskBinding
import com.alrolix.ytdriver.ralvator.bean.TerminAtionBean
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class DialogEndTaskAdapter(list: MutableList<TerminAtionBean>) :
    ChoiceRecycleAdapter<TerminAtionBean, BaseDataBindingHolder<ItemDialogEndTaskBinding>>(R.layout.item_dialog_end_task, list) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemDialogEndTaskBinding>, bean: TerminAtionBean?) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            dataBinding.title.text = bean?.terminationreason
            // Selection is read from ChoiceRecycleAdapter on each bind, so the icon follows
            // selection changes once the row is rebound.
            if (isSelected(holder.layoutPosition)) {
                dataBinding.icon.setImageResource(R.drawable.btn_multi_select_selected_normal)
            } else {
                dataBinding.icon.setImageResource(R.drawable.btn_multi_select_unselected)
            }
            // With 3 reasons, only position 2 equals data.size - 1 and loses view42. Both branches
            // set visibility because rows are recycled.
            if (holder.absoluteAdapterPosition == data.size - 1) {// 最后一行不需要分割线
                dataBinding.view42.visibility = View.GONE
            } else {
                dataBinding.view42.visibility = View.VISIBLE
            }

        }

    }

}
