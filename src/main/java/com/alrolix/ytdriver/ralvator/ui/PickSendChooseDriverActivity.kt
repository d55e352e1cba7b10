/*
 * Lets the user pick a driver for one tenant and sends the pick back to the calling screen.
 * initData2 sets up the screen, then initView sets the tenant code and the tap handler, initData
 * loads and observes the view model's driver list, and the search box reloads that list.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityPicksendDriverSearchBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel
import app.config.AppPreferences

class PickSendChooseDriverActivity : BaseDbVmActivity<ActivityPicksendDriverSearchBinding, PickSendCustomerTaskViewModel>(PickSendCustomerTaskViewModel::class.java) {

    private lateinit var tenantcode: String
    private val mAdapter      by lazy { PickSendAdapter(R.layout.item_std_txt_info, mutableListOf()) }

    /**
     * initView must run before initData and initSearchListener, because both pass tenantcode,
     * which has no value until initView assigns it.
     */
    override fun initData2(bundle: Bundle?) {

        setContentView(R.layout.activity_picksend_driver_search)
        setTitleWithButtons("\u9009\u62e9\u9a7e\u9a76\u5458", R.drawable.ic_back , 0)
        initView()
        initData()
        initSearchListener()
    }

    fun initView() {
        // Falls back to the logged-in user's main tenant code
        tenantcode = intent.getStringExtra("tenantcode")
            ?: AppPreferences.getInstance().userInfo.maintenantcode
        dataBinding.data = viewModel

        // 设置 RecyclerView 的适配器
        dataBinding.recyclerView.adapter = mAdapter
        // statusView is shown in place of the list whenever the adapter has no rows.
        dataBinding.recyclerView.setEmptyView(dataBinding.statusView)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val resultIntent = Intent().apply {
                // Rows are mapped from driverList in the same order, so a tap on row 2 returns the
                // third driver in driverList, not a copy of the row text.
                putExtra("data", viewModel.driverList?.value?.get(position))
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

    }

    private fun initData() {
        viewModel.loadDrivers(tenantcode, "")
        viewModel.driverList.observe(this) {
            // Each new driverList value replaces every row with one shuttleDriveInfo string per
            // driver.
            mAdapter.setNewInstance(   it.map { it.shuttleDriveInfo } as MutableList<String>)
        }
    }


    private fun initSearchListener() {
        // 设置搜索框监听
        findViewById<LazySearchEditText>(R.id.et_input).setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            // Clearing the box reloads the full unfiltered list for the tenant instead of keeping
            // the last filtered result.
            override fun changeEmpty() {
                viewModel.loadDrivers(tenantcode, "")
            }

            override fun changeTo(text: String?) {
                viewModel.loadDrivers(tenantcode, text ?: "")
            }
        })
    }

    override fun setListenerAction(view: View) {
    }
}
