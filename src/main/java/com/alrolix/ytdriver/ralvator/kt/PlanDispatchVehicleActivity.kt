/*
 * Lets the user search for a vehicle and pick one for a set of schedules, working the same way as
 * the driver picker. Launch extras set the tenant, date, schedule list and report flag.
 * DayScheduleApi.getVehicle fills mList, and the adapter shows one formatted string per vehicle. A
 * tap either returns the vehicle label and code to the caller or calls reassignVehicle with the
 * plate number and finishes once that succeeds.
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
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.ralvator.kt.adapter.QueryResultAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.Vehicle
import com.alrolix.ytdriver.ralvator.kt.bean.VehicleBean
import kotlinx.android.synthetic.main.activity_input_check.*

/**
 * 选择车辆
 */
class PlanDispatchVehicleActivity : BaseTranslucentActivity() {
    // Beans for the rows currently displayed; positions from the adapter's click listener index
    // into this list, and each successful load replaces it.
    private var mList = ArrayList<VehicleBean>()
    private var mAdapter: QueryResultAdapter? = null

    private var tenantCode: String? = null
    private var origindepartdate: String? = null
    private var schedulecodelist: String? = null
    // Chooses between returning the selection to the caller (true) and reassigning on the server
    // (false).
    private var isreport = false

    private fun initData() {
        tenantCode = intent.getStringExtra("tenantCode")
        origindepartdate = intent.getStringExtra("origindepartdate")
        schedulecodelist = intent.getStringExtra("schedulecodelist")
        isreport = intent.getBooleanExtra("isreport", false)
    }

    // Search text narrows the list, and null asks for all vehicles; a null or empty vehiclelist
    // and a failed request both leave the screen with an empty list.
    private fun loadVehicles(code: String?, input: String?) {
        DayScheduleApi.getVehicle(code, input, object : ResultHandler<Vehicle>(){
            override fun handleSuccessMessage(vehicle: Vehicle?) {
                if (vehicle != null && vehicle.vehiclelist.isNotEmpty()) {
                    showVehicles(vehicle.vehiclelist.toMutableList())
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

    private fun showVehicles(datas: List<VehicleBean>) {
        // Safe as a cast only because loadVehicles passes the result of toMutableList, which is an
        // ArrayList.
        mList = datas as ArrayList<VehicleBean>
        val showData = ArrayList<String>()
        mList.forEach {
            // Rows are plate, type name and self code separated by three spaces; a null selfcode
            // is shown as empty through StringUtils.nullToEmpty.
            showData.add("${it.vehicleno}   ${it.vehicletypename}   ${StringUtils.nullToEmpty(it.selfcode)}")
        }
        mAdapter?.setList(showData)
    }

    // The server is sent the plate number (vehicleno), not vehiclecode, together with the request
    // values from the intent.
    private fun submitVehicleSelection(vehicleno: String?) {
        showProgressDialog()
        DayScheduleApi.reassignVehicle(tenantCode, origindepartdate,schedulecodelist, vehicleno, object: ResultHandler<String>(){
            override fun handleSuccessMessage(s: String) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(s)
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            }

            // A failure only dismisses the dialog and shows the message, so the user stays on the
            // list and can pick again.
            override fun handleFailMessage(msg: String) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(msg)
            }

        })
    }

    private fun bindListeners() {
        mAdapter?.setOnItemClickListener { position ->
            if (mList.size > position) {
                if(isreport){
                    val bean=mList[position]
                    val intent=Intent()
                    // The label puts the seat count first, so a 45-seat vehicle with plate P is
                    // returned as "45 座- P", and vehiclecode goes back as a separate extra.
                    intent.putExtra("vehicleno",bean.seatnum+" 座"+"- "+bean.vehicleno)
                    intent.putExtra("vehiclecode",bean.vehiclecode)
                    setResult(RESULT_OK, intent)
                    finish()
                }else{
                    submitVehicleSelection(mList[position].vehicleno)
                }
            }
        }

        // Empty input reloads every vehicle, and other input reloads the list filtered by that
        // text.
        et_input.setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
                loadVehicles(tenantCode, null)
            }

            override fun changeTo(s: String?) {
                loadVehicles(tenantCode, s)
            }

        })
    }


    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_input_check)
        setTitleWithButtons("选择改派车辆", R.mipmap.icon_title_back, 0)
        initData()
        initView()
        bindListeners()
    }

    override fun setListenerAction(view: View?) {}

    fun initView() {
        et_input.setHint("请输入车牌号")

        mAdapter = QueryResultAdapter(mContext)
        rv_input_check.setAdapter(mAdapter)
        rv_input_check.setEmptyView(v_empty)
    }

    // Reloading on each resume brings back the full unfiltered list whenever the screen comes back
    // to the foreground.
    override fun onResume() {
        super.onResume()
        loadVehicles(tenantCode, null)
    }
}
