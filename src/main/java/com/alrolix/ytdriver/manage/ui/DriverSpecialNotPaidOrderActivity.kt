/*
 * Shows the unpaid shuttle book orders for the phone-order keys passed in through the intent and
 * lets the driver settle each one. Loading, gateway lookup and cash payment all go through
 * DriverNotPaidViewModel, and results come back only through its LiveData fields, which
 * initObserve wires to the list adapter, the pay-choice dialog, the progress dialog and toasts.
 * Item button taps are sent by button code to handleButtonClick, which either calls the view model
 * or opens a payment or real-name screen. initView must run before the first load, because it
 * reads nopayphoneorders and checkcode, which every later request reuses.
 */
package com.alrolix.ytdriver.manage.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.ActivityDriverSpecialNotPaidOrderBinding
import com.alrolix.ytdriver.manage.adapter.DriverSpecialNotPaidOrderAdapter
import com.alrolix.ytdriver.manage.bean.BookOrder
import com.alrolix.ytdriver.manage.bean.DriverTaskDto
import com.alrolix.ytdriver.manage.viewmodel.DriverNotPaidViewModel
import com.alrolix.ytdriver.ralvator.view.MyPayToChoiceDialog
import com.ta.TAApplication
import app.dialog2.TaskButtonDialog
import popup.DialogButton
import popup.DialogButton.ButtonPosition
import popup.PopupDialog
import app.config.AppPreferences

class DriverSpecialNotPaidOrderActivity : BaseDbActivity<ActivityDriverSpecialNotPaidOrderBinding>() {
    private val adapter: DriverSpecialNotPaidOrderAdapter by lazy { DriverSpecialNotPaidOrderAdapter(arrayListOf()) }
    private val payToChoiceDialog by lazy { MyPayToChoiceDialog.instance }
    private var moreDialog: TaskButtonDialog? = null
    /**
     * Phone-order keys sent to every searchBookOrders call and checked again in onResume before
     * reloading.
     */
    private var nopayphoneorders: String = ""
    /**
     * Stays empty unless the intent carries "checkincode"; it is forwarded to cash payment and
     * both QR payment screens.
     */
    private var checkcode: String = ""
    private val notPaidViewModel: DriverNotPaidViewModel by lazy {
        DriverNotPaidViewModel(TAApplication.getApplication())
    }

