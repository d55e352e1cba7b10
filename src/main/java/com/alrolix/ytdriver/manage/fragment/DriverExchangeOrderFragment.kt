/*
 * Shows a driver's schedule-exchange screen with two lists: schedules that can be exchanged with,
 * and the exchange application records. Which list is visible depends on whether the code argument
 * contains SUBMIT_VALUE. The host pushes the list contents in through showSchedules and
 * showRecords, and asks for reloads through the RefreshCallback it registers with setCallBack.
 * Record buttons send agree, cancel or refuse requests through DriverApi, and a successful request
 * only asks that callback to reload. Instances need the arguments written by newInstance, because
 * initData and getBundleCode read them back.
 */
package com.alrolix.ytdriver.manage.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.service.DriverApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbFragment
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.TipDialog
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.FragmentDriverExchangeOrderBinding
import com.alrolix.ytdriver.manage.adapter.DriverExchangeOrderRecordAdapter
import com.alrolix.ytdriver.manage.adapter.DriverExchangeOrderScheduleAdapter
import com.alrolix.ytdriver.manage.bean.ExchangeOrderLogBean
import com.alrolix.ytdriver.manage.bean.ExchangeOrderScheduleBean
import com.alrolix.ytdriver.manage.ui.SubmitApplicationActivity
import com.alrolix.ytdriver.manage.ui.SubmitChangeDetailActivity

/**
 * The fragment loads no list data of its own; everything shown comes from the two show methods.
 */
class DriverExchangeOrderFragment : BaseDbFragment<FragmentDriverExchangeOrderBinding>() {

    /**
     * Created on the first agree click and reused after that, so later clicks only show it again.
     */
    private var confirmDialog: TipDialog? = null
    /**
     * The confirm listener reads this field instead of a captured value because the dialog is
     * built once and reused, so it always agrees the record tapped most recently.
     */
    private var mAgreeLogCode = ""

