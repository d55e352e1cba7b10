/*
 * Shows one schedule's stations in landscape for selling and checking tickets by scan code.
 * initData2 reads the device config and tenant code extras, and loadOrderPreBean fetches the
 * prepared-order data through DeviceApi. Each successful load refills stationList, and
 * updateOrderInfo fills the header texts, picks a fare segment and pushes the mode, segment prices
 * and current station to the adapter. Adapter taps either confirm arrival (markStationArrive),
 * start departure (checkVehicleOccupancy, then the occupancy dialog and DriverApi calls), or
 * choose a segment (selectSegmentPrice, setSelectedTicketParams, then switchStation). The
 * selected-ticket fields are shared state that switchStation sends to the server, and most server
 * replies end in another reload.
 */
package com.alrolix.ytdriver.equipment.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.server.DeviceApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.RecycleViewTopSmoothScroller
import com.alrolix.ytdriver.app.view.TipDialog
import com.alrolix.ytdriver.app.view.popmenu.DropPopMenu
import com.alrolix.ytdriver.app.view.popmenu.MenuItem
import com.alrolix.ytdriver.equipment.adapter.StationListToLandAdapter
import com.alrolix.ytdriver.equipment.bean.EventBusArriveRemind
import com.alrolix.ytdriver.equipment.bean.OrderPreBean
import com.alrolix.ytdriver.equipment.bean.SellRecordsBean
import com.alrolix.ytdriver.equipment.dialog.KeyBoardDialog
import com.alrolix.ytdriver.equipment.dialog.TicketRecordDialog
import com.alrolix.ytdriver.manage.bean.OccupancyVehiclesBean
import com.alrolix.ytdriver.manage.bean.VehiclenoResult
import com.alrolix.ytdriver.ui.WebShowActivity
import com.ta.annotation.TAInject
import app.config.ApiUrls
import app.service.DriverApi
import app.dialog2.OccupancyDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 扫码售检版站点列表（横屏）
 */
class VehicleStationListToLandActivity : BaseTranslucentActivity() {

    /**
     * Lazily built DeviceApi used for order data, arrivals, departure, sell records and pre-order
     * submission; mServer below is used only by the two occupancy actions.
     */
    val mAppServer by lazy { DeviceApi() }

    val mServer by lazy { DriverApi() }
    /**
     * Both confirm dialogs are kept in fields so that their own button listeners can dismiss them.
     */
    var arriveDialog: TipDialog? = null
    var departDialog: TipDialog? = null
    /**
     * Built lazily over stationList; loadOrderPreBean clears and refills that same list instead of
     * assigning a new one.
     */
    private val stationListAdapter: StationListToLandAdapter by lazy { StationListToLandAdapter(this, stationList) }
    /**
     * Stays null until the first successful load; some methods return early on null, others assert
     * non-null with !!.
     */
    private var orderPreBean: OrderPreBean? = null
    private val stationList: ArrayList<OrderPreBean.ViadataBean> by lazy { ArrayList<OrderPreBean.ViadataBean>() }
    /**
     * The TAInject views here are matched by id in setListenerAction.
     */
    @TAInject
    private var iv_right: ImageView? = null

    // 售票记录
    @TAInject
    private var ll_ticket_record: LinearLayout? = null
    private var ticketRecordDialog: TicketRecordDialog? = null  // 售票记录dialog

    @TAInject
    private var iv_left: ImageView? = null

    @TAInject
    private var iv_refresh: ImageView? = null

    @TAInject
    private var tv_price: TextView? = null

    private var keyboardDialog: KeyBoardDialog? = null  // 更改票价dialog

    /**
     * Both positions are updated in onScrolled and stay 0 until the first scroll; the left and
     * right arrows use them to move by one item.
     */
    private var lastItemPosition: Int = 0
    private var firstItemPosition: Int = 0

    private var isInfoData: Boolean = false  // 是否需要根据预下单信息设置站点列表的价格显示
    private var lastStationCode: String? = null // 当前到达的站点编号

