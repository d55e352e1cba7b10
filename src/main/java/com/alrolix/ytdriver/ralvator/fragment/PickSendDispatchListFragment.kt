/*
 * Shows one tab of shuttle dispatch orders and runs the actions a dispatcher takes on them. A host
 * supplies data through refreshList, which picks the order list matching the fragment's site-type
 * argument and shows or hides the bottom action bar by depart date. Item buttons go to
 * handleOrderOperation, which either calls the view model directly or opens a fee or
 * termination-reason dialog first. View-model results arrive as LiveData handled in initObserve,
 * where most completed actions show a toast and call onDataLoad, which then notifies the
 * DispatchListCallBack host. Bottom-bar clicks send the adapter's selected orders to the organ or
 * vehicle-and-task screens and reload when those screens return.
 */
package com.alrolix.ytdriver.ralvator.fragment

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbFragment
import com.alrolix.ytdriver.app.util.JsonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.common.bean.OperationButton.OrderShuttleDuty
import com.alrolix.ytdriver.databinding.FragmentPickSendDispatchListBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendDispatchListAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.OrderInfoRequest
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDispatchOrderListResult
import com.alrolix.ytdriver.ralvator.kt.bean.TerminateReasonBean
import com.alrolix.ytdriver.ralvator.kt.bean.TerminateReasonResult
import com.alrolix.ytdriver.ralvator.ui.PickSendOrganChooseActivity
import com.alrolix.ytdriver.ralvator.ui.PickSendVehicleAndTaskActivity
import com.alrolix.ytdriver.ralvator.view.MoneyInputFilter
import com.alrolix.ytdriver.ralvator.view.MyBottomSheetListDialog
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendDispatchViewModel
import com.ta.TAApplication
import com.alrolix.ytdriver.app.util.DateUtils
import popup.DialogButton
import popup.DialogButton.ButtonPosition
import popup.PopupDialog
import popup.PopupDialog.PopupStyle
import java.util.Date

/**
 * Selection state lives in the adapter (choiceBeans, isAllChoice), while the depart date lives in
 * the companion and is shared by every instance.
 */
