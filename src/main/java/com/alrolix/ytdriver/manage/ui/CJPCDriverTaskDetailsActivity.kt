/*
 * Shows the details of one carpool driver task and lets the driver act on the task and on each
 * passenger order. The task is fetched by `loadTaskDetail` on start and again on every resume.
 * Each successful fetch fills the header, the slide-to-act bar and the order list adapter. Order
 * buttons from the adapter, or from the "more" dialog, all pass through `handleButtonClick`. It
 * routes them to a route-step request, the scan-code screen, cash confirmation, gateway-based
 * in-app payment or the real-name screen. Most successful operations end by calling
 * `loadTaskDetail` again, so the screen always redraws from server state. `taskcode` and
 * `tenantcode` are set once in `initView`, and `taskorderinfo` is set only by a successful fetch.
 */
package com.alrolix.ytdriver.manage.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.JsonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.ActivityCjpcDriverTaskDetailsBinding
import com.alrolix.ytdriver.manage.adapter.CJPCDriverTaskDetailListAdapter
import com.alrolix.ytdriver.manage.bean.ButtonlistX
import com.alrolix.ytdriver.manage.bean.CJPCTaskInfo
import com.alrolix.ytdriver.manage.bean.DriverTaskDto
import com.alrolix.ytdriver.manage.bean.Gateway
import com.alrolix.ytdriver.manage.bean.Orderlist
import com.alrolix.ytdriver.manage.bean.SpecialNotPaidBean
import com.alrolix.ytdriver.manage.bean.Taskorderinfo
import com.alrolix.ytdriver.manage.bean.UnRealNameTicket
import com.alrolix.ytdriver.manage.viewmodel.CJPCDispatcherSendOrderByCarNumViewModel
import com.alrolix.ytdriver.ralvator.view.SlideRightViewDragLayout
import com.noober.background.drawable.DrawableCreator
import com.ralledor.paylib.bean.AppPayBack
import com.ralledor.paylib.util.AppPayBuilder

import app.config.AppPreferences
import app.dialog2.TaskButtonDialog
import app.service.DriverApi

import popup.DialogButton
import popup.PopupDialog

class CJPCDriverTaskDetailsActivity : BaseDbVmActivity<ActivityCjpcDriverTaskDetailsBinding, CJPCDispatcherSendOrderByCarNumViewModel>(CJPCDispatcherSendOrderByCarNumViewModel::class.java) {

    /**
     * Kept as a field so the dialog's own click listener can dismiss it after handling the chosen
     * button; a new dialog replaces it on each open.
     */
    private var moreDialog: TaskButtonDialog? = null
    private var popWindow: PopupDialog? =null
    /**
     * Assigned only in `loadTaskDetail` when the response carries a task. `bindTaskHeader`,
     * `showQrCodePopup` and `loadTaskDetail` check `isInitialized` first. `confirmRouteStep`,
     * `submitTaskStatus` and `updateSlideButton` read it directly, so they rely on an earlier
     * successful fetch.
     */
    lateinit var taskorderinfo: Taskorderinfo
    /**
     * Filled in `initView` with `String.valueOf` of the "taskcode" extra; a missing extra becomes
     * the text "null" rather than an empty string.
     */
    private   var taskcode="";
    private val mAdapter by lazy {
        CJPCDriverTaskDetailListAdapter()
    }
    /**
     * One instance serves every request this screen makes.
     */
    private  var driverServer:DriverApi=DriverApi()
    /**
     * Read from `AppPreferences` in `initView`; sent with the task fetch and forwarded to the
     * real-name screen.
     */
    private var tenantcode="";
    /**
     * `initView` must run before `loadTaskDetail`, because it sets `taskcode` and `tenantcode`,
     * which the fetch sends.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_cjpc_driver_task_details)
        setTitleWithButtons("任务详情", R.drawable.btn_selector_go_back, 0)
        initView()
        loadTaskDetail()
    }

    /**
     * Reloading here makes the screen show server changes made on screens opened from it, such as
     * scan payment, real-name supplement or unpaid orders.
     */
    override fun onResume() {
        super.onResume()
        loadTaskDetail()
    }

    /**
     * Only the QR image and the settings button are handled; a null view or any other id does
     * nothing.
     */
    override fun setListenerAction(view: View?) {
        if (view?.id ==null){
            return
        }
        when (view.id) {
            R.id.image_view->{
                showQrCodePopup()
            }
            R.id.bt_setting-> {
                openSettings()
            }

        }
    }

