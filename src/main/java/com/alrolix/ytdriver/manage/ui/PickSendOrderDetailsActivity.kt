/*
 * Shows the booking orders of one shuttle schedule and lets the driver collect payment for them.
 * getExtraData fills the tenant, date, schedule, check-in code, passageway and menuid fields.
 * Every reload then goes through viewModel.loadOrderDetail with those fields plus the contact
 * filter, and bookOrders feeds the results into the adapter. Row buttons go through
 * handleButtonAction, which opens a scan, QR or real-name screen, a cash confirmation, or a
 * gateway query. The gateway query leads to a choice dialog, then requestPay, then dispatchPay.
 * onResume and a successful payment both reload the list.
 */
package com.alrolix.ytdriver.manage.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import app.service.DriverApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.ActivityPicksendOrderDetailsBinding
import com.alrolix.ytdriver.manage.adapter.OrderDetailsAdapter
import com.alrolix.ytdriver.manage.bean.BookOrder
import com.alrolix.ytdriver.manage.bean.DriverTaskDto
import com.alrolix.ytdriver.manage.bean.Gateway
import com.alrolix.ytdriver.manage.bean.UnRealNameTicket
import com.alrolix.ytdriver.manage.viewmodel.PickSendOrderDetailViewModel
import com.ralledor.paylib.bean.AppPayBack
import com.ralledor.paylib.util.AppPayBuilder
import app.config.AppPreferences
import app.dialog2.TaskButtonDialog
import app.ui.setThrottledClick
import popup.DialogButton
import popup.PopupDialog

/**
 * 穿梭巴士订单详情Activity
 */
class PickSendOrderDetailsActivity : BaseDbVmActivity<ActivityPicksendOrderDetailsBinding, PickSendOrderDetailViewModel>(PickSendOrderDetailViewModel::class.java){

    /**
     * lateinit, so it must be set by getExtraData before refreshOrderList first reads it. If the
     * extra is missing it falls back to the logged-in user's maintenantcode.
     */
    private lateinit var tenantcode:String
    private var departdate:String? = null
    private var schedule:String? = null
    /**
     * Stays empty unless the intent carries "checkincode". It is forwarded to both payment screens
     * and to payOrder.
     */
    private var checkcode:String = ""
    /**
     * Defaults to "1" when the extra is absent. It is sent with every load and payment call.
     */
    private var passageway:String = ""
    private var operateflag:String = ""

    /**
     * The last confirmed filter. Pull-to-refresh, onResume and post-payment reloads all reuse it,
     * so the filter stays in force until the driver changes it in the popup.
     */
    private var contactername:String = ""
    private var contacterphone:String = ""

    /**
     * Empty unless operateflag is "1" (gives "20") or "2" (gives "21"). An empty menuid is still
     * passed to loadOrderDetail.
     */
    private var menuid = ""
    /**
     * Both popup fields are created once, on the first showFilterPopup call. The isInitialized
     * checks guard every other use.
     */
    lateinit var view_select_pop: LinearLayout
    lateinit var popupWindow: PopupWindow


    /**
     * getExtraData has to run before initView and before any reload, because tenantcode is
     * lateinit and reading it earlier throws.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_picksend_order_details)
        setTitleWithButtons("订票详情", R.drawable.ic_chedui_flow, R.drawable.ic_filter)
        getExtraData()
        initView()


    }

    private fun getExtraData() {
        val intent = intent
        tenantcode = intent.getStringExtra("tenantcode")
            ?: AppPreferences.getInstance().userInfo.maintenantcode
        departdate = intent.getStringExtra("departdate")
        schedule = intent.getStringExtra("schedulecode")
        if (intent.hasExtra("checkincode"))
            // Only read when the key exists. Otherwise checkcode keeps its empty default.
            checkcode = intent.getStringExtra("checkincode").toString()
        passageway = intent.getStringExtra("passageway") ?: "1"
        //传过来的是否是发班
        operateflag = intent.getStringExtra("operateflag").toString()
        // If "operateflag" is missing, toString on the null extra gives the text "null". Neither
        // branch then matches and menuid stays "".
        if ("1" == operateflag)
            menuid = "20"  //发班
        if ("2" == operateflag)
            menuid = "21"  //收班
    }

    /**
     * 顶部右侧事件
     */
    override fun onRightClick(view: TextView?) {
        showFilterPopup(view)
    }

    fun initView(){
        dataBinding.data = viewModel
        dataBinding.refreshLayout.setEnableRefresh(true)
        // finishRefresh(500) ends the spinner after a fixed delay, without waiting for the load to
        // finish.
        dataBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            refreshOrderList()
            dataBinding.refreshLayout.finishRefresh(500)
        }

