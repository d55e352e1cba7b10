/*
 * Lets the user pick a vehicle and sends the pick back to the caller. It follows the same flow as
 * the driver picker. The onlyshuttlevehicle flag from the intent goes, with the search text, into
 * every loadVehicles call. The observed vehicleList fills the rows, and a tap returns the vehicle
 * at that position.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityPicksendVehicleSearchBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel

class PickSendChooseVehicleActivity : BaseDbVmActivity<ActivityPicksendVehicleSearchBinding, PickSendCustomerTaskViewModel>(PickSendCustomerTaskViewModel::class.java) {
    /**
     * Sent to loadVehicles as a string, not a boolean. It stays "true" unless the intent supplies
     * another value.
     */
    private var onlyshuttlevehicle: String = "true"

    private val mAdapter      by lazy { PickSendAdapter(R.layout.item_std_txt_info, mutableListOf()) }

    override fun initData2(bundle: Bundle?) {

        setContentView(R.layout.activity_picksend_vehicle_search)
        setTitleWithButtons("\u9009\u62e9\u8f66\u8f86", R.drawable.ic_back , 0)
        initView()
        initData()
        initSearchListener()
    }

    fun initView() {
        // Read here so that initData and the search listener, which run later, use the caller's
        // value.
        onlyshuttlevehicle = intent.getStringExtra("onlyshuttlevehicle") ?: "true"
        dataBinding.data = viewModel

        // 设置 RecyclerView 的适配器
        dataBinding.recyclerView.adapter = mAdapter
        dataBinding.recyclerView.setEmptyView(dataBinding.statusView)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val resultIntent = Intent().apply {
                // Rows are mapped from vehicleList in the same order, so the tapped position picks
                // the matching vehicle object.
                putExtra("data", viewModel.vehicleList?.value?.get(position))
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

    }

    private fun initData() {
        viewModel.loadVehicles(onlyshuttlevehicle, "")
        viewModel.vehicleList.observe(this) {
            // Each new vehicleList value replaces every row with one vehicleInfo string per
            // vehicle.
            mAdapter.setNewInstance(   it.map { it.vehicleInfo } as MutableList<String>)
        }
    }


    private fun initSearchListener() {
        // 设置搜索框监听
        findViewById<LazySearchEditText>(R.id.et_input).setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            // Clearing the box reloads the full list with the same onlyshuttlevehicle flag.
            override fun changeEmpty() {
                viewModel.loadVehicles(onlyshuttlevehicle, "")
            }

            override fun changeTo(text: String?) {
                viewModel.loadVehicles(onlyshuttlevehicle, text ?: "")
            }
        })
    }

    override fun setListenerAction(view: View) {
    }
}
