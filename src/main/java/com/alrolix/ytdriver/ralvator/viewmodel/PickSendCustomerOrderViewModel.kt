/*
 * Holds the state of a shuttle order form and sends its requests through the base view model's
 * launch helper, giving each call its own LiveData as target. Selecting tab 0 fetches a driver org
 * code and an org list. submitOrder checks the fields of orderBean in a fixed order and only then
 * serializes the whole bean for saving. uploadImage works on its own and sends one base64 image.
 */
package com.alrolix.ytdriver.ralvator.viewmodel

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import api2.DispatchApi
import com.alrolix.ytdriver.MyApplication
import app.config.AppPreferences
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.DayUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.ralvator.bean.UploadResult
import com.alrolix.ytdriver.ralvator.kt.bean.Orglist
import com.alrolix.ytdriver.ralvator.kt.bean.PickSendAddressSelectBean
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleOrderBean
import com.google.gson.Gson

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.RequestBody

class PickSendCustomerOrderViewModel(application: Application) : BaseViewModel(application) {

    val tabPosition = ObservableField(0)

    var selectedAddress: PickSendAddressSelectBean? = null

    var note = ""

    val submitting = MutableLiveData(false)

    val orderBean = MutableLiveData<ShuttleOrderBean>()

    var selectedImages: MutableList<String> = ArrayList()

    val savedOrg = MutableLiveData<Orglist>()

    val saveResult = MutableLiveData<String>()

    val acceptOrgList = MutableLiveData<List<Orglist>>()

    val uploadResult = MutableLiveData<UploadResult>()

    /**
     * Serializes whatever orderBean currently holds with Gson into one orderjson string, so
     * submitOrder must run its checks before this is called.
     */
    private fun saveShuttleOrder() {
        val params = HashMap<String, String>()
        params["tenantcode"] = AppPreferences.getInstance().maintenantCode
        val orderjson = Gson().toJson(orderBean.value)
        params["orderjson"] = orderjson
        launch({ config.saveShuttleOrder(buildParams(params)) }, saveResult)
    }

    private fun saveShuttleOrders() {
        val params = HashMap<String, String>()
        val tenantcode = AppPreferences.getInstance().maintenantCode
        params["tenantcode"] = tenantcode
        // Despite the method name this only requests the driver org code, with savedOrg as the
        // launch target.
        launch({ config.getDriverOrgCode(buildParams(params)) }, savedOrg)
    }

    private fun loadAcceptOrderList() {
        val params = HashMap<String, String>()
        val tenantcode = AppPreferences.getInstance().maintenantCode

        params["tenantcode"] = tenantcode
        // The org type is sent as the fixed string value 2.
        params["orgtype"] = "2"
        launch({ config.getOrderOrgList(buildParams(params)) }, acceptOrgList)
    }

    fun onTabSelected(position: Int) {
        tabPosition.set(position)
        // Only tab 0 triggers loading, and it fires both requests each time it is selected, so
        // reselecting tab 0 repeats them.
        if (position == 0) {
            saveShuttleOrders()
            loadAcceptOrderList()
        }
    }

    /**
     * The first check that fails shows a toast and returns, so the user sees one message at a time
     * and nothing is sent until every check passes.
     */
    fun submitOrder() {
        if(StringUtils.isEmpty(orderBean.value?.orgname)){
            MyApplication.showToastOnMainThread("请选择需求机构")
            return
        }
        if(StringUtils.isEmpty(orderBean.value?.orgcode)){
            MyApplication.showToastOnMainThread("请选择需求机构")
            return
        }
        if(StringUtils.isEmpty(orderBean.value?.carrierorgname)){
            MyApplication.showToastOnMainThread("请选择承运机构")
            return
        }
        if(StringUtils.isEmpty(orderBean.value?.carrierorgcode)){
            MyApplication.showToastOnMainThread("请选择承运机构")
            return
        }
        if(StringUtils.isEmpty(orderBean.value?.departdate)){
            MyApplication.showToastOnMainThread("请选择接送日期")
            return
        }
        if(StringUtils.isEmpty(orderBean.value?.departtime)){
            MyApplication.showToastOnMainThread("请选择接送时间")
            return
        }

        // The past-time check runs only for today's date. Formatting now to HH:mm and parsing it
        // back drops seconds, so both sides compare at minute precision; with now 14:30, a
        // departtime of 14:05 is rejected while 14:30 passes.
        if(DayUtils.isToday(orderBean.value?.departdate)){
            try {
                val format: DateFormat = SimpleDateFormat("HH:mm")
               val nowTime = format.parse(format.format(Date()))
               if(format.parse(orderBean.value?.departtime).compareTo(nowTime) < 0){
                   MyApplication.showToastOnMainThread("接送时间已过今天当前时间")
                   return
               }
            }catch (e : NumberFormatException){
                MyApplication.showToastOnMainThread("接送时间已过今天当前时间")
                return
            }
        }

        if(StringUtils.isEmpty(orderBean.value?.contactername)){
            MyApplication.showToastOnMainThread("请输入联系人姓名")
            return
        }
        if(StringUtils.isEmpty(orderBean.value?.contacterphone)){
            MyApplication.showToastOnMainThread("请输入联系人手机")
            return
        }
        if(StringUtils.isEmpty(orderBean.value?.ticketnum)){
            MyApplication.showToastOnMainThread("请输入乘客人数")
            return
        }
        // The passenger count must parse as an Int above zero: "0" and "-3" are rejected by the
        // comparison, and "abc" is rejected through the NumberFormatException.
        try {
            val ticketnum = orderBean.value?.ticketnum?.toInt()
            if((ticketnum ?: 0) <= 0){
                MyApplication.showToastOnMainThread("请检查乘客人数")
                return
            }
        }catch (e: NumberFormatException){
            MyApplication.showToastOnMainThread("请检查乘客人数")
            return
        }

        if(StringUtils.isEmpty(orderBean.value?.address)){
            MyApplication.showToastOnMainThread("请选择接送地址")
            return
        }

        // Both a textual address and a coordinate are required, and both failures show the same
        // message.
        if(StringUtils.isEmpty(orderBean.value?.coordinate)){
            MyApplication.showToastOnMainThread("请选择接送地址")
            return
        }
        saveShuttleOrder()
    }

    fun uploadImage(imgbase64 : String) {
        // A LinkedHashMap keeps the parts in insertion order; here it holds a single imgbase64
        // part.
        val params: MutableMap<String, RequestBody> = LinkedHashMap()
        val body = StringUtils.createImageBody(imgbase64)
        params["imgbase64"] = body
        launch({ config.uploadImage(params) }, uploadResult)
    }
    private val apiService by lazy { DispatchApi() }

}
