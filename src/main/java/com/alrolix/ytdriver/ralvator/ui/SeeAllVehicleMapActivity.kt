/*
 * Shows every vehicle's position on an AMap map, with online and total counts, and lets the user
 * narrow the list through a filter screen. initData2 creates the map view, then initView sets up
 * the map and calls initData, which starts the first query and observes the view model. Each
 * location result, and each message, first clears the map, so every response replaces the markers
 * rather than adding to them. Filters chosen on ChooseVehiclePositionConditionsActivity come back
 * through onActivityResult, are stored in the fields and trigger a new query. zoomToLatLngs caps
 * zoom at 16 while fitting the markers, then raises the cap to 19 after 500 ms.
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
import androidx.lifecycle.Observer
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.DisplayUtils
import com.alrolix.ytdriver.app.util.LogUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.databinding.ActivitySeeAllVehicleMapBinding
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleLocation
import com.alrolix.ytdriver.ralvator.viewmodel.SeeVehicleMapViewModel
import app.map.LocationMapUtils
import app.config.AppPreferences

/**
 * 查看全部车辆的位置信息
 */
class SeeAllVehicleMapActivity : BaseDbVmActivity<ActivitySeeAllVehicleMapBinding, SeeVehicleMapViewModel>(
    SeeVehicleMapViewModel::class.java), AMap.OnMarkerClickListener {

    // 地图容器，用于承载地图显示
    lateinit var mapView: MapView

    // 高德地图的操作类，用于处理地图交互，如移动地图、添加标记等
    lateinit var aMap: AMap

    // 租户代码，用于识别租户信息
    lateinit var tenantcode: String

    // 车牌号筛选条件
    private var vehiclenos: String = ""

    // 存储车队代码的字符串，用于按车队筛选车辆
    private var orgcodces: String = ""

    // 业务类型筛选条件
    private var bussinesstype: String = ""

    // 车队编码
    private val orgcodes: String = ""

    // 车辆状态
    private var dutystates: String = ""

    // 手机号筛选条件
    private var phone: String = ""

    // 仅显示接驳车辆的标识
    private var onlyshuttlevehicle: String = "false"

    /**
     * mapView must be assigned and given onCreate before initView reads mapView.map.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_see_all_vehicle_map)
        setTitleWithButtons("车辆位置", R.drawable.icon_back, R.drawable.ic_filtrate)
        mapView = mDataBinding.mMapView
        mapView.onCreate(savedInstanceState)
        initView()
    }

    override fun setListenerAction(view: View?) {
        // Only the permission link is handled; clicks on any other view do nothing here.
        when (view!!.id) {
            R.id.tv_open_location_permission -> {
                openSettings()
            }
        }
    }

    /**
     * 打开系统设置
     */
    private fun openSettings() {
        // Uses the system-wide settings action, so the user lands on the main settings screen, not
        // this app's own page.
        startActivity(Intent("android.settings.SETTINGS"))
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
        LocationMapUtils.applyCustomStyle(this, aMap)
        initData()
    }

    // 根据是否有定位权限切换显示内容
    override fun showFailureIfNeeded(hasPermission: Boolean) {
        // The parent handles the permission result first; this screen then shows either the
        // disabled notice alone, or the map with the counts.
        super.showFailureIfNeeded(hasPermission)
        if (!hasPermission) {
            this.mDataBinding.layoutLocationDisabled.visibility = View.VISIBLE
            this.mDataBinding.layoutVehicleCount.visibility = View.GONE
            this.mDataBinding.layoutMap.visibility = View.GONE
        } else {
            this.mDataBinding.layoutLocationDisabled.visibility = View.GONE
            this.mDataBinding.layoutMap.visibility = View.VISIBLE
            this.mDataBinding.layoutVehicleCount.visibility = View.VISIBLE
        }
    }


    private fun initData() {
        // tenantcode is first assigned here, and onActivityResult later reuses it for every
        // filtered query.
        tenantcode = AppPreferences.getInstance().getMaintenantCode()
        // The first query uses the default empty filters, and the vehicle number is passed
        // unwrapped.
        viewModel.queryVehicleLocation(tenantcode, vehiclenos, orgcodces, bussinesstype, phone)

        // A null result takes the run branch and shows zero counts on an empty map.
        viewModel.vehicleLocationLiveData.observe(this, Observer { detailData ->
            aMap.removecache()//清除所有标记缓存
            aMap.clear()
            detailData?.let {
                // Missing counts fall back to "0".
                mDataBinding.tvOnlineVehicleNum.text = detailData?.onlinevehiclnum ?: "0"
                mDataBinding.tvTotalVehicleNum.text = "\t" + "总共车辆：" + (detailData?.totalvehiclnum ?: "0")
                //将设定处理成功的需要显示的标记
                addVehicleMarkers(detailData.vehiclelocationlist)
            } ?: kotlin.run {
                mDataBinding.tvOnlineVehicleNum.text = "0"
                mDataBinding.tvTotalVehicleNum.text = "\t总共车辆：0"
            }

        })
        // 统一处理失败，仍需要展示UI
        viewModel.message.observe(this, Observer {
            // Any message is treated as a failed load: counts go to zero and all markers are
            // removed.
            mDataBinding.tvOnlineVehicleNum.text = "0"
            mDataBinding.tvTotalVehicleNum.text = "\t总共车辆：0"
            aMap.removecache()//清除所有标记缓存
            aMap.clear()
        })
    }

    private fun addVehicleMarkers(vehicleLocationList: List<ShuttleVehicleLocation>?) {
        // For a null or empty list the camera is moved to a single fallback point, and the map is
        // left without markers.
        if (vehicleLocationList.isNullOrEmpty()) {
            fitCameraToVehicle()
            aMap.removecache()//清除所有标记缓存
            aMap.clear()
        } else {
            // Collects every placed point so the camera can be fitted to all of them afterwards.
            var pointList = ArrayList<LatLng>()
            vehicleLocationList.forEachIndexed { _, vehicleLocation ->
                // 创建一个用于覆盖默认标记点样式的视图 BitmapDescriptorFactory
                val customView = LayoutInflater.from(this).inflate(R.layout.item_see_map_picture, null)
                val title = customView.findViewById<TextView>(R.id.tv_map_title)
                val pointIcon = customView.findViewById<ImageView>(R.id.iv_mark_bg)
                // The label is plate and phone joined by a comma; StringBuffer writes a null part
                // as the text "null".
                val posistion = StringBuffer().append(vehicleLocation.vehicleno).append(",")
                    .append(vehicleLocation.phone).toString()
                title.text = posistion
                // The padding is 24 dp on the left and right and 12 dp at the bottom.
                title.setPadding(DisplayUtils.dipToPx(mContext, 24), DisplayUtils.dipToPx(mContext, 0),
                    DisplayUtils.dipToPx(mContext, 24), DisplayUtils.dipToPx(mContext, 12)
                )
                pointIcon.setBackgroundResource(R.drawable.ic_car_green)
                val point = LatLng(vehicleLocation.location!!.latitude.toDouble(), vehicleLocation.location!!.longitude.toDouble())

                // The 0.5/0.5 anchor puts the centre of the custom view on the vehicle's
                // coordinate.
                aMap.addMarker(
                    MarkerOptions()
                        .position(point).anchor(0.5f, 0.5f)
                        .icon(
                            BitmapDescriptorFactory.fromView(customView)
                        )
                )
                pointList.add(point)
            }
            //重置相机，以便包含标记和限制在给定的填充范围内
            zoomToLatLngs(pointList)
        }
    }

    /**
     * 默认视图
     */
    private fun fitCameraToVehicle() {
        try {
            if (aMap == null) {
                return
            }
            // Uses the coordinate from the latest result if it is valid; otherwise it uses
            // LocationMapUtils.getLngLatString().
            val detailData = viewModel.vehicleLocationLiveData.value
            var point =
                if (StringUtils.isValid(detailData?.coordinate)) LocationMapUtils.parseSortedLatLng(detailData?.coordinate)
                else LocationMapUtils.parseSortedLatLng(LocationMapUtils.getLngLatString())
            // The bounds hold one point and the padding is zero, so the 16 cap below limits how
            // far in the camera goes.
            aMap.moveCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    LatLngBounds.builder().include(point).build(), 0, 0, 0, 0
                )
            )
            // No reset to 19 is scheduled here, so the cap of 16 stays until a later zoomToLatLngs
            // runs.
            aMap.maxZoomLevel = 16.0F//  设置地图显示的最大级别
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors are logged under the tag "BaseHandler" and swallowed, so the screen keeps
            // running.
            LogUtils.logLongMessage("BaseHandler", e.message)
        }
    }

    /**
     * 移动动画
     */
    fun animateToLatLng(latlng: LatLng) {
        if (aMap == null) {
            return
        }
        // Centres on the given point at zoom 16.
        val cu = CameraUpdateFactory.newCameraPosition(
            CameraPosition.fromLatLngZoom(
                latlng, 16f
            )
        )
        aMap.animateCamera(cu)
    }

    /**
     * 包含的所有经纬度缩放
     */
    fun zoomToLatLngs(latlngList: ArrayList<LatLng>) {
        if (aMap == null) {
            return
        }
        // The cap is set before the move so that a few close points do not zoom in past 16.
        aMap.maxZoomLevel = 16.0F//  设置地图显示的最大级别
        // The padding is 150 px on each side, plus 270 dp more at the bottom; at a density of 3
        // the bottom becomes 150 + 810 = 960 px.
        aMap.moveCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                viewModel.buildBounds(latlngList), 150, 150, 150, 150 + DisplayUtils.dipToPx(mContext, 270)
            )
        )
        // After 500 ms the cap is raised to 19, so the user can then zoom in further by hand.
        Handler().postDelayed({
            resetZoomLimit()
        }, 500)

    }


    // 重置缩放
    private fun resetZoomLimit() {
        aMap.maxZoomLevel = 19.0F//  设置地图显示的最大级别
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        marker?.let {
            // Moves the camera to the clicked marker.
            animateToLatLng(LatLng(it.position.latitude, it.position.longitude))
        }
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false
    }

    override fun onRightClick(view: TextView?) {
        // Sends the current filters so the condition screen receives them; onlyshuttlevehicle is
        // never changed on this screen.
        val chooseConditionsIntent = Intent(mContext, ChooseVehiclePositionConditionsActivity::class.java)
        chooseConditionsIntent.putExtra("vehiclenos", vehiclenos)
        chooseConditionsIntent.putExtra("orgcodces", orgcodces)
        chooseConditionsIntent.putExtra("bussinesstype", bussinesstype)
        chooseConditionsIntent.putExtra("phone", phone)
        chooseConditionsIntent.putExtra("onlyshuttlevehicle", onlyshuttlevehicle)
        startActivityForResult(chooseConditionsIntent, SeeVehicleMapViewModel.requestCode)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result that carries data and matches the view model's request code refreshes
        // the list.
        if (Activity.RESULT_OK == resultCode && null != data) {
            if (requestCode == SeeVehicleMapViewModel.requestCode) {
                // The string template turns a missing extra into the text "null", so only an
                // explicitly empty extra matches "" below.
                vehiclenos = "${data?.getStringExtra("vehiclenos")}"
                orgcodces = "${data?.getStringExtra("orgcodces")}"
                bussinesstype = "${data?.getStringExtra("bussinesstype")}"
                phone = "${data?.getStringExtra("phone")}"
                // A non-empty plate is sent as a one-element array string, so ABC becomes ["ABC"];
                // the field itself stays raw for the next visit to the filter screen.
                if ("" == vehiclenos) {
                    viewModel.queryVehicleLocation(tenantcode, vehiclenos, orgcodces, bussinesstype, phone)
                } else {
                    viewModel.queryVehicleLocation(tenantcode, "[\"$vehiclenos\"]", orgcodces, bussinesstype, phone)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized guards cover lifecycle calls that come before initData2 has assigned
        // mapView.
        if (::mapView.isInitialized) mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (::mapView.isInitialized) mapView.onPause()
    }

    override fun onDestroy() {
        // The map view is destroyed before the parent's teardown.
        if (::mapView.isInitialized) mapView.onDestroy()
        super.onDestroy()
    }

}
