/*
 * Shows a dispatcher's carpool orders as markers on an AMap map, lets the user select orders by
 * tapping them, and then either accepts the selected orders or passes them on to another screen.
 * Order data arrives through setOrderData, which splits it into a waiting list and a scheduled
 * list and copies one of them, chosen by tagType, into listData. refreshMarkers then draws two
 * markers for each order in listData. Marker taps toggle the selection kept in selectCodeList and
 * selectOrgCodeList, which the action buttons read. The tag view and the buttons are wired only in
 * onMapLoaded, and each completed action clears the selection and calls onDataLoad, which notifies
 * the owner through ListCallBack.
 */
package com.alrolix.ytdriver.ralvator.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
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
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.common.bean.BusinessTag
import com.alrolix.ytdriver.databinding.FragmentCjpcDispatchMapBinding
import com.alrolix.ytdriver.manage.ui.CJPCDispatcherSendOrderByCarNumActivity
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListData
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListResult
import com.alrolix.ytdriver.ralvator.ui.CJPCPickSendOrganChooseActivity
import com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel
import app.ui.setThrottledClick
import app.map.LocationMapUtils
import popup.DialogButton
import popup.DialogButton.ButtonPosition
import popup.PopupDialog
import app.config.AppPreferences

/**
 * The fragment implements both map listeners itself, and initMap registers this instance for
 * marker clicks and for the load event.
 */
class CJPCDispatcherMapFragment : BasePickSendFragment<FragmentCjpcDispatchMapBinding, CJPCDispatcherListViewModel>(CJPCDispatcherListViewModel::class.java), AMap.OnMarkerClickListener, AMap.OnMapLoadedListener {


    /**
     * mMapView and aMap are assigned in initMap; refreshMarkers and the lifecycle overrides check
     * isInitialized, so calls made before initMap do nothing to the map.
     */
    lateinit var mMapView: MapView
    lateinit var aMap: AMap
    private var mCJPCListCallBack: ListCallBack? = null
    /**
     * Set by setOrderData and sent as the departdate extra to the car-number screen.
     */
    private var departdate = ""
    /**
     * "1" shows the waiting list and "2" the scheduled list; the initial "1" matches switchTag
     * position 0.
     */
    private var tagType = "1"
    /**
     * The verb used in the confirm dialog message and in the first button's label.
     */
    private var tagTypeVal = "接"
    private val tagList = mutableListOf<BusinessTag>()
    /**
     * The orders currently drawn; marker titles hold indexes into this list, and onMarkerClick and
     * showOrderDetail read it through those indexes.
     */
    private val listData = mutableListOf<CJPCOrderListData>()
    /**
     * Codes of the selected orders, in tap order; its ArrayList toString form, such as "[A1, B2]",
     * is the value sent to the server and to other screens.
     */
    private val selectCodeList = arrayListOf<String>()
    /**
     * Carrier organisation codes added and removed alongside selectCodeList; duplicates are kept,
     * and remove drops only the first equal entry.
     */
    private val selectOrgCodeList = mutableListOf<String>()
    private val waitingList = mutableListOf<CJPCOrderListData>()
    private val sentList = mutableListOf<CJPCOrderListData>()
    /**
     * Stored as each marker's object so onMarkerClick can tell the info bubble markers from the
     * selection pin markers.
     */
    private val TOPMAEKER = "topmarker"
    private val BOTTOMMARKER = "bottommarker"

    /**
     * Lets the owner react when onDataLoad runs.
     */
    interface ListCallBack {
        fun onResultChanged()
    }

