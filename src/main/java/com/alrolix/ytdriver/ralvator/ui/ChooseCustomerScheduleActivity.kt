/*
 * Lets the user pick a schedule for a date and an optional route, with a search box that filters
 * by keyword. initView reads the tenant code from stored user info and the date and route from the
 * intent. initData then asks the view model for schedules and lists each one's vehicleInfo text.
 * Tapping a row returns the schedule at that position as the "data" extra with RESULT_OK.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityChooseCustomerscheduleSearchBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel

import app.config.AppPreferences

class ChooseCustomerScheduleActivity :BaseDbVmActivity<ActivityChooseCustomerscheduleSearchBinding,PickSendCustomerTaskViewModel>(PickSendCustomerTaskViewModel::class.java){

    private var routecode: String = ""
    private lateinit var departdate:String
    private lateinit var tenantcode:String
    private val mAdapter by lazy { PickSendAdapter(R.layout.item_pick_send,ArrayList()) }
    /**
     * Each text change reloads schedules with the typed keyword as the last argument; clearing the
     * box reloads without a keyword.
     */
    private fun initSearch(){
      findViewById<LazySearchEditText>(R.id.et_input).setTextChangeCallBack(object :LazySearchEditText.TextChangeCallBack{

          override fun changeEmpty() {
              viewModel.loadSchedules(tenantcode,departdate,"",routecode,"")
          }

          override fun changeTo(text: String?) {
              viewModel.loadSchedules(tenantcode,departdate,"",routecode,text?:"")
          }
      })
    }
    
    private fun initData(){
        viewModel.run {
            loadSchedules(tenantcode,departdate,"",routecode,"")
            // Row strings are built in list order, so a row position matches the same index in
            // scheduleList, which the click handler reads.
            viewModel.scheduleList.observe(this@ChooseCustomerScheduleActivity){
                val  names = ArrayList<String>()
                it.forEach { schedule ->
                    names.add(schedule.vehicleInfo())
                }
                mAdapter.setNewInstance(names)
            }
        }

    }
    /**
     * initView must run first, because it sets the lateinit tenantcode and departdate that
     * initData and the search callbacks read.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_choose_customerschedule_search)
        setTitleWithButtons("选择班次",R.drawable.base_back2,0)
        initView()
        initData()
        initSearch()
    }
    fun initView(){
        val intent = intent
        tenantcode = AppPreferences.getInstance().userInfo.maintenantcode
        departdate = intent.getStringExtra(  "departdate").toString()
        routecode = intent.getStringExtra(  "routecode") ?: ""
        mDataBinding.run {
            data = viewModel
            recyclerView.adapter = mAdapter
            recyclerView.setEmptyView(divider)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            intent.putExtra("data", viewModel.scheduleList.value?.get(position))
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }
    override fun setListenerAction(v: View?) {

    }

}
