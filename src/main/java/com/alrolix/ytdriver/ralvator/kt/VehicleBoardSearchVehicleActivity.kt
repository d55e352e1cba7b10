/*
 * Lets the user search vehicles of the tenant and organization passed in the Intent and returns
 * the tapped vehicle. initData2 reads the extras, then initView creates the adapter, then
 * bindListeners attaches to it; that order matters because the click listener is set through a
 * null-safe call and would be skipped silently if the adapter were not yet created. onResume and
 * text changes call queryVehicles, whose success path replaces mList and shows one text row per
 * vehicle, while failures or empty results clear both.
 */
package com.alrolix.ytdriver.ralvator.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty
import com.alrolix.ytdriver.ralvator.kt.adapter.QueryResultAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.VehicleCondition
import com.alrolix.ytdriver.ralvator.kt.bean.VehicleConditionBean
import ralvator.dayschedule.DayScheduleApi

/**
 * 车辆排班-搜索车辆
 */
class VehicleBoardSearchVehicleActivity : BaseTranslucentActivity() {

    /**
     * Null until initView runs.
     */
    private var mAdapter: QueryResultAdapter? = null
    /**
     * Beans behind the displayed rows, in the same order, so a clicked row index maps straight
     * into this list.
     */
    private var mList = arrayListOf<VehicleConditionBean>()
    private var tenantCode: String? = null
    private var orgCode: String? = null


    override fun initData2(args: Bundle?) {
        setContentView(R.layout.activity_search_schedule)
        setTitleWithButtons("搜索车辆", R.drawable.left_back, 0)
        initData()
        initView()
        bindListeners()
    }

    private fun initData() {
        tenantCode = intent.getStringExtra("tenantCode")
        orgCode = intent.getStringExtra("orgCode")
    }

    /**
     * 查询车辆信息
     */
    private fun queryVehicles(tenantCode: String?, orgCode: String?, vehicleno: String?) {
        DayScheduleApi.getVehicleCondition(
            tenantCode, orgCode, vehicleno,
            object : ResultHandler<VehicleCondition>() {
                override fun handleSuccessMessage(result: VehicleCondition?) {
                    if (result != null && result.vehiclelist.isNotEmpty()) {
                        updateList(result.vehiclelist)
                    } else {
                        clearList()
                    }
                }


                override fun handleFailMessage(desc: String?) {
                    // Failure clears the rows without showing any message.
                    clearList()
                }
            })
    }

    private fun bindListeners() {
        mAdapter?.setOnItemClickListener {
            // The bounds check ignores a click whose index no longer exists after the list was
            // cleared or replaced.
            if (mList.size > it) {
                val bean = mList[it]
                val intent = Intent()
                // The cast selects the putExtra overload for Parcelable, so the caller reads the
                // bean back as a parcel.
                intent.putExtra("data", bean as Parcelable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        val lazySearchEditText = findViewById<LazySearchEditText>(R.id.et_input)
        lazySearchEditText.setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
                queryVehicles(tenantCode, orgCode, null)
            }

            override fun changeTo(string: String?) {
                queryVehicles(tenantCode, orgCode, string)
            }
        })

    }

    private fun clearList() {
        mList.clear()
        if (mAdapter != null) {
            mAdapter!!.setList(ArrayList())
        }
    }

    private fun updateList(list: List<VehicleConditionBean>) {
        // The cast requires the result list to be an ArrayList at runtime; mList then refers to
        // that same list object.
        mList = list as ArrayList<VehicleConditionBean>
        var rowTexts = arrayListOf<String>()
        for (orderBean in mList) {
            // Each row joins plate and organization with two spaces, e.g. vehicleno "A123" and
            // orgname "East" give "A123  East".
            rowTexts.add(orderBean.vehicleno + "  " + orderBean.orgname)
        }
        if (mAdapter != null) {
            mAdapter!!.setList(rowTexts)
        }
    }


    fun initView() {
        findViewById<LazySearchEditText>(R.id.et_input).setHint("请输入车牌号")
        //车辆列表信息适配器
        mAdapter = QueryResultAdapter(mContext)
        findViewById<RecyclerViewWithEmpty>(R.id.rv_input_check).setAdapter(mAdapter)
        findViewById<RecyclerViewWithEmpty>(R.id.rv_input_check).setEmptyView(findViewById(R.id.v_empty))

    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the unfiltered list, ignoring any text in the search box.
        queryVehicles(tenantCode, orgCode, null)
    }

    /**
     * No click actions are routed here; row selection is handled by the adapter listener.
     */
    override fun setListenerAction(v: View?) {
    }
}
