/*
 * Backs the unpaid-order screen. Every method builds a HashMap of string parameters that starts
 * with the tenant code from AppPreferences, wraps it with buildParams, and hands a config call
 * plus a target LiveData to the inherited launch helper. The two list fetches take the phone
 * search term from a field, not from a parameter, so each public search writes that field first.
 * Both payment methods target payResult, and both gateway loads target gateways with isShowLoading
 * = false.
 */
package com.alrolix.ytdriver.manage.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.config.AppPreferences
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.manage.bean.BookOrder
import com.alrolix.ytdriver.manage.bean.Gateway
import com.alrolix.ytdriver.manage.bean.Orderlist

/**
 * 待收款ViewModel
 */
class DriverNotPaidViewModel(application: Application) : BaseViewModel(application) {

    /** 待收款拼车订单列表 LiveData */
    val carpoolOrders = MutableLiveData<List<Orderlist>>()

    /** 待收款订单列表 LiveData */
    val bookOrders = MutableLiveData<List<BookOrder>>()

    /** 支付结果 LiveData */
    val payResult = MutableLiveData<String>()

    /** 支付通道列表 LiveData */
    val gateways = MutableLiveData<List<Gateway>>()

    /** 搜索手机号 */
    private var nopayPhoneOrders: String = ""

    /**
     * 拉取拼车待收款列表
     */
    private fun fetchCarpoolOrders() {
        val params = HashMap<String, String>()
        // The tenant code is read from preferences on every call rather than kept in the view
        // model.
        val tenantcode = AppPreferences.getInstance().maintenantCode
        params["tenantcode"] = tenantcode
        // This key is always sent, carrying whatever term the most recent search stored.
        params["nopayphoneorders"] = nopayPhoneOrders
        launch({ config.getCarpoolBookOrderList(buildParams(params)) }, carpoolOrders)
    }

    /**
     * 搜索拼车订单（按手机号搜索）
     */
    fun searchCarpoolOrders(nopayphoneorders: String) {
        // The term must be stored before the fetch, because fetchCarpoolOrders reads the field.
        // searchBookOrders writes the same field.
        nopayPhoneOrders = nopayphoneorders
        fetchCarpoolOrders()
    }

    /**
     * 拉取待收款订单列表
     */
    private fun fetchBookOrders() {
        val params = HashMap<String, String>()
        val tenantcode = AppPreferences.getInstance().maintenantCode
        params["tenantcode"] = tenantcode
        params["nopayphoneorders"] = nopayPhoneOrders
        launch({ config.getBookOrderList(buildParams(params)) }, bookOrders)
    }

    /**
     * 搜索订单（按手机号搜索）
     */
    fun searchBookOrders(nopayphoneorders: String) {
        // Same ordering as searchCarpoolOrders: write the shared field, then fetch, or the request
        // would carry the previous search term.
        nopayPhoneOrders = nopayphoneorders
        fetchBookOrders()
    }

    /**
     * 现金支付
     * @param taskcode 任务编码
     * @param buttoncode 按钮编码
     */
    fun payCash(taskcode: String, buttoncode: String, ordercode: String, paybarcode: String, needpayamount: String) {
        val params = HashMap<String, String>()
        val tenantcode = AppPreferences.getInstance().maintenantCode
        params["tenantcode"] = tenantcode
        params["taskcode"] = taskcode
        params["buttoncode"] = buttoncode
        params["ordercode"] = ordercode
        params["paybarcode"] = paybarcode
        params["needpayamount"] = needpayamount
        // This shares payResult with cashCreateAndPay, so an observer cannot tell from the value
        // alone which payment call produced it.
        launch({ config.payCarpoolCash(buildParams(params)) }, payResult)
    }

    /**
     * 加载接送订单的支付通道列表
     */
    fun loadShuttleGateways(ordercode: String) {
        val params = HashMap<String, String>()
        val tenantcode = AppPreferences.getInstance().maintenantCode
        params["tenantcode"] = tenantcode
        params["ordercode"] = ordercode
        // The shuttle gateway list is keyed by order code only and lands in the same gateways
        // LiveData that loadGateways fills.
        launch({ config.getShuttlePayGateways(buildParams(params)) }, gateways, isShowLoading = false)
    }

    /**
     * 待收款发起支付
     * @param ordercode 订单编码
     * @param needpayamount 应付金额
     * @param checkcode 收款码
     * @param passageway 支付渠道编码
     */
    fun cashCreateAndPay(ordercode: String, needpayamount: String, checkcode: String, passageway: String) {
        val params = HashMap<String, String>()
        val tenantcode = AppPreferences.getInstance().maintenantCode
        params["tenantcode"] = tenantcode
        params["ordercode"] = ordercode
        params["needpayamount"] = needpayamount
        params["checkcode"] = checkcode
        params["passageway"] = passageway
        // The result goes to payResult, like payCash, although this call sends checkcode and
        // passageway instead of task and button codes.
        launch({ config.createCashAndPay(buildParams(params)) }, payResult)
    }

    /**
     * 按任务加载支付通道列表
     */
    fun loadGateways(taskcode: String, ordercode: String) {
        val params = HashMap<String, String>()
        val tenantcode = AppPreferences.getInstance().maintenantCode
        params["tenantcode"] = tenantcode
        params["taskcode"] = taskcode
        params["ordercode"] = ordercode
        // The carpool gateway lookup needs both task and order codes, unlike loadShuttleGateways,
        // and publishes into the same gateways LiveData.
        launch({ config.getCarpoolPayGateways(buildParams(params)) }, gateways, isShowLoading = false)
    }
}
