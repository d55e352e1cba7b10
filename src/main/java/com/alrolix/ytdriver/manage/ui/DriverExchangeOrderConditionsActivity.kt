/*
 * Lets the user pick which audit statuses the exchange-order log requests use, then hands the
 * choice back. Status options come from the filter extra and the current selection from the
 * statuslist extra. Matching positions are preselected in the adapter, and the "all" label is
 * styled as chosen when none match. Confirming returns the adapter's chosen keys as "statuslist"
 * with RESULT_OK.
 */
package com.alrolix.ytdriver.manage.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.databinding.ActivityDriverExchangeOrderConditionsBinding
import com.alrolix.ytdriver.manage.adapter.DriverExchangeOrderFilterAdapter
import com.alrolix.ytdriver.manage.bean.ExchangeOrderLogBean

import app.util.CodeListUtil

class DriverExchangeOrderConditionsActivity : BaseDbActivity<ActivityDriverExchangeOrderConditionsBinding>() {
    private var statusList:MutableList<String> = mutableListOf()
    private var filter: ExchangeOrderLogBean.Filter? = null

    /**
     * Stays empty when no filter extra arrives, leaving the adapter with no options.
     */
    private val auditList: MutableList<ExchangeOrderLogBean.StatusList> by lazy {
        mutableListOf()
    }
    //审核条件
    private val auditAdapter: DriverExchangeOrderFilterAdapter by lazy {
        DriverExchangeOrderFilterAdapter(mContext, true, auditList, R.layout.item_schedule_conditions)
    }
    /**
     * Tracks whether the list is expanded; tv_more flips it together with the arrow icon and the
     * adapter's show-all mode.
     */
    private var auditArrowNeed = false

    override fun initData2(b: Bundle?) {
        setContentView(R.layout.activity_driver_exchange_order_conditions)
        setTitleWithButtons("筛选条件", R.drawable.ic_back, 0)
        readIntentFilter()
        initView()
    }

    override fun setListenerAction(v: View) {
        when (v.id) {
            R.id.tv_more -> {
                //展开/收起审核条件
                if (auditArrowNeed) {
                    auditArrowNeed = false
                    mDataBinding.backImage.setImageResource(R.drawable.ic_arrow_drop_down)
                    auditAdapter.setShowAll(false)
                } else {
                    auditArrowNeed = true
                    mDataBinding.backImage.setImageResource(R.drawable.ic_arrow_drop_up)
                    auditAdapter.setShowAll(true)
                }
            }
            R.id.tv_audit -> {
                //审核全部
                setAuditAllStyle(true,mDataBinding.firstText)
                auditAdapter.clearChoice()
            }
            R.id.tv_audit_actionable -> {
                //恢复默认状态
                setAuditAllStyle(false,mDataBinding.firstText)
                auditAdapter.clearChoice()
                // listOf("0", "3").toString() yields "[0, 3]", the same defaults the list screen
                // starts with.
                auditAdapter.setChoicePositions(CodeListUtil.indexesInCommaSpaceList(auditList,listOf("0", "3").toString()))
            }
            R.id.tv_ok -> {
                //返回所选状态
              var it = Intent()
                // Keys of the chosen entries become the list that the list screen stores as its
                // new statusList.
                statusList = CodeListUtil.validTrueKeys(auditAdapter.choiceBeans) as MutableList<String>
                it.putExtra(
                    "statuslist",
                  statusList as ArrayList<String>
                )
                setResult(RESULT_OK,it)
                finish()

            }
        }
    }

    private fun readIntentFilter(){
        filter=intent.getParcelableExtra("filter")
        // The list screen sends this extra seeded with its current statusList.
        statusList=intent.getStringArrayListExtra("statuslist") as MutableList<String>
        filter?.apply {
            auditList.clear()
            auditList.addAll(statuslist)
        }
    }
    private fun initView() {
        initAudit()
    }

    private fun initAudit(){
        mDataBinding.apply{
            //审核菜单类型添加适配器
            conditionsList.adapter = auditAdapter
            auditAdapter.maxCount= 0
            auditAdapter.setOnClickChoiceItem { showAllTag ->
                setAuditAllStyle(!showAllTag,mDataBinding.firstText)
            }

            // statusList.toString() renders a list such as "0", "3" as "[0, 3]", the comma-space
            // form matched against auditList.
            val pos=CodeListUtil.indexesInCommaSpaceList(auditList,statusList.toString())
            auditAdapter.setChoicePositions(pos)
            // No preselected position means every status applies, so the "all" label is shown as
            // chosen.
            setAuditAllStyle(pos.isEmpty(),mDataBinding.firstText)


        }

    }

    /**
     * isChoice true gives the filled theme background with white text; false gives the white
     * background with primary-colour text.
     */
    private fun setAuditAllStyle(isChoice:Boolean, tv_audit: TextView){
        if (!isChoice) {
            tv_audit.setBackgroundResource(R.drawable.ic_bg_solid_18dp_white)
            tv_audit.setTextColor(ColorUtils.getColorRes(this, R.color.colorPrimary))
        } else {
            tv_audit.setBackgroundResource(R.drawable.ic_theme_solid_gradient_26dp)
            tv_audit.setTextColor(ColorUtils.getColorRes(this, R.color.colorWhite))
        }
    }

}