    /**
     * Runs the base behaviour first, then shows the footer when the flag is false and hides it
     * when it is true.
     */
    override fun showFailureIfNeeded(b:Boolean){
        super.showFailureIfNeeded(b)
        if (b==false) {
            getDataBinding().linearFooter.visibility = View.VISIBLE
        }else{
            getDataBinding().linearFooter.visibility = View.GONE
        }

    }
    /**
     * Asks the server for pay parameters for one order, using the chosen gateway id and the
     * order's amount due. On success it passes the returned data string to `startPay` with
     * `paytype`, which is 6 or 1 depending on the row tapped in `showPayChoiceDialog`.
     */
    private fun payOrder(  orderlist: Orderlist,paytradecode:String,paytype:Int){
        driverServer.getCarpoolPayParam(taskcode,orderlist.code,paytradecode,
            orderlist.needpayamount,object : ResultHandler<MainResult>(){
                override fun handleSuccessMessage(message: MainResult?){
                    startPay(paytype,message!!.data)
                }
                override fun handleFailMessage(message:String?){
                    MyApplication.showToastOnMainThread(message)
                }
            })
    }

    /**
     * Central dispatcher for order buttons, whether tapped in the list or picked from the "more"
     * dialog. The three route-step codes share `confirmRouteStep` and send an empty order code
     * when the order has none. Any code not listed here just reloads the task and dismisses the
     * progress dialog.
     */
    private fun handleButtonClick(orderlist: Orderlist, buttonCode: String) {
        if (buttonCode== OperationButton.CJPCDriverRouteTask.START_GREET.value
            ||buttonCode== OperationButton.CJPCDriverRouteTask.RECEIVE_PASSENGER.value
            ||buttonCode== OperationButton.CJPCDriverRouteTask.ARRIVE_DESTIN.value){
                confirmRouteStep(buttonCode,orderlist.code?:"")
        }else if (buttonCode == OperationButton.CJPCDriverRouteTask.SMZF.value) {
            startScanMoneyCode(buttonCode, orderlist)
        }else if (buttonCode == OperationButton.CJPCDriverRouteTask.XJSK.value) {
            showCashConfirmDialog(buttonCode, orderlist)
        }else if (buttonCode == OperationButton.CJPCDriverRouteTask.SJDF.value) {
            loadGatewaysAndPay(orderlist)
        }else if (buttonCode == OperationButton.CJPCDriverRouteTask.REPAIR.value) {
            startActivity(Intent(this, SupplementRealNameInfoActivity::class.java).putExtra("unrealnamelist",
                orderlist.unrealnameticketlist as ArrayList<UnRealNameTicket>).putExtra("tenantcode",tenantcode))
        }else if (buttonCode == OperationButton.CJPCDriverRouteTask.GD.value) {
            showMoreDialog(orderlist)
        }else{
            loadTaskDetail()
            dismissProgressDialog()
        }
    }
    /**
     * Only buttons from index 3 onward go into the dialog. For example, a button list of five
     * entries lists indices 3 and 4. A null or short list still opens the dialog, just with no
     * entries.
     */
    private fun showMoreDialog(orderlist: Orderlist){
        val list: MutableList<DriverTaskDto.buttons> = ArrayList()
        var buttonlist: List<ButtonlistX>? = orderlist.buttonlist
        if (buttonlist != null) {
            for (i in 0 until buttonlist.size) {
                if (i>2){
                    val buttons: DriverTaskDto.buttons = DriverTaskDto.buttons()
                    buttons.name=buttonlist.get(i)?.name
                    buttons.code=buttonlist.get(i)?.code
                    list.add(buttons)
                }
            }
        }

        // The dialog is shown before its buttons and listener are set, so they are applied to a
        // dialog that is already showing.
        moreDialog = TaskButtonDialog(this)
        moreDialog!!.show()
        moreDialog!!.setButtons(list)
        // A null code is ignored and the dialog stays open. Otherwise the code goes back through
        // `handleButtonClick`, so a "more" entry behaves like the same button in the list.
        moreDialog!!.setListener { btncode:String? ->
            if (btncode != null){
                handleButtonClick(orderlist,btncode)
                moreDialog?.dismiss()
            }
       }
    }
    /**
     * The tenant sent here is read fresh from preferences rather than from the `tenantcode` field.
     * The order's passenger count is sent under the "ticketnum" key.
     */
    private fun  startScanMoneyCode(buttonCode: String,orderlist: Orderlist){
        var intent:Intent=Intent();
        intent.setClass(this,CJPCDriverScanMoneyCodeActivity::class.java)
        intent.putExtra("tenantcode", AppPreferences.getInstance().maintenantCode)
        intent.putExtra("ordercode", orderlist.code)
        intent.putExtra("taskcode", taskcode)
        intent.putExtra("needpayamount", orderlist.needpayamount)
        intent.putExtra("ticketnum", orderlist.passengernum)
        intent.putExtra("buttoncode", buttonCode)
        startActivity(intent);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
    /**
     * Sends the task code from the loaded task, not the `taskcode` field, together with the step
     * code and the order code. On success it shows the server message and reloads; on failure it
     * only shows the error.
     */
    private fun  confirmRouteStep(buttonCode: String, ordercode: String){
        driverServer.operateOrder( taskorderinfo.code,
            buttonCode,ordercode ,object : ResultHandler<MainResult>(){
                override fun handleSuccessMessage(message: MainResult?){
                    MyApplication.showToastOnMainThread(message?.msg)
                    dismissProgressDialog()
                    loadTaskDetail()
                }
                override fun handleFailMessage(message:String?){
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(message)
                }
            })
    }
    /**
     * Posts a task status change along with the code of the task's first button; the slide bar
     * sends "0" and the notice dialog resends with "1". The response data is tested in a fixed
     * order. Text containing "2000" shows a notice first, even if it also contains "1003". Text
     * containing "1003" is parsed as unpaid-order info, and failing that the message is toasted.
     * After that, a first button code of "2" returns RESULT_OK and closes the screen; anything
     * else reloads.
     */
    private fun  submitTaskStatus(taskstatus:String){
        showProgressDialog()
        driverServer.operateTask(
            taskcode
            , taskorderinfo.buttonlist?.get(0)?.code,
            taskstatus ,object : ResultHandler<MainResult>(){
                override fun handleSuccessMessage(message: MainResult?){
                    dismissProgressDialog()
                    if (message!=null&&message.data!=null&&message.data.contains("2000")){
                        // Shows only the part of the data after the separator; confirming the
                        // notice calls `submitTaskStatus("1")` again.
                        showNoticeDialog(StringUtils.extractAfterSeparator(message.data))
                    }else  if (message!=null&&message.data!=null&&message.data.contains("1003")){
                        val noPayOrderBean: SpecialNotPaidBean? = JsonUtils.fromJson<SpecialNotPaidBean>(message.data, SpecialNotPaidBean::class.java)
                        if (noPayOrderBean != null) {
                            showUnpaidOrdersDialog(noPayOrderBean.tips, noPayOrderBean.nopayphoneorders)
                        } else {
                            MyApplication.showToastOnMainThread(message.msg)
                        }
                    }else if (StringUtils.isEqual(taskorderinfo.buttonlist?.get(0)?.code,"2")){
                        var intent:Intent=Intent();
                        setResult(RESULT_OK,intent);
                        finish()
                    }else {
                        loadTaskDetail()
                    }

                }
            override fun handleFailMessage(message:String?){
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(message)
            }
        })
    }
    /**
     * Confirming resubmits the status change with "1"; the left button only carries the cancel
     * label.
     */
    private fun showNoticeDialog(data: String?) {
        PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("温馨提示")
                .setMessage(data)
                .setCancelable(true)
                .addButton(object : DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right) {
                    override fun onClick() {
                        submitTaskStatus("1")
                    }
                })
                .addButton(CancelPayErrorButton(DialogButton.ButtonPosition.Bottom_Left))
                .show()
    }
    /**
     * Cancel button that sets only its label and position and adds no click handling of its own.
     */
    internal class CancelPayErrorButton(buttonPosition: DialogButton.ButtonPosition?) : DialogButton("取消", buttonPosition)
    /**
     * Fills the header from the loaded task, or hides the card if no task has ever loaded. The
     * summary line joins car mode, passenger count and order count; for example "X", 3 and 2 give
     * "X3人/2单". The QR icon uses INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private fun bindTaskHeader() {
        if (this::taskorderinfo.isInitialized) {
            getDataBinding().textStatus.text = StringUtils.nullToPlaceholder(taskorderinfo.headdeparttime)
            getDataBinding().textLeft.text =  taskorderinfo.startstationname
            getDataBinding().textTop.text =  taskorderinfo.endstationname
            getDataBinding().textRight.text =  "编号：" + taskorderinfo.code
            getDataBinding().textTime.text =  taskorderinfo.usecarmodeval + taskorderinfo.passengernum + "人/" + taskorderinfo.ordernum + "单"
            if (StringUtils.isValid(taskorderinfo?.taskqrcodeurl)){
                getDataBinding().imageView.visibility=View.VISIBLE
            }else{
                getDataBinding().imageView.visibility=View.INVISIBLE
            }
            if (StringUtils.isValid(taskorderinfo?.taskstatus)) {
                // Status "2" gives orange, "1" gives red, and any other non-empty status keeps the
                // grey default.
                var thisStatusColor = "#dddddd"
                if (taskorderinfo?.taskstatus == "2") {
                    thisStatusColor = "#ffaa15"
                } else if (taskorderinfo?.taskstatus == "1") {
                    thisStatusColor = "#eb2e0f"
                }
                var drawable: Drawable = DrawableCreator.Builder().setSolidColor(Color.parseColor(thisStatusColor)).setCornersRadius(
                        CommonUtils.dipToPx(mContext, 13).toFloat(),
                        0f,
                        CommonUtils.dipToPx(mContext, 13).toFloat(),
                        0f
                ).build()
                getDataBinding().blTextView.setBackground(drawable)
                getDataBinding().blTextView.setText( taskorderinfo?.taskstatusval)
            } else {
                getDataBinding().blTextView.visibility = View.GONE
            }
            // Hands the task to the layout's data binding for any fields bound there.
            getDataBinding().bean=(taskorderinfo)
        } else {
            getDataBinding().shadowCard.visibility = View.GONE
        }
    }


    /**
     * An empty status returns before any visibility change, so the bar keeps whatever state it
     * had. Status "1" shows the depart prompt and "2" shows the end-trip prompt; any other status
     * hides the bar. Releasing the slider submits status "0", and the listener is set again on
     * every reload.
     */
    private fun updateSlideButton() {
        if (StringUtils.isNullOrEmpty(taskorderinfo.taskstatus)) {
            return
        }
        findViewById<ConstraintLayout>(R.id.pick_up_rl).visibility = View.VISIBLE
        var text = ""
        val taskstatus = taskorderinfo.taskstatus
        if ("1" == taskstatus) {
            text = "向右滑动发车"
        } else if ("2" == taskstatus) {
            text = "向右滑动结束行程"
        } else {
            findViewById<ConstraintLayout>(R.id.pick_up_rl).visibility = View.GONE
            return
        }
        findViewById<TextView>(R.id.tv_text).text = text
        findViewById<SlideRightViewDragLayout>(R.id.drag_layout).setOnReleasedListener {
            submitTaskStatus("0")
        }
    }

