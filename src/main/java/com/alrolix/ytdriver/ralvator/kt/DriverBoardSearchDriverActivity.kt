/*
 * Searches drivers by name or phone within a tenant and organisation, and returns the tapped one
 * to the caller under "data". tenantCode and orgCode come from the intent. Every text change and
 * every resume calls queryDrivers, and the reply either replaces mList and the shown strings or
 * clears both. The adapter is created in initView, so bindListeners must run after it for the
 * click listener to attach.
 */
package com.alrolix.ytdriver.ralvator.kt

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty
import com.alrolix.ytdriver.ralvator.kt.adapter.QueryResultAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.DriverCondition
import com.alrolix.ytdriver.ralvator.kt.bean.DriverConditionBean
import ralvator.dayschedule.DayScheduleApi

class DriverBoardSearchDriverActivity : BaseTranslucentActivity() {
    private var tenantCode: String? = null
    private var orgCode: String? = null
    /**
     * Stays null until initView runs; the null checks below skip adapter work while it is missing.
     */
    private var mAdapter: QueryResultAdapter? = null
    private var mList = ArrayList<DriverConditionBean>()

    override fun initData2(saveInstanceState: Bundle?) {
        setContentView(R.layout.activity_query)
        setTitleWithButtons("搜索司机", R.drawable.back, 0)
        initData()
        initView()
        bindListeners()
    }

    private fun initData() {
        tenantCode = intent.getStringExtra("tenantCode")
        orgCode = intent.getStringExtra("orgCode")
    }

    override fun setListenerAction(v: View) {}
    fun initView() {
        (findViewById<View>(R.id.et_input) as LazySearchEditText).hint = "请输入驾驶员姓名/电话"
        mAdapter = QueryResultAdapter(mContext)
        (findViewById<View>(R.id.rv_input_check) as RecyclerViewWithEmpty).adapter =
            mAdapter
        (findViewById<View>(R.id.rv_input_check) as RecyclerViewWithEmpty).setEmptyView(
            findViewById<View>(
                R.id.v_empty
            )
        )
    }

    private fun bindListeners() {
        if (mAdapter != null) {
            mAdapter!!.setOnItemClickListener { position ->
                if (mList.size > position) {
                    val intent = Intent()
                    intent.putExtra("data", mList[position])
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
        (findViewById<View>(R.id.et_input) as LazySearchEditText).setTextChangeCallBack(
            object : LazySearchEditText.TextChangeCallBack {
                override fun changeEmpty() {
                    // An empty box queries with a null keyword rather than an empty string.
                    queryDrivers(
                        tenantCode,
                        orgCode,
                        null
                    )
                }

                override fun changeTo(s: String?) {
                    queryDrivers(
                        tenantCode,
                        orgCode,
                        s
                    )
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads with a null keyword, so the shown list is unfiltered even if text
        // remains in the search box.
        queryDrivers(
            tenantCode,
            orgCode,
            null
        )
    }

    private fun queryDrivers(
        selfcode: String?,
        orgcode: String?,
        keywords: String?
    ) {
        DayScheduleApi.getDriverCondition(
            selfcode,
            orgcode,
            keywords,
            object : ResultHandler<DriverCondition>() {
                override fun handleSuccessMessage(result: DriverCondition?) {
                    if (result != null) {
                        // An empty driver list is handled like a null result and clears the
                        // screen.
                        if (!result.driverlist.isEmpty()) {
                            setResults(result.driverlist)
                        } else {
                            clearResults()
                        }
                    } else {
                        clearResults()
                    }
                }

                override fun handleFailMessage(message: String?) {
                    // Failures clear the results without showing any message.
                    clearResults()
                }
            })
    }

    private fun clearResults() {
        mList.clear()
        if (mAdapter != null) {
            mAdapter!!.setList(ArrayList())
        }
    }

    private fun setResults(list: List<DriverConditionBean>) {
        // The cast throws ClassCastException if driverlist is not an ArrayList, and mList then
        // shares that same list object with the result.
        mList = list as ArrayList<DriverConditionBean>
        val brandList: ArrayList<String> = ArrayList()
        for (bean in mList) {
            // Each row joins name, phone and organisation name with two spaces, for example "A
            // 123  B".
            brandList.add(bean.tenantdrivername + "  " + bean.tenantdriverphone + "  " + bean.orgname)
        }
        if (mAdapter != null) {
            mAdapter!!.setList(brandList)
        }
    }
}