    override fun setListenerAction(v: View?) {}

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_driver_special_not_paid_order)
        setTitleWithButtons("未支付订单", R.drawable.shutterbug_line_white, 0)
        initView()
        loadNoPayOrders()
    }

    private fun initView() {
        nopayphoneorders = intent.getStringExtra("nopayphoneorders").toString()
        if (intent.hasExtra("checkincode")) {
            checkcode = intent.getStringExtra("checkincode").toString()
        }
        dataBinding.refreshLayout.setEnableRefresh(true)
        dataBinding.refreshLayout.setOnRefreshListener {
            loadNoPayOrders()
            // The spinner closes on a fixed 500 ms delay rather than when data arrives; the list
            // itself is refreshed later by the bookOrders observer.
            dataBinding.refreshLayout.finishRefresh(500)
        }
        dataBinding.recyclerView.setAdapter(adapter)
        dataBinding.recyclerView.setEmptyView(dataBinding.contentView)
        // Each row reports its position and the code of the tapped button, and the item is read
        // back from the adapter at that position.
        adapter.setBtnItemClickListener { pos, buttoncode ->
            val item = adapter.getItem(pos)
            handleButtonClick(item, buttoncode)
        }
    }

    private fun loadNoPayOrders()
    {
        // Nothing is returned here; the orders arrive asynchronously through
        // notPaidViewModel.bookOrders.
        notPaidViewModel.searchBookOrders(nopayphoneorders)
    }

    /**
     * Routes a button code to its payment action; codes from the more dialog come back through
     * here too, and any unmatched code just hides the progress dialog and reloads the list.
     */
    private fun handleButtonClick(order: BookOrder, buttoncode: String) {
        when (buttoncode) {
            OperationButton.DriverShuttleBookOrder.CASH_PAY.value -> {
                //现金支付，
                showCashPayConfirm(order)
            }

            OperationButton.DriverShuttleBookOrder.DRIVER_PAY.value -> {
                //司机代付，
                payToChoiceDialog.setActivity(mContext).setBusinessType("1").setOrderCode(order.ordercode).setNeedPayAmount(order.needpayamount)
                notPaidViewModel.loadShuttleGateways(order.ordercode)
            }

            OperationButton.DriverShuttleBookOrder.PASSIVE_SCAN_PAY.value -> {
                //用户扫码，司机出示收款码
                val intent = Intent(mContext, DriverMoneyQRCodeActivity::class.java)
                intent.putExtra("needpayamount", order.needpayamount)
                intent.putExtra("ordercode", order.ordercode)
                intent.putExtra("checkcode", checkcode)
                intent.putExtra("tenantcode", AppPreferences.getInstance().userInfo.maintenantcode)
                startIntentWithAnim(intent)
            }

            // The QR payment screens return through onResume, which reloads the list so a paid
            // order drops out.
            OperationButton.DriverShuttleBookOrder.SCAN_PAY.value -> {
                //收钱码，司机扫码付钱
                val intent = Intent(
                    this,
                    DriverScanMoneyCodeActivity::class.java
                ).putExtra("tenantcode", AppPreferences.getInstance().userInfo.maintenantcode)
                    .putExtra("ordercode", order.ordercode)
                    .putExtra("needpayamount", order.needpayamount)
                    .putExtra("ticketnum", order.ticketnum)
                    .putExtra("checkcode", checkcode)
                    .putExtra(
                        "passageway",
                        "2"
                    )

                startIntentWithAnim(intent)
            }

            // The cast sends the list through the Serializable putExtra overload, which is how
            // SupplementRealNameInfoActivity receives it.
            OperationButton.DriverShuttleBookOrder.REPAIR.value -> {
                //补录实名信息，
                startActivity(
                    Intent(
                        this, SupplementRealNameInfoActivity::class.java
                    ).putExtra("unrealnamelist", order.unrealnameticketlist as java.util.ArrayList)
                        .putExtra(
                            "tenantcode",
                            AppPreferences.getInstance().userInfo.maintenantcode
                        )
                )
            }

            OperationButton.DriverShuttleBookOrder.GD.value -> {
                //更多
                showMoreButtonsDialog(order)
            }

            else -> {
                dismissProgressDialog()
                loadNoPayOrders()
            }
        }
    }

    /**
     * Copies only entries from index 2 onward into the dialog, so an order with 5 buttons shows 3
     * here; a null or empty list gives an empty dialog.
     */
    private fun showMoreButtonsDialog(order: BookOrder) {
        val butons = ArrayList<DriverTaskDto.buttons>()
        if (order.buttonlist != null && order.buttonlist.size > 0) {
            for (i in 0 until order.buttonlist.size) {
                if (i > 1) {
                    val but = DriverTaskDto.buttons()
                    but.name = order.buttonlist[i].name
                    but.code = order.buttonlist[i].code
                    butons.add(but)
                }
            }
        }

        // The dialog is shown first and gets its buttons and listener afterwards.
        moreDialog = TaskButtonDialog(this).apply { show() }
        moreDialog?.setButtons(butons)
        moreDialog?.setListener(object : TaskButtonDialog.TaskButtonListener {
            override fun onClick(code: String?) {
                if (code != null) {
                    // The chosen code is handled exactly like a row button, and the dialog is
                    // closed only after handling starts.
                    handleButtonClick(order, code)
                    moreDialog?.apply { dismiss() }
                }
            }
        })
    }

    private fun showCashPayConfirm(order: BookOrder) {
        PopupDialog.Builder(mContext)
            .setTitle("温馨提示")
            .setMessage("确定使用现金收款?")
            .setStyle(PopupDialog.PopupStyle.PopAlert)
            .setCancelable(true)
            .addButton(object : DialogButton("确定", ButtonPosition.Bottom_Right) {
                override fun onClick() {
                    // The list reloads after this call through the payResult observer, not here.
                    notPaidViewModel.cashCreateAndPay(
                        order.ordercode,
                        order.needpayamount,
                        checkcode,
                        "2"
                    )
                }
            })
            .addButton(CancelButton(ButtonPosition.Bottom_Left))
            .show()
    }

    /**
     * Each observer is tied to this activity's lifecycle, so updates only reach the UI while it is
     * active.
     */
    override fun initObserve() {
        notPaidViewModel.bookOrders.observe(this) {
            if (it != null) {
                // A null emission is ignored, so the current list stays on screen.
                adapter.setNewInstance(it.toMutableList())
            }
        }
        notPaidViewModel.gateways.observe(this) {
            // Every gateways emission shows the dialog again, using the order data set in the
            // DRIVER_PAY branch.
            payToChoiceDialog.setGateWayList(it).show(supportFragmentManager, "司机代付")
        }
        notPaidViewModel.payResult.observe(this) {
            // Any payResult value triggers a reload, whether payment succeeded or not.
            loadNoPayOrders()
        }
        notPaidViewModel.loading.observe(this) {
            if (it == true) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
        notPaidViewModel.result.observe(this) {
            MyApplication.showToastOnMainThread(it.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads when returning from the QR and real-name screens, but only when an order key was
        // supplied.
        if (StringUtils.isValid(nopayphoneorders)) {
            loadNoPayOrders()
        }
    }

    /**
     * Closes the dialog through DialogButton's default click handling, since onClick is not
     * overridden.
     */
    class CancelButton(buttonPosition: ButtonPosition) : DialogButton("取消", buttonPosition)
}
