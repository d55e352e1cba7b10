/*
 * Shows the orders waiting to be taken as a multi-select list and submits the chosen ones. The
 * parent fragment supplies the list through setOrderList. The user selects items and taps
 * statusText, which opens a confirm dialog; confirming runs submitChoiceOrders, which sends the
 * selected codes to DispatchApi().takeOrder. After a successful submit, pull-to-refresh, resume or
 * first setup, onDataLoad runs and then notifies the registered SubtaskListCallBack so the parent
 * can reload. Item child views let the user call the contact or open a bubble with a long remark.
 */
package com.alrolix.ytdriver.ralvator.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import api2.DispatchApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.databinding.FragmentCjpcDispatchListWaitOrderBinding
import com.alrolix.ytdriver.ralvator.adapter.CJPCDispatchAfterSendingListAdapter
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListData
import com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel
import app.config.AppPreferences
import popup.DialogButton
import popup.PopupDialog
import app.ui.setThrottledClick

class CJPCDispatcherListForWaitOrderFragment :
    BasePickSendFragment<FragmentCjpcDispatchListWaitOrderBinding, CJPCDispatcherListViewModel>(
        CJPCDispatcherListViewModel::class.java
    ) {
    /**
     * The parent implements this; onDataLoad always passes true, so every load here becomes a
     * reload request upstream.
     */
    interface SubtaskListCallBack {
        fun onResult(isSuccess: Boolean)
    }

    override fun getLayoutId() = R.layout.fragment_cjpc_dispatch_list_wait_order

    /**
     * Holds one listener at a time and stays null until setCallBack is called, so loads before
     * then notify nobody.
     */
    private var mCJPCSubtaskListCallBack: SubtaskListCallBack? = null

    companion object {
        fun newInstance() = CJPCDispatcherListForWaitOrderFragment().apply {
            this.arguments = Bundle()
        }
    }

    override fun onClick(v: View) {
    }

    private var departdate = ""

    /*
    待接单
     */
    private val mAdapter by lazy {
        // Starts with an empty list; rows arrive only through setOrderList.
        CJPCDispatchAfterSendingListAdapter(R.layout.item_cjpc_after_sending, ArrayList())
    }

    private fun bindNextStepClick() {
        dataBinding.apply {
            statusText.setThrottledClick {
                // The confirm dialog opens only when at least one row is selected; with none, a
                // toast asks the user to select an order first.
                if (mAdapter.getChoiceBeans().size > 0) {
                    showConfirmDialog()
                } else {
                    MyApplication.showToastOnMainThread("请选择待接单订单")
                }
            }
        }
    }

    /*
    接单对话框
     */
    private fun showConfirmDialog() {
        PopupDialog.Builder(lifecycleActivity)
            .setStyle(PopupDialog.PopupStyle.PopAlert)
            .setTitle("温馨提示")
            .setMessage("确定接单？")
            .setCancelable(true)
            .addButton(object : DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right) {
                override fun onClick() {
                    // Only the confirm button submits; the cancel button adds no onClick override
                    // of its own.
                    submitChoiceOrders()
                }
            })
            .addButton(CancelButton(DialogButton.ButtonPosition.Bottom_Left))
            .show()
    }

    private class CancelButton(position: DialogButton.ButtonPosition) :
        DialogButton("取消", position) {
    }

    private fun initView() {
        dataBinding.apply {
            this.data = viewModel
            refreshLayout.apply {
                setEnableRefresh(true)
                // Pull-to-refresh goes through onDataLoad, so the parent is also notified, and the
                // spinner is stopped after 1000 ms whether or not loading has finished.
                setOnRefreshListener { onDataLoad(); refreshLayout.finishRefresh(1000) }
            }
            recyclerView.setAdapter(mAdapter)
            mAdapter.setMaxCount(0)
            recyclerView.setEmptyView(placeholderView)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.item_tv_call -> {
                    val mainData = mAdapter.getItem(position)
                    mActivity.callPhone(mainData.contacterphone)
                }
                R.id.item_tv_sub_task_detail_dispatch_remark -> {
                    val remark = mAdapter.getItem(position).travelremark
                    if (StringUtils.isNotEmpty(remark)) {
                        // Remarks of 24 characters or fewer get no popup; a 30-character remark,
                        // for example, is shown in a bubble above the tapped view.
                        if (remark!!.length > 24) {
                            val textView = LayoutInflater.from(context).inflate(R.layout.popview_bubble, null) as TextView
                            textView.setTextColor(ColorUtils.parseColor("#ffffff"))
                            textView.setText(remark)
                            com.hmy.bubble.BubblePopup.Builder(context)
                                .setContentView(textView)
                                .setShadow(Color.parseColor("#80000000"), 20)
                                .setBubble(true, 5, Color.BLACK, Color.WHITE, Color.WHITE)
                                .setArrow(30, 20, 0.9f)
                                .setGravity(Gravity.TOP)
                                .build()
                                .show(view, -30)
                        }
                    }
                }
            }
        }
    }

    fun setCallBack(callBack: SubtaskListCallBack) {
        mCJPCSubtaskListCallBack = callBack
    }


    /**
     * The parent calls this with each new result; with no attached activity the call returns early
     * and leaves the list and date untouched.
     */
    fun setOrderList(
        list: List<CJPCOrderListData>,
        departdate: String,
    ) {
        if (mActivity == null) {
            return
        }
        this.departdate = departdate

        // Choices are cleared before the rows are replaced, so selections from an earlier list can
        // never be submitted.
        mAdapter.clearChoice()
        if (list.isNotEmpty()) {
            dataBinding.statusText.setVisibility(View.VISIBLE)
            mAdapter.setNewInstance(list.toMutableList())
        } else {
            // An empty list hides the accept button and shows the placeholder instead of rows.
            mAdapter.setList(null)
            dataBinding.statusText.setVisibility(View.GONE)
            dataBinding.recyclerView.setEmptyView(dataBinding.placeholderView)
        }
    }

    /**
     * Collects each selected row's code; valueList.toString() sends them in Kotlin list form, for
     * example "[A1, B2]" for two rows.
     */
    fun submitChoiceOrders() {
        showProgressDialog()
        val valueList = mutableListOf<String>()
        val choiceList = mAdapter.getChoiceBeans()
        for (data in choiceList) {
            valueList.add(data.code)
        }
        val maintainCode = AppPreferences.getInstance().getMaintenantCode()
        DispatchApi().takeOrder(maintainCode, valueList.toString(),
            object : ResultHandler<String>() {
                override fun handleSuccessMessage(result: String) {
                    // On success the choices are cleared before reloading; on either result the
                    // progress dialog is dismissed.
                    mAdapter.clearChoice()
                    dismissProgressDialog()
                    onDataLoad()
                }

                override fun handleFailMessage(msg: String) {
                    MyApplication.showToastOnMainThread(msg)
                    dismissProgressDialog()
                }
            })
    }


    /**
     * Runs the base load first, then notifies the callback with true.
     */
    override fun onDataLoad() {
        super.onDataLoad()
        mCJPCSubtaskListCallBack?.onResult(true)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on resume only while the page is visible to the user.
        if (isUserVisible) {
            onDataLoad()
        }
    }


    /**
     * The adapter and listeners are set up before the first load so incoming data has somewhere to
     * go; the accept button is bound last.
     */
    override fun initViews() {
        initView()
        onDataLoad()
        bindNextStepClick()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
