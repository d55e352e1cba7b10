/*
 * Shows a searchable list of vehicles and acts on the one tapped. The intent extras fill code,
 * departdate and scenecode. Each change to the search text stores keywords and reloads through
 * loadVehicles, which replaces mList and gives the adapter one display string per vehicle, so a
 * tapped position indexes both. When StringUtils.isValid accepts scenecode, the chosen vehicle is
 * returned under "data". Otherwise submitVehicle posts it for task code, and the screen closes
 * with RESULT_OK on success.
 */
package com.alrolix.ytdriver.ralvator.kt

import android.content.Intent
import android.os.Bundle
import android.view.View
import api2.DispatchApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityCjpcdispatcherSelectCarBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverVehicleParams
import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleBean
import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleListResult
import app.config.AppPreferences

class CJPCDispatcherSelectCarActivity : BaseDbActivity<ActivityCjpcdispatcherSelectCarBinding>(){

    private var keywords = ""
    /**
     * Holds the beans behind the adapter's strings in the same order. The click handler reads it
     * by adapter position, so it must only change together with the adapter contents.
     */
    private var mList = mutableListOf<CJPCVehicleBean>()
    private var code = ""
    private var departdate = ""
    private var scenecode = ""

    private val mAdapter by lazy {
        PickSendAdapter(R.layout.cart_row_select, arrayListOf())
    }

    override fun initData2(saveInstanceState: Bundle?) {
        setTitleWithButtons("选择车辆", R.drawable.back, 0)
        setContentView(R.layout.activity_cjpcdispatcher_select_car)
        initView()
    }

    fun getList() = mList

    fun initView() {
        code = intent.getStringExtra("code") ?: ""
        departdate = intent.getStringExtra("departdate") ?: ""
        scenecode = intent.getStringExtra("scenecode") ?: ""
        dataBinding.searchEditText.setTextChangeCallBack(object :
            LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
                keywords = ""
                // Only the empty-text path shows the dialog, and typed text reloads without it.
                // Each success or failure still dismisses whatever dialog is showing.
                showProgressDialog()

                loadVehicles()
            }

            override fun changeTo(s: String?) {
                keywords = s ?: ""

                loadVehicles()
            }
        })
        dataBinding.recyclerView.adapter = mAdapter
        dataBinding.recyclerView.setEmptyView(dataBinding.footerView)
        mAdapter.setOnItemClickListener { adapter, view, position ->

            if (StringUtils.isValid(scenecode)) {
                var intent = Intent()
                intent.putExtra("data", mList[position])
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // Without a scenecode the tap assigns the vehicle at once. Only the three vehicle
                // identifiers are copied into the params, and no driver fields are set here.
                var data = CJPCDriverVehicleParams()
                data.vehiclecode = getList()[position].vehiclecode
                data.vehicleno = getList()[position].vehicleno
                data.vehicleselfcode = getList()[position].vehicleselfcode

                submitVehicle(data)
            }
        }

        showProgressDialog()
        loadVehicles()
    }

    override fun setListenerAction(v: View?) {

    }

    private fun loadVehicles() {

        // The stored maintenantCode, the current keywords and scenecode are all passed as filters
        // for the server list.
        var mainenanceCode = AppPreferences.getInstance().maintenantCode

        DispatchApi().getVehicleList(mainenanceCode, keywords, scenecode, object : ResultHandler<CJPCVehicleListResult>(){
            override fun handleSuccessMessage(result: CJPCVehicleListResult?) {
                dismissProgressDialog()

                // A null result leaves the previous list and adapter contents untouched.
                result?.let {
                    getList().clear()
                    getList().addAll(it.vehiclelist)

                    var list = mutableListOf<String>()
                    for (rate in mList) {
                        list.add(rate.vehicleInfo)
                    }
                    mAdapter.setNewInstance(list)
                }
            }

            override fun handleFailMessage(message: String?) {
                dismissProgressDialog()

                MyApplication.showToastOnMainThread(message)
            }

        })
    }

    private fun submitVehicle(params: CJPCDriverVehicleParams) {
        var selfcode = AppPreferences.getInstance().maintenantCode
        // The task code is wrapped in a list and sent as that list's toString text, so code "T1"
        // goes out as "[T1]".
        var codes = arrayListOf(code)
        showProgressDialog()
        DispatchApi().changeTaskVehicleDriver(selfcode, codes.toString(), departdate, params, object : ResultHandler<String>(){
            override fun handleSuccessMessage(result: String?) {
                dismissProgressDialog()

                var intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun handleFailMessage(message: String?) {
                // On failure the screen stays open, so another vehicle can be tapped.
                MyApplication.showToastOnMainThread(message)
                dismissProgressDialog()
            }

        })
    }

}
