/*
 * Shows a searchable list of routes and returns the tapped one to the caller as a Route in the
 * "data" extra with RESULT_OK. The unit codes and scene code come from the launching intent and
 * are sent unchanged with every query. Each change in the search box reloads the list with the new
 * keywords. Routes are kept in mList in the same order as the strings handed to the adapter, so a
 * click position maps straight to its Route.
 */
package com.alrolix.ytdriver.ralvator.kt

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import api2.DispatchApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityCjpcdispatcherConditionByLineNameBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.bean.Route
import com.alrolix.ytdriver.ralvator.bean.RouteListResult
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel
import app.config.AppPreferences
import java.util.ArrayList

/**
 * 路线名称选择
 */
class CJPCDispatcherConditionByLineNameActivity : BaseDbVmActivity<ActivityCjpcdispatcherConditionByLineNameBinding, PickSendCustomerTaskViewModel>(
    PickSendCustomerTaskViewModel::class.java
) {

    /**
     * Unit codes from the caller, empty when the extra is missing. The condition screen sends only
     * this extra, so scenecode stays "" when launched from there.
     */
    private var orgcodes: String = ""

    /**
     * Holds Route objects in the adapter's display order. getRouteList returns this same instance,
     * not a copy.
     */
    private val mList: MutableList<Route> = ArrayList()

    private var scenecode: String = ""

    /**
     * Current search text, reset to "" when the box is cleared. Each load sends the value set
     * last.
     */
    private var keywords:String = ""

    fun getRouteList(): MutableList<Route> {
        return mList
    }

    override fun initData2( savedInstanceState: Bundle?) {
        setTitleWithButtons("选择线路", R.drawable.selector_btn_back, 0)
        setContentView(R.layout.activity_cjpcdispatcher_condition_by_line_name)
        initView()
    }

    private val pickAdapter: PickSendAdapter by lazy {
        PickSendAdapter(R.layout.listitem_item, ArrayList())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initView() {
        orgcodes = intent.getStringExtra("orgcodes") ?: ""
        scenecode = intent.getStringExtra("scenecode") ?: ""
        dataBinding.searchEditText.setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            // Only the cleared-box path shows a progress dialog. Both paths reload with the new
            // keywords.
            override fun changeEmpty() {
                keywords = ""
                showProgressDialog()
                loadRoutes()
            }

            override fun changeTo(text: String?) {
                keywords = text ?: ""
                loadRoutes()
            }

        })

        dataBinding.lineRecycler.adapter = pickAdapter
        dataBinding.lineRecycler.setEmptyView(dataBinding.divider)
        // Indexing mList by position is valid only because the adapter's strings were built from
        // mList in the same order.
        pickAdapter.setOnItemClickListener { _,_,position ->
            val intent = Intent().apply {
                putExtra("data", mList[position])
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        showProgressDialog()
        loadRoutes()
    }

    override fun setListenerAction(view: View?) {
    }

    private fun loadRoutes(){
        // The tenant code from preferences is sent with orgcodes, keywords and scenecode on every
        // query.
        val maintenantcode = AppPreferences.getInstance().maintenantCode
        DispatchApi().getOrderFilterRouteList(maintenantcode,orgcodes,keywords,scenecode,
            object : ResultHandler<RouteListResult?>() {
                override fun handleSuccessMessage(result: RouteListResult?) {
                    dismissProgressDialog()
                    // A null result keeps the previous list on screen. Otherwise the list is
                    // replaced, not merged, and each Route is shown through vehicleInfo.
                    if (result != null) {
                        mList.clear()
                        mList.addAll(result.routelist)
                        val newList = mutableListOf<String>()
                        for (route in mList) {
                            newList.add(route.vehicleInfo())
                        }
                        pickAdapter.setNewInstance(newList)
                    }
                }

                // A failure leaves the current list untouched and shows the message as a toast.
                override fun handleFailMessage(message: String?) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(message)
                }
            })
    }
}