    /**
     * Opens the system settings screen through its action string.
     */
    private fun openSettings() {
        startActivity(Intent("android.settings.SETTINGS"))
    }

    /**
     * Tapping an order's name opens map navigation with that order, unless `takecoordinateenable`
     * is "0", in which case the server's reason is shown. The call button follows the same "0"
     * rule with `contacterphoneenable`.
     */
    private fun initView() {
        tenantcode = AppPreferences.getInstance().maintenantCode
        taskcode = java.lang.String.valueOf(intent.getStringExtra("taskcode"))
        getDataBinding().recyclerView.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_name -> {
                    val item = mAdapter.getItem(position)
                    if ("0"==item.takecoordinateenable) {
                        MyApplication.showToastOnMainThread(item.takecoordinatedisablemessage)
                    }else{
                        startIntentWithAnim(
                            Intent(mContext, CJPCDriverMapNavigateActivity::class.java).putExtra("data", mAdapter.data.get(position))
                        )

                    }

                }
                R.id.tv_call -> {
                    val item = mAdapter.getItem(position)
                    if ("0"==item.contacterphoneenable) {
                        MyApplication.showToastOnMainThread(item.contacterphonedisablemessage)
                    }else{
                        callPhone(item.contacterphone)
                    }
                }
            }
        }
        // Per-order action buttons from the adapter go to the shared dispatcher with the order at
        // that position.
        mAdapter.setBtnItemClickListener { position: Int, buttonCode: String ->
            val item = mAdapter.getItem(position)
            handleButtonClick(item,buttonCode);
        }
    }



    /**
     * Payment is recorded only after the driver confirms; the cancel button adds no handler.
     */
    private fun showCashConfirmDialog(buttonCode: String,orderlist: Orderlist) {
        PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("温馨提示")
            .setMessage("确认现金收款？")
                .setCancelable(true)
                .addButton(object : DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right) {
                    override fun onClick() {
                        confirmCashReceipt(buttonCode,orderlist)
                    }
                })
                .addButton(CancelCashConfirmButton(DialogButton.ButtonPosition.Bottom_Left))
                .show()
    }
    /**
     * Type picks which rows show: 0 shows the no-pay row and hides the pay-method group, 1 shows
     * only the row for gateway "1", 2 shows only the row for gateway "6", and 3 shows both. Any
     * other type leaves the layout's default visibility.
     */
    private fun showPayChoiceDialog(type: Number, orderlist: Orderlist,list: List<Gateway>? ){
        val contentView = View.inflate(mContext, R.layout.layout_bottom_popup_pay, null)
        var popupDialog  = PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopUp)
                .setCancelable(true)
                .setContentView(contentView)
                .build()
        popupDialog.show()
        val rl_payway = contentView.findViewById<View>(R.id.rl_payway)
        val rl_wechat = contentView.findViewById<View>(R.id.rl_wechat)
        val rl_pay = contentView.findViewById<View>(R.id.rl_pay)
        val rl_nopay = contentView.findViewById<View>(R.id.rl_nopay)
        val rlcancel = contentView.findViewById<View>(R.id.paycancel)
        rlcancel.setOnClickListener(View.OnClickListener {
            popupDialog.dismiss()
        })
        rl_wechat.setOnClickListener(View.OnClickListener {
            popupDialog.dismiss()

            // Every gateway whose `paytradename` is "6" starts its own `payOrder` call; a missing
            // id is sent as an empty string.
            for(i in 0 until list!!.size) {
                if (list.get(i).paytradename == "6") {
                    var paytradecode= list.get(i).id?:""
                    payOrder(  orderlist,paytradecode,6)
                }
            }
        })
        rl_pay.setOnClickListener(View.OnClickListener {
            popupDialog.dismiss()
            for(i in 0 until list!!.size) {
                if (list.get(i).paytradename == "1") {
                    var paytradecode= list.get(i).id?:""
                    payOrder(  orderlist,paytradecode,1)
                }
            }

        })
        if (type == 0) {
            rl_nopay.visibility=View.VISIBLE
            rl_payway.visibility=View.GONE
        } else if (type == 1) {
            rl_nopay.visibility=View.GONE
            rl_wechat.visibility=View.GONE
            rl_pay.visibility=View.VISIBLE
        } else if (type == 2) {
            rl_nopay.visibility=View.GONE
            rl_wechat.visibility=View.VISIBLE
            rl_pay.visibility=View.GONE
        } else if (type == 3) {
            rl_nopay.visibility=View.GONE
            rl_wechat.visibility=View.VISIBLE
            rl_pay.visibility=View.VISIBLE
        }
    }
    /**
     * Loads the payment gateways for the order and picks the choice dialog's type from them. For
     * example, names ["1","6"] set both flags and give type 3, while ["6"] gives type 2. A list
     * with neither name opens no dialog. An empty list, a null list or a failed request shows type
     * 0.
     */
    private fun loadGatewaysAndPay(orderlist: Orderlist) {
        driverServer.getCarpoolPayGateways(
            taskcode,orderlist.code,
            object : ResultHandler<List<Gateway>>(){
                @RequiresApi(Build.VERSION_CODES.N)
                override fun handleSuccessMessage(value : List<Gateway>?){
                    if (value==null||value.size==0){
                        showPayChoiceDialog(0, orderlist,value)
                    }else{
                        var wechat =false
                        var paym=false
                        for(i in 0 until value!!.size){
                            // Each flag is only tested while still false, so once a matching
                            // gateway is found a later entry cannot reset it.
                            if (!wechat) {
                                wechat = value.get(i).paytradename == "6"
                            }
                            if (!paym) {
                                paym =  value.get(i).paytradename == "1";
                            }
                        }
                        if(wechat &&  paym){
                            showPayChoiceDialog(3, orderlist,value );
                        }else if(paym ){
                            showPayChoiceDialog(1, orderlist,value )
                        }else if(wechat){
                            showPayChoiceDialog(2, orderlist,value )
                        }
                    }

                }
                override fun handleFailMessage(message:String?){
                    MyApplication.showToast(message)
                    showPayChoiceDialog(0, orderlist,null)
                }
            })

    }

    /**
     * Shows the server's tip. "去处理" opens the unpaid-order screen with the `nopayphoneorders`
     * string and an empty `checkcode`; "关闭" just closes.
     */
    private fun  showUnpaidOrdersDialog(tips:String,nopayphoneorders:String){
            PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("温馨提示")
                .setMessage(tips)
                .setCancelable(true)
                .addButton(DialogButton("关闭", DialogButton.ButtonPosition.Bottom_Left))
                .addButton(DialogButton("去处理", DialogButton.ButtonPosition.Bottom_Right) {
                    val intent =Intent(mContext, DriverCarpoolNotPaidOrderActivity::class.java)
                    intent.putExtra("nopayphoneorders",nopayphoneorders);
                    intent.putExtra("checkcode","")
                    startActivity(intent)
                })
                .show()

    }


    /**
     * Does nothing before a task has loaded; otherwise Glide loads the task's QR image URL into a
     * popup that can be cancelled.
     */
    private fun showQrCodePopup() {
        if (!this::taskorderinfo.isInitialized)
            return
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.mania_baidu_map_pop_layout, null, false)
        val img = contentView.findViewById<View>(R.id.image_view) as ImageView
        Glide.with(mContext).load(taskorderinfo.taskqrcodeurl).into(img)
        popWindow = PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitleVisible(false)
                .setContentView(contentView)
                .setCancelable(true)
                .build()
        popWindow!!.show()
    }

    /**
     * Records a cash payment for the order's amount due, sending an empty string for the fourth
     * argument. On success it reloads; on failure it shows the error.
     */
    private fun confirmCashReceipt(buttonCode: String,orderlist: Orderlist) {
        showProgressDialog()
        driverServer.payCarpoolCash(taskcode,buttonCode,orderlist.code,"",orderlist.needpayamount,object : ResultHandler<String>(){
            override fun handleSuccessMessage(message:String?){
                dismissProgressDialog()
                loadTaskDetail()
            }
            override fun handleFailMessage(message:String){
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(message)
            }
        })
        }

    /**
     * On success the end divider is hidden. `taskorderinfo` is replaced only when the response
     * carries a task; otherwise the previous task is bound again. A failure shows the divider and
     * the error and leaves the screen's current content unchanged.
     */
    private fun loadTaskDetail() {
        if (driverServer==null){
            return
        }
        showProgressDialog()
        driverServer.getCarpoolTaskInfo(tenantcode,taskcode,object :ResultHandler<CJPCTaskInfo>(){
            override fun handleSuccessMessage(value:CJPCTaskInfo?){
                dismissProgressDialog()
                getDataBinding().dividerEnd.visibility=View.GONE
                if (value!=null&&value?.taskorderinfo!=null){
                    taskorderinfo= value?.taskorderinfo!!
                }
                bindTaskHeader()
                if (this@CJPCDriverTaskDetailsActivity::taskorderinfo.isInitialized) {
                    updateSlideButton()
                    // The adapter gets a mutable copy of the order list; a null list is passed
                    // through as null.
                    mAdapter.setNewInstance(taskorderinfo.orderlist?.toMutableList())
                }
            }
            override fun handleFailMessage(message:String?){
                getDataBinding().dividerEnd.visibility=View.VISIBLE
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(message)
            }
        })
        }

    /**
     * Starts the payment SDK with the gateway type and the server's pay parameters. Cancel and
     * failure only show a message; success reloads the task so the order's new payment state
     * appears.
     */
    private fun startPay(payWay:Int,payParam:String){
        AppPayBuilder(mContext).setPayWay(payWay).setPayParam(payParam).setCallback(object : AppPayBack(){
        public override     fun payCancel(){
            super.payCancel()
            MyApplication.showToastOnMainThread("支付取消")
        }
        public override     fun  payFail(message:String){
            super.payFail(message)
            MyApplication.showToastOnMainThread("支付失败："+message)
        }
        public override  fun paySuccess(){
            super.paySuccess()
            loadTaskDetail()
            }}
        ).toPay()
    }
    /**
     * Cancel button for the cash dialog with only its label and position.
     */
    class CancelCashConfirmButton(buttonPosition: DialogButton.ButtonPosition ) : DialogButton("取消", buttonPosition)
}
