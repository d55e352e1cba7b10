/*
 * Shows shuttle passenger orders as markers on an AMap map and lets the driver pick some of them
 * by tapping. The date, duty type and exclusion codes come from the launching intent. initData
 * asks DispatchApi for the orders under the current filters, and refreshMarkers turns each order
 * that has coordinates into a marker tagged with its order code. Tapping a marker swaps it between
 * the unchecked icon and a highlighted label, adding or removing that order in selectListData. The
 * search button opens a filter screen whose result replaces the filters and reloads, and the
 * select button returns the picked orders to the caller.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import api2.DispatchApi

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
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.databinding.ActivityChooseCustomerMapBinding
import com.alrolix.ytdriver.ralvator.bean.Route
import com.alrolix.ytdriver.ralvator.bean.ShuttlePassenger
import com.alrolix.ytdriver.ralvator.bean.ShuttlePassengerListResult
import com.alrolix.ytdriver.ralvator.bean.ShuttleSchedule
import com.alrolix.ytdriver.ralvator.bean.Station

/**
 * Handles its own marker taps; the filter fields below start empty and change only through the
 * result of the filter screen.
 */
class ChooseCustomerMapActivity :BaseDbActivity<ActivityChooseCustomerMapBinding>(),AMap.OnMarkerClickListener{
    lateinit var dutytype: String
    lateinit var departdate: String
    private var orgcodes: String = ""
    private var startdeparttime: String = ""
    private var enddeparttime: String = ""
    private var route: Route = Route()
    private var shuttleSchedule: ShuttleSchedule = ShuttleSchedule()
    private var stationBean: Station = Station()
    private var exceptdutycode: String = ""
    private var exceptordercodes: String = ""
    private var contactername: String = ""
    private var contacterphone: String = ""
    /**
     * Orders from the last successful load, putorderlist entries first and then takeorderlist
     * entries; markers are built from it and taps are matched against it.
     */
    private val listData: MutableList<ShuttlePassenger> = mutableListOf()
    /**
     * Orders the user has picked, kept as an ArrayList because it is handed to
     * putParcelableArrayListExtra; emptied on every marker refresh, since all markers are then
     * redrawn unchecked.
     */
    private val selectListData = ArrayList<ShuttlePassenger>()
    lateinit var mMapView: MapView
    lateinit var aMap: AMap
    private var shuttletype = ""