    private var clickArriveStationCode: String? = null  // 点击到站按钮的站点编号
    /**
     * Holds at most the first three tickets returned by loadSellRecords.
     */
    private val recordList: ArrayList<SellRecordsBean.TicketBean> by lazy { ArrayList<SellRecordsBean.TicketBean>() }
    private var isPayTicket = true //当前选中扫码购票后选中的站点是否可以支付
    private var startStationCode = ""  //站点切换且改变票价 传给服务端起点站点编号
    private var endStationCode = ""    //站点切换且改变票价    终点站点编号（切换的站点）
    private var price = ""             //站点切换                票价
    private var seatType = ""          //站点切换             座位类型
    /**
     * Index of the row whose arrivalstatus is "1", written by findCurrentStationCode; it stays -1,
     * or keeps its old value, when no row matches.
     */
    private var currentPosition = -1
    private var ticketType = ""         //票种
    private var deviceconfig = ""   //设备配置
    private var tenantcode = ""     //运营商编号

    /**
     * EventBus is registered before the first load so refreshList can receive events. isInfoData
     * starts true so that the first updateOrderInfo applies the pre-order info.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(2131493043)
        EventBus.getDefault().register(this)
        setTitleWithButtons("扫码售检", 2131230826, 2131231125)
        // A string template turns a missing extra into the text "null" rather than null.
        deviceconfig = "${intent.getStringExtra("deviceconfig")}"
        tenantcode = "${intent.getStringExtra("tenantcode")}"
        deviceconfig = StringUtils.urlDecode(deviceconfig)
        isInfoData = true
        initView()
        loadOrderPreBean(true)
        // orderPreBean is still null at this point, so this call returns at once; loadOrderPreBean
        // calls it again after its first successful load.
        loadSellRecords()

    }

    override fun onRightClick(view: TextView?) {
        // The view is asserted non-null, so a null view throws here.
        showMoreMenu(view!!)
    }

    private fun initView() {
        keepScreenOn(true)//保持常亮
        // 站点列表
        findViewById<RecyclerView>(R.id.rv_stations).adapter = stationListAdapter
        stationListAdapter.setStationCallBack(object : StationListToLandAdapter.StationCallBack {
            override fun arriveStationClick(viadataBean: OrderPreBean.ViadataBean) {
                // The code is kept in a field because the confirm listener runs later, when the
                // user taps it.
                clickArriveStationCode = viadataBean.stationcode
                arriveDialog = TipDialog(mContext, "提示", "您确认到站吗？到站后无法更改", arrayOf("取消", "确认"), arrayOf(View.OnClickListener {
                    arriveDialog?.dismiss()
                }, View.OnClickListener {
                    // Sends the arrival report; markStationArrive reloads the list whatever the
                    // outcome.
                    markStationArrive(clickArriveStationCode!!)
                    arriveDialog?.dismiss()

                }))
                arriveDialog!!.show()
            }

            // The tapped bean is not used; the departure request reads every value from
            // orderPreBean.
            override fun departClick(bean: OrderPreBean.ViadataBean?) {
                departDialog = TipDialog(mContext, "提示", "您确认发车吗？", arrayOf("取消", "确认"), arrayOf(View.OnClickListener {
                    departDialog?.dismiss()
                }, View.OnClickListener {
                    checkVehicleOccupancy()
                    departDialog?.dismiss()
                }))
                departDialog!!.show()
            }

            override fun onItemClick(startCode: String, endCode: String, seatType: String?, position: Int) {

                // Taps act only in scan-code mode "3". Rows exist only after a load has set
                // orderPreBean, so the non-null assertion in isScanCodeMode holds here.
                if (!isScanCodeMode()) return

                // The seatType argument is not passed on, because selectSegmentPrice looks the
                // seat type up in segmentprice itself.
                selectSegmentPrice(startCode, endCode, position)
            }
        })

        findViewById<RecyclerView>(R.id.rv_stations).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                    lastItemPosition = it.findLastVisibleItemPosition()
                    firstItemPosition = it.findFirstVisibleItemPosition()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initData2 so that the bus does not keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; it reloads with autoSelectNext true, so the new data is always
     * applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(arriveRemind: EventBusArriveRemind) {
        loadOrderPreBean(true)
    }


    override fun setListenerAction(view: View?) {
        when (view?.id) {
            R.id.iv_refresh -> { //刷新
                // Setting isInfoData again makes the next updateOrderInfo reapply the pre-order
                // info instead of defaulting to the last segment.
                isInfoData = true
                loadOrderPreBean(true)
            }

            R.id.ll_ticket_record -> { //售票记录
                // The dialog is created on first use and then reused.
                if (ticketRecordDialog == null) {
                    ticketRecordDialog = TicketRecordDialog(mContext, deviceconfig, tenantcode)
                }
                ticketRecordDialog?.show()
            }

            R.id.iv_left -> {
                // 向前滚动一项
                if (firstItemPosition != 0) {
                    findViewById<RecyclerView>(R.id.rv_stations).smoothScrollToPosition(firstItemPosition - 1)
                }
            }

            R.id.iv_right -> {
                // 向后滚动一项
                findViewById<RecyclerView>(R.id.rv_stations).smoothScrollToPosition(lastItemPosition + 1)

            }

            R.id.tv_price -> {
                // 更改票价
                if (keyboardDialog == null) {
                    // Created once and reused; the listener below is set again after each show and
                    // only rewrites the tv_price label with the value the dialog passes back.
                    keyboardDialog = KeyBoardDialog(mContext, deviceconfig, tenantcode)
                }
                keyboardDialog?.show()
                keyboardDialog?.setListener {
                    tv_price?.text = "当前票价：" + it + "元"
                }
            }

        }
    }


    // 发车前检查车辆占用
    @SuppressLint("HandlerLeak")
    private fun checkVehicleOccupancy() {
        // Without loaded order data there is nothing to depart.
        if (orderPreBean == null) return
        // Sends the schedule identity and vehicle number from orderPreBean; the reply decides
        // whether the occupancy dialog opens or the list reloads.
        mAppServer.departSchedule(orderPreBean!!.tenantcode, orderPreBean!!.origindepartdate, orderPreBean!!.schedulecode, orderPreBean!!.checkincode, orderPreBean!!.vehicleno, object : ResultHandler<VehiclenoResult>() {
            override fun handleSuccessMessage(result: VehiclenoResult?) {
                result?.let {
                    // Code "1002" carries occupancy data, and that branch does not reload the
                    // list; any other code shows the server message and then reloads.
                    if ("1002" == it.code) {
                        //有占用车辆数据，需要处理占用关系

                        showOccupancyOptions(it.mOccupancyVehiclesBean)
                    } else {
                        //提示信息并刷新站点
                        MyApplication.showToastOnMainThread(it.message)
                        loadOrderPreBean(true)
                    }
                }
            }

            override fun handleFailMessage(msg: String?) {
                // Shows the default failure text when the handler gives no message.
                MyApplication.showToastOnMainThread(msg ?: "发车失败")
                loadOrderPreBean(true)
            }

        })
    }

    /**
     * The portrait switch is always listed; the reserve and cancel-reserve entries are added only
     * when scheduletype is "1". For example, scheduletype "1" gives three items and any other
     * value gives one.
     */
    private fun buildMenuItems(): List<MenuItem> {
        val menuList = ArrayList<MenuItem>()
        menuList.add(MenuItem("切换为竖屏"))
        orderPreBean?.let {
            if ("1" == it.scheduletype) {//支持留位时显示留位菜单
                menuList.add(MenuItem("留位"))
                menuList.add(MenuItem("取消留位"))
            }
        }
        return menuList
    }


