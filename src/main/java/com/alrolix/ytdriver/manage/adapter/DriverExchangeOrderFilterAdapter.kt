/*
 * Shows CodeNameInterface options as chips, limited to DEFAULT_COUNT items (6 by default) until
 * setShowAll(true) is called. Selection is kept by ChoiceRecycleAdapter. convert paints selected
 * chips with btn_primary_c3 and white text, and the rest with btn_ash_c3 and the normal text
 * color. In multi-choice mode, every click reports through onClickChoice whether any chip is still
 * selected, so setOnClickChoiceItem must be called before the first click in that mode.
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
import kotlin.math.min

class DriverExchangeOrderFilterAdapter(cotext: Context, private var isMultichip: Boolean, data: List<CodeNameInterface>, layoutResId: Int) :
    ChoiceRecycleAdapter<CodeNameInterface, BaseViewHolder>(layoutResId,data) {
    private var mCotext: Context = cotext
    private lateinit var onClickChoice: (Boolean) -> Unit
    private var DEFAULT_COUNT = 6
    private var showAll = false
    /**
     * super runs first so that choicePositions already reflects this click. For example,
     * deselecting the only chosen chip leaves an empty set and reports false. When isMultichip is
     * false or positions is null, no callback is made.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(baseQuickAdapter, view, position)
        if (isMultichip) {
            val positions = choicePositions
            if (positions != null) {
                if (positions.isEmpty().not()) {
                    onClickChoice.invoke(true)
                } else {
                    onClickChoice.invoke(false)
                }
            }
        }
    }

    /**
     * Does not notify the adapter, so the new cap only applies at the next layout or refresh, such
     * as a later setShowAll call.
     */
    fun setDefaultCont(count: Int) {
        DEFAULT_COUNT = count
    }

    fun setOnClickChoiceItem(onClickBtn: (Boolean) -> Unit) {
        onClickChoice = onClickBtn
    }

    /**
     * getItemCount depends on showAll, so the whole list must be refreshed for the count change to
     * take effect.
     */
    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
        notifyDataSetChanged()
    }

    /**
     * With 10 options and DEFAULT_COUNT 6, showAll false returns 6. With 4 options it returns 4.
     * With showAll true it returns 10.
     */
    override fun getItemCount(): Int {
        return if (showAll) {
            data.size
        } else {
            min(data.size, DEFAULT_COUNT)
        }
    }

    override fun convert(mHolder: BaseViewHolder, item: CodeNameInterface) {
        mHolder.setText(R.id.title, item.showName)
        if (isSelected(mHolder.layoutPosition)) {
            mHolder.setBackgroundResource(R.id.title, R.drawable.btn_primary_c3)
            mHolder.setTextColor(R.id.title, ColorUtils.getColorRes(mCotext, R.color.white))
        } else {
            mHolder.setBackgroundResource(R.id.title, R.drawable.btn_ash_c3)
            mHolder.setTextColor(R.id.title, ColorUtils.getColorRes(mCotext, R.color.text_normal))
        }
    }

}
