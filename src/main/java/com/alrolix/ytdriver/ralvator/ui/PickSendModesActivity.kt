/*
 * Shows the shuttle orders for a chosen date as markers on an AMap map, lets the user tap markers
 * to select orders, and submits the selection so those orders switch to the other shuttle type.
 * initData2 sets up the map, the date tabs, the two-position type tab and the duty-type tags.
 * onResume, date picks, tab switches and the filter screen's result all lead to loadOrders, which
 * stores the fetched AssignShuttleOrderInfo in mOrderInfo. refreshTabs then rebuilds the tags with
 * their counts, refreshListData copies the matching list into listData, and updateMapMarkers draws
 * two markers per order. onSearching and reloadPending make sure only one list request is in
 * flight at a time.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import api2.DispatchApi
import app.map.LocationMapUtils
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.DateUtils
import com.alrolix.ytdriver.app.util.DisplayUtils
import com.alrolix.ytdriver.app.util.LogUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.common.bean.BusinessTag
import com.alrolix.ytdriver.common.ui.MixCalendarActivity
import com.alrolix.ytdriver.common.view.DateSelectionTabView
import com.alrolix.ytdriver.databinding.ActivityPicksendModesBinding
import com.alrolix.ytdriver.ralvator.bean.AssignShuttleOrderInfo
import com.alrolix.ytdriver.ralvator.bean.AssignShuttleOrderResult
import com.alrolix.ytdriver.ralvator.bean.Route
import com.alrolix.ytdriver.ralvator.bean.ShuttleOrderList
import com.alrolix.ytdriver.ralvator.bean.ShuttleSchedule
import com.alrolix.ytdriver.ralvator.bean.Station
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendFragmentViewmodel

/**
 * Implements the marker listener so that taps reach onMarkerClick; initMap registers it.
 */