    /**
     * 获取当前站点编号
     */
    private fun findCurrentStationCode(viadatas: List<OrderPreBean.ViadataBean>?): String {
        // Returns an empty string for a null list, and currentPosition is left unchanged in that
        // case.
        if (viadatas == null) return ""
        var statusCode = ""
        // Every row is checked and the last row with arrivalstatus "1" wins. For example, statuses
        // ["2","1","0"] return the code at index 1 and set currentPosition to 1.
        viadatas.forEachIndexed { position, viadata ->
            // "1": 正处于这个站点
            if ("1" == viadata.arrivalstatus) {
                statusCode = viadata.stationcode
                currentPosition = position
            }
        }
        return statusCode
    }


    // 售票记录
    @SuppressLint("HandlerLeak")
    private fun loadSellRecords() {
        // Returns without doing anything until a load has set orderPreBean.
        if (orderPreBean == null) return
        // The list is cleared before the request, so it stays empty if the request fails or
        // returns no tickets.
        recordList.clear()
        mAppServer.getSellRecords(deviceconfig, orderPreBean!!.tenantcode, object : ResultHandler<SellRecordsBean>() {
            override fun handleSuccessMessage(bean: SellRecordsBean?) {
                bean?.let {
                    if (it.ticketlist != null && it.ticketlist.isNotEmpty()) {
                        // Keeps only the first three tickets; for example, five returned tickets
                        // keep indices 0, 1 and 2.
                        if (it.ticketlist.size > 3) {
                            recordList.addAll(it.ticketlist.subList(0, 3))
                        } else {
                            recordList.addAll(it.ticketlist)
                        }

                    }
                }
            }

            override fun handleFailMessage(msg: String?) {
            }
        })
    }

