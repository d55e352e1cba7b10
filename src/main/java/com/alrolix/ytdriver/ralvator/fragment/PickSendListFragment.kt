/*
 * Shows one schedule type's shuttle duties in a refreshable list and lets the user edit, reassign
 * or cancel each one. The adapter starts from viewModel.shuttleDuties, and showDutyList later
 * replaces its rows with the take or put list of a ShuttleDutyListResult. A row's operation button
 * records that duty's code in dutycodes and then routes through handleDutyOperation. Reassigning
 * opens a picker activity with request code 1001 or 1002, and onFragmentResult sends the picked
 * vehicle or driver to the server together with the stored dutycodes. Each successful server call
 * ends in onDataLoad, which reloads and then notifies the registered Callback.
 */
package com.alrolix.ytdriver.ralvator.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api2.DispatchApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.FragmentPickSendBinding
import com.alrolix.ytdriver.manage.bean.ShuttleDutyBean
import com.alrolix.ytdriver.manage.bean.ShuttleDutyListResult
import com.alrolix.ytdriver.manage.ui.PickSendTaskDetailsActivity
import com.alrolix.ytdriver.ralvator.adapter.PickSendListAdapter
import com.alrolix.ytdriver.ralvator.bean.ShuttleDriver
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicle
import com.alrolix.ytdriver.ralvator.ui.PickSendChooseDriverActivity
import com.alrolix.ytdriver.ralvator.ui.PickSendChooseVehicleActivity
import com.alrolix.ytdriver.ralvator.ui.PickSendCustomerTaskActivity
import com.alrolix.ytdriver.ralvator.ui.PickSendTaskListActivity
import com.alrolix.ytdriver.ralvator.ui.SeeOneVehicleMapActivity
import com.alrolix.ytdriver.ralvator.view.MyBottomDispatchDialog
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendFragmentViewmodel
import com.chad.library.adapter.base.BaseQuickAdapter
import app.config.AppPreferences
import popup.DialogButton
import popup.DialogButton.ButtonPosition
import popup.PopupDialog
import popup.PopupDialog.PopupStyle
import com.scwang.smart.refresh.layout.api.RefreshLayout

