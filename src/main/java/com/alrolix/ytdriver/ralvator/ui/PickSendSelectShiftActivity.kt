/*
 * Lists shuttle schedules for the carrier organization and departure date passed in the intent,
 * and returns the tapped schedule to the caller. Every load, including each search change, sends
 * those two values plus the search text as keywords. Each response fills mList, and its observer
 * rebuilds the rows.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityPickSelectShiftBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.OrderShiftBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ta.TAApplication
import app.config.AppPreferences
import error.ErrorEvent

/**
 * 选择班次
 */
class PickSendSelectShiftActivity : BaseDbActivity<ActivityPickSelectShiftBinding>() {
    private val vm: BaseViewModel by lazy { BaseViewModel(TAApplication.getApplication()) }
    private var carrierorgcode = ""
    private var departdate = ""
    private var mList = MutableLiveData<List<OrderShiftBean>>()

    override fun initData2(bundle: Bundle?) {
        setContentView(R.layout.activity_pick_select_shift)
        setTitleWithButtons("选择班次", R.mipmap.refresh, View.VISIBLE)
        // Reads carrierorgcode and departdate before the first load, which sends them.
        readIntentArgs()
        initView()
        loadShifts("")
    }


    override fun initObserve() {
        mList.observe(this@PickSendSelectShiftActivity) {
            bindShiftItems(it)
        }
        vm.result.observe(this@PickSendSelectShiftActivity) { showErrorMessage(it) }
    }

    private fun readIntentArgs() {
        // The string template turns a missing extra into the text "null", which is then sent as
        // is.
        departdate = "${intent.getStringExtra("departdate")}"
        carrierorgcode = "${intent.getStringExtra("carrierorgcode")}"
    }

    private fun bindShiftItems(list: List<OrderShiftBean>) {
        val items = arrayListOf<String>()
        // Builds one row per shift as "schedulecode  departtime  routename", so row positions
        // match mList positions.
        list.forEach { items.add("${it.schedulecode}  ${it.departtime}  ${it.routename}") }
        mAdapter.setNewInstance(items)
    }

    private fun showErrorMessage(errorEvent: ErrorEvent) {
        MyApplication.showToastOnMainThread(errorEvent.message)
    }

    private val mAdapter: PickSendAdapter by lazy { PickSendAdapter(R.layout.item_list_pick_send, arrayListOf<String>()) }

    fun initView() {
        dataBinding.recyclerView.setAdapter(mAdapter)
        dataBinding.recyclerView.setEmptyView(dataBinding.divider)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onShiftItemClick(adapter, view, position)
        }
        // Clearing the search reloads with empty keywords; any other change reloads with the typed
        // text.
        dataBinding.searchView.setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() = loadShifts("")
            override fun changeTo(text: String?) = loadShifts(text)
        })
    }

    private fun loadShifts(text: String?) {
        val maps = HashMap<String, String>()
        maps["tenantcode"] = AppPreferences.getInstance().maintenantCode
        maps["carrierorgcode"] = carrierorgcode
        maps["departdate"] = departdate
        // A null text is sent as an empty string, the same as on the initial load.
        maps["keywords"] = text ?: ""
        vm.launch({
            vm.config.getShuttleScheduleList(vm.buildParams(maps))
        },mList)
    }

    private fun onShiftItemClick(quickAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
        val intent = Intent()
        // The tapped OrderShiftBean goes back under "data" with RESULT_OK. The index works because
        // the rows follow mList order.
        intent.putExtra("data", mList.value?.get(position))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun setListenerAction(view: View?) {
    }
}
