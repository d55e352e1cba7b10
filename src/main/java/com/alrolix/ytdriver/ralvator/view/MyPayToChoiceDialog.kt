/*
 * Shows a bottom sheet for paying an order, offering only the payment options whose gateways
 * appear in the list the caller supplies. Tapping an option closes the sheet and asks the server
 * for payment parameters, using a shuttle or carpool request chosen by the business type. It then
 * passes the returned data to the payment builder, which reports cancel, failure or success as
 * toasts. Chained setters fill the order fields and return the shared companion instance; they
 * must run before the view is created, because the gateway list is read only then. The business
 * type is kept in the companion, so it carries over between showings.
 */
package com.alrolix.ytdriver.ralvator.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.service.DriverApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.databinding.DialogMyPayToChoiceBinding
import com.alrolix.ytdriver.manage.bean.Gateway
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralledor.paylib.bean.AppPayBack
import com.ralledor.paylib.util.AppPayBuilder
import com.ta.TAApplication

class MyPayToChoiceDialog : BottomSheetDialogFragment() {

    private lateinit var binding : DialogMyPayToChoiceBinding
    private var mActivity : Activity? = null
    private val vm : BaseViewModel by lazy {
        BaseViewModel(TAApplication.getApplication())
    }

    private var needpayamount = ""
    private var taskcode = "" //getCarpoolPayParam
    private var ordercode = ""
    private var gatewaylist = listOf<Gateway>()

    /**
     * Picks the request by the companion's business type. Type "1" sends the order code alone,
     * type "2" sends the task code field with the order code, and any other value sends nothing. A
     * failure message is toasted; a successful non-null result passes its data to toPay with the
     * same paytype.
     */
    private fun getPayParam(ordercode: String, subgetwayid: String?, needpayamount: String, paytype : Int){
        if (SPECIAL_NOT_PAID_ORDER == BUSINESS_TYPE){
            DriverApi().getShuttlePayParam(ordercode, subgetwayid, needpayamount, "",
                object : ResultHandler<MainResult>() {
                    override fun handleFailMessage(msg: String) {
                        MyApplication.showToastOnMainThread(msg)
                    }
                    override fun handleSuccessMessage(tData: MainResult?) {
                        tData?.let {
                            toPay(paytype, it.data)
                        }
                    }
                })
        }else if(CARPOOL_NOT_PAID_ORDER == BUSINESS_TYPE){
            DriverApi().getCarpoolPayParam(taskcode, ordercode,subgetwayid,needpayamount,
                object : ResultHandler<MainResult>() {
                    override fun handleFailMessage(msg: String?) {
                        MyApplication.showToastOnMainThread(msg)
                    }
                    override fun handleSuccessMessage(tData: MainResult?) {
                        tData?.let {
                            toPay(paytype, it.data)
                        }
                    }
                })
        }
    }

    private fun initObserve() {
        // Uses the fragment as lifecycle owner and toasts the message of each result the view
        // model posts.
        vm.result.observe(this) { MyApplication.showToastOnMainThread(it.message) }
    }

    private fun initView() {
        binding.icon.setOnClickListener {  dismiss() }
        // Every gateway whose paytradename is "6" starts its own request, so a list with two such
        // gateways sends two. The sheet is dismissed first, before any response arrives.
        binding.firstText.setOnClickListener {
            dismiss()
            for (gateway in gatewaylist) {
                if (6.toString() == gateway.paytradename){
                    getPayParam(ordercode, gateway.id, needpayamount, 6)
                }
            }

        }
        // Same as above for gateway "1", passed on as paytype 1.
        binding.secondText.setOnClickListener {
            dismiss()
            for (gateway in gatewaylist) {
                if (1.toString() == gateway.paytradename){
                    getPayParam(ordercode, gateway.id, needpayamount, 1)
                }
            }
        }

        // With an empty list, or no gateway named "1" or "6", the empty-state container is shown.
        gatewaylist?.let { list ->
            var ret_ZFB = false
            var ret_WX = false
            // Each flag stays set once true, so the loop only records whether any gateway named
            // "6" or "1" exists. For example, gateways "1" and "6" give code 3, and both options
            // show.
            for (gateway in list) {
                if (!ret_ZFB){
                    ret_ZFB = "6" == gateway.paytradename
                }
                if (!ret_WX){
                    ret_WX = "1" == gateway.paytradename
                }
            }
            if (ret_ZFB && ret_WX){
                showPayGetWays(3)
            }else if(ret_WX){
                showPayGetWays(1)
            }else if(ret_ZFB){
                showPayGetWays(2)
            }else{
                showPayGetWays(0)
            }
        } ?: showPayGetWays(0)
    }

