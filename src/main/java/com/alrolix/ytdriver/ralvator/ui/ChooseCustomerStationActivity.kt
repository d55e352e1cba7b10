/*
 * Lets the driver pick a boarding station and hands the chosen station back to the calling screen.
 * The station list is requested from PickSendCustomerTaskViewModel on start and again whenever the
 * search box changes. The adapter shows only station names, mapped in the same order as
 * viewModel.stationList, so a clicked row's position indexes straight into that list. initView
 * must run before initData and setupSearch, because both use the lateinit querytype and the load
 * calls also need tenantcode set first.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.R
import app.config.AppPreferences
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityChooseCustomerstationSearchBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel

class ChooseCustomerStationActivity :
    BaseDbVmActivity<ActivityChooseCustomerstationSearchBinding, PickSendCustomerTaskViewModel>(
        PickSendCustomerTaskViewModel::class.java
    ) {

    private val adapter by lazy {
        PickSendAdapter(R.layout.adapter_chooseitem, ArrayList())
    }

    private lateinit var querytype: String
    private lateinit var tenantcode: String
    private lateinit var departdate: String

    /**
     * The order matters: querytype is set in initView, tenantcode in initData, and both are used
     * by the first load and by every search callback.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_choose_customerstation_search)
        setTitleWithButtons("选择上车站", R.drawable.back_caret, 0)
        initView()
        initData()
        setupSearch()
    }

    private fun setupSearch() {
        findViewById<LazySearchEditText>(R.id.et_input).setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
                // Clearing the search box reloads the unfiltered list, passing the same empty
                // keyword as the first load.
                viewModel.loadStations(tenantcode, querytype, "", "", "")
            }

            override fun changeTo(data: String?) {
                viewModel.loadStations(tenantcode, querytype, "", "", data ?: "")
            }
        })
    }

    override fun setListenerAction(view: View?) {

    }

    private fun initData() {
        // tenantcode comes from the logged-in user's preferences, not from the intent.
        tenantcode = AppPreferences.getInstance().userInfo.maintenantcode
        viewModel.loadStations(tenantcode, querytype, "", "", "")
        viewModel.stationList.observe(this) {
            // Each emission replaces the whole adapter content with station names only; the
            // station objects stay in viewModel.stationList.
            adapter.setNewInstance(it.map { station -> station.stationname }.toMutableList())
        }
    }

    fun initView() {
        val intent = this.intent
        // toString() on a missing extra gives the text "null" rather than throwing, and that text
        // is then sent as the query type.
        querytype = intent.getStringExtra("querytype").toString()
        departdate = intent.getStringExtra("departdate").toString()
        dataBinding.data = viewModel
        dataBinding.resultList.run {
            adapter = this@ChooseCustomerStationActivity.adapter
            emptyView = dataBinding.emptyView
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent1 = Intent()
            // The position is valid for stationList because the adapter rows were mapped
            // one-to-one from it. The result is returned under the key "data".
            intent1.putExtra("data", viewModel.stationList.value?.get(position))
            setResult(RESULT_OK, intent1)
            finish()
        }
    }
}
