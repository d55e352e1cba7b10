/*
 * Shows the shuttle duties for one date and duty type, and lets the user batch-cancel the selected
 * ones or batch-reassign them to another vehicle or driver. Setup runs initData2, then initView
 * (reads the intent extras), then initData (picks the state filter), then loadDutyList, which
 * fills the shared listData that the adapter displays. Tapping the right title button gathers the
 * chosen duty codes into dutycodes. When code is "plgp", a bottom dialog opens a vehicle or driver
 * picker, and onActivityResult passes the pick to submitDispatchChange; otherwise submitDutyCodes
 * cancels the duties. Either request, on success, sets RESULT_OK and closes the screen.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import api2.DispatchApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.databinding.ActivityChangeBatchPickSendTaskBinding
import com.alrolix.ytdriver.manage.bean.ShuttleDutyBean
import com.alrolix.ytdriver.manage.bean.ShuttleDutyListResult
import com.alrolix.ytdriver.ralvator.adapter.ChangeBatchPickSendTaskAdapter
import com.alrolix.ytdriver.ralvator.bean.ShuttleDriver
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicle
import com.alrolix.ytdriver.ralvator.view.MyBottomDispatchDialog
import app.config.AppPreferences

class ChangeBatchPickSendTaskActivity : BaseDbActivity<ActivityChangeBatchPickSendTaskBinding>() {

    /**
     * The lazy delegate delays building the adapter until initView first uses it, so the listData
     * field declared below is already set by then; the adapter holds that same list object, which
     * loadDutyList later refills.
     */
    private val mAdapter: ChangeBatchPickSendTaskAdapter by lazy { ChangeBatchPickSendTaskAdapter(
        R.layout.adapter_change_batch_pick_send_task_item_layout,
        listData,
        mContext
    ) }
    private val mRalvatorServer: DispatchApi = DispatchApi()
    /**
     * Set from the intent's button-type extra; the value "plgp" switches both the duty states that
     * are loaded and the action taken on submit.
     */
    private var code: String? = ""
    private var orgcodes = ""
    private var dutydate = ""
    private var dutystates = ""
    /**
     * Filled when the submit button is tapped and read again in onActivityResult, so it must be
     * set before a picker returns; for example, codes A1 and B2 become "[A1, B2]".
     */
    private var dutycodes = ""
    private var dutytype = ""
    private val listData = mutableListOf<ShuttleDutyBean>()

    companion object {
        const val REQUEST_KEY_VEHICLE = 100 //车辆请求码
        const val REQUEST_KEY_DRIVER = 101 //司机请求码
        const val BUNDLE_KEY_BTN_CODE = "bundle_key_btn_code" //按钮类型标识
        const val BUNDLE_KEY_DATA_CODE = "bundle_key_date_code" //日期
        const val BUNDLE_KEY_TYPE_CODE = "bundle_key_type_code" //班单类型
        const val BUNDLE_KEY_TITLE = "bundle_key_title" //标题
    }

    @SuppressLint("HandlerLeak")
    private fun submitDispatchChange(
        dutatype: String,
        dutaydate: String,
        scheselFlag: String,
        vehicleno: String,
        drivercode: String
    ) {
        showProgressDialog()
        // The scheselFlag slot receives dutycodes. Exactly one of vehicleno or drivercode is
        // non-empty, depending on which picker answered.
        mRalvatorServer.changeShuttleDuty(
            dutatype,
            dutaydate,
            scheselFlag,
            vehicleno,
            drivercode,
            object : ResultHandler<MainResult?>() {
                override fun handleFailMessage(message: String) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(message)
                }

                // Reports RESULT_OK to the launching screen and closes this one.
                override fun handleSuccessMessage(msgbean: MainResult?) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread("改派接驳任务成功")
                    val intent = Intent()
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
    }
    override fun setListenerAction(view: View) {
        when(view.id) {
            R.id.tv_right_title -> {
                // Stops an empty selection before any request is sent.
                if (getAdapter().choiceBeans.size == 0) {
                    MyApplication.showToastOnMainThread("请选择需要处理的任务")
                    return
                }
                var dutyCodeList = mutableListOf<String>()
                getAdapter().choiceBeans.forEach {
                    dutyCodeList.add(it.dutycode)
                }

                // Uses Kotlin's list toString, which joins the codes with ", " inside square
                // brackets.
                dutycodes = dutyCodeList.toString()
                // In "plgp" mode the request is sent only after a vehicle or driver is picked; in
                // any other mode the selected duties are cancelled at once.
                if ("plgp" == code) {
                    showDispatchDialog()
                } else {
                    submitDutyCodes()
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    fun submitDutyCodes() {
        // The cancel request pairs the maintenantCode stored in preferences with the bracketed
        // dutycodes string.
        val maintenantCode = AppPreferences.getInstance().maintenantCode
        showProgressDialog()
        mRalvatorServer.cancelShuttleDuty(maintenantCode, dutycodes, object : ResultHandler<MainResult?>() {
            override fun handleSuccessMessage(msgbean: MainResult?) {
                MyApplication.showToastOnMainThread("取消接驳任务成功")
                dismissProgressDialog()
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            }
            override fun handleFailMessage( message: String) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(message)
            }
        })
    }


    private fun getAdapter(): ChangeBatchPickSendTaskAdapter {
        return mAdapter
    }

    fun loadDutyList(){
        showProgressDialog()
        // Wraps the single duty type in brackets, so a type of 2 is sent as "[2]".
        var srtdrivertype = StringBuffer().append("[").append(dutytype).append("]").toString()
        mRalvatorServer.getShuttleDutyList(
            dutydate,
            orgcodes, "",
            dutystates,
            srtdrivertype,
            "",
            object : ResultHandler<ShuttleDutyListResult?>() {
                // This parameter hides the listData field, so the field is reached through
                // getListData() below.
                override fun handleSuccessMessage(listData: ShuttleDutyListResult?) {
                    dismissProgressDialog()
                    // A null result leaves the current list and its display unchanged.
                    if (listData != null) {
                        // Clears the old list, then adds takedutylist entries ahead of putdutylist
                        // entries, so take duties are listed first.
                        getListData().clear()
                        val takeDuties = listData.takedutylist
                        if (takeDuties != null && takeDuties.size > 0) {
                            getListData().addAll(takeDuties)
                        }
                        val putDuties = listData.putdutylist
                        if (putDuties != null && putDuties.size > 0) {
                            getListData().addAll(putDuties)
                        }
                        // Hands the adapter the same list instance it already holds, then redraws
                        // it.
                        getAdapter().setNewInstance(getListData())
                        getAdapter().notifyDataSetChanged()
                        // With no duties at all, the placeholder view is made visible in place of
                        // the list.
                        if (getListData().size <= 0) {
                            getDataBinding().recyclerView.setEmptyView(getDataBinding().firstView)
                            getDataBinding().firstView.visibility = View.VISIBLE
                        }
                    }
                }
                override fun handleFailMessage(message: String) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(message)
                }
            })
    }

    private fun getListData(): MutableList<ShuttleDutyBean> {
        return listData
    }

    override fun showFailureIfNeeded(isShow: Boolean) {
        super.showFailureIfNeeded(isShow)
        // linearLayout is visible only while no failure view is shown.
        if (!isShow) {
            getDataBinding().linearLayout.setVisibility(View.VISIBLE)
        } else {
            getDataBinding().linearLayout.setVisibility(View.GONE)
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        setTitleWithButtons("批量改派",R.drawable.ic_top_back_shape,0)
        // The layout is set before initView binds the recycler view, and initView runs before
        // initData because initData reads code.
        setContentView(R.layout.activity_change_batch_pick_send_task)
        initView()
        initData()
    }

    private fun initView() {
        setTitle(intent.getStringExtra(BUNDLE_KEY_TITLE))
        code = intent.getStringExtra(BUNDLE_KEY_BTN_CODE)
        // If an extra is missing, concatenating with "" gives the text "null" rather than a null
        // value.
        dutydate = intent.getStringExtra(BUNDLE_KEY_DATA_CODE)+""
        dutytype = intent.getStringExtra(BUNDLE_KEY_TYPE_CODE)+""
        getDataBinding().recyclerView.setAdapter(getAdapter())
        getDataBinding().recyclerView.setEmptyView(getDataBinding().firstView)
        // Applied once here, before any data is loaded.
        getAdapter().setMaxCount(0)
        getAdapter().setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Each row has three tappable areas: the call button, the whole row (location) and
                // the location button.
                R.id.tv_call -> callPhone(getAdapter().getItem(position).driverphone)
                R.id.layout -> {
                    var item = getAdapter().getItem(position)
                    // An empty vehiclelocation shows a toast; otherwise the map screen opens with
                    // the location, vehicle number and driver phone.
                    if ("" == item?.vehiclelocation) {
                        MyApplication.showToastOnMainThread("暂无车辆位置信息！")
                    } else {
                        startActivity(Intent(this, SeeOneVehicleMapActivity::class.java)
                            .putExtra("vehiclelocation",item.vehiclelocation)
                            .putExtra("vehicleno",item.vehicleno)
                            .putExtra("driverphone",item.driverphone)
                        )
                    }

                }
                // Opens the device's general Settings screen.
                R.id.tv_location -> openSystemSettings()
            }
        }
    }


    private fun openSystemSettings() {
        val intent = Intent(Settings.ACTION_SETTINGS)
        startActivity(intent)
    }
    /**
     * Both dialog entries open a picker for a result, and onActivityResult tells them apart by
     * REQUEST_KEY_VEHICLE and REQUEST_KEY_DRIVER.
     */
    private fun showDispatchDialog() {
        MyBottomDispatchDialog.Instance
            .setHeaderTitle("选择改派类型")
            .setItemVehicleClickListener {
                startActivityForResult(
                    Intent(this,PickSendChooseVehicleActivity::class.java) ,
                    REQUEST_KEY_VEHICLE
                )
            }
            .setItemDriverClickListener {
                startActivityForResult(
                    Intent(this ,PickSendChooseDriverActivity::class.java),
                    REQUEST_KEY_DRIVER
                )
            }
            .show(supportFragmentManager, "")
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or one without data is ignored, and the screen stays open with its
        // selection.
        if (RESULT_OK == resultCode && data != null) {
            when (requestCode) {
                REQUEST_KEY_VEHICLE -> {
                    // Both pickers return their choice under the "data" extra as a serialized
                    // bean.
                    val bean = data.getSerializableExtra("data") as ShuttleVehicle
                    submitDispatchChange(dutytype,dutydate,dutycodes,bean.vehicleno,"")
                }
                REQUEST_KEY_DRIVER -> {
                    val driver = data.getSerializableExtra("data") as ShuttleDriver
                    submitDispatchChange(dutytype,dutydate,dutycodes,"",driver.drivercode)
                }
            }
        }
    }

    fun initData() {
        // "plgp" mode loads duties in states 1 and 2, sent as "[1,2]"; every other mode loads only
        // state 1, sent as "[1]".
        if ("plgp"==code) {
            dutystates = StringBuffer().append("[").append(1).append(",").append(2).append("]").toString()
        }else{
            dutystates = StringBuffer().append("[").append(1).append("]").toString()
        }
        loadDutyList()
    }
}
