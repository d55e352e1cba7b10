/*
 * Loads shuttle booking order details and pays an order, both through callback-based calls on the
 * inherited representation object. Each call raises the shared loading flag first and lowers it in
 * both the success and failure callbacks. A non-null success result is posted to the matching
 * LiveData, and a failure is shown as a toast. The tenant code comes from the caller as a
 * parameter instead of from preferences.
 */
package com.alrolix.ytdriver.manage.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.manage.bean.BookOrder
import com.alrolix.ytdriver.manage.bean.ShuttleBookOrderDetailResult

/**
 * 接送单订单详情ViewModel
 */
class PickSendOrderDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * This holds only the order list taken from the detail response's bookorderlist field.
     */
    val bookOrders = MutableLiveData<ArrayList<BookOrder>>()

    /** 支付结果 LiveData */
    val payResult = MutableLiveData<String>()

    private val requestCode = 1001

    /**
     * 加载订单详情
     */
    fun loadOrderDetail(
        menuid: String,
        tenantcode: String,
        departdate: String,
        schedule: String,
        contactername: String,
        contacterphone: String,
        passageway: String,
        operateflag: String
    ) {
        loading.postValue(true)
        // The eight string arguments are forwarded in the same order they are received, followed
        // by the callback.
        representation.getBookOrderDetail(
            menuid, tenantcode, departdate, schedule,
            contactername, contacterphone, passageway, operateflag,
            object : ResultHandler<ShuttleBookOrderDetailResult>() {
                override fun handleSuccessMessage(result: ShuttleBookOrderDetailResult?) {
                    loading.postValue(false)
                    result?.let {
                        // Only bookorderlist is published; any other fields of the detail response
                        // are not exposed by this view model.
                        bookOrders.postValue(it.bookorderlist as ArrayList<BookOrder>)
                    }
                }

                override fun handleFailMessage(s: String?) {
                    loading.postValue(false)
                    MyApplication.showToastOnMainThread(s)
                }
            }
        )
    }

    /**
     * 支付订单
     * @param tenantcode 商家编码
     * @param ordercode 订单编码
     * @param needpayamount 支付金额
     * @param checkcode 付款码
     * @param passageway 支付通道编码
     */
    fun payOrder(tenantcode: String, ordercode: String, needpayamount: String, checkcode: String, passageway: String) {
        loading.postValue(true)
        representation.cashCreateAndPay(tenantcode, ordercode, needpayamount, checkcode, passageway, object : ResultHandler<String>() {
            override fun handleSuccessMessage(result: String?) {
                loading.postValue(false)
                // A null payment result clears loading but posts nothing, so payResult observers
                // see no change.
                result?.let { payResult.postValue(it) }
            }
            override fun handleFailMessage(s: String?) {
                loading.postValue(false)
                MyApplication.showToastOnMainThread(s)
            }
        })
    }
}