    /**
     * Code 0 shows the empty-state container and hides the options layout. Codes 1 and 2 show only
     * the second or only the first option, and 3 shows both. Codes 1 to 3 leave the visibility of
     * tagsLayout unchanged.
     */
    private fun showPayGetWays(ret: Int) {
        when(ret){
            0 -> {
                binding.container.visibility = View.VISIBLE
                binding.tagsLayout.visibility = View.GONE
            }
            1 -> {
//             微信
                binding.container.visibility = View.GONE
                binding.firstText.visibility = View.GONE
                binding.secondText.visibility = View.VISIBLE
            }
            2 -> {
//                阿里支付
                binding.container.visibility = View.GONE
                binding.firstText.visibility = View.VISIBLE
                binding.secondText.visibility = View.GONE
            }
            3 -> {
//                全显示
                binding.container.visibility = View.GONE
                binding.firstText.visibility = View.VISIBLE
                binding.secondText.visibility = View.VISIBLE
            }
        }
    }

    private fun toPay(paytype : Int,param: String) {
        // If no activity was set through setActivity, nothing happens and no payment starts, even
        // after the server has returned parameters.
        mActivity?.let { activity ->
            AppPayBuilder(activity).setPayWay(paytype)
                .setPayParam(param)
                .setCallback(object : AppPayBack(){
                    override fun payCancel() {
                        super.payCancel()
                        MyApplication.showToastOnMainThread("支付取消")
                    }
                    override fun payFail(msg: String) {
                        super.payFail(msg)
                        MyApplication.showToastOnMainThread("支付失败："+msg)
                    }
                    override fun paySuccess() {
                        super.paySuccess()
                        MyApplication.showToastOnMainThread("支付成功")
                    }
                }).toPay()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMyPayToChoiceBinding.inflate(inflater)
        initObserve()
        initView()
        return  binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setActivity(mActivity: Activity): MyPayToChoiceDialog {
        this.mActivity = mActivity
        return instance
    }

    fun setNeedPayAmount(needpayamount : String):MyPayToChoiceDialog{
        this.needpayamount = needpayamount
        return instance
    }

    fun setTaskCode(taskcode : String):MyPayToChoiceDialog{
        this.taskcode = taskcode
        return instance
    }

    fun setOrderCode(ordercode : String):MyPayToChoiceDialog{
        this.ordercode = ordercode
        return instance
    }

    fun setGateWayList(gatewaylist : List<Gateway>):MyPayToChoiceDialog{
        this.gatewaylist = gatewaylist
        return instance
    }

    fun setBusinessType(businessType : String):MyPayToChoiceDialog{
        BUSINESS_TYPE = businessType
        return instance
    }


    companion object {
        const val CARPOOL_NOT_PAID_ORDER = "2"  // 拼车订单
        const val SPECIAL_NOT_PAID_ORDER = "1" //专车订单
        /**
         * Starts as the shuttle type "1" and is shared across showings, so a value set earlier
         * stays until setBusinessType is called again.
         */
        private var BUSINESS_TYPE = "1"

        val instance by lazy(LazyThreadSafetyMode.NONE) { MyPayToChoiceDialog() }
    }
}
