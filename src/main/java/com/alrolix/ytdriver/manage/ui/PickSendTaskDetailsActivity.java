/*
 * Shows one shuttle duty's pick-up or drop-off orders in a draggable bottom panel, split into an
 * unfinished tab and a finished tab, over a map with the driver's position, passenger markers,
 * vehicle markers and, on the unfinished tab, a planned driving route. initData2 sets up the map
 * and calls initView, which reads the intent extras and requests a location fix. On success or
 * error the location callback calls loadDutyDetails, which fills both order lists, refreshes the
 * adapters and tab counts, and then redraws the map after a short delay. selectIndex, stayHave and
 * currentLoaction are shared by the list callbacks, marker clicks and map drawing, so a selection
 * made in either place is mirrored in the other. Ending a task asks for a termination reason in a
 * dialog, submits it and then reloads the details.
 */
package com.alrolix.ytdriver.manage.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.alrolix.ytdriver.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.LocationHelper;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.DragLayoutBottom;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.manage.adapter.DialogEndTaskAdapter;
import com.alrolix.ytdriver.manage.adapter.DriverPickSendTaskDetailsAdapter;
import com.alrolix.ytdriver.manage.bean.ShuttleDutyBean;
import com.alrolix.ytdriver.manage.bean.ShuttleDutyOrderDetail;
import com.alrolix.ytdriver.manage.bean.ShuttleDutyPickDetailResult;
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleMarkerInfo;
import com.alrolix.ytdriver.ralvator.bean.TerminAtionBean;
import com.alrolix.ytdriver.ralvator.ui.SeeOneVehicleMapActivity;
import com.hmy.bubble.BubblePopup;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import app.service.DriverApi;
import api2.DispatchApi;
import app.map.LocationMapUtils;
import app.tts.UrlRouter;
import app.config.AppPreferences;

public class PickSendTaskDetailsActivity extends BaseTranslucentActivity implements AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, DragLayoutBottom.DragLayoutListener {

    /**
     * These two values serve as the tab flag kept in stayHave ("1" unfinished, "2" finished) and
     * also as the duty-state codes that addCurrentLocationMarker compares to pick a colour.
     */
    static final String KEY_MODULE_FUNCTION_NOT = "1";
    static final String KEY_MODULE_FUNCTION_YES = "2";
    @TAInject
    private TextView tv_received_type;
    @TAInject
    private View dlb_bottom;
    private View dragTopHeader;
    @TAInject
    private LinearLayout view_error;
    @TAInject
    private RecyclerViewWithEmpty rv_finishorder;
    @TAInject
    private RecyclerViewWithEmpty rv_unfinishorder;
    @TAInject
    private View vShowMap;
    @TAInject
    private View vHideMap;
    @TAInject
    private View vEmpty;
    @TAInject
    private View viewHome;
    @TAInject
    private TextView v_netError;
    @TAInject
    private View ll_havedata;

    @TAInject
    private TextView tv_such;
    @TAInject
    private TextView tv_such_type;
    @TAInject
    private TextView tv_received;
    private int rv_hegith;
    View view;

    RecyclerView tvInFoItem;
    DialogEndTaskAdapter dialogAdapter;
    TextView tvConfirm;
    ImageView ivAbandon;
    Dialog mDialog;
    Polyline polyline;
    private MapView mMapView;
    AMap aMap;

    /**
     * Colour resource id for the driver marker's highlighted prefix; addCurrentLocationMarker
     * overwrites it on every call according to the duty state.
     */
    private int defaultColor = 2131099938;
    /**
     * A value of "1" selects the pick-up wording for labels and counts, and any other value
     * selects the drop-off wording; it is also sent unchanged when a task is terminated.
     */
    private String dutytype;
    private DispatchApi mRalvatorServer;
    private DriverPickSendTaskDetailsAdapter finishorderAdapter;
    private DriverPickSendTaskDetailsAdapter unfinishorderAdapter;
    @TAInject
    private TextView tv_dlb_title;

    Marker locationMarker;

    private DragLayoutBottom dlb;

    private String address = "";
    /**
     * Both order lists are refilled in place with clear and addAll and never reassigned, because
     * the adapters receive these same list objects through setData and are then only notified of
     * changes.
     */
    private List<ShuttleDutyOrderDetail> unfinishorderlist = new ArrayList<>();
    private List<ShuttleDutyOrderDetail> finishorderlist = new ArrayList<>();
    /**
     * Positions of the passenger markers currently drawn, rebuilt by addPassengerMarkers; the
     * finished tab zooms the camera to fit these points.
     */
    List<LatLng> finishLatLng = new ArrayList<>();
    private String dutycodes;
    private String dutytypentext;

    /**
     * Position of the selected order in the list of the visible tab, or -1 when nothing is
     * selected; tapping the same row or marker again resets it to -1.
     */
    private int selectIndex = -1;
    /**
     * Set only by the first location fix with non-zero latitude and longitude and never updated
     * afterwards; while it is null, no route, driver marker or passenger marker is drawn.
     */
    private LatLng currentLoaction;
    //乘客Marker列表
    List<Marker> passengerMarkers = new ArrayList<>();
    //车辆Marker列表
    List<Marker> vehicleMarkers = new ArrayList<>();
    private String tenantcode;

    /**
     * Reused for every route result and cleared at the start of each callback, so it only ever
     * holds the points of the latest route.
     */
    private List<LatLng> routeLinePoints = new ArrayList<>();