class PickSendModesActivity :
    BaseDbVmActivity<ActivityPicksendModesBinding, PickSendFragmentViewmodel>(PickSendFragmentViewmodel::class.java),
    AMap.OnMarkerClickListener {
    lateinit var mMapView: MapView
    lateinit var aMap: AMap
    private val tagList = arrayListOf<BusinessTag>()
    private val listData = arrayListOf<ShuttleOrderList>()
    /**
     * Holds the order codes the user has toggled on. updateMapMarkers clears it on every redraw,
     * so each reload drops the selection. Its toString text is the payload of submitAssignment.
     */
    private val selectListData = arrayListOf<String>()
    /**
     * Replaced only when a load succeeds with a non-null result, so a failed load keeps showing
     * the previous lists.
     */
    private var mOrderInfo: AssignShuttleOrderInfo = AssignShuttleOrderInfo()
    /**
     * True while getAssignShuttleOrderList is running. Any number of loadOrders calls made
     * meanwhile collapse into the single reloadPending flag, which gives one rerun.
     */
    private var onSearching = false
    private var reloadPending = false
    /**
     * Is "1" on the first type tab and "2" on the second. It filters the list request, and its
     * opposite is sent when submitting.
     */
    private var shuttletype = "1"
    /**
     * Starts as DateUtils.getCurrentDate() in initView and is replaced by date-tab or calendar
     * picks.
     */
    var departdate = ""
    //1:接站 2：送站
    private var dutytype = "1"
    /**
     * These filter fields are sent to ChooseCustomerConditionsActivity and overwritten from its
     * result, then passed into every list request.
     */
    var orgcodes = ""
    var starttime = ""
    var endtime = ""
    private val schedulelist = ""
    var contactername = ""
    var contacterphone = ""
    var route = Route()
    var shuttleSchedule = ShuttleSchedule()
    var stationBean = Station()
    /**
     * Stored in Marker.object so that onMarkerClick can tell label markers from pin markers.
     */
    private val TOPMAEKER = "topmarker"
    private val BOTTOMMARKER = "bottommarker"
    /**
     * initMap must run before moveToCurrentLocation, which reads aMap. The first list load is left
     * to onResume.
     */
    override fun initData2(bundle: Bundle?) {
        setContentView(R.layout.activity_picksend_modes)
        setTitleWithTab("未指派|已指派", R.drawable.bg_tab2, 0)
        setRightSecondButton("", R.mipmap.search)
        initMap()
        initView()
        moveToCurrentLocation()
    }

    /**
     * Sends every current filter to the conditions screen. On its result, all filter fields are
     * overwritten from the returned extras and the list reloads.
     */
    override fun onRightSecondClick(v: TextView?) {
        var intent = Intent(this, ChooseCustomerConditionsActivity::class.java)
        intent.putExtra("dutytype", dutytype)
        intent.putExtra("orgcodes", orgcodes)
        intent.putExtra("departdate", departdate)
        intent.putExtra("startdeparttime", starttime)
        intent.putExtra("enddeparttime", endtime)
        intent.putExtra("route", route)
        intent.putExtra("shuttleSchedule", shuttleSchedule)
        intent.putExtra("stationBean", stationBean)
        intent.putExtra("contactername", contactername)
        intent.putExtra("contacterphone", contacterphone)
        startIntentForResult(intent) {
            orgcodes = it.getStringExtra("orgcodes").toString()
            starttime = it.getStringExtra("startdeparttime").toString()
            endtime = it.getStringExtra("enddeparttime").toString()
            route = it.getSerializableExtra("route") as Route
            shuttleSchedule = it.getSerializableExtra("shuttleSchedule") as ShuttleSchedule
            stationBean = it.getSerializableExtra("stationBean") as Station
            contactername = it.getStringExtra("contactername").toString()
            contacterphone = it.getStringExtra("contacterphone").toString()
            loadOrders()
        }
    }

    private fun initMap() {
        mMapView = mDataBinding.mapView
        // The MapView lifecycle has to be forwarded by hand; onResume, onPause and onDestroy
        // forward the rest.
        mMapView.onCreate(null)
        aMap = mMapView.map
        aMap.uiSettings.setLogoBottomMargin(-50) // 隐藏logo
        aMap.uiSettings.isZoomControlsEnabled = false //设置缩放按钮是否显示
        aMap.setOnMarkerClickListener(this)
    }

    private fun initView() {
        departdate = DateUtils.getCurrentDate()
        // onDataClick is a direct tab pick that reloads at once. onClick opens the calendar seeded
        // with the tapped date; departdate is already set before it opens, but tabs update and the
        // list reloads only if a non-null date comes back.
        mDataBinding.dateTabs.setOnAllDataClick(object : DateSelectionTabView.OnAllDataClick {
            override fun onDataClick(choicedate: String) {
                departdate = choicedate
                loadOrders()
            }

            override fun onClick(choicedate: String) {
                departdate = choicedate
                val intent = Intent(mContext, MixCalendarActivity::class.java)
                intent.putExtra("choicedate",departdate)
                startIntentForResult(intent
                ) {
                    val choiceresultdate = it.getStringExtra("choicedate")
                    if (choiceresultdate != null) {
                        departdate = choiceresultdate
                        mDataBinding.dateTabs.setUpdataData(choiceresultdate)
                        loadOrders()
                    }
                }
            }
        })
        mDataBinding.dateTabs.setDateCount(90)
        mDataBinding.dateTabs.setUpdataData(departdate)
        initIndicator()
        initChoiceView()
    }

    /**
     * 指派/取消指派 类型切换
     */
    private fun initIndicator() {
        myTabView.visibility = View.VISIBLE
        myTabView.refreshView()
        // Position 1 selects type "2" and relabels the commit text; any other position selects
        // "1". Each switch reloads, because the server filters by shuttletype.
        myTabView.setOnCallBack { position ->
            if (position == 1) {
                shuttletype = "2"
                mDataBinding.firstText.text = "取消三方接驳"
            } else {
                shuttletype = "1"
                mDataBinding.firstText.text = "指派三方接驳"
            }
            loadOrders()
        }
    }

    /**
     * 限制地图层级
     */
    private fun limitMapZoom() {
        // Called 500 ms after updateMapMarkers starts its camera animation.
        aMap.maxZoomLevel = 19f
    }
    /**
     * 初始化 接站/送站 选择
     */
    private fun initChoiceView() {
        mDataBinding.businessTag.setNeedIcon(false)
        // The chosen index picks a tag whose code becomes dutytype. No request is made: mOrderInfo
        // already holds both lists, so only listData and the markers are rebuilt.
        mDataBinding.businessTag.setChoiceCallBack { choiceotion ->
            if (choiceotion > tagList.size) {
                return@setChoiceCallBack
            }
            dutytype = tagList[choiceotion].code
            refreshListData()
        }
    }

    /**
     * The container view is visible only after a failed request and hidden after a successful one.
     */
    override fun showFailureIfNeeded(success : Boolean) {
        super.showFailureIfNeeded(success)
        if (!success) {
            mDataBinding.container.visibility = View.VISIBLE
        } else {
            mDataBinding.container.visibility = View.GONE
        }
    }
    /**
     * 刷新tabs
     */
    @Synchronized
    private fun refreshTabs() {
        // Tag codes "1" and "2" are the dutytype values that refreshListData tests. Each label
        // shows its list size; for example, 3 take orders and 0 put orders give counts of 3 and 0.
        tagList.clear()
        tagList.add(BusinessTag("1", "站点接客(" + mOrderInfo.takeorderlist.size + "单)"))
        tagList.add(BusinessTag("2", "站点送客(" + mOrderInfo.putorderlist.size + "单)"))
        mDataBinding.businessTag.setData(tagList)
        refreshListData()
    }

    /**
     * 重置数据
     */
    private fun refreshListData() {
        // Marker titles are positions in this list, so listData must be refilled before markers
        // are drawn. dutytype "1" takes takeorderlist; anything else takes putorderlist.
        listData.clear()
        //选择接站类型
        listData.addAll(
            if ("1" == dutytype) {
                mOrderInfo.takeorderlist
            } else {
                mOrderInfo.putorderlist
            }
        )
        updateMapMarkers()
    }

    /**
     * 获取指派/取消指派列表
     */
    private fun loadOrders() {
        if (onSearching) {
            reloadPending = true
            return
        }
        onSearching = true
        // Queued calls return before this point, so one progress dialog is shown per actual
        // request. The fixed list argument is sent as its toString text, "[1, 2]".
        showProgressDialog()
        // A call made while a request is still pending is queued and run once that request ends.
        // The flag is cleared on both success and failure, so onResume, tab, date and filter
        // changes can all call this freely.
        DispatchApi().getAssignShuttleOrderList(
            departdate,
            shuttletype, listOf("1", "2").toString(),
            orgcodes,
            starttime, endtime, route.routecode, shuttleSchedule.schedule,
            stationBean.stationcode,
            contactername,
            contacterphone,
            object : ResultHandler<AssignShuttleOrderResult?>() {
                // If another load was requested meanwhile, this result is dropped without being
                // drawn, and the newer request runs instead.
                override fun handleSuccessMessage(res: AssignShuttleOrderResult?) {
                    dismissProgressDialog()
                    onSearching = false
                    if (reloadPending) {
                        reloadPending = false
                        loadOrders()
                        return
                    }
                    // A null result leaves mOrderInfo unchanged, but the tags and markers are
                    // still rebuilt from it.
                    res?.apply {
                        mOrderInfo = this.shuttletypeorderinfo
                    }
                    refreshTabs()
                }

                // Failure leaves the lists and markers as they were and recentres on the device
                // position. A queued reload still runs.
                override fun handleFailMessage(msg: String) {
                    dismissProgressDialog()
                    onSearching = false
                    MyApplication.showToastOnMainThread(msg)
                    moveToCurrentLocation()
                    if (reloadPending) {
                        reloadPending = false
                        loadOrders()
                    }
                }
            })
    }

    /**
     * 移动到当前位置
     */
    private fun moveToCurrentLocation() {
        try {
            if (aMap != null) {
                // The camera moves only if the stored location string parses to a point. It fits a
                // one-point bounds with no padding, and the zoom is then capped at 16.
                val latLng = LocationMapUtils.parseSortedLatLng(LocationMapUtils.getLatLngString())
                if (latLng != null) {
                    val bounds = LatLngBounds.builder()
                        .include(latLng)
                        .build()
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 0, 0, 0, 0))
                    aMap.maxZoomLevel = 16.0f
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.logLongMessage("BaseHandler", e.message)
        }
    }

    /**
     * 更新地图覆盖物
     */
    private fun updateMapMarkers() {
        // Returns early if refreshListData runs before initMap has assigned aMap.
        if (!::aMap.isInitialized) {
            return
        }
        // aMap.clear removes every marker, including selected pins, so the selection is cleared
        // with it to stay consistent.
        selectListData.clear()
        aMap.removecache()
        aMap.clear()

        // With no orders, the map falls back to the device position instead of building bounds
        // from nothing.
        if (listData.size == 0) {
            moveToCurrentLocation()
            return
        }
        //移动到第一个点的位置
        aMap.moveCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                buildBounds(listOf(LocationMapUtils.toLatLngFromList(listData[0].lnglat))),
                mDataBinding.businessTag.height + DisplayUtils.dipToPx(mContext, 150),
                150,
                150,
                mDataBinding.firstText.height + DisplayUtils.dipToPx(mContext, 150)
            )
        )
        // Collects every order position so that the final camera move can fit all of them.
        val latlnglist: ArrayList<LatLng> = arrayListOf()
        // Each order gets two markers at the same point. The label floats above the pin (anchor y
        // 1.4) and is tagged TOPMAEKER. The pin carries the order code as its snippet and is
        // tagged BOTTOMMARKER.
        for (i in listData.indices) {
            val latlng = LocationMapUtils.toLatLngFromList(listData[i].lnglat)
            //TEXT
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_marker_lines, null)
            // The label text joins the masked contact name, phone, ticket count with its unit, and
            // address, separated by commas.
            val addressText = StringBuffer()
                .append(StringUtils.maskFirstChar(listData[i].contactername))
                .append(',')
                .append(listData[i].contacterphone)
                .append(',')
                .append(listData[i].ticketnum).append("人")
                .append(",").append(listData[i].address)
                .toString()
            view.setBackgroundResource(R.drawable.bg_applacommingrorder_location)
            val address = view.findViewById<View>(R.id.address_text)
            // If address_text is not a TextView, the cast failure is swallowed and the label shows
            // only its background.
            runCatching {
                val addressView = address as TextView
                addressView.text = addressText
                addressView.textSize = 12f
            }
            aMap.addMarker(
                MarkerOptions().position(latlng)
                    .icon(BitmapDescriptorFactory.fromView(view))
                    .title(i.toString())
                    .anchor(0.5f, 1.4f)
            ).`object` = TOPMAEKER
            //BOTTOM
            val markerOption = aMap.addMarker(
                MarkerOptions()
                    .position(latlng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bg_location_applied))
                    .title(i.toString())
                    .snippet(listData[i].ordercode)
                    .anchor(0.5f, 1.0f)
            )
            // Raises the pin above the label, so a tap where the two overlap reaches the pin.
            markerOption.setToTop()
            markerOption.`object` = BOTTOMMARKER
            latlnglist.add(latlng)
        }
        //缩放地图
        aMap.maxZoomLevel = 19f
        // Animates over 1000 ms to fit all points. Top padding is the tag row height plus 150 dp,
        // bottom padding is the commit text height plus 150 dp, and side padding is 150 px, so
        // markers stay clear of the overlays.
        aMap.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                buildBounds(latlnglist),
                mDataBinding.businessTag.height + DisplayUtils.dipToPx(mContext, 150),
                150,
                150,
                mDataBinding.firstText.height + DisplayUtils.dipToPx(mContext, 150),
            ),
            1000, null
        )
        Handler().postDelayed({ limitMapZoom() }, 500)
    }

    /**
     * Label taps are consumed with no effect. A pin tap finds the orders whose code matches its
     * snippet, adds a new pin at the default anchor with the selected or unselected icon, updates
     * selectListData and removes the tapped pin. For example, tapping an unselected pin adds its
     * code, and tapping the new pin removes it again. Returning true suppresses the default info
     * window.
     */
    override fun onMarkerClick(maker: Marker?): Boolean {
        val markerObjectStr = maker?.`object` ?: ""
        val markerOrderId = maker?.snippet ?: ""
        if (markerObjectStr == TOPMAEKER) {//点击文字不弹框
            maker?.title
            return true
        }
        //点击底部背景
        if (markerObjectStr == BOTTOMMARKER) {
            // The loop scans the whole list, so every entry with the matching code is toggled.
            for (i in listData.indices) {
                val ordercode = maker?.snippet ?: ""
                if (ordercode == listData[i].ordercode) {
                    //重置
                    if (selectListData.contains(listData[i].ordercode)) {
                        val latlng = LocationMapUtils.toLatLngFromList(listData[i].lnglat)
                        val markerOption = aMap.addMarker(
                            MarkerOptions()
                                .position(latlng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bg_location_applied))
                                .title(i.toString())
                                .snippet(listData[i].ordercode)
                        )
                        markerOption.setToTop()
                        markerOption.`object` = BOTTOMMARKER
                        selectListData.remove(listData[i].ordercode)
                    }
                    //设置
                    else {
                        val latlng = LocationMapUtils.toLatLngFromList(listData[i].lnglat)
                        val markerOption = aMap.addMarker(
                            MarkerOptions()
                                .position(latlng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bg_location_commit_order))
                                .title(i.toString())
                                .snippet(listData[i].ordercode)
                        )
                        markerOption.setToTop()
                        markerOption.`object` = BOTTOMMARKER
                        selectListData.add(listData[i].ordercode)

                    }
                    maker?.remove()
                }

            }
        }
        return true
    }

    /**
     * Treats null as empty and includes each point. It is called with either the first order's
     * point or all points.
     */
    private fun buildBounds(latlngs: List<LatLng>?): LatLngBounds {
        val list = ArrayList<LatLng>()
        if (latlngs != null) {
            list.addAll(latlngs)
        }
        val builder = LatLngBounds.builder()
        for (latlng in list) {
            builder.include(latlng)
        }
        return builder.build()
    }

    /**
     * Reloads on every resume. A filter or calendar result that also calls loadOrders just queues
     * behind this request.
     */
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
        loadOrders()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        // The map is destroyed before the superclass tears down the activity.
        mMapView.onDestroy()
        super.onDestroy()
    }

    /**
     * 打开系统设置页面
     */
    private fun openSettings() {
        val intent = Intent(Settings.ACTION_SETTINGS)
        startActivity(intent)
    }

    override fun setListenerAction(view: View?) {
        when (view?.id) {
            R.id.rl_sendmodes_settings -> openSettings()
            R.id.tv_picksend_commit -> submitAssignment()
        }
    }

    /**
     * 提交指派
     */
    private fun submitAssignment() {
        // Sends selectListData as text, for example "[A1, B2]", with the type opposite the current
        // tab. On success, the reload redraws the markers and clears the selection; on failure,
        // the selection stays.
        showProgressDialog()
        DispatchApi().assignShuttleType(departdate, dutytype, getOppositeShuttleType(),
            selectListData.toString(), object : ResultHandler<MainResult?>() {
                override fun handleFailMessage(msg: String?) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(msg)
                }

                override fun handleSuccessMessage(res: MainResult?) {
                    dismissProgressDialog()
                    loadOrders()
                }
            })
    }

    //指派/取消指派 对立值
    private fun getOppositeShuttleType(): String {
        // "1" maps to "2", and every other value maps to "1".
        return if (shuttletype == "1") {
            "2";
        } else {
            "1"
        }
    }
}