    companion object {
        const val SUBMIT_VALUE = "提交申请"
        const val REVIEWED_VALUE = "待审核"
        const val RECORD_VALUE = "申请记录"
        const val BUNDLE_KEY_CODE = "bundle_key_code"
        const val BUNDLE_KEY_TENANTCODE = "bundle_key_tenantcode"
        const val BUNDLE_KEY_SCHEDULECODE = "bundle_key_schedulecode"
        const val BUNDLE_KEY_DEPARTDATE = "bundle_key_departdate"
        /**
         * Storing the values in arguments lets them survive fragment recreation; nullable values
         * are stored as null and become "" in initData.
         */
        fun newInstance(
            code: String, tenantcode: String?,
            schedulecode: String?, departdate: String?
        ): DriverExchangeOrderFragment {
            val fragment = DriverExchangeOrderFragment()
            val args = Bundle()
            args.putString(BUNDLE_KEY_CODE, code)
            args.putString(BUNDLE_KEY_TENANTCODE, tenantcode)
            args.putString(BUNDLE_KEY_SCHEDULECODE, schedulecode)
            args.putString(BUNDLE_KEY_DEPARTDATE, departdate)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until setCallBack is called; every refresh path uses ?. so, without a callback,
     * refreshing and successful actions do nothing.
     */
    private var mPickSendListCallBack: RefreshCallback? = null

    interface RefreshCallback {
        fun onRefresh()
    }
    /**
     * These getters return "" until initData has run.
     */
    fun getDepartDate() = mDepartdate
    fun getCallBack() = mPickSendListCallBack
    fun getScheduleCode() = mScheduleCode
    fun getTenantCode() = mTenantCode



    fun setCallBack(callBack: RefreshCallback) {
        mPickSendListCallBack = callBack
    }

    /**
     * A missing arguments bundle or key becomes an empty string, which is then passed unchanged to
     * the server calls and the activity extras.
     */
    override fun initData() {
        super.initData()
        mTenantCode = arguments?.getString(BUNDLE_KEY_TENANTCODE) ?: ""
        mScheduleCode = arguments?.getString(BUNDLE_KEY_SCHEDULECODE) ?: ""
        mDepartdate = arguments?.getString(BUNDLE_KEY_DEPARTDATE) ?: ""
    }

    private val mScheduleAdapter by lazy {
        DriverExchangeOrderScheduleAdapter()
    }
    private val mRecordList by lazy {
        mutableListOf<ExchangeOrderLogBean.LogList>()
    }
    private val mRecordAdapter by lazy {
        DriverExchangeOrderRecordAdapter()
    }
    private fun getScheduleAdapter() = mScheduleAdapter
    fun getRecordAdapter() = mRecordAdapter


    override fun onResume() {
        super.onResume()
        showSubmitLayout()
    }

    /**
     * Runs on every resume; any code containing SUBMIT_VALUE, even as part of a longer string,
     * shows linearLayout and hides orderList, and any other code, including "", does the reverse.
     */
    private fun showSubmitLayout() {
        val findStr = getBundleCode()
        if (findStr.contains(SUBMIT_VALUE)) {
            dataBinding.linearLayout.visibility = View.VISIBLE
            dataBinding.orderList.visibility = View.GONE
        } else {
            dataBinding.orderList.visibility = View.VISIBLE
            dataBinding.linearLayout.visibility = View.GONE
        }
    }

    private fun getBundleCode(): String {
        val code = arguments?.getString(BUNDLE_KEY_CODE) ?: ""
        return code
    }

    /**
     * setNewInstance replaces the adapter's data; for a null or empty list the placeholder layout
     * is set again so the list does not show blank.
     */
    fun showSchedules(scheduleList: MutableList<ExchangeOrderScheduleBean.OrderScheduleBean>?) {
        getScheduleAdapter().setNewInstance(scheduleList)
        if (scheduleList == null || scheduleList!!.size == 0)
            getScheduleAdapter().setEmptyView(R.layout.layout_empty)
    }

    /**
     * Same as showSchedules, but the list cannot be null, so only size 0 triggers the placeholder.
     */
    fun showRecords(records: MutableList<ExchangeOrderLogBean.LogList>) {
        getRecordAdapter().setNewInstance(records)
        if (records.size == 0)
            getRecordAdapter().setEmptyView(R.layout.layout_empty)
    }


    private var mTenantCode = ""
    private var mScheduleCode = ""
    private var mDepartdate = ""


    override fun getLayoutId(): Int = R.layout.fragment_driver_exchange_order

    override fun initViews() {
        dataBinding.exchangeList.adapter = getScheduleAdapter()
        dataBinding.orderList.adapter = getRecordAdapter()
        // Setting placeholders before any data arrives means lists the host never fills still show
        // the empty layout.
        getScheduleAdapter().setEmptyView(R.layout.layout_empty)
        getRecordAdapter().setEmptyView(R.layout.layout_empty)

        dataBinding.refreshLayout.setEnableRefresh(true)
        // The reload is delegated to the host callback; finishRefresh(1000) closes the indicator
        // after one second whether or not the reload has finished.
        dataBinding.refreshLayout.setOnRefreshListener { refreshLayout -> // 刷新
            mPickSendListCallBack?.onRefresh()
            dataBinding.refreshLayout!!.finishRefresh(1000)
        }

        getScheduleAdapter().setOnClickChoiceItem { position ->
            val data = getScheduleAdapter().getItem(position)  as  ExchangeOrderScheduleBean.OrderScheduleBean
            // Passes this fragment's schedule as selfschedulecode and the tapped row's schedule as
            // otherschedulecode.
            startActivity(Intent(mActivity,SubmitApplicationActivity::class.java)
                .putExtra("tenantcode",getTenantCode())
                .putExtra("origindepartdate",getDepartDate())
                .putExtra("selfschedulecode",getScheduleCode())
                .putExtra("otherschedulecode",data.schedulecode)

            )

        }


        getRecordAdapter().setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                //打开详情
                R.id.ivDetail ->{
                    // The ArrayList cast requires the record's buttonlist to be an ArrayList at
                    // runtime.
                    val item =  adapter.data[position]  as ExchangeOrderLogBean.LogList
                    startActivity(
                        Intent(mActivity,SubmitChangeDetailActivity::class.java)
                        .putExtra("tenantcode",mTenantCode)
                        .putExtra("origindepartdate",mDepartdate)
                        .putExtra("selfschedulecode",mScheduleCode)
                        .putExtra("logcode",item.logcode)
                        .putExtra("status",item.status)
                        .putParcelableArrayListExtra("buttonlist",item.buttonlist  as  ArrayList<ExchangeOrderLogBean.ButtonList>)
                    )
                }

                //打电话
                R.id.tvRight -> {
                    val item =  adapter.data[position]  as ExchangeOrderLogBean.LogList
                    // An empty phone number shows a toast instead of dialling.
                    if (StringUtils.isNullOrEmpty(item!!.driverphone)){
                        MyApplication.showToastOnMainThread("电话号为空！")
                    }else {
                        mActivity.callPhone(item?.driverphone)
                    }
                }

            }

        }

        // The adapter reports the row position and the tapped button's code string, and the record
        // is read from the adapter data at that position.
        getRecordAdapter().setBtnItemClickListener{ position, code ->
            val currentItem = getRecordAdapter().data[position]
            handleButtonClick(currentItem,code)
        }
    }


