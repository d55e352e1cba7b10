/*
 * Shows a bottom list of stations for a schedule and tenant and returns the one the user taps.
 * initData2 sets the layout, then initView fills schedulecode, origindepartdate, checkincode and
 * tenantcode and binds the adapter in HAS_BEEN_SOLD mode, and then initData calls
 * getSellCheckStation. The request depends on the fields that initView sets. A tap returns
 * RESULT_OK with the chosen station under "bean", while tv_dismiss closes with no result.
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
import app.config.AppPreferences
import app.service.DriverApi

class ChoiceStationToPickUpPassengerActivity:BaseDbActivity<ActivityBottomChoiceStationBinding>() {

    private var schedulecode=""

    private var origindepartdate=""

    private var checkincode=""

    /**
     * Tenant sent with the request. It comes from the intent when given, otherwise from the
     * logged-in user's maintenantcode.
     */
    private var tenantcode =""

    /**
     * The list bound to mAdapter. Fetched stations are appended to it and clicks index it by
     * position.
     */
    var mStationlist= mutableListOf<StationlistBean>()

    val mAdapter by lazy { BottomChoiceStationAdapter() }

    private fun initData() {
        showProgressDialog()
        val driverApi = DriverApi()
        driverApi.getSellCheckStation(schedulecode, origindepartdate,checkincode,tenantcode,object : ResultHandler<SellchckstationGetResult>() {
                override fun handleSuccessMessage(sellchckstationGetResult: SellchckstationGetResult?) {
                    dismissProgressDialog()
                    if (sellchckstationGetResult != null) {
                        // A non-null result appends its stations and refreshes the list; a null
                        // result changes nothing and sets no empty view.
                        mStationlist.addAll(sellchckstationGetResult.stationlist)
                        mAdapter.notifyDataSetChanged()
                    }
                }

                override fun handleFailMessage(msg: String?) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(msg)
                    // The failure message is toasted and an empty view layout shown in place of
                    // the list.
                    mAdapter.setEmptyView(R.layout.empty_location_btn)
                }
            })
    }

    private fun initView() {
        //初始化 数据
        schedulecode=intent.getStringExtra("schedulecode").toString()
        origindepartdate=intent.getStringExtra("origindepartdate").toString()
        checkincode=intent.getStringExtra("checkincode").toString()
        // hasExtra decides the source, so an intent that carries the key with a null value yields
        // the text "null" rather than the stored tenant.
        if (intent.hasExtra("tenantcode")) tenantcode=intent.getStringExtra("tenantcode").toString()
        else tenantcode = AppPreferences.getInstance().userInfo.maintenantcode
        setFitsStatusBar(false)
        setBackgroundColorRes(R.color.white)

        mAdapter.setItemTypeIdentification(BottomChoiceStationAdapter.HAS_BEEN_SOLD)
        mAdapter.setNewInstance(mStationlist)
        dataBinding.recyclerView.adapter=mAdapter
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val intent = Intent()
            // Returns the station at the tapped position and closes the screen.
            intent.putExtra("bean",mStationlist[i])
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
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
