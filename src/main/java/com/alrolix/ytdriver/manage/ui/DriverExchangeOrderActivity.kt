/*
 * Presents a driver's own exchange-order requests as three ViewPager2 tabs (submit, pending,
 * records), each a DriverExchangeOrderFragment built with the tenant, schedule and departure date
 * from the launching intent. Tab changes, onResume and the fragments' refresh callback all go
 * through refreshByTag, which picks the DriverApi requests for the selected tab. Responses come
 * back through LogLoadCallback and the schedule handler, which push lists into the fragments
 * cached by position. The pending request also rewrites the second tab title with a count.
 * statusList and filter are shared with the conditions screen opened from the right title button,
 * whose result replaces statusList and triggers a reload.
 */
package com.alrolix.ytdriver.manage.ui

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.manage.bean.ExchangeOrderLogBean
import com.alrolix.ytdriver.manage.bean.ExchangeOrderScheduleBean
import com.alrolix.ytdriver.manage.fragment.DriverExchangeOrderFragment
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.activity_driver_exchange_order.*

import app.service.DriverApi

/**
 * 司机本人换单列表
 */
class DriverExchangeOrderActivity : BaseTranslucentActivity(), DriverExchangeOrderFragment.RefreshCallback{
    private val driverServer by lazy {
        DriverApi()
    }
    private var tenantcode: String? = ""
    private var schedulecode: String? = ""
    private var origindepartdate: String? = ""
    /**
     * Mutable because LogLoadCallback rewrites index 1 with a pending count; TabLayoutMediator
     * reads titles by index, so the order must match fragment positions.
     */
    private val tabs = arrayOf("提交申请", "待审核", "申请记录")
    /**
     * Filled by createFragment, so a page that has not been created yet has no entry.
     */
    private var fragments = SparseArray<DriverExchangeOrderFragment>()
    private var stateAdapter: FragmentStateAdapter?=null

    /**
     * Status codes sent with every log request; starts as "0" and "3", the same defaults the
     * conditions screen restores, and is replaced by that screen's result.
     */
    private var statusList:MutableList<String> = mutableListOf("0", "3")
    /**
     * Taken from log responses and passed to the conditions screen, which builds its status
     * options from it.
     */
    private var filter: ExchangeOrderLogBean.Filter? = null

    override fun initData2(b: Bundle?) {
        setContentView(R.layout.activity_driver_exchange_order)
        setTitleWithButtons("换单", R.drawable.ic_back, R.drawable.ic_filter)
        readIntentExtras()
        initView()

    }

    private fun readIntentExtras(){
        tenantcode=intent.getStringExtra("tenantcode")
        schedulecode=intent.getStringExtra("schedulecode")
        origindepartdate=intent.getStringExtra("origindepartdate")
    }

    private fun setupViewPager() {
        if (stateAdapter != null) {
            stateAdapter?.notifyDataSetChanged()
            return
        }
        stateAdapter = object : FragmentStateAdapter(mContext) {
            override fun getItemCount(): Int {
                return tabs.size
            }
            override fun createFragment(position: Int): Fragment {
                val fragment = DriverExchangeOrderFragment.newInstance(
                    tabs[position],tenantcode,schedulecode,origindepartdate
                )
                if (fragments == null) {
                    fragments = SparseArray()
                }
                fragments.put(position, fragment)
                // Registering the activity lets the fragment call onRefresh, which reloads
                // whichever tab is currently selected.
                fragment.setCallBack(this@DriverExchangeOrderActivity)
                return fragment
            }
        }
        viewPager.adapter = stateAdapter
        // Three tabs give a limit of 2, so every page is created and cached in fragments.
        viewPager.offscreenPageLimit = (tabs.size-1)//预加载全部
    }

    private var tagPosition = 0
    /**
     * Tab 0 loads schedules plus the pending count, tab 1 the pending list, and tab 2 the records
     * (empty audit) plus the pending count so the title stays current; the filter button appears
     * only on the records tab.
     */
    private fun refreshByTag() {
        when (tagPosition) {
            0 -> {
                loadSchedules()
                loadLogs("1")
                btn_right.visibility=View.INVISIBLE
            }
            1 -> {
                loadLogs("1")
                btn_right.visibility= View.INVISIBLE
            }
            2 -> {
                loadLogs("")
                loadLogs("1")
                btn_right.visibility= View.VISIBLE
            }
        }
    }

