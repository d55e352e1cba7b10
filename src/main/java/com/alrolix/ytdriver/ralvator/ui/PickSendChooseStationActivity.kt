/*
 * Lets the user pick a shuttle station and sends the pick back to the caller. Each search calls
 * getShuttleVehicleStations with a name filter. The handler fills mList with the returned stations
 * and fills the adapter with their names in the same order. A tap looks up the station at the same
 * index in mList and returns it with RESULT_OK.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import api2.DispatchApi
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityPickSendChooseStationBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleStation

class PickSendChooseStationActivity : BaseDbActivity<ActivityPickSendChooseStationBinding>() {

    private val mAdapter      by lazy { PickSendAdapter(R.layout.item_std_txt_info, mutableListOf<String>()) }

    /**
     * Keeps the station objects behind the visible rows. It only changes inside searchStations,
     * and its order always matches the adapter's names.
     */
    var mList: MutableList<ShuttleVehicleStation> = mutableListOf()
        private set
    /**
     * Created on the first search, which initData starts with an empty filter.
     */
    private val ralvatorServer by lazy { DispatchApi() }

    override fun initData2(bundle: Bundle?) {

        setContentView(R.layout.activity_pick_send_choose_station)
        setTitleWithButtons("\u9009\u62e9\u63a5\u9a73\u9a7f\u7ad9", R.drawable.ic_back , 0)
        initView()
        initData()
        initSearchListener()
    }

    fun initView() {
        dataBinding.data = viewModel
        dataBinding.recyclerView.adapter = mAdapter
        dataBinding.recyclerView.setEmptyView(dataBinding.divider)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val resultIntent = Intent().apply {
                putExtra("data", mList[position])
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

    }

    private fun initData() {
       // An empty name asks for all stations, not a filtered subset.
       searchStations("")
    }

    private fun searchStations(stationName: String) {
        ralvatorServer.getShuttleVehicleStations(stationName, object :ResultHandler<List<ShuttleVehicleStation>>(){
            override fun handleSuccessMessage(result: List<ShuttleVehicleStation>?) {
               // A null or empty result clears the stations and names, so a search with no matches
               // shows an empty list.
                mList.clear()
                if (!result.isNullOrEmpty()) mList.addAll(result)
                // Every returned station needs a shuttlestationname. Names keep mList's order, so
                // row n stands for mList[n].
                mAdapter.setNewInstance(mList.map { it.shuttlestationname!! }.toMutableList())

            }

            // On failure, mList and the rows keep the results of the previous search.
            override fun handleFailMessage(message: String?) {

            }
        })
    }

    private fun initSearchListener() {
        // 设置搜索框监听
        findViewById<LazySearchEditText>(R.id.et_input).setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
              searchStations("")
            }

            override fun changeTo(text: String?) {
               // A null text is sent as an empty name, which gives the same full list as
               // changeEmpty.
               searchStations(text ?: "")
            }
        })
    }

    override fun setListenerAction(view: View) {
    }
}