    /**
     * Tab flag that decides which list and which adapter the map and selection code act on;
     * switchTab is the only place that changes it.
     */
    private String stayHave = KEY_MODULE_FUNCTION_NOT;

    /**
     * Returns null because getInfoWindow already supplies the complete window view.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Builds the driver marker by inflating a layout, filling its texts and turning the view into
     * the marker icon, so every text must be set before addMarker is called. The first three
     * characters of the subtitle get a colour picked from dutystate: "1" gives the first colour,
     * "2" the second, and any other value the third. The subtitle must be at least three
     * characters long, because the span always covers indices 0 to 3.
     */
    private Marker addCurrentLocationMarker(LatLng latlnhgPos, String plateNumber, String weilan_number, String dutystate) {
        View markerView = LayoutInflater.from(this).inflate(2131493214, null);
        TextView title = (TextView) markerView.findViewById(R.id.title);
        TextView subTitle = (TextView) markerView.findViewById(2131297336);
        ImageView ivImage = (ImageView) markerView.findViewById(2131296761);
        SpannableString spannableString = new SpannableString(weilan_number);
        if (KEY_MODULE_FUNCTION_NOT.equals(dutystate)) {
            defaultColor = 2131099938;
        } else if (KEY_MODULE_FUNCTION_YES.equals(dutystate)) {
            defaultColor = 2131099910;
        } else {
            defaultColor = 2131099803;
        }
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColorRes(this, defaultColor)), 0, 3, 0);
        title.setText(plateNumber);
        subTitle.setText(spannableString);
        ivImage.setBackgroundResource(2131231039);
        // fromView captures the inflated view as a bitmap; changing markerView after this line
        // would not change the marker.
        Marker marker = aMap.addMarker(new MarkerOptions().position(latlnhgPos).icon(BitmapDescriptorFactory.fromView(markerView)));
        return marker;
    }

    /**
     * Called by the map for any marker whose info window is shown; it inflates the window layout,
     * sets its background and shows the marker's title in it.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(2131493067, null);
        view.setBackground(ContextCompat.getDrawable(mContext, 2131231253));
        bindInfoWindow(marker, view);
        return view;
    }

    private void bindInfoWindow(Marker marker, View view) {//绑定信息窗口
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(marker.getTitle());
    }

    /**
     * Only passenger markers react; for every other marker the click is consumed (returning true)
     * and nothing changes. Every passenger marker is first reset to the unselected icon with its
     * window hidden, and then the clicked one is toggled using the index stored in its object. The
     * toggle and the list refresh only run while a driver marker exists, so on the finished tab,
     * where none is drawn, a click just clears the highlight. The adapter of the visible tab is
     * then refreshed so the list highlight matches the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!passengerMarkers.contains(marker)) {
            return true;
        }
        for (Marker item : passengerMarkers) {
            item.setIcon(BitmapDescriptorFactory.fromResource(2131231265));
            if (item.isInfoWindowShown()) {
                item.hideInfoWindow();
            }
        }
        if (locationMarker != null) {
            if (locationMarker.equals(marker)) {
                return true;
            } else {
                if (null != marker.getObject()) {
                    // The object is the Integer position that addPassengerMarkers stored with
                    // setObject, so it indexes the list of the current tab.
                    int index = (int) marker.getObject();
                    if (selectIndex != index) {
                        selectIndex = index;
                        marker.setIcon(BitmapDescriptorFactory.fromResource(2131231264));
                        marker.showInfoWindow();
                    } else {
                        // On deselection no icon needs changing, since the loop above has already
                        // set every passenger marker to the unselected icon.
                        selectIndex = -1;
                    }

                }
            }
            if (KEY_MODULE_FUNCTION_NOT.equals(stayHave)) {
                refreshUnfinishAdapter();
            } else if (KEY_MODULE_FUNCTION_YES.equals(stayHave)) {
                refreshFinishAdapter();
            }
        }

        return true;
    }

    /**
     * Records the first usable fix as currentLoaction and converts it to get its address, which
     * later becomes the driver marker's subtitle. A fix with latitude or longitude exactly 0 is
     * treated as no fix. Later fixes do not move currentLoaction.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location == null) {
            return;
        }
        if ((location.getLongitude() != 0) && (location.getLatitude() != 0) && (currentLoaction == null)) {
            currentLoaction = new LatLng(location.getLatitude(), location.getLongitude());
            AMapLocation aMapLocation = LocationMapUtils.toAMapLocation(location);
            address = aMapLocation.getAddress();//设置当前地址
        }
        // The built-in location indicator is hidden on every update because the driver is drawn as
        // the custom locationMarker instead.
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
    }


    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        if (mMapView != null) {
            mMapView.onPause();
        }
        // Location updates stop while the screen is paused, and onResume turns them back on with
        // this activity as listener.
        LocationMapUtils.disableMyLocation(aMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        if (mMapView != null) {
            mMapView.onResume();
        }
        if (isFinishing()) {
            loadDutyDetails();
        }
        LocationMapUtils.enableMyLocation(aMap, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the superclass call so the map releases its resources
        // while the activity is still intact.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * A false condition shows the error view in place of the drag panel, and a true condition
     * restores the panel.
     */
    @Override
    protected void showFailureIfNeeded(boolean condition) {
        super.showFailureIfNeeded(condition);
        if (!condition) {
            view_error.setVisibility(View.VISIBLE);
            dlb.setVisibility(View.GONE);
        } else {
            view_error.setVisibility(View.GONE);
            dlb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The content view must be set first so the views exist; MapView.onCreate has to run before
     * getMap, and every later map call uses the aMap obtained here. The camera goes to the stored
     * default position before initView starts the location request, so something is shown before
     * any fix arrives.
     */
    @Override
    public void initData2(Bundle bundle) {
        setContentView(2131493002);
        if (mMapView != null) {
            mMapView.onCreate(bundle);
            aMap = mMapView.getMap();
            aMap.getUiSettings().setLogoBottomMargin(-50);
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        dlb.setDragLayoutListener(this);
        moveToDefaultLocation();
        initView();
    }

    /**
     * A null duty code is sent as an empty string. On success each list is replaced when the
     * response has entries and emptied otherwise, the tab counts are rewritten, and the markers
     * are redrawn after a delay. On failure the message is shown as a toast and the camera returns
     * to the default position. A null result only closes the progress dialog.
     */
    private void loadDutyDetails() {
        if (dutycodes == null) {
            dutycodes = "";
        }
        showProgressDialog();
        mRalvatorServer.getShuttleDutyDetail(tenantcode, dutycodes, new ResultHandler<ShuttleDutyPickDetailResult>() {

            @Override
            protected void handleSuccessMessage(ShuttleDutyPickDetailResult result) {
                dismissProgressDialog();
                if (result != null) {
                    if (null != result.unfinishorderlist && result.unfinishorderlist.size() > 0) {
                        unfinishorderlist.clear();
                        unfinishorderlist.addAll(result.unfinishorderlist);
                        refreshUnfinishAdapter();
                        rv_unfinishorder.setVisibility(View.VISIBLE);
                        vEmpty.setVisibility(View.GONE);
                    } else {
                        // The empty view follows the unfinished list here, whichever tab is
                        // visible; switchTab sets it again whenever the tab changes.
                        vEmpty.setVisibility(View.VISIBLE);
                        unfinishorderlist.clear();
                        if (unfinishorderAdapter != null) {
                            unfinishorderAdapter.notifyDataSetChanged();
                        }
                    }
                    if (null != result.finishorderlist && result.finishorderlist.size() > 0) {
                        finishorderlist.clear();
                        finishorderlist.addAll(result.finishorderlist);
                        refreshFinishAdapter();
                    } else {
                        finishorderlist.clear();
                        if (finishorderAdapter != null) {
                            finishorderAdapter.notifyDataSetChanged();
                        }
                    }
                    // With dutytype "1", 3 unfinished and 2 finished orders, the tabs read
                    // "待接(3单)" and "已接(2单)"; other types use the drop-off wording.
                    if ("1".equals(dutytype)) {
                        tv_such.setText(new StringBuffer().append("待接(").append(unfinishorderlist.size()).append("单)"));
                        tv_received.setText(new StringBuffer().append("已接(").append(finishorderlist.size()).append("单)"));
                    } else {
                        dutytypentext = "送";
                        tv_such.setText(new StringBuffer().append("待送(").append(unfinishorderlist.size()).append("单)"));
                        tv_received.setText(new StringBuffer().append("已送(").append(finishorderlist.size()).append("单)"));
                    }
                    // currentLoaction is set by onMyLocationChange, which can arrive after this
                    // response, so the redraw waits 2000 ms without a fix and 100 ms with one. If
                    // there is still no fix after the wait, refreshMapMarkers only moves the
                    // camera to the default position.
                    int times = 2000;
                    if (currentLoaction != null) {
                        times = 100;
                    }
                    // Posting to a view runs the redraw on the main thread.
                    dlb_bottom.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshMapMarkers();
                        }
                    }, times);

                }
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
                moveToDefaultLocation();
            }


        });
    }

    /**
     * Without a fix the camera just moves to the default position. The unfinished tab draws the
     * driver marker, a route ending at the last order, and the passenger and vehicle markers. The
     * finished tab draws only passenger and vehicle markers and fits the camera to the passengers.
     */
    private void refreshMapMarkers() {
        if (currentLoaction == null) {
            moveToDefaultLocation();
            return;
        }
        if (KEY_MODULE_FUNCTION_NOT.equals(stayHave)) {
            // A selection that no longer fits the list stops the redraw, for example 2 orders with
            // selectIndex 2.
            if (unfinishorderlist == null || unfinishorderlist.size() < selectIndex + 1 || unfinishorderlist.size() == 0) {
                return;
            }
            // The driver marker is drawn only when the screen was opened with a ShuttleDutyBean
            // under "data"; its title is "vehicleno,driverphone" and its subtitle is the state
            // text, followed by the address when one is known.
            if (getIntent().hasExtra("data")) {
                ShuttleDutyBean shuttleDuty = (ShuttleDutyBean) (getIntent().getSerializableExtra("data"));
                StringBuffer title = new StringBuffer();
                StringBuffer subTitle = new StringBuffer();
                title.append(shuttleDuty.vehicleno).append(",").append(shuttleDuty.driverphone);
                subTitle.append(shuttleDuty.dutystatentext);
                // The address is skipped when it is empty or is the literal text "null".
                if (!"".equals(address) && !"null".equals(address)) {
                    subTitle.append(",").append(address);
                }
                // The previous driver marker is removed first so that only one is ever shown.
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                locationMarker = addCurrentLocationMarker(currentLoaction, title.toString(), subTitle.toString(), shuttleDuty.dutystate);
            }
            if (unfinishorderlist.size() > 0) {
                // The last unfinished order is the route's end point; if its coordinate cannot be
                // parsed, neither the route nor the passenger markers are drawn.
                ShuttleDutyOrderDetail shuttle = unfinishorderlist.get(unfinishorderlist.size() - 1);
                LatLng endLatlng = LocationMapUtils.parseLatLng(shuttle.shuttlecoordinate);
                if (endLatlng == null) {
                    return;
                }
                //绘制路线
                planDriveRoute(endLatlng);
                //绘制乘客点
                addPassengerMarkers(unfinishorderlist, selectIndex);
            }

        } else if (KEY_MODULE_FUNCTION_YES.equals(stayHave)) {
            // addPassengerMarkers refills finishLatLng, so it must run before zoomToBounds reads
            // it.
            if (finishorderlist != null && finishorderlist.size() > 0 && finishorderlist.size() >= selectIndex + 1) {
                //绘制乘客点
                addPassengerMarkers(finishorderlist, selectIndex);
                //自适应
                zoomToBounds(null, finishLatLng);
            }
        }
    }


    @Override
    public void bottomListener() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vHideMap.setVisibility(View.VISIBLE);
                vShowMap.setVisibility(View.GONE);
                dragTopHeader.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void topListener() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vHideMap.setVisibility(View.GONE);
                vShowMap.setVisibility(View.VISIBLE);
                dragTopHeader.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The first two ids switch to the unfinished (1) and finished (2) tab and redraw, because
     * switchTab clears every map overlay. The third opens the panel to the top. The fourth folds
     * it to the bottom and redraws. The fifth opens the system settings screen.
     */
    @Override
    public void setListenerAction(View view) {
        switch (view.getId()) {
            case 2131297970:
                switchTab(1);
                refreshMapMarkers();
                break;
            case 2131297868:
                switchTab(2);
                refreshMapMarkers();
                break;
            case 2131298104:
                dlb.openToTop();
                break;
            case 2131298126:
                dlb.foldToBottom();
                refreshMapMarkers();
                break;
            case 2131298181:
                openSettings();
                break;
        }
    }

    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }


    private void drawRoutePolyline(List<LatLng> latLngs) {
        if (polyline != null) {
            polyline.remove();
        }

        PolylineOptions polylineOptions = new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(2131231250))
                .addAll(latLngs)
                .useGradient(true)
                .width(54);
        polyline = aMap.addPolyline(polylineOptions);

        //绘制完成之后调用自适应
        List<LatLng> latLngList = new ArrayList<>();
        List<LatLng> allLangList = new ArrayList<>();
        for (int i = 0; i < unfinishorderlist.size(); i++) {
            allLangList.add(LocationMapUtils.parseLatLng(unfinishorderlist.get(i).shuttlecoordinate));
        }
        if (null != currentLoaction) {
            latLngList.add(currentLoaction);
        }
        zoomToBounds(latLngList, allLangList);
    }

    /**
     * 接送乘客Marker
     *
     * @param shuttleArrayList
     */
    private void addPassengerMarkers(List<ShuttleDutyOrderDetail> shuttleArrayList, int index) {
        finishLatLng.clear();
        if (passengerMarkers != null && passengerMarkers.size() > 0) {
            for (Marker p : passengerMarkers) {
                p.remove();
            }
            passengerMarkers.clear();
        }
        for (int i = 0; i < shuttleArrayList.size(); i++) {
            ShuttleDutyOrderDetail item = shuttleArrayList.get(i);
            StringBuffer title = new StringBuffer();
            title.append(StringUtils.maskFirstChar(item.contactername)).append(',').append(StringUtils.maskPhone(item.contacterphone)).append(',').append(item.passagernum).append("人,").append(item.shuttleaddress);
            LatLng latLng = LocationMapUtils.parseLatLng(item.shuttlecoordinate);
            Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).icon(getPassengerIcon(index == i)).title(title.toString()));
            // The stored position is what onMarkerClick and refreshPassengerMarkerIcons read back
            // to tie a marker to its list row.
            marker.setObject(i);
            if (index == i) {
                marker.showInfoWindow();
            }
            passengerMarkers.add(marker);
            finishLatLng.add(latLng);

        }
        //绘制车辆点
        addVehicleMarkers(shuttleArrayList);
    }

    /**
     * The first call creates the adapter with the shared list, the selection, the event callbacks
     * and the shuttle and navigation buttons hidden; later calls only pass the new selection and
     * notify a change.
     */
    private void refreshFinishAdapter() {
        if (finishorderAdapter == null) {
            finishorderAdapter = new DriverPickSendTaskDetailsAdapter(mContext);
            finishorderAdapter.setData(finishorderlist);
            finishorderAdapter.setSelect(selectIndex);
            finishorderAdapter.setPassengerAdapterEvent(mEvent);
            finishorderAdapter.showShuttle(false);
            finishorderAdapter.showNavigation(false);
            rv_finishorder.setAdapter(finishorderAdapter);
        } else {
            finishorderAdapter.setSelect(selectIndex);

            finishorderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置地图自适应
     *
     * @param latLngList
     */
    private void zoomToBounds(List<LatLng> latLngList, List<LatLng> allLangList) {
        aMap.setMaxZoomLevel(16);
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(
                buildBounds(latLngList, allLangList),
                150,//bounds 的西南地理坐标点与视图坐标系的左边界的最小距离。单位：像素
                150,
                150,
                dlb_bottom.getHeight() + CommonUtils.dipToPx(mContext, 10)//底部留出拖拽面板的高度。单位：像素
        );
        aMap.animateCamera(update);
        new Handler(Looper.myLooper()).postDelayed(() -> {
            setMaxZoomLevel();
        }, 500);
    }

    /**
     * 构建边界视图
     *
     * @param latLngList
     * @return
     */
    private LatLngBounds buildBounds(List<LatLng> latLngList, List<LatLng> allLangList) {
        List<LatLng> latLngs = new ArrayList<>();
        if (latLngList != null) {
            latLngs.addAll(latLngList);
        }
        if (allLangList != null) {
            latLngs.addAll(allLangList);
        }

        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        return builder.build();
    }

    /**
     * Moves the map's centre point to the middle of the visible strip between the title bar and a
     * 270 dp bottom area. For example, with a 1920 px screen, 270 dp at 3x density (810 px), a 150
     * px title and a 72 px status bar, y = (1920 - 810 - 150 - 72) / 2 = 444. It runs from
     * titleView.post so the title has been laid out and its height is not 0.
     */
    private void adjustMapCenter() {
        // 获取屏幕的宽度和高度
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // 设置地图中心的偏移量，以调整中心点位置
        int sh = getStatusBarHeight(this);
        int vh = this.titleView.getHeight();
        int yOffset = (screenHeight - CommonUtils.dipToPx(mContext, 270) - vh - sh) / 2;
        if (aMap != null) {
            aMap.setPointToCenter(screenWidth / 2, yOffset);
        }
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name; if the lookup returns id 0,
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 切换不同Tab
     *
     * @param type
     */
    private void switchTab(int type) {
        selectIndex = -1;
        if (type == 1) {
            stayHave = KEY_MODULE_FUNCTION_NOT;
            rv_finishorder.setVisibility(View.GONE);
            if (unfinishorderlist.size() > 0) {
                rv_unfinishorder.setVisibility(View.VISIBLE);
                vEmpty.setVisibility(View.GONE);
            } else {
                rv_unfinishorder.setVisibility(View.GONE);
                vEmpty.setVisibility(View.VISIBLE);
            }
            tv_such.setTextColor(ColorUtils.getColorRes(mContext, 2131099712));
            tv_received.setTextColor(ColorUtils.getColorRes(mContext, 2131099696));
            tv_such_type.setVisibility(View.VISIBLE);
            tv_received_type.setVisibility(View.GONE);
        } else {
            stayHave = KEY_MODULE_FUNCTION_YES;
            rv_unfinishorder.setVisibility(View.GONE);
            if (finishorderlist.size() > 0) {
                rv_finishorder.setVisibility(View.VISIBLE);
                vEmpty.setVisibility(View.GONE);
            } else {
                rv_finishorder.setVisibility(View.GONE);
                vEmpty.setVisibility(View.VISIBLE);
            }
            tv_such.setTextColor(ColorUtils.getColorRes(mContext, 2131099696));
            tv_received.setTextColor(ColorUtils.getColorRes(mContext, 2131099712));
            tv_such_type.setVisibility(View.GONE);
            tv_received_type.setVisibility(View.VISIBLE);
            tv_dlb_title.setText(null);
            tv_dlb_title.setCompoundDrawables(null, null, null, null);
            tv_dlb_title.setPadding(0, 0, 0, 0);
        }

        // This removes every overlay, including markers and the route line, so callers follow it
        // with refreshMapMarkers.
        aMap.clear();

    }

    /**
     * 绘制车辆Marker
     *
     * @param shuttleArrayList
     */
    private void addVehicleMarkers(List<ShuttleDutyOrderDetail> shuttleArrayList) {
        if (vehicleMarkers != null && vehicleMarkers.size() > 0) {
            for (Marker marker : vehicleMarkers) {
                marker.remove();
            }
            vehicleMarkers.clear();
        }
        if (shuttleArrayList.isEmpty()) {
            return;
        }
        for (int i = 0; i < shuttleArrayList.size(); i++) {
            ShuttleDutyOrderDetail item = shuttleArrayList.get(i);
            if (item.vehiclenolnglat == null) {
                continue;
            }
            if (StringUtils.isInvalid(item.vehiclenolnglat.longitude) || StringUtils.isInvalid(item.vehiclenolnglat.latitude)) {
                continue;
            }
            Marker marker = aMap.addMarker(new MarkerOptions().
                    position(LocationMapUtils.parseLatLngPair(item.vehiclenolnglat.latitude, item.vehiclenolnglat.longitude))
                    .rotateAngle(item.vehiclenolnglat.getDirection()).icon(getVehicleIcon(false)));
            marker.setObject(item.ordercode);
            vehicleMarkers.add(marker);
        }

    }

    /**
     * Same lazy setup as refreshFinishAdapter, but for the unfinished list and its RecyclerView.
     */
    private void refreshUnfinishAdapter() {
        if (unfinishorderAdapter == null) {
            unfinishorderAdapter = new DriverPickSendTaskDetailsAdapter(mContext);
            unfinishorderAdapter.setData(unfinishorderlist);
            unfinishorderAdapter.setSelect(selectIndex);
            unfinishorderAdapter.setPassengerAdapterEvent(mEvent);
            unfinishorderAdapter.showShuttle(false);
            unfinishorderAdapter.showNavigation(false);
            rv_unfinishorder.setAdapter(unfinishorderAdapter);
        } else {
            unfinishorderAdapter.setSelect(selectIndex);
            unfinishorderAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 查询终止任务原因
     */
    private void loadTerminationReasons(final String orderCode) {
        showProgressDialog();
        new DriverApi().getTerminationReasons(new ResultHandler<List<TerminAtionBean>>() {

            @Override
            protected void handleSuccessMessage(List<TerminAtionBean> terminAtionBeans) {
                dismissProgressDialog();
                if (null != terminAtionBeans) {
                    showEndTaskDialog(terminAtionBeans, orderCode);
                }
            }


            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * The dialog window fills the screen, sits at the bottom and has no decor padding. The reason
     * list allows one choice at most. Confirm submits only when a reason is chosen, and the dialog
     * stays open until the submit result arrives. The dialog is kept in mDialog so submitEndTask
     * can close it.
     */
    private void showEndTaskDialog(List<TerminAtionBean> terminAtionBeans, final String orderCode) {
        mDialog = new Dialog(mContext, 2131820836);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        View view = LayoutInflater.from(mContext).inflate(2131493089, null, false);
        tvInFoItem = view.findViewById(2131297539);
        ivAbandon = view.findViewById(2131296696);
        tvConfirm = view.findViewById(2131297504);
        dialogAdapter = new DialogEndTaskAdapter(terminAtionBeans);
        tvInFoItem.setLayoutManager(new LinearLayoutManager(mContext));
        tvInFoItem.setAdapter(dialogAdapter);
        dialogAdapter.setMaxCount(1);
        ivAbandon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TerminAtionBean> choiceBeans = dialogAdapter.getChoiceBeans();
                if (null != choiceBeans && choiceBeans.size() > 0) {
                    TerminAtionBean terminAtionBean = choiceBeans.get(0);
                    submitEndTask(orderCode, terminAtionBean);
                }
            }
        });
        mDialog.setContentView(view);
        mDialog.show();
    }

    /***
     * 提交终止任务
     *
     * @param terminAtionBean
     */
    private void submitEndTask(String orderCode, TerminAtionBean terminAtionBean) {
        showProgressDialog();
        StringBuffer buffer = new StringBuffer();
        buffer.append("[\"").append(orderCode).append("\"]");
        new DriverApi().terminateTakePut(dutytype, buffer.toString(), terminAtionBean.terminationreasoncode, terminAtionBean.terminationreason, new ResultHandler<String>() {

            @Override
            protected void handleSuccessMessage(String message) {
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
                loadDutyDetails();
            }


            @Override
            protected void handleFailMessage(String message) {
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * 重建乘客Marker，选中项使用选中图标并显示信息窗口
     */
    private void refreshPassengerMarkerIcons(int index) {
        if (passengerMarkers != null) {
            for (int i = 0; i < passengerMarkers.size(); i++) {
                Marker marker = passengerMarkers.get(i);
                int markerIndex = (Integer) marker.getObject();
                String title = marker.getTitle();
                LatLng position = marker.getPosition();
                if (index == markerIndex) {
                    passengerMarkers.get(markerIndex).destroy();
                    passengerMarkers.remove(markerIndex);
                    Marker newMarker = aMap.addMarker(new MarkerOptions().position(position)
                            .icon(BitmapDescriptorFactory.fromResource(2131231264)).title(title));
                    newMarker.showInfoWindow();
                    newMarker.setObject(markerIndex);
                    passengerMarkers.add(markerIndex, newMarker);
                } else {
                    passengerMarkers.get(i).destroy();
                    passengerMarkers.remove(i);
                    Marker newMarker = aMap.addMarker(new MarkerOptions().position(position)
                            .icon(BitmapDescriptorFactory.fromResource(2131231265)).title(title));
                    newMarker.setObject(i);
                    passengerMarkers.add(i, newMarker);
                }
            }
        }
    }

    /**
     * 重置车辆Marker图标，并高亮选中订单对应的车辆
     */
    private void highlightVehicleMarker(int index) {
        if (unfinishorderlist.size() < index) {
            return;
        }
        if (vehicleMarkers.isEmpty()) {
            return;
        }
        for (int i = 0; i < vehicleMarkers.size(); i++) {
            vehicleMarkers.get(i).setIcon(getVehicleIcon(false));
        }
        if (selectIndex == -1) {
            return;
        }
        selectIndex = index;
        ShuttleDutyOrderDetail item = unfinishorderlist.get(index);
        for (int i = 0; i < vehicleMarkers.size(); i++) {
            if (((String) vehicleMarkers.get(i).getObject()).equals(item.ordercode)) {
                vehicleMarkers.get(i).remove();
                vehicleMarkers.remove(i);
                ShuttleVehicleMarkerInfo vehicleInfo = item.vehiclenolnglat;
                Marker marker = aMap.addMarker(new MarkerOptions()
                        .position(LocationMapUtils.parseLatLngPair(vehicleInfo.latitude, vehicleInfo.longitude))
                        .rotateAngle(vehicleInfo.getDirection()).icon(getVehicleIcon(true)));
                marker.setObject(item.ordercode);
                marker.setTitle(item.contactername);
                vehicleMarkers.add(i, marker);
            }
        }
    }

    /**
     * One callback set shared by both adapters; the tab-specific work uses stayHave to choose the
     * list.
     */
    DriverPickSendTaskDetailsAdapter.AdapterEvent mEvent = new DriverPickSendTaskDetailsAdapter.AdapterEvent() {
        @Override
        public void plateNumber(ShuttleDutyOrderDetail shuttleDutyOrderDetail) {//查看车辆位置
            showVehicleLocation(shuttleDutyOrderDetail);
        }

        @Override
        public void callUp(String phone) {
            callPhone(phone);
        }

        // Shows the remark as white text in a bubble popup above the tapped view, with a shadow
        // and a rounded bubble.
        @Override
        public void showRemark(String remark, View bubbleTextView) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            TextView textView = (TextView) inflater.inflate(2131493350, null);//内容控件,显示文本
            textView.setTextColor(ColorUtils.parseColor("#ffffff"));
            textView.setText(remark);
            new BubblePopup.Builder(mContext).setContentView(textView).setShadow(Color.parseColor("#80000000"),20).setBubble(true, 5, Color.BLACK, Color.WHITE, Color.WHITE).setArrow(30, 20, 0.9f).setGravity(Gravity.TOP).build().show(bubbleTextView, -30);
        }

        @Override
        public void navigate(ShuttleDutyOrderDetail s) {
            // An empty item is ignored; otherwise the order's address and coordinate are handed to
            // UrlRouter for navigation.
            if (s != null)
                UrlRouter.navigateTo(mContext, s.shuttleaddress, s.shuttlecoordinate);
        }

        // Opens the photo previewer over the remark images at index 0, with the preview list and
        // the selected list filled from the same images and the choice limit equal to their count.
        // An order without images does nothing.
        @Override
        public void preViewClick(ShuttleDutyOrderDetail shuttleDutyOrderDetail, int position) {
            List<String> list=shuttleDutyOrderDetail.remarkimglist;
            if (list==null||list.size()==0){
                return;
            }
            ArrayList<String> imgs = new ArrayList<>(shuttleDutyOrderDetail.remarkimglist);
            ArrayList<String> urls = new ArrayList<>(shuttleDutyOrderDetail.remarkimglist);
            Intent intent = new BGAPhotoPickerPreviewActivity.IntentBuilder(PickSendTaskDetailsActivity.this).
                    previewPhotos(imgs)
                    .selectedPhotos(urls)
                    .maxChooseCount(imgs.size()).currentPosition(0).build();
            startActivity(intent);
        }

        // Tapping the selected row clears the selection, and tapping another row selects it; for
        // example, with selectIndex 2, select(2) gives -1 and select(0) gives 0. The passenger
        // markers and the adapter of the visible tab follow, and the unfinished tab also updates
        // the vehicle highlight.
        @Override
        public void select(int position) {
            if (selectIndex == position) {
                selectIndex = -1;
            } else {
                selectIndex = position;
            }
            refreshPassengerMarkerIcons(selectIndex);
            if (KEY_MODULE_FUNCTION_NOT.equals(stayHave)) {
                refreshUnfinishAdapter();
                highlightVehicleMarker(selectIndex);
            } else if (KEY_MODULE_FUNCTION_YES.equals(stayHave)) {
                refreshFinishAdapter();
            }
        }

        @Override
        public void endTaskClick(ShuttleDutyOrderDetail finishShuttleDutyOrderDetail, int position) {
            // Without an order code there is nothing to terminate, so a toast is shown and no
            // request is sent.
            if (StringUtils.isNullOrEmpty(finishShuttleDutyOrderDetail.ordercode)) {
                MyApplication.showToastOnMainThread("终止任务失败");
                return;
            }
            loadTerminationReasons(finishShuttleDutyOrderDetail.ordercode);
        }

        @Override
        public void itemBtnClick(ShuttleDutyOrderDetail item, String btnName, int position) {

        }

        @Override
        public void finishShuttle(ShuttleDutyOrderDetail item, int position, String finishType) {

        }
    };
    /**
     * Both outcomes load the details, so the lists appear even without a fix. On success,
     * my-location tracking is also turned on, and its first usable update sets currentLoaction
     * through onMyLocationChange rather than from aMapLocation here.
     */
    private LocationHelper.LocationCallback locationCallback = new LocationHelper.LocationCallback() {
        @Override
        public void onLocated(AMapLocation aMapLocation) {
            LocationMapUtils.enableMyLocation(aMap, PickSendTaskDetailsActivity.this);
            loadDutyDetails();
        }

        @Override
        public void onError(String message) {
            loadDutyDetails();
        }
    };

    /**
     * Returns the selected or unselected vehicle icon; getPassengerIcon below does the same for
     * passengers.
     */
    private BitmapDescriptor getVehicleIcon(boolean isSelect) {
        BitmapDescriptor ico;
        if (isSelect) {
            ico = BitmapDescriptorFactory.fromResource(2131231255);
        } else {
            ico = BitmapDescriptorFactory.fromResource(2131231254);
        }
        return ico;
    }

    private BitmapDescriptor getPassengerIcon(boolean isSelect) {
        BitmapDescriptor ico;
        if (isSelect) {
            ico = BitmapDescriptorFactory.fromResource(2131231264);
        } else {
            ico = BitmapDescriptorFactory.fromResource(2131231265);
        }
        return ico;
    }

    /**
     * Only an empty-string location is refused with a toast; any other value, null included, opens
     * the single-vehicle map with the location, plate number and driver phone as extras.
     */
    private void showVehicleLocation(ShuttleDutyOrderDetail shuttleDutyOrderDetail) {
        if ("".equals(shuttleDutyOrderDetail.vehiclenolocation)) {
            MyApplication.showToastOnMainThread("暂无车辆位置信息！");
            return;
        }

        Intent intent = new Intent(this, SeeOneVehicleMapActivity.class);
        intent.putExtra("vehiclelocation", shuttleDutyOrderDetail.vehiclenolocation);
        intent.putExtra("vehicleno", shuttleDutyOrderDetail.vehicleno);
        intent.putExtra("driverphone", shuttleDutyOrderDetail.driverphone);
        startIntentWithAnim(intent);
    }


    /**
     * Restores the zoom limit after zoomToBounds lowered it to 16 for its animation.
     */
    private void setMaxZoomLevel() {
        aMap.setMaxZoomLevel(19);
    }

    /**
     * Requests a driving route from currentLoaction to latLng, with waypoints taken from the
     * unfinished orders, and draws the first returned path. Any exception while building the
     * query, such as an order coordinate that cannot be parsed, is caught and printed, and then no
     * route is requested.
     */
    private void planDriveRoute(LatLng latLng) {
        try {
            if (null == currentLoaction) {
                return;
            }
            if (null == latLng) {
                return;
            }
            // 起点和终点
            LatLonPoint startPoint = new LatLonPoint(currentLoaction.latitude, currentLoaction.longitude);
            LatLonPoint endPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);

            // 途径点列表
            ArrayList<LatLonPoint> waypoints = new ArrayList<>();
            // Each order coordinate is added and then followed by itself, except the last, which
            // is followed by the end point; for 2 orders the list is o1, o1, o2, end.
            for (int i = 0; i < unfinishorderlist.size(); i++) {
                LatLng llgPoint = LocationMapUtils.parseLatLng(unfinishorderlist.get(i).shuttlecoordinate);
                LatLonPoint waypoint = new LatLonPoint(llgPoint.latitude, llgPoint.longitude);
                waypoints.add(waypoint);
                //最后一个订单之后追加终点
                if (i == unfinishorderlist.size() - 1) {
                    waypoints.add(endPoint);
                } else {
                    waypoints.add(waypoint);
                }
            }
            // 避让区域
            List<LatLonPoint> avoidpolygons = null;
            // 避让道路
            String avoidroad = "";

            // No avoided areas or roads are given to the route query.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 10, waypoints, avoidpolygons, avoidroad);
            RouteSearch routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

                    // Points are collected from every step's polyline, in order, into one
                    // continuous line before drawing.
                    routeLinePoints.clear();
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                            if (driveRouteResult.getPaths().size() > 0) {
                                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                                if (drivePath == null) {
                                    return;
                                }

                                for (DriveStep step : drivePath.getSteps()) {
                                    for (LatLonPoint latLonPoint : step.getPolyline()) {
                                        LatLng point = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                                        routeLinePoints.add(point);
                                    }
                                }
                                drawRoutePolyline(routeLinePoints);

                                // The title shows the path's total duration, formatted by
                                // LocationMapUtils, with an icon on its left and padding;
                                // switchTab removes these on the finished tab.
                                long duration = drivePath.getDuration();
                                String text = "\t全程预计接驳时间" + LocationMapUtils.formatDuration(duration);
                                tv_dlb_title.setText(text);
                                //在TextView左侧添加Drawable
                                tv_dlb_title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, 2131231098), null, null, null);
                                //设置间隔效果
                                tv_dlb_title.setPadding(CommonUtils.dipToPx(mContext, 20), CommonUtils.dipToPx(mContext, 10), CommonUtils.dipToPx(mContext, 5), CommonUtils.dipToPx(mContext, 0));

                            } else if (driveRouteResult.getPaths() == null) {
                                MyApplication.showToastOnMainThread("导航线路信息检索失败");
                            }

                        } else {
                            MyApplication.showToastOnMainThread("导航线路信息检索失败");
                        }
                    } else {
                        MyApplication.showToastOnMainThread("导航线路信息检索失败");
                    }
                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }
            });
            //开始计算路线
            routeSearch.calculateDriveRouteAsyn(query);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the camera without animation to bounds built from the single stored default point,
     * then caps the zoom at 16 so a single-point bounds does not zoom all the way in. A point that
     * cannot be parsed leaves the camera unchanged, and any exception is printed and logged.
     */
    private void moveToDefaultLocation() {
        try {
            if (aMap != null) {
                LatLng latLng = LocationMapUtils.parseSortedLatLng(LocationMapUtils.getLatLngString());
                if (latLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(
                            LatLngBounds.builder().include(latLng).build(), 0, 0, 0, 0));
                    aMap.setMaxZoomLevel(16);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logLongMessage("BaseHandler", e.getMessage());
        }
    }


    /**
     * Reads the duty type and duty codes from the intent and the tenant code from preferences,
     * sets zero counts and the title, and creates the API client only once. The map gets its
     * marker and info window handlers, and its centre is adjusted after layout. The single
     * location request at the end is what triggers the first loadDutyDetails, through
     * locationCallback.
     */
    private void initView() {
        dutytype = getIntent().getStringExtra("dutytype");
        dutycodes = getIntent().getStringExtra("dutycodes");
        String maintenantCode = AppPreferences.getInstance().getMaintenantCode();
        tenantcode = maintenantCode;
        if ("1".equals(dutytype)) {
            dutytypentext = "接客";
            tv_such.setText("待接(0单)");
            tv_received.setText("已接(0单)");
        } else {
            dutytypentext = "送客";
            tv_such.setText("待送(0单)");
            tv_received.setText("已送(0单)");
        }
        setTitleWithButtons(StringUtils.nullToEmpty(dutytypentext + "任务详情"), 2131230826, 0);

        if (mRalvatorServer == null) {
            mRalvatorServer = new DispatchApi();
        }


        if (null != aMap) {
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);
            titleView.post(() -> adjustMapCenter());
            // Usually null here because no fix has arrived yet; when a location is already known,
            // the camera animates to it at zoom 16.
            if (currentLoaction != null) {
                CameraPosition mCameraPosition = CameraPosition.fromLatLngZoom(currentLoaction, 16);
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(mCameraPosition);
                aMap.animateCamera(mCameraUpdate);
            }
        }
        new LocationHelper(mContext, locationCallback).requestLocation();
    }
}
