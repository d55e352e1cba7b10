/*
 * Lets the user pick a pick-up or drop-off address by panning a map or by searching by keyword,
 * then returns the chosen address to the caller. When the camera stops moving, its centre becomes
 * `coordinate`, which is sent for reverse geocoding. The result arrives in `mBean` and is drawn as
 * a labelled marker at the map centre. Typed keywords trigger a point-of-interest search whose
 * results arrive in `mList` and fill the list. Picking a list entry moves the camera with the
 * camera listener muted and briefly ignores text changes, so neither the move nor the filled-in
 * text starts another request.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.LocationHelper
import com.alrolix.ytdriver.app.util.LogUtils
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityPicksendAddressmapBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAddressSelectAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.PickSendAddressSelectBean
import com.alrolix.ytdriver.ralvator.view.SoftKeyBoardListener
import com.ta.TAApplication
import app.map.LocationMapUtils
import app.config.AppPreferences

class PickSendAddressMapActivity : BaseDbActivity<ActivityPicksendAddressmapBinding>(),
    AMap.OnMyLocationChangeListener {
    private var aMap: AMap? = null
    /**
     * The address last chosen, either from the list or from reverse geocoding. The confirm button
     * returns it, and it may be null.
     */
    private var selectAddress: PickSendAddressSelectBean? = null
    /**
     * True for one second after a list pick, so the `setText` done during that pick does not start
     * a keyword search.
     */
    private var isInitData = false
    private var currentLoaction: String? = null
    private var carrierorgcode: String = ""
    /**
     * Coordinate string sent to reverse geocoding, updated whenever the camera settles on a new
     * centre.
     */
    private var coordinate: String? = ""
    /**
     * Created lazily, once for each Activity instance, and not obtained through a
     * ViewModelProvider.
     */
    private val vm by lazy { BaseViewModel(TAApplication.getApplication()) }
    private val mAdapter by lazy { PickSendAddressSelectAdapter() }
    private val mBean = MutableLiveData<PickSendAddressSelectBean?>()
    private val mList = MutableLiveData<MutableList<PickSendAddressSelectBean>?>()
    private var centerMarker: Marker? = null


    private val cameraChangeListener = object : AMap.OnCameraChangeListener {
        override fun onCameraChange(position: CameraPosition?) {

        }

        // Uses the point the camera settled on as the new search centre.
        override fun onCameraChangeFinish(position: CameraPosition?) {

            val cameraPosition = position
            cameraPosition?.let {
                val target = cameraPosition.target
                if (target != null) {
                    val newLatLng = LocationMapUtils.joinCoordinates(
                        LocationMapUtils.roundToSixDecimals(target!!.latitude),
                        LocationMapUtils.roundToSixDecimals(target.longitude)
                    )
                    // Skips the request when the centre equals the address already selected, for
                    // example after the camera settles on a list pick.
                    if (newLatLng == selectAddress?.coordinate){
                        return
                    }
                    coordinate = newLatLng
                    refreshMapSearchData()
                }
            }
        }
    }

    /**
     * Stores the address even when the map is missing, so confirming still returns it. Otherwise
     * it replaces the previous marker with a new one whose view shows the address text.
     */
    private fun showSelectAddress(it: PickSendAddressSelectBean?) {
        selectAddress = it
        if (aMap == null) return
        centerMarker?.destroy()

        // The anchor centres the view horizontally and places it three quarters of the way down.
        centerMarker = aMap?.addMarker(
            MarkerOptions()
                .anchor(0.5f, 0.75f)
                .icon(BitmapDescriptorFactory.fromView(createCenterMarkerView(it?.address)))
                .draggable(false)
        )
        val target = aMap!!.cameraPosition.target
        val projection = aMap!!.projection
        val centerScreenPoint = projection.toScreenLocation(target) // 坐标转屏幕像素

        // Places the marker at the screen pixel of the camera target, so the marker sits over the
        // map centre.
        centerMarker?.setPositionByPixels(centerScreenPoint.x, centerScreenPoint.y)
        centerMarker?.setZIndex(1f)
    }

    private fun createCenterMarkerView(it: String?): View {
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_map_centeraddress_marker, null)
        view.findViewById<TextView>(R.id.tvaddress).setText(it)
        return view
    }

    /**
     * Turns on the my-location layer only once a fix arrives. Errors are ignored.
     */
    private fun startLocation() {
        //定位
        LocationHelper(mContext, object : LocationHelper.LocationCallback {
            override fun onLocated(amapLocation: AMapLocation) {
                LocationMapUtils.enableMyLocation(aMap, this@PickSendAddressMapActivity)
            }

            override fun onError(msg: String) {
            }
        }).requestLocation()
    }

    private fun setupAdapter() {
        dataBinding.recyclerView.adapter = mAdapter
        // The list is cleared after a pick so the results collapse once an entry has been chosen.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            hideKeyboard(dataBinding.searchEditText.windowToken)
            dataBinding.searchEditText.isCursorVisible = false
            val bean = adapter.data[position] as PickSendAddressSelectBean
            selectAddress = bean
            showSelectAddress(selectAddress)
            dataBinding.searchEditText.setText(selectAddress?.address ?: "")
            mAdapter.setNewInstance(mutableListOf())
            moveCameraToCoordinate(selectAddress?.coordinate)
            // ignore the text change caused by setText above for a moment
            isInitData = true
            Handler(Looper.myLooper()!!).postDelayed({
                isInitData = false
            }, 1000)
        }
    }

    /**
     * Changes the camera centre without starting reverse geocoding. The real listener is swapped
     * out before the move.
     */
    fun moveCameraToCoordinate(coords: String?) {
        if (aMap == null) return
        try {
            // mute camera callbacks while the camera is moved programmatically
            aMap!!.setOnCameraChangeListener(EmptyCameraChangeListener())

            val targetLatLng = LocationMapUtils.parseLatLng(coords)
            val update = CameraUpdateFactory.newLatLng(
                targetLatLng
            )
            aMap!!.moveCamera(update)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when parsing or moving throws, so the real listener always comes back. A
        // camera change that finishes after 500 ms would still reach it.
        Handler(Looper.myLooper()!!).postDelayed({
            aMap?.setOnCameraChangeListener(cameraChangeListener)
        }, 500)
    }

    /**
     * Must run before `initView`, whose location and camera calls return early or pass null when
     * `aMap` is unset.
     */
    private fun initMap() {
        aMap = dataBinding!!.mapView.map
        aMap ?: return
        val uiSettings = aMap?.uiSettings
        uiSettings?.isZoomControlsEnabled = false
        //添加自定义地图
        LocationMapUtils.applyCustomStyle(this, aMap)
        aMap?.setOnCameraChangeListener(cameraChangeListener)

    }


    /**
     * Builds bounds from the single parsed point with no padding, then caps zoom at 14. The camera
     * listener stays active, so this move can start reverse geocoding.
     */
    private fun moveCameraTo(coords: String?) {
        try {
            if (aMap == null) return
            val sortedLatLng = LocationMapUtils.parseSortedLatLng(coords)
            sortedLatLng ?: return
            aMap?.moveCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    LatLngBounds.builder()
                        .include(sortedLatLng)
                        .build(), 0, 0, 0, 0
                )
            )
            aMap?.maxZoomLevel = 14f
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.logLongMessage("BaseHandler", e.message)
        }
    }

    /**
     * Falls back to `getLatLngString()` only when `coordinate` is null. The result reaches
     * `showSelectAddress` through the `mBean` observer.
     */
    private fun refreshMapSearchData() {
        val requestMap = HashMap<String, String>()
        requestMap["tenantcode"] = AppPreferences.getInstance().maintenantCode
        requestMap["coordinate"] = coordinate ?: LocationMapUtils.getLatLngString()

        vm.launch({ vm.config.regeocode(vm.buildParams(requestMap)) }, mBean)
    }

    /**
     * A null keyword is sent as an empty string. The results reach the list through the `mList`
     * observer.
     */
    private fun refreshSearchData(it: String?) {
        val requestMap = HashMap<String, String>()
        requestMap["tenantcode"] = AppPreferences.getInstance().maintenantCode
        requestMap["carrierorgcode"] = carrierorgcode
        requestMap["keywords"] = it ?: ""
        vm.launch({ vm.config.getPoiList(vm.buildParams(requestMap)) }, mList)
    }

    private fun initView() {
        SoftKeyBoardListener.setListener(mContext,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    dataBinding.searchEditText.isCursorVisible = true

                }

                override fun keyBoardHide(height: Int) {
                    dataBinding.searchEditText.isCursorVisible = false
                }

            })
        dataBinding.searchEditText.setTextChangeCallBack(object :
            LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
                refreshSearchData("")

            }

            // Keyword searches are suppressed while `isInitData` is set after a list pick.
            override fun changeTo(keywords: String) {
                if (!isInitData) {
                    refreshSearchData(keywords)
                }
            }

        })

        // Reuses a known location if one exists, otherwise requests one first.
        if (LocationMapUtils.hasLocation()) {
            LocationMapUtils.enableMyLocation(aMap, this)
        } else {
            startLocation()
        }
        carrierorgcode = intent.getStringExtra("carrierorgcode").toString()
        // When the caller passes an address, its coordinate seeds both the camera and the first
        // reverse geocode below.
        val intentAddressbean = intent.getParcelableExtra<PickSendAddressSelectBean>("addressbean")
        if (intentAddressbean != null) {
            coordinate = intentAddressbean.coordinate
            moveCameraTo(coordinate)
        }
        refreshMapSearchData()
    }

    /**
     * Order matters: the map view's `onCreate` must run before `initMap` reads its map, and
     * `initMap` must run before `initView`.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_picksend_addressmap)
        dataBinding.mapView.onCreate(savedInstanceState)
        setTitleWithButtons("选择接送地址", R.drawable.selector_button_address_confirm, 0)

        initMap()
        initView()
        setupAdapter()

    }

    override fun initObserve() {
        mBean.observe(this) {
            showSelectAddress(it)
        }
        // At most five results are shown. For example, 8 results show the first 5, and 3 results
        // show all 3.
        mList.observe(this) { List ->
            if (List != null) {
                if (List.size >= 5) {
                    mAdapter.setNewInstance(
                        List.take(5).toMutableList()
                    )
                } else {
                    mAdapter.setNewInstance(List)
                }
            } else {
                // A null result recentres the camera on the stored location and empties the list.
                moveCameraTo(LocationMapUtils.getLatLngString())
                mAdapter.setNewInstance(mutableListOf())
            }
        }

        // Any emission on `vm.result` recentres the camera on the stored location.
        vm.result.observe(this) {
            moveCameraTo(LocationMapUtils.getLatLngString())
        }
    }

    override fun onResume() {
        super.onResume()
        dataBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        dataBinding.mapView.onPause()
    }

    override fun onDestroy() {
        // The map view is destroyed before the Activity's own teardown.
        dataBinding.mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * The confirm button returns `selectAddress` under the "data" key with RESULT_OK and closes
     * the screen.
     */
    override fun setListenerAction(view: View?) {
        if (view?.id == R.id.btnRight) {
            val intent = Intent()
            intent.putExtra("data", selectAddress)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onMyLocationChange(location: Location?) {
        if (location == null) return
        // The location is kept only when neither coordinate is exactly zero.
        if (location?.longitude != 0.0 && location.latitude != 0.0) {
            currentLoaction = LatLng(location.latitude, location.longitude).toString()
        }
        // Each update reapplies a style that hides the my-location marker, leaving only the centre
        // marker visible.
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.showMyLocation(false)
        aMap!!.myLocationStyle = myLocationStyle
    }
}