class PickSendDispatchListFragment :
    BaseDbFragment<FragmentPickSendDispatchListBinding>(){

    /**
     * Host notified after every onDataLoad; while it is null, reload requests from this fragment
     * reach only the base class.
     */
    private var mDispatchListCallBack: DispatchListCallBack? = null

    private var inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterMoneyInput(source, start, end, dest, dstart, dend)
    }

    /**
     * Starts as "accomplish", but initView posts the site-type argument into it, so after view
     * setup it carries the tab code, or null when no argument was given.
     */
    val statecode = MutableLiveData("accomplish")

    /**
     * Order context for the termination flow. It is filled when the termination button is tapped
     * and read when a reason is picked in the dialog that opens once the view model delivers
     * reasons.
     */
    var orderinfo: TerminateReasonResult? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_pick_send_dispatch_list
    }

    companion object {
        /**
         * Held in the companion, so one value is shared by all instances; newInstance and
         * refreshList both overwrite it, and the last write applies to every tab.
         */
        var departdate = ""
        /**
         * code is the site type that refreshList switches on ("setout", "underway", anything else
         * as finished); takeputflag is handed to the adapter in refreshList.
         */
        fun newInstance(code: String,takeputflag:String,departdate: String): PickSendDispatchListFragment {
            val frag = PickSendDispatchListFragment()
            Companion.departdate = departdate
            val bundle = Bundle()
            bundle.putString("bundle_key_sitetype", code)
            bundle.putString("bundle_key_sitetype_code", takeputflag)
            frag.arguments = bundle
            return frag
        }
    }

    fun getSiteType(): String {
        return arguments?.getString("bundle_key_sitetype") ?: ""
    }


    /**
     * Starts empty; refreshList replaces its contents, and it owns the selection that the
     * bottom-bar actions read.
     */
    private val mAdapter by lazy {
        PickSendDispatchListAdapter(arrayListOf())
    }
    /**
     * Built lazily, once per fragment instance, with the application context; initObserve
     * subscribes to its LiveData results.
     */
    private val vm by lazy {
        PickSendDispatchViewModel(TAApplication.getApplication())
    }
    private fun initView(){
        dataBinding.fragment = this
        val type = arguments?.getString("bundle_key_sitetype")
        // postValue delivers on the main thread later, so observers see the site type after this
        // method returns rather than immediately.
        statecode.postValue(type)
        dataBinding.refreshLayout.setEnableRefresh(true)
        dataBinding.refreshLayout.setOnRefreshListener {
            // Reload is delegated to onDataLoad, and the spinner closes after a fixed one-second
            // delay rather than when data arrives.
            onDataLoad()
            dataBinding.refreshLayout.finishRefresh(1000)
        }
        dataBinding.recyclerView.adapter = mAdapter
        mAdapter.maxCount = 0
        dataBinding.recyclerView.setEmptyView(dataBinding.emptyView)
        // After an item tap, recounting keeps the header text and select-all box in step with the
        // adapter's selection.
        mAdapter.setItemClickListener {
            updateSelectionCount()
        }
        mAdapter.setBtnItemClickListener { position, operationBtn ->
            val item = mAdapter.getItem(position)
            // Buttons without an operation code are ignored.
            if(operationBtn != null) {
                handleOrderOperation(item, operationBtn)
            }
        }
        mAdapter.setOnCallPhoneClick {
            mActivity.callPhone(it)
        }
    }
    override fun initViews() {
        initView()
    }

    /**
     * Routes an item button by its operation code. Termination and both fee actions copy the code,
     * source, depart date, take/put flag and duty code into a TerminateReasonResult. Termination
     * keeps this in orderinfo because the reason list arrives later through terminateReasons,
     * while the fee actions pass it straight to the dialog. Adding a fee opens an empty input;
     * revising one prefills extraamount. Cancel sends the duty and order codes, with a missing
     * duty code sent as an empty string. Any other code just closes the progress dialog and
     * reloads.
     */
    private fun handleOrderOperation(bean: ShuttleDispatchOrderListResult.DispatchOrderBean, operationBtn: String) {
        if (operationBtn == OrderShuttleDuty.TERMINATION.value) {
            orderinfo = TerminateReasonResult()
            orderinfo?.ordercode = bean.code
            orderinfo?.ordersource=bean.ordersource
            orderinfo?.departdate=bean.departdate
            orderinfo?.takeputflag=bean.takeputflag
            orderinfo?.dutycode=bean?.dutyinfo?.dutycode ?:""
            vm.requestTerminateReasonList(bean.carrierorgcode, bean.orgcode)
        } else if (operationBtn == OrderShuttleDuty.EXTRA.value) {
            val result = TerminateReasonResult()
            result.ordercode = bean.code
            result.ordersource=bean.ordersource
            result.departdate=bean.departdate
            result.takeputflag=bean.takeputflag
            result.dutycode=bean?.dutyinfo?.dutycode ?:""
            showExtraFeeDialog("",operationBtn,result)
        } else if (operationBtn == OrderShuttleDuty.REVAMPEXTRA.value) {
            val result = TerminateReasonResult()
            result.ordercode = bean.code
            result.ordersource=bean.ordersource
            result.departdate=bean.departdate
            result.takeputflag=bean.takeputflag
            result.dutycode=bean?.dutyinfo?.dutycode ?:""
            showExtraFeeDialog(bean.extraamount, operationBtn,result)
        }else if(operationBtn == OrderShuttleDuty.CANCELORDER.value){
            vm.cancelDutyDispatch(bean?.dutyinfo?.dutycode ?:"",bean.code)
        } else {
            dismissProgressDialog()
            onDataLoad()
        }
    }

    /**
     * Serializes the code, source and pack flag of each order; the organ chooser path builds its
     * own list without the pack flag.
     */
    private fun buildOrderInfoJson(list: List<ShuttleDispatchOrderListResult.DispatchOrderBean>): String {
        val orderlist = list.map {
            OrderInfoRequest(it.code, it.ordersource, it.ispackorder)
        }
        return JsonUtils.toJson(orderlist)
    }
    private fun filterMoneyInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (StringUtils.isNullOrEmpty(source.toString())) return null
        val listDot = dest.toString().split("\\.")
        if (listDot.size > 1) {
            val beforeDot = listDot[0]
            val afterDot = listDot[1]
            if (dstart <= beforeDot.length) {
                if (beforeDot.startsWith("0") && dstart >= 1) {
                    val subLen = afterDot.length + 1 - 2
                    if (subLen > 0) {
                        return source.subSequence(start, end - subLen)
                    }
                }
            } else {
                val subLen = afterDot.length + 1 - 2
                if (subLen > 0) {
                    return source.subSequence(start, end - subLen)
                }
            }
        }
        return null
    }

    /**
     * Only REVAMPEXTRA changes the title and hides the hint; every other code gets the add-fee
     * wording. Confirming with an empty field shows a toast and leaves the dialog open.
     */
    private fun showExtraFeeDialog(
        extraAmount: String?,
        operationBtn: String,
        orderInfo: TerminateReasonResult
    ) {
        val view = View.inflate(mActivity, R.layout.dialog_add_fee_content, null)
        val seatNumInput = view.findViewById<EditText>(R.id.etSeatNum)
        val tip=view.findViewById<TextView>(R.id.tvHintText)
        if (StringUtils.isValid(extraAmount)) seatNumInput.setText(extraAmount)
        tip.visibility=if(OrderShuttleDuty.REVAMPEXTRA.value == operationBtn) View.GONE else View.VISIBLE
        val strTitle = if (OrderShuttleDuty.REVAMPEXTRA.value == operationBtn) "修改加收费用" else "加收费用"
        seatNumInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        val listener = DigitsKeyListener.getInstance(false, true)
        seatNumInput.filters = arrayOf<InputFilter>(MoneyInputFilter())
        // Declared before build so that the confirm button's onClick can reach the built dialog
        // and dismiss it.
        var dialog: PopupDialog? = null
        val builder = PopupDialog.Builder(mActivity)
            .setStyle(PopupStyle.PopAlert)
            .setTitle(strTitle)
            .setCancelable(true)
            .setContentView(view)
            .addButton(object : DialogButton("确定",ButtonPosition.Bottom_Right){
                override fun onClick() {
                    val extraFee=seatNumInput.text.toString()
                    if (StringUtils.isValid(extraFee)) {
                        // Revising submits at once; adding a new fee closes this dialog and asks
                        // for a second confirmation that shows the amount in its message.
                        if (OrderShuttleDuty.REVAMPEXTRA.value == operationBtn) {
                            vm.requestExtraAmount(extraFee,orderInfo)
                        } else {
                            dialog?.dismiss()
                            confirmTakeBack(extraFee,orderInfo)
                        }
                    } else {
                        MyApplication.showToastOnMainThread("请输入加费金额")
                    }
                }
            })
            .addButton(object : DialogButton("取消", ButtonPosition.Bottom_Left) {})
        dialog = builder.build()
        dialog?.show()
    }

    /**
     * Each pick sends the chosen reason code together with orderinfo; if orderinfo is missing,
     * only a toast is shown and nothing is sent.
     */
    private fun showTerminateReasonDialog(list: MutableList<TerminateReasonBean>?) {
        MyBottomSheetListDialog
            .instance.setHeaderTitle("选择终止原因")
            .setAdapterType("0")
            .setTerminationOrderData(list)
            .setItemClickListener { code ->
                if (orderinfo != null) {
                    vm.requestTerminateShuttleOrder(code, orderinfo!!)
                }else{
                    MyApplication.showToastOnMainThread("订单信息缺失 请稍后重试")
                }
            }
            .show(mActivity.supportFragmentManager, "0")
    }
    /**
     * Second step of the add-fee path; the request result returns through extraAmountResult, whose
     * observer shows a toast and reloads.
     */
    private fun confirmTakeBack(extraFee:String,orderInfo: TerminateReasonResult) {
        PopupDialog.Builder(mActivity)
            .setStyle(PopupStyle.PopAlert)
            .setTitle("温馨提示")
            .setMessage("是否收取${extraFee}元加收费用")
            .setCancelable(true)
            .addButton(object : DialogButton("确定", ButtonPosition.Bottom_Right) {
                override fun onClick() {
                    vm.requestExtraAmount(extraFee,orderInfo)
                }
            })
            .addButton(object : DialogButton("取消", ButtonPosition.Bottom_Left) {})
            .build().show()
    }
    /**
     * Needs at least one selected order. The take/put flag is read from the first selection only,
     * and the list reloads whenever the chooser returns.
     */
    private fun openOrganChooser() {
        val mList = mAdapter.choiceBeans
        if (mList.isEmpty()) {
            MyApplication.showToastOnMainThread("请选择需要指派订单")
            return
        }
        val ordercodes = JsonUtils.toJson(mList.map { OrderInfoRequest(it.code, it.ordersource) })
        val intent = Intent(mActivity, PickSendOrganChooseActivity::class.java)
        val takeputflag=mList[0]?.takeputflag
        intent.putExtra("orgtype","3")
        intent.putExtra("ordercodes",ordercodes)
        intent.putExtra("departdate", departdate)
        intent.putExtra("takeputflag", takeputflag)
        mActivity.startIntentForResult(intent) {
            onDataLoad()
        }
    }
    /**
     * changeflag comes from the bottom bar: "1" for the send-car button and "2" for the dispatch
     * button. prepareOrderRequests must return true, or the method stops with a toast; the view
     * model's depart time and carrier fields are read only after that check passes. Station code
     * and name come from the first selected order.
     */
    private fun openVehicleTask(changeflag:String) {
        val mList = mAdapter.choiceBeans
        if (mList.isEmpty()) {
            MyApplication.showToastOnMainThread("请选择订单")
            return
        }
        if (!vm.prepareOrderRequests(mList)) {
            MyApplication.showToastOnMainThread("请选择同一承运机构的订单")
            return
        }
        val takeputflag=mList[0]?.takeputflag
        val intent = Intent(mActivity, PickSendVehicleAndTaskActivity::class.java)
        intent.putExtra("departdate", departdate)
        intent.putExtra("dutytime", vm.departTime)
        intent.putExtra("carrierorgcode", vm.carrierOrgCode)
        intent.putExtra("carrierorgname", vm.carrierOrgName)
        intent.putExtra("takeputflag", takeputflag)
        intent.putExtra("datatype", "2")
        intent.putExtra("ordercodes", buildOrderInfoJson(mList))
        intent.putExtra("shuttlestationcode", mList[0]?.shuttlestationcode)
        intent.putExtra("shuttlestationname", mList[0]?.shuttlestationname)
        intent.putExtra("changeflag", changeflag)
        mActivity.startIntentForResult(intent) {
            onDataLoad()
        }
    }
    /**
     * When everything is already chosen, this clears the selection and resets the header by hand;
     * otherwise it selects all and lets updateSelectionCount refresh the header and check box.
     */
    private fun toggleSelectAll() {
        if (mAdapter.isAllChoice) {
            mAdapter.clearChoice()
            dataBinding.checkBox.isChecked = false
            dataBinding.titleText.text = ""
            dataBinding.titleText.visibility = View.GONE
        } else {
            mAdapter.checkAll()
            updateSelectionCount()
        }
    }

    /**
     * Builds the header from HTML: with 3 selected it shows the count 3 in orange between grey
     * text, and with 0 the header is hidden. The check box mirrors isAllChoice.
     */
    private fun updateSelectionCount() {
        val count = mAdapter.choiceBeans.size.toString()
        val content = "<font color='#999999'>已选</font><font color='#fe9100'>$count</font><font color='#999999'>单</font>"
        dataBinding.titleText.text = StringUtils.fromHtml(content)
        dataBinding.titleText.visibility = if (count == "0") View.GONE else View.VISIBLE
        dataBinding.checkBox.isChecked = mAdapter.isAllChoice
    }

    override fun initObserve() {
        // Null entries are dropped before the reasons reach the bottom sheet.
        vm.terminateReasons.observe(this, Observer { showTerminateReasonDialog(it?.filterNotNull()?.toMutableList()) })
        vm.terminateResult.observe(this, Observer { msg ->
            MyApplication.showToastOnMainThread(msg)
            onDataLoad()
        })
        vm.extraAmountResult.observe(this, Observer { msg ->
            MyApplication.showToastOnMainThread(msg)
            onDataLoad()
        })
        // One flag drives the progress dialog for every view-model request.
        vm.loading.observe(this, Observer { if (it) showProgressDialog() else dismissProgressDialog() })
        // General results only show a toast; unlike the other result observers, they do not
        // reload.
        vm.result.observe(this, Observer { MyApplication.showToastOnMainThread(it.message) })
        vm.cancelResult.observe(this, Observer {
            MyApplication.showToastOnMainThread(it)
            onDataLoad()
        })
    }
    /**
     * Runs after pull-to-refresh, after returning screens and after completed actions. The host
     * callback is called after the base class, so a host that refetches can push new data back
     * through refreshList.
     */
    override fun onDataLoad() {
        super.onDataLoad()
        mDispatchListCallBack?.onDispatchChanged()
    }
    /**
     * Called by the host with new data. It clears the selection first so that choices from the old
     * list never carry over, which also makes the header count start at zero.
     */
    fun refreshList(result: ShuttleDispatchOrderListResult,date:String) {
        departdate = date
        mAdapter.clearChoice()
        // a depart date before today hides the dispatch actions
        val compareResult= DateUtils.compareDate(DateUtils.parseDate(departdate), Date())
        // For example, a depart date of yesterday gives -1, so isPass is true: the bar stays
        // hidden and setShowView(false) turns off item actions.
        val isPass=compareResult == -1
        if(isPass){
            dataBinding.rootLayout.visibility=View.GONE
        }else{
            dataBinding.rootLayout.visibility=View.VISIBLE
            updateSelectionCount()
        }
        mAdapter.setSiteTypeCode(arguments?.getString("bundle_key_sitetype_code"))
        // The site type chooses the list: "setout" uses shuttleorderlist and "underway" uses
        // unfinishdutyorderlist, and both hide the bar when their list is null or empty.
        if (getSiteType()== "setout") {
            if (result.shuttleorderlist != null && result.shuttleorderlist.size > 0) {
                mAdapter.setShowView(!isPass)
                mAdapter.setNewInstance(result.shuttleorderlist)
                if(isPass){
                    dataBinding.rootLayout.visibility=View.GONE
                }else{
                    dataBinding.rootLayout.visibility=View.VISIBLE
                }
            } else {
                dataBinding.rootLayout.visibility=View.GONE
                mAdapter.setNewInstance(arrayListOf())
            }
        } else if (getSiteType()== "underway") {
            if(result.unfinishdutyorderlist != null && result.unfinishdutyorderlist.size > 0){
                mAdapter.setShowView(!isPass)
                mAdapter.setNewInstance(result.unfinishdutyorderlist)
                if(isPass){
                    dataBinding.rootLayout.visibility=View.GONE
                }else{
                    dataBinding.rootLayout.visibility=View.VISIBLE
                }
            }else{
                dataBinding.rootLayout.visibility=View.GONE
                mAdapter.setNewInstance(arrayListOf())
            }
        } else {
            // Any other site type is treated as finished: the bar is always hidden and items never
            // show actions, whatever the date.
            dataBinding.rootLayout.visibility=View.GONE
            if(result.finisheddutyorderlist != null && result.finisheddutyorderlist.size >= 0){
                mAdapter.setShowView(false)
                mAdapter.setNewInstance(result.finisheddutyorderlist)
            }else{
                mAdapter.setNewInstance(arrayListOf())
            }
        }
    }
    /**
     * Implemented by the host so it can react when this fragment asks for a reload.
     */
    interface DispatchListCallBack {
        fun onDispatchChanged()
    }

    fun setDispatchListCallBack(callBack: DispatchListCallBack) {
        mDispatchListCallBack = callBack
    }
    /**
     * Bottom-bar clicks; ids not listed here are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_dispatch -> openOrganChooser()
            R.id.check_box -> toggleSelectAll()
            R.id.tw_send_car -> openVehicleTask("1")
            R.id.tw_dispatch -> openVehicleTask("2")
        }
    }
}
