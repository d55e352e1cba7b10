/*
 * Shows dispatch orders as markers on an AMap map and lets the user pick some of them, then
 * returns the picks to the calling screen. initData2 sets up the map and reads the intent extras.
 * Once the map has loaded, a location request runs; either outcome calls loadOrders. The server
 * list goes through mergeAndFilterOrders into mShowDataList, and drawOrderMarkers draws it. Each
 * marker's title is an index into mShowDataList, so marker clicks depend on that list staying
 * unchanged between a draw and a tap. The filter button reloads with new params, and tv_next_step
 * returns selectDataList.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapFragment
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.DisplayUtils
import com.alrolix.ytdriver.app.util.LocationHelper
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListData
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListParams
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListResult
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherConditionActivity

import api2.DispatchApi
import app.map.LocationMapUtils
import popup.PopupDialog
import app.ui.setThrottledClick

import kotlinx.android.synthetic.main.choosecreatetaskactivity.*

/**
 * 编辑计划调度 -> 新增计划调度目标订单
 */
class CJPCDispatcherEditTaskForSelectOrderActivity : BaseTranslucentActivity(), AMap.OnMarkerClickListener, AMap.OnMapLoadedListener {

    // Looked up by id in initData2; its map becomes aMap, which every later map call uses.
    private var mMapView: MapFragment? = null
    private var aMap: AMap? = null
    // Tag stored in the `object` of each bubble marker so onMarkerClick can tell it apart from the
    // location icon marker at the same point.
    private var TOPMAEKER = "topmarker"
    // Tag stored in the `object` of each location icon marker; tapping one of these toggles the
    // order's selection.
    private var BOTTOMMARKER = "bottommarker"
    // Holds the server result plus mEditRawDataList after each merge; mergeAndFilterOrders filters
    // it into mShowDataList.
    private var mAllOrderDataList: MutableList<CJPCOrderListData> = ArrayList()
    //原始数据
    private var mEditRawDataList: List<CJPCOrderListData> = ArrayList()
    //原有数据
    private var mEditExistingDataList: List<String> = ArrayList()
    //显示的数据
    private var mShowDataList: MutableList<CJPCOrderListData> = ArrayList()
    // Orders switched on by tapping icon markers, compared with contains/remove through
    // CJPCOrderListData equality; returned as the "data" extra when finishing.
    private var selectDataList = ArrayList<CJPCOrderListData>()
    // Sent with departdate and params to getScheduleOrderList; stays "" when the extra is absent.
    private var taskcode = ""
    private var departdate = ""
    // Filter criteria, sent to and returned from CJPCDispatcherConditionActivity; starts as a
    // default instance.
    private var params: CJPCOrderListParams = CJPCOrderListParams()

    // The !! calls mean the caller must supply the "originalData" and "existingData" extras, or
    // the activity throws while it is being set up.
    private fun initView() {
        taskcode = intent.getStringExtra("taskcode") ?: ""
        departdate = intent.getStringExtra("departdate") ?: ""
        mEditRawDataList = intent.getParcelableArrayListExtra<CJPCOrderListData>("originalData")!!
        mEditExistingDataList = intent.getStringArrayListExtra("existingData")!!
    }

