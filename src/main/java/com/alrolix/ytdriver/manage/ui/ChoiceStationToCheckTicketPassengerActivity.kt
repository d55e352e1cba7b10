/*
 * Shows a bottom list of stations for a schedule and returns the one the user taps. initData2 sets
 * the layout, then initView reads the schedule, depart date and check-in code extras and binds the
 * adapter in TO_RECEIVE_SALES mode, and then initData requests the stations with
 * getSellCheckStationByTenant. The order matters because the request uses the fields that initView
 * fills. A tap returns RESULT_OK with the station under "bean", while tv_dismiss finishes with no
 * result set.
 */
package com.alrolix.ytdriver.manage.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.databinding.ActivityBottomChoiceStationBinding
import com.alrolix.ytdriver.manage.adapter.BottomChoiceStationAdapter
import com.alrolix.ytdriver.manage.bean.SellchckstationGetResult
import com.alrolix.ytdriver.manage.bean.StationlistBean
import app.service.DriverApi

class ChoiceStationToCheckTicketPassengerActivity:BaseDbActivity<ActivityBottomChoiceStationBinding>() {

    private var schedulecode=""

    private var origindepartdate=""

    private var checkincode=""

    /**
     * The backing list shown by mAdapter. Results are appended to it and the click handler indexes
     * it by position, so its order must match the rows on screen.
     */
    var mStationlist= mutableListOf<StationlistBean>()

    val mAdapter by lazy { BottomChoiceStationAdapter() }

    private fun initData() {
        showProgressDialog()
        val driverApi = DriverApi()
        driverApi.getSellCheckStationByTenant(
            schedulecode,
            origindepartdate,
            checkincode,
            object : ResultHandler<SellchckstationGetResult>() {
                override fun handleSuccessMessage(sellchckstationGetResult: SellchckstationGetResult?) {
                    dismissProgressDialog()
                    if (sellchckstationGetResult != null) {
                        // Stations are appended and the adapter refreshed; a null result leaves
                        // the list as it is, with no empty view.
                        mStationlist.addAll(sellchckstationGetResult.stationlist)
                        mAdapter.notifyDataSetChanged()
                    }
                }

                override fun handleFailMessage(msg: String?) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(msg)
                    // On failure an empty view layout replaces the blank list.
                    mAdapter.setEmptyView(R.layout.empty_location_btn)
                }
            })
    }

    private fun initView() {
        //初始化 数据
        schedulecode=intent.getStringExtra("schedulecode").toString()
        origindepartdate=intent.getStringExtra("origindepartdate").toString()
        checkincode=intent.getStringExtra("checkincode").toString()

        setFitsStatusBar(false)
        setBackgroundColorRes(R.color.white)

        mAdapter.setItemTypeIdentification(BottomChoiceStationAdapter.TO_RECEIVE_SALES)
        mAdapter.setNewInstance(mStationlist)
        dataBinding.recyclerView.adapter=mAdapter
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val intent = Intent()
            // The station is looked up in mStationlist by the clicked position and returned under
            // "bean".
            intent.putExtra("bean",mStationlist[i])
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_bottom_choice_station)
        initView()
        initData()
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.tv_dismiss -> finish()
            else -> {}
        }
    }
}
