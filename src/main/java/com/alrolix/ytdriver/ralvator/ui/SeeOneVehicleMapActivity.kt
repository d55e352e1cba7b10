/*
 * Shows one vehicle on an AMap map as a single marker whose info window is open from the start.
 * initView reads the plate, the driver phone and the location string from the intent. It adds the
 * marker titled "plate,phone" at the parsed location and opens its window. getInfoWindow builds
 * that window from the marker title. A marker click animates the camera back to the stored
 * location at zoom 16 and consumes the event. The map view's lifecycle is passed on without
 * guards, so mapView must be assigned in initData2 before onResume runs.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.databinding.ActivitySeeOneVehicleMapBinding
import com.alrolix.ytdriver.ralvator.viewmodel.SeeVehicleMapViewModel
import app.map.LocationMapUtils

/**
 * 查看车辆的位置信息
 */
class SeeOneVehicleMapActivity : BaseDbVmActivity<ActivitySeeOneVehicleMapBinding, SeeVehicleMapViewModel>(SeeVehicleMapViewModel::class.java), AMap.OnMarkerClickListener,
    AMap.InfoWindowAdapter {
    //设置显示的经纬度
    private var latlng = ""

    // 地图容器，用于承载地图显示
    lateinit var mapView: MapView

    // 高德地图的操作类，用于处理地图交互，如移动地图、添加标记等
    lateinit var aMap: AMap

    //设置标题
    private var titles: String = ""

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_see_one_vehicle_map)
        setTitleWithButtons("车辆位置", R.drawable.icon_back, 0)
        mapView = mDataBinding.mMapView
        mapView.onCreate(savedInstanceState)
        initView()
    }

    /**
     * 初始化页面
     */
    private fun initView() {
        aMap = mapView.map
        // 不显示logo
        aMap.uiSettings.setLogoBottomMargin(-50)
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.setOnMarkerClickListener(this)
        aMap.setInfoWindowAdapter(this)
        //获取经纬度
        val vehicleno = intent.getStringExtra("vehicleno")
        val driverphone = intent.getStringExtra("driverphone")
        // The string template turns a missing extra into the text "null", and that text is what
        // gets parsed.
        latlng = "${intent.getStringExtra("vehiclelocation")}"
        //标题设置
        val position = StringBuffer().append(vehicleno).append(",").append(driverphone).toString()
        // The marker title is kept here, and getInfoWindow reads it back through marker.title.
        titles = position
        //将设定处理成功的需要显示的标记
        aMap.addMarker(
            MarkerOptions().title(titles)
                .position(LocationMapUtils.parseSortedLatLng(latlng)).icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.ic_car_green
                    )
                )
        )
            .showInfoWindow()
    }

    override fun setListenerAction(view: View?) {

    }

    /**
     * 自定义InfoWindow, 返回null则使用默认实现（不显示自定义样式）
     */
    override fun getInfoWindow(marker: Marker): View? {
        // Each call inflates a new view with its own background and title colour.
        val view = layoutInflater.inflate(R.layout.view_map_info_widow, null)
        view.setBackgroundResource(R.drawable.shape_eadad6_12px)
        (view.findViewById<TextView>(R.id.title)
            ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView"))
        .apply {
            text = marker.title    //给标题赋值
            setTextColor(resources.getColor(R.color.color_5b6069))  //给标题字体颜色赋值
        }
        return view
    }

    /**
     * InfoWindow自定义样式 为空则默认样式
     */
    override fun getInfoContents(marker: Marker): View? = null

    /**
     * 点击标记
     * true: 已消费事件，无默认行为（不显示infoWindow）。false 显示infoWindow
     */
    override fun onMarkerClick(aMarker: Marker): Boolean {
        // Uses the stored location string, not the clicked marker's position; with a single marker
        // on the map they are the same point.
        val cu = CameraUpdateFactory.newCameraPosition(
            CameraPosition.fromLatLngZoom(
                LocationMapUtils.parseSortedLatLng(latlng), 16f    //传入的经纬度
            )
        )
        aMap.animateCamera(cu)
        return true
    }

    override fun onResume() {
        // Throws if mapView is still unassigned, because this call has no isInitialized guard.
        super.onResume()
        //在activity执行onResume时必须调用mMapView. onResume ()，实现地图生命周期管理
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时必须调用mMapView. onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    override fun onDestroy() {
        // Here the parent's onDestroy runs before the map view's, which is the reverse of the
        // order in the all-vehicles screen.
        super.onDestroy()
        //在activity执行onDestroy时必须调用mMapView. onDestroy()，实现地图生命周期管理
        mapView.onDestroy()
    }


}
