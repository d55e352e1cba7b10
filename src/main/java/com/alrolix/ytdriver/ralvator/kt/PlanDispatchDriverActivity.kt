/*
 * Lets the user search for a driver and pick one for a set of schedules. The intent supplies the
 * tenant, departure date, schedule list and a report flag. Each search or resume calls
 * DayScheduleApi.getDriver, keeps the returned beans in mList and gives the adapter one text line
 * per driver. A tap either hands the chosen driver straight back to the caller or sends a
 * reassignment request and closes once it succeeds.
 */
package com.alrolix.ytdriver.ralvator.kt

import android.content.Intent
import android.os.Bundle
import android.view.View
import ralvator.dayschedule.DayScheduleApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.ralvator.kt.adapter.QueryResultAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.Driver
import com.alrolix.ytdriver.ralvator.kt.bean.DriverBean
import kotlinx.android.synthetic.main.activity_input_check.*

/**
 * 选择司机
 */
class PlanDispatchDriverActivity : BaseTranslucentActivity() {
    // Holds the beans behind the rows now shown, so a clicked row position indexes this list
    // directly; it is swapped out on each result, not appended to.
    private var mList = ArrayList<DriverBean>()
    private var mAdapter: QueryResultAdapter? = null

    // Request values read once from the launching intent and reused by every load and reassignment
    // call; they stay null if the extra is missing.
    private var tenantCode: String? = null
    private var origindepartdate: String? = null
    private var schedulecodelist: String? = null
    // When true, a tap only returns the driver to the caller and makes no reassignment request.
    private var isreport = false

    private fun initData() {
        tenantCode = intent.getStringExtra("tenantCode")
        origindepartdate = intent.getStringExtra("origindepartdate")
        schedulecodelist = intent.getStringExtra("schedulecodelist")
        isreport = intent.getBooleanExtra("isreport", false)
    }

    // The tenant code is passed as the query code, and input is null for an unfiltered list; an
    // empty or null result and a failed request both clear the list.
    private fun loadDrivers(code: String?, input: String?) {
        DayScheduleApi.getDriver(code, input, object : ResultHandler<Driver>() {
            override fun handleSuccessMessage(driver: Driver?) {
                if (driver != null && driver.driverlist.isNotEmpty()) {
                    showDrivers(driver.driverlist.toMutableList())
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
        mAdapter?.setList(ArrayList<String>())
    }

    private fun showDrivers(datas: List<DriverBean>) {
        // The cast relies on the caller passing an ArrayList, which is what toMutableList produces
        // in loadDrivers.
        mList = datas as ArrayList<DriverBean>
        val showData = ArrayList<String>()
        mList.forEach {
            // Each row is name, phone and org name separated by two spaces, for example "<name>
            // <phone>  <org>".
            showData.add("${it.drivername}  ${it.driverphone}  ${it.orgname}")
        }
        mAdapter?.setList(showData)
    }

    // The progress dialog is dismissed on both outcomes; only success sets RESULT_OK and closes
    // the screen, while a failure shows the message and leaves the list open for another pick.
    private fun submitDriverSelection(drivercode: String?) {
        showProgressDialog()
        DayScheduleApi.reassignDriver(tenantCode, origindepartdate, schedulecodelist, drivercode, object : ResultHandler<String>() {
            override fun handleFailMessage(msg: String) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(msg)
            }

            override fun handleSuccessMessage(s: String) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(s)
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            }

        })
    }

    private fun bindListeners() {
        mAdapter?.setOnItemClickListener { position ->
            if (mList.size > position) {
                // Report mode returns drivernum plus a "name - phone" label, such as "<name> -
                // <phone>", with RESULT_OK and does not contact the server.
                if(isreport){
                    val bean=mList[position]
                    val intent=Intent()
                    intent.putExtra("drivernum",bean.drivernum)
                    intent.putExtra("driver",bean.drivername+" - "+bean.driverphone )
                    setResult(RESULT_OK, intent)
                    finish()
                }else{
                    submitDriverSelection(mList[position].drivernum)
                }
            }
        }

        // An emptied search box reloads the full list, and any other text reloads it filtered by
        // that text.
        et_input.setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
                loadDrivers(tenantCode, null)
            }

            override fun changeTo(s: String?) {
                loadDrivers(tenantCode, s)
            }
        })
    }

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_input_check)
        setTitleWithButtons("选择驾驶员", R.mipmap.icon_title_back, 0)
        initData()
        initView()
        bindListeners()
    }

    override fun setListenerAction(view: View?) {}

    fun initView() {
        et_input.setHint("请输入驾驶员姓名/电话")

        mAdapter = QueryResultAdapter(mContext)
        rv_input_check.setAdapter(mAdapter)
        rv_input_check.setEmptyView(v_empty)
    }

    // Reloads the unfiltered list on every resume, so returning to the screen replaces any
    // filtered results that were shown.
    override fun onResume() {
        super.onResume()
        loadDrivers(tenantCode, null)
    }
}