    /**
     * Asserts orderPreBean is non-null, so callers may use it only after a load has succeeded.
     */
    private fun isScanCodeMode(): Boolean {
        return "3" == orderPreBean!!.scancodemode
    }

    @SuppressLint("HandlerLeak")
    private fun loadOrderPreBean(autoSelectNext: Boolean) {
        showProgressDialog()
        mAppServer.getOrderPrepare(deviceconfig, tenantcode, object : ResultHandler<OrderPreBean>() {
            override fun handleSuccessMessage(bean: OrderPreBean?) {
                dismissProgressDialog()
                // A null bean only hides the progress dialog and leaves the shown data unchanged.
                if (bean == null) {
                    return
                }

                // 查找当前到达的站点
                val currentStation = findCurrentStationCode(bean.viadata)

                //  非强制刷新且当前站点未变化时不刷新
                if (!autoSelectNext && StringUtils.isValid(lastStationCode) && currentStation == lastStationCode) {
                    return
                }
                // 记录当前站点编号
                lastStationCode = currentStation

                // 保存新数据，刷新UI
                val firstLoad = orderPreBean == null
                orderPreBean = bean
                stationList.clear()
                stationList.addAll(bean.viadata)
                // Runs after stationList is refilled, because updateOrderInfo indexes into that
                // list.
                updateOrderInfo()
                if (firstLoad) {
                    loadSellRecords()
                }
            }

            override fun handleFailMessage(msg: String?) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(msg)
            }

        })
    }

    /**
     * 保存选中价格的站点数据
     */
    private fun setSelectedTicketParams(
        start: String, end: String, price: String, seatType: String,
        ticketType: String, isPayTicket: Boolean
    ) {
        // isPayTicket is always written, but each other field changes only when its argument is
        // valid. Passing "" keeps the earlier value, so a failed lookup that passes all empty
        // strings only sets isPayTicket to false.
        this.isPayTicket = isPayTicket
        if (StringUtils.isValid(start)) {
            this.startStationCode = start
        }
        if (StringUtils.isValid(end)) {
            this.endStationCode = end
        }
        if (StringUtils.isValid(price)) {
            this.price = price
        }
        if (StringUtils.isValid(seatType)) {
            this.seatType = seatType
        }
        if (StringUtils.isValid(ticketType)) {
            this.ticketType = ticketType
        }
    }

    /**
     * 扫码购票-选中站点单价
     */
    private fun switchStation(position: Int) {
        // Sends the fields stored by setSelectedTicketParams, so that method must run first; the
        // row highlight and price text change only after the server succeeds.
        if (orderPreBean == null) return
        showProgressDialog()
        mAppServer.submitPreOrder(deviceconfig, orderPreBean!!.tenantcode, price, startStationCode, endStationCode, seatType, ticketType, object : ResultHandler<MainResult>() {
            override fun handleSuccessMessage(mainResult: MainResult?) {

                stationListAdapter.setLastPosition(position)
                // Shows the price field that was stored by setSelectedTicketParams before the
                // request.
                findViewById<TextView>(R.id.tv_price_type).text = "票价" + price + "元"
                dismissProgressDialog()
            }

            override fun handleFailMessage(msg: String?) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread("切换站点失败")
            }
        })
    }

    private fun selectSegmentPrice(startCode: String, endCode: String, position: Int) {
        // Segment keys take the form start_end; for example, start "A01" and end "A05" look up
        // "A01_A05".
        val codeStr = "${startCode}_${endCode}"
        val segmentprice = orderPreBean!!.segmentprice

        // An empty price map returns with the previous selection and texts unchanged.
        if (segmentprice.size == 0) return

        if (segmentprice.keys.contains(codeStr)) {

            segmentprice[codeStr]?.let {
                if (it.priceseattypelist != null && it.priceseattypelist.size > 0) {
                    for (index in 0 until it.priceseattypelist.size) {
                        // Each entry with seattype "1" stores its price, seat type and ticket type
                        // and then submits; with one such entry there is exactly one submit.
                        if ("1" == it.priceseattypelist[index].seattype) { //座位类型为 1 的票价
                            //  1.缓存票价
                            val price = it.priceseattypelist[index].price
                            val seatType = it.priceseattypelist[index].seattype
                            val ticketType = it.priceseattypelist[index].tickettype

                            //2.保存当前选中站点数据
                            setSelectedTicketParams(startCode, endCode, price, seatType, ticketType, true)

                            //3.切换当前站点
                            switchStation(position)

                        }
                    }
                }
            }
        } else {
            // A missing segment shows "--" and marks the selection as not payable.
            findViewById<TextView>(R.id.tv_price_type).text = "--"

            setSelectedTicketParams("", "", "", "", "", false)
        }
    }

    /**
     * Prices the segment from the current station to the last row. It reads stationList at size -
     * 1, so the list must not be empty.
     */
    private fun selectLastSegmentPrice() {
        val endCode = stationList[stationList.size - 1].stationcode
        // lastStationCode is "" when no station has been reached, so for a last station "A09" the
        // key becomes "_A09".
        val codeStr = "${lastStationCode}_$endCode"
        val segmentprice = orderPreBean!!.segmentprice
        if (segmentprice.size == 0) return

        if (segmentprice.keys.contains(codeStr)) {

            segmentprice[codeStr]?.let {
                if (it.priceseattypelist != null && it.priceseattypelist.size > 0) {
                    for (index in 0 until it.priceseattypelist.size) {
                        if ("1" == it.priceseattypelist[index].seattype) { //座位类型为 1 的票价
                            //  1.缓存票价
                            val price = it.priceseattypelist[index].price
                            val seatType = it.priceseattypelist[index].seattype
                            val ticketType = it.priceseattypelist[index].tickettype

                            //2.保存当前选中站点数据
                            setSelectedTicketParams(lastStationCode!!, stationList[stationList.size - 1].stationcode, price, seatType, ticketType, true)

                            //3.切换当前站点
                            stationListAdapter.setLastPosition(stationList.size - 1)
                            // The last row is highlighted at once, and switchStation highlights it
                            // again when the server succeeds.
                            switchStation(stationList.size - 1)

                        }
                    }
                }
            }
        } else {
            findViewById<TextView>(R.id.tv_price_type).text = "--"
            setSelectedTicketParams("", "", "", "", "", false)
        }
    }

    // 标记站点到站
    @SuppressLint("HandlerLeak")
    private fun markStationArrive(statusCode: String) {
        // Without loaded order data there is no schedule to report against.
        if (orderPreBean == null) return
        showProgressDialog()
        // The tapped station code is sent with the fixed flag "0".
        mAppServer.reportArrival(orderPreBean!!.tenantcode, orderPreBean!!.origindepartdate, orderPreBean!!.schedulecode, orderPreBean!!.checkincode, "0", statusCode, object : ResultHandler<String>() {
            override fun handleSuccessMessage(result: String?) {
                // The list is reloaded on both success and failure so that it shows the server's
                // arrival state.
                loadOrderPreBean(true)
                dismissProgressDialog()
            }

            override fun handleFailMessage(msg: String) {
                loadOrderPreBean(true)
                dismissProgressDialog()
            }
        })
    }


    /**
     * 更新班次信息与站点列表的票价显示
     */
    @SuppressLint("SetTextI18n")
    private fun updateOrderInfo() {
        if (orderPreBean == null) return

        // In mode "2" the editable price label replaces the price-type text; in every other mode
        // the reverse is shown.
        val isScanCode = "2" == orderPreBean!!.scancodemode
        //1.扫码购票，控制票价文本显示
        if (isScanCode) {
            tv_price?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_price_type)?.visibility = View.GONE
            orderPreBean!!.preorderinfoforclouddevice?.let {
                //1.2票价
                if (StringUtils.isNullOrEmpty(price)) {
                    price = it.price
                    tv_price?.text = "当前票价：${StringUtils.nullToEmpty(it.price)}元"
                }

            } ?: run {
                // When there is no pre-order info, the schedule's own price is used instead.
                if (StringUtils.isNullOrEmpty(price)) {
                    price = orderPreBean!!.price
                    tv_price?.text = "当前票价：${orderPreBean!!.price}元"
                }
            }
        } else {
            tv_price?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_price_type)?.visibility = View.VISIBLE
        }
        //2.票价类型文本
        updatePriceTypeText()

        //3.起点、终点
        findViewById<TextView>(R.id.tv_depart).text = "${StringUtils.nullToEmpty(orderPreBean!!.startstationname)}"
        findViewById<TextView>(R.id.tv_arrive).text = "${StringUtils.nullToEmpty(orderPreBean!!.endstationname)}"

        //4.班次编号
        findViewById<TextView>(R.id.tv_schedule_code).text = StringUtils.nullToEmpty(orderPreBean!!.schedulecode)
        //5.发车时间
        findViewById<TextView>(R.id.tv_depart_time).text = "${StringUtils.nullToEmpty(orderPreBean!!.departtime)}"

        //6.司机
        findViewById<TextView>(R.id.tv_driver_name).text = "${StringUtils.nullToEmpty(orderPreBean!!.drivername)}"

        //7.车牌号
        findViewById<TextView>(R.id.tv_vehicle).text = "${StringUtils.nullToEmpty(orderPreBean!!.vehicleno)}"

        //8.价格规则
        findViewById<TextView>(R.id.tv_schedule_type).text = "${StringUtils.nullToEmpty(orderPreBean!!.priceruleval)}"

        // Counts rows in the search below; targetPosition stays -1 when no row has the stored end
        // code.
        var position = 0
        var targetPosition = -1


        // The pre-order info is applied once after isInfoData is set and clears the flag. If that
        // info is missing the flag stays true, and later reloads in scan-code mode fall back to
        // the last segment.
        if (isInfoData && isScanCodeMode()) {
            orderPreBean!!.preorderinfoforclouddevice?.let {
                isInfoData = false
                // The current station becomes the start. An empty end code keeps the previously
                // stored endStationCode, and that code is the one searched for below.
                setSelectedTicketParams(lastStationCode!!, StringUtils.nullToEmpty(it.endstationcode), StringUtils.nullToEmpty(it.price),
                    StringUtils.nullToEmpty(it.seattype), StringUtils.nullToEmpty(it.tickettype), true)

                // Every row is compared, so the last row with a matching code becomes the target.
                stationList.forEach { viadata ->
                    if (endStationCode == viadata.stationcode) {
                        targetPosition = position
                    }
                    position++

                }
                if (targetPosition == -1) {
                    // The stored end station is not in the list, so the fare falls back to the
                    // segment to the last station.
                    selectLastSegmentPrice()
                } else {
                    findViewById<TextView>(R.id.tv_price_type).text = "票价${it.price}元"
                    // Only highlights the row and shows the pre-order price; no pre-order is
                    // submitted on this path.
                    stationListAdapter.setLastPosition(targetPosition)
                }

            } ?: run {
                selectLastSegmentPrice()
            }

        } else if (isScanCodeMode()) {
            selectLastSegmentPrice()
        }
        // The adapter gets the mode, prices and current station only after the selection above, so
        // the rows render with the new state.
        stationListAdapter.setScanCodeMode(orderPreBean?.scancodemode)  //扫码售票模式

        stationListAdapter.setSegmentPrice(orderPreBean?.segmentprice)
        stationListAdapter.setLastStationCode(lastStationCode)

        // After 200 ms the row at currentPosition is scrolled to the top; that index is -1 if no
        // row has ever been marked current.
        findViewById<RecyclerView>(R.id.rv_stations).postDelayed({
            RecycleViewTopSmoothScroller.scrollItemToTopNoScroller(currentPosition, findViewById<RecyclerView>(R.id.rv_stations))
        }, 200)

    }

    /**
     * 根据不同模式选择票价文本
     */
    private fun updatePriceTypeText() {
        // Modes "0" and "1" get the same text. Any other mode, "3" included, leaves the text as it
        // was.
        when (orderPreBean!!.scancodemode) {
            "0" -> {
                findViewById<TextView>(R.id.tv_price_type).text = "自动计算票价"

            }
            "1" -> {
                findViewById<TextView>(R.id.tv_price_type).text = "自动计算票价"

            }
            "2" -> {
                findViewById<TextView>(R.id.tv_price_type).text = "输入票价"

            }
        }
    }

    /**
     *  右侧菜单
     */
    private fun showMoreMenu(view: View) {
        val popMenu = DropPopMenu(mContext)
        popMenu.setTriangleIndicatorViewColor(ColorUtils.getColorRes(mContext, 2131099793))
        //不显示图标
        popMenu.setIsShowIcon(false)
        // Items are matched by title text, so these strings must match the titles set in
        // buildMenuItems.
        popMenu.setOnItemClickListener { _, _, _, _, menuItem ->
            run {
                when (menuItem.itemTitle) {
                    "切换为竖屏" -> {
                        // The same extras are passed on, and this activity finishes so that only
                        // one orientation stays on the stack.
                        var intent = Intent(this@VehicleStationListToLandActivity, VehicleStationListActivity::class.java)
                        intent.putExtra("deviceconfig", deviceconfig)
                        intent.putExtra("tenantcode", tenantcode)
                        startActivity(intent)
                        finish()
                    }
                    "留位" -> {
                        // Values are appended as they are; with no data loaded, the orderPreBean?.
                        // fields become the text null in the URL.
                        var url = ApiUrls.baseUrl + "/public/www/ytdriver/dispatcher/taskdetail-reserved.html" + "?" +
                                "tenantcode=" + tenantcode + "&" +
                                "origindepartdate=" + orderPreBean?.origindepartdate + "&" +
                                "schedulecode=" + orderPreBean?.schedulecode + "&" +
                                "vehicletypebrandcode=" + orderPreBean?.vehicletypebrandcode
                        WebShowActivity.start(this, "留位", url)
                    }
                    "取消留位" -> {
                        var url = ApiUrls.baseUrl + "/public/www/ytdriver/dispatcher/taskdetail-cancelreserved.html" + "?" +
                                "tenantcode=" + tenantcode + "&" +
                                "origindepartdate=" + orderPreBean?.origindepartdate + "&" +
                                "schedulecode=" + orderPreBean?.schedulecode + "&" +
                                "vehicletypebrandcode=" + orderPreBean?.vehicletypebrandcode
                        WebShowActivity.start(this, "取消留位", url)
                    }
                    else -> {

                    }
                }
            }
        }
        val list = buildMenuItems()
        popMenu.setMenuList(list)
        popMenu.setOnShowAlpha(0.6f)
        popMenu.setOffY(-25)
        popMenu.show(view)
    }

    private fun showOccupancyOptions(bean: OccupancyVehiclesBean?) {
        // A null bean or an empty button list shows no dialog at all.
        bean ?: return
        if (bean.buttonlist.isNullOrEmpty()) return

        // The dialog is shown before bindData fills it.
        val dialog = OccupancyDialog(this)
        dialog.show()
        dialog.bindData(bean)
        dialog.setListener(object : OccupancyDialog.OccupancyClickListener {
            override fun onClick(result: String?) {
                // The dialog reports one of these button codes. "qxbb" starts the cancel request
                // but leaves the dialog open.
                when (result) {
                    "lxsj" -> {
                        // 联系司机操作
                        callPhone(bean.occupyvehicledriverphone)
                        dialog.dismiss()
                    }
                    "qx" -> {
                        // 取消操作(关闭弹窗)
                        dialog.dismiss()
                    }
                    "xcjs" -> {
                        // 调用占用处理接口
                        handleOccupyAction(
                            bean.occupyvehicletenantcode
                            , bean.occupyvehicledepartdate,
                            bean.occupyvehicleschedulecode,
                            bean.occupyvehiclecheckincode,
                            "1",
                            ""
                        )
                        dialog.dismiss()
                    }
                    "qxbb" -> {
                        // 调用取消接口
                        cancelOccupyAction(
                            bean.occupyvehicletenantcode
                            , bean.occupyvehicledepartdate,
                            bean.occupyvehicleschedulecode,
                            bean.occupyvehiclecheckincode
                        )
                    }
                    else -> {
                        dialog.dismiss()
                    }
                }
            }
        })
    }

    // 处理车辆占用接口调用
    @SuppressLint("HandlerLeak")
    private fun handleOccupyAction(
        tenantcode: String,
        departDate: String,
        scheduleCode: String,
        checkinCode: String,
        isFirst: String,
        startStationCode: String,
    ) {
        // Success only hides the progress dialog, and nothing is reloaded afterwards.
        showProgressDialog()
        mServer.arriveStation(tenantcode, departDate, scheduleCode, checkinCode, isFirst, startStationCode,
            object : ResultHandler<String>() {
                override fun handleSuccessMessage(result: String?) {
                    dismissProgressDialog()
                }

                override fun handleFailMessage(msg: String) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(msg)
                }
            })
    }

    //  取消占用接口调用
    @SuppressLint("HandlerLeak")
    private fun cancelOccupyAction(
        tenantcode: String,
        departDate: String,
        scheduleCode: String,
        checkinCode: String,
    ) {
        showProgressDialog()
        // On success the returned text is shown only when it is valid; on failure the server
        // message is shown.
        mServer.cancelCheckin(tenantcode, departDate, scheduleCode, checkinCode, object : ResultHandler<String>() {
            override fun handleSuccessMessage(result: String?) {
                dismissProgressDialog()
                if (StringUtils.isValid(result)) {
                    MyApplication.showToastOnMainThread(result)
                }
            }

            override fun handleFailMessage(msg: String) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(msg)
            }
        })
    }
}
