/*
 * Shows the stations of the current scheduled run and lets the driver report arrivals, confirm
 * departure and pick a fare segment. loadStationList fetches an OrderPreBean using the
 * deviceconfig and tenantcode from the launching intent. It stores the result in orderPreBean and
 * stationList, and updateInfoViews fills the header, chooses a price segment according to
 * scancodemode, configures the adapter and scrolls to the current station. Adapter callbacks lead
 * to reportArrival (then a reload), departSchedule (possibly opening OccupancyDialog) and
 * submitPreOrder for segment prices. EventBus is registered in initData2 and unregistered in
 * onDestroy. Most helpers read orderPreBean, so they expect a successful load to have happened
 * first.
 */
package com.alrolix.ytdriver.equipment.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import com.alrolix.ytdriver.equipment.adapter.StationListAdapter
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
import app.dialog2.OccupancyDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.server.DeviceApi
import app.service.DriverApi

class VehicleStationListActivity : BaseTranslucentActivity() {

    /**
     * URL-decoded device configuration from the intent; passed to every DeviceApi call that takes
     * it, to both dialogs and to the landscape activity.
     */
    private var deviceconfig: String = ""
    private var tenantcode: String = ""
    /**
     * Station code of the last via station marked arrived in the latest accepted load, or an empty
     * string when none is. It is the start of the default fare segment and is compared against the
     * next load when needRefresh is false.
     */
    private var lastStationCode: String? = null

    val mServer: DriverApi by lazy {
        DriverApi()
    }
    val mAppServer: DeviceApi by lazy {
        DeviceApi()
    }

    private val stationListAdapter: StationListAdapter by lazy {
        StationListAdapter(this, stationList)
    }

    /**
     * The same instance is handed to the adapter constructor; loadStationList clears and refills
     * it rather than replacing it.
     */
    private val stationList: ArrayList<OrderPreBean.ViadataBean> by lazy {
        ArrayList<OrderPreBean.ViadataBean>()
    }

    /**
     * Holds at most the first three tickets returned by getSellRecords; cleared before each
     * request.
     */
    private val recordList: ArrayList<SellRecordsBean.TicketBean> by lazy {
        ArrayList<SellRecordsBean.TicketBean>()
    }

    private var orderPreBean: OrderPreBean? = null
    /**
     * One-shot flag: set on start and on manual refresh, and consumed by updateInfoViews the first
     * time it applies the server's preorder selection in scan mode "3".
     */
    private var isInfoData = false

    /**
     * Current fare selection sent by submitPreOrder. updateSelection writes isPayTicket
     * unconditionally, but the string fields only when the new value is valid.
     */
    private var isPayTicket: Boolean = true
    private var startStationCode: String = ""
    private var endStationCode: String = ""
    private var price: String = ""
    private var seatType: String = ""
    private var ticketType: String = ""

    private var keyboardDialog: KeyBoardDialog? = null
    /**
     * Captured when the arrive button is tapped, so the dialog's confirm listener submits the
     * station that was tapped.
     */
    private var clickArriveStationCode: String? = null
    var arriveDialog: TipDialog? = null
    var departDialog: TipDialog? = null

    /**
     * Index of the last arrived station, used for scrolling; -1 until one is found. A later list
     * with no arrived station leaves the old index in place.
     */
    private var currentPosition: Int = -1

    @TAInject
    private var ll_ticket_record: LinearLayout? = null

    @TAInject
    private var ll_hand: LinearLayout? = null

    @TAInject
    private var iv_refresh: ImageView? = null

