/*
 * Shows a tenant's routes as a searchable list and returns the tapped route under the "data"
 * extra, which ChooseCustomerConditionsActivity reads for request 1004. The tenant code is
 * resolved once in initView. The view model's routeList fills the list, and changes to the search
 * text reload it.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityChooseCustomerlineSearchBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel
import app.config.AppPreferences

class ChooseCustomerLineActivity : BaseDbVmActivity<ActivityChooseCustomerlineSearchBinding, PickSendCustomerTaskViewModel>
    (PickSendCustomerTaskViewModel::class.java) {
    /**
     * Set in initView from the intent, or from the user's stored main tenant code when the extra
     * is absent. initData2 calls initView first because the loads below read this value.
     */
    private lateinit var tenantcode: String
    private val adapter: PickSendAdapter by lazy { PickSendAdapter(R.layout.item_pick_send, mutableListOf()) }

    private fun setupSearchCallback() {
        findViewById<LazySearchEditText>(R.id.et_input).setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
                // Clearing the search reloads the full list with an empty query, the same call as
                // the first load.
                viewModel.loadRoutes(tenantcode, "", "")
            }

            override fun changeTo(content: String?) {
                viewModel.loadRoutes(tenantcode, "", content ?: "")
            }
        })
    }

    private fun initData() {
        viewModel.loadRoutes(tenantcode, "", "")
        // Each route is shown as its vehicleInfo() string in list order, so a row position indexes
        // the same route in routeList.
        viewModel.routeList.observe(this) { routeList ->
            val dataList = mutableListOf<String>()
            routeList.forEach {
                dataList.add(it.vehicleInfo())
            }
            adapter.setNewInstance(dataList)
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_choose_customerline_search)
        setTitleWithButtons("选择线路", R.drawable.icon_left_arrow, 0)
        initView()
        initData()
        setupSearchCallback()
    }

    fun initView() {
        tenantcode = intent.getStringExtra("tenantcode") ?: AppPreferences.getInstance().userInfo.maintenantcode
        mDataBinding.setData(viewModel)
        mDataBinding.recyclerView.setAdapter(adapter)
        mDataBinding.recyclerView.setEmptyView(mDataBinding.divider)
        // The third lambda parameter is the clicked position. The route is fetched from
        // routeList.value at that position, and null is put if no value has been posted yet.
        adapter.setOnItemClickListener { adapter, view, userIcon ->
            val it = Intent()
            it.putExtra("data", viewModel.routeList.value?.get(userIcon))
            setResult(RESULT_OK, it)
            finish()
        }
    }

    override fun setListenerAction(v: View?) {
    }

}