    /**
     * Redraws every marker from listData and fits the camera around them; the map is cleared
     * first, so any previous selection and its highlighted markers are dropped.
     */
    private fun refreshMarkers(){
        aMap.removecache()
        aMap.clear()
        selectListData.clear()
        //将所有中心点添加到列表
        val  poinstCenter = ArrayList<LatLng>()
        listData.forEach{
            val lnglat = it.lnglat
            // Only orders with at least two coordinates get a marker; a null list counts as size
            // 0.
            if (lnglat?.size?:0 >=2){

                // The title joins name, phone, ticket count, schedule code with depart time in
                // brackets, and address, using a placeholder for each missing value; the selected
                // marker label later shows this same text.
                val markerTitle = StringBuffer()
                    .append(it.contactername?:"暂无").append(',')
                    .append(it.contacterphone?:"暂无").append(',')
                    .append(it.normalticketnum?:"暂无").append("人")
                    .append(",")
                    .append(it.schedulecode ?:"暂无").append("(")
                    .append(it.departtime ?:"暂无")
                    .append(")")
                    .append(',')
                    .append(it.address ?:"暂无")
                    .toString()


                // lnglat holds longitude at index 0 and latitude at index 1, so they are read in
                // reverse to build the LatLng.
                val markerPosition = LatLng(

                    (it.lnglat?.get(1) ?: "").toDouble(),
                    (it.lnglat?.get(0) ?: "").toDouble()

                )

                val marker = aMap.addMarker(
                    MarkerOptions()
                        .position(markerPosition)
                        .icon( BitmapDescriptorFactory.fromResource(R.drawable.icon_mapstatus_point_unchecked))
                        .title(markerTitle))
                // The order code is stored on the marker so onMarkerClick can find the matching
                // order.
                marker.`object` = it.ordercode
                poinstCenter.add(markerPosition)
            }
        }

        val boundsBuilder = LatLngBounds.Builder()
        poinstCenter.forEach { latLng ->
            boundsBuilder.include(latLng)
        }
        // Caps zoom at 16 while fitting the bounds, so a single point or a tight cluster does not
        // zoom in further; the bottom padding is 270 dp plus the 150 px used on the other sides,
        // leaving extra room at the bottom.
        aMap.setMaxZoomLevel(16f)
        if (poinstCenter.isNotEmpty()) aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(),150,150,150,CommonUtils.dipToPx(mContext, 270)+150))
        // 移动镜头后延迟恢复最大缩放级别
        Handler().postDelayed({    aMap.setMaxZoomLevel(19f) },500)

    }

    /**
     * mMapView.onCreate must receive the saved state before mMapView.map is read and configured.
     */
    private fun initMapView(savedInstanceState: Bundle?) {
        dutytype = intent.getStringExtra("dutytype").toString()
        departdate = intent.getStringExtra("departdate").toString()
        exceptdutycode = intent.getStringExtra("exceptdutycode").toString()
        exceptordercodes = intent.getStringExtra("exceptordercodes").toString()
        mDataBinding.data = viewModel
        mMapView = mDataBinding.mapView
        mMapView.onCreate(savedInstanceState)

        aMap = mMapView.map
        aMap.uiSettings.setLogoBottomMargin(-50)
        aMap.uiSettings.isZoomControlsEnabled = false

        aMap.setOnMarkerClickListener(this)

    }

    /**
     * Null route, schedule and station codes are sent as empty strings. On success listData is
     * replaced and the markers are redrawn; on failure the error is shown as a toast and the
     * existing markers stay.
     */
    private fun initData() {
        showProgressDialog()
        val dispatchApi = DispatchApi()
        dispatchApi.getShuttlePassengerOrderList(
            departdate,
            dutytype,
            orgcodes,
            startdeparttime,
            enddeparttime,
            route.routecode ?: "",
            shuttleSchedule.schedule ?: "",
            stationBean.stationcode ?: "",
            exceptdutycode,
            exceptordercodes,
            contactername,contacterphone,
            object : ResultHandler<ShuttlePassengerListResult>() {
                override fun handleSuccessMessage(result: ShuttlePassengerListResult?) {
                    dismissProgressDialog()
                    listData.clear()
                    result?.let {
                        // Either list may be null or empty; whatever is present is appended, put
                        // list before take list.
                        if (it.putorderlist?.size ?: 0 > 0)
                            listData.addAll(it.putorderlist!!)
                        if (it.takeorderlist?.size ?: 0 > 0)
                            listData.addAll(it.takeorderlist!!)

                        refreshMarkers()
                    }
                }

                override fun handleFailMessage(errorMessage: String?) {
                    dismissProgressDialog()
                    MyApplication.showToastOnMainThread(errorMessage)
                }
            })
    }


    /**
     * initMapView must run before initData, because the request uses the values read from the
     * intent and its callback draws on aMap.
     */
    override fun initData2(savedInstanceState: Bundle?) {

        setTitleWithButtons("选择乘车订单", R.drawable.base_back2, R.drawable.icon_search_customer)
        setContentView(R.layout.activity_choose_customer_map)

        initMapView(savedInstanceState)
        initData()
    }

    /**
     * Passes every current filter to the filter screen so it opens prefilled; the answer arrives
     * in onActivityResult under request code 1007.
     */
    @Synchronized
    override fun onRightClick(v: TextView?) {
        val intent = Intent(this, ChooseCustomerConditionsActivity::class.java)
        intent.putExtra("dutytype", dutytype)
        intent.putExtra("departdate", departdate)
        intent.putExtra("orgcodes", orgcodes)
        intent.putExtra("startdeparttime", startdeparttime)
        intent.putExtra("enddeparttime", enddeparttime)
        intent.putExtra("route", route)
        intent.putExtra("shuttleSchedule", shuttleSchedule)
        intent.putExtra("stationBean", stationBean)
        intent.putExtra("contactername", contactername)
        intent.putExtra("contacterphone", contacterphone)
        startActivityForResult(intent, 1007)
    }

    /**
     * Only an OK result for request 1007 with data is applied; all filters are replaced from its
     * extras and the orders are reloaded, which also clears the current selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (null != data && requestCode == 1007) {
            data.also {


                orgcodes = it.getStringExtra("orgcodes").toString()
                startdeparttime = it.getStringExtra("startdeparttime").toString()
                enddeparttime = it.getStringExtra("enddeparttime").toString()
                route = it.getSerializableExtra("route") as Route
                shuttleSchedule = it.getSerializableExtra("shuttleSchedule") as ShuttleSchedule
                stationBean = it.getSerializableExtra("stationBean") as Station
                contactername = it.getStringExtra("contactername").toString()
                contacterphone = it.getStringExtra("contacterphone").toString()
                initData()
            }
            }

        }
    }

    /**
     * The map view is destroyed before the base class cleanup runs.
     */
    override fun onDestroy() {
        mMapView.onDestroy()
        super.onDestroy()
    }
    /**
     * 点击地图覆盖物事件
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        // The tapped marker is replaced rather than restyled: a new marker with the other look and
        // the same order code is added, the order is toggled in selectListData, and the old marker
        // is removed. Returning true marks the tap as handled.
        for (shuttlePassenger in listData) {

            if (marker?.`object`!! == shuttlePassenger.ordercode) {
//                这是判断该对象是否存在的判断逻辑
                if (selectListData.contains(shuttlePassenger)) {
                    aMap.addMarker(MarkerOptions().position(marker?.options?.position!!).icon( BitmapDescriptorFactory.fromResource(R.drawable.icon_mapstatus_point_unchecked)).title(marker.title)).setObject(shuttlePassenger.ordercode) // 设置对象
                    selectListData.remove(shuttlePassenger)
                } else {
                    // The selected look is a view inflated from item_marker_lines_view, filled
                    // with the marker title and selected backgrounds, then turned into the marker
                    // icon.
                    val inflate = LayoutInflater.from(this).inflate(R.layout.item_marker_lines_view, null)
                    inflate.findViewById<TextView>(R.id.ordr_marker).text = marker.title
                    inflate.findViewById<TextView>(R.id.ordr_marker).setBackgroundResource(R.drawable.marker_selected_bg)
                    inflate.findViewById<ImageView>(R.id.point_arrow_iv).setBackgroundResource(R.drawable.marker_selected_arrow)
                    aMap.addMarker( MarkerOptions().position(marker.options?.position!!).icon(BitmapDescriptorFactory.fromView(inflate)).title(marker.title)).setObject(shuttlePassenger.ordercode) // 设置对象
                    selectListData.add(shuttlePassenger)
                }
                marker?.remove()
            }
        }
        return true
    }
    /**
     * select_btn returns selectListData under the key "selectListData" with RESULT_OK and closes
     * the screen; other clicks do nothing.
     */
    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.select_btn -> {
                val intent = Intent()
                intent.putParcelableArrayListExtra("selectListData", selectListData)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else -> {
            }
        }

    }
}
