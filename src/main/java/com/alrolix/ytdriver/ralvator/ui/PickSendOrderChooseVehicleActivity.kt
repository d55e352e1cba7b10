/*
 * Shows a searchable list of vehicle plate numbers and returns the chosen vehicle to the calling
 * screen. Startup reads two intent extras, wires up the list and search box, then requests
 * vehicles with an empty keyword. Each request sends the tenant code, both extras and the keyword
 * through the view model, with mList handed in. Observing mList turns each bean into its plate
 * text for the adapter. A tap puts the bean at the same index of mList into the result intent and
 * closes the screen.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityPicksendOrderVehicleSearchBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.OrderVehicleBean
import com.ta.TAApplication
import app.config.AppPreferences

class PickSendOrderChooseVehicleActivity : BaseDbActivity<ActivityPicksendOrderVehicleSearchBinding>() {
    private val vm by lazy { BaseViewModel(TAApplication.getApplication()) }
    private var carrierorgcode: String = ""
    private var datatype: String = ""
    private var mList = MutableLiveData<List<OrderVehicleBean>>()
    private val mAdapter by lazy { PickSendAdapter(2131493236, ArrayList()) }


    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_picksend_order_vehicle_search)
        setTitleWithButtons("选择车辆", R.drawable.ic_back, 0)
        // Must run before the first fetch, since the request parameters read both fields set here.
        readIntentExtras()
        initView()

        fetchVehicles("")
    }

    private fun readIntentExtras() {
        // A missing extra becomes the text "null" through toString on a null value, and that text
        // is then sent in requests.
        datatype = intent.getStringExtra("datatype").toString()
        carrierorgcode = intent.getStringExtra("carrierorgcode").toString()

    }

    override fun initObserve() {
        mList.observe(this) {
            //车牌
            setVehicleNumbers(it)
        }
    }

    fun initView() {
        dataBinding.vehicleList.setAdapter(mAdapter)
        dataBinding.vehicleList.setEmptyView(dataBinding.emptyView)

        // The position indexes mList directly, which works because the adapter list keeps the same
        // order and length as mList.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            // 用完后，用setResult把数据回传
            val intent = Intent()
            // 放入要回传的数据，键值对的形式
            intent.putExtra("data", mList.value?.get(position))
            // 回传数据
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        dataBinding.searchEdit.setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeTo(str: String) {
                fetchVehicles(str)
            }

            // Clearing the search box reloads the list with an empty keyword.
            override fun changeEmpty() {
                fetchVehicles("")
            }
        })
    }

    override fun setListenerAction(view: View?) {
    }

    private fun setVehicleNumbers(list: List<OrderVehicleBean>) {
        val numbers = mutableListOf<String>()
        list.forEach {
            // A null plate is added as an empty string rather than skipped, so positions stay
            // aligned with mList.
            numbers.add(it.vehicleno ?: "")
        }
        mAdapter.setNewInstance(numbers)
    }

    private fun fetchVehicles(key: String?) {
        val formData = HashMap<String, String>()
        val mainTenantCode = AppPreferences.getInstance().maintenantCode
        formData["tenantcode"] = mainTenantCode
        formData["carrierorgcode"] = carrierorgcode
        formData["datatype"] = datatype
        formData["keywords"] = key ?: ""
        vm.launch({
            vm.config.getShuttleVehicleList(vm.buildParams(formData))
        }, mList)

    }


}
