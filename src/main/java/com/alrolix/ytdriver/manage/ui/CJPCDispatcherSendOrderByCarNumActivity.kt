/*
 * Shows a two-tab picker, vehicles and tasks, for dispatching an order, and sends the chosen row
 * to the server. On start it copies the intent extras into the view model, wires the tab bar, the
 * search box and both adapters, then loads both lists in one request. Every reload refills the two
 * activity-owned lists in place, updates the tab counts and redraws the current tab through
 * showList. A tap on a row in either tab stores the choice in the view model and calls
 * submitOrder, which ends the activity with RESULT_OK on success.
 */
package com.alrolix.ytdriver.manage.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.config.AppPreferences

import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityCjpcDispatcherSendOrderByCarNumBinding
import com.alrolix.ytdriver.manage.viewmodel.CJPCDispatcherSendOrderByCarNumViewModel
import com.alrolix.ytdriver.ralvator.adapter.CJPCDispatchTaskListAdapter
import com.alrolix.ytdriver.ralvator.adapter.CJPCDispatcherSendOrderAdapter
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverTaskBean
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverVehicleParams
import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleDriverBean
import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleDriverListResult

import api2.DispatchApi

class CJPCDispatcherSendOrderByCarNumActivity : BaseDbVmActivity<ActivityCjpcDispatcherSendOrderByCarNumBinding, CJPCDispatcherSendOrderByCarNumViewModel>(CJPCDispatcherSendOrderByCarNumViewModel::class.java) {
    /**
     * 选中项 0 车辆列表  1， 任务列表
     */
    private var selectIndex = 0
    /**
     * Filled only by a successful load, then cleared and refilled in place; showList hands this
     * same list to mVehicleAdapter.
     */
    private val mVehicleList: MutableList<CJPCVehicleDriverBean> = mutableListOf()
    private val mVehicleAdapter by lazy {
        CJPCDispatcherSendOrderAdapter(R.layout.item_cjpc_dispatcher_send_order, mutableListOf())
    }
    private val mTaskList: MutableList<CJPCDriverTaskBean> = mutableListOf()
    private val mTaskAdapter by lazy {
        CJPCDispatchTaskListAdapter(R.layout.item_cjpc_dispatcher_task_list, mutableListOf())
    }

    override fun initData2(bundle: Bundle?) {
        setContentView(R.layout.activity_cjpc_dispatcher_send_order_by_car_num)
        setTitleWithTab("车辆列表(0)|任务列表(0)", R.drawable.icon_back, 0)

        // Extras must be read before the first load, because the request takes driverName from the
        // view model.
        readIntentExtras()
        initView()
        loadVehicleAndTaskList()
    }

    private fun readIntentExtras() {
        // Kotlin turns a missing extra into the literal text "null" here, so these fields are
        // never null.
        viewModel.driverName = intent.getStringExtra("departdate").toString()
        viewModel.orderNo = intent.getStringExtra("ordercodes").toString()  //订单号
    }

    private fun initView() {
        myTabView.visibility = View.VISIBLE
        // Any tab index other than 0 shows the task list.
        myTabView.setOnCallBack({ index ->
            selectIndex = index
            showList(selectIndex)
        })

        dataBinding.searchEdit.setTextChangeCallBack(object :LazySearchEditText.TextChangeCallBack{
            override fun changeEmpty() {
                // Clearing the box reloads both lists with an empty plate value.
                viewModel.carNum = ""
                loadVehicleAndTaskList()
            }

            override fun changeTo(newText: String) {
               // Removes every whitespace character, so "AB 12 3" becomes "AB123" before it is
               // used as the plate value.
               val content = newText.replace(Regex("\\s*"),"")
                // If StringUtils.isValid rejects the stripped text, no request is made and carNum
                // keeps its previous value.
                if(StringUtils.isValid(content)){
                    viewModel.carNum = content
                    loadVehicleAndTaskList()
                }
            }


        })

        mVehicleAdapter.setOnItemClickListener { adapter,
                                                  view, position ->
            val bean = adapter.data[position] as CJPCVehicleDriverBean
            // Copies the tapped vehicle's codes and driver into a fresh params object and submits
            // at once, with no confirmation step.
            viewModel.driverVehicleParams = CJPCDriverVehicleParams().apply {
                this.vehiclecode = bean.vehiclecode
                this.vehicleno = bean.vehicleno
                this.vehicleselfcode = bean.vehicleselfcode
                this.drivercode = bean.drivercode
                this.drivername = bean.drivername
            }
            submitOrder()
        }

        mTaskAdapter.setItemClickListener {
            val item = mTaskList[it]
            // The task code stays in dispatcherName, which later loads also pass to
            // getVehicleDriverTaskList.
            viewModel.dispatcherName = item.taskcode
            submitOrder()
        }
    }