        viewModel.bookOrders.observe(this, Observer {
            // An empty list clears the adapter with null and shows the divider. A non-empty list
            // hides the divider.
            if(it.size >0){
                mAdapter.setNewInstance(it)
                dataBinding.divider.visibility = View.GONE
            }else{
                mAdapter.setNewInstance(null)
                dataBinding.divider.visibility = View.VISIBLE
            }

            // After every load result the filter popup is closed if it is showing, which also
            // restores the title through its dismiss listener.
            if(::popupWindow.isInitialized && popupWindow.isShowing)
                popupWindow.dismiss()
        })


        dataBinding.recyclerView.adapter = mAdapter
        // Row buttons pass their action code and order into handleButtonAction, the same entry
        // point the "more" dialog uses.
        mAdapter.setOnItemBtnClick { _, code, bean ->
            handleButtonAction(code,bean)
        }
        mAdapter.setCallPhoneClick { phone -> //打电话
            callPhone(phone)
        }

    }

    /**
     * Created on first access, which happens in initView when it is attached to the RecyclerView.
     */
    private val mAdapter:OrderDetailsAdapter by lazy {
        OrderDetailsAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means the list reflects any payment or real-name change made on a screen
        // the driver returns from.
        refreshOrderList()
    }

    private fun refreshOrderList() {
        viewModel.loadOrderDetail(menuid,tenantcode,departdate ?: "",schedule ?: "",contactername,contacterphone,passageway,operateflag)
    }

    /**
     * The popup and its views are built only once, so the typed name and phone survive between
     * openings. Reset clears only the inputs; contactername and contacterphone change only when
     * confirm is pressed.
     */
    fun showFilterPopup(view: TextView?) {
        if (!::popupWindow.isInitialized) {
            view_select_pop = View.inflate(mContext,R.layout.popupview_picksend_order_filter,null) as LinearLayout
            val etName = view_select_pop.findViewById<EditText>(R.id.et_contacter_name)
            val etPhone = view_select_pop.findViewById<EditText>(R.id.et_contacter_phone)
            val resetting = view_select_pop.findViewById<TextView>(R.id.tv_reset)
            val sure = view_select_pop.findViewById<TextView>(R.id.tv_sure)
            val close = view_select_pop.findViewById<View>(R.id.iv_close)
            val contnetWidth = ViewGroup.LayoutParams.MATCH_PARENT // 内容宽度
            val contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT // 内容高度
            popupWindow = PopupWindow(view_select_pop, contnetWidth, contentHeight, true) // true获取焦点
            resetting.setThrottledClick {
                etName.setText(null)
                etPhone.setText(null)
            }
            sure.setThrottledClick {
                contactername = etName.text.toString()
                contacterphone = etPhone.text.toString()
                // Makes the same call as refreshOrderList, with the fields just stored.
                viewModel.loadOrderDetail(menuid,tenantcode,departdate ?: "",schedule ?: "",contactername,contacterphone,passageway,operateflag)
                popupWindow.dismiss()
            }
            close.setThrottledClick {
                popupWindow.dismiss()
            }
        }

        //showAsDropDown（View anchor）：相对某个控件的位置（正左下方），无偏移
        popupWindow.showAsDropDown(view)
        popupWindow.setOnDismissListener {
            setTitle("订票详情")
        }
        setTitle("筛选条件")

    }

    /**
     * Compares the action against each OperationButton code in turn; a code that matches none is
     * ignored.
     */
    private fun handleButtonAction(action:String , bean: BookOrder) {
        if(action == OperationButton.DriverShuttleBookOrder.SCAN_PAY.value){
            val intent = Intent(this, DriverScanMoneyCodeActivity::class.java)
            intent.putExtra("tenantcode",tenantcode)
            intent.putExtra("ordercode",bean.ordercode)
            intent.putExtra("needpayamount",bean.needpayamount)
            intent.putExtra("ticketnum",bean.ticketnum)
            intent.putExtra("checkcode",checkcode)
            intent.putExtra("passageway",passageway)
            startIntentWithAnim(intent)
        }else if(action == OperationButton.DriverShuttleBookOrder.CASH_PAY.value){
            //弹窗提示
            showCashPayConfirm(bean)
        }else if(action == OperationButton.DriverShuttleBookOrder.DRIVER_PAY.value){
            //弹窗提示
            queryPayGateways(bean.ordercode,bean.needpayamount)

        }else if(action == OperationButton.DriverShuttleBookOrder.PASSIVE_SCAN_PAY.value){
            //跳转生成付款二维码页面
            val intent = Intent(mContext, DriverMoneyQRCodeActivity::class.java)
            intent.putExtra("needpayamount",bean.needpayamount)
            intent.putExtra("ordercode",bean.ordercode)
            intent.putExtra("checkcode",checkcode)
            intent.putExtra("tenantcode",tenantcode)
            startIntentWithAnim(intent)
        }else if(action == OperationButton.DriverShuttleBookOrder.REPAIR.value){
            val intent = Intent(this, SupplementRealNameInfoActivity::class.java)
            // Hands the order's unreal-name tickets to the supplement screen along with the
            // tenant.
            intent.putExtra("unrealnamelist",bean.unrealnameticketlist as ArrayList<UnRealNameTicket>)
            startActivity(intent.putExtra("tenantcode",tenantcode))
        }else if (action == OperationButton.DriverShuttleBookOrder.GD.value){
            showMoreDialog(bean)
        }

    }

    private var moreDialog: TaskButtonDialog? = null
    /**
     * Only buttons from index 2 onward go into the dialog. For example, a buttonlist of 5 entries
     * puts indices 2, 3 and 4 there. A new TaskButtonDialog replaces moreDialog on each call.
     */
    private fun showMoreDialog(bean: BookOrder){
        val list = ArrayList<DriverTaskDto.buttons>()
        for(i in 0 until bean.buttonlist.size){
            if(i > 1){
                val button = DriverTaskDto.buttons()
                button.name = bean.buttonlist[i].name
                button.code = bean.buttonlist[i].code
                list.add(button)
            }
        }
        moreDialog = TaskButtonDialog(this)
        moreDialog!!.show()
        moreDialog!!.setButtons(list)
        moreDialog!!.setListener({
            code ->
            if(code != null){
                // A chosen code re-enters handleButtonAction with the same order, then the dialog
                // is closed. A null code leaves it open.
                handleButtonAction(code,bean)
                if (moreDialog != null) moreDialog!!.dismiss()

            }
        })

    }

    /**
     * Turns the gateway list into a flag for dispatchPayChoice: 0 for an empty list or a failed
     * request, 3 when both "6" and "1" appear, 1 for only "1", 2 for only "6". A non-empty list
     * with neither value opens no dialog.
     */
    private fun queryPayGateways(ordercode:String, needpayamount:String) {
        DriverApi().getShuttlePayGateways(ordercode, "",object :ResultHandler<List<Gateway>>(){
            override fun handleSuccessMessage(gateways: List<Gateway>) {
                val size = gateways.size
                if(size == 0){
                    dispatchPayChoice(0,ordercode,needpayamount,gateways)
                }else {
                    var hasWeiXin: Boolean  = false
                    var hasZhiFuBao: Boolean = false
                    for (i in 0..size-1) {
                        // The !has checks keep a flag true once a match is found, so later
                        // gateways cannot reset it.
                        if (!hasWeiXin) hasWeiXin = gateways[i].paytradename == "6"
                        if (!hasZhiFuBao) hasZhiFuBao = gateways[i].paytradename == "1"
                    }
                    if (hasWeiXin && hasZhiFuBao) {
                        dispatchPayChoice(3, ordercode, needpayamount, gateways)
                    }else{
                        if (hasZhiFuBao) dispatchPayChoice(1, ordercode, needpayamount, gateways)
                        else if (hasWeiXin) dispatchPayChoice(2, ordercode, needpayamount, gateways)
                    }
                }


            }

            override fun handleFailMessage(msg: String) {
                MyApplication.showToast(msg)
                // Even after a failure the dialog opens, with flag 0 and no gateways.
                dispatchPayChoice(0,ordercode,needpayamount,null)
            }
        })
    }

    /**
     * Builds a fresh dialog on each call. The flag decides which rows are visible; flag 0 changes
     * only the cash and local-balance rows. The WX and ZFB click handlers need the gateway list to
     * do anything.
     */
    private fun dispatchPayChoice(flag:Number, ordercode: String, needpayamount: String,gateways: List<Gateway>?) {
        val dialogPayChoice = View.inflate(mContext,R.layout.dialog_pay_choice,null)
        var dialog = PopupDialog.Builder(mContext)
            .setStyle(PopupDialog.PopupStyle.PopUp)
            .setCancelable(true)
            .setContentView(dialogPayChoice).build()
        dialog.show()

        val layoutCASH_PAY = dialogPayChoice.findViewById<View>(R.id.ll_cash_pay)
        val layoutWX = dialogPayChoice.findViewById<View>(R.id.ll_wx_pay)
        val layoutZFB = dialogPayChoice.findViewById<View>(R.id.ll_zfb_pay)
        val layoutLocalBlance = dialogPayChoice.findViewById<View>(R.id.ll_local_blance)
        val ivCancel: View  = dialogPayChoice.findViewById(R.id.dialog_cancel)
        ivCancel.setOnClickListener {
            dialog.dismiss()
        }
        layoutWX.setOnClickListener {
            dialog.dismiss()
            if (gateways != null){
                // Every gateway whose paytradename is "6" starts its own requestPay. Two such
                // entries would start two payments.
                for(i in 0 until gateways.size){
                    if(gateways[i].paytradename == "6"){
                        requestPay(ordercode,gateways[i].id,needpayamount,6)
                    }
                }
            }
        }
        layoutZFB.setOnClickListener {
            dialog.dismiss()
            if (gateways != null){
                for(i in 0 until gateways.size){
                    if(gateways[i].paytradename == "1"){
                        requestPay(ordercode,gateways[i].id,needpayamount,1)
                    }
                }
            }
        }


        when(flag){
            0 -> {
                layoutCASH_PAY.visibility = View.VISIBLE
                layoutLocalBlance.visibility = View.GONE
            }
            1 -> {
                layoutCASH_PAY.visibility = View.GONE
                layoutWX.visibility = View.GONE
                layoutZFB.visibility = View.VISIBLE
            }
            2 -> {
                layoutCASH_PAY.visibility = View.GONE
                layoutWX.visibility = View.VISIBLE
                layoutZFB.visibility = View.GONE
            }
            3 -> {
                layoutCASH_PAY.visibility = View.GONE
                layoutWX.visibility = View.VISIBLE
                layoutZFB.visibility = View.VISIBLE
            }
        }
    }

    private fun requestPay(ordercode: String, gatewayid: String?, needpayamount: String, paytype:Int) {
        // The empty string is passed as the fourth argument. Failures are only toasted.
        DriverApi().getShuttlePayParam(ordercode, gatewayid,needpayamount,"",object : ResultHandler<MainResult>(){

            override fun handleFailMessage(msg: String) {
                MyApplication.showToastOnMainThread(msg)
            }
            override fun handleSuccessMessage(result: MainResult?) {
                if (result != null) {
                    // result.data is the parameter string that AppPayBuilder gets. paytype is the
                    // same number as the matched paytradename.
                    dispatchPay(paytype,result.data)
                }
            }
        })
    }

    /**
     * Only paySuccess reloads the list. Cancel and failure just show a toast, so the order stays
     * as it was.
     */
    private fun dispatchPay(paytype: Int, param: String) {
        AppPayBuilder(mContext)
            .setPayWay(paytype)
            .setPayParam(param)
            .setCallback(object :AppPayBack(){
                override fun payCancel() {
                    super.payCancel()
                    MyApplication.showToastOnMainThread("支付取消");
                }
                override fun payFail(msg: String) {
                    super.payFail(msg)
                    MyApplication.showToastOnMainThread("支付失败："+msg)
                }
                override fun paySuccess() {
                    super.paySuccess()
                    refreshOrderList()
                }
            }).toPay()
    }

    private fun showCashPayConfirm(bean: BookOrder) {
        // Local to this dialog. The observer may be handed an earlier payResult as soon as it is
        // attached, and paid stays false until confirm is pressed, so that earlier result cannot
        // close the dialog or trigger a reload.
        var paid = false
        var dialog = PopupDialog.Builder(mContext)
            .setStyle(PopupDialog.PopupStyle.PopAlert)
            .setTitle("确认现金收款")
            .setMessage("确定使用现金收款?")
            .setCancelable(true)
            .addButton(DialogButton("确定", DialogButton.ButtonPosition.Bottom_Left) {
                paid = true
                viewModel.payOrder(tenantcode,bean.ordercode,bean.needpayamount,checkcode,passageway)
            })
            .addButton(DialogButton("取消", DialogButton.ButtonPosition.Bottom_Right) {})
            .show()

        // Drops the observer left by any earlier confirmation dialog before adding this one, so
        // observers do not pile up on repeated cash taps.
        viewModel.payResult.removeObservers(this)
        viewModel.payResult.observe(this, Observer {
            if (!paid) return@Observer
            dialog.dismiss()
            refreshOrderList()
        })
    }

    override fun setListenerAction(v: View?) {
        //点击事件监听
        when(v!!.id) {
            R.id.next -> openSettings()
        }
    }

    private fun openSettings(){
        startActivity(Intent(Settings.ACTION_SETTINGS))

    }


    /**
     * isRetry false shows the failure container in place of the list. true hides it and brings
     * back the refresh layout and divider.
     */
    override fun showFailureIfNeeded(isRetry: Boolean){
        super.showFailureIfNeeded(isRetry)
        if(!isRetry){
            dataBinding.container.visibility = View.VISIBLE
            dataBinding.refreshLayout.visibility = View.GONE
            dataBinding.divider.visibility = View.GONE
        }else{
            dataBinding.container.visibility = View.GONE
            dataBinding.divider.visibility = View.VISIBLE
            dataBinding.refreshLayout.visibility = View.VISIBLE
        }

    }

}
