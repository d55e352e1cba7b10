/*
 * The view model runs a hand-sale ticket order. It loads order preparation data for a chosen
 * segment and keeps an editable list of passenger entries, each with a ticket type, seat type and
 * count, priced from the prepared price map. buildAndSubmitOrder turns each entry into one
 * passenger record per ticket and verifies the order. Cash orders are then submitted and other
 * orders go to the scan-pay screen. After submission, querySell polls the sell status about once a
 * second until a status with ispaypolling "0" arrives, then sets resultShown and posts navigation
 * to the result screen.
 */
package com.alrolix.ytdriver.handsale.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.dao.HandSaleApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.app.bean.IntentAssist
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.BigDecimalUtils
import com.alrolix.ytdriver.app.util.JsonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.handsale.bean.ChoosePointBean
import com.alrolix.ytdriver.handsale.bean.OrderPayBean
import com.alrolix.ytdriver.handsale.bean.OrderPrepareBean
import com.alrolix.ytdriver.handsale.bean.PassengerBeanWrap
import com.alrolix.ytdriver.handsale.bean.SellStatusBean
import com.alrolix.ytdriver.handsale.bean.SystemParmBean
import com.alrolix.ytdriver.handsale.ui.ScanPayActivity
import com.alrolix.ytdriver.handsale.ui.SellResultActivity
import app.config.AppPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.math.BigDecimal

class NonterNameViewModel(application: Application) : BaseViewModel(application) {
    // 是否已经跳转到结果页，跳转后停止轮询
    val isResultShown: Boolean
        get() = resultShown

    // 进入SellResultActivity，标志swipe状态
    private var resultShown = false

    // 路线查询参数
    var orgCode: String? = null
    var routeCode: String? = null
    var scheduleCode: String? = null
    var departDate: String? = null
    /**
     * Only updateSegmentId writes this field; prepareOrderData takes its segment as an argument
     * instead of reading it.
     */
    var segmentId: String? = null
    var startStationCode: String? = null
    var endStationCode: String? = null

    //注入刷卡checkincode
    var checkinCode: String = ""

    //销售类型
    var sellType: String = ""

    //网络数据
    val prepareData = MutableLiveData<OrderPrepareBean>()
    val choosePointData = MutableLiveData<ChoosePointBean?>()

    /**
     * Created on first use; the choose-point, prepare and verify calls go through it, while submit
     * and sell-status calls go through session.
     */
    val apiService: HandSaleApi by lazy {
        HandSaleApi()
    }

    //系统配置
    private val systemParm: SystemParmBean = AppPreferences.getInstance().systemParam

    //根据isbrushcard（支持刷卡）判断
    val brushCardEnabled = ObservableBoolean(false)

    //用于选择  票种 和  座位种类
    val selectedTicketType = MutableLiveData<OrderPrepareBean.Tickettypes>()
    val selectedSeatType = MutableLiveData<OrderPrepareBean.Seattypes>()

    val passengerList = MutableLiveData<List<PassengerBeanWrap>>()
    /**
     * passengers is the list the edit methods change; passengerList is given this same instance,
     * so passengerList.value sees those edits once addPassenger has run.
     */
    val passengers = ArrayList<PassengerBeanWrap>()

    //总票价
    val totalPrice = ObservableField<String>()

    /**
     * runBlocking holds the calling thread until the launched job finishes, which includes the
     * one-second delay before the next status query.
     */
    private fun continueQuerySell(orderPayBean: OrderPayBean, ordercode: String) {
        runBlocking {
            val job = launch {
                delay(1000)
                querySell(orderPayBean, ordercode)
            }
            // This check runs right after launch, before the delayed job starts, so it only
            // cancels when a result was already shown before this call.
            if (isResultShown) {
                job.cancel()
            }
        }
    }

