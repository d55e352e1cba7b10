/*
 * Shows the carpool orders that are still unpaid and runs each order's action buttons. The list
 * comes from the view model's carpoolOrders, which is requested with the nopayphoneorders filter
 * on start, on pull-to-refresh, on resume and after each payment result. The adapter's button
 * clicks and the "more" dialog both go through handleButtonClick, which picks an action from the
 * button code. Driver-paid orders run in two steps: the pay-choice dialog is filled first, then
 * gateways are loaded, and the gateways observer is what shows the dialog.
 */
package com.alrolix.ytdriver.manage.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.OperationButton.CJPCDriverRouteTask
import com.alrolix.ytdriver.databinding.ActivityDriverCarpoolNotPaidOrderBinding
import com.alrolix.ytdriver.manage.adapter.CJPCDriverNotPaidOrderAdapter
import com.alrolix.ytdriver.manage.bean.DriverTaskDto
import com.alrolix.ytdriver.manage.bean.Orderlist
import com.alrolix.ytdriver.manage.bean.UnRealNameTicket
import com.alrolix.ytdriver.manage.viewmodel.DriverNotPaidViewModel
import com.alrolix.ytdriver.ralvator.view.MyPayToChoiceDialog
import com.ta.TAApplication
import app.config.AppPreferences
import app.dialog2.TaskButtonDialog
import popup.DialogButton
import popup.DialogButton.ButtonPosition
import popup.PopupDialog

class DriverCarpoolNotPaidOrderActivity : BaseDbActivity<ActivityDriverCarpoolNotPaidOrderBinding>() {

    /**
     * Filter passed to searchCarpoolOrders on every reload; onResume reloads only when it holds a
     * valid value.
     */
    private var nopayphoneorders = ""
    private val myPayToChoiceDialog by lazy { MyPayToChoiceDialog.instance }
    private var moreDialog: TaskButtonDialog? = null
    private val vm: DriverNotPaidViewModel by lazy { DriverNotPaidViewModel(TAApplication.getApplication()) }
    private val mAdapter: CJPCDriverNotPaidOrderAdapter by lazy { CJPCDriverNotPaidOrderAdapter() }

    //取消按钮
    class CancelButton(position: ButtonPosition?) : DialogButton("取消", position)

    /**
     * Lists only the buttons from index 2 onward, so an order with five buttons shows those at
     * indices 2, 3 and 4. A non-null code picked in the dialog goes back through handleButtonClick
     * before the dialog is dismissed.
     */
    private fun showMoreDialog(orderlist: Orderlist) {
        val btnlist = arrayListOf<DriverTaskDto.buttons>()
        orderlist.buttonlist?.also {
            for (i in it.indices) {
                if (i > 1) {
                    val taskButton = DriverTaskDto.buttons()
                    taskButton.name = it[i].name
                    taskButton.code = it[i].code
                    btnlist.add(taskButton)
                }
            }
        }
        moreDialog = TaskButtonDialog(this@DriverCarpoolNotPaidOrderActivity).apply {
            show()
            setButtons(btnlist)
            setListener {
                if (it != null) {
                    handleButtonClick(orderlist, it)
                    moreDialog?.dismiss()
                }
            }
        }

    }

    /**
     * Handles each known code in its own branch: open the scan-code screen, confirm cash, driver
     * pays, open the real-name screen, or open the "more" dialog. Any other code hides the
     * progress dialog and reloads the list.
     */
    private fun handleButtonClick(orderlist: Orderlist, buttonCode: String) {
        if (buttonCode == CJPCDriverRouteTask.SMZF.value) {
            val intent = Intent()
            intent.setClass(
                this@DriverCarpoolNotPaidOrderActivity,
                CJPCDriverScanMoneyCodeActivity::class.java
            )
            intent.putExtra("tenantcode", AppPreferences.getInstance().maintenantCode)
            intent.putExtra("ordercode", orderlist.code)
            intent.putExtra("taskcode", orderlist.taskcode)
            intent.putExtra("needpayamount", orderlist.needpayamount)
            intent.putExtra("ticketnum", orderlist.passengernum)
            intent.putExtra("buttoncode", buttonCode)
            startIntentWithAnim(intent)
        } else if (buttonCode == CJPCDriverRouteTask.XJSK.value) {
            confirmCashPayment(buttonCode, orderlist)
        } else if (buttonCode == CJPCDriverRouteTask.SJDF.value) {
            //代付
            //司机操作去支付
            getPayChoiceDialog()
                .setActivity(mContext)
                .setBusinessType("2")
                .setTaskCode(orderlist.taskcode ?: "")
                .setOrderCode(orderlist.code ?: "")
                .setNeedPayAmount(orderlist.needpayamount ?: "")
            getNotPaidViewModel().loadGateways(orderlist.taskcode ?: "", orderlist.code ?: "")
        } else if (buttonCode == CJPCDriverRouteTask.REPAIR.value) {
            // Opens the screen for filling in missing real-name details, passing the order's
            // unrealnameticketlist and the tenant code from the stored user info.
            val intent = Intent(this@DriverCarpoolNotPaidOrderActivity, SupplementRealNameInfoActivity::class.java)
            startActivity(
                intent.putExtra("unrealnamelist", orderlist.unrealnameticketlist as java.util.ArrayList<UnRealNameTicket>)
                    .putExtra("tenantcode", AppPreferences.getInstance().userInfo.maintenantcode)
            )
        } else if (buttonCode == CJPCDriverRouteTask.GD.value) {
            showMoreDialog(orderlist)
        } else {
            dismissProgressDialog()
            reloadOrders()
        }
    }