    /**
     * Writes into the fragment of the tab selected when the response arrives, not the one that
     * sent the request, so a late response after a tab switch lands on the new tab.
     */
    private fun showLogs(logs: List<ExchangeOrderLogBean.LogList>) {
        val fragment: Fragment = fragments[tagPosition]
        if (fragment is DriverExchangeOrderFragment) {
            fragment.showRecords(logs.toMutableList())
        }
    }
    private fun showSchedules(sc: List<ExchangeOrderScheduleBean.OrderScheduleBean>) {
        val fragment: Fragment = fragments[0]
        if (fragment is DriverExchangeOrderFragment) {
            fragment.showSchedules(sc.toMutableList())
        }
    }

    private fun initView() {
        setupViewPager()
        // Auto-refresh is true, so each notifyDataSetChanged on the adapter rebuilds the tab
        // labels from tabs.
        TabLayoutMediator(tabLayout,viewPager,true) { tab, i ->
            tab.text = tabs[i]
        }.attach()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tagPosition = position
                refreshByTag()
            }
        })
        loadSchedules()
    }

    /**
     * Every request sends the current statusList and a fixed list holding "0"; audit selects
     * pending ("1") or records ("").
     */
    private fun loadLogs(audit:String) {
        driverServer.getExchangeOrderLog(
            tenantcode,
            schedulecode,
            audit,//1待审核
            origindepartdate,
            statusList,
            listOf("0"),LogLoadCallback(audit,this))
    }
    /**
     * Keeps the requested audit so one handler class serves both the pending-count and record
     * requests, reaching the activity only through the passed reference.
     */
    private class LogLoadCallback(val audit:String, val activity: DriverExchangeOrderActivity):ResultHandler<ExchangeOrderLogBean>(){
        override fun handleSuccessMessage(t: ExchangeOrderLogBean) {
            if (t.loglist != null) {
                // && binds tighter than ||, so on tab 1 any response is shown, while on tab 2 the
                // audit check must also pass.
                if (activity.tagPosition == 1
                    ||activity.tagPosition == 2
                    && "1"!==audit) //不等于待审核
                   activity.showLogs(t.loglist)
                if ("1"==audit) {
                    // For example, 3 pending rows make the title "待审核(3)", while an empty list
                    // restores the plain title.
                    activity.tabs[1]=if(t.loglist.size == 0) "待审核" else "待审核("+t.loglist.size+")"
                    activity.stateAdapter!!.notifyDataSetChanged()
                }
            }else  {
                if ("1"==audit) {
                    activity.tabs[1]="待审核"
                    activity.stateAdapter!!.notifyDataSetChanged()
                }
                if (activity.tagPosition == 1
                    ||activity.tagPosition == 2
                    && "1" !== audit) //不等于待审核
                    activity.showLogs(mutableListOf<ExchangeOrderLogBean.LogList>())
            }
            if("1"!==audit){
                activity.filter=t.filter
            }
        }
        override fun handleFailMessage(err: String?) {
            MyApplication.showToastOnMainThread(err)
            // On failure the current tab is cleared instead of keeping stale rows, except that a
            // failed pending-count request leaves the record tab's list alone.
            if (activity.tagPosition != 2 || "1" != audit)
                activity.showLogs(mutableListOf<ExchangeOrderLogBean.LogList>())
        }
    }
    private fun loadSchedules() {
        driverServer.getExchangeOrderSchedule(
            tenantcode,
            schedulecode,
            origindepartdate,
            object : ResultHandler<ExchangeOrderScheduleBean>() {
                override fun handleSuccessMessage(t: ExchangeOrderScheduleBean?) {
                    if(t!=null){
                        // A null response, a null list and an empty list all give the fragment an
                        // empty list.
                        showSchedules(if(t.schedulelist==null || t.schedulelist.size == 0 ) mutableListOf() else t.schedulelist)
                    }else{
                        showSchedules(mutableListOf())
                    }
                }

                override fun handleFailMessage(err: String?) {
                    MyApplication.showToastOnMainThread(err)
                    showSchedules(mutableListOf())
                }
            })
    }

    override fun onRefresh() {
        refreshByTag()
    }

    override fun onRightClick(right: TextView) {
        val intent = Intent(mContext, DriverExchangeOrderConditionsActivity::class.java)
        intent.putExtra("filter",filter)
        // Both the default from mutableListOf and a list returned by getStringArrayListExtra are
        // ArrayList instances, which this cast needs.
        intent.putExtra("statuslist", statusList as ArrayList<String>)
        startIntentForResult(intent) { it ->
            statusList= it.getStringArrayListExtra("statuslist") as MutableList<String>
            refreshByTag()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshByTag()
    }

    override fun setListenerAction(view: View) {

    }
}