    companion object {

        /**
         * Puts the date into the arguments bundle under the key bundle_key_dapartDate.
         */
        fun newInstance(departdate: String): CJPCDispatcherMapFragment {
            val fragment = CJPCDispatcherMapFragment()
            val bundle = Bundle()
            bundle.putString("bundle_key_dapartDate", departdate)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Synchronized on the fragment, so two redraws cannot interleave their clear and add steps.
     */
    @Synchronized
    private fun refreshMarkers() {
        // Does nothing until initMap has run; initView calls this again once the map has loaded.
        if (!this::aMap.isInitialized) {
            return
        }
        // Clearing removes every marker, including pins swapped by onMarkerClick, so each redraw
        // shows all pins with the unselected icon.
        aMap.removecache()
        aMap.clear()
        // With no orders the map is left empty and the camera does not move.
        if (listData.size == 0) {
            return
        }
        // Jumps the camera to the first order's pickup point before the animated fit below. The
        // four padding values are the tag view height plus 150dp, two fixed values of 150 pixels,
        // and the first button height plus 150dp.
        aMap.moveCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                buildBounds(listOf(LocationMapUtils.parseSortedLatLng(listData[0].takecoordinate)), null, null),
                mDataBinding.tagView.height
                        + com.alrolix.ytdriver.app.util.CommonUtils.dipToPx(mActivity, 150),
                150, 150,
                mDataBinding.firstButton.height
                        + com.alrolix.ytdriver.app.util.CommonUtils.dipToPx(mActivity, 150)
            )
        )
        // Collects every pickup point for the final camera fit.
        val posList = arrayListOf<LatLng>()
        //添加首发地图标
        for (i in 0 until listData.size) {
            // Each order gets two markers at its pickup point: an info bubble tagged TOPMAEKER and
            // a pin tagged BOTTOMMARKER that carries the order code as its snippet. Both markers
            // use the index i as their title.
            val mPos = LocationMapUtils.parseLatLng(listData[i].takecoordinate)
            val viewBubble =
                LayoutInflater.from(mActivity).inflate(R.layout.item_marker_lines, null)
            val stringBuffer = StringBuffer()
            // For departtime "08:30" and passengernum "3", the bubble text is "08:30, 3人, ".
            stringBuffer.append(listData[i].departtime).append(", ")
                .append(listData[i].passengernum).append("人").append(", ")
            viewBubble.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_bubble_bottom_right))
            viewBubble.findViewById<TextView>(R.id.bubble_tv_startTime).setText(stringBuffer)
            viewBubble.findViewById<TextView>(R.id.bubble_tv_bustype).setText(listData[i].usecarmodeval)
            // Use-car mode "0" is shown in blue and every other value in orange; showOrderDetail
            // uses the same rule.
            if ("0" == listData[i].usecarmode) {
                viewBubble.findViewById<TextView>(R.id.bubble_tv_bustype).setTextColor(Color.parseColor("#1890ff"))
            } else {
                viewBubble.findViewById<TextView>(R.id.bubble_tv_bustype).setTextColor(Color.parseColor("#fe9100"))
            }
            // An anchor y of 1.4 places the bubble image above the point, over the pin, which is
            // anchored at its bottom centre (0.5, 1).
            val marker = aMap.addMarker(
                MarkerOptions().position(mPos).icon(BitmapDescriptorFactory.fromView(viewBubble))
                    .title(i.toString()).anchor(0.5f, 1.4f)
            )
            marker
                .setObject(TOPMAEKER)
            val markerOptions = MarkerOptions()
            markerOptions.position(mPos).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.ic_select3)
            ).title(i.toString()).snippet(listData[i].code).anchor(0.5f, 1f)
            // setToTop draws the pin above the other markers.
            aMap.addMarker(
                markerOptions
            ).apply {
                setToTop()
                setObject(BOTTOMMARKER)
            }
            posList.add(mPos)
        }
        // Caps the zoom at 19 so that a single order or a tight cluster does not zoom in further,
        // then animates over 1000 ms to fit all pickup points with the same padding.
        aMap.setMaxZoomLevel(19f)
        //取巧计算缩放比例
        aMap.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                buildBounds(posList, null, null),
                mDataBinding.tagView.height
                        + com.alrolix.ytdriver.app.util.CommonUtils.dipToPx(mActivity, 150),
                150, 150,
                mDataBinding.firstButton.height
                        + com.alrolix.ytdriver.app.util.CommonUtils.dipToPx(mActivity, 150)
            ), 1000, null
        )
        // Applies the cap again 500 ms later, halfway through the animation. Handler() posts to
        // the looper of the current thread.
        Handler().postDelayed({
            //动画开始后再次设置最大缩放级别
            aMap.setMaxZoomLevel(19f)
        }, 500)
    }

    /**
     * Gathers startPos, the list, and endPos, in that order and skipping nulls, into one bounds
     * box; here it is only called with a list.
     */
    private fun buildBounds(
        posList: List<LatLng>?,
        startPos: LatLng?,
        endPos: LatLng?
    ): LatLngBounds? {
        val allPos = mutableListOf<LatLng>()
        if (startPos != null) {
            allPos.add(startPos)
        }
        if (posList != null) {
            allPos.addAll(posList)
        }
        if (endPos != null) {
            allPos.add(endPos)
        }
        val boundsBuilder = LatLngBounds.builder()
        for (latlng in allPos) {
            boundsBuilder.include(latlng)
        }
        return boundsBuilder.build()
    }


    private fun initMap() {
        mMapView = mDataBinding.mapView
        // Passing null gives the map no saved state to restore.
        mMapView.onCreate(null)
        aMap = mMapView.map
        aMap.uiSettings.setLogoBottomMargin(-50)
        aMap.uiSettings.isZoomControlsEnabled = false
        // With rotation gestures off, the map cannot be rotated by gesture.
        aMap.uiSettings.isRotateGesturesEnabled = false
        //设置监听
        aMap.setOnMarkerClickListener(this)
        aMap.setOnMapLoadedListener(this)
        LocationMapUtils.applyCustomStyle(mActivity, aMap)
    }

    /**
     * Only creates the map; the tag view and the buttons are set up later, in onMapLoaded.
     */
    override fun initViews() {
        initMap()
    }

    /**
     * One selected carrier code is always a single organisation. Otherwise the list is reduced
     * to its distinct codes, and the check passes only when exactly one element remains.
     */
    private fun isSingleOrg(): Boolean {
        return if (selectOrgCodeList.size == 1) {
            true
        } else {
            selectOrgCodeList.distinct().size == 1
        }
    }

    /**
     * Reached only when tagType is "1"; with tagTypeVal "接" the message reads "确定接单？", and the
     * confirm button calls submitDispatch.
     */
    private fun showSendConfirmDialog() {
        PopupDialog.Builder(getLifecycleActivity())
            .setStyle(PopupDialog.PopupStyle.PopAlert)
            .setTitle("温馨提示")
            .setMessage("确定${tagTypeVal}单？")
            .setCancelable(true)
            .addButton(object :
                DialogButton("确定", ButtonPosition.Bottom_Right) {
                override fun onClick() {
                    submitDispatch()
                }
            })
            .addButton(CancelButton(ButtonPosition.Bottom_Left))
            .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cjpc_dispatch_map
    }

    /**
     * After the base load, notifies the registered callback; if none is set, nothing more happens.
     */
    override fun onDataLoad() {
        super.onDataLoad()
        mCJPCListCallBack?.onResultChanged()
    }

    /**
     * Both server lists must be non-null for the tab counts to be rebuilt; otherwise both lists
     * are emptied but tagList keeps its old labels. Null entries are dropped, and the current
     * selection is not cleared here.
     */
    fun setOrderData(result: CJPCOrderListResult, departdate: String) {
        this.departdate = departdate
        if (result.takeorderlist != null && result.scheduleorderlist != null) {
            tagList.clear()
            tagList.add(BusinessTag("1", "待接单(${result.takeorderlist.size})"))
            tagList.add(BusinessTag("2", "待派单(${result.scheduleorderlist.size})"))
            this.waitingList.clear()
            this.sentList.clear()
            this.waitingList.addAll(result.takeorderlist.filterNotNull())
            this.sentList.addAll(result.scheduleorderlist.filterNotNull())
        } else {
            this.waitingList.clear()
            this.sentList.clear()
        }
        listData.clear()
        // The list copied follows the current tab, so new data does not change which tab is shown.
        if ("1" == tagType) {
            listData.addAll(waitingList)
        } else {
            listData.addAll(sentList)
        }
        // Views are touched only while the fragment is attached; when it is not, initView draws
        // later from listData.
        if (mActivity != null) {
            mDataBinding.tagView.setData(tagList)
            refreshMarkers()
        }

    }

    private fun initView() {
        // Tag taps are routed to switchTag with the chosen position.
        mDataBinding.tagView.setChoiceCallBack { position ->
            if (position > tagList.size) return@setChoiceCallBack
            switchTag(position)
        }
        mDataBinding.tagView.setNeedIcon(false)
        mDataBinding.tagView.setData(tagList)
        refreshMarkers()
    }

    /**
     * Position 0 selects the waiting list and position 1 the scheduled list; any other position
     * leaves the tag state unchanged and empties listData. Both tabs clear the selection, so codes
     * from one list never carry over into the other.
     */
    private fun switchTag(position: Int) {
        listData.clear()
        when (position) {
            0 -> {
                mDataBinding.secondButton.visibility = View.GONE
                tagType = "1"
                tagTypeVal = "接"
                selectCodeList.clear()
                selectOrgCodeList.clear()
                listData.addAll(waitingList)
            }
            1 -> {
                // The second button is shown only on the scheduled tab.
                mDataBinding.secondButton.visibility = View.VISIBLE
                tagType = "2"
                tagTypeVal = "派"
                selectCodeList.clear()
                selectOrgCodeList.clear()
                listData.addAll(sentList)
            }
        }
        // For example, "派单" on the scheduled tab.
        mDataBinding.firstButton.text = "${tagTypeVal}单"
        this.refreshMarkers()
    }

    /*
     * 绑定一个可能省略的 TextView
     * */
    private fun bindEllipsizedText(titleText: View, text: TextView, textStr: String) {
        // An empty string leaves the view's text as it is in the layout.
        if (textStr.isEmpty()) return
        text.text = textStr
        // Text longer than 20 characters gets a right arrow, and tapping the view shows the full
        // text in a bubble popup; text of 20 characters or fewer has its arrow removed.
        if (textStr.length > 20) {
            // 设置向右的箭头
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right2, 0)
            // The click lambda captures this copy and checks the length again before showing the
            // popup.
            val count = textStr
            text.setThrottledClick(onClick = {
                if (StringUtils.isValid(count) && count.length > 20) {
                    val bubblelong = LayoutInflater.from(context)
                        .inflate(R.layout.bubble_long_layout, null) as TextView
                    bubblelong.setTextColor(ColorUtils.parseColor("#ffffff"))
                    bubblelong.text = count
                    // The popup has a shadow, a black bubble and an arrow, and is shown above the
                    // view with an offset of -30.
                    com.hmy.bubble.BubblePopup.Builder(context)
                        .setContentView(bubblelong)
                        .setShadow(Color.parseColor("#80000000"), 20)
                        .setBubble(true, 5, android.graphics.Color.BLACK, -1, -1)
                        .setArrow(30, 20, 0.9f)
                        .setGravity(
                            Gravity.TOP
                        ).build().show(text, -30)
                }
            })
        } else {
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Must run after the map has loaded, because onMapLoaded is its only caller here. An empty
     * selection shows a toast instead of acting.
     */
    fun bindActionButtons() {
        mDataBinding.firstButton.setThrottledClick{
            if (selectCodeList.size > 0) {
                // On the waiting tab the selection is confirmed and then sent; on the scheduled
                // tab it must belong to one carrier organisation before the car-number screen
                // opens.
                if (tagType == "1") {
                    showSendConfirmDialog()
                } else if (tagType == "2") {
                    if (!isSingleOrg()) {
                        MyApplication.showToastOnMainThread("请选择同一承运机构的订单")
                        return@setThrottledClick
                    }
                    val ordercodeIntent = Intent(
                        mActivity,
                        CJPCDispatcherSendOrderByCarNumActivity::class.java
                    )
                    ordercodeIntent.putExtra("departdate", departdate)
                    ordercodeIntent.putExtra("ordercodes", selectCodeList.toString())
                    // Whatever the screen returns, the returned data is ignored; the selection is
                    // cleared and a reload is requested.
                    mActivity.startIntentForResult(ordercodeIntent, null) { data ->
                        selectCodeList.clear()
                        selectOrgCodeList.clear()
                        onDataLoad()
                    }
                }
            } else {
                MyApplication.showToastOnMainThread("请选择待派单订单！")
            }
        }
        // Visible only on the scheduled tab; it sends the selected codes to the
        // organisation-choice screen.
        mDataBinding.secondButton.setThrottledClick {
            if (selectCodeList.size > 0) {
                val takeOrderIntent = Intent(
                    mActivity,
                    CJPCPickSendOrganChooseActivity::class.java
                )
                takeOrderIntent.putExtra("ordercodes", selectCodeList.toString())
                // The date comes from PickSendDispatchListFragment.departdate, not from this
                // fragment's departdate field.
                takeOrderIntent.putExtra("departdate", PickSendDispatchListFragment.departdate)
                mActivity.startIntentForResult(takeOrderIntent, null) { resultIntent ->
                    selectCodeList.clear()
                    selectOrgCodeList.clear()
                    onDataLoad()
                }
            } else {
                MyApplication.showToastOnMainThread("请选择待指派订单")
            }
        }

    }

    /**
     * The tag view, the first real draw and the button listeners are all set up only when the map
     * reports that it has loaded.
     */
    override fun onMapLoaded() {
        // 地图加载完毕之后再初始化
        initView()
        bindActionButtons()
    }


    /**
     * 显示 更多弹出框
     */
    fun showOrderDetail(index: Int) {
        // index is taken from a marker title set in refreshMarkers, so it refers to a position in
        // listData as it was drawn.
        val listItem = listData[index]
        val rootView = View.inflate(mActivity, R.layout.dialog_small_popup_bubble, null)
        val popup = PopupDialog.Builder(mActivity).setStyle(PopupDialog.PopupStyle.PopUp)
            .setCancelable(true).setContentView(rootView).build()
        val layout = rootView
            .findViewById<View>(R.id.popup_ll)
        val bubble_flag = rootView.findViewById<ImageView>(R.id.img_scheduled_bus)
        // ordersource "1" shows the scheduled-bus icon; INVISIBLE keeps the icon's space in the
        // layout.
        if (StringUtils.isEqual(listItem.ordersource, "1")) {
            bubble_flag.visibility = View.VISIBLE
        } else {
            bubble_flag.visibility = View.INVISIBLE
        }
        //出发时间
        val orderTime = rootView.findViewById<TextView>(R.id.time)
        val orderTimeText = rootView.findViewById<TextView>(R.id.text_time)

        // Date and time are joined with two tab characters.
        val departdate = listItem.departdate + "\t\t" + listItem.departtime

        bindEllipsizedText(orderTime, orderTimeText, departdate ?: "")

        //联系人
        val linkman = rootView.findViewById<TextView>(R.id.linkman)
        val linkmanText = rootView.findViewById<TextView>(R.id.text_linkman)
        bindEllipsizedText(linkman, linkmanText, listItem?.contactername ?: "")

        //联系人电话
        val phone = rootView.findViewById<TextView>(R.id.passenger_phone)
        val phoneText = rootView.findViewById<TextView>(R.id.text_phone)
        bindEllipsizedText(phone, phoneText, listItem?.contacterphone ?: "")

        //乘客人数
        val passengerNum = rootView.findViewById<TextView>(R.id.passengernum)
        val passengerNumText = rootView.findViewById<TextView>(R.id.text_passengernum)
        // passengernum "3" is shown as "3人".
        bindEllipsizedText(passengerNum, passengerNumText, listItem.passengernum + "人")

        //用车模式
        rootView.findViewById<TextView>(R.id.usecarmode).setText(
            listItem.usecarmodeval
        )
        if ("0" == listItem.usecarmode) {
            rootView.findViewById<TextView>(R.id.usecarmode).setTextColor(Color.parseColor("#1890ff"))
        } else {
            rootView.findViewById<TextView>(R.id.usecarmode).setTextColor(Color.parseColor("#fe9100"))
        }
        //上车地点
        val startAddress = rootView.findViewById<TextView>(R.id.startstationname)
        val startAddressText = rootView.findViewById<TextView>(R.id.text_startstationname)
        // Station name and address are joined with "-".
        bindEllipsizedText(
            startAddress,
            startAddressText,
            listItem.startstationname + "-" + listItem.takeaddress
        )

        //下车地点
        val endAddress = rootView.findViewById<TextView>(R.id.endstationname)
        val endAddressText = rootView.findViewById<TextView>(R.id.text_endstationname)
        bindEllipsizedText(
            endAddress, endAddressText,
            listItem.endstationname + "-" + listItem.putaddress
        )

        //出行要求
        val travelremark = rootView.findViewById<TextView>(R.id.travelremark)
        val travelremarkText = rootView.findViewById<TextView>(R.id.text_travelremark)
        bindEllipsizedText(travelremark, travelremarkText, listItem.travelremark ?: "")

        //下单时间
        val createTime = rootView.findViewById<TextView>(R.id.createtime)
        val createTimeText = rootView.findViewById<TextView>(R.id.text_createtime)
        bindEllipsizedText(createTime, createTimeText, listItem.createtime ?: "")

        //承运状态
        rootView.findViewById<TextView>(R.id.carpoolstatusval).setText(
            listItem.carpoolstatusval
        )
        rootView.findViewById<TextView>(R.id.carpoolstatusval)
            .setTextColor(Color.parseColor("#eb2e0f"))
        // Tapping the popup content dismisses it.
        layout.setOnClickListener { view -> popup.dismiss() }
        popup.show()
    }

    /**
     * Sends the maintenance code and the bracketed code list. On success the selection is cleared
     * and a reload is requested; on failure a toast shows the message and the selection is left
     * intact.
     */
    fun submitDispatch() {
        showProgressDialog()
        val user = AppPreferences.getInstance().getMaintenantCode()
        DispatchApi().takeOrder(user, selectCodeList.toString(), object : ResultHandler<String>() {
            override fun handleSuccessMessage(result: String?) {
                dismissProgressDialog()
                selectCodeList.clear()
                selectOrgCodeList.clear()
                onDataLoad()
            }

            override fun handleFailMessage(msg: String?) {
                MyApplication.showToastOnMainThread(msg)
                dismissProgressDialog()
            }
        })
    }


    /**
     * Clicks routed here are ignored.
     */
    override fun onClick(v: View?) {

    }

    /**
     * Always returns true, which consumes the click so the map's default marker handling does not
     * run. A marker without an object is treated as "" and matches neither branch.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        var markerType = marker?.getObject()
        if (markerType == null) {
            markerType = ""
        }
        val ordercode = marker?.snippet
        if (markerType == TOPMAEKER) {

            // A missing title falls back to index 0.
            showOrderDetail(marker?.title?.toInt() ?: 0)
        } else if (markerType == BOTTOMMARKER) {
            // Toggles selection by swapping the tapped pin for a new one with the other icon, then
            // removing the tapped pin. The new pins are added without an anchor. If several orders
            // share the code, each match is toggled and gets its own pin.
            for (i in 0 until listData.size) {
                if (marker?.snippet!!.equals(listData[i].code)) {
                    if (selectCodeList.contains(listData[i].code)) {
                        val mPos = LocationMapUtils.parseLatLng(listData[i].takecoordinate)
                        aMap.addMarker(
                            MarkerOptions().position(mPos).icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.ic_select3)
                            ).title(i.toString()).snippet(listData[i].code)
                        ).apply {
                            setToTop()
                            setObject(BOTTOMMARKER)
                        }
                        selectCodeList.remove(listData[i].code)
                        selectOrgCodeList.remove(listData[i].carrierorgcode)
                    } else {
                        val mPos = LocationMapUtils.parseLatLng(listData[i].takecoordinate)
                        aMap.addMarker(
                            MarkerOptions().position(mPos).icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.ic_select2)
                            ).title(i.toString()).snippet(listData[i].code)
                        ).apply {
                            setToTop()
                            setObject(BOTTOMMARKER)
                        }
                        selectCodeList.add(listData[i].code)
                        selectOrgCodeList.add(listData[i].carrierorgcode)
                    }
                    //删除掉当前的marker
                    marker?.remove()
                }
            }
        }
        return true
    }

    /**
     * The MapView's lifecycle calls are forwarded only after initMap has created it.
     */
    override fun onResume() {
        super.onResume()
        if (this::mMapView.isInitialized) {
            mMapView.onResume()
        }
    }

    override fun onPause() {
        if (this::mMapView.isInitialized) {
            mMapView.onPause()
        }
        super.onPause()
    }

    /**
     * The map is destroyed together with the fragment's view.
     */
    override fun onDestroyView() {
        if (this::mMapView.isInitialized) {
            mMapView.onDestroy()
        }
        super.onDestroyView()
    }

    /**
     * A dialog button labelled "取消" with no onClick override, so tapping it does whatever
     * DialogButton does by default.
     */
    class CancelButton constructor(buttonPosition: ButtonPosition) :
        DialogButton(
            "取消", buttonPosition
        )

    /**
     * Replaces any previously set callback.
     */
    fun setCJPCListCallBack(callBack: ListCallBack) {
        mCJPCListCallBack = callBack
    }
}
