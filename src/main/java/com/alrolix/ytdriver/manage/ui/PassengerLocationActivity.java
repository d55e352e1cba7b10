/*
 * Shows a driver the orders waiting at one stop on an AMap navigation map, with a drag-up list
 * panel, and runs the order actions from that list. Startup runs initView and then initNavi.
 * onInitNaviSuccess asks for a location and then calls loadData, which onResume and every
 * successful action also call. loadData fetches a TakeServiceOrderBean and keeps its pick-up and
 * drop-off parts. refreshList then picks one list using STATE_LABEL_TAG and showOrderType, and
 * rebuilds the markers, the planned route and the adapter from it. listData positions, passenger
 * marker indices and selectIndex stay aligned, so list taps and marker taps select the same order.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseNavigationActivity;
import com.alrolix.ytdriver.app.util.ActivityLauncher;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.LocationHelper;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.DragLayoutBottom;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.view.badgeview.Badge;
import com.alrolix.ytdriver.app.view.badgeview.QBadgeView;
import com.alrolix.ytdriver.app.view.popmenu.DropPopMenu;
import com.alrolix.ytdriver.app.view.popmenu.MenuItem;
import com.alrolix.ytdriver.common.bean.OperationButton;
import com.alrolix.ytdriver.manage.adapter.PassengerAdapter;
import com.alrolix.ytdriver.manage.bean.DriverTaskDto;
import com.alrolix.ytdriver.manage.bean.Gateway;
import com.alrolix.ytdriver.manage.bean.TakeServiceOrderBean;
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleMarkerInfo;
import com.ralledor.paylib.bean.AppPayBack;
import com.ralledor.paylib.util.AppPayBuilder;
import com.ta.annotation.TAInject;

import app.dialog2.PassengerPhoneDialog;
import app.dialog2.TaskButtonDialog;
import app.map.LocationMapUtils;
import app.tts.UrlRouter;
import popup.DialogButton;
import popup.PopupDialog;
import app.service.DriverApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DragLayoutListener so the panel's top and bottom states can swap the open/close
 * buttons. It uses mAMapNaviView, mAMapNavi, titleView, btn_right and mContext without declaring
 * them, so they come from BaseNavigationActivity. initNavi registers this activity as the map's
 * marker-click, info-window and navi listener.
 */
public class PassengerLocationActivity extends BaseNavigationActivity implements DragLayoutBottom.DragLayoutListener{
    @TAInject
    private TextView dlb_tab_all, dlb_tab_passenger, dlb_tab_package, tv_dlb_title;
    @TAInject
    private View dlb_bottom, vHideMap, vShowMap;
    /**
     * Drag container whose fold and open calls come from the vHideMap and vShowMap taps. Its
     * callbacks arrive in topListener and bottomListener.
     */
    private DragLayoutBottom dlb;
    private View dragTopHeader;
    @TAInject
    private TextView tab_all, tab_passenger, tab_package;
    @TAInject
    public TextView tv_such_type, tv_received_type,tv_sent,tv_waiting;
    /**
     * Underline views recoloured by selectTab and resetTabColors. Each one on the map has a dlb_
     * twin inside the panel.
     */
    private View indicatorAll, indicatorPassenger, indicatorPackage;
    private View dlb_indicatorAll, dlb_indicatorPassenger, dlb_indicatorPackage;
    private LinearLayout ll_menu, dlb_ll_menu;
    /**
     * Chooses which side is shown. "1" reads waitingDataOrder (the 接 side) and "2" reads
     * sentDataOrder (the 送 side). The same value is sent as taketype by finishOrder and is turned
     * into the assignshuttle argument.
     */
    private String STATE_LABEL_TAG = "1";
    /**
     * Value of the "type" extra. initView turns "passenger" into tab 1 and "expressdelivery" into
     * tab 2; any other value leaves no tab highlighted.
     */
    String defaultType;
    /**
     * Strings copied from the launching intent and passed on to server calls and child screens.
     * taketype is later overwritten by finishOrder.
     */
    private String tenantcode, orgcode, schedulecode, departdate, stationcode, taketype, finishtype, stationname, checkincode, dutycode,waittakenum,waitputnum;
    public @TAInject RecyclerViewWithEmpty rv_passengerlist;
    private PassengerAdapter passengerAdapter;
    private PassengerPhoneDialog passengerDialog;
    /**
     * The rows currently listed. refreshList clears and refills this same instance, and
     * updateAdapter passes this instance to the adapter. Position i here matches the index stored
     * on passenger marker i.
     */
    private List<TakeServiceOrderBean.TakeserviceorderlistBean> listData = new ArrayList<>();

    @TAInject
    View v_empty;
    /**
     * Each vehicle marker's object is expected to be an order code String. refreshVehicleMarkers
     * compares it with the selected row's order code.
     */
    List<Marker> vehicleMarkers = new ArrayList<>();
    /**
     * One marker per listData row, built in row order by refreshMarkers. Unfinished rows get a
     * numbered marker that stores the row index, and finished rows get a plain marker.
     */
    List<Marker> passengerMarkers = new ArrayList<>();

    /**
     * Route strategy passed to every calculateDriveRoute call. It stays 0 if strategyConvert
     * throws.
     */
    private int strategy;
    /**
     * Only the value "1" enables the driver actions; see isOperationEnabled.
     */
    private String operation;
    /**
     * Only the value "0" allows route planning; see isRoutePlanAllowed.
     */
    private String driverplanpickuproute;
    /**
     * Set by planRoute when there are no unfinished stops. onCalculateRouteSuccess then clears the
     * time title and draws the line with width 0.
     */
    private boolean isHidePath = false;
    AMap aMap;
    private DriverApi driverServer = new DriverApi();
    /**
     * The single route line on the map. Each successful calculation removes the old one before
     * adding the new one.
     */
    private Polyline polyline;
    private TakeServiceOrderBean mTakeServiceOrder;
    /**
     * Last non-zero fix from onMyLocationChange, or the stored location string parsed in
     * planRoute. While it is null, loadData waits 2000 ms instead of 100 ms before drawing, and
     * the camera fits leave it out.
     */
    private LatLng currentLoaction;
    /**
     * Index of the chosen type tab (0 to 2). It is not the same value as selectIndex, which is the
     * selected list row.
     */
    private int selectedIndex = 0;
    /**
     * Filter used by refreshList: "0" all orders, "1" the passenger sub-list, "2" the package
     * sub-list.
     */
    private String showOrderType = "0";
    private TakeServiceOrderBean.TakeserviceOrder waitingDataOrder;
    private TakeServiceOrderBean.PutserviceOrder sentDataOrder;
    private TaskButtonDialog moreDialog;
    /**
     * Position of the selected row and marker, or -1 for none. Taps toggle it, and updateTabCounts
     * resets it on every reload.
     */
    private int selectIndex;
    /**
     * 右上角角标
     */
    private Badge mRightBage;
    /**
     * True while the list panel is open. updateMenuVisibility receives it as "1"/"0" so that only
     * the matching copy of the type menu is shown.
     */
    boolean showOrderList = false;

    /**
     * Needs a bean with at least one passenger, otherwise nothing happens. The dialog is created
     * once and reused. setOrder runs after show, so a dialog that is already open is refilled with
     * the new order.
     */
    private void showPassengerDialog(TakeServiceOrderBean.TakeserviceorderlistBean bean) {
        if (bean == null) return;
        if(bean.getPassengerList() == null)return;
        if(bean.getPassengerList().size() < 1)return;
        if (passengerDialog == null) passengerDialog = new PassengerPhoneDialog(this);
        if(passengerDialog != null && !passengerDialog.isShowing()){
            passengerDialog.show();
        }
        passengerDialog.setOrder(bean);
    }

