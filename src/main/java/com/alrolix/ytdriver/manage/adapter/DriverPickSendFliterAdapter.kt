/*
 * Drives a selectable chip list of code/name items that shows only its first few entries until
 * expanded, and styles each chip from the base adapter's selection state. getItemCount caps the
 * visible rows at DEFAULT_COUNT unless setShowAll(true) was called, and setShowAll redraws at
 * once. In multi-select mode, each tap is first handled by the base adapter, then the registered
 * callback is told whether any position is chosen.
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

class DriverPickSendFliterAdapter(cotext: Context, private var isMultichip: Boolean, data: List<CodeNameInterface>, layoutId: Int) :
    ChoiceRecycleAdapter<CodeNameInterface, BaseViewHolder>(layoutId, data) {
    private var mCotext: Context
    private var DEFAULT_COUNT = 6 //未展开时显示的个数
    private lateinit var onClickChoice: (Boolean) -> Unit
    private var showAll = false

    init {
        mCotext = cotext
    }

    override fun getItemCount(): Int {
        // With 10 items and a cap of 6 this returns 6. With 4 items it returns 4 whether or not
        // showAll is set.
        return if (showAll) data.size else Math.min(data.size, DEFAULT_COUNT)
    }

    protected override fun convert(mHolder: BaseViewHolder, item: CodeNameInterface) {
        mHolder.setText(R.id.tv_fliter, item.showName)
        if (isSelected(mHolder.layoutPosition)) {
            mHolder.setBackgroundResource(R.id.tv_fliter, R.drawable.corner_bg_yellow_e5)
            mHolder.setTextColor(R.id.tv_fliter, ColorUtils.getColorRes(mCotext, R.color.color_cc8102))
        } else {
            mHolder.setBackgroundResource(R.id.tv_fliter, R.drawable.corner_bg_gray_ec)
            mHolder.setTextColor(R.id.tv_fliter, ColorUtils.getColorRes(mCotext, R.color.color_333333))
        }
    }

    fun setDefaultCont(count: Int) {
        // This triggers no refresh, so a new cap only appears at the next notify, for example
        // through setShowAll.
        DEFAULT_COUNT = count
    }

    fun setOnClickChoiceItem(onClickBtn: (Boolean) -> Unit) {
        onClickChoice = onClickBtn
    }

    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
        notifyDataSetChanged()
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(baseQuickAdapter, view, position)
        if (isMultichip) {
            val integerList: Array<Int>? = getChoicePositions()
            if (integerList != null) {
                // onClickChoice is lateinit, so setOnClickChoiceItem must run before the first tap
                // in multi-select mode. A null position array skips the callback.
                if (integerList.isEmpty()) onClickChoice.invoke(false) else onClickChoice.invoke(true)
            }
        }
    }
}
