/*
 * Picks a driver using the same parts as the vehicle picker. The search text sets keywords,
 * loadDrivers refills mList and the adapter in matching order, and a tap either returns the driver
 * or submits it through submitDriver. The fields are read inside asynchronous callbacks, and each
 * success clears and refills mList. As a result, whichever reply arrives last decides the shown
 * list, whatever search started it.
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
import com.alrolix.ytdriver.databinding.ActivityCjpcdispatcherSelectDriverBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverBean
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverListResult
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverVehicleParams
import app.config.AppPreferences

/**
 * Lists drivers matching the search keyword. A tap hands the driver back when given a scenecode,
 * or else assigns that driver to task `code` straight away and closes with RESULT_OK.
 */
class CJPCDispatcherSelectDriverActivity : BaseDbActivity<ActivityCjpcdispatcherSelectDriverBinding>(){

    private var keywords = ""
    private var mList = mutableListOf<CJPCDriverBean>()
    private var code = ""
    private var departdate = ""
    private var scenecode = ""

    private val mAdapter by lazy {
        PickSendAdapter(R.layout.cart_row_select, arrayListOf())
    }

    override fun initData2(saveInstanceState: Bundle?) {
        setTitleWithButtons("选择驾驶员", R.drawable.back, 0)
        setContentView(R.layout.activity_cjpcdispatcher_select_driver)
        initView()
    }

    fun getList() = mList

    fun initView() {
        // Calling toString on a missing extra yields the text "null" rather than an empty string,
        // so without a "code" extra submitDriver sends "[null]". scenecode instead falls back to
        // an empty string.
        code = intent.getStringExtra("code").toString()
        departdate = intent.getStringExtra("departdate").toString()
        scenecode = intent.getStringExtra("scenecode") ?: ""


        dataBinding.searchEditText.setTextChangeCallBack(object :
            LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
                keywords = ""
                // Clearing the box shows the progress dialog, then reloads all drivers with an
                // empty keyword.
                showProgressDialog()

                loadDrivers()
            }

            override fun changeTo(s: String?) {
                keywords = s ?: ""

                loadDrivers()
            }
        })
        dataBinding.recyclerView.adapter = mAdapter
        dataBinding.recyclerView.setEmptyView(dataBinding.footerView)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            // Given a scenecode, the picked driver is handed back to the caller under "data".
            if (StringUtils.isValid(scenecode)) {
                setResult(RESULT_OK, Intent().putExtra("data", mList[position]))
                finish()
                // The early return keeps the submit path below from also running after finish.
                return@setOnItemClickListener
            }
            // Only drivercode and drivername go into the params; the vehicle fields stay unset.
            var data = CJPCDriverVehicleParams()
            data.drivercode = getList()[position].drivercode
            data.drivername = getList()[position].drivername

            submitDriver(data)
        }

        showProgressDialog()
        loadDrivers()
    }

    override fun setListenerAction(v: View?) {

    }

    private fun loadDrivers() {
        var mainenanceCode = AppPreferences.getInstance().maintenantCode

        // The request is filtered only by the stored maintenantCode and the keywords; scenecode is
        // not passed.
        DispatchApi().getDriverList(mainenanceCode, keywords, object : ResultHandler<CJPCDriverListResult>(){
            override fun handleSuccessMessage(result: CJPCDriverListResult?) {
                dismissProgressDialog()

                // A null result keeps the current list. Otherwise mList is cleared and refilled in
                // place, so positions from the adapter stay aligned with it.
                result?.let {
                    getList().clear()
                    getList().addAll(it.driverlist)

                    var list = mutableListOf<String>()
                    for (rate in mList) {
                        list.add(rate.driverInfo)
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
    private fun submitDriver(params: CJPCDriverVehicleParams) {
        var selfcode = AppPreferences.getInstance().maintenantCode
        // The list is sent as its toString text, so code "T1" becomes "[T1]", the same form the
        // vehicle picker sends.
        var codes = arrayListOf(code)
        showProgressDialog()
        DispatchApi().changeTaskVehicleDriver(selfcode, codes.toString(), departdate, params, object :
            ResultHandler<String>(){
            override fun handleSuccessMessage(result: String?) {
                dismissProgressDialog()

                // An empty result Intent only signals success; the caller gets no driver data back
                // on this path.
                var intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun handleFailMessage(message: String?) {
                // On failure the message is shown and the list stays open for another pick.
                MyApplication.showToastOnMainThread(message)
                dismissProgressDialog()
            }

        })
    }

}