    /**
     * The layout is set first because initView and initNavi both work on its views. initNavi comes
     * last because it positions the map using the title bar's height.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.v5_ui_activity_location_driver);
        initView();
        initNavi(savedInstanceState);
    }

    /**
     * Reads every launch extra once. The counts default to "0" when absent. For example,
     * waittakenum "3" shows "待接(3)" until the first loadData replaces it with a count from the
     * server.
     */
    private void initView() {
        tenantcode = getIntent().getStringExtra("tenantcode");
        orgcode = getIntent().getStringExtra("orgcode");
        schedulecode = getIntent().getStringExtra("schedulecode");
        departdate = getIntent().getStringExtra("departdate");
        stationcode = getIntent().getStringExtra("stationcode");
        taketype = getIntent().getStringExtra("taketype");
        finishtype = getIntent().getStringExtra("finish");
        stationname = getIntent().getStringExtra("stationname");
        dutycode = getIntent().getStringExtra("dutycode");
        defaultType = getIntent().getStringExtra("type");
        if (getIntent().hasExtra("checkincode"))
            checkincode = getIntent().getStringExtra("checkincode");
        // Preselects the type tab from the launch type. With no match showOrderType stays "0", so
        // all orders are shown.
        if ("passenger".equals(defaultType)){
            selectTab(1);
        }else if("expressdelivery".equals(defaultType)){
            selectTab(2);
        }
        if(getIntent().hasExtra("waittakenum")){
            waittakenum = getIntent().getStringExtra("waittakenum");
        }else{
            waittakenum = "0";
        }
        if(getIntent().hasExtra("waitputnum")){
            waitputnum = getIntent().getStringExtra("waitputnum");
        }else{
            waitputnum = "0";
        }
        // The right icon opens the drop menu through onRightClick; loadData hides it when the
        // server sends no buttons.
        setTitleWithButtons(StringUtils.nullToEmpty(stationname), R.drawable.v5_icon_back, R.drawable.v5_ic_right);
        tv_waiting.setText("待接(" + waittakenum + ")");
        tv_sent.setText("待送(" + waitputnum + ")");
        dlb.setDragLayoutListener(this);
    }

    public void refreshList() {
        // A tap before both order lists have arrived only records its tab or state; the load
        // handler draws the list once both are set.
        if (waitingDataOrder == null || sentDataOrder == null)
            return;
        // Clears the route-time title. If a route is drawn again, onCalculateRouteSuccess refills
        // it.
        tv_dlb_title.setText(null);
        tv_dlb_title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_dlb_title.setPadding(0, 0, 0, 0);
        // The take side is chosen only by "1". Any other value, "2" included, takes the else
        // branch and reads sentDataOrder.
        boolean isTake = "1".equals(STATE_LABEL_TAG);
        // The active side label uses text colour 1 and the other label uses colour 3. The matching
        // type caption is shown.
        tv_waiting.setTextColor(ColorUtils.getColorRes(mContext, isTake ? R.color.v5_base_text_color_1 : R.color.v5_base_text_color_3));
        tv_sent.setTextColor(ColorUtils.getColorRes(mContext, isTake ? R.color.v5_base_text_color_3 : R.color.v5_base_text_color_1));
        tv_such_type.setVisibility(isTake ? View.VISIBLE : View.GONE);
        tv_received_type.setVisibility(!isTake ? View.VISIBLE : View.GONE);
        List<TakeServiceOrderBean.TakeserviceorderlistBean> dataList = new ArrayList<>();
        if(isTake){
            updateMenuVisibility(showOrderList ? "1" : "0");
            // The type filter only applies when both the passenger and the package sub-lists are
            // non-empty. For example, 3 passenger orders and 0 packages show all 3 even if the
            // package tab is selected.
            boolean isShowType = false;
            if(waitingDataOrder.getPassengertakeserviceorderlist() != null
                    && waitingDataOrder.getPassengertakeserviceorderlist().size() != 0
                    && waitingDataOrder.getPacktakeserviceorderlist() != null
                    && waitingDataOrder.getPacktakeserviceorderlist().size() != 0) {
                isShowType = true;
            }else{
                isShowType = false;
            }
            if(!isShowType){
                dataList.addAll(waitingDataOrder.getTakeserviceorderlist());
            } else if ("0".equals(showOrderType)) {
                dataList.addAll(waitingDataOrder.getTakeserviceorderlist());
            } else if ("1".equals(showOrderType)) {
                dataList.addAll(waitingDataOrder.getPassengertakeserviceorderlist());
            } else if ("2".equals(showOrderType)) {
                dataList.addAll(waitingDataOrder.getPacktakeserviceorderlist());
            }
            // The "all" list is read with .size() directly, so the response must carry it. The
            // sub-lists go through sizeOf, so a missing one counts as 0. For example, 5 orders
            // give "全部(5单)".
            tab_all.setText("全部(" + waitingDataOrder.getTakeserviceorderlist().size() + "单)");
            dlb_tab_all.setText("全部(" + waitingDataOrder.getTakeserviceorderlist().size() + "单)");
            tab_package.setText("小件(" + sizeOf(waitingDataOrder.getPacktakeserviceorderlist()) + "单)");
            dlb_tab_package.setText("小件(" + sizeOf(waitingDataOrder.getPacktakeserviceorderlist()) + "单)");
            tab_passenger.setText("乘客(" + sizeOf(waitingDataOrder.getPassengertakeserviceorderlist()) + "单)");
            dlb_tab_passenger.setText("乘客(" + sizeOf(waitingDataOrder.getPassengertakeserviceorderlist()) + "单)");
        }else{
            updateMenuVisibility(showOrderList ? "1" : "0");
            boolean isShowType = false;
            if(sentDataOrder.getPassengerputserviceorderlist() != null
                    && sentDataOrder.getPassengerputserviceorderlist().size() != 0
                    && sentDataOrder.getPackputserviceorderlist() != null
                    && sentDataOrder.getPackputserviceorderlist().size() != 0) {
                isShowType = true;
            }else{
                isShowType = false;
            }
            if(!isShowType){
                dataList.addAll(sentDataOrder.getPutserviceorderlist());
            } else if ("0".equals(showOrderType)) {
                dataList.addAll(sentDataOrder.getPutserviceorderlist());
            } else if ("1".equals(showOrderType)) {
                dataList.addAll(sentDataOrder.getPassengerputserviceorderlist());
            } else if ("2".equals(showOrderType)) {
                dataList.addAll(sentDataOrder.getPackputserviceorderlist());
            }
            tab_all.setText("全部(" + sentDataOrder.getPutserviceorderlist().size() + "单)");
            dlb_tab_all.setText("全部(" + sentDataOrder.getPutserviceorderlist().size() + "单)");
            tab_package.setText("小件(" + sizeOf(sentDataOrder.getPackputserviceorderlist()) + "单)");
            dlb_tab_package.setText("小件(" + sizeOf(sentDataOrder.getPackputserviceorderlist()) + "单)");
            tab_passenger.setText("乘客(" + sizeOf(sentDataOrder.getPassengerputserviceorderlist()) + "单)");
            dlb_tab_passenger.setText("乘客(" + sizeOf(sentDataOrder.getPassengerputserviceorderlist()) + "单)");
        }
        // Refilled in place because the adapter and the marker indices both refer to this list.
        listData.clear();
        listData.addAll(dataList);
        // Markers are rebuilt before the adapter. refreshMarkers also starts route planning for
        // the unfinished rows.
        refreshMarkers(listData);
        updateAdapter();
    }

