/*
 * Shows a searchable list of organizations fetched from the server and acts on the one the user
 * taps. Intent extras set the organization type, which goes into every list request, and search
 * text re-runs the request as the keywords filter. Each response fills mList, and its observer
 * turns the list into "code  name" rows. For type "3" a tap sends an assignment request, and the
 * activity closes once that result arrives; for other types the tapped Orglist is returned to the
 * caller.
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
import com.alrolix.ytdriver.app.util.SoftInputHelper
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityPicksendOrganChooseBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.Orglist
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ta.TAApplication
import app.config.AppPreferences
import error.ErrorEvent

/**
 * 机构列表
 */
class PickSendOrganChooseActivity : BaseDbActivity<ActivityPicksendOrganChooseBinding>() {
    private val vm: BaseViewModel by lazy { BaseViewModel(TAApplication.getApplication()) }
    private var orgtype = ""							// 1：需求机构 2：承运机构 3：指派承运机构
    private var ordercodes = ""							// 订单号
    private var departdate = ""							// 出发日期
    private var takeputflag = ""						// 取送类型

    // 指派承运机构结果
    private val mAssignShuttleOrder = MutableLiveData<String>()

    override fun initData2(bundle: Bundle?) {
        setContentView(R.layout.activity_picksend_organ_choose)
        setTitleWithButtons(null, R.mipmap.refresh, View.VISIBLE)
        // Must run before refreshData, since the list request reads orgtype.
        readIntentArgs()
        initView()
        // Loads the unfiltered list on open, because null keywords are sent as an empty string.
        refreshData(null)
        initSearch()
    }

    private fun readIntentArgs() {
        // The string template turns a missing extra into the text "null", which matches no branch
        // below, so no title is set and "null" is sent as orgtype.
        orgtype = "${intent.getStringExtra("orgtype")}"
        when (orgtype) {
            "1" -> title = "选择需求机构"
            "2" -> title = "选择承运机构"
            "3" -> {
                title = "指派承运机构"
                // These three order fields are read only for type "3". Otherwise they stay empty,
                // which is harmless because assignShuttleOrder is reached only from type-3 clicks.
                ordercodes = "${intent.getStringExtra("ordercodes")}"
                departdate = "${intent.getStringExtra("departdate")}"
                takeputflag = "${intent.getStringExtra("takeputflag")}"
            }
        }
        dataBinding.searchView.hint = "请输入机构名称搜索"
    }

    private fun initSearch() {
        // Clearing the box reloads the full list; any other change reloads with the typed text as
        // keywords.
        dataBinding.searchView.setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() = refreshData(null)
            override fun changeTo(text: String?) = refreshData(text)
        })
    }

    private fun refreshData(text: String?) {
        val maps = HashMap<String, String>()
        maps["tenantcode"] = AppPreferences.getInstance().maintenantCode
        maps["orgtype"] = orgtype
        maps["keywords"] = text ?: ""
         // mList is passed as the second argument, and its observer in initObserve redraws the
         // rows from whatever list it holds.
         vm.launch({
             vm.config.getOrderOrgList(vm.buildParams(maps))
         },mList)
    }


    private val mAdapter: PickSendAdapter by lazy { PickSendAdapter(R.layout.item_list_pick_send, arrayListOf<String>()) }

    fun initView() {
        dataBinding.recyclerView.setAdapter(mAdapter)
        dataBinding.recyclerView.setEmptyView(dataBinding.emptyView)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onOrgItemClick(adapter,view,position)
        }
        // Errors reported through vm.result are shown as toasts.
        vm.result.observe(this) { showErrorMessage(it) }

    }

    private fun onOrgItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if ("3" == orgtype) {
            // The position indexes mList directly because the rows are built from it, one per
            // item, in the same order.
            val data = mList.value?.get(position)
            data?.let { assignShuttleOrder(it.orgcode) }
        } else {
            val intent = Intent()
            // Other types hand back the whole tapped Orglist under "data" with RESULT_OK and then
            // close.
            intent.putExtra("data", mList.value?.get(position))
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun showErrorMessage(errorEvent: ErrorEvent) {
        MyApplication.showToastOnMainThread(errorEvent.message)
    }

    override fun onPause() {
        super.onPause()
        // Hide the soft keyboard so it is not left showing while the screen is paused.
        if (SoftInputHelper.isSoftInputActive(mContext)) {
            SoftInputHelper.hideSoftInput(mContext)
        }
    }

    private var mList = MutableLiveData<List<Orglist>>()
    override fun initObserve() {
        // Each Orglist becomes one row "orgcode  orgname" with two spaces between them. For
        // example, code A01 with name Depot gives "A01  Depot". A null list clears all rows.
        mList.observe(this){
            if (it!=null){
                val arrayList = arrayListOf<String>()
                it.forEach {
                    arrayList.add("${it.orgcode}  ${it.orgname}")
                }
                mAdapter.setNewInstance(arrayList)
            }else{
                mAdapter.setNewInstance(arrayListOf<String>())
            }
        }
        // The assignment result string is shown as a toast. The activity then closes with
        // RESULT_OK and an empty Intent, so the caller gets no data back.
        mAssignShuttleOrder.observe(this) {
            showToastDelayed(it)
            setResult(Activity.RESULT_OK, Intent())
            finish()

        }
    }

    override fun setListenerAction(v: View?) {
    }

    /**
     * Sends the order codes, date and pick/send type read from the intent, together with the
     * tapped carrier's code.
     */
    private fun assignShuttleOrder(carrierorgcode: String) {
        val maps = HashMap<String, String>()
        maps["tenantcode"] = AppPreferences.getInstance().maintenantCode
        maps["ordercodes"] = ordercodes
        maps["carrierorgcode"] = carrierorgcode
        maps["departdate"] = departdate
        maps["takeputflag"] = takeputflag
        vm.launch({
            vm.config.assignShuttleOrder(vm.buildParams(maps))
        },mAssignShuttleOrder)
    }
}
