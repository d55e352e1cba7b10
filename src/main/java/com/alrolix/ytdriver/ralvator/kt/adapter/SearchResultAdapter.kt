/*
 * Renders code-name items: each row shows the item's showName, and its background switches between
 * the selected and unselected drawables depending on whether isSelected, from
 * ChoiceRecycleAdapter, marks the row's position.
 */
package com.alrolix.ytdriver.ralvator.kt.adapter

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.common.bean.CodeNameInterface
import com.chad.library.adapter.base.viewholder.BaseViewHolder

// Layout and background view are referenced by their raw resource ids
class SearchResultAdapter(data: List<CodeNameInterface>) : ChoiceRecycleAdapter<CodeNameInterface, BaseViewHolder>(2131493247, data as MutableList<CodeNameInterface>) {
    override fun convert(mHolder: BaseViewHolder, item: CodeNameInterface) {
        mHolder.setText(R.id.tv_name, item.showName)

        // layoutPosition is the holder's current place in the list.
        if(isSelected(mHolder.layoutPosition)){
            mHolder.setBackgroundResource(2131296733, R.drawable.choice_select)
        }else{
            mHolder.setBackgroundResource(2131296733, R.drawable.choice_unselect)
        }
    }

}