    /**
     * Only ispaypolling "0" ends polling; any other value, null included, starts another round
     * with the order code from the status bean.
     */
    private fun handleSellStatus(orderPayBean: OrderPayBean, sellStatusBean: SellStatusBean) {
        if ("0" == sellStatusBean.ispaypolling) {
            // Set before the navigation is posted, so isResultShown is already true when the
            // result screen opens.
            resultShown = true

            // 转到SellResultActivity
            val bundle = Bundle()
            bundle.putSerializable("orderPayBean", orderPayBean)
            bundle.putParcelable("sellStatusBean", sellStatusBean)
            intent.postValue(IntentAssist(SellResultActivity::class.java, bundle))
        } else {
            // 继续轮询售票状态
            continueQuerySell(orderPayBean, sellStatusBean.ordercode)
        }
    }

    /**
     * A null bean and a failure both retry, so in this class polling only stops on a status with
     * ispaypolling "0".
     */
    private fun querySell(orderPayBean: OrderPayBean, ordercode: String) {
        session.querySellStatus(ordercode, orderPayBean.paybarcode, orderPayBean.tenantcode, orderPayBean.selltype, object : ResultHandler<SellStatusBean?>() {

            override fun handleSuccessMessage(bean: SellStatusBean?) {
                if (bean != null) {
                    handleSellStatus(orderPayBean, bean)
                } else {
                    continueQuerySell(orderPayBean, ordercode)
                }
            }

            override fun handleFailMessage(msg: String) {
                continueQuerySell(orderPayBean, ordercode)
            }
        })
    }


    //创建订单
    private fun submitOrder(orderPayBean: OrderPayBean) {
        session.submitOrder(orderPayBean.tenantcode, orderPayBean.schedulecode, orderPayBean.origindepartdate, orderPayBean.checkincode, orderPayBean.startstationcode,
                orderPayBean.endstationcode, orderPayBean.needpayamount, JsonUtils.toJson(orderPayBean.passengerlist),
                orderPayBean.selltype, object : ResultHandler<String?>() {
            // A code accepted by StringUtils.isValid starts polling. An invalid code or a failure
            // only shows a toast, and the flow ends there.
            override fun handleSuccessMessage(ordercode: String?) {
                if (StringUtils.isValid(ordercode)) {
                    querySell(orderPayBean, ordercode!!)
                } else {
                    MyApplication.showToastOnMainThread("订单号出错！")
                }
            }

            override fun handleFailMessage(msg: String) {
                MyApplication.showToastOnMainThread(msg)
            }

        })
    }


    /**
     * 删除给定的位置乘客，更新乘客列表
     **/
    fun removePassenger(index: Int) {
        // At least one entry must stay. passengerList.value is null until addPassenger first runs,
        // and an out-of-range index makes removeAt throw.
        if (passengerList.value!!.size <= 1) {
            MyApplication.showToastOnMainThread("最少保留一条")
        } else {
            passengers.removeAt(index)
            passengerList.postValue(passengers)
        }
    }


    //查询停顿点
    fun queryChoosePoint() {
        apiService.queryChoosePoints(orgCode, routeCode, scheduleCode, departDate, startStationCode, endStationCode, object : ResultHandler<ChoosePointBean?>() {
            override fun handleSuccessMessage(bean: ChoosePointBean?) {
                if (bean != null) {
                    choosePointData.postValue(bean)
                }
            }

            override fun handleFailMessage(msg: String) {
                MyApplication.showToastOnMainThread(msg)
            }
        })
    }


