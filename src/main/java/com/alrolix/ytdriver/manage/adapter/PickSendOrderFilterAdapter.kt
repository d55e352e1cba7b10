/*
 * Displays a choice list of code/name filter options and marks selected rows with the checked
 * background and orange text. The list is capped at DEFAULT_COUNT rows until setShowAll(true) is
 * called. Selection state is kept by ChoiceRecycleAdapter. In multi-choice mode, each click then
 * reports through onClickChoice whether any option is currently selected.
 */
package com.alrolix.ytdriver.manage.adapter

import android.content.Context
import android.view.View

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.common.bean.CodeNameInterface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PickSendOrderFilterAdapter(cotext: Context, private var isMultichip: Boolean, data: List<CodeNameInterface>, layoutResId: Int)
    : ChoiceRecycleAdapter<CodeNameInterface, BaseViewHolder>(layoutResId, data) {

    private var mCotext: Context = cotext
    private var showAll = false
    private var DEFAULT_COUNT = 6
    /**
     * Example: with DEFAULT_COUNT at 6, ten options show six rows while collapsed and four options
     * show all four.
     */
    override fun getItemCount(): Int {
        return if (showAll) {
            data.size
        } else {
            Math.min(data.size, DEFAULT_COUNT)
        }
    }

    /**
     * super runs first so that getChoicePositions already reflects this click. onClickChoice must
     * have been set whenever isMultichip is true. A null position list triggers no callback.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(baseQuickAdapter, view, position)
        if (isMultichip) {
            val choicePositions = getChoicePositions()
            if (choicePositions != null) {
                if (choicePositions.size > 0) {
                    onClickChoice.invoke(true)
                } else {
                    onClickChoice.invoke(false)
                }
            }
        }
    }

    /**
     * No notify is issued here, so the new limit only appears at the next refresh, for example
     * through setShowAll.
     */
    public fun setDefaultCont(count: Int) {
        this.DEFAULT_COUNT = count
    }

    private lateinit var onClickChoice: (Boolean) -> Unit
    fun setOnClickChoiceItem(onClickBtn:(Boolean) -> Unit){
        this.onClickChoice = onClickBtn
    }
    /**
     * 是否展示全部数据
     */
    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
        notifyDataSetChanged()
    }

    override fun convert(mHolder: BaseViewHolder, item: CodeNameInterface) {
        mHolder.setText(R.id.tvCity, item.getShowName())
        // Selection is looked up by the row's layout position, so selected and unselected styles
        // are both applied on every bind.
        if (isSelected(mHolder.layoutPosition)) {
            mHolder.setBackgroundResource(R.id.tvCity, R.drawable.shape_allorder_pick_send_filter_checked)
            mHolder.setTextColor(R.id.tvCity, ColorUtils.getColorRes(mCotext, R.color.orange_FA6400))
        } else {
            mHolder.setBackgroundResource(R.id.tvCity, R.drawable.shape_allorder_pick_send_filter_normal)
            mHolder.setTextColor(R.id.tvCity, ColorUtils.getColorRes(mCotext, R.color.gray_99))
        }
    }
}
