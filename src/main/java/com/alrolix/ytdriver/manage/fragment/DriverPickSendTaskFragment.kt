/*
 * Shows a driver's list of shuttle duties, where the schedule type in the fragment arguments
 * selects the take list or the put list, and lets the driver start or finish a duty or open its
 * details. List data is pushed in through setListData. Pull-to-refresh and each successful duty
 * request call onDataLoad, which runs the base class's load and then notifies the registered
 * RefreshCallback. Action buttons in the adapter go to handleDutyAction, which wraps each
 * DriverApi request in the progress dialog. Row and child-view taps open
 * DriverPickSendTaskDetailsActivity with the duty's type, tenant code and duty code.
 */
package com.alrolix.ytdriver.manage.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.FragmentDriverPickSendTaskBinding
import com.alrolix.ytdriver.manage.adapter.DriverPickSendTaskAdapter
import com.alrolix.ytdriver.manage.bean.DutyOperateResult
import com.alrolix.ytdriver.manage.bean.ShuttleDutyBean
import com.alrolix.ytdriver.manage.bean.ShuttleDutyListResult
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskDetailsActivity
import com.alrolix.ytdriver.manage.viewmodel.DriverPickSendTaskFragmentViewmodel
import com.alrolix.ytdriver.ralvator.fragment.BasePickSendFragment
import app.config.AppPreferences
import com.scwang.smart.refresh.layout.api.RefreshLayout
import popup.DialogButton
import popup.PopupDialog
import app.service.DriverApi

