/*
 * Lets the user search routes and tick several of them, returning the ticked ones to the caller.
 * The launching intent gives an org code, a tenant code and the routes already chosen. Each load
 * calls DayScheduleApi.getRouteCondition, passes the routes to SearchResultAdapter and re-marks
 * rows that match the earlier choice. Pressing the confirm view sends the adapter's chosen beans
 * back as the "data" extra.
 */
package com.alrolix.ytdriver.ralvator.kt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import ralvator.dayschedule.DayScheduleApi
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.ralvator.kt.adapter.SearchResultAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.RouteCondition
import com.alrolix.ytdriver.ralvator.kt.bean.RouteConditionBean
import com.ta.annotation.TAInject
import kotlinx.android.synthetic.main.activity_input_check.*
import app.util.CodeListUtil

/**
 * 查询线路
 */
class PlanSearchRouteActivity : BaseTranslucentActivity() {
    private var orgCode: String? = null
    private var tenantCode: String? = null
    /**
     * Routes chosen before this screen opened, read from the "checkroute" extra; when it is null,
     * no rows are pre-marked after a load.
     */
    private var mSelectedRouteList: List<RouteConditionBean>? = null
    @TAInject
    private var tv_confirm: TextView? = null
    private var mList = ArrayList<RouteConditionBean>()
    /**
     * Created on first use from the initial mList, so it exists before any load result arrives.
     */
    private val mAdapter: SearchResultAdapter by lazy { SearchResultAdapter(mList) }

    private fun initData() {
        orgCode = intent.getStringExtra("orgCode")
        tenantCode = intent.getStringExtra("tenantCode")
        mSelectedRouteList = intent.getParcelableArrayListExtra<RouteConditionBean>("checkroute")
    }

    /**
     * Sends both the tenant code and the org code (passed in as code) with the search text; an
     * empty or failed result clears the list.
     */
    private fun loadRoutes(code: String?, input: String?) {
        DayScheduleApi.getRouteCondition(tenantCode, code, input, object : ResultHandler<RouteCondition>(){
            override fun handleSuccessMessage(condition: RouteCondition?) {
                if (condition != null && condition.routelist.isNotEmpty()) {
                    showRoutes(condition.routelist)
                } else {
                    clearList()
                }
            }

            override fun handleFailMessage(s: String?) {
                clearList()
            }
        })
    }

    private fun clearList() {
        mList.clear()
        mAdapter?.setList(ArrayList<RouteConditionBean>())
    }

    private fun showRoutes(datas: List<RouteConditionBean>) {
        // The adapter takes the new list directly, and mList is not updated here.
        mAdapter?.setList(datas)
        mSelectedRouteList?.let {
            // Row positions are computed by CodeListUtil from the new list and the earlier
            // selection, then handed to setChoicePositions, so previously chosen routes stay
            // marked after each new search.
            val posList = CodeListUtil.indexesInCommaSpaceList(datas,CodeListUtil.validTrueKeys(it).toString())
            mAdapter?.setChoicePositions(posList)
        }
    }

    private fun bindSearchListener() {
        et_input.setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
                loadRoutes(orgCode, null)
            }

            override fun changeTo(s: String?) {
                loadRoutes(orgCode, s)
            }
        })
    }

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_input_check)
        setTitleWithButtons("线路搜索", R.mipmap.icon_title_back, 0)
        initData()
        initView()
        bindSearchListener()
    }

    /**
     * Only the tv_confirm id is handled; it returns choiceBeans as a parcelable list under "data"
     * with RESULT_OK.
     */
    override fun setListenerAction(view: View?) {
        when (view?.id) {
            R.id.tv_confirm -> {
                val intent = Intent()
                val selected = mAdapter.choiceBeans
                intent.putParcelableArrayListExtra("data", selected as ArrayList<RouteConditionBean>)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    fun initView() {
        et_input.setHint("请输入线路名称")
        rv_input_check.setAdapter(mAdapter)
        rv_input_check.setEmptyView(v_empty)
        // Sets maxCount on the adapter before any data is loaded.
        mAdapter.maxCount = 0
    }

    /**
     * Each resume reloads every route for orgCode and pre-marks the earlier selection again.
     */
    override fun onResume() {
        super.onResume()
        loadRoutes(orgCode, null)
    }
}