    /**
     * Order matters: the layout must be set before initView looks up its views, and EventBus must
     * be registered before any arrival event can reach refreshList.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        val contentView = R.layout.activity_equipment_list
        setContentView(contentView)

        EventBus.getDefault().register(this)

        val title = "扫码售检"
        setTitleWithButtons(title, R.drawable.back_arrow, R.drawable.icon_menu)

        // toString on the nullable extra turns a missing extra into the text "null" instead of
        // null.
        deviceconfig = intent.getStringExtra("deviceconfig").toString()
        tenantcode = intent.getStringExtra("tenantcode").toString()
        deviceconfig = StringUtils.urlDecode(deviceconfig)

        isInfoData = true

        initView()
        loadStationList(true)
        // Returns at once here because orderPreBean is still null; sell records are fetched again
        // after each accepted station list load.
        loadSellRecords()

    }

    override fun onRightClick(rightButton: TextView) {
        showPopMenu(rightButton)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any EventBusArriveRemind posted on the default bus forces a full reload on the main thread;
     * the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(arriveRemind: EventBusArriveRemind) {
        loadStationList(true)
    }


    /**
     * Handles the refresh, manual-price and ticket-record views. Both dialogs are created on first
     * use and reused afterwards.
     */
    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.iv_refresh -> {
                isInfoData = true
                loadStationList(true)
            }
            R.id.ll_hand -> {
                //输入票价
                if (keyboardDialog == null) {
                    keyboardDialog = KeyBoardDialog(mContext, deviceconfig, tenantcode)
                }
                keyboardDialog?.show()
                // The entered value only replaces price and the label; it is sent with the next
                // submitPreOrder call, and updateSelection is not called here.
                keyboardDialog?.setListener { inputDoubt ->
                    price = inputDoubt
                    findViewById<TextView>(R.id.tv_price).setText("当前票价：" + inputDoubt + "元")
                }
            }
            R.id.ll_ticket_record -> {
                if (ticketRecordDialog == null) {
                    ticketRecordDialog = TicketRecordDialog(mContext, deviceconfig, tenantcode)
                }
                ticketRecordDialog?.show()
            }

        }

    }

    private var ticketRecordDialog: TicketRecordDialog? = null

    /**
     * Sends DriverApi.arriveStation for the occupying schedule described by the occupancy dialog.
     * Success only closes the progress dialog; failure also toasts the server message.
     */
    private fun requestOccupancyOperation(
        tenantcode: String,
        departdate: String,
        schedule: String,
        checkincode: String,
        st: String,
        vehicleno: String
    ) {
        showProgressDialog()
        mServer.arriveStation(
            tenantcode,
            departdate,
            schedule,
            checkincode,
            st,
            vehicleno,
            object : ResultHandler<String>() {
                override fun handleFailMessage(errMsg: String?) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(errMsg)
                }

                override fun handleSuccessMessage(resultBean: String?) {
                    dismissProgressDialog()
                }
            })
    }

    /**
     * Cancels the other vehicle's check-in through cancelCheckin and toasts any non-empty text the
     * server returns on success.
     */
    private fun cancelOccupancy(
        tenantcode: String,
        occupyvehicledepartdate: String,
        occupyvehicleschedulecode: String,
        occupyvehiclecheckincode: String
    ) {
        showProgressDialog()
        mServer.cancelCheckin(
            tenantcode,
            occupyvehicledepartdate,
            occupyvehicleschedulecode,
            occupyvehiclecheckincode,
            object : ResultHandler<String>() {
                override fun handleFailMessage(errMsg: String?) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(errMsg)
                }

                override fun handleSuccessMessage(resultBean: String?) {
                    dismissProgressDialog()
                    if (StringUtils.isValid(resultBean)) {
                        MyApplication.showToastOnMainThread(resultBean)
                    }
                }
            })
    }

    /**
     * 获取发车可能会被占座的车辆
     */
    @SuppressLint("HandlerLeak")
    private fun queryOccupancyVehicles() {
        if (orderPreBean == null) return
        val tenantcode = orderPreBean!!.tenantcode
        val origindepartdate = orderPreBean!!.origindepartdate
        val schedulecode = orderPreBean!!.schedulecode
        val vehicleno = orderPreBean!!.vehicleno
        val checkincode = orderPreBean!!.checkincode
        mAppServer.departSchedule(
            tenantcode,
            origindepartdate,
            schedulecode,
            checkincode,
            vehicleno,
            object : ResultHandler<VehiclenoResult>() {
                // Failures show the server message.
                override fun handleFailMessage(errMsg: String?) {
                    MyApplication.showToastOnMainThread(errMsg)
                }

                override fun handleSuccessMessage(resultBean: VehiclenoResult?) {
                    if (resultBean == null) {
                        return
                    }
                    if ("1002" == resultBean.code) {
                        showOccupancyDialog(resultBean.mOccupancyVehiclesBean)

                    } else {
                        MyApplication.showToastOnMainThread(resultBean.message)
                        loadStationList(true)
                    }
                }
            })
    }


    /**
     * Rebuilt on every menu open, so the two reservation entries appear only while the loaded
     * schedule has scheduletype "1". The landscape entry is always present.
     */
    private fun buildMenuItems(): List<MenuItem> {
        val menuItemList = ArrayList<MenuItem>()
        menuItemList.add(MenuItem("切换为横屏"))
        if (orderPreBean != null && "1" == orderPreBean?.scheduletype) {
            menuItemList.add(MenuItem("留位"))
            menuItemList.add(MenuItem("取消留位"))
        }
        return menuItemList
    }

    /**
     * Scans the whole list, so the last station with arrivalstatus "1" wins. For example, statuses
     * "1","1","0" give index 1's stationcode and set currentPosition to 1. The side effect on
     * currentPosition happens even when the caller later discards the load.
     */
    private fun findCurrentStationCode(viadataBeanList: List<OrderPreBean.ViadataBean>?): String {
        var lastStationCode: String = ""
        if (viadataBeanList != null) {
            for ((index, item) in viadataBeanList.withIndex()) {
                if ("1" == item.arrivalstatus) {
                    lastStationCode = item.stationcode
                    currentPosition = index
                }
            }
        }
        return lastStationCode
    }

    /**
     * Failures are ignored, leaving recordList empty after the clear. On success, five returned
     * tickets would keep only the first three (subList 0 until 3).
     */
    @SuppressLint("HandlerLeak")
    private fun loadSellRecords() {
        if (orderPreBean == null) return
        recordList.clear()
        val tenantcode = orderPreBean!!.tenantcode
        mAppServer.getSellRecords(deviceconfig, tenantcode, object :
            ResultHandler<SellRecordsBean>() {
            override fun handleFailMessage(errMsg: String?) {

            }

            override fun handleSuccessMessage(resultBean: SellRecordsBean?) {
                if (resultBean != null) {
                    if (!(resultBean.ticketlist == null || resultBean.ticketlist.size <= 0)) {
                        if (resultBean.ticketlist.size > 3) {
                            recordList.addAll(resultBean.ticketlist.subList(0, 3))
                        } else {
                            recordList.addAll(resultBean.ticketlist)
                        }
                    }
                }
            }
        })
    }

    /**
     * Precondition: orderPreBean must be loaded, because the !! throws otherwise.
     */
    private fun isScanCodeModeThree(): Boolean {
        return "3" == orderPreBean!!.scancodemode
    }

    /**
     * With needRefresh false, a response whose current station equals the stored one is dropped
     * without touching the UI. Every call in this file passes true, so each response is applied.
     */
    @SuppressLint("HandlerLeak")
    private fun loadStationList(needRefresh: Boolean) {
        showProgressDialog()
        mAppServer.getOrderPrepare(deviceconfig, tenantcode, object : ResultHandler<OrderPreBean>() {
            override fun handleFailMessage(errMsg: String?) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(errMsg)
            }

            override fun handleSuccessMessage(resultBean: OrderPreBean?) {
                dismissProgressDialog()
                if (resultBean == null) return
                val lastStationCode = findCurrentStationCode(resultBean.viadata)
                // For example, a stored "A" and a new "A" with needRefresh false return early. An
                // empty stored code never causes a skip.
                if (!needRefresh && StringUtils.isValid(this@VehicleStationListActivity.lastStationCode) && lastStationCode == this@VehicleStationListActivity.lastStationCode) {
                    return
                }
                // Only after this point is the response accepted; stationList is refilled in
                // place, then views and sell records follow from the new orderPreBean.
                this@VehicleStationListActivity.lastStationCode = lastStationCode
                orderPreBean = resultBean
                stationList.clear()
                val viadatas = resultBean.viadata
                stationList.addAll(viadatas)
                updateInfoViews()
                loadSellRecords()
            }
        })
    }

    /**
     * isPayTicket is always assigned, but a string argument that fails StringUtils.isValid keeps
     * the previous field value. So a call with all empty strings only sets isPayTicket to false
     * and leaves the old codes and price.
     */
    private fun updateSelection(
        startStationCode: String,
        endStationCode: String,
        price: String,
        seattype: String,
        tickettype: String,
        isPayTicket: Boolean
    ) {
        this@VehicleStationListActivity.isPayTicket = isPayTicket
        if (StringUtils.isValid(startStationCode)) {
            this@VehicleStationListActivity.startStationCode = startStationCode
        }
        if (StringUtils.isValid(endStationCode)) {
            this@VehicleStationListActivity.endStationCode = endStationCode
        }
        if (StringUtils.isValid(price)) {
            this@VehicleStationListActivity.price = price
        }
        if (StringUtils.isValid(seattype)) {
            this@VehicleStationListActivity.seatType = seattype
        }
        if (StringUtils.isValid(tickettype)) {
            this@VehicleStationListActivity.ticketType = tickettype
        }
    }

    /**
     * Posts the current selection fields to submitPreOrder. On success the adapter highlight moves
     * to clickPosition and the price label updates. On failure the highlight is unchanged and a
     * fixed toast is shown.
     */
    private fun refreshTicketPrice(clickPosition: Int) {
        if (orderPreBean == null) return
        showProgressDialog()
        val tenantcode = orderPreBean!!.tenantcode
        mAppServer.submitPreOrder(
            deviceconfig,
            tenantcode,
            price,
            startStationCode,
            endStationCode,
            seatType,
            ticketType,
            object : ResultHandler<MainResult>() {
                override fun handleFailMessage(errMsg: String?) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread("切换站点失败")
                }

                override fun handleSuccessMessage(resultBean: MainResult?) {
                    stationListAdapter.setLastPosition(clickPosition)
                    findViewById<TextView>(R.id.tv_price_type).text = "票价${price}元"
                    dismissProgressDialog()

                }
            })
    }


    /**
     * Looks up the segment price by the key start_end, e.g. "S01_S05" for start "S01" and end
     * "S05". Each seat entry with seattype "1" updates the selection and triggers submitPreOrder.
     * A key missing from a non-empty map shows "--" and clears isPayTicket. An empty map changes
     * nothing.
     */
    private fun onSegmentSelected(startStationCode: String, endStationCode: String, clickPosition : Int) {
        val key = startStationCode + "_" + endStationCode
        val segmentprice = orderPreBean!!.segmentprice
        if (segmentprice.size == 0) {
            return
        }
        if (segmentprice.keys.contains(key)) {
            val bean = segmentprice.get(key)
            if (bean != null && (bean.priceseattypelist != null && bean.priceseattypelist.size > 0)) {
                for (i in 0 until bean.priceseattypelist.size) {
                    val seatBean = bean.priceseattypelist[i]
                    if ("1" == seatBean.seattype) {
                        updateSelection(
                            startStationCode,
                            endStationCode,
                            seatBean.price,
                            seatBean.seattype,
                            seatBean.tickettype,
                            true
                        )
                        refreshTicketPrice(clickPosition)
                    }
                }
            }
        } else {
            findViewById<TextView>(R.id.tv_price_type).text = "--"
            updateSelection("", "", "", "", "", false)

        }
    }

    /**
     * Defaults the fare to the segment from the current station (lastStationCode) to the final
     * station in stationList, which must not be empty for the index lookup. The highlight moves to
     * the last item before the request and is set again when it succeeds.
     */
    private fun selectLastSegmentPrice() {
        val startStationCode = lastStationCode
        val endStationCode = stationList[stationList.size - 1].stationcode
        val key = startStationCode + "_" + endStationCode
        val segmentprice = orderPreBean!!.segmentprice
        if (segmentprice.size == 0) {
            return
        }
        if (segmentprice.keys.contains(key)) {
            val bean = segmentprice.get(key)
            if (bean != null && (bean.priceseattypelist != null && bean.priceseattypelist.size > 0)) {
                for (i in 0 until bean.priceseattypelist.size) {
                    val seatBean = bean.priceseattypelist[i]
                    if ("1" == seatBean.seattype) {
                        updateSelection(
                            startStationCode!!,
                            endStationCode,
                            seatBean.price,
                            seatBean.seattype,
                            seatBean.tickettype,
                            true
                        )
                        stationListAdapter.setLastPosition(stationList.size - 1)
                        refreshTicketPrice(stationList.size - 1)
                    }
                }
            }
        } else {
            findViewById<TextView>(R.id.tv_price_type).text = "--"
            updateSelection("", "", "", "", "", false)

        }
    }

    /**
     * Reports arrival at stationCode with the fixed flag "0". The list is reloaded on both success
     * and failure, so the adapter reflects the server's arrival state either way.
     */
    private fun submitArriveStation(stationCode: String) {
        if (orderPreBean == null) return
        showProgressDialog()
        val tenantcode = orderPreBean!!.tenantcode
        val origindepartdate = orderPreBean!!.origindepartdate
        val schedulecode = orderPreBean!!.schedulecode
        val checkincode = orderPreBean!!.checkincode
        mAppServer.reportArrival(
            tenantcode,
            origindepartdate,
            schedulecode,
            checkincode,
            "0",
            stationCode,
            object : ResultHandler<String>() {
                override fun handleFailMessage(errMsg: String?) {
                    loadStationList(true)
                    dismissProgressDialog()
                }

                override fun handleSuccessMessage(resultBean: String?) {
                    loadStationList(true)
                    dismissProgressDialog()
                }
            })
    }

    /**
     * Refreshes the header and fare state from orderPreBean after every accepted load.
     */
    private fun updateInfoViews() {
        if (orderPreBean == null) return
        var hasPreOrderInfo = false
        // In mode "2", price is filled only while empty: first from preorderinfoforclouddevice,
        // otherwise from orderPreBean.price. A price the user typed therefore survives reloads.
        if (("2" == orderPreBean?.scancodemode)) {
            ll_hand?.visibility = View.VISIBLE
            val preorderinfoforclouddevice = orderPreBean!!.preorderinfoforclouddevice
            if (preorderinfoforclouddevice != null) {
                hasPreOrderInfo = true
                if (StringUtils.isNullOrEmpty(price)) {
                    price = preorderinfoforclouddevice.price
                    findViewById<TextView>(R.id.tv_price).text =
                        "当前票价：" + StringUtils.nullToEmpty(preorderinfoforclouddevice.price) + "元"
                }
            }
            if (!hasPreOrderInfo && StringUtils.isNullOrEmpty(price)) {
                price = orderPreBean!!.price
                findViewById<TextView>(R.id.tv_price).text = "当前票价：" + orderPreBean?.price + "元"
            }
        } else {
            ll_hand?.visibility = View.GONE
        }

        updatePriceTypeText()
        findViewById<TextView>(R.id.tv_depart).text =
            StringUtils.nullToEmpty(orderPreBean?.startstationname)
        findViewById<TextView>(R.id.tv_arrive).text =
            StringUtils.nullToEmpty(orderPreBean?.endstationname)
        findViewById<TextView>(R.id.tv_schedule_code).text =
            StringUtils.nullToEmpty(orderPreBean?.schedulecode)
        findViewById<TextView>(R.id.tv_depart_time).text =
            StringUtils.nullToEmpty(orderPreBean?.departtime)
        findViewById<TextView>(R.id.tv_driver_name).text =
            StringUtils.nullToEmpty(orderPreBean?.drivername)
        findViewById<TextView>(R.id.tv_vehicle).text =
            StringUtils.nullToEmpty(orderPreBean?.vehicleno)
        findViewById<TextView>(R.id.tv_schedule_type).text =
            StringUtils.nullToEmpty(orderPreBean?.priceruleval)
        // In mode "3", the first load after start or manual refresh applies the server's preorder
        // (current station to its endstationcode). Later loads in mode "3" fall through to the
        // last-segment default.
        if (isInfoData && isScanCodeModeThree() && orderPreBean!!.preorderinfoforclouddevice != null) {
            val preorderinfoforclouddevice = orderPreBean!!.preorderinfoforclouddevice
            isInfoData = false
            val startStationCode = lastStationCode!!
            val endStationCode = StringUtils.nullToEmpty(preorderinfoforclouddevice.endstationcode)
            val price = StringUtils.nullToEmpty(preorderinfoforclouddevice.price)
            val seattype = StringUtils.nullToEmpty(preorderinfoforclouddevice.seattype)
            val tickettype = StringUtils.nullToEmpty(preorderinfoforclouddevice.tickettype)
            updateSelection(startStationCode, endStationCode, price, seattype, tickettype, true)
            // The comparison uses the endStationCode field set by updateSelection just above. That
            // is the preorder's end code when it was valid, otherwise the previous selection. When
            // several stations match, the last one wins.
            var position = -1
            stationList.forEachIndexed { index, item ->
                if (this@VehicleStationListActivity.endStationCode == item.stationcode) {
                    position = index
                }
            }
            // If the end station is not in the list, the last-segment default is used. If it is
            // found, only the highlight and label change and no submitPreOrder is sent.
            if (position == -1) {
                selectLastSegmentPrice()
            } else {
                findViewById<TextView>(R.id.tv_price_type).text =
                    "票价" + preorderinfoforclouddevice.price + "元"
                //自动选中终点站
                stationListAdapter.setLastPosition(position)
            }
        } else {
            if (isScanCodeModeThree()) {
                selectLastSegmentPrice()
            }
        }
        // The adapter receives the mode, segment prices and current station on every load.
        stationListAdapter.setScanCodeMode(orderPreBean?.scancodemode)
        stationListAdapter.setSegmentPrice(orderPreBean?.segmentprice)
        stationListAdapter.setLastStationCode(lastStationCode)
        // The scroll runs 200 ms later through the RecyclerView's message queue, after these
        // adapter updates.
        findViewById<RecyclerView>(R.id.rv_station).postDelayed({
            scrollToCurrentPosition()
        }, 200)
    }

    /**
     * Scrolls the row at currentPosition, the last arrived station, to the top of the list.
     */
    private fun scrollToCurrentPosition() {
        RecycleViewTopSmoothScroller.scrollItemToTop(
            currentPosition,
            findViewById<RecyclerView>(R.id.rv_station)
        )
    }

    /**
     * Modes "0" and "1" share the same label and mode "2" gets its own. Mode "3" only recolours
     * the label, whose text comes from the segment selection. Other values leave the label
     * untouched.
     */
    private fun updatePriceTypeText() {
        when (orderPreBean?.scancodemode) {
            "0" -> {
                findViewById<TextView>(R.id.tv_price_type).text = "自动计算票价"
            }
            "1" -> {
                findViewById<TextView>(R.id.tv_price_type).text = "自动计算票价"
            }
            "2" -> {
                findViewById<TextView>(R.id.tv_price_type).text = "输入票价"
            }
            "3" -> {
                findViewById<TextView>(R.id.tv_price_type).setTextColor(
                    ColorUtils.getColorRes(
                        mContext,
                        R.color.h_bgColor
                    )
                )
            }
            else -> {
            }
        }
    }


    /**
     * A new menu is built on each tap of the title bar's right button; anchorView must be non-null
     * because of the !!.
     */
    private fun showPopMenu(anchorView: View?) {
        val mDropPopMenu = DropPopMenu(mContext)
        mDropPopMenu.setTriangleIndicatorViewColor(
            ColorUtils.getColorRes(mContext, R.color.pop_menu_bg))
        mDropPopMenu.setIsShowIcon(false) //是否显示item的图标
        mDropPopMenu.setOnItemClickListener(
            object : DropPopMenu.OnItemClickListener {
                override fun onItemClick(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                    menuItem: MenuItem?
                ) {
                    onMenuItemClick(adapterView, view, position, id, menuItem)
                }
            })
        mDropPopMenu.setMenuList(buildMenuItems())
        mDropPopMenu.setOnShowAlpha(0.6F)
        mDropPopMenu.setOffY(-25)
        mDropPopMenu.show(anchorView!!)
    }

    /**
     * Dispatches on the item title, so these strings must match buildMenuItems exactly.
     */
    private fun onMenuItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
        menuItem: MenuItem?
    ) {
        when (menuItem?.itemTitle) {
            "切换为横屏" -> {
                // Passes the same deviceconfig and tenantcode on and finishes this screen, so the
                // landscape screen replaces it rather than stacking on top of it.
                val intent = Intent(this@VehicleStationListActivity, VehicleStationListToLandActivity::class.java)
                intent.putExtra("deviceconfig", deviceconfig)
                intent.putExtra("tenantcode", tenantcode)
                startActivity(intent)
                finish()
            }
            "留位" -> {
                //留位：
                val sb = StringBuilder(ApiUrls.baseUrl).append("/public/www/ytdriver/dispatcher/taskdetail-reserved.html")
                    .append("?").append("tenantcode=").append(tenantcode)
                    .append("&").append("origindepartdate=").append(orderPreBean?.origindepartdate)
                    .append("&").append("schedulecode=").append(orderPreBean?.schedulecode)
                    .append("&").append("vehicletypebrandcode=").append(orderPreBean?.vehicletypebrandcode)
                // The page URL is built from ApiUrls.baseUrl plus the tenant, depart date,
                // schedule and vehicle type codes, with values appended as they are.
                WebShowActivity.start(this, "留位", sb.toString())
            }
            "取消留位" -> {
                //取消留位：
                val sb = StringBuilder(ApiUrls.baseUrl).append("/public/www/ytdriver/dispatcher/taskdetail-cancelreserved.html")
                    .append("?").append("tenantcode=").append(tenantcode)
                    .append("&").append("origindepartdate=").append(orderPreBean?.origindepartdate)
                    .append("&").append("schedulecode=").append(orderPreBean?.schedulecode)
                    .append("&").append("vehicletypebrandcode=").append(orderPreBean?.vehicletypebrandcode)
                WebShowActivity.start(this, "取消留位", sb.toString())

            }
            else -> {}
        }

    }

    /**
     * Nothing is shown when there is no bean or it has no buttons. Each button press passes its
     * action string to onOccupancyButtonClick along with this dialog.
     */
    private fun showOccupancyDialog(occupancyVehiclesBean: OccupancyVehiclesBean?) {
        if (occupancyVehiclesBean == null || occupancyVehiclesBean.buttonlist.isNullOrEmpty()) return
        val dialog = OccupancyDialog(this)
        dialog.show()
        dialog.bindData(occupancyVehiclesBean)
        dialog.setListener {
            onOccupancyButtonClick(occupancyVehiclesBean, dialog, it)
        }
    }

    /**
     * "qxbb" cancels the occupying check-in but leaves the dialog open. "lxsj" dials
     * occupyvehicledriverphone, then closes the dialog. "xcjs" calls requestOccupancyOperation
     * with st "1" and an empty vehicle number, then closes it. "qx" and any other action only
     * close the dialog.
     */
    private fun onOccupancyButtonClick(
        occupancyVehiclesBean: OccupancyVehiclesBean,
        dialog: OccupancyDialog,
        action: String?
    ) {
        when (action) {
            "qx" -> {
                dialog.dismiss()
            }
            "qxbb" -> {
                cancelOccupancy(
                    occupancyVehiclesBean.occupyvehicletenantcode,
                    occupancyVehiclesBean.occupyvehicledepartdate,
                    occupancyVehiclesBean.occupyvehicleschedulecode,
                    occupancyVehiclesBean.occupyvehiclecheckincode
                )
            }
            "lxsj" -> {
                callPhone(occupancyVehiclesBean.occupyvehicledriverphone)
                dialog.dismiss()
            }
            "xcjs" -> {
                requestOccupancyOperation(
                    occupancyVehiclesBean.occupyvehicletenantcode,
                    occupancyVehiclesBean.occupyvehicledepartdate,
                    occupancyVehiclesBean.occupyvehicleschedulecode,
                    occupancyVehiclesBean.occupyvehiclecheckincode,
                    "1",
                    ""
                )
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }

    }

    /**
     * Keeps the screen on, attaches the adapter and wires its callbacks; the arrive and depart
     * paths each build a fresh confirmation TipDialog per tap.
     */
    private fun initView() {
        keepScreenOn(true)
        findViewById<RecyclerView>(R.id.rv_station)?.setAdapter(stationListAdapter)
        stationListAdapter.setStationCallBack(object: StationListAdapter.StationCallBack {
            override fun arriveStationClick(viadataBean: OrderPreBean.ViadataBean) {
                clickArriveStationCode = viadataBean.stationcode
                val buttons = arrayOf("取消", "确认")
                val listeners = arrayOfNulls<View.OnClickListener>(2)
                listeners[0] = View.OnClickListener {
                    if (arriveDialog != null) {
                        arriveDialog!!.dismiss()
                    }
                }
                listeners[1] = View.OnClickListener {
                    // Confirming reports the arrival; the reload in submitArriveStation then
                    // updates the current station.
                    submitArriveStation(clickArriveStationCode!!)
                    if (arriveDialog != null) {
                        arriveDialog!!.dismiss()
                    }
                }
                arriveDialog = TipDialog(
                    mContext,
                    "提示",
                    "您确认到站吗？到站后无法更改",
                    buttons,
                    listeners
                )

                arriveDialog!!.show()
            }

            override fun departClick(viadataBean: OrderPreBean.ViadataBean) {
                val buttons = arrayOf("取消", "确认")
                val listeners = arrayOfNulls<View.OnClickListener>(2)
                listeners[0] =
                    View.OnClickListener { if (departDialog != null) departDialog!!.dismiss() }
                listeners[1] = View.OnClickListener {
                    // Confirming departure starts the occupancy check in queryOccupancyVehicles,
                    // which may open OccupancyDialog.
                    queryOccupancyVehicles()
                    if (departDialog != null) departDialog!!.dismiss()
                }
                departDialog =
                    TipDialog(mContext, "提示", "您确认发车吗？", buttons, listeners)
                departDialog!!.show()
            }

            override fun onItemClick(
                startStationCode: String,
                endStationCode: String,
                stationShortName: String?,
                clickPosition: Int
            ) {
                // Row taps choose a fare segment only in scan mode "3"; in other modes they are
                // ignored.
                if (!isScanCodeModeThree()) return
                onSegmentSelected(startStationCode, endStationCode, clickPosition)
            }

        })
    }

}