class PickSendListFragment : BasePickSendFragment<FragmentPickSendBinding, PickSendFragmentViewmodel>(PickSendFragmentViewmodel::class.java),
    BasePickSendFragment.ScheduleCallBack {
    /**
     * Read from the fragment arguments on every access; it falls back to an empty string when
     * there are no arguments or no such key.
     */
    val scheduleType: String
        get() = arguments?.getString("bundle_key_schedule_type") ?: ""
    private val mAdapter: PickSendListAdapter by lazy {
        PickSendListAdapter(R.layout.ralvator_item_pick_send_list,mActivity)
    }
    /**
     * Stays null until setCallBack is called, and onDataLoad skips the notification while it is
     * null.
     */
    private var mPickSendListCallBack: Callback? = null
    /**
     * Compares operation with the OperationButton values in turn. Any other value only dismisses
     * the progress dialog and reloads.
     */
    private fun handleDutyOperation(bean: ShuttleDutyBean, operation: String) {
        if (operation == OperationButton.RalvaTorShuttleDuty.EDIT.value) {
            val intent = Intent(context, PickSendCustomerTaskActivity::class.java)
            intent.putExtra("dutytype", scheduleType)
            // Holds the quoted array string that the button listener stored just before this call.
            intent.putExtra("dutycodes", dutycodes)
            intent.putExtra("dutycode", bean.dutycode ?: "")
            intent.putExtra("exceptdutycode", bean.dutycode ?: "")
            // Sends "0" when the duty has no seat count.
            intent.putExtra("vehicleseatnum",bean.vehicleseatnum ?:"0")
            startActivityForResult(intent, 1024)
        } else if (operation == OperationButton.RalvaTorShuttleDuty.CHANGE.value) {
            showChangeDialog()
        } else if (operation == OperationButton.RalvaTorShuttleDuty.CANCEL.value) {
            val tenantcode = AppPreferences.getInstance().maintenantCode
            // Replaces the quoted form with the list's toString, so dutycode "D01" is sent as
            // "[D01]".
            dutycodes = arrayListOf<String>(bean.dutycode).toString()
            showCancelConfirm(tenantcode, dutycodes)
        } else {
            dismissProgressDialog()
            onDataLoad()
        }
    }

    @SuppressLint("HandlerLeak")
    private fun assignDuty(dutyType: String, dutyDate: String, dutyCodes: String, vehicleCode: String, driverCode: String) {
        showProgressDialog()
        val api = DispatchApi()
        api.changeShuttleDuty(dutyType, dutyDate, dutyCodes, vehicleCode, driverCode, object : ResultHandler<MainResult>() {
            override fun handleSuccessMessage(result: MainResult) {
                dismissProgressDialog()
                onDataLoad()
            }

            override fun handleFailMessage(msg: String) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(msg)
            }
        })
    }

    private fun onRefresh( refreshLayout: RefreshLayout) {
        onDataLoad()
        // Ends the refresh animation after 1000 ms, whether or not the reload has finished by
        // then.
        dataBinding.refreshLayout.finishRefresh(1000)
    }

    private fun onItemClick( adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = mAdapter.getItem(position)
        // Sends the duty code as a one-element quoted array string, for example "[\"D01\"]", along
        // with the whole bean.
        startActivity(Intent(mActivity, PickSendTaskDetailsActivity::class.java)
            .putExtra("dutytype","${bean.dutytype}")
            .putExtra("dutycodes", "[\"${bean.dutycode}\"]")
            .putExtra("data", bean)
        )
    }

    private fun onItemChildClick( adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val mBuild = PopupDialog.Builder(lifecycleActivity)
            .setStyle(PopupStyle.PopAlert)
            .setTitle("温馨提示")
            .setMessage("尚未报班,暂无车辆位置权限！")
            .setCancelable(true)
            .addButton(object : DialogButton("确定", ButtonPosition.Bottom_Right) {

            })
        // The locate icon opens a map for the row's vehicle, and the phone icon calls the row's
        // driver.
        when (view.id) {
            R.id.iv_locate_vehicle -> {
                val bean = mAdapter.getItem(position)
                // If the location string is empty, a toast is shown and the map is not opened.
                if ("" == bean.vehiclelocation) {
                    MyApplication.showToastOnMainThread("暂无车辆位置信息！")
                    return
                }
                startActivity(Intent(mActivity, SeeOneVehicleMapActivity::class.java)
                    .putExtra("vehiclelocation", bean.vehiclelocation)
                    .putExtra("vehicleno", bean.vehicleno)
                    .putExtra("driverphone", bean.driverphone)
                )
            }
            R.id.iv_call_driver ->
                mActivity?.callPhone(mAdapter.getItem(position).driverphone)
        }
    }

    /**
     * Set by the button listener, or by the cancel path, before any reassignment starts.
     * onFragmentResult reads it, and reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dutycodes: String
    /**
     * Picking a vehicle uses request code 1001 and picking a driver uses 1002. Both codes are
     * handled in onFragmentResult.
     */
    private fun showChangeDialog() {
        MyBottomDispatchDialog.Instance
            .setHeaderTitle("选择改派类型")
            .setItemVehicleClickListener {
                val intent = Intent(context, PickSendChooseVehicleActivity::class.java)
                startActivityForResult(intent, 1001)
            }
            .setItemDriverClickListener {
                val intent = Intent(context, PickSendChooseDriverActivity::class.java)
                startActivityForResult(intent, 1002)
            }
            .show(mActivity.supportFragmentManager, "")
    }

    /**
     * The cancel request is sent only from the confirm button, and the progress dialog stays up
     * until the server answers.
     */
    private fun showCancelConfirm(mainTenantCode: String, dutyCodes: String?) {
        PopupDialog.Builder(lifecycleActivity)
            .setStyle(PopupStyle.PopAlert)
            .setTitle("温馨提示")
            .setMessage("确定取消该任务？")
            .setCancelable(true)
            .addButton(object : DialogButton("确定", ButtonPosition.Bottom_Right) {
                public override fun onClick() {
                    showProgressDialog()
                    DispatchApi().cancelShuttleDuty(mainTenantCode, dutyCodes, object : ResultHandler<MainResult>() {
                        override fun handleSuccessMessage(result: MainResult) {
                            dismissProgressDialog()
                            onDataLoad()
                        }

                        override fun handleFailMessage(msg: String) {
                            dismissProgressDialog()
                            MyApplication.showToastOnMainThread(msg)
                        }
                    })
                }
            })
            .addButton(object : DialogButton("取消", ButtonPosition.Bottom_Left) {

            })
            .show()
    }

    // BaseQuickAdapter's data setter is module-internal
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun initView() {
        // Binds the view model, and gives the adapter viewModel.shuttleDuties as its starting
        // data.
        dataBinding.data = viewModel
        dataBinding.refreshLayout.setEnableRefresh(true)
        dataBinding.refreshLayout.setOnRefreshListener {refreshLayout->  onRefresh(refreshLayout)}
        dataBinding.list.layoutManager = LinearLayoutManager(lifecycleActivity, LinearLayoutManager.VERTICAL, false)
        dataBinding.list.adapter = mAdapter
        mAdapter.setNewInstance(viewModel.shuttleDuties)
        mAdapter.setBtnItemClickListener { position, content ->
            val dutyBean = mAdapter.getItem(position)
            // A button press that carries null content does nothing and leaves dutycodes
            // unchanged.
            if (null != content) {
                // Builds a quoted array string, for example dutycode "D01" gives "[\"D01\"]". Edit
                // and reassign requests reuse it, while cancel rebuilds it.
                dutycodes = "[\"" + dutyBean.dutycode + "\"]"
                handleDutyOperation(dutyBean, content)
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        mAdapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
        // Shows the empty view while the adapter has no rows.
        dataBinding.list.setEmptyView(dataBinding.emptyView)
    }

    override fun initViews() {
        initView()
    }



    override fun getLayoutId(): Int = R.layout.fragment_pick_send

    fun setCallBack(callBack: Callback) {
        mPickSendListCallBack = callBack
    }

    fun showDutyList(result: ShuttleDutyListResult) {
        // A schedule type of "1" shows takedutylist. Any other value, including an empty one,
        // shows putdutylist.
        if (scheduleType == "1") {
            mAdapter.setList(result.takedutylist)
        } else {
            mAdapter.setList(result.putdutylist)
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Continues only when the result is RESULT_OK and carries data. Any other result is
        // ignored.
        if (RESULT_OK == resultCode) {
            if (null == data) return
            // The duty type and date come from static fields on PickSendTaskListActivity, not from
            // this fragment's arguments.
            val dutytype = PickSendTaskListActivity.fTagCode
            val dutydate = PickSendTaskListActivity.dutydate
            when (requestCode) {
                1001 -> {
                    // The picker returns a Serializable under the key "data". The cast throws if
                    // that object is not a ShuttleVehicle, and its vehicleno is sent as the
                    // vehicle code.
                    val vehicleBean = data.getSerializableExtra("data") as ShuttleVehicle
                    val vehiclecode = vehicleBean.vehicleno
                    assignDuty(dutytype, dutydate, dutycodes, vehiclecode, "")
                }
                1002 -> {
                    // The cast throws if the returned object is not a ShuttleDriver.
                    val driverBean = data.getSerializableExtra("data") as ShuttleDriver
                    val drivercode = driverBean.drivercode
                    assignDuty(dutytype, dutydate, dutycodes, "", drivercode)
                }
            }
        }
    }

    override fun onDataLoad() {
        super.onDataLoad()
        // Notifies the listener after the base reload, so the owning screen can refresh too.
        if (null != mPickSendListCallBack) mPickSendListCallBack!!.onDutyChanged()
    }

    interface Callback {
        fun onDutyChanged()
    }

    companion object {
        /**
         * Puts code under the key that scheduleType reads, and puts departdate under its own key,
         * before the fragment is attached.
         */
        fun createInstance(code: String, departdate: String): PickSendListFragment {
            val bundle = Bundle()
            bundle.putString("bundle_key_schedule_type", code)
            bundle.putString("bundle_key_dapartDate", departdate)
            val fragment = PickSendListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }
}
