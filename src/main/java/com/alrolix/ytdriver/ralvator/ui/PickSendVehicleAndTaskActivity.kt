/*
 * Shows one screen with two tabs, vehicles and tasks, for a set of orders passed in by intent
 * extras, and ends by returning RESULT_OK once an order set is bound. The extras fill the filter
 * fields and a TakeListRequest, then both lists are requested into two LiveData holders. Observers
 * redraw the tab title the first time each list arrives and only re-render afterwards. Both kinds
 * of row share one backing list and adapter, chosen by selectIndex. Tapping a vehicle opens a
 * binding screen; tapping a task posts a create request that may ask for confirmation and then
 * resend with a force flag.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.SoftInputHelper
import com.alrolix.ytdriver.app.util.JsonUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.app.view.TipDialog
import com.alrolix.ytdriver.databinding.ActivityPickVehicleAndTaskBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendVehicleTaskAdapter
import com.alrolix.ytdriver.ralvator.bean.ManyLayoutCommonBean
import com.alrolix.ytdriver.ralvator.kt.bean.DutyInfoBean
import com.alrolix.ytdriver.ralvator.kt.bean.OrderVehicleBean
import com.alrolix.ytdriver.ralvator.kt.bean.Orglist
import com.alrolix.ytdriver.ralvator.kt.bean.TakeListRequest
import com.ta.TAApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config.AppPreferences

//车辆列表和任务列表

class PickSendVehicleAndTaskActivity : BaseDbActivity<ActivityPickVehicleAndTaskBinding>() {

    private var tipDialog: TipDialog? = null
    private var isInitVehicleData = false
    private var isInitTaskData = false
    /**
     * Only 1 selects tasks; refreshList renders vehicles for any other value.
     */
    private var selectIndex = 0 //tab选中 0车辆 1任务

    private val mVehicleList = MutableLiveData<List<OrderVehicleBean>>()
    private val mTaskList = MutableLiveData<List<DutyInfoBean>>()
    private val createresponse = MutableLiveData<String>()
    private var departdate = ""
    private var dutytime = ""
    private var carrierorgcode = ""
    private var carrierorgname = ""
    private var takeputflag = ""
    private var ordercodes = ""
    private var changeflag = ""
    private var datatype = ""
    private var keyword = ""
    private var shuttlestationcode = ""
    private var shuttlestationname = ""

    private var orgdata = Orglist("","","")
    private var mRequestData = TakeListRequest()

    /**
     * Backing list shared by both tabs; each show method clears and refills it, so only one kind
     * of row is held at a time.
     */
    private val mList = ArrayList<ManyLayoutCommonBean>()
    private val listAdapter by lazy { PickSendVehicleTaskAdapter() }
    /**
     * Remembers the task last sent, so the confirm button in the reminder dialog resends that same
     * dutycode.
     */
    private var dutycodeCatch = ""
    /** 添加任务列表 */
    private fun showTaskList() {
        // Before the first response arrives there is nothing to render, so the previously shown
        // rows stay in place.
        if (mTaskList.value == null) return
        mList.clear()
        dataBinding.llVehicleSearch.visibility = View.GONE
        dataBinding.llTaskFilter.visibility = View.VISIBLE
        mTaskList.value?.forEach {
            // Type 2 marks task rows; the click handler in initView routes on this type.
            val bean = ManyLayoutCommonBean(2)
            bean.taskBean = it
            mList.add(bean)
        }
        listAdapter.setNewInstance(mList)
        listAdapter.notifyDataSetChanged()
    }

    /** 添加车辆列表 */
    private fun showVehicleList() {
        if (mVehicleList.value == null) return
        mList.clear()
        dataBinding.llVehicleSearch.visibility = View.VISIBLE
        dataBinding.llTaskFilter.visibility = View.GONE
        mVehicleList.value?.forEach {
            val bean = ManyLayoutCommonBean(1)
            bean.vehicleBean = it
            mList.add(bean)
        }
        listAdapter.setNewInstance(mList)
        listAdapter.notifyDataSetChanged()
    }

    /** 创建任务-任务 */
    private fun createDutyToDuty(dutycode: String, forceFlag:String) {
        val map = HashMap<String,String>()
        // Stored before the request so a later confirmation can repeat it.
        dutycodeCatch = dutycode
        map["tenantcode"] = AppPreferences.getInstance().maintenantCode
        map["ordercodes"] = ordercodes
        map["dutycode"] = dutycode
        // The server's dutytype is the takeputflag extra.
        map["dutytype"] = takeputflag
        map["changeflag"] = changeflag
        // "0" on the first tap; "1" only when resent after the user confirms the reminder.
        map["forceflag"] = forceFlag

        showProgressDialog()
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    viewModel.config.createDutyToDuty(viewModel.buildParams(map))
                }

                when (result.code) {
                    // For this code the server message is shown in a two-button dialog: cancel
                    // only closes it, confirm resends the same task with forceflag "1".
                    1111 -> {
                        val message = result.message
                        val buttonTexts = arrayOf("取消", "确定")
                        val listener = arrayOf<View.OnClickListener?>(View.OnClickListener { //取消
                            tipDialog?.dismiss()
                        }, View.OnClickListener { //确定
                            tipDialog?.dismiss()
                            createDutyToDuty(dutycodeCatch, "1")
                        })
                        tipDialog = TipDialog(this@PickSendVehicleAndTaskActivity, "提醒", message, buttonTexts, listener)
                        tipDialog?.show()
                    }

                    // Success: this screen reports RESULT_OK to its caller and closes.
                    0 -> {
                        showToastDelayed(result.message)
                        val intent = Intent()
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                    else -> {
                        // Any other code shows the server message, or a fallback when it is null.
                        MyApplication.showToastOnMainThread(result.message ?: "未知错误")
                    }
                }
            } catch (e: Exception) {
                // Network or parsing failures raised inside the IO block land here as a toast
                // rather than crashing.
                MyApplication.showToastOnMainThread("请求异常：${e.message}")
            } finally {
                // Runs on every path, including the reminder path; a confirmed resend shows the
                // progress dialog again itself.
                dismissProgressDialog()
            }

        }

    }



    /**打开车辆绑定任务页面*/
    private fun openOrderVehicles(bean: OrderVehicleBean?) {
        // The vehicle may be null if the row had none; all filter extras are forwarded unchanged.
        var intent = Intent(mContext, PickSendOrderVehiclesActivity::class.java)
        intent.putExtra("changeflag", changeflag)
        intent.putExtra("dutytype", takeputflag)
        intent.putExtra("dutydate", departdate)
        intent.putExtra("dutytime", dutytime)
        intent.putExtra("carrierorgcode", carrierorgcode)
        intent.putExtra("carrierorgname", carrierorgname)
        intent.putExtra("vehiclebean", bean)
        intent.putExtra("ordercodes", ordercodes)
        intent.putExtra("shuttlestationcode", shuttlestationcode)
        intent.putExtra("shuttlestationname", shuttlestationname)
        // When the binding screen's callback fires, this screen also returns RESULT_OK and closes,
        // passing the result up the chain.
        startIntentForResult(intent){
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun readIntentExtras() {
        // toString on a missing extra yields the text "null" rather than an empty string, and the
        // same holds for every extra read here.
        departdate = intent.getStringExtra("departdate").toString()
        dutytime = intent.getStringExtra("dutytime").toString()
        carrierorgcode = intent.getStringExtra("carrierorgcode").toString()
        carrierorgname = intent.getStringExtra("carrierorgname").toString()
        takeputflag = intent.getStringExtra("takeputflag").toString()
        datatype = intent.getStringExtra("datatype").toString()
        ordercodes = intent.getStringExtra("ordercodes").toString()
        changeflag = intent.getStringExtra("changeflag").toString()
        shuttlestationcode = intent.getStringExtra("shuttlestationcode").toString()
        shuttlestationname = intent.getStringExtra("shuttlestationname").toString()

        orgdata = Orglist(carrierorgcode, carrierorgname, "")
        dataBinding.tvOrgName.text = orgdata.orgname
        // Initial task filter; vehiclecode and vehicleno are added later by the vehicle picker in
        // setListenerAction.
        mRequestData = TakeListRequest().apply {
            this.departdate = this@PickSendVehicleAndTaskActivity.departdate
            this.takeputflag = this@PickSendVehicleAndTaskActivity.takeputflag
            this.carrierorgcode = this@PickSendVehicleAndTaskActivity.carrierorgcode
        }
    }

    private fun refreshAllData() {
        // Both flags are reset so the observers treat the next list of each kind as a first
        // arrival and redraw the tab counts.
        lifecycleScope.launch {
            refreshVehicleData("")
            refreshTaskData()
            isInitVehicleData = false
            isInitTaskData = false
        }
    }

    private fun refreshTaskData() {
        var map = HashMap<String,String>()
        map["tenantcode"] = AppPreferences.getInstance().maintenantCode
        // The whole request object is sent as JSON, so a vehicle chosen with the picker also
        // narrows the task list.
        map["conditionjson"] = JsonUtils.toJson(mRequestData)
        viewModel.launch({
            viewModel.config.getShuttleDutyList(viewModel.buildParams(map))
        },mTaskList)
    }

    private fun refreshVehicleData(keyword: String?) {
        var map = HashMap<String,String>()
        map["tenantcode"]= AppPreferences.getInstance().maintenantCode
        map["carrierorgcode"]= orgdata.orgcode ?: ""
        // Always "2" here, independent of the datatype extra.
        map["datatype"]="2"
        map["keywords"]=keyword ?: ""
        viewModel.launch({
            viewModel.config.getShuttleVehicleList(viewModel.buildParams(map))
        },mVehicleList)
    }

    private fun updateTabText(vehicleList: List<OrderVehicleBean>, taskList: List<DutyInfoBean>) {
        myTabView.setSelectedIndex(selectIndex)
        // For example 3 vehicles and 5 tasks give "车辆列表(3) |任务列表(5)".
        var text = "车辆列表(${vehicleList.size}) |任务列表(${taskList.size})"
        myTabView.setShowText(text)
        myTabView.refreshView()
        // After the title is redrawn, the rows of the current tab are rendered from the cached
        // lists.
        refreshList()
    }

    private fun refreshList() {
        if (selectIndex == 1) {
            showTaskList()
        } else {
            showVehicleList()
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // Order matters: the layout and tab title come first, then the extras, which write the org
        // name and build the request, then view wiring, then the loads.
        setContentView(R.layout.activity_pick_vehicle_and_task)
        setTitleWithTab("车辆列表(0)|任务列表(0)",R.drawable.icon_title_query,0)
        readIntentExtras()
        initView()
        initData()
    }

    private fun initData() {
        refreshAllData()
    }

    private fun initView() {
        myTabView.visibility = View.VISIBLE
        // Switching tabs only re-renders cached data; no request is made.
        myTabView.setOnCallBack { index  ->
            selectIndex = index
            refreshList()
        }

        dataBinding.recyclerView.setEmptyView(dataBinding.emptyView)
        dataBinding.recyclerView.adapter = listAdapter
        listAdapter.setOnItemClickListener { adapter, view, position  ->
            val item = adapter.data[position] as ManyLayoutCommonBean
            if(item.itemType == 1){
                // Type 1 rows come from showVehicleList, type 2 from showTaskList.
                openOrderVehicles(item.vehicleBean) // 打开班次绑定车辆
            }else if (item.itemType == 2){
                // A task without a dutycode is still sent, with an empty code.
                val dutycode = item.taskBean?.dutycode ?: ""
                createDutyToDuty(dutycode, "0")
            }
        }
    }

    /**
     * The first list of each kind redraws the tab title and the current tab, passing the latest list
     * of the other kind, or an empty one if none has arrived; later lists only rebuild the list shown.
     */
    override fun initObserve() {
        mVehicleList.observe(this){
            if(isInitVehicleData){
                showVehicleList()
            }else{
                updateTabText(it,mTaskList.value ?: ArrayList())
                isInitVehicleData = true
            }
        }

        mTaskList.observe(this){
            if(isInitTaskData){
                showTaskList()
            }else{
                updateTabText(mVehicleList.value ?: ArrayList(),it)
                isInitTaskData = true
            }
        }

        // The view model's loading flag drives the same progress dialog used by createDutyToDuty.
        viewModel.loading.observe(this){
            if (it) showProgressDialog() else dismissProgressDialog()
        }

        // Errors reported through the view model's result are shown as a toast.
        viewModel.result.observe(this){
            MyApplication.showToastOnMainThread(it.message)
        }

    }

    override fun setListenerAction(view: View?) {
        when(view?.id){
            // Opens the vehicle picker; the chosen vehicle only updates the task filter and field,
            // and the task list reloads on the next query.
            R.id.tv_vehicle_no ->{
                if(orgdata.orgcode == null){
                    MyApplication.showToastOnMainThread("请先选择承运机构")
                    return
                }
                val intent = Intent(mContext, PickSendOrderChooseVehicleActivity::class.java)
                intent.putExtra("datatype","2")
                intent.putExtra("carrierorgcode",orgdata.orgcode)
                startIntentForResult(intent){
                    // Relies on the picker returning a parcelable under "data"; a result without
                    // it throws here.
                    val vehicle = it.getParcelableExtra<OrderVehicleBean>("data")!!
                    mRequestData.vehiclecode = vehicle.vehiclecode ?: ""
                    mRequestData.vehicleno = vehicle.vehicleno ?: ""
                    dataBinding.tvVehicleNo.setText(mRequestData.vehicleno)
                }

            }

            R.id.tv_query -> {
                // On the task tab the query reuses mRequestData; on the vehicle tab it hides the
                // keyboard and searches by the typed keyword.
                if (selectIndex==1){
                    refreshTaskData()
                }else{
                    if (SoftInputHelper.isSoftInputActive(mContext)) {
                        SoftInputHelper.hideSoftInput(mContext)
                    }
                    // Kept in a field, but refreshAllData still searches with an empty keyword.
                    keyword = dataBinding.etKeyword.text.toString()
                    refreshVehicleData(keyword)
                }

            }

        }
    }
}
