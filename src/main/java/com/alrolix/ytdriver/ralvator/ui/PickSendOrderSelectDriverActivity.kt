/*
 * Lets the user pick a driver for an organization passed in by the caller, and returns the choice
 * as the activity result. initData2 reads the extras, builds the list and runs a first load. Each
 * load sends tenant code, organization code, datatype and the current keyword through the view
 * model, whose result lands in mList, and initObserve pushes that into the adapter. With datatype
 * "1" every text change reloads and the filter area and confirm button are hidden. Otherwise a
 * search runs only when confirm is pressed with valid text.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.SoftInputHelper
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityPickOrderSelectDriverBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendDriverAdapter
import com.alrolix.ytdriver.ralvator.bean.DriverOrderBean
import com.alrolix.ytdriver.ralvator.kt.bean.Orglist
import com.ta.TAApplication

import app.config.AppPreferences

/**
 * @ClassName PickSendOrderSelectDriverActivity
 * 选择司机
 */
class PickSendOrderSelectDriverActivity :
    BaseDbActivity<ActivityPickOrderSelectDriverBinding>() {

    private val mAdapter: PickSendDriverAdapter by lazy { PickSendDriverAdapter() }
    private val vm: BaseViewModel by lazy {
        BaseViewModel(TAApplication.getApplication())
    }
    /**
     * Sent as "keywords"; it stays between loads, so both the text-change and confirm paths write
     * it before loading.
     */
    private var keyword: String = ""

    // 数据类型，为 "1" 时输入即搜索
    private var datatype: String = ""
    /**
     * Empty placeholder until readIntentExtras runs; every load reads its orgcode.
     */
    private var orgdata: Orglist= Orglist("", "", "")

    /**
     * 读取Intent参数
     */
    private fun readIntentExtras() {
        // If the extra is missing, toString turns null into the text "null", which is not "1", so
        // the screen uses confirm-button mode.
        datatype = intent.getStringExtra("datatype").toString()
        // Falls back to an all-empty organization when absent, so the title and the carrier code
        // sent are both empty.
        orgdata = intent.getParcelableExtra<Orglist>("orgdata") ?: Orglist("", "", "")
        this.getDataBinding().titleText.text = orgdata.orgname
    }

    /**
     * Target that loadDrivers hands to vm.launch; initObserve renders each value it receives.
     */
    private val mList = MutableLiveData<List<DriverOrderBean>>()

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_pick_order_select_driver)
        setTitleWithButtons("选择驾驶员", 2131230826, 0)
        // Extras must be read before initView and loadDrivers, since both depend on datatype and
        // orgdata.
        readIntentExtras()
        initView()
        loadDrivers()
    }
    override fun onResume() {
        super.onResume()
        // Hides a keyboard still open when the screen comes back to the front.
        if (SoftInputHelper.isSoftInputActive(mContext)) {
            SoftInputHelper.hideSoftInput(mContext)
        }
    }

    override fun initObserve() {

        mList.observe(this) {
            if (it != null) {
                mAdapter.setNewInstance(it.toMutableList())
            } else {
                mAdapter.setNewInstance(ArrayList())
            }
            mAdapter.notifyDataSetChanged()
        }

    }

    private fun initView() {

        if("1" == datatype){
            this.getDataBinding().filterLayout.visibility = View.GONE
            this.getDataBinding().confirmButton.visibility = View.GONE
            this.getDataBinding().searchEditText.setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
                override fun changeTo(newText: String) {
                    this@PickSendOrderSelectDriverActivity.keyword = newText
                    this@PickSendOrderSelectDriverActivity.loadDrivers()
                }
                override fun changeEmpty() {
                    this@PickSendOrderSelectDriverActivity.keyword = ""
                    this@PickSendOrderSelectDriverActivity.loadDrivers()
                }

            })
        } else {
            this.getDataBinding().filterLayout.visibility = View.VISIBLE
            this.getDataBinding().confirmButton.visibility = View.VISIBLE
        }

        val llm = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        getDataBinding().driverList.layoutManager = llm
        getDataBinding().driverList.adapter = mAdapter
        getDataBinding().driverList.setEmptyView(getDataBinding().footerView)
        // Returns the tapped driver together with the organization it was listed under, then
        // closes.
        mAdapter.setOnItemClickListener { adapter, view, position ->

            val driver = adapter.data[position] as DriverOrderBean
            val intent = Intent()
            intent.putExtra("data", driver)
            intent.putExtra("orgdata", orgdata)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    //网络加载数据
    private fun loadDrivers() {
        val paramMap: MutableMap<String, String> = HashMap()
        val projectCode = AppPreferences.getInstance().maintenantCode
        paramMap["tenantcode"] = projectCode
        paramMap["carrierorgcode"] = orgdata.orgcode

        paramMap["datatype"] = datatype
        paramMap["keywords"] = keyword

        // The first lambda makes the request through the view model's service, and its result is
        // delivered into mList.
        vm.launch(
            {
                val service = vm.config

                service.getShuttleDriverList(vm.buildParams(paramMap))
            },
            mList
        )
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.confirm_button -> {
                this.keyword = getDataBinding().searchEditText.text.toString()
                // Only valid text starts a load and hides the keyboard; otherwise a prompt asks
                // for input and the current list stays.
                if (StringUtils.isValid(this.keyword)) {
                    loadDrivers()
                    if (SoftInputHelper.isSoftInputActive(mContext)) {
                        SoftInputHelper.hideSoftInput(mContext)
                    }
                } else {
                    MyApplication.showToastOnMainThread("请输入搜索内容")
                }

            }
        }
    }


}