    /**
     * The order is built from the current prepareData, totalPrice and passenger entries, so
     * prepareOrderData and recalcTotalPrice should have run first.
     */
    fun buildAndSubmitOrder(ismergeprint: Boolean, isCash: Boolean) { // 提交订单
        val orderPayBean = OrderPayBean()
        // 设置data给orderPayBean
        orderPayBean.checkincode = checkinCode
        orderPayBean.selltype = sellType
        orderPayBean.origindepartdate = prepareData.value?.departdate
        orderPayBean.schedulecode = prepareData.value?.schedulecode
        // The tenant code comes from preferences rather than from the prepared data.
        orderPayBean.tenantcode = AppPreferences.getInstance().maintenantCode
        orderPayBean.startstationcode = prepareData.value?.startstationcode
        orderPayBean.endstationcode = prepareData.value?.endstationcode
        orderPayBean.departuretime = prepareData.value?.departtimeval
        // Carries whatever totalPrice held after the last recalcTotalPrice call; the edit methods
        // do not refresh it.
        orderPayBean.needpayamount = totalPrice.get()
        orderPayBean.ismergeprint = ismergeprint
        // 组装数据
        orderPayBean.passengerlist.clear()
        // Each entry with a passengerInnerBean adds its inner bean numberbus times, so an entry
        // with numberbus "3" adds three list items.
        for (bean in passengerList.value!!) {
            if (bean.passengerInnerBean != null) {
                val numberbus = bean.numberbus
                // toInt throws on text that is not a number; addPassenger starts at "1" and the
                // count methods keep it between 1 and 99.
                val number = numberbus.toInt()
                // 购买张数决定循环次数
                for (i in 1..number) {
                    val innerBean = bean.passengerInnerBean
                    // 座位种类和票种
                    innerBean.seattype = bean.seattypes.seattype
                    innerBean.tickettype = bean.tickettypes.tickettype
                    // The price key joins the two type codes with an underscore, so ticket type
                    // "A" and seat type "B" give "A_B".
                    val keyMap = bean.tickettypes.tickettype + "_" + bean.seattypes.seattype
                    // The price is null when the key is missing or prepareData is not loaded,
                    // which leaves ticketprice null.
                    val price = prepareData.value?.pricemap?.get(keyMap)
                    innerBean.ticketprice = price
                    orderPayBean.passengerlist.add(innerBean)
                }
            }
        }

        // Loading is cleared in both callbacks, before the result is acted on.
        loading.postValue(true)
        apiService.verifyOrder(orderPayBean.tenantcode, orderPayBean.schedulecode, orderPayBean.origindepartdate, orderPayBean.checkincode, orderPayBean.startstationcode,
                orderPayBean.endstationcode, orderPayBean.needpayamount, JsonUtils.toJson(orderPayBean.passengerlist),
                orderPayBean.selltype, object : ResultHandler<Boolean?>() {
            override fun handleSuccessMessage(result: Boolean?) {
                loading.postValue(false)
                // A null or false result does nothing more than clear the loading flag.
                if (result != null) {
                    if (result) {
                        if (isCash) {
                            // 直接提交订单
                            submitOrder(orderPayBean)
                        } else {
                            // 跳转扫码支付
                            val bundle = Bundle()
                            bundle.putSerializable("orderPayBean", orderPayBean)
                            intent.postValue(IntentAssist(ScanPayActivity::class.java, bundle))
                        }
                    }
                }
            }

            override fun handleFailMessage(msg: String?) {
                loading.postValue(false)
                MyApplication.showToastOnMainThread(msg)
            }

        })
    }

    // 前提：网络数据已经解析完毕
    fun initDefaultSelections() {
        //判断能否刷卡
        brushCardEnabled.set("1" == systemParm.isbrushcard && "1" == sellType)

        //isdefaultselect为1表示默认选项    遍历  找到 默认选项
        for (temp in prepareData.value!!.tickettypes) {
            // The first type flagged "1" becomes the default. If none is flagged, the earlier
            // selection stays as it was.
            if ("1" == temp.isdefaultselect) {
                selectedTicketType.value = temp
                break
            }
        }

        for (temp in prepareData.value!!.seattypes) {
            if ("1" == temp.isdefaultselect) {
                selectedSeatType.value = temp
                break
            }
        }
    }


    /** The segment picked on the point view; its order data (types, prices) is loaded for it. */
    fun updateSegmentId(segmentId: String?) {
        this.segmentId = segmentId
        // A null segment is stored without loading new order data.
        if (segmentId != null) prepareOrderData(segmentId)
    }