    private fun getAdapter(): CJPCDriverNotPaidOrderAdapter {
        return mAdapter
    }

    private fun getPayChoiceDialog(): MyPayToChoiceDialog {
        return myPayToChoiceDialog
    }

    private fun getNotPaidViewModel(): DriverNotPaidViewModel {
        return vm
    }

    /**
     * The only path that requests the order list; carpoolOrders then replaces the adapter
     * contents.
     */
    private fun reloadOrders() {
        getNotPaidViewModel().searchCarpoolOrders(nopayphoneorders)
    }


    /**
     * Nothing is charged until "确定" is pressed. payCash gets an empty string as its fourth
     * argument, missing codes and amounts fall back to "", and the payResult observer then reloads
     * the list.
     */
    private fun confirmCashPayment(buttonCode: String, orderlist: Orderlist) {
        PopupDialog.Builder(mContext).setStyle(PopupDialog.PopupStyle.PopAlert)
            .setTitle("温馨提示")
            .setMessage("确认现金收款？")
            .setCancelable(true)
            .addButton(object : DialogButton(
                "确定",
                ButtonPosition.Bottom_Right
            ) {
                override fun onClick() {
                    getNotPaidViewModel().payCash(
                        orderlist.taskcode ?: "",
                        buttonCode,
                        orderlist.code ?: "",
                        "",
                        orderlist.needpayamount ?: "",
                    )
                }
            })
            .addButton(CancelButton(ButtonPosition.Bottom_Left))
            .show()
    }

    /**
     * The filter must be read in initView before the first reloadOrders call, or the search runs
     * with an empty value.
     */
    override fun initData2(bundle: Bundle?) {
        setContentView(R.layout.activity_driver_carpool_not_paid_order)
        setTitleWithButtons("未支付订单", R.drawable.back, 0)
        initView()

        reloadOrders()
    }

    private fun initView() {
        nopayphoneorders= "${intent?.getStringExtra("nopayphoneorders")}"
        dataBinding.refreshLayout.setEnableRefresh(true)
        // finishRefresh(500) closes the refresh indicator after 500 ms whether or not the reload
        // has finished.
        dataBinding.refreshLayout.setOnRefreshListener {
            reloadOrders()
            dataBinding.refreshLayout.finishRefresh(500)
        }
        dataBinding.recyclerView.adapter = getAdapter()
        dataBinding.recyclerView.setEmptyView(dataBinding.footerView)
        // Looks up the clicked row by adapter position and passes that order with the button code
        // into the shared handler.
        getAdapter().setBtnItemClickListener { position, onBtnClickCode ->
            val item = getAdapter().getItem(position)
            handleButtonClick(item, onBtnClickCode)
        }
    }

    override fun onResume() {
        super.onResume()
        if (StringUtils.isValid(nopayphoneorders)){
            reloadOrders()
        }
    }

    override fun initObserve() {
        // Null emissions are ignored, so the previous list stays on screen.
        getNotPaidViewModel().carpoolOrders.observe(this){
            if (it != null){
                getAdapter().setNewInstance(it.toMutableList())
            }
        }
        getNotPaidViewModel().gateways.observe(this) {
            getPayChoiceDialog()
                .setGateWayList(it)
                .show(supportFragmentManager, "司机代付")
        }
        // Any payment result, success or not, triggers a reload.
        getNotPaidViewModel().payResult.observe(this) {
            reloadOrders()
        }
        getNotPaidViewModel().loading.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
        getNotPaidViewModel().result.observe(this) {
            MyApplication.showToastOnMainThread(it.message)
        }
    }

    override fun setListenerAction(v: View?) {}
}
