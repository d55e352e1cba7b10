/*
 * Lets the user search schedules for the tenant, organization, route and date passed in the
 * starting Intent, and returns the picked schedule keys to the caller. initData2 reads the extras,
 * binds the adapter to the list view and wires the search box. onResume and every text change call
 * querySchedules, whose callback either refills the adapter through updateList or empties it
 * through clearList. updateList also marks as chosen the positions CodeListUtil derives from the
 * received "checkschedule" list. Pressing tv_confirm returns the adapter's chosen beans as a
 * string list under "data" with RESULT_OK and closes the screen.
 */
package com.alrolix.ytdriver.ralvator.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty
import com.alrolix.ytdriver.ralvator.kt.adapter.SearchResultAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.ScheduleCondition
import com.alrolix.ytdriver.ralvator.kt.bean.ScheduleConditionBean
import com.ta.annotation.TAInject
import ralvator.dayschedule.DayScheduleApi
import app.util.CodeListUtil

/**
 * 计划排班-搜索班次
 */
class PlanSearchScheduleActivity : BaseTranslucentActivity() {

    /**
     * Built on first use over the mList instance present at that moment; initView is the first
     * caller.
     */
    private val mAdapter: SearchResultAdapter by lazy { SearchResultAdapter(mList) }

    @TAInject
    private lateinit var tv_confirm: TextView
    private var mList = arrayListOf<ScheduleConditionBean>()
    /**
     * Codes already picked by the caller, used only to pre-select rows; null when the extra is
     * absent, which skips pre-selection.
     */
    private var checkschedule: List<String>? = null
    private var date: String? = null
    private var tenantCode: String? = null
    private var routeCode: String? = null
    private var orgCode: String? = null


    override fun initData2(args: Bundle?) {
        // The layout must be set first, because initView and setupSearchInput look their views up
        // with findViewById.
        setContentView(R.layout.activity_search_schedule)
        setTitleWithButtons("班次搜索", R.drawable.left_back, 0)
        initData()
        initView()
        setupSearchInput()
    }

    private fun initData() {
        orgCode = intent.getStringExtra("orgCode")
        routeCode = intent.getStringExtra("routeCode")
        tenantCode = intent.getStringExtra("tenantCode")
        date = intent.getStringExtra("date")
        checkschedule = intent.getStringArrayListExtra("checkschedule")
    }

    /**
     * 查询班次信息
     */
    private fun querySchedules(
        tenantCode: String?,
        orgCode: String?,
        vehicleno: String?,
        routeCode: String?,
        date: String?
    ) {
        // The search text goes in the vehicleno slot, while the other filters stay fixed to the
        // values read in initData.
        DayScheduleApi.getScheduleCondition(
            tenantCode, orgCode, vehicleno,routeCode,date,
            object : ResultHandler<ScheduleCondition>() {
                override fun handleSuccessMessage(result: ScheduleCondition?) {
                    // A null result and an empty schedulelist are handled alike: the adapter is
                    // emptied so the empty view shows.
                    if (result != null && (result.schedulelist.isNotEmpty())) {
                        updateList(result.schedulelist)
                    } else {
                        clearList()
                    }
                }

                override fun handleFailMessage(desc: String?) {
                    // On failure the message is shown and old rows are dropped, so stale results
                    // never stay under a new search text.
                    MyApplication.showToastOnMainThread(desc)
                    clearList()
                }
            })
    }

    private fun setupSearchInput() {
        val lazySearchEditText = findViewById<LazySearchEditText>(R.id.et_input)
        lazySearchEditText.setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
                // Clearing the input reruns the query with no search text, the same call onResume
                // makes.
                querySchedules(tenantCode, orgCode, null,routeCode,date)
            }

            override fun changeTo(string: String?) {
                querySchedules(tenantCode, orgCode, string,routeCode,date)
            }
        })
    }

    private fun clearList() {
        mList.clear()
        if (mAdapter != null) {
            mAdapter.setList(ArrayList<ScheduleConditionBean>())
        }
    }

    private fun updateList(list: List<ScheduleConditionBean>) {
        if (mAdapter != null) {
            mAdapter.setList(list)
        }
        checkschedule?.let {
            // Kotlin's List.toString renders the codes in brackets separated by comma and space,
            // so ["K1","K2"] is passed as "[K1, K2]".
            val indexesInCommaSpaceList = CodeListUtil.indexesInCommaSpaceList(
                list,
                it.toString()
            )
            mAdapter.setChoicePositions(indexesInCommaSpaceList)
        }

    }


    fun initView() {
        findViewById<LazySearchEditText>(R.id.et_input).setHint("请输入班次号")
        //班次列表信息适配器
        findViewById<RecyclerViewWithEmpty>(R.id.rv_input_check).setAdapter(mAdapter)
        findViewById<RecyclerViewWithEmpty>(R.id.rv_input_check).setEmptyView(findViewById(R.id.v_empty))
        mAdapter.setMaxCount(0)

    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads with a null search text, whatever is typed in the box.
        querySchedules(tenantCode, orgCode, null,routeCode,date)
    }

    override fun setListenerAction(v: View?) {
        // The !! throws if the click arrives without a view.
        when (v!!.id) {
            R.id.tv_confirm -> {
                val choiceBeans = mAdapter.choiceBeans
                // validTrueKeys reduces the chosen beans to their keys; wrapping them in ArrayList
                // meets putStringArrayListExtra's parameter type.
                var validTrueKeys = CodeListUtil.validTrueKeys(choiceBeans)
                val intent = Intent()
                intent.putStringArrayListExtra("data", ArrayList(validTrueKeys))
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }
    }
}
