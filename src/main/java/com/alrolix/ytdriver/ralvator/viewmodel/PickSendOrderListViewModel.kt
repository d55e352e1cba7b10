/*
 * Keeps the state of a two-tab list of pick-up and drop-off orders, and sends the list and cancel
 * requests. Each request builds a string map holding the tenant code from AppPreferences and one
 * JSON field. It wraps the map with buildParams and hands it to launch along with the LiveData to
 * fill. requestData is serialized when the call runs, so it must be filled in first.
 * Network-settings skip events are posted separately through networkEventLiveData.
 */
package com.alrolix.ytdriver.ralvator.viewmodel

import android.app.Application
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import app.config.AppPreferences
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.JsonUtils
import com.alrolix.ytdriver.common.bean.BusinessTag
import com.alrolix.ytdriver.ralvator.fragment.PickSendOrderListFragment
import com.alrolix.ytdriver.ralvator.kt.bean.OrderInfoRequest
import com.alrolix.ytdriver.ralvator.kt.bean.OrderListRequest
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDutyOrderListResult

/**
 * 接送班次订单 viewmodel
 * */
class PickSendOrderListViewModel(application: Application) : BaseViewModel(application) {

    enum class NetworkSettingsEvent {
        SKIPPING_NETWORK_SETTINGS
    }

    // 接客
    val receiveTypeCode = "1"
    // 送客
    val sendTypeCode = "2"

    // 当前显示的tab
    var currentBusinessType = "1"

    // 请求参数组装
    var requestData = OrderListRequest()

    // 订单列表
    val fragments = SparseArray<PickSendOrderListFragment>()

    /**
     * 返回请求是否为最后一页数据
     * */
    var isLastPage = false
        private set

    var listTypeCode = 31

    /**
     * The codes "1" and "2" match receiveTypeCode and sendTypeCode, and currentBusinessType starts
     * on "1", the first tag.
     */
    var businessTags: List<BusinessTag> = arrayListOf(
            BusinessTag("1", "站点接客"),
            BusinessTag("2", "站点送客"))
        private set

    /**
     * 取消订单
     */
    fun cancelShuttleOrder(orderinfo: OrderInfoRequest){
        val params = hashMapOf<String, String>()
        params["tenantcode"] = AppPreferences.getInstance().maintenantCode
        // The order is sent as a JSON string under one key, not as separate fields.
        params["orderinfo"] = JsonUtils.toJson(orderinfo)
        // cancelResultLiveData is declared further down, but as a property it is created with the
        // view model, before this method can run.
        launch({ config.cancelShuttleOrder(buildParams(params)) }, cancelResultLiveData)
    }

    /**
     * 当前分页号
     * */
    var pageNo = 0

    /**
     * 每页大小
     * */
    var pageSize = 30


    // 数据源

    /**
     * 列表数据
     * */
    val orderListLiveData = MutableLiveData<ShuttleDutyOrderListResult>()

    /**
     * 取消订单
     * */
    val cancelResultLiveData = MutableLiveData<String>()

    /**
     * 网络设置事件
     */
    var networkEventLiveData = MutableLiveData<NetworkSettingsEvent>()
        private set

    /** 跳过网络设置 */
    fun postSkipNetworkSettings() {
        // postValue lets this be called from any thread; if several posts land before the main
        // thread runs, observers see only the last.
        networkEventLiveData.postValue(NetworkSettingsEvent.SKIPPING_NETWORK_SETTINGS)
    }


    // ----------网络请求----------

    fun requestOrderList() {
        // Public entry point that only forwards to loadOrderList.
        loadOrderList()
    }

    private fun loadOrderList() {
        val params = hashMapOf<String, String>()
        params["tenantcode"] = AppPreferences.getInstance().maintenantCode
        // toJson turns requestData into a string here, so later changes to requestData do not
        // alter a request already sent.
        params["conditionjson"] = JsonUtils.toJson(requestData)
        launch<ShuttleDutyOrderListResult>({ config.getShuttleOrderList(buildParams(params)) },
                orderListLiveData)
    }

}
