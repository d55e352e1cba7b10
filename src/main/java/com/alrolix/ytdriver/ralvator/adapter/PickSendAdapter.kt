/*
 * Shows plain strings, one per row, by writing each one into the tvName view. The layout id and
 * the nullable list come from the caller.
 */
package com.alrolix.ytdriver.ralvator.adapter

import com.alrolix.ytdriver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 接送文字选项列表
 */
class PickSendAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(
        layoutResId,
        data
    ) {

    override fun convert(
        holder: BaseViewHolder,
        item: String
    ) {
        holder.setText(R.id.tvName, item)
    }
}