    /**
     * Treats a null list as empty so the tab counts can show 0.
     */
    private static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Flag "0" shows the type menu over the map and "1" shows the copy in the open panel; the
     * other copy is hidden. Both copies are hidden unless both sub-lists of the current side are
     * non-empty. A STATE_LABEL_TAG other than "1" or "2" changes nothing.
     */
    private void updateMenuVisibility(String showOrderListFlag) {
        if (waitingDataOrder == null || sentDataOrder == null)
            return;
        if ("1".equals(STATE_LABEL_TAG)) {//接单逻辑
            if(waitingDataOrder.getPassengertakeserviceorderlist() != null
                    && waitingDataOrder.getPassengertakeserviceorderlist().size() != 0
                    && waitingDataOrder.getPacktakeserviceorderlist() != null
                    && waitingDataOrder.getPacktakeserviceorderlist().size() != 0){
                if ("0".equals(showOrderListFlag))
                    ll_menu.setVisibility(View.VISIBLE);
                else
                    ll_menu.setVisibility(View.GONE);

                if ("1".equals(showOrderListFlag))
                    dlb_ll_menu.setVisibility(View.VISIBLE);
                else
                    dlb_ll_menu.setVisibility(View.GONE);
            }else{
                ll_menu.setVisibility(View.GONE);
                dlb_ll_menu.setVisibility(View.GONE);
            }
        } else if ("2".equals(STATE_LABEL_TAG)) {//送单逻辑
            if(sentDataOrder.getPassengerputserviceorderlist() != null
                    && sentDataOrder.getPassengerputserviceorderlist().size() != 0
                    && sentDataOrder.getPackputserviceorderlist() != null
                    && sentDataOrder.getPackputserviceorderlist().size() != 0){
                if ("0".equals(showOrderListFlag))
                    ll_menu.setVisibility(View.VISIBLE);
                else
                    ll_menu.setVisibility(View.GONE);

                if ("1".equals(showOrderListFlag))
                    dlb_ll_menu.setVisibility(View.VISIBLE);
                else
                    dlb_ll_menu.setVisibility(View.GONE);
            }else{
                ll_menu.setVisibility(View.GONE);
                dlb_ll_menu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Panel folded down: the button that opens the list and the drag header become visible. The
     * work is posted with runOnUiThread so the view changes run on the main thread whichever
     * thread calls back.
     */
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

    /**
     * Panel opened to the top: the button that closes the list replaces the open button, and the
     * drag header is hidden.
     */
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
     * Sets up the map view and the navigation engine. mAMapNaviView.onCreate receives the saved
     * state that onSaveInstanceState stores. Voice is turned off with setUseInnerVoice(false,
     * false) and stopSpeak. If any step throws, the rest of the setup, including the camera setup,
     * is skipped and only a stack trace is printed.
     */
    private void initNavi(Bundle savedInstanceState) {
        try {
            mAMapNaviView = findViewById(R.id.navi_view);
            mAMapNaviView.onCreate(savedInstanceState);
            aMap = mAMapNaviView.getMap();
            LocationMapUtils.applyCustomStyle(this, aMap);

            UiSettings settings = aMap.getUiSettings();
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);
            settings.setTiltGesturesEnabled(false);

            // Registers this activity for route and parallel-road callbacks, so onInitNaviSuccess
            // and onCalculateRouteSuccess arrive here.
            mAMapNavi = AMapNavi.getInstance(this);
            mAMapNavi.addAMapNaviListener(this);
            mAMapNavi.addParallelRoadListener(this);

            mAMapNaviView.setAMapNaviViewListener(this);
            mAMapNavi.setUseInnerVoice(false, false);
            mAMapNaviView.setNaviMode(0);
            mAMapNavi.setMultipleRouteNaviMode(false);
            mAMapNavi.stopSpeak();//静音
            mAMapNavi.getNaviSetting().setScreenAlwaysBright(false);
            AMapNaviViewOptions viewOptions = mAMapNaviView.getViewOptions();

            viewOptions.isRealCrossDisplayShow();
            viewOptions.setScreenAlwaysBright(false);
            //设置界面底部的工具栏
            viewOptions.setLayoutVisible(false);
            viewOptions.setModeCrossDisplayShow(false);
            viewOptions.setRealCrossDisplayShow(false);
            viewOptions.setCameraBubbleShow(false);
            viewOptions.setAutoDisplayOverview(true);

            // A blank 40x40 bitmap is used for the navi view's start, way, end and corner points,
            // so only the activity's own markers are seen.
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_4444);
            Bitmap carIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_black);
            viewOptions.setCarBitmap(carIcon);
            viewOptions.setStartPointBitmap(bitmap);
            viewOptions.setWayPointBitmap(bitmap);
            viewOptions.setEndPointBitmap(bitmap);
            viewOptions.setFourCornersBitmap(bitmap);
            viewOptions.setTrafficLine(false);
            viewOptions.setAfterRouteAutoGray(true);
            viewOptions.setSecondActionVisible(false);//驶出路口放大图下面的文字提醒
            mAMapNaviView.setViewOptions(viewOptions);

            // The map centre is moved first, so the camera move that follows already uses the
            // raised centre.
            setMapCenterPoint();
            moveCameraToCurrent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置地图中心点
    private void setMapCenterPoint() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int sysWidth = dm.widthPixels;//屏幕宽高
        int sysHeight = dm.heightPixels;
        int statusBarHeight = getStatusBarHeight(this);
        int bottomHeight = DisplayUtils.dipToPx(mContext, 270);
        int mapCenterX = sysWidth / 2;
        int buttomBarHeight = titleView.getHeight();
        int mapCenterY = (sysHeight - bottomHeight - buttomBarHeight - statusBarHeight) / 2;
        if (aMap != null) {
            aMap.setPointToCenter(mapCenterX, mapCenterY);
        }
    }

    /**
     * Reads the platform dimen "status_bar_height" by name and returns it in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Fetches the orders for this schedule and stop, passing the stored location string. Callers
     * are onResume, onInitNaviSuccess through requestLocation, the route title tap, and every
     * successful action. A failure only shows a toast and recentres the camera, so the lists
     * already shown stay in place.
     */
    private void loadData() {
        if (driverServer == null)
            return;

        showProgressDialog();
        driverServer.getTakeServiceOrder(tenantcode, orgcode, schedulecode, departdate, LocationMapUtils.getLatLngString(), "3", finishtype, stationcode, new ResultHandler<TakeServiceOrderBean>() {
            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
                moveCameraToCurrent();
            }

            @Override
            protected void handleSuccessMessage(TakeServiceOrderBean returnValue) {
                dismissProgressDialog();
                if (returnValue != null) {
                    // The whole response is kept for the drop menu and the badge. The take and put
                    // parts replace the stored ones only when present, so a response that lacks
                    // one keeps the earlier copy.
                    mTakeServiceOrder = returnValue;
                    if(mTakeServiceOrder.getButtonlist() == null || mTakeServiceOrder.getButtonlist().size() == 0){
                        btn_right.setVisibility(View.INVISIBLE);
                    }
                    operation = returnValue.getOperation();
                    driverplanpickuproute = returnValue.getDriverPlanPickUpRoute();
                    updateRightBadge(returnValue.getButtonlisttotalshownum());
                    if (returnValue.getTakeserviceorder() != null)
                        waitingDataOrder = returnValue.getTakeserviceorder();
                    if (returnValue.getPutserviceorder() != null)
                        sentDataOrder = returnValue.getPutserviceorder();
                }
                // waitingDataOrder and sentDataOrder are only assigned from a successful response.
                // This call reads them, and refreshList and updateMenuVisibility return early
                // without them, so nothing is refreshed until both are set.
                if (waitingDataOrder == null || sentDataOrder == null)
                    return;
                // Counts are set right away, but the list and markers wait 2000 ms when no fix has
                // arrived yet and 100 ms otherwise. The longer wait lets onMyLocationChange set
                // currentLoaction first, which refreshMarkers, planRoute and fitAllMarkers all
                // read.
                updateTabCounts();
                int delay;
                if (currentLoaction == null) {
                    delay = 2000;
                } else {
                    delay = 100;
                }

                dlb_bottom.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshList();
                    }
                },delay);

                // Runs right away, so the menu is updated before the delayed refreshList runs.
                updateMenuVisibility(showOrderList ? "1" :  "0");
            }
        });
    }

    /**
     * Replaces the launch counts with the server's counts. When there is nothing to pick up and
     * something to drop off, the view switches to the put side, for example 0 and 2 orders give
     * STATE_LABEL_TAG "2". It never switches back to "1" here. The selection is cleared because
     * row positions may have changed.
     */
    private void updateTabCounts() {
        tv_waiting.setText("接(" + waitingDataOrder.getTakeserviceorderlist().size() + "单)");
        tv_sent.setText("送(" + sentDataOrder.getPutserviceorderlist().size() + "单)");
        if(waitingDataOrder.getTakeserviceorderlist().size() == 0 && sentDataOrder.getPutserviceorderlist().size() > 0){
            STATE_LABEL_TAG = "2";
        }
        selectIndex = -1;
    }

    /**
     * Does nothing while the server sends no buttons. The badge view is created once, bound to
     * btn_right, and then only has its number changed.
     */
    private void updateRightBadge(String shownum) {
        if(mTakeServiceOrder.getButtonlist() == null)
            return;

        if(mTakeServiceOrder.getButtonlist().size() == 0)
            return;

        // An empty or "0" count clears any badge. Otherwise shownum must be an integer string,
        // because Integer.parseInt throws on anything else.
        if(StringUtils.isNullOrEmpty(shownum) || "0".equals(shownum)) {
            if (mRightBage != null)
                mRightBage.setBadgeNumber(0);
            return;
        }
        //设置右侧按钮padding，留出角标位置
        btn_right.setPadding(DisplayUtils.dipToPx(this, 50), 0, DisplayUtils.dipToPx(this, 10), 0);
        if (mRightBage == null) {
            mRightBage = new QBadgeView(mContext)
                    .bindTarget(btn_right)
                    .setBadgePadding(1, true)
                    .setGravityOffset(95, 45, false)
                    .setExactMode(true)
            ;
        }
        mRightBage.setBadgeNumber(Integer.parseInt(shownum));
    }

    /**
     * Click dispatch for the injected views. Each tab and its dlb_ twin share one case. Every tab
     * or side change goes through refreshList, which only draws once both order parts are loaded.
     */
    @Override
    public void setListenerAction(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dlb_tab_all:
            case R.id.tab_all:
                //全部
                selectTab(0);
                refreshList();
                break;
            case R.id.dlb_tab_passenger:
            case R.id.tab_passenger:
                //乘客
                selectTab(1);
                refreshList();
                break;
            case R.id.dlb_tab_package:
            case R.id.tab_package:
                //小件
                selectTab(2);
                refreshList();
                break;
            case R.id.tv_waiting:
                //接
                STATE_LABEL_TAG = "1";
                refreshList();
                break;
            case R.id.tv_sent:
                //送
                STATE_LABEL_TAG = "2";
                refreshList();
                break;
            // Opens the panel and shows the panel's copy of the type menu.
            case R.id.vHideMap:
                //显示订单列表
                dlb.openToTop();
                showOrderList = true;
                updateMenuVisibility("1");
                break;
            // Folds the panel and shows the map's copy of the type menu.
            case R.id.vShowMap:
                //隐藏订单列表
                dlb.foldToBottom();
                showOrderList = false;
                updateMenuVisibility("0");
                break;
            // A tap on the route-time title plans the route again through a full reload. When
            // planning is not allowed, the camera is fitted to the stops instead and a toast is
            // shown. Without the operation flag only a toast is shown.
            case R.id.tv_dlb_title:
                //重新巡线
                if(!isRoutePlanAllowed()){
                    fitAllMarkers();
                    MyApplication.showToastOnMainThread("不允许规划路线");
                    return;
                }
                if(!isOperationEnabled()){
                    MyApplication.showToastOnMainThread(getString(R.string.driver_no_operation));
                    return;
                }
                loadData();
                break;
        }
    }

    /**
     * Only the exact string "1" enables the actions; null or any other value disables them.
     */
    private boolean isOperationEnabled() {
        if ("1".equals(operation))
            return true;
        else
            return false;
    }

    /**
     * Only the exact string "0" allows route planning; null or any other value blocks it.
     */
    private boolean isRoutePlanAllowed() {
        if ("0".equals(driverplanpickuproute))
            return true;
        else
            return false;
    }

    /**
     * 选择tab
     */
    private void selectTab(int selectedIndex) {
        resetTabColors();
        switch (selectedIndex) {
            case 0:
                showOrderType = "0";
                tab_all.setTextColor(getResources().getColor(R.color.v5_color_red));
                indicatorAll.setBackgroundColor(getResources().getColor(R.color.v5_color_red));
                dlb_tab_all.setTextColor(getResources().getColor(R.color.v5_color_red));
                dlb_indicatorAll.setBackgroundColor(getResources().getColor(R.color.v5_color_red));
                break;
            case 1:
                showOrderType = "1";
                tab_passenger.setTextColor(getResources().getColor(R.color.v5_color_red));
                indicatorPassenger.setBackgroundColor(getResources().getColor(R.color.v5_color_red));
                dlb_tab_passenger.setTextColor(getResources().getColor(R.color.v5_color_red));
                dlb_indicatorPassenger.setBackgroundColor(getResources().getColor(R.color.v5_color_red));
                break;
            case 2:
                showOrderType = "2";
                tab_package.setTextColor(getResources().getColor(R.color.v5_color_red));
                indicatorPackage.setBackgroundColor(getResources().getColor(R.color.v5_color_red));
                dlb_tab_package.setTextColor(getResources().getColor(R.color.v5_color_red));
                dlb_indicatorPackage.setBackgroundColor(getResources().getColor(R.color.v5_color_red));
                break;
        }
        this.selectedIndex = selectedIndex;
    }

    /**
     * The title bar's right button opens the drop menu anchored at that button.
     */
    @Override
    protected void onRightClick(TextView tvRight) {
        showDropMenu(tvRight);
    }

    /**
     * Any action delivered here by the base class starts a full reload.
     */
    @Override
    protected void onActionReceived(Intent intent) {
        loadData();
    }

    /**
     * Builds one menu entry per server button, in server order, carrying the code, name and
     * message count. The caller makes sure mTakeServiceOrder is not null.
     */
    private List<MenuItem> buildMenuItems() {
        List<TakeServiceOrderBean.ButtonList> buttonlist = mTakeServiceOrder.getButtonlist();
        List<MenuItem> menuList = new ArrayList<>();
        if(buttonlist != null){
            for (TakeServiceOrderBean.ButtonList buttonList : buttonlist) {
                String code = buttonList.getCode();
                String name = buttonList.getName();
                String msgnum = buttonList.getMessagenum();
                menuList.add(new MenuItem(code, name, msgnum));
            }
        }
        return menuList;
    }

    /**
     * Only passenger markers that store an index react. Finished markers and vehicle markers have
     * no index and are ignored. Tapping the selected marker again clears the selection. Every
     * branch returns true, which reports the click as handled to the map. Unlike a list tap, this
     * does not recolour the vehicle markers.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!passengerMarkers.contains(marker)) return true;
        if (marker.getObject() == null) return true;
        int index = (int)marker.getObject();
        if (selectIndex == index) {
            selectIndex = -1;
        } else {
            selectIndex = index;
        }
        highlightPassengerMarker(selectIndex);
        updateAdapter();
        return true;
    }

    /**
     * Only the codes "huandan" and "scan" are handled; any other code does nothing. The two
     * screens get different extras: the first gets departdate as "origindepartdate", the second
     * gets the stop and check-in codes.
     */
    private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem mMenuItem) {
        String code = mMenuItem.code;
        switch (code) {
            case "huandan":
                Intent intent = new Intent(mContext, DriverExchangeOrderActivity.class);
                intent.putExtra("origindepartdate", departdate);
                intent.putExtra("tenantcode", tenantcode);
                intent.putExtra("schedulecode", schedulecode);
                ActivityLauncher.launch(mContext, intent);
                break;
            case "scan":
                Intent scanIntent = new Intent(this, PackageScanOrderActivity.class);
                scanIntent.putExtra("tenantcode", tenantcode);
                scanIntent.putExtra("schedulecode", schedulecode);
                scanIntent.putExtra("departdate", departdate);
                scanIntent.putExtra("stationcode", stationcode);
                scanIntent.putExtra("checkincode", checkincode);
                startActivity(scanIntent);
                break;
        }
    }

    /**
     * Called once the navigation engine is ready. The route strategy is worked out here, before
     * any location-driven load can start planning routes.
     */
    @Override
    public void onInitNaviSuccess() {
        strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestLocation();
    }

    /**
     * loadData runs whether or not a fix is obtained. Only a success also turns on the map's
     * my-location layer.
     */
    private void requestLocation() {
        LocationHelper helper = new LocationHelper(mContext, new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                LocationMapUtils.enableMyLocation(aMap, PassengerLocationActivity.this);
                loadData();
            }

            @Override
            public void onError(String errorMessage) {
                loadData();
            }
        });
        helper.requestLocation();
    }

    /**
     * Marks one passenger marker as selected, or none when index is -1 or out of range. A valid
     * index also animates the camera to that point with 300 dp of bottom padding, so it stays
     * above the panel.
     */
    private void highlightPassengerMarker(int index) {
        if (passengerMarkers == null || passengerMarkers.size() == 0) {
            return;
        }
        Marker selectMarker = null;
        if (index >= 0 && index < passengerMarkers.size()) {

            this.selectIndex = index;
            //获取选中点的marker
            selectMarker = passengerMarkers.get(index);
            //调整地图视图大小
            LatLngBounds.Builder builder = LatLngBounds.builder();
            builder.include(selectMarker.getPosition());
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), DisplayUtils.dipToPx(mContext, 10), DisplayUtils.dipToPx(mContext, 10), DisplayUtils.dipToPx(mContext, 10), DisplayUtils.dipToPx(mContext, 300)), 1000, null);
        }

        boolean contains = false;
        // Markers titled "true" or with no title are skipped. Finished markers take their title
        // from the finish value, which refreshMarkers only sees as something other than "false".
        // Every other unselected marker is redrawn with the normal background.
        for (Marker passengerMarker : passengerMarkers) {
            if(StringUtils.isEqual(passengerMarker.getTitle() , "true") || StringUtils.isNullOrEmpty(passengerMarker.getTitle()))
                continue;
            if (passengerMarker.equals(selectMarker)) {
                contains = true;
                continue;
            }

            View view = LayoutInflater.from(this).inflate(R.layout.v5_layout_marker, null);
            view.findViewById(R.id.v3_cv_background).setBackgroundResource(R.drawable.v5_passenger_marker_normal);
            TextView number = view.findViewById(R.id.v3_tv_number);
            number.setText(passengerMarker.getTitle());

            TextView name = view.findViewById(R.id.v3_tv_name);
            name.setText(passengerMarker.getSnippet());

            // 将 View 转换为 BitmapDescriptor 并设置给 marker
            passengerMarker.setIcon(BitmapDescriptorFactory.fromView(view));
        }

        // The selected marker is removed and replaced at the same list position by a highlighted
        // copy with the same title, snippet and index. The swap keeps passengerMarkers aligned
        // with listData.
        if (contains && selectMarker != null) {
            passengerMarkers.get(selectIndex).remove();
            passengerMarkers.remove(selectIndex);
            Marker finalSelectMarker = selectMarker;
            passengerMarkers.add(selectIndex, createHighlightedMarker(finalSelectMarker.getPosition(), finalSelectMarker.getSnippet(), finalSelectMarker.getTitle(),selectIndex));
        }

        // Scrolls the list to the matching row when the index is also valid for listData.
        if(selectIndex >= 0 && selectIndex < listData.size()){
            rv_passengerlist.smoothScrollToPosition(selectIndex);
        }

        // Every vehicle goes back to the normal icon. A list tap calls refreshVehicleMarkers right
        // after this to highlight the matching vehicle.
        for(Marker vehicleMarker : vehicleMarkers){
            vehicleMarker.setIcon(getVehicleIcon(false));
        }
    }

    /**
     * Highlights the vehicle whose marker object equals the selected row's order code. The match
     * is removed and rebuilt at the same list index, with its position and rotation taken from the
     * row's vehicle data. Every other vehicle gets the normal icon. A negative index or no vehicle
     * markers leaves everything as it is.
     */
    private void refreshVehicleMarkers(int index) {
        if (index < 0) return;
        this.selectIndex = index;
        if (listData.size() < selectIndex) return;
        if (vehicleMarkers.isEmpty())
            return;
        TakeServiceOrderBean.TakeserviceorderlistBean itemData = listData.get(selectIndex);
        List<Marker> tempMarkers  = vehicleMarkers;
        int i;
        for (i = 0; i < tempMarkers.size(); i ++){
            Marker vehicleMarker = tempMarkers.get(i);
            if(((String)vehicleMarker.getObject()).equals(itemData.getOrdercode())){
                vehicleMarkers.get(i).remove();
                vehicleMarkers.remove(i);
                ShuttleVehicleMarkerInfo shuttlevehiclelnglat = itemData.getShuttlevehiclelnglat();
                Marker createVehicleMarker = aMap.addMarker(new MarkerOptions().position(LocationMapUtils.parseLatLngPair(shuttlevehiclelnglat.latitude, shuttlevehiclelnglat.longitude)).rotateAngle(shuttlevehiclelnglat.getDirection()).icon(getVehicleIcon(true)));
                createVehicleMarker.setObject(itemData.getOrdercode());
                createVehicleMarker.setTitle(itemData.getContactername());
                vehicleMarkers.add(i,createVehicleMarker);
            }else{
                vehicleMarker.setIcon(getVehicleIcon(false));
            }
        }
    }

    /**
     * Picks the highlighted or the normal vehicle drawable.
     */
    private BitmapDescriptor getVehicleIcon(boolean HighLight) {
        if(HighLight)
            return  BitmapDescriptorFactory.fromResource(R.drawable.v5_vehicle_highlight);
        else
            return BitmapDescriptorFactory.fromResource(R.drawable.v5_vehicle_normal);
    }

    /**
     * 选中的创建一个marker
     */
    private Marker createHighlightedMarker(LatLng position, String price, String title, int index) {
        Marker mIdeMarker = aMap.addMarker(new MarkerOptions().position(position));
        View view = LayoutInflater.from(this).inflate(R.layout.v5_layout_marker, null);
        view.findViewById(R.id.v3_cv_background).setBackgroundResource(R.drawable.v5_passenger_marker_highlight);

        TextView number = view.findViewById(R.id.v3_tv_number);
        number.setText(title);

        TextView name = view.findViewById(R.id.v3_tv_name);
        name.setText(price);

        // 将 View 转换为 BitmapDescriptor 并设置给 marker
        mIdeMarker.setIcon(BitmapDescriptorFactory.fromView(view));
        mIdeMarker.setTitle(title);
        mIdeMarker.setSnippet(price);
        mIdeMarker.setObject(index);
        return mIdeMarker;
    }

    /**
     * 创建一个普通的marker
     */
    private Marker createPassengerMarker(LatLng position, String price, String title, int index) {
        Marker mIdeMarker = aMap.addMarker(new MarkerOptions().position(position));
        View view = LayoutInflater.from(this).inflate(R.layout.v5_layout_marker, null);
        view.findViewById(R.id.v3_cv_background).setBackgroundResource(R.drawable.v5_passenger_marker_normal);

        TextView number = view.findViewById(R.id.v3_tv_number);
        number.setText(title);

        TextView name = view.findViewById(R.id.v3_tv_name);
        name.setText(price);

        // 将 View 转换为 BitmapDescriptor 并设置给 marker
        mIdeMarker.setIcon(BitmapDescriptorFactory.fromView(view));
        mIdeMarker.setTitle(title);
        mIdeMarker.setSnippet(price);
        mIdeMarker.setObject(index);
        return mIdeMarker;
    }

    /**
     * Plain icon with no index object, so taps on it are ignored. Its title is the row's finish
     * value, which highlightPassengerMarker uses to skip it.
     */
    private Marker createFinishedMarker(LatLng position, String title) {
        Marker mIdeMarker = aMap.addMarker(new MarkerOptions().position(position));
        View view = new ImageView(mContext);
        view.setBackgroundResource(R.drawable.v5_icon_marker_2);
        mIdeMarker.setIcon(BitmapDescriptorFactory.fromView(view));
        mIdeMarker.setTitle(title);
        return mIdeMarker;
    }

    /**
     * Draws the route the engine just calculated. The route points are copied into map LatLngs for
     * a textured polyline. With stops, the title shows "全程预计接驳时间" plus the formatted total time
     * and the line is 48 wide. With no stops, the title is cleared and the width stays 0, so the
     * line does not show. The camera is then fitted and navigation started.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        AMapNaviPath calculateRouteSuccessResult = mAMapNavi.getNaviPath();
        long allTime = calculateRouteSuccessResult.getAllTime();
        List<NaviLatLng> naviLatLngs = calculateRouteSuccessResult.getCoordList();
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng naviLatLng : naviLatLngs) {
            points.add(new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
        }

        int padding = 0;
        if (isHidePath) {
            tv_dlb_title.setText(null);
            tv_dlb_title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_dlb_title.setPadding(0, 0, 0, 0);
        } else {
            String time = LocationMapUtils.formatDuration(allTime);
            tv_dlb_title.setText("\t全程预计接驳时间" + time);
            tv_dlb_title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.v4_icon_time), null, null, null);
            tv_dlb_title.setPadding(DisplayUtils.dipToPx(mContext, 20), DisplayUtils.dipToPx(mContext, 10), DisplayUtils.dipToPx(mContext, 5), DisplayUtils.dipToPx(mContext, 0));
            padding = 48;
        }
        // Only one route line is kept, so the previous one is removed before the new one is added.
        if (polyline != null) {
            polyline.remove();
        }
        polyline = aMap.addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.v_direction)).addAll(points).useGradient(true).width(padding));

        fitAllMarkers();
        mAMapNavi.startNavi(1);
    }

    /**
     * A failed calculation changes nothing, so the previous polyline stays and the title stays as
     * refreshList left it.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    /**
     * Reports the navi view's back click as handled and does nothing else with it.
     */
    @Override
    public boolean onNaviBackClick() {
        return true;
    }

    /**
     * 重置tab颜色为初始状态
     */
    private void resetTabColors() {
        tab_all.setTextColor(getResources().getColor(R.color.v5_line_color_6));
        indicatorAll.setBackgroundColor(getResources().getColor(R.color.v5_line_color_5));
        dlb_tab_all.setTextColor(getResources().getColor(R.color.v5_line_color_6));
        dlb_indicatorAll.setBackgroundColor(getResources().getColor(R.color.v5_line_color_5));

        tab_passenger.setTextColor(getResources().getColor(R.color.v5_line_color_6));
        indicatorPassenger.setBackgroundColor(getResources().getColor(R.color.v5_line_color_5));
        dlb_tab_passenger.setTextColor(getResources().getColor(R.color.v5_line_color_6));
        dlb_indicatorPassenger.setBackgroundColor(getResources().getColor(R.color.v5_line_color_5));

        tab_package.setTextColor(getResources().getColor(R.color.v5_line_color_6));
        indicatorPackage.setBackgroundColor(getResources().getColor(R.color.v5_line_color_5));
        dlb_tab_package.setTextColor(getResources().getColor(R.color.v5_line_color_6));
        dlb_indicatorPackage.setBackgroundColor(getResources().getColor(R.color.v5_line_color_5));
    }

    /**
     * 定位当前位置
     * 默认放大
     */
    private void moveCameraToCurrent() {
        try {
            if (aMap != null) {
                LatLng currentPosition = LocationMapUtils.parseSortedLatLng(LocationMapUtils.getLatLngString());
                if (currentPosition != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(LatLngBounds.builder().include(currentPosition).build(), 0, 0, 0, 0));
                    aMap.setMaxZoomLevel(16);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logLongMessage("BaseHandler", e.getMessage());
        }
    }

    /**
     * 将所有标记和当前位置都包含在视图中
     */
    private void fitAllMarkers() {
        List<LatLng> loctions = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            loctions.add(LocationMapUtils.parseSortedLatLng(listData.get(i).getCoordinate()));
        }
        if (currentLoaction != null)
            loctions.add(currentLoaction);
        aMap.setMaxZoomLevel(16);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(buildBounds(loctions), DisplayUtils.dipToPx(mContext, 10), DisplayUtils.dipToPx(mContext, 10), DisplayUtils.dipToPx(mContext, 10), DisplayUtils.dipToPx(mContext, 10)), 1000, null);
    }

    /**
     * Adds the current fix again; including a point twice does not change the bounds.
     */
    private LatLngBounds buildBounds(List<LatLng> loctions) {
        List<LatLng> allPoints = new ArrayList<>();
        if (loctions != null)
            allPoints.addAll(loctions);
        if (currentLoaction != null)
            allPoints.add(currentLoaction);
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : allPoints)
            builder.include(point);
        return builder.build();
    }

    /**
     * 同时刷新 标记
     */
    private synchronized void refreshMarkers(List<TakeServiceOrderBean.TakeserviceorderlistBean> dataList) {
        if(passengerMarkers != null && passengerMarkers.size() > 0) {
            for (Marker marker : passengerMarkers) {
                marker.remove();
            }
            passengerMarkers.clear();
        }

        if(vehicleMarkers != null && vehicleMarkers.size() > 0) {
            for (Marker marker: vehicleMarkers){
                marker.remove();
            }
            vehicleMarkers.clear();
        }

        List<LatLng> allPoints = new ArrayList<>();
        if (currentLoaction != null) allPoints.add(currentLoaction);
        List<TakeServiceOrderBean.TakeserviceorderlistBean> sortedIndexList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            TakeServiceOrderBean.TakeserviceorderlistBean bean = dataList.get(i);
            LatLng latLng = LocationMapUtils.parseSortedLatLng(dataList.get(i).getCoordinate());
            // A row without a parsable coordinate stops the rebuild there. Rows after it get no
            // marker and planRoute is not called for this pass.
            if (latLng == null) return;//部分坐标是空的
            if(StringUtils.isEqual(bean.getFinish(), "false")){
                passengerMarkers.add(createPassengerMarker(latLng, bean.getPriority(), bean.getAddress(),i));
                sortedIndexList.add(bean);
            }else{
                passengerMarkers.add(createFinishedMarker(latLng, bean.getFinish()));
            }
        }
        planRoute(sortedIndexList);
    }

    /**
     * 更新列表适配器
     */
    private void updateAdapter() {
        boolean isTake = "1".equals(STATE_LABEL_TAG);
        if(passengerAdapter == null) {
            passengerAdapter = new PassengerAdapter(this, passengerAdapterEvent);
            passengerAdapter.setData(listData);
            passengerAdapter.showShuttle(true);
            passengerAdapter.setDutyTypeText(isTake ? "接" : "送");
            passengerAdapter.showMoney(isTake ? true : false);
            rv_passengerlist.setEmptyView(v_empty);
            rv_passengerlist.setAdapter(passengerAdapter);
        }else{
            passengerAdapter.setData(listData);
            passengerAdapter.setDutyTypeText(isTake ? "接" : "送");
            passengerAdapter.showMoney(isTake ? true : false);
            passengerAdapter.setSelect(selectIndex);
            passengerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callbacks from the list rows. Every action except select, showRemark and package finishing
     * first checks the operation flag.
     */
    PassengerAdapter.PassengerAdapterEvent passengerAdapterEvent = new PassengerAdapter.PassengerAdapterEvent() {
        @Override
        public void select(int selectId) {
            if(selectIndex == selectId){
                selectIndex = -1;
            }else {
                selectIndex = selectId;
            }
            highlightPassengerMarker(selectIndex);
            refreshVehicleMarkers(selectIndex);
            updateAdapter();
        }

        @Override
        public void finishShuttle(TakeServiceOrderBean.TakeserviceorderlistBean bean, int dutyId,String dutyType) {
            //小件
            if("1".equals(bean.getIspackorder())){
                if(dutyType.equals("接")) {
                    Intent intent = new Intent(PassengerLocationActivity.this, PackageConfirmPickActivity.class);
                    intent.putExtra("tenantcode", tenantcode);
                    intent.putExtra("schedulecode", bean.getSchedulecode());
                    intent.putExtra("departdate", departdate);
                    intent.putExtra("ordercode", bean.getOrdercode());
                    intent.putExtra("checkincode", checkincode);
                    startActivity(intent);
                }else if(dutyType.equals("送")){
                    Intent intent = new Intent(PassengerLocationActivity.this, PackageConfirmSendEndActivity.class);
                    intent.putExtra("tenantcode", tenantcode);
                    intent.putExtra("schedulecode", bean.getSchedulecode());
                    intent.putExtra("departdate", departdate);
                    intent.putExtra("ordercode", bean.getOrdercode());
                    intent.putExtra("checkincode", checkincode);
                    startActivity(intent);
                }
            }else{//乘客
                if (!isOperationEnabled()) {
                    MyApplication.showToastOnMainThread(getString(R.string.driver_no_operation));
                    return;
                }
                finishOrder(bean.getOrdercode());
            }
        }

        @Override
        public void itemBtnClick(TakeServiceOrderBean.TakeserviceorderlistBean bean, String code,  int index) {
            if (!isOperationEnabled()) {
                MyApplication.showToastOnMainThread(getString(R.string.driver_no_operation));
                return;
            }

            handleButtonAction(bean, code);
        }

        @Override
        public void navigate(TakeServiceOrderBean.TakeserviceorderlistBean bean) {
            if (!isOperationEnabled()) {
                MyApplication.showToastOnMainThread(getString(R.string.driver_no_operation));
                return;
            }

            UrlRouter.navigateWithLocation(mContext, bean.getAddress(), bean.getCoordinate(), null);
        }

        @Override
        public void showRemark(String remark, View anchorView)
        {
            TextView content = (TextView) LayoutInflater.from(mContext).inflate(R.layout.v5_layout_mark_check, null);
            content.setTextColor(ColorUtils.parseColor("#ffffff"));//设置字体颜色
            content.setText(remark);//设置内容
            new com.hmy.bubble.BubblePopup.Builder(mContext)
                    .setContentView(content)
                    .setShadow(Color.parseColor("#80000000"), 20)//设置投影参数
                    .setBubble(true, 5, Color.BLACK, Color.WHITE, Color.WHITE)//设置三角形小标的参数
                    .setArrow(30, 20, 0.9f)//设置三角形的参数
                    .setGravity(Gravity.TOP)//设置展示的位置
                    .build()//生成BubbleView
                    .show(anchorView, -30);
        }

        @Override
        public void callUp(String phone) {
            if (!isOperationEnabled()) {
                MyApplication.showToastOnMainThread(getString(R.string.driver_no_operation));
                return;
            }
            callPhone(phone);
        }

        @Override
        public void callUp(TakeServiceOrderBean.TakeserviceorderlistBean bean) {
            if (!isOperationEnabled()) {
                MyApplication.showToastOnMainThread(getString(R.string.driver_no_operation));
                return;
            }

            if("0".equals(bean.getContacterphoneunique())){
                showPassengerDialog(bean);
            }else{
                callPhone(bean.getContacterphone());
            }
        }
    };

    /**
     * 规划路线
     */
    private void planRoute(List<TakeServiceOrderBean.TakeserviceorderlistBean> dataList) {

        if (!isRoutePlanAllowed()) {
            fitAllMarkers();
            return;
        }

        //不可以操作
        if (!isOperationEnabled()) {
            fitAllMarkers();
            return;
        }
        isHidePath = false;
        // With no unfinished stops, the route list holds only the driver's position (the current
        // fix, or the stored string when there is none). isHidePath makes the result draw an
        // invisible line and an empty title.
        if (dataList == null || dataList.size() == 0) {
            isHidePath = true;
            List<NaviLatLng> from = new ArrayList<>();
            if(currentLoaction != null){
                from.add(new NaviLatLng(currentLoaction.latitude, currentLoaction.longitude));
            }else{
                String locationData = LocationMapUtils.getLatLngString();
                if(StringUtils.isValid(locationData)){
                    currentLoaction = LocationMapUtils.parseSortedLatLng(locationData);
                    from.add(new NaviLatLng(currentLoaction.latitude, currentLoaction.longitude));
                }
            }
            mAMapNavi.calculateDriveRoute(from, null, strategy);
            moveCameraToCurrent();
            return;
        }

        // The last unfinished stop is passed as the end point, and every stop, that one included,
        // as a waypoint in server order. For example, stops A, B, C give end C and waypoints A, B,
        // C. Rows whose coordinate does not parse are left out.
        List<NaviLatLng> from = new ArrayList<>();
        LatLng lA = LocationMapUtils.parseSortedLatLng(dataList.get(dataList.size() - 1).getCoordinate());
        if (lA != null)
            from.add(new NaviLatLng(lA.latitude, lA.longitude));
        List<NaviLatLng> middle = new ArrayList<>();
        for (TakeServiceOrderBean.TakeserviceorderlistBean item : dataList) {
            LatLng lB = LocationMapUtils.parseSortedLatLng(item.getCoordinate());
            if (lB != null)
                middle.add(new NaviLatLng(lB.latitude, lB.longitude));
        }
        mAMapNavi.calculateDriveRoute(from, middle, strategy);
    }

    /**
     * Runs one row button by its code; unknown codes do nothing. Cash and scan payment first
     * require paystatus "0" and otherwise show the server's paystatusvar text. Server actions
     * reload the orders on success.
     */
    private void handleButtonAction(TakeServiceOrderBean.TakeserviceorderlistBean itemData, String code) {
        switch (code) {
            case "gd":
                showMoreDialog(itemData);
                break;
            case "cashpay":
                //收现金
                if (itemData == null) return;
                if ("0".equals(itemData.getPaystatus()) == false) {
                    MyApplication.showToastOnMainThread(itemData.getPaystatusvar());
                    return;
                }

                showConfirmDialog(itemData, "确定使用现金收款?", code);
                break;
            case "scanpay":
                //扫码收款
                if (itemData == null) return;
                if ("0".equals(itemData.getPaystatus()) == false) {
                    MyApplication.showToastOnMainThread(itemData.getPaystatusvar());
                    return;
                }

                Intent intent = new Intent(mContext, DriverScanMoneyCodeActivity.class);
                intent.putExtra("tenantcode", tenantcode);
                intent.putExtra("ordercode", itemData.getOrdercode());
                intent.putExtra("needpayamount", itemData.getNeedpayamount());
                intent.putExtra("ticketnum", itemData.getRealticketnum());
                intent.putExtra("checkcode", checkincode);
                intent.putExtra("passageway", "1");
                startIntentWithAnim(intent);
                break;
            case "driverpay":
                loadGatewaysAndShowPay(itemData.getOrdercode(), itemData.getNeedpayamount());
                break;
            case "loadpackage":
            // Both codes make the same transfer call with an empty last argument. The reload is
            // skipped if the activity is finishing or destroyed by the time the reply arrives.
            case "transferpackage":
                driverServer.transferPackage(tenantcode, itemData.getOrdercode(), itemData.getSchedulecode(), departdate, itemData.getStationcode(),itemData.getPostno(), checkincode, "", new ResultHandler<String>() {
                    @Override
                    protected void handleFailMessage(String message) {
                        MyApplication.showToastOnMainThread(message);
                    }

                    @Override
                    protected void handleSuccessMessage(String message) {
                        if(!isFinishing() && !isDestroyed())
                            loadData();
                    }
                });
                break;
            case "assignshuttle":
                //拼车指派
                String assignshuttle = "1";
                if(!"1".equals(STATE_LABEL_TAG)){
                    assignshuttle = "2";
                }
                String ordercode = itemData.getOrdercode();

                driverServer.assignShuttle(tenantcode, assignshuttle, ordercode, new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        loadData();
                    }

                    @Override
                    protected void handleFailMessage(String message) {
                        MyApplication.showToastOnMainThread(message);
                    }
                });
                break;
            case "passivescanpay"://被扫
                Intent scanIntent = new Intent(mContext, DriverMoneyQRCodeActivity.class);
                scanIntent.putExtra("needpayamount",itemData.getNeedpayamount());
                scanIntent.putExtra("ordercode",itemData.getOrdercode());
                scanIntent.putExtra("checkcode",checkincode);
                scanIntent.putExtra("tenantcode",tenantcode);
                startIntentWithAnim(scanIntent);
                break;
            case "repairrealname"://补录实名
                // The unreal-name ticket list is cast to Serializable so it can travel as an
                // intent extra.
                startActivity(new Intent(this,SupplementRealNameInfoActivity.class)
                        .putExtra("unrealnamelist",(Serializable)itemData.getUnrealnameticketlist())
                        .putExtra("tenantcode",tenantcode));
                break;
        }
    }

    /**
     * Only the buttons after the first two go into the dialog, for example 5 buttons give indices
     * 2, 3 and 4. Each button is cast to OperationButton for its name and code. Choosing one runs
     * it through handleButtonAction.
     */
    private void showMoreDialog(TakeServiceOrderBean.TakeserviceorderlistBean itemData) {
        List<DriverTaskDto.buttons> btnList = new ArrayList<>();
        for(int i = 0; i < itemData.getButtonlist().size(); i++){
            if(i > 1){
                DriverTaskDto.buttons btn = new DriverTaskDto.buttons();
                btn.name = ((OperationButton) itemData.getButtonlist().get(i)).name;
                btn.code = ((OperationButton) itemData.getButtonlist().get(i)).code;
                btnList.add(btn);
            }
        }

        moreDialog = new TaskButtonDialog(this);
        /**
         * 展开隐藏的页面
         */
        moreDialog.show();
        moreDialog.setButtons(btnList);
        // 具体按钮的监听
        moreDialog.setListener(item -> {
            onMoreActionSelected(itemData, item);
        });
    }

    /**
     * Runs the chosen action first and then closes the dialog.
     */
    private void onMoreActionSelected(TakeServiceOrderBean.TakeserviceorderlistBean itemData, String item) {
        handleButtonAction(itemData, item);
        if (moreDialog != null)
            moreDialog.dismiss();
    }

    /**
     * Works out which pay rows to offer from the gateways returned for this order. A failure or an
     * empty list gives mode 0. Gateways with paytradename "6" and "1" give mode 3, only "1" gives
     * mode 1, only "6" gives mode 2. A non-empty list with neither opens no dialog.
     */
    private void loadGatewaysAndShowPay(String ordercode, String needpayamount) {
        driverServer.getShuttlePayGateways(ordercode, "", new ResultHandler<List<Gateway>>() {
            @Override
            protected void handleFailMessage(String message) {
                MyApplication.showToast(message);
                showPayTypeDialog(0, ordercode, needpayamount, null);
            }

            @Override
            protected void handleSuccessMessage(List<Gateway> returnValue) {
                if (returnValue.size() == 0) {
                    showPayTypeDialog(0, ordercode, needpayamount, returnValue);
                    return;
                }

                boolean paytype6 = false, paytype1 = false;
                for (int i = 0; i < returnValue.size(); i++) {
                    if (paytype6 == false)
                        paytype6 = returnValue.get(i).getPaytradename().equals("6");
                    if (paytype1 == false)
                        paytype1 = returnValue.get(i).getPaytradename().equals("1");
                }

                if (paytype6 && paytype1) {
                    showPayTypeDialog(3, ordercode, needpayamount, returnValue);
                } else if (paytype1) {
                    showPayTypeDialog(1, ordercode, needpayamount, returnValue);
                } else if (paytype6) {
                    showPayTypeDialog(2, ordercode, needpayamount, returnValue);
                }
            }
        });

    }

    /**
     * Modes: 0 shows the ll_unionpay row and hides ll_three, 1 shows only ll_weixin, 2 shows only
     * ll_alipay, 3 shows both. The ll_alipay row pays through gateways of type "6" and the
     * ll_weixin row through type "1".
     */
    private void showPayTypeDialog(final Number number, final String ordercode, final String needpayamount, List<Gateway> returnValue) {
        final View view = View.inflate(mContext, R.layout.v7_pop_paytype, null);
        final PopupDialog dialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopUp)
                .setCancelable(true)
                .setContentView(view)
                .build();
        dialog.show();
        View three = view.findViewById(R.id.ll_three);
        View wechatpay = view.findViewById(R.id.ll_weixin);
        View alipay = view.findViewById(R.id.ll_alipay);
        View unionpay = view.findViewById(R.id.ll_unionpay);
        View cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(v -> dismissDialog(dialog, v));
        alipay.setOnClickListener(v -> payWithGatewayType6(dialog, returnValue, ordercode, needpayamount, v));
        wechatpay.setOnClickListener(v -> payWithGatewayType1(dialog, returnValue, ordercode, needpayamount, v));
        switch (number.intValue()) {
            case 0:
                unionpay.setVisibility(View.VISIBLE);
                three.setVisibility(View.GONE);
                break;
            case 1:
                unionpay.setVisibility(View.GONE);
                alipay.setVisibility(View.GONE);
                wechatpay.setVisibility(View.VISIBLE);
                break;
            case 2:
                unionpay.setVisibility(View.GONE);
                alipay.setVisibility(View.VISIBLE);
                wechatpay.setVisibility(View.GONE);
                break;
            case 3:
                unionpay.setVisibility(View.GONE);
                alipay.setVisibility(View.VISIBLE);
                wechatpay.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Has the click-handler signature so it can be used in the cancel lambda; it only closes the
     * dialog.
     */
    private static void dismissDialog(PopupDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Closes the dialog, then asks for pay parameters for every gateway with paytradename "6".
     * Each match starts its own request with pay way 6.
     */
    private void payWithGatewayType6(PopupDialog dialog, List<Gateway> gatewayList, String ordercode, String needpayamount, View v) {
        dialog.dismiss();
        for (int i = 0; i < gatewayList.size(); i++) {
            if (gatewayList.get(i).getPaytradename().equals("6"))
                requestPay(ordercode, gatewayList.get(i).getId(), needpayamount, 6);
        }
    }

    /**
     * Same as the type "6" path, but for gateways with paytradename "1" and pay way 1.
     */
    private void payWithGatewayType1(PopupDialog dialog, List<Gateway> gatewayList, String ordercode, String needpayamount, View v) {
        dialog.dismiss();
        for (int i = 0; i < gatewayList.size(); i++) {
            if (gatewayList.get(i).getPaytradename().equals("1"))
                requestPay(ordercode, gatewayList.get(i).getId(), needpayamount, 1);
        }
    }

    /**
     * Gets the payment parameters for the order, gateway and amount from the server, and passes
     * the response's data string to startPay on success.
     */
    private void requestPay(String ordercode, String gatewayId, String needpayamount, int payWay) {
        driverServer.getShuttlePayParam(ordercode, gatewayId, needpayamount, "", new ResultHandler<MainResult>() {
            @Override
            protected void handleFailMessage(String message) {
                MyApplication.showToastOnMainThread(message);
            }

            @Override
            protected void handleSuccessMessage(MainResult returnValue) {

                startPay(payWay, returnValue.data);

            }
        });
    }

    /**
     * Hands the parameters to AppPayBuilder. Only a successful payment reloads the orders; cancel
     * and failure only show a toast.
     */
    private void startPay(int payWay, String payParam) {
        new AppPayBuilder(mContext).setPayWay(payWay).setPayParam(payParam).setCallback(new AppPayBack() {
            @Override
            public void payCancel() {
                super.payCancel();
                MyApplication.showToastOnMainThread("支付取消");
            }

            @Override
            public void payFail(String str) {
                super.payFail(str);
                MyApplication.showToastOnMainThread("支付失败：" + str);
            }

            @Override
            public void paySuccess() {
                super.paySuccess();
                loadData();
            }
        }).toPay();

    }

    /**
     * Asks "温馨提示" with the given message. Only the code "cashpay" has a confirm action; cancel
     * just closes.
     */
    private void showConfirmDialog(TakeServiceOrderBean.TakeserviceorderlistBean itemData, String title, String code) {

        new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("温馨提示")
                .setMessage(title)
                .setCancelable(true)
                .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right) {
                    @Override
                    public void onClick() {
                        switch (code) {
                            case "cashpay":
                                payCash(itemData);
                                break;
                        }
                    }
                })
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left) {
                })
                .show();
    }

    /**
     * Records a cash payment for the row's amount under the check-in code. On success the server's
     * message is shown and the orders are reloaded.
     */
    private void payCash(TakeServiceOrderBean.TakeserviceorderlistBean itemData) {
        showProgressDialog();
        driverServer.cashCreateAndPay(tenantcode, itemData.getOrdercode(), itemData.getNeedpayamount(), checkincode, "1", new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
                loadData();
            }

            @Override
            protected void handleFailMessage(String errorMessage) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(errorMessage);
            }
        });
    }

    /**
     * Sends the current side ("1" or "2") as taketype, which also overwrites the launch value. The
     * orders are reloaded only on success.
     */
    private void finishOrder(String orderCode) {
        showProgressDialog();
        taketype = STATE_LABEL_TAG;
        driverServer.finishOrder(orderCode, taketype, new ResultHandler<String>() {
            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }

            @Override
            protected void handleSuccessMessage(String message) {
                dismissProgressDialog();
                loadData();
            }
        });
    }

    /**
     * Saves the navi view's state, which initNavi passes back to mAMapNaviView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAMapNaviView != null)
            mAMapNaviView.onSaveInstanceState(outState);
    }

    /**
     * A fix with a zero latitude or longitude is ignored for currentLoaction. Each call, even one
     * with a zero coordinate, sets a style that hides the map's own location dot.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location == null) {
            return;
        }
        if (location.getLongitude() != 0 && location.getLatitude() != 0) {
            LocationMapUtils.toAMapLocation(location);
            currentLoaction = new LatLng(location.getLatitude(), location.getLongitude());
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Passes the pause on to the navi view, which needs the activity's lifecycle calls.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapNaviView != null)
            mAMapNaviView.onPause();
        // The my-location layer is switched off while paused and is enabled again in onResume.
        LocationMapUtils.disableMyLocation(aMap);
    }

    /**
     * Turns the location layer back on and reloads, so returning from a confirm, pay or scan
     * screen shows the updated orders.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        LocationMapUtils.enableMyLocation(aMap, this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs a loaded response, since the menu entries come from its button list. The menu is
     * rebuilt on every tap, with the icons hidden, a 0.6 alpha while shown and a -25 vertical
     * offset.
     */
    private void showDropMenu(View anchor) {
        if (mTakeServiceOrder == null)
            return;

        DropPopMenu dropPopMenu = new DropPopMenu(mContext);
        // 设置背景三角形指示器颜色
        dropPopMenu.setTriangleIndicatorViewColor(ColorUtils.getColorRes(mContext, R.color.v_white));
        // 设置是否显示图标
        dropPopMenu.setIsShowIcon(false);
        // 设置点击回调
        dropPopMenu.setOnItemClickListener((parent, view, position, id, mMenuItem) -> onMenuItemClick(parent, view, position, id, mMenuItem));
        // 设置选项
        dropPopMenu.setMenuList(buildMenuItems());
        // 设置背景色透明度
        dropPopMenu.setOnShowAlpha(0.6f);
        dropPopMenu.setOffY(-25);
        // 显示
        dropPopMenu.show(anchor);

    }
}