    private fun loadVehicleAndTaskList(){
        // Both lists come from one call keyed by the tenant code in preferences plus the current
        // plate, driverName and dispatcherName values.
        val tenantcode = AppPreferences.getInstance().getMaintenantCode()
        DispatchApi().getVehicleDriverTaskList(tenantcode,
                viewModel.carNum,viewModel.driverName,viewModel.dispatcherName,
                object : ResultHandler<CJPCVehicleDriverListResult>() {

                    override fun handleSuccessMessage(result: CJPCVehicleDriverListResult?) {
                        dismissProgressDialog()
                        // A null result leaves both lists, the counts and the shown tab as they
                        // were.
                        if (result != null) {
                            mVehicleList.clear()
                            mVehicleList.addAll(result.vehiclelist)
                            mTaskList.clear()
                            mTaskList.addAll(result.tasklist)
                            myTabView.selectedIndex = selectIndex
                            // With 3 vehicles and 5 tasks the tab text becomes 车辆列表(3)|任务列表(5);
                            // selectedIndex is reapplied before refreshView so the current tab
                            // stays selected.
                            myTabView.setShowText("车辆列表(" + mVehicleList.size + ")|任务列表(" + mTaskList.size + ")")
                            myTabView.refreshView()
                            showList(selectIndex)
                        }
                    }

                    override fun handleFailMessage(message: String?) {
                        dismissProgressDialog()
                        MyApplication.showToastOnMainThread(message)
                        // On failure the old list contents stay, and the current tab is redrawn
                        // from them.
                        showList(selectIndex)
                    }
                }
                )
    }

    private fun showList(index:Int){
        // One RecyclerView serves both tabs: the adapter is swapped on each call, and an empty
        // list hides the RecyclerView and shows the divider view instead.
        if (index == 0) {
            // 车辆列表
            if (mVehicleList.size == 0) {
                dataBinding.recyclerView.visibility = View.GONE
                dataBinding.divider.visibility = View.VISIBLE
            } else {
                dataBinding.recyclerView.visibility = View.VISIBLE
                dataBinding.divider.visibility = View.GONE
            }
            dataBinding.recyclerView.adapter = mVehicleAdapter
            mVehicleAdapter.setNewInstance(mVehicleList)
        } else {
            // 任务列表
            if (mTaskList.size == 0) {
                dataBinding.recyclerView.visibility = View.GONE
                dataBinding.divider.visibility = View.VISIBLE
            } else {
                dataBinding.recyclerView.visibility = View.VISIBLE
                dataBinding.divider.visibility = View.GONE
            }
            dataBinding.recyclerView.adapter = mTaskAdapter
            mTaskAdapter.setNewInstance(mTaskList)
        }
    }

    override fun setListenerAction(view: View?) {
    }

    /**
     * Sends orderNo, driverName, dispatcherName and driverVehicleParams together, so whatever an
     * earlier tap left in the view model goes along with the current choice.
     */
    fun submitOrder(){
        showProgressDialog()
        DispatchApi().createTask(
                viewModel.orderNo,
                viewModel.driverName,
                viewModel.dispatcherName,
                viewModel.driverVehicleParams,
                object : ResultHandler<String?>() {

                    override fun handleSuccessMessage(result: String?) {
                        dismissProgressDialog()
                        val intent = Intent()
                        // Returns an empty result intent; the caller learns only that the dispatch
                        // succeeded.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                    override fun handleFailMessage(message: String?) {
                        // On failure the activity stays open with both lists intact, so another
                        // row can be tried.
                        MyApplication.showToastOnMainThread(message)
                        dismissProgressDialog()
                    }
                })
    }
}