    // Rebuilds every marker from mShowDataList and fits the camera to them. Each order gets two
    // markers at its take coordinate: a coloured icon and a text bubble.
    private fun drawOrderMarkers() {
        //重新绘制地图之前先清除地图上所有的覆盖物
        aMap?.let {
            it.removecache()
            it.clear()
        }
        // With nothing to show, the map is left cleared and the camera is not moved.
        if (mShowDataList.size == 0) {
            return
        }
        aMap?.let { map ->
            val findLoaction = LocationMapUtils.parseSortedLatLng(mShowDataList[0].takecoordinate)
            val findLoactionList = arrayListOf(findLoaction)
            map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(
                    buildLatLngBounds(findLoactionList, null, null),
                    DisplayUtils.dipToPx(mContext, 80) + 150,
                    DisplayUtils.dipToPx(mContext, 80) + 150,
                    DisplayUtils.dipToPx(mContext, 80) + 150,
                    DisplayUtils.dipToPx(mContext, 100) + tv_next_step.height
            ))
            val locationLatlng = ArrayList<LatLng>()
            for (index in 0 until mShowDataList.size) {
                val orderLoaction = LocationMapUtils.parseSortedLatLng(mShowDataList[index].takecoordinate)
                // The bubble shows "departtime, passengernum人, " on the left and usecarmodeval on
                // the right; the right text is blue when usecarmode is "0" and orange otherwise.
                val bubbleView = LayoutInflater.from(mContext).inflate(R.layout.item_marker_lines, null)
                val localtime = StringBuffer()
                    .append(mShowDataList[index].departtime)
                    .append(", ")
                    .append(mShowDataList[index].passengernum)
                    .append("人")
                    .append(", ")
                bubbleView.setBackgroundDrawable(resources.getDrawable(R.drawable.dingdanxinxi))
                bubbleView.findViewById<TextView>(R.id.leftmorningtime).text = localtime
                bubbleView.findViewById<TextView>(R.id.rightleavepeople).text = mShowDataList[index].usecarmodeval
                if ("0" == mShowDataList[index].usecarmode) {
                    bubbleView.findViewById<TextView>(R.id.rightleavepeople).setTextColor(Color.parseColor("#1890ff"))
                } else {
                    bubbleView.findViewById<TextView>(R.id.rightleavepeople).setTextColor(Color.parseColor("#fe9100"))
                }
                // Icon marker: green if the order is already in selectDataList, blue otherwise.
                // Its title is the list index and its snippet is the order code, which
                // onMarkerClick matches on.
                map.addMarker(MarkerOptions().position(orderLoaction)
                        .icon(BitmapDescriptorFactory.fromResource(if (selectDataList.contains(mShowDataList[index])) R.drawable.icon_marker_take_green_dis2 else R.drawable.icon_marker_take_blue_dis2)).title(index.toString())
                        .snippet(mShowDataList[index].code)).`object` = BOTTOMMARKER
                // Bubble marker at the same position; an anchor y of 1.4 lifts it above the icon.
                // Its title index opens the detail popup.
                map.addMarker(MarkerOptions().position(orderLoaction)
                        .icon(BitmapDescriptorFactory.fromView(bubbleView))
                        .title(index.toString())
                        .anchor(0.5f, 1.4f)).`object` = TOPMAEKER
                locationLatlng.add(orderLoaction)
            }

            //所有点都显示在一个屏幕内
            map.maxZoomLevel = 19f
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                buildLatLngBounds(locationLatlng, null, null),
                DisplayUtils.dipToPx(mContext, 80) + 150,
                DisplayUtils.dipToPx(mContext, 80) + 150,
                DisplayUtils.dipToPx(mContext, 80) + 150,
                DisplayUtils.dipToPx(mContext, 100) + tv_next_step.height
            ), 1000, null)

            // Sets the cap again 500ms into the 1000ms animation. Looper.myLooper() is null on
            // threads without a looper, and then this step is skipped.
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed({ aMap!!.maxZoomLevel = 19f }, 500)
            }
        }
    }

    // Collects the optional hjjc point, the list and the optional bus point, skipping nulls, into
    // one bounds. Every call in this class passes only a non-empty list, because drawOrderMarkers
    // returns early when there are no orders.
    private fun buildLatLngBounds(locationLatlng: List<LatLng>?, hjjcLatlng: LatLng?, busLatLng: LatLng?): LatLngBounds {
        val latlngList = ArrayList<LatLng>()
        if (hjjcLatlng != null) {
            latlngList.add(hjjcLatlng)
        }
        if (locationLatlng != null) {
            latlngList.addAll(locationLatlng)
        }
        if (busLatLng != null) {
            latlngList.add(busLatLng)
        }
        val builder = LatLngBounds.builder()
        for (item in latlngList) {
            builder.include(item)
        }
        return builder.build()
    }

    // Shows a progress dialog and fetches the orders for taskcode, departdate and the current
    // filter params; both callbacks dismiss the dialog.
    private fun loadOrders() {
        showProgressDialog()
        val api = DispatchApi()
        api.getScheduleOrderList(taskcode,departdate, params, object : ResultHandler<CJPCOrderListResult>() {
            override fun handleSuccessMessage(result: CJPCOrderListResult?) {
                dismissProgressDialog()
                result?.let {
                    // On success the previous server list is replaced. If the result is null, the
                    // old contents stay and the merge still runs.
                    if (mAllOrderDataList.size > 0) {
                        mAllOrderDataList.clear()
                    }
                    mAllOrderDataList.addAll(it.scheduleorderlist)
                }
                mergeAndFilterOrders()
            }

            // On failure the toast shows the message and the shown list is emptied; the redraw
            // then only clears the map.
            override fun handleFailMessage(message: String?) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(message)
                if (mShowDataList.size > 0) {
                    mShowDataList.clear()
                }
                drawOrderMarkers()
            }
        })
    }

    // Lays out the screen, configures the map and registers this activity as marker-click and
    // map-loaded listener. Orders are not requested here but in onMapLoaded.
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.choosecreatetaskactivity)
        setTitleWithButtons("选择乘车订单", R.drawable.grid_back, R.drawable.filter_icon)
        mMapView = mContext.fragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
        aMap = mMapView!!.map
        aMap!!.uiSettings.setLogoBottomMargin(-50) //隐藏logo
        aMap!!.uiSettings.isZoomControlsEnabled = false
        aMap!!.setOnMarkerClickListener(this)
        aMap!!.setOnMapLoadedListener(this)
        initView()
    }

    // Opens the condition screen with the current params. Only a non-null "params" result replaces
    // them and triggers a reload; otherwise the old filter stays.
    override fun onRightClick(v: TextView?) {
        /* 点击筛选 */
        val intent = Intent(mContext, CJPCDispatcherConditionActivity::class.java)
        intent.putExtra("params", params)
        startIntentForResult(intent) {
            val params = it.getParcelableExtra<CJPCOrderListParams>("params")
            params?.let {
                this.params = it
                loadOrders()
            }
        }
    }

    // Loading waits for the map so the camera moves in drawOrderMarkers have a laid-out map. The
    // location result itself is not used; success and error both load the orders.
    override fun onMapLoaded() {
        val locationHelper = LocationHelper(mContext, object : LocationHelper.LocationCallback {
            override fun onLocated(aMapLocation: AMapLocation) {
                loadOrders()
            }

            override fun onError(errorMessage: String) {
                loadOrders()
            }
        })
        locationHelper.requestLocation()
    }

    // Bubble taps open the order detail. Icon taps flip the order in or out of selectDataList and
    // swap the marker for one of the other colour. Returning true marks the click as handled.
    override fun onMarkerClick(marker: Marker?): Boolean {
        val markerType = marker?.`object` ?: ""
        val isClickBubbleView = markerType == TOPMAEKER
        val isClickLocationIcon = markerType == BOTTOMMARKER
        if (isClickBubbleView) {
            // The title holds the index into mShowDataList given at draw time; a null title falls
            // back to 0.
            showOrderDetailPopup(marker?.title?.toInt() ?: 0)
        } else if (isClickLocationIcon) {
            // Matching is by order code, found from the snippet. The replacement marker keeps the
            // same title, snippet and BOTTOMMARKER tag, so tapping it again toggles back.
            for (i in 0 until mShowDataList.size) {
                if (marker!!.snippet.equals(mShowDataList[i].code)) {
                    val latLng = LocationMapUtils.parseSortedLatLng(mShowDataList[i].takecoordinate)
                    if (selectDataList.contains(mShowDataList[i])) {
                        aMap!!.addMarker(MarkerOptions().position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_take_blue_dis2)).title(i.toString())
                            .snippet(mShowDataList[i].code)).`object` = BOTTOMMARKER
                        selectDataList.remove(mShowDataList[i])
                    } else {
                        aMap!!.addMarker(MarkerOptions().position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_take_green_dis2)).title(i.toString())
                            .snippet(mShowDataList[i].code)).`object` = BOTTOMMARKER
                        selectDataList.add(mShowDataList[i])
                    }
                    marker?.remove()
                }
            }
        }
        return true
    }

    // Only tv_next_step is handled: it finishes with RESULT_OK and the selected orders under
    // "data".
    override fun setListenerAction(v: View?) {
        if (v != null ) {
            v.id?.let {
                //点击完成按钮
                when (it) {
                    R.id.tv_next_step -> {
                        val intent = Intent()
                        intent.putExtra("data", selectDataList)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    // index must be valid in mShowDataList at the moment of the call; it comes from a bubble
    // marker title.
    fun showOrderDetailPopup(index: Int) {
        val orderData = mShowDataList[index]
        val v = View.inflate(mContext, R.layout.popaddorderfromsearch_layout, null)
        val popDialog = PopupDialog.Builder(mContext)
            .setStyle(PopupDialog.PopupStyle.PopUp)
            .setCancelable(true)
            .setContentView(v)
            .build()
        val dismis = v.findViewById<View>(R.id.add_dismis)
        val zlrs = v.findViewById<ImageView>(R.id.zlrs)
        // The zlrs image is shown only when ordersource is "1"; it stays INVISIBLE otherwise, so
        // the layout keeps its space.
        if (StringUtils.isEqual(orderData.ordersource,"1")){
            zlrs.visibility = View.VISIBLE
        }else{
            zlrs.visibility = View.INVISIBLE
        }
        val rytxTv: TextView = v.findViewById(R.id.rytv)
        val ryztTv: TextView = v.findViewById(R.id.ryzt)
        val ryt = orderData.departdate + "\t\t" + orderData.departtime
        bindTextWithTip(rytxTv, ryztTv, ryt)
        val ryxxphoneTv: TextView = v.findViewById(R.id.ryxxphone)
        val ryxxphoneTt: TextView = v.findViewById(R.id.ryxxphonett)
        // Null contact fields become "", which makes bindTextWithTip return early and leave those
        // views unchanged.
        val name = if (orderData.contactername == null) "" else orderData.contactername
        bindTextWithTip(ryxxphoneTv, ryxxphoneTt, name!!)
        val ryxxnameTv: TextView = v.findViewById(R.id.ryxxname)
        val ryxxnameTt: TextView = v.findViewById(R.id.ryxxnametv)
        val phone = if (orderData.contacterphone == null) "" else orderData.contacterphone
        bindTextWithTip(ryxxnameTv, ryxxnameTt, phone!!)
        val rrsTv: TextView = v.findViewById(R.id.rrs)
        val rrsTt: TextView = v.findViewById(R.id.rrstv)
        val rrs = orderData.passengernum + "人"
        bindTextWithTip(rrsTv, rrsTt, rrs)
        val sypaiTt: TextView = v.findViewById(R.id.sypaitv)
        sypaiTt.text = orderData.usecarmodeval
        if ("0" == orderData.usecarmode) {
            sypaiTt.setTextColor(Color.parseColor("#1890ff"))
        } else {
            sypaiTt.setTextColor(Color.parseColor("#fe9100"))
        }
        val qdcTv: TextView = v.findViewById(R.id.qdc)
        val qdcTt: TextView = v.findViewById(R.id.qdctv)
        val qdc = orderData.startstationname + "-" + orderData.takeaddress
        bindTextWithTip(qdcTv, qdcTt, qdc)
        val mdtv = v.findViewById<View>(R.id.mdc) as TextView
        val mdttv = v.findViewById<View>(R.id.mdctv) as TextView
        val mdc = orderData.endstationname + "-" + orderData.putaddress
        bindTextWithTip(mdtv, mdttv, mdc)
        val tsxxTv: TextView = v.findViewById(R.id.tsxx)
        val tsxxTt: TextView = v.findViewById(R.id.tsxxtv)
        val tsxx = orderData.travelremark ?: ""
        bindTextWithTip(tsxxTv, tsxxTt, tsxx)
        val sjTv: TextView = v.findViewById(R.id.sj)
        val sjTt: TextView = v.findViewById(R.id.sjtv)
        val sj = orderData.createtime ?: ""
        bindTextWithTip(sjTv, sjTt, sj)
        //订单状态
        val ddjz = v.findViewById<View>(R.id.ddjznrtv) as TextView
        // Order status is always drawn in red, whatever its value.
        ddjz.text = orderData.carpoolstatusval
        ddjz.setTextColor(Color.parseColor("#eb2e0f"))
        dismis.setOnClickListener { popDialog.dismiss() }
        popDialog.show()
    }

    // Appends mEditRawDataList to the server orders, copies everything to mShowDataList, then
    // removes each order whose code is in mEditExistingDataList. For example, with server [A,B],
    // raw [C] and existing ["B"], the map shows A and C. remove drops the first element equal to
    // data.
    fun mergeAndFilterOrders() {
        //合并所有数据
        mAllOrderDataList.addAll(mEditRawDataList)
        //列表上显示的所有的乘车订单数据（经过筛选后）
        if (mShowDataList.size > 0) {
            mShowDataList.clear()
        }
        mShowDataList.addAll(mAllOrderDataList)
        //显示的数据 = 所有的数据 - 已经选中的数据
        for (data in mAllOrderDataList) {
            for (item in mEditExistingDataList) {
                if (item.equals(data.code)) {
                    mShowDataList.remove(data)
                }
            }
        }
        //刷新地图上的订单消息点
        drawOrderMarkers()
    }

    /**
     * 显示文字；超过20个字符时加提示图标，点击后以气泡显示全文
     */
    private fun bindTextWithTip(topTxtOut: View, topTxtInner: TextView, msg: String) {
        // Empty text leaves the view's current text and icon as they are.
        if (msg.isEmpty()) {
            return
        }
        topTxtInner.text = msg
        // For text longer than 20 characters, a hint icon is put on the right, and tapping the
        // view shows the full text in a bubble above it. A 25-character address gets the icon; a
        // 20-character one does not.
        if (msg.length > 20) {
            topTxtInner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.hint_img, 0)
            topTxtInner.setThrottledClick {
                if (StringUtils.isValid(msg) && msg.length > 20) {
                    val view = LayoutInflater.from(mContext).inflate(R.layout.tishi_add_edit, null) as TextView
                    view.setTextColor(ColorUtils.parseColor("#ffffff"))
                    view.text = msg
                    com.hmy.bubble.BubblePopup.Builder(mContext)
                        .setContentView(view)
                        .setShadow(Color.parseColor("#80000000"), 20)
                        .setBubble(true, 5, Color.BLACK, -1, -1)
                        .setArrow(30, 20, 0.9f)
                        .setGravity(Gravity.TOP)
                        .build()
                        .show(topTxtInner, -30)
                }
            }
        } else {
            // Clears any hint icon left from earlier longer text bound to the same view.
            topTxtInner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }


}