    /**
     * 获取下单准备数据
     */
    @SuppressLint("HandlerLeak")
    fun prepareOrderData(mSegmentId: String) {
        apiService.prepareOrder(orgCode, routeCode, scheduleCode, departDate, mSegmentId, sellType, object : ResultHandler<OrderPrepareBean?>() {

            override fun handleSuccessMessage(bean: OrderPrepareBean?) {
                if (bean != null) {
                    // setValue updates at once, so the loops below and recalcTotalPrice read the
                    // new bean; setValue also requires this callback to run on the main thread.
                    prepareData.value = bean
                    //遍历数据找到默认选项((票种))
                    for (temp in prepareData.value!!.tickettypes) {
                        if ("1" == temp.isdefaultselect) {
                            selectedTicketType.value = temp
                            break
                        }
                    }

                    //遍历数据找到默认选项（座位种类）
                    for (temp in prepareData.value!!.seattypes) {
                        if ("1" == temp.isdefaultselect) {
                            selectedSeatType.value = temp
                            break
                        }
                    }
                    // Publishes the same bean again through postValue, so observers get a further
                    // notification.
                    prepareData.postValue(bean) // 触发刷新
                    // 计算价格
                    recalcTotalPrice()
                }
            }

            override fun handleFailMessage(msg: String) {
                MyApplication.showToast(msg)
            }
        })
    }

    fun increaseTicketCount(index: Int) {
        var count = passengers[index].numberbus!!.toInt()
        // The count is capped at 99. numberbus!! throws if an entry has no count.
        if (count >= 99) {
            MyApplication.showToastOnMainThread("最多99张")
        } else {
            count += 1
            //赋值给 包装后的类
            passengers[index].numberbus = count.toString()
            passengerList.postValue(passengers) // 通知界面更新
        }
    }

    fun decreaseTicketCount(index: Int) {
        var count = passengers[index].numberbus!!.toInt()
        // One ticket is the minimum; to drop the entry altogether, callers use removePassenger.
        if (count <= 1) {
            MyApplication.showToastOnMainThread("最少1张")
        } else {
            count -= 1
            //赋值给 包装后的类
            passengers[index].numberbus = count.toString()
            passengerList.postValue(passengers) // 通知界面更新
        }
    }

    fun addPassenger() {
        // 完成数据填充并且完成组装   组装完成之后，passengers加载进入页面
        val bean = PassengerBeanWrap()
        val innerBean = PassengerBeanWrap.PassengerBean()
        // 包装部分  这些属性需要给定
        bean.tickettypes = selectedTicketType.value
        bean.seattypes = selectedSeatType.value
        bean.numberbus = "1"
        // passengerList is set below with setValue rather than postValue, so it updates at once
        // and must be called on the main thread.
        bean.passengerInnerBean = innerBean

        // 添加元素到ArrayList
        passengers.add(bean)

        // 更新数据
        passengerList.value = passengers
    }

    /**
     * Only prepareOrderData calls this within the class; callers must call it after adding,
     * removing or recounting passengers. With no passengers the total is 0.
     */
    fun recalcTotalPrice() {
        // 计算售价并且更新表格价格显示框
        var total = BigDecimal(0)
        for (temp in passengers) {
            var tempPrice:BigDecimal
            val keyMap = temp.tickettypes.tickettype + "_" + temp.seattypes.seattype
            // BigDecimal throws on a price text that is not a number. For example, "12.50" with
            // numberbus "2", plus "8" with "1", sums to 33.00 before formatting.
            val price = prepareData.value?.pricemap?.get(keyMap) ?: continue
            // Each passenger adds its key's price times its numberbus. A key missing from pricemap
            // adds nothing to the total.
            val tempEach = BigDecimalUtils.multiply(BigDecimal(price), temp.numberbus)
            tempPrice = BigDecimal(tempEach)
            total = total.add(tempPrice)
        }
        // buildAndSubmitOrder sends this formatted text as needpayamount.
        totalPrice.set(BigDecimalUtils.stripTrailingZeros(total.toPlainString()))
    }
}
