/*
 * Edits which orders belong to one dispatch task. Startup reads the task code and depart date from
 * the launching intent, fetches the task, fills the shown list and a raw copy, then binds the
 * header card. The user can delete checked orders or pick more on a selection screen, whose result
 * is merged in by order code. Submitting sends the codes of the shown list and closes the screen
 * with RESULT_OK.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import api2.DispatchApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.databinding.ActivityCjpcDispatcherEditTackBinding
import com.alrolix.ytdriver.ralvator.adapter.CJPCDispatchEditTaskAdapter
import com.alrolix.ytdriver.ralvator.bean.CJPCFinishOrderListData
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListData
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListResult
import com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel
import com.noober.background.drawable.DrawableCreator
import app.config.AppPreferences

// 编辑任务
class CJPCDispatcherEditTaskActivity : BaseDbVmActivity<ActivityCjpcDispatcherEditTackBinding, CJPCDispatcherListViewModel>(
    CJPCDispatcherListViewModel::class.java) {
    /**
     * The adapter is built with this list and given it again in initView, so every edit here
     * changes it in place and is then followed by notifyDataSetChanged.
     */
    private val mList: MutableList<CJPCOrderListData> = mutableListOf() // 需要展示的数据
    /**
     * Filled only from the server load, so adding and deleting never touch it; it goes to the
     * selection screen as originalData.
     */
    private val mRawListData = ArrayList<CJPCOrderListData>() // 原始数据

    private val adapter by lazy {
        CJPCDispatchEditTaskAdapter(R.layout.item_cjpc_edit_task,mList)
    }

    private var taskcode = ""
    private var departdate = ""
    lateinit var orderBean : CJPCFinishOrderListData

    /**
     * Appends each returned order whose code matches no order already shown. Example: shown A,B
     * and returned B,C gives A,B,C. An empty result causes no refresh.
     */
    private val getAddOrderForm = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.run {
                val list = getParcelableArrayListExtra<CJPCOrderListData>("data")!!
                if (list.isNotEmpty()) {
                    for (newData in list) {
                        var isExist = false;
                        for (oldData in mList) {
                            if (newData.code == oldData.code) {
                                isExist = true
                            }
                        }
                        if (!isExist) {
                            mList.add(newData)
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * A missing extra becomes the text "null" through toString, and that text is then sent as the
     * task code.
     */
    private fun readIntentExtras(){
        intent.run {
            taskcode = getStringExtra("taskcode").toString()
            departdate = getStringExtra("departdate").toString()
            loadOrderList(taskcode)
        }
    }

    /**
     * On success the shown list is cleared before refilling. If data is null it stays empty and
     * bindOrderInfo returns early. On failure the list view shows dividerTop as its empty view.
     */
    private fun loadOrderList(taskcode:String){
        showProgressDialog()
        val maintenantcode = AppPreferences.getInstance().maintenantCode
        DispatchApi().getTaskInfo(maintenantcode,taskcode,
            object : ResultHandler<CJPCOrderListResult>() {
                override fun handleSuccessMessage(data: CJPCOrderListResult?) {
                    dismissProgressDialog()
                    mList.clear()
                    data?.let {
                        orderBean = it.taskorderinfo
                        mList.addAll(it.taskorderinfo.orderlist)
                        mRawListData.addAll(orderBean.orderlist)
                    }
                    bindOrderInfo()
                    adapter.notifyDataSetChanged()
                }

                override fun handleFailMessage(message: String) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(message)
                    adapter.notifyDataSetChanged()
                    dataBinding.orderList.setEmptyView(dataBinding.dividerTop)
                }

            })
    }

    private fun bindOrderInfo(){
        // orderBean is lateinit and set only when a load returns data; reading it unset would
        // throw, so the card stays hidden until then.
        if(!::orderBean.isInitialized) return
        dataBinding.run {
            shadowCard.visibility = View.VISIBLE
            bottomLayout.visibility = View.VISIBLE
            extraText.visibility = View.VISIBLE
            // Status "1" and "2" each get their own color; any other value falls back to grey.
            var color = when(orderBean.taskstatus){
                "1" ->  { "#eb2e0f" }
                "2" ->  { "#fe9100" }
                else -> { "#999999" }
            }

            // The status badge has two corners rounded by 13dp, converted to pixels, and two
            // square corners.
            val background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(color))
                .setCornersRadius(
                    CommonUtils.dipToPx(mContext, 13).toFloat(),
                    0f,
                    CommonUtils.dipToPx(mContext, 13).toFloat(),
                    0f
                )
                .build()
            statusText.background = background

            // Name and phone are joined with no separator. In the price line, mode X with 3
            // passengers and 2 orders reads "X3人/2单".
            labelText.text = orderBean.drivername + orderBean.driverphone
            priceText.text = orderBean.usecarmodeval + orderBean.passengernum + "人/" + orderBean.ordernum + "单"
            setBean(orderBean)
        }
    }

    private fun openSettings(){
        val systemSetting = Intent(Settings.ACTION_SETTINGS)
        startActivity(systemSetting)
    }

    // 保存任务编辑
    private fun submitTask(){
        showProgressDialog()
        val maintenantcode = AppPreferences.getInstance().maintenantCode
        // The codes are sent as one string from Kotlin's list toString, so codes A1 and B2 become
        // "[A1, B2]".
        val ordersids = mutableListOf<String>()
        for(item in mList){
            ordersids.add(item.code)
        }
        DispatchApi().editTaskOrders(maintenantcode,taskcode,ordersids.toString(),object :ResultHandler<String>(){
            override fun handleSuccessMessage(data: String?) {
                MyApplication.showToastOnMainThread(data)
                dismissProgressDialog()
                // The launching intent is handed back unchanged as result data, so the caller only
                // learns that the edit succeeded.
                val intent = intent
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun handleFailMessage(message: String) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(message)
            }
        })
    }

    private fun initView() {
        // Runs before readIntentExtras, so the adapter is attached before the load callback fills
        // the list.
        dataBinding.orderList.adapter = adapter
        adapter.setMaxCount(0)
        dataBinding.orderList.setEmptyView(dataBinding.dividerTop)
        adapter.setNewInstance(mList)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.contactBtn->{
                    // The contact button dials the contacterphone of the order in that row.
                    val orderbean  = adapter.getItem(position) as CJPCOrderListData
                    callPhone(orderbean.contacterphone)
                }
            }
        }
    }

    /**
     * Hides the info layout while the failure view is shown and restores it otherwise.
     */
    override fun showFailureIfNeeded(mShow: Boolean) {
        super.showFailureIfNeeded(mShow)
        dataBinding.run {
            if(!mShow){
                rootInfoLayout.visibility = View.VISIBLE
            }else{
                rootInfoLayout.visibility = View.GONE
            }
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // 布局资源设置
        setContentView(R.layout.activity_cjpc_dispatcher_edit_tack)
        // 标题
        setTitleWithButtons(
            "编辑任务", R.mipmap.ic_task_setting, 0
        )
        initView()
        readIntentExtras()
    }

    override fun setListenerAction(v: View?) {
        when(v?.id){
            R.id.settingsBtn -> {
                openSettings()
            }
            // 确认修改
            R.id.submitBtn ->{
                // An empty task cannot be submitted.
                if(mList.size == 0){
                    MyApplication.showToastOnMainThread("请选择乘车订单！")
                    return
                }
                submitTask()
            }
            R.id.deleteBtn->{
                // Checked orders are removed from the shown list by equality, then the checks are
                // cleared so they don't carry over to the shifted rows.
                val data = adapter.getChoiceBeans()
                if(data.size>0){
                    for(it in data){
                        if(mList.contains(it)){
                            mList.remove(it)
                        }
                    }
                    adapter.clearChoice()
                    adapter.notifyDataSetChanged()
                }else{
                    MyApplication.showToastOnMainThread("请选择需删除的订单")
                }
            }
            R.id.addBtn->{
                // The current codes go out as existingData, next to the raw server list, so the
                // selection screen knows what is already in the task.
                val ordersids = arrayListOf<String>()
                for(item in mList){
                    ordersids.add(item.code)
                }
                val intent = Intent().apply {
                    setClass(mContext, CJPCDispatcherEditTaskForSelectOrderActivity::class.java)
                    putExtra("taskcode",taskcode)
                    putExtra("departdate",departdate)
                    putExtra("originalData",mRawListData)
                    putExtra("existingData",ordersids)
                }
                getAddOrderForm.launch(intent)
            }
        }
    }
}