    /**
     * Matches the code against OperationButton values: QX cancels and JJ refuses immediately,
     * while TY agrees only after the confirm dialog.
     */
    private fun handleButtonClick(currentItem: ExchangeOrderLogBean.LogList,code:String){
        when(code){
            OperationButton.DriverExchangeOrderDuty.QX.value ->{
                cancelOrder(currentItem.logcode)
            }
            OperationButton.DriverExchangeOrderDuty.TY.value ->{
               mAgreeLogCode = currentItem.logcode
               // let runs on the current field value, so the null branch builds and shows a new
               // dialog and the other branch reuses the existing one.
               confirmDialog.let {
                   if (it == null){
                       confirmDialog =
                           TipDialog(context, "换单审核", "确认同意换单？",
                               arrayOf("取消","确认"),
                               arrayOf(View.OnClickListener { _ ->
                                   dismissConfirmDialog()
                               }, View.OnClickListener { _ ->
                                   dismissConfirmDialog()
                                   // The dialog is dismissed before the request, so a slow server
                                   // call leaves no dialog open.
                                   agreeOrder(mAgreeLogCode)
                       })).apply { show() }
                   }else{
                       // A dialog that is already showing is left alone, so repeated taps do not
                       // stack show calls.
                       if (!it!!.isShow){
                           it.show()
                       }
                   }
               }
            }
            OperationButton.DriverExchangeOrderDuty.JJ.value ->{
                rejectOrder(currentItem.logcode)
            }
            else ->{
                // Any code this fragment does not handle falls back to closing the progress dialog
                // and calling onDataLoad.
                dismissProgressDialog()
                onDataLoad()
            }
        }
    }

    private fun dismissConfirmDialog(){
        confirmDialog?.dismiss()
    }


    override fun onClick(view: View) {

    }

    /**
     * One DriverApi is created on the first server call and shared by all three actions.
     */
    private val mDriverServer by lazy {
        DriverApi()
    }
    private fun getDriverServer() = mDriverServer


    /**
     * Sends tenant, schedule and departure date from initData plus the record's log code; the
     * success result string is ignored and only a reload is requested, while a failure toasts the
     * server message.
     */
    private fun agreeOrder(logCode: String){
        getDriverServer().agreeExchangeOrder(mTenantCode,mScheduleCode,mDepartdate,logCode,object :ResultHandler<String>() {
            override fun handleSuccessMessage(result: String?) {
                mPickSendListCallBack?.onRefresh()
            }
            override fun handleFailMessage(errorMessage: String?) {
                MyApplication.showToastOnMainThread(errorMessage)
            }

        }  )
    }
    /**
     * Same request shape as agreeOrder, but with the cancel endpoint.
     */
    private fun cancelOrder(logCode: String){
        getDriverServer().cancelExchangeOrder(mTenantCode,mScheduleCode,mDepartdate,logCode,object :ResultHandler<String>() {
            override fun handleSuccessMessage(result: String?) {
                mPickSendListCallBack?.onRefresh()
            }
            override fun handleFailMessage(errorMessage: String?) {
                MyApplication.showToastOnMainThread(errorMessage)
            }

        }  )
    }
    /**
     * Same request shape as agreeOrder, but with the refuse endpoint, and like cancel it runs
     * without a confirmation step.
     */
    private fun rejectOrder(logCode: String){
        getDriverServer().refuseExchangeOrder(mTenantCode,mScheduleCode,mDepartdate,logCode,object :ResultHandler<String>() {
            override fun handleSuccessMessage(result: String?) {
                mPickSendListCallBack?.onRefresh()
            }

            override fun handleFailMessage(errorMessage: String?) {
                MyApplication.showToastOnMainThread(errorMessage)
            }

        }  )
    }
}