class DriverPickSendTaskFragment : BasePickSendFragment<FragmentDriverPickSendTaskBinding, DriverPickSendTaskFragmentViewmodel>
    (DriverPickSendTaskFragmentViewmodel::class.java) {
    companion object {
        /**
         * Stores both values as arguments under fixed keys; scheduleType reads back the first key,
         * so the key strings here and in the getter must stay identical.
         */
        fun newInstance(code: String, departdate: String): DriverPickSendTaskFragment {
            return DriverPickSendTaskFragment().apply {
                val bundle = Bundle()
                bundle.putString("bundle_key_schedule_type", code)
                bundle.putString("bundle_key_dapartDate", departdate)
                arguments = bundle
            }
        }
    }

    private val mAdapter by lazy {
        DriverPickSendTaskAdapter(2131493195, mActivity)
    }

    private var mDriverPickSendTaskCallBack: RefreshCallback? = null

    interface RefreshCallback {
        fun onDone()
    }

    /**
     * Yields an empty string when there are no arguments or the key is absent, which setListData
     * treats like any non-"1" type.
     */
    val scheduleType: String
        get() = arguments?.getString("bundle_key_schedule_type") ?: ""

    fun setRefreshCallback(callBack: RefreshCallback) {
        mDriverPickSendTaskCallBack = callBack
    }

    /**
     * Only the exact string "1" selects takedutylist; for example "2" or "" shows putdutylist.
     */
    fun setListData(result: ShuttleDutyListResult){
        if (scheduleType=="1"){
            mAdapter.setList(result.takedutylist)
        }else{
            mAdapter.setList(result.putdutylist)
        }
    }
    /**
     * The callback fires after super.onDataLoad returns, both for pull-to-refresh and after a
     * successful begin or finish request.
     */
    override fun onDataLoad() {
        super.onDataLoad()
        mDriverPickSendTaskCallBack?.onDone()
    }

    override fun onClick(view: View?) {
        view?.let {
            when (view.id) {

            }
        }
    }

    // the adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_SETTER")
    private fun initView() {
        // Binds the view model to the layout before the list and adapter are set up.
        dataBinding.setData(viewModel)
        dataBinding.refreshLayout.apply {
            setEnableRefresh(true)
            // Routes pull-to-refresh to refreshData, which reloads and then closes the refresh
            // header.
            setOnRefreshListener { refreshData(it) }
        }
        dataBinding.list.apply {
            layoutManager = LinearLayoutManager(lifecycleActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }

        val mFragment = this

        // Points the adapter at the view model's duty list as its data instance.
        mAdapter.setNewInstance(viewModel.shuttleDutyList)
        // The adapter reports the row position and the action value of the tapped button; a null
        // action does nothing, so no progress dialog appears.
        mAdapter.setBtnItemClickListener { position, s ->
            mAdapter.getItem(position).run {
                if (s != null) {
                    handleDutyAction(this@run, this@run.dutycode, this@run.unfinishpassagernum, s)
                }
            }
        }
        // A tap on the row itself opens the details screen without a type extra; an empty tenant
        // code is replaced by the main tenant code from AppPreferences.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mFragment.mAdapter.getItem(position).run {
                mFragment.startActivity(
                        Intent(mFragment.mActivity, DriverPickSendTaskDetailsActivity::class.java)
                                .putExtra("dutytype", dutytype.toString())
                                .putExtra("tenantcode",
                                        if (StringUtils.isNullOrEmpty(tenantcode)) {
                                            AppPreferences.getInstance().maintenantCode
                                        } else {
                                            tenantcode
                                        })
                                .putExtra("dutycode", dutycode)
                )
            }
        }

        // Child-view taps open the same details screen but add a type extra that depends on which
        // child view was tapped.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            mFragment.mAdapter.getItem(position).run {

                when (view.id) {

                    // The passenger order area sends type "passenger".
                    R.id.ll_order -> {
                        mFragment.startActivity(
                                Intent(mFragment.mActivity, DriverPickSendTaskDetailsActivity::class.java)
                                        .putExtra("dutytype", dutytype.toString())
                                        .putExtra("tenantcode",
                                                if (StringUtils.isNullOrEmpty(tenantcode)) {
                                                    AppPreferences.getInstance().maintenantCode
                                                } else {
                                                    tenantcode
                                                }).putExtra("dutycode", dutycode)
                                        .putExtra("type", "passenger")
                        )
                    }
                    // The parcel order area sends type "expressdelivery".
                    R.id.ll_packorder -> {
                        mFragment.startActivity(
                                Intent(mFragment.mActivity, DriverPickSendTaskDetailsActivity::class.java)
                                        .putExtra("dutytype", dutytype.toString())
                                        .putExtra("tenantcode",
                                                if (StringUtils.isNullOrEmpty(tenantcode)) {
                                                    AppPreferences.getInstance().maintenantCode
                                                } else {
                                                    tenantcode
                                                }
                                        )
                                        .putExtra("dutycode", dutycode)
                                        .putExtra("type", "expressdelivery")
                        )
                    }
                }
            }
        }

        // Shows the empty view in place of the list when the adapter has no rows.
        dataBinding.list.setEmptyView(dataBinding.emptyView)

    }

    /**
     * The RefreshLayout argument is not used; finishRefresh(1000) ends the header animation after
     * a 1000 ms delay and does not wait for the load started just before it.
     */
    private fun refreshData(it: RefreshLayout) {
        onDataLoad()
        dataBinding.refreshLayout.finishRefresh(1000)
    }

    /**
     * The progress dialog is shown first, so every branch below must end by dismissing it: on a
     * request result, in a popup button, or immediately for an action that is neither start nor
     * finish.
     */
    private fun handleDutyAction(bean: ShuttleDutyBean, dutyCode: String, unfinishedNum: String, action: String) {
        showProgressDialog()
        // Starting a duty calls beginDuty; on success the list reloads, and on failure the server
        // message is shown as a toast.
        if (action == OperationButton.DriverShuttleDuty.START_DUTY.value) {
            DriverApi().beginDuty(dutyCode, object : ResultHandler<DutyOperateResult>() {
                override fun handleSuccessMessage(result: DutyOperateResult) {
                    dismissProgressDialog()
                    onDataLoad()
                }

                override fun handleFailMessage(message: String) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(message)
                }
            })
        } else if (action == OperationButton.DriverShuttleDuty.FINISH_DUTY.value) {
            // A count of "0" or an empty string means nothing is pending, so the duty is finished
            // at once; any other value, for example "3", shows the alert with a details button and
            // a cancel button.
            if (unfinishedNum == "0" || unfinishedNum == "") {
                finishDuty(dutyCode)
            } else {
                // passengers are still waiting to be picked up: offer to open the duty details
                PopupDialog.Builder(lifecycleActivity)
                        .setStyle(PopupDialog.PopupStyle.PopAlert)
                        .setTitle("温馨提示")
                        .setMessage("存在未接驳订单，请继续完成接驳！")
                        .setCancelable(true)
                        .addButton(DetailsButton(bean,this, DialogButton.ButtonPosition.Bottom_Right))
                        .addButton(object : DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left) {
                            // Cancel only closes the progress dialog opened by handleDutyAction;
                            // the duty stays unfinished.
                            override fun onClick() {
                                super.onClick()
                                dismissProgressDialog()
                            }
                        })
                        .show()

            }
        } else {
            // Any other action value sends no request and just refreshes the list.
            dismissProgressDialog()
            onDataLoad()
        }
    }

    /**
     * Sends the finish request for the given duty code; on success it dismisses the progress
     * dialog and reloads the list, and on failure it shows the server message.
     */
    private fun finishDuty(dutyCode: String) {
        showProgressDialog()
        DriverApi().finishDuty(dutyCode, object : ResultHandler<DutyOperateResult>() {
            override fun handleSuccessMessage(result: DutyOperateResult) {
                dismissProgressDialog()
                onDataLoad()
            }

            override fun handleFailMessage(message: String) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(message)
            }
        })

    }


    override fun initViews() {
        initView()
    }

    /**
     * Layout resource used by the base fragment to inflate the data binding.
     */
    override fun getLayoutId(): Int = 2131493145

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Popup button that opens the details of the duty whose finish was refused; it is a nested
     * class without an outer reference, so it keeps the bean and fragment as its own fields.
     */
    private class DetailsButton(private val bean: ShuttleDutyBean?,
                                private val fragment: DriverPickSendTaskFragment, buttonPosition: DialogButton.ButtonPosition):DialogButton("查看", buttonPosition) {

        override fun onClick() {
            bean?.let {
                fragment.startActivity(
                        Intent(fragment.mActivity, DriverPickSendTaskDetailsActivity::class.java)
                                .putExtra("dutytype", bean.dutytype.toString())
                                .putExtra("tenantcode",
                                        if (StringUtils.isNullOrEmpty(bean.tenantcode)) {
                                            AppPreferences.getInstance().maintenantCode
                                        } else {
                                            bean.tenantcode
                                        })
                                .putExtra("dutycode", bean.dutycode)
                )
                // The progress dialog is dismissed whether or not a bean was given, so the dialog
                // from handleDutyAction never stays open after this button.
                fragment.dismissProgressDialog()
            }?:let {fragment.dismissProgressDialog()}
        }
    }
}
