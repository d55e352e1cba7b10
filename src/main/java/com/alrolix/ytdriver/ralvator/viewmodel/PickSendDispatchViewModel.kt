/*
 * Backs a dispatch screen whose selected tab decides which of two status codes is read or written,
 * which takeput flag is used, and how the list request is shaped. Each network method fills a
 * string map that always includes tenantcode from AppPreferences, wraps it with buildParams, and
 * hands a config call to launch together with the LiveData meant to receive its result.
 * prepareOrderRequests must run before departTime, carrierOrgCode or carrierOrgName are read,
 * since only it writes them. updateTabTitles rewrites the three tag labels with counts taken from
 * a list result.
 */
package com.alrolix.ytdriver.ralvator.viewmodel

import android.app.Application
import android.util.SparseArray
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.config.AppPreferences
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.JsonUtils
import com.alrolix.ytdriver.common.bean.BusinessTag
import com.alrolix.ytdriver.ralvator.fragment.PickSendDispatchListFragment
import com.alrolix.ytdriver.ralvator.kt.bean.DispatchOrderListRequest
import com.alrolix.ytdriver.ralvator.kt.bean.OrderInfoRequest
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDispatchOrderListResult
import com.alrolix.ytdriver.ralvator.kt.bean.TerminateReasonBean
import com.alrolix.ytdriver.ralvator.kt.bean.TerminateReasonResult
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class PickSendDispatchViewModel(application: Application) :
    BaseViewModel(application) {
    // 使用LiveData管理选择状态
    val selectedTab = MutableLiveData(0)
    /**
     * Status code for tab 1; setStatusCode and currentStatusCode pick between this field and
     * setoutStatusCode by the value of selectedTab.
     */
    private val underwayStatusCode = ObservableField("setout")
    /**
     * Status code for tab 0, and also for any other tab value or a null selection.
     */
    private val setoutStatusCode = ObservableField("setout")

    val cancelResult = MutableLiveData<String>()
    var dispatchListRequest: DispatchOrderListRequest = DispatchOrderListRequest()
    // 请求码
    var firstRequestCode = 30
    var secondRequestCode = 31

    var loaded = false
        private set

    // 业务标签
    var businessTags: MutableList<BusinessTag> = mutableListOf(
        BusinessTag("setout", "待派单(0)"),
        BusinessTag("underway", "已派单(0)"),
        BusinessTag("accomplish", "已完成(0)")
    )
        private set

    // 存储fragments的SparseArray
    val fragments: SparseArray<PickSendDispatchListFragment> = SparseArray()

    // 派单列表结果
    val dispatchListResult = MutableLiveData<ShuttleDispatchOrderListResult?>()

    val terminateReasons = MutableLiveData<MutableList<TerminateReasonBean?>?>()
    val terminateResult = MutableLiveData<String?>()

    val extraAmountResult = MutableLiveData<String?>()

    // 管理导航事件的LiveData
    val navigationEvent = MutableLiveData<SettingsEvent?>()

    enum class SettingsEvent {
        SKIPPING_NETWORK_SETTINGS
    }

    /**
     * postValue lets any thread raise the event, and observers receive it on the main thread.
     */
    fun postSkipNetworkSettings() {
        navigationEvent.postValue(SettingsEvent.SKIPPING_NETWORK_SETTINGS)
    }

    /**
     * 刷新派单列表
     */
    fun refreshDispatchList() {
        loadDispatchList()
    }

    /**
     * Filled by prepareOrderRequests with one entry per chosen order, each carrying that order's
     * departtime as dutytime.
     */
    private var orderInfoRequests: MutableList<OrderInfoRequest> = ArrayList()
    private var departDate: String = ""
    var departTime: String = ""
        private set
    var carrierOrgCode: String = ""
        private set
    var carrierOrgName: String = ""
        private set
    private var takeputFlag: String = ""
    /**
     * Compares dutytime as plain strings, so the order is chronological only when all times share
     * one fixed-width format, e.g. "07:45" sorts before "08:30".
     */
    private val dutyTimeComparator =
        Comparator { o1: OrderInfoRequest, o2: OrderInfoRequest ->
            if (o1.dutytime.equals(
                    o2.dutytime
                )
            ) 0 else o1.dutytime.compareTo(o2.dutytime)
        }

    /**
     * 准备派单请求
     */
    fun prepareOrderRequests(mOrderList: List<ShuttleDispatchOrderListResult.DispatchOrderBean>): Boolean {
        // departDate and takeputFlag are reset here, but departTime and the carrier fields keep
        // their previous values until they are overwritten below.
        this.orderInfoRequests.clear()
        departDate = ""
        takeputFlag = ""
        try {
            // A single order is accepted as it is, with no carrier check.
            if (mOrderList.size == 1) {
                orderInfoRequests.add(
                    OrderInfoRequest(
                        mOrderList[0].code,
                        mOrderList[0].ordersource
                    ).apply { dutytime = mOrderList[0].departtime })
                departDate = mOrderList[0].departdate
                takeputFlag = mOrderList[0].takeputflag
                departTime = mOrderList[0].departtime
                carrierOrgCode = mOrderList[0].carrierorgcode
                carrierOrgName = mOrderList[0].carrierorgname
                return true
            } else {
                // An empty list throws at this index, and the catch below turns that into false.
                val first = mOrderList[0]
                for (order in mOrderList) {
                    // Every order must share the first order's carrierorgcode; a mismatch returns
                    // false at once, leaving in place the entries and carrier fields set from the
                    // orders read before it.
                    if (first.carrierorgcode.equals(order.carrierorgcode)) {
                        // After the loop, departDate and takeputFlag hold the last order's values.
                        departDate = order.departdate
                        takeputFlag = order.takeputflag
                        carrierOrgCode = order.carrierorgcode
                        carrierOrgName = order.carrierorgname
                        orderInfoRequests.add(
                            OrderInfoRequest(order.code, order.ordersource).apply {
                                dutytime = order.departtime
                            })
                    } else {
                        return false
                    }
                }
                // Sorts a copy so orderInfoRequests keeps the caller's order; e.g. dutytimes
                // "09:10" and "08:05" give departTime "08:05".
                val sortedList: MutableList<OrderInfoRequest> = ArrayList()
                sortedList.addAll(orderInfoRequests)
                // 按dutytime排序，取最早的时间
                Collections.sort(sortedList, dutyTimeComparator)
                departTime = sortedList[0].dutytime
                return true
            }
        } catch (e: Exception) {
            // Any exception, such as an out-of-range index, makes the method report false.
            e.fillInStackTrace()
            return false
        }
    }

    /**
     * 根据当前启用的分组设置状态码
     */
    fun setStatusCode(statetypecode: String) {
        // Tab 1 writes the underway code; tab 0, any other value, or null writes the setout code.
        selectedTab.value?.let {
            if (it == 1) {
                underwayStatusCode.set(statetypecode)
            } else {
                setoutStatusCode.set(statetypecode)
            }
        } ?: run {
            setoutStatusCode.set(statetypecode)
        }
    }

    /**
     * 获取当前启用的分组的状态码
     */
    val currentStatusCode: String?
        get() {
            // Reads with the same tab rule as setStatusCode, so a code set while one tab is
            // selected is seen only while that tab is selected.
            selectedTab.value?.let {
                if (it == 1) return underwayStatusCode.get()
                return setoutStatusCode.get()
            } ?: run {
                return setoutStatusCode.get()
            }
        }

    /**
     * 获取tab_layout中当前的tab的坐标
     */
    fun indexOfCurrentTag(): Int {
        // Returns the position of the tag whose code equals the current status code, and every
        // branch below compares the same way; e.g. "underway" gives 1, and no match gives 0.
        val code = currentStatusCode
        businessTags.forEachIndexed { index, businessTag ->
            selectedTab.value?.let {
                if (it == 1) {
                    if (businessTag.code.equals(code)) return index
                } else {
                    if (businessTag.code.equals(code)) return index
                }
            } ?: run {
                if (businessTag.code.equals(code)) return index
            }
        }
        return 0
    }


    fun getCurrentTakeputFlag(): String {
        // Tab 1 maps to "2"; every other value and null map to "1".
        return selectedTab.value?.let {
            if (it == 1) return "2" else return "1"
        } ?: run {
            return "1"
        }
    }

    /**
     * 加载调度派单列表
     */
    private fun loadDispatchList() {
        selectedTab.value?.let {
            // Here only tab 0 maps to "1", and any other value or null maps to "2", so for values
            // other than 0 and 1 this differs from getCurrentTakeputFlag.
            dispatchListRequest.takeputflag = if (it == 0) "1" else "2"
        } ?: run {  // null
            dispatchListRequest.takeputflag = "2"
        }
        val params: MutableMap<String, String> = HashMap()
        params["tenantcode"] = AppPreferences.getInstance().maintenantCode
        // The whole request object, including the flag just set, is sent as JSON under
        // conditionjson.
        params["conditionjson"] = JsonUtils.toJson(dispatchListRequest)
        launch(
            { config.getDutyShuttleOrderList(buildParams(params)) },
            dispatchListResult
        )
    }


    /**
     * 取消派单
     *
     * @param dutycode
     */
    fun cancelDutyDispatch(dutycode: String, ordercode: String) {
        val params: MutableMap<String, String> = HashMap()
        params["tenantcode"] = AppPreferences.getInstance().maintenantCode
        params["ordercode"] = ordercode
        params["dutycode"] = dutycode
        launch({ config.cancelDutyDispatch(buildParams(params)) }, cancelResult, true)
    }

    /**
     * Replaces the tags in place at fixed positions 0 to 2, so indexOfCurrentTag keeps finding the
     * same codes; e.g. three shuttle orders make the first label 待派单(3).
     */
    fun updateTabTitles(shuttleResult: ShuttleDispatchOrderListResult) {
        val shuttleOrderCount = shuttleResult.shuttleorderlist.size
        businessTags[0] = BusinessTag("setout", "待派单(${shuttleOrderCount})")
        businessTags[1] = BusinessTag("underway", "已派单(${shuttleResult.unfinishdutyorderlist.size})")
        businessTags[2] = BusinessTag("accomplish", "已完成(${shuttleResult.finisheddutyorderlist.size})")
    }

    /**
     * 获取终止班次的原因类型列表
     *
     * @param carrierorgcode
     * @param ordercode
     */
    fun requestTerminateReasonList(carrierorgcode: String, ordercode: String) {
        val params: MutableMap<String, String> = HashMap()
        params["tenantcode"] = AppPreferences.getInstance().maintenantCode
        // The ordercode argument is sent under the orgcode key.
        params["orgcode"] = ordercode
        params["carrierorgcode"] = carrierorgcode
        launch(
            { config.getTerminateReasonList(buildParams(params)) },
            terminateReasons,
            false
        )
    }

    /**
     * 终止摆渡单
     *
     * @param terminationreasoncode
     * @param orderinfo
     */
    fun requestTerminateShuttleOrder(
        terminationreasoncode: String,
        orderinfo: TerminateReasonResult
    ) {
        val params: MutableMap<String, String> = HashMap()
        params["tenantcode"] = AppPreferences.getInstance().maintenantCode
        params["terminationreasoncode"] = terminationreasoncode
        // orderinfo is serialized whole to JSON, and requestExtraAmount sends the same type the
        // same way.
        params["orderinfo"] = JsonUtils.toJson(orderinfo)
        launch(
            { config.terminateShuttleOrder(buildParams(params)) },
            terminateResult
        )
    }

    /**
     * 摆渡单加单费请求
     *
     * @param extraamount
     * @param orderinfo
     */
    fun requestExtraAmount(extraamount: String, orderinfo: TerminateReasonResult) {
        val params: MutableMap<String, String> = HashMap()
        params["tenantcode"] = AppPreferences.getInstance().maintenantCode
        // extraamount is passed on as the caller's string, without parsing.
        params["extraamount"] = extraamount
        params["orderinfo"] = JsonUtils.toJson(orderinfo)
        launch(
            { config.getShuttleOrderExtraAmount(buildParams(params)) },
            extraAmountResult
        )
    }

    companion object

}
