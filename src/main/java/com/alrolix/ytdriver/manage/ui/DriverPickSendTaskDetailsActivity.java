/*
 * Shows one shuttle duty to a driver as a waiting list and a done list over a navigation map that
 * draws passenger, live-position, vehicle and station markers and plans a driving route through
 * the waiting orders. loadOrderData fetches the duty detail, refills the shared order lists in
 * place and, after a short delay, calls refreshMapOverlays and refreshOrderTabs. Most user
 * actions, such as completing an order, cash payment and package transfer, end by calling
 * loadOrderData again, and onResume does the same. Passenger and live-position markers carry their
 * order's list index as the marker object, while vehicle markers carry the order code, so
 * selection changes find markers by those tags. stayHave and selectTopMenu choose which list feeds
 * the map, and showOrderType narrows it to all, passenger or package orders. Route calculation
 * runs on a single-thread executor, and its result arrives in onCalculateRouteSuccess, which
 * starts navigation and fits the camera.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseNavigationActivity;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.LocationHelper;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.DragLayoutBottom;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.view.popmenu.DropPopMenu;
import com.alrolix.ytdriver.app.view.popmenu.MenuItem;
import com.alrolix.ytdriver.manage.adapter.DriverPickSendTaskDetailsAdapter;
import com.alrolix.ytdriver.manage.bean.GetOrderCoordinatesResult;
import com.alrolix.ytdriver.manage.bean.ShuttleDutyDetailResult;
import com.alrolix.ytdriver.manage.bean.ShuttleDutyOrderDetail;
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleMarkerInfo;
import com.alrolix.ytdriver.ralvator.ui.SeeOneVehicleMapActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import app.dialog2.PassengerTypeDialog;
import app.map.LocationMapUtils;
import app.tts.UrlRouter;
import popup.DialogButton;
import popup.PopupDialog;
import app.service.DriverApi;

public class DriverPickSendTaskDetailsActivity extends BaseNavigationActivity implements DragLayoutBottom.DragLayoutListener {

    /**
     * First non-zero location fix; it is set once and never replaced, and loadOrderData uses
     * whether it exists to choose how long to wait before drawing overlays.
     */
    private LatLng currentLoaction;
    private DragLayoutBottom dlb;
    private View dragTopHeader;
    /**
     * Last duty detail returned by the server; showDropMenu does nothing while it is null, and
     * buildMenuItems reads its button list.
     */
    ShuttleDutyDetailResult orderdata;
    /**
     * Backing list of the waiting-orders adapter; it is cleared and refilled rather than replaced,
     * so the adapter keeps seeing the same instance, and marker index tags point into it.
     */
    private List<ShuttleDutyOrderDetail> unfinishorderlist = new ArrayList<>();
    /**
     * Vehicle markers, each tagged with its order's ordercode string rather than an index.
     */
    List<Marker> vehicleMarkers = new ArrayList<>();
    private List<ShuttleDutyOrderDetail> finishorderlist = new ArrayList<>();
    /**
     * Route end points for the next calculation; refreshMapOverlays clears and refills it, and
     * calculateRouteAsync copies it before handing it to another thread.
     */
    private final List<NaviLatLng> eList = new ArrayList<>();
    /**
     * Route waypoints, filled alongside eList and copied in the same way.
     */
    private List<NaviLatLng> mWayPointList = new ArrayList<>();
    /**
     * Passenger markers, each tagged with the Integer index of its order in the list it was drawn
     * from.
     */
    List<Marker> passengerMarkers = new ArrayList<>();
    /**
     * Current top tab as a string: "1" for the waiting list and "2" for the done list; marker and
     * list refreshes branch on it.
     */
    private String stayHave = "1";
    /**
     * Index of the selected order in the shown list, or -1 when nothing is selected.
     */
    private int selectIndex = -1;
    private Marker shuttleStationMarker;
    private DriverApi driverServer;
    /**
     * Starts as a new bean rather than null so its fields can be read before the first load;
     * loadOrderData replaces it with the first station from the server.
     */
    private ShuttleDutyDetailResult.ShuttleStationBean shuttleStationBean = new ShuttleDutyDetailResult.ShuttleStationBean();
    /**
     * Duty type from the launching intent; "1" gives the 接 wording, a station-ended route and the
     * top header, while every other value gives the 送 wording.
     */
    private String dutytype;
    /**
     * Verb label, 接 or 送, used in the title and in the finish-order confirmation message.
     */
    private String dutytypentext;
    private String dutycode;
    private String tenantcode;
    String defaultType;
    /**
     * Mirrors the last tab index passed to selectOrderTab.
     */
    private int selectedIndex = 0;
    /**
     * Waiting-order group of the last load, holding the full, passenger-only and package-only
     * lists; refreshOrderTabs and updateMenuVisibility read it and need a load to have finished
     * first.
     */
    private ShuttleDutyDetailResult.UnfinishOrders waitingDataOrder;
    /**
     * Done-order group of the last load, read the same way when selectTopMenu is 2.
     */
    private ShuttleDutyDetailResult.FinishOrders sentDataOrder;
    /**
     * Sub-tab filter: "0" all orders, "1" passenger orders, "2" package orders.
     */
    private String showOrderType = "0";
    /**
     * Top tab as a number, 1 waiting and 2 done, kept next to stayHave for the menu and tab
     * refreshes.
     */
    private int selectTopMenu = 1;
    /**
     * Route strategy from onInitNaviSuccess; it stays 0 when strategyConvert throws.
     */
    private int strategy;

    private DriverPickSendTaskDetailsAdapter finishorderAdapter;
    private DriverPickSendTaskDetailsAdapter unfinishorderAdapter;

    /**
     * Rows inside the drag header showing the route time and the station name;
     * updateTopHeaderVisibility toggles them.
     */
    private LinearLayout ll_dlb_title, ll_dlb_station;
    @TAInject
    private TextView tv_dlb_title;
    @TAInject
    private LinearLayout llStationNavigate;
    @TAInject
    private View dlb_bottom, fl_nodata;
    /**
     * Each sub-tab exists twice, once plain and once with the dlb_ prefix; resetTabStyles,
     * selectOrderTab and refreshOrderTabs style and label both copies together so they stay in
     * step.
     */
    @TAInject
    private TextView dlb_tab_all, dlb_tab_passenger, dlb_tab_package;
    private View dlb_indicatorAll, dlb_indicatorPassenger, dlb_indicatorPackage;
    @TAInject
    private TextView tab_all, tab_passenger, tab_package;
    private View indicatorAll, indicatorPassenger, indicatorPackage;
    @TAInject
    private RecyclerViewWithEmpty rv_finishorder, rv_unfinishorder;
    @TAInject
    private TextView tvStation;
    @TAInject
    private TextView tv_received, tv_received_type, tv_such, tv_such_type;
    @TAInject
    private View vEmpty, vHideMap, vShowMap;
    @TAInject
    private TextView v_netError;
    @TAInject
    private LinearLayout viewMap, view_error;

    /**
     * True while the drag layout is opened to the top; it hides the top header and picks the "1"
     * menu variant.
     */
    boolean showOrderList = false;
    /**
     * Set once a station is known for a duty with waiting orders; it controls the station row and
     * navigate button in the header.
     */
    boolean showStation = false;
    /**
     * Set when a route is calculated and cleared when the done tab is shown or no route can be
     * built; it controls the route-time row.
     */
    boolean showTopTime = false;
    private LinearLayout ll_menu, dlb_ll_menu;
    /**
     * Markers at passengers' reported live positions, only drawn on the waiting tab, tagged with
     * the same order index as the passenger marker.
     */
    List<Marker> realTimeMarkers = new ArrayList<>();
    /**
     * Single thread, so route calculations run one at a time in request order; onDestroy shuts it
     * down and calculateRouteAsync then stops queueing.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Callbacks shared by both adapters; each one acts on the order and position that the adapter
     * reports.
     */
    DriverPickSendTaskDetailsAdapter.AdapterEvent mEvent = new DriverPickSendTaskDetailsAdapter.AdapterEvent() {
        @Override
        public void callUp(String phone) {
            callPhone(phone);
        }

        @Override
        public void finishShuttle(ShuttleDutyOrderDetail order, int position, String type) {
            // Package orders skip the confirmation dialog and open a package screen instead: the
            // pick-up confirmation when the adapter passes 接, otherwise the delivery-end screen,
            // both with the same five extras.
            if ("1".equals(order.getIspackorder())) {
                if (type.equals("接")) {
                    Intent intent = new Intent(DriverPickSendTaskDetailsActivity.this, PackageConfirmPickActivity.class);
                    intent.putExtra("tenantcode", tenantcode);
                    intent.putExtra("schedulecode", order.schedule);
                    intent.putExtra("departdate", order.departdate);
                    intent.putExtra("ordercode", order.ordercode);
                    intent.putExtra("dutycode", dutycode);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DriverPickSendTaskDetailsActivity.this, PackageConfirmSendEndActivity.class);
                    intent.putExtra("tenantcode", tenantcode);
                    intent.putExtra("schedulecode", order.schedule);
                    intent.putExtra("departdate", order.departdate);
                    intent.putExtra("ordercode", order.ordercode);
                    intent.putExtra("dutycode", dutycode);
                    startActivity(intent);
                }
                return;
            }
            // Passenger orders are confirmed first; the "finishshuttle" type makes the dialog call
            // completeShuttleOrder on confirm.
            String message = "确定已" + dutytypentext + "乘客？";
            showConfirmDialog(position, order, message, "finishshuttle");
        }

        @Override
        public void itemBtnClick(ShuttleDutyOrderDetail order, String action, int position) {
            switch (action) {
                case "transferpackage":
                case "loadpackage":
                    // Both package actions go to the same server call, with empty strings for the
                    // unused arguments; success reloads the duty unless the activity is going
                    // away, and failure shows the server message.
                    driverServer.transferPackage(tenantcode, order.ordercode, order.schedule, order.departdate, "", order.getPostno(), "",
                            dutycode, new ResultHandler<String>() {
                                @Override
                                protected void handleSuccessMessage(String data) {
                                    if (!isFinishing() && !isDestroyed()) {
                                        loadOrderData();
                                    }
                                }

                                @Override
                                protected void handleFailMessage(String message) {
                                    MyApplication.showToastOnMainThread(message);
                                }
                            });
                    break;
                case "cashpay":
                    if (order != null) {
                        // Only a paystatus of "0" leads to the cash confirmation; any other status
                        // just shows the server's status text as a toast.
                        if ("0".equals(order.paystatus)) {
                            showConfirmDialog(position, order, "确定使用现金收款?", "cashpay");
                            break;
                        }
                        MyApplication.showToastOnMainThread(order.paystatustext);
                    }
                    break;
                case "scanpay":
                    if (order != null) {
                        // As with cash, only an order with paystatus "0" opens the scan-to-pay
                        // screen, passing the amount due and passenger count with an empty
                        // checkcode and passageway "0".
                        if ("0".equals(order.paystatus)) {
                            Intent intent = new Intent(mContext, DriverScanMoneyCodeActivity.class);
                            intent.putExtra("tenantcode", tenantcode);
                            intent.putExtra("ordercode", order.ordercode);
                            intent.putExtra("needpayamount", order.needpayamount);
                            intent.putExtra("ticketnum", order.passagernum);
                            intent.putExtra("checkcode", "");
                            intent.putExtra("passageway", "0");
                            startIntentWithAnim(intent);
                            break;
                        }
                        MyApplication.showToastOnMainThread(order.paystatustext);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void navigate(ShuttleDutyOrderDetail order) {
            if (order != null) {
                // Asks the server for the passenger's reported coordinate before leaving for
                // external navigation, so the driver can choose between that and the order's fixed
                // address.
                DriverApi.getInstance().getOrderCoordinates(tenantcode, dutytype, dutycode, order.ordercode,
                        new ResultHandler<GetOrderCoordinatesResult>() {
                            @Override
                            protected void handleSuccessMessage(GetOrderCoordinatesResult result) {
                                if (!isFinishing() && !isDestroyed()) {
                                    if (result != null) {
                                        String contactercoordinate = result.contactercoordinate;
                                        if (contactercoordinate != null && !TextUtils.isEmpty(contactercoordinate)) {
                                            String shuttleaddress = order.shuttleaddress;
                                            // Let the driver choose between the passenger's live position and the order address
                                            new PassengerTypeDialog(DriverPickSendTaskDetailsActivity.this, new PassengerTypeDialog.TypeSelectListener() {
                                                @Override
                                                public void onSelect(String type) {
                                                    if ("passenger".equals(type)) {
                                                        UrlRouter.navigateTo(mContext, shuttleaddress, result.contactercoordinate);
                                                    } else if ("order".equals(type)) {
                                                        UrlRouter.navigateTo(mContext, shuttleaddress, order.shuttlecoordinate);
                                                    }
                                                }
                                            }).show();
                                            return;
                                        }
                                    }
                                    // Reached when the result is null or has no contact
                                    // coordinate: navigation goes to the order's own coordinate
                                    // without asking.
                                    UrlRouter.navigateTo(mContext, order.shuttleaddress, order.shuttlecoordinate);
                                }
                            }

                            @Override
                            protected void handleFailMessage(String message) {
                                // A failed lookup still navigates, using the order's own address
                                // and coordinate.
                                UrlRouter.navigateTo(mContext, order.shuttleaddress, order.shuttlecoordinate);
                            }
                        });
            }
        }

        @Override
        public void plateNumber(ShuttleDutyOrderDetail order) {
            showVehicleLocation(order);
        }

        @Override
        public void preViewClick(ShuttleDutyOrderDetail order, int position) {
            List<String> remarkimglist = order.remarkimglist;
            // Preview opens only when the order has remark images; the preview and selection lists
            // are separate copies of the same list, with the count equal to its size and the view
            // starting at the first image.
            if (remarkimglist != null && remarkimglist.size() != 0) {
                Intent intent = new BGAPhotoPickerPreviewActivity.IntentBuilder(DriverPickSendTaskDetailsActivity.this)
                        .previewPhotos(new ArrayList<>(order.remarkimglist)).selectedPhotos(new ArrayList<>(order.remarkimglist))
                        .maxChooseCount(order.remarkimglist.size()).currentPosition(0).build();
                startActivity(intent);
            }
        }

        @Override
        public void select(int position) {
            // Tapping the selected order again clears the selection, so position 3 tapped twice
            // ends at -1.
            if (selectIndex == position) {
                selectIndex = -1;
            } else {
                selectIndex = position;
            }
            updatePassengerMarkerIcons(selectIndex);
            // Live-position markers are only restyled when some exist, which only happens on the
            // waiting tab.
            if (!realTimeMarkers.isEmpty()) {
                updateRealTimeMarkerIcons(selectIndex);
            }
            // Vehicle highlighting follows only the waiting list, since vehicle markers are built
            // from unfinishorderlist.
            if ("1".equals(stayHave)) {
                refreshUnfinishedOrderList();
                highlightVehicleMarker(selectIndex);
            } else if ("2".equals(stayHave)) {
                refreshFinishedOrderList();
            }
        }

        @Override
        public void showRemark(String remark, View anchor) {
            // Inflated without a parent because the view becomes the content of a bubble popup
            // shown above the anchor, shifted by -30.
            TextView remarkView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_remark_bubble, null);
            remarkView.setTextColor(ColorUtils.parseColor("#ffffff"));
            remarkView.setText(remark);
            new com.hmy.bubble.BubblePopup.Builder(mContext).setContentView(remarkView)
                    .setShadow(Color.parseColor("#80000000"), 20).setBubble(true, 5, Color.BLACK, Color.WHITE, Color.WHITE).setArrow(30, 20, 0.9F).setGravity(Gravity.TOP).build()
                    .show(anchor, -30);
        }

        @Override
        public void endTaskClick(ShuttleDutyOrderDetail order, int position) {
        }
    };

    /**
     * Marks one order done on the server, then removes its markers locally before reloading; the
     * order code goes as a one-element JSON array string, so "A1" is sent as ["A1"].
     */
    private void completeShuttleOrder(ShuttleDutyOrderDetail order, int position) {
        showProgressDialog();
        String orderList = "[\"" + order.ordercode + "\"]";
        driverServer.finishTakePut(tenantcode, dutytype, orderList, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String message) {
                // This early return skips the finally block, so the progress dialog stays until
                // onDestroy dismisses it.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                try {
                    // Selection moves to the first order for the reload that follows.
                    selectIndex = 0;

                    // Passenger and vehicle markers are removed by list position, each guarded by
                    // a range check and its own catch so one failure does not stop the rest.
                    if (passengerMarkers != null && position >= 0 && position < passengerMarkers.size()) {
                        try {
                            Marker passengerMarker = passengerMarkers.get(position);
                            if (passengerMarker != null) {
                                passengerMarker.remove();
                            }
                            passengerMarkers.remove(position);
                        } catch (Exception markerEx) {
                            LogUtils.logLongMessage("taskdetail", "移除乘客marker异常: " + markerEx.getMessage());
                        }
                    }

                    if (vehicleMarkers != null && position >= 0 && position < vehicleMarkers.size()) {
                        try {
                            Marker vehicleMarker = vehicleMarkers.get(position);
                            if (vehicleMarker != null) {
                                vehicleMarker.remove();
                            }
                            vehicleMarkers.remove(position);
                        } catch (Exception markerEx) {
                            LogUtils.logLongMessage("taskdetail", "移除车辆marker异常: " + markerEx.getMessage());
                        }
                    }

                    // Live-position markers are matched by their index tag rather than by list
                    // position, because only some orders have one; only the first match is
                    // removed.
                    if (realTimeMarkers != null && !realTimeMarkers.isEmpty()) {
                        try {
                            for (int i = 0; i < realTimeMarkers.size(); i++) {
                                Marker realTimeMarker = realTimeMarkers.get(i);
                                if (realTimeMarker != null && (Integer) realTimeMarker.getObject() == position) {
                                    realTimeMarker.remove();
                                    realTimeMarkers.remove(i);
                                    break;
                                }
                            }
                        } catch (Exception markerEx) {
                            LogUtils.logLongMessage("taskdetail", "移除实时位置marker异常: " + markerEx.getMessage());
                        }
                    }

                    // Once no passenger marker is left, the whole map is cleared and the
                    // navigation instance is destroyed and rebuilt, so no route from the finished
                    // orders stays on screen.
                    if (passengerMarkers != null && passengerMarkers.isEmpty()) {
                        try {
                            if (shuttleStationMarker != null) {
                                shuttleStationMarker.remove();
                            }
                            if (aMap != null) {
                                aMap.clear();
                                AMapNavi.destroy();
                                initNaviView(null);
                            }
                        } catch (Exception mapEx) {
                            LogUtils.logLongMessage("taskdetail", "清理地图异常: " + mapEx.getMessage());
                        }
                    }
                    // The server reload then rebuilds the lists, markers and route from fresh
                    // data.
                    loadOrderData();
                } finally {
                    dismissProgressDialog();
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
     * Only an empty location string counts as missing; any other value, null included, is handed
     * to the single-vehicle map screen along with plate and phone.
     */
    private void showVehicleLocation(ShuttleDutyOrderDetail val) {
        if ("".equals(val.vehiclenolocation)) {
            MyApplication.showToastOnMainThread("暂无车辆位置信息！");
        } else {
            Intent intent = new Intent(DriverPickSendTaskDetailsActivity.this, SeeOneVehicleMapActivity.class);
            intent.putExtra("vehiclelocation", val.vehiclenolocation);
            intent.putExtra("vehicleno", val.vehicleno);
            intent.putExtra("driverphone", val.driverphone);
            startIntentWithAnim(intent);
        }
    }

    /**
     * Replaces the map child of viewMap with a new navigation view, destroying the previous one
     * first, then wires the map and navigation listeners to this activity; it runs at creation,
     * after the last order is finished and when switching back to the waiting tab.
     */
    private void initNaviView(Bundle savedInstanceState) {
        try {
            if (viewMap != null) {
                if (mAMapNaviView != null) {
                    mAMapNaviView.onDestroy();
                }
                viewMap.removeAllViews();
                mAMapNaviView = new AMapNaviView(mContext);
                mAMapNaviView.setId(R.id.tvNaviInfo);
                viewMap.addView(mAMapNaviView);
                // Looks the view up again by the id just assigned; it is the same view that was
                // added.
                mAMapNaviView = viewMap.findViewById(R.id.tvNaviInfo);
            }
            // Without viewMap no view is created, so an earlier view is reused if one exists.
            if (mAMapNaviView == null) {
                return;
            }
            mAMapNaviView.onCreate(savedInstanceState);
            AMap sharedMap = mAMapNaviView.getMap();
            // aMap is swapped to the new view's map, so markers added to the old map are no longer
            // reachable through it.
            aMap = sharedMap;
            LocationMapUtils.applyCustomStyle(this, aMap);
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);


            // The navigation instance is shared, so listeners are added on every call; onDestroy
            // removes them and destroys the instance.
            mAMapNavi = AMapNavi.getInstance(this);
            mAMapNavi.addAMapNaviListener(this);
            mAMapNavi.addParallelRoadListener(this);
            mAMapNaviView.setAMapNaviViewListener(this);
            // Built-in voice, road layout, cross displays, camera bubbles and traffic lines are
            // all turned off so the map shows the route and this screen's own markers.
            mAMapNavi.setUseInnerVoice(false, false);
            mAMapNaviView.setNaviMode(0);
            mAMapNavi.setMultipleRouteNaviMode(false);
            mAMapNavi.stopSpeak();
            mAMapNavi.getNaviSetting().setScreenAlwaysBright(false);
            AMapNaviViewOptions viewOptions = this.mAMapNaviView.getViewOptions();
            viewOptions.setScreenAlwaysBright(false);
            viewOptions.setLayoutVisible(false);
            viewOptions.setModeCrossDisplayShow(false);
            viewOptions.setRealCrossDisplayShow(false);
            viewOptions.setCameraBubbleShow(false);
            viewOptions.setAutoDisplayOverview(true);

            // A new bitmap is fully transparent, so using it for start, waypoint, end and corner
            // icons hides the SDK's own route markers behind the app's passenger and station
            // markers.
            Bitmap transparentBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_4444);
            viewOptions.setCarBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_navi_car));
            viewOptions.setStartPointBitmap(transparentBitmap);
            viewOptions.setWayPointBitmap(transparentBitmap);
            viewOptions.setEndPointBitmap(transparentBitmap);
            viewOptions.setFourCornersBitmap(transparentBitmap);
            viewOptions.setTrafficLine(false);
            viewOptions.setAfterRouteAutoGray(true);
            mAMapNaviView.setViewOptions(viewOptions);
            // Any exception here is printed and swallowed, so the screen keeps working with
            // whatever map state was set before the failure.
            setMapCenterPoint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and toast-only, so it can be scheduled from the executor thread through
     * runOnUiThread.
     */
    private static void showRouteError(Exception e) {
        MyApplication.showToastOnMainThread("路线计算失败: " + e.getMessage());
    }

    /**
     * Calculates on the calling thread with copies of the current end and waypoint lists.
     */
    private void calculateDriveRoute() {
        calculateDriveRoute(new ArrayList<>(eList), new ArrayList<>(mWayPointList));
    }

    /**
     * Called on the executor thread by calculateRouteAsync; a throw from the SDK is reported on
     * the UI thread instead of ending the worker thread.
     */
    private void calculateDriveRoute(List<NaviLatLng> ends, List<NaviLatLng> ways) {
        try {
            mAMapNavi.calculateDriveRoute(ends, ways, strategy);
        } catch (Exception e) {
            runOnUiThread(() -> showRouteError(e));
        }
    }

    /**
     * Codes come from the server's button list: "scanpackno" and "scan" both open the package scan
     * screen, "scanticket" opens the QR pick-up screen with the duty's identifiers, and other
     * codes do nothing.
     */
    private void onPopMenuItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem data) {
        switch (data.code) {
            case "scanpackno":
                startClassWithAnim(PackageScanOrderActivity.class);
                break;
            case "scanticket":
                Intent intent = new Intent(DriverPickSendTaskDetailsActivity.this, QRCodePickupPassengerActivity.class);
                intent.putExtra("tenantcode", tenantcode);
                intent.putExtra("dutycode", dutycode);
                intent.putExtra("dutytype", dutytype);
                startActivity(intent);
                break;
            case "scan":
                startClassWithAnim(PackageScanOrderActivity.class);
                break;
        }
    }

    /**
     * Redraws every live-position marker so its icon matches selectIndex; it keeps each old
     * marker's position but rebuilds the title from the current order, and drops markers whose
     * order is out of range or no longer has a contact coordinate.
     */
    private void refreshRealTimeMarkers() {
        if (realTimeMarkers.isEmpty() || !"1".equals(stayHave)) {
            return;
        }

        List<Object[]> orderedMarkers = new ArrayList<>();

        for (int i = 0; i < realTimeMarkers.size(); i++) {
            Marker marker = realTimeMarkers.get(i);
            int orderIndex = (Integer) marker.getObject();
            LatLng position = marker.getPosition();

            List<ShuttleDutyOrderDetail> currentList = unfinishorderlist;
            if (orderIndex >= 0 && orderIndex < currentList.size()) {
                ShuttleDutyOrderDetail orderDetail = currentList.get(orderIndex);
                if (orderDetail.getContactercoordinate() != null && !TextUtils.isEmpty(orderDetail.getContactercoordinate())) {
                    String phoneNumber = "";
                    if (orderDetail.contacterphone != null && orderDetail.contacterphone.length() >= 4) {
                        // The title shows the last four digits of the phone, so 13800001234 gives
                        // 1234当前位置; a phone shorter than four characters gives just the suffix.
                        phoneNumber = orderDetail.contacterphone.substring(orderDetail.contacterphone.length() - 4);
                    }
                    String newTitle = phoneNumber + "当前位置";
                    orderedMarkers.add(new Object[]{orderIndex, position, newTitle});
                }
            }

            // Every old marker is removed, whether or not it was kept for redrawing.
            marker.remove();
        }

        realTimeMarkers.clear();

        for (Object[] markerInfo : orderedMarkers) {
            int orderIndex = (Integer) markerInfo[0];
            LatLng position = (LatLng) markerInfo[1];
            String title = (String) markerInfo[2];

            BitmapDescriptor icon = createTextMarkerIcon(title, (orderIndex == selectIndex));
            // Each redrawn marker gets its index tag back so later selection and completion can
            // find it.
            Marker newMarker = aMap.addMarker(new MarkerOptions()
                    .position(position)
                    .icon(icon)
                    .title(title));
            newMarker.setObject(orderIndex);
            realTimeMarkers.add(newMarker);
        }
    }

    /**
     * Fills the info window view with the marker's title.
     */
    private void renderInfoWindow(Marker marker, View view) {
        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setText(marker.getTitle());
    }


    /**
     * Sets all six tab labels grey and all six indicators transparent before selectOrderTab
     * highlights one pair.
     */
    private void resetTabStyles() {
        tab_all.setTextColor(getResources().getColor(R.color.ytdriver_gray_7f7f7f));
        indicatorAll.setBackgroundColor(getResources().getColor(R.color.ytdriver_all_transparent));

        dlb_tab_all.setTextColor(getResources().getColor(R.color.ytdriver_gray_7f7f7f));
        dlb_indicatorAll.setBackgroundColor(getResources().getColor(R.color.ytdriver_all_transparent));

        tab_passenger.setTextColor(getResources().getColor(R.color.ytdriver_gray_7f7f7f));
        indicatorPassenger.setBackgroundColor(getResources().getColor(R.color.ytdriver_all_transparent));
        dlb_tab_passenger.setTextColor(getResources().getColor(R.color.ytdriver_gray_7f7f7f));
        dlb_indicatorPassenger.setBackgroundColor(getResources().getColor(R.color.ytdriver_all_transparent));

        tab_package.setTextColor(getResources().getColor(R.color.ytdriver_gray_7f7f7f));
        indicatorPackage.setBackgroundColor(getResources().getColor(R.color.ytdriver_all_transparent));
        dlb_tab_package.setTextColor(getResources().getColor(R.color.ytdriver_gray_7f7f7f));
        dlb_indicatorPackage.setBackgroundColor(getResources().getColor(R.color.ytdriver_all_transparent));
    }

    /**
     * Removes all passenger and live-position markers, then draws one passenger marker per order
     * at its shuttle coordinate, tagged with its list index; the order at position also gets the
     * selected icon and an open info window.
     */
    private void refreshPassengerMarkers(List<ShuttleDutyOrderDetail> itemList, int position) {
        for (Marker marker : passengerMarkers) {
            marker.remove();
        }
        passengerMarkers.clear();

        for (Marker marker : realTimeMarkers) {
            marker.remove();
        }
        realTimeMarkers.clear();

        for (int i = 0; i < itemList.size(); i++) {
            ShuttleDutyOrderDetail d = itemList.get(i);
            // The title reads masked name, masked phone, passenger count with 人, then the address,
            // comma-separated; it is shown in the info window and reused for the live marker.
            String title = new StringBuffer().append(StringUtils.maskFirstChar(d.contactername)).append(',')
                    .append(StringUtils.maskPhone(d.contacterphone)).append(',').append(d.passagernum).append("人,")
                    .append(d.shuttleaddress).toString();
            Marker passengerMarker = aMap.addMarker(new MarkerOptions()
                    .position(LocationMapUtils.parseLatLng(d.shuttlecoordinate))
                    .icon(getPassengerIcon(position == i))
                    .title(title));

            if (position == i) {
                passengerMarker.showInfoWindow();
            }

            passengerMarker.setObject(i);
            passengerMarkers.add(passengerMarker);

            // Live-position markers are added only on the waiting tab and only for orders that
            // report a contact coordinate.
            if ("1".equals(stayHave) && d.getContactercoordinate() != null && !TextUtils.isEmpty(d.getContactercoordinate())) {
                String phoneNumber = "";
                if (d.contacterphone != null && d.contacterphone.length() >= 4) {
                    phoneNumber = d.contacterphone.substring(d.contacterphone.length() - 4);
                }
                String displayText = phoneNumber + "当前位置";

                BitmapDescriptor textIcon = createTextMarkerIcon(displayText, (position == i));

                Marker realTimeMarker = aMap.addMarker(new MarkerOptions()
                        .position(LocationMapUtils.parseLatLng(d.getContactercoordinate()))
                        .icon(textIcon)
                        .title(title));

                realTimeMarker.setObject(i);
                realTimeMarkers.add(realTimeMarker);
            }
        }
    }

    /**
     * Builds the done-list adapter once around finishorderlist, with the shuttle action hidden;
     * later calls only pass the new selection and redraw, relying on the list being refilled in
     * place.
     */
    private void refreshFinishedOrderList() {
        if (finishorderAdapter == null) {
            finishorderAdapter = new DriverPickSendTaskDetailsAdapter(mContext);
            finishorderAdapter.setData(finishorderlist);
            finishorderAdapter.setSelect(selectIndex);
            finishorderAdapter.setPassengerAdapterEvent(mEvent);
            finishorderAdapter.showShuttle(false);
            rv_finishorder.setAdapter(finishorderAdapter);
        } else {
            finishorderAdapter.setSelect(selectIndex);
            finishorderAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Fits the camera to the given points plus the station; it appends the station to the caller's
     * end list, so that list changes.
     */
    private void zoomToBounds(List<LatLng> start, List<LatLng> end) {
        if (StringUtils.isValid(shuttleStationBean.coordinate)) {
            end.add(LocationMapUtils.parseLatLng(shuttleStationBean.coordinate));
        }

        // The zoom cap keeps a single point or a tight cluster from zooming in too far.
        aMap.setMaxZoomLevel(16f);

        // The bottom padding reserves the drag panel's current height plus 10dp so the points stay
        // above the panel; the move animates over 1000 ms.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                buildLatLngBounds(start, end),
                DisplayUtils.dipToPx(mContext, 20),
                DisplayUtils.dipToPx(mContext, 20),
                DisplayUtils.dipToPx(mContext, 50),
                dlb_bottom.getHeight() + DisplayUtils.dipToPx(mContext, 10)
        ), 1000, null);
    }

    /**
     * Replaces each passenger marker with a new one at the same position and title, giving the
     * selected icon and an open info window to the marker whose index tag equals selectedIndex;
     * each new marker goes back into the slot of the one it replaces, so the list keeps its order.
     */
    private void updatePassengerMarkerIcons(int selectedIndex) {
        if (passengerMarkers == null) {
            return;
        }
        for (int i = 0; i < passengerMarkers.size(); i++) {
            Marker marker = passengerMarkers.get(i);
            int orderIndex = (Integer) marker.getObject();
            String title = marker.getTitle();
            LatLng position = marker.getPosition();
            if (selectedIndex == orderIndex) {
                passengerMarkers.get(orderIndex).destroy();
                passengerMarkers.remove(orderIndex);

                Marker newMarker = aMap.addMarker(new MarkerOptions()
                        .position(position)
                        .icon(getPassengerIcon(true))
                        .title(title));
                newMarker.showInfoWindow();
                newMarker.setObject(orderIndex);
                passengerMarkers.add(orderIndex, newMarker);
            } else {
                passengerMarkers.get(i).destroy();
                passengerMarkers.remove(i);

                Marker newMarker = aMap.addMarker(new MarkerOptions()
                        .position(position)
                        .icon(getPassengerIcon(false))
                        .title(title));
                newMarker.setObject(i);
                passengerMarkers.add(i, newMarker);
            }
        }
    }

    /**
     * Like refreshRealTimeMarkers but driven by an explicit selection: a marker whose index is out
     * of range is kept with an empty title, and one whose order lacks a contact coordinate is
     * removed and not redrawn.
     */
    private void updateRealTimeMarkerIcons(int selectedIndex) {
        if (realTimeMarkers == null || realTimeMarkers.isEmpty() || !"1".equals(stayHave)) {
            return;
        }

        List<Marker> updatedMarkers = new ArrayList<>();
        List<ShuttleDutyOrderDetail> currentList = unfinishorderlist;

        for (Marker marker : realTimeMarkers) {
            marker.remove();
            int orderIndex = (Integer) marker.getObject();
            String title;
            LatLng position = marker.getPosition();

            if (orderIndex >= 0 && orderIndex < currentList.size()) {
                ShuttleDutyOrderDetail orderDetail = currentList.get(orderIndex);
                if (orderDetail.getContactercoordinate() == null || TextUtils.isEmpty(orderDetail.getContactercoordinate())) {
                    continue;
                }
                String phoneNumber = "";
                if (orderDetail.contacterphone != null && orderDetail.contacterphone.length() >= 4) {
                    phoneNumber = orderDetail.contacterphone.substring(orderDetail.contacterphone.length() - 4);
                }
                title = phoneNumber + "当前位置";
            } else {
                title = "";
            }
            BitmapDescriptor newIcon = createTextMarkerIcon(title, (orderIndex == selectedIndex));
            Marker updatedMarker = aMap.addMarker(new MarkerOptions()
                    .position(position)
                    .icon(newIcon)
                    .title(title));
            updatedMarker.setObject(orderIndex);
            updatedMarkers.add(updatedMarker);
        }

        realTimeMarkers.clear();
        realTimeMarkers.addAll(updatedMarkers);
    }

    /**
     * Moves the map's screen center into the area above the bottom panel. With a 2000 px screen,
     * 270dp at density 3 (810 px), a 150 px title and a 75 px status bar, the center is at y =
     * (2000 - 810 - 150 - 75) / 2 = 482.
     */
    private void setMapCenterPoint() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int statusBarHeight = getStatusBarHeight(this);
        int centerPointY = (height - DisplayUtils.dipToPx(mContext, 270) - titleView.getHeight() - statusBarHeight) / 2;
        if (aMap != null) {
            aMap.setPointToCenter(width / 2, centerPointY);
        }
    }

    /**
     * Switches between the waiting tab (1) and the done tab (any other value): it sets stayHave,
     * shows the matching list or the empty view, highlights the chosen header and clears every
     * overlay on the map.
     */
    private void showOrderTab(int showTab) {
        if (showTab == 1) {
            stayHave = "1";
            rv_finishorder.setVisibility(View.GONE);
            if (unfinishorderlist.size() > 0) {
                rv_unfinishorder.setVisibility(View.VISIBLE);
                vEmpty.setVisibility(View.GONE);
            } else {
                rv_unfinishorder.setVisibility(View.GONE);
                vEmpty.setVisibility(View.VISIBLE);
            }
            tv_such.setTextColor(ColorUtils.getColorRes(mContext, (R.color.ytdriver_upgrade_top)));
            tv_received.setTextColor(ColorUtils.getColorRes(mContext, (R.color.ytdriver_text_gray)));
            tv_such_type.setVisibility(View.VISIBLE);
            tv_received_type.setVisibility(View.GONE);
            // clear removes every overlay, but the marker lists still hold their entries until the
            // next refresh removes and rebuilds them.
            aMap.clear();
        } else {
            stayHave = "2";
            rv_unfinishorder.setVisibility(View.GONE);
            if (finishorderlist.size() > 0) {
                rv_finishorder.setVisibility(View.VISIBLE);
                vEmpty.setVisibility(View.GONE);
            } else {
                rv_finishorder.setVisibility(View.GONE);
                vEmpty.setVisibility(View.VISIBLE);
            }
            tv_such.setTextColor(ColorUtils.getColorRes(mContext, (R.color.ytdriver_text_gray)));
            tv_received.setTextColor(ColorUtils.getColorRes(mContext, (R.color.ytdriver_upgrade_top)));
            tv_such_type.setVisibility(View.GONE);
            tv_received_type.setVisibility(View.VISIBLE);
            // The done tab has no route, so the route-time row is hidden; realTimeMarkers is
            // emptied because that tab never draws live positions.
            showTopTime = false;
            updateTopHeaderVisibility();
            aMap.clear();

            realTimeMarkers.clear();
        }
    }

    /**
     * Builds the waiting-list adapter once around unfinishorderlist with the shuttle action shown;
     * dutytypentext is read only here, on creation, and later calls only update the selection and
     * redraw.
     */
    private void refreshUnfinishedOrderList() {
        if (unfinishorderAdapter == null) {
            unfinishorderAdapter = new DriverPickSendTaskDetailsAdapter(mContext);
            unfinishorderAdapter.setData(unfinishorderlist);
            unfinishorderAdapter.setSelect(selectIndex);
            unfinishorderAdapter.showShuttle(true);
            unfinishorderAdapter.setDutyTypeText(dutytypentext);
            rv_unfinishorder.setAdapter(unfinishorderAdapter);
            unfinishorderAdapter.setPassengerAdapterEvent(mEvent);
        } else {
            unfinishorderAdapter.setSelect(selectIndex);
            unfinishorderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the system settings screen from the network-error view.
     */
    private void openSystemSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    /**
     * Shows a confirmation whose confirm button runs the action named by type: "finishshuttle"
     * completes the order and "cashpay" records a cash payment; the cancel button has no action of
     * its own.
     */
    private void showConfirmDialog(int position, ShuttleDutyOrderDetail order, String message, String type) {
        new PopupDialog.Builder(mContext).setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("温馨提示").setMessage(message).setCancelable(true)
                .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right) {
                    @Override
                    public void onClick() {
                        switch (type) {
                            case "finishshuttle":
                                completeShuttleOrder(order, position);
                                break;
                            case "cashpay":
                                payByCash(order);
                                break;
                        }
                    }
                })
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left) {
                }).show();
    }

    /**
     * Shows a sub-tab menu only when the current top tab's data has both package and passenger
     * orders, for example 2 packages and 0 passengers hides both; otherwise "0" shows ll_menu and
     * "1" shows dlb_ll_menu, never both.
     */
    private void updateMenuVisibility(String showMenuVlue) {
        if (selectTopMenu == 1) {
            if (waitingDataOrder.getUnfinishpackorderlist() == null || waitingDataOrder.getUnfinishpackorderlist().size() == 0 || waitingDataOrder.getUnfinishpassengerorderlist() == null || waitingDataOrder.getUnfinishpassengerorderlist().size() == 0) {
                ll_menu.setVisibility(View.GONE);
                dlb_ll_menu.setVisibility(View.GONE);
            } else {
                if ("0".equals(showMenuVlue)) {
                    ll_menu.setVisibility(View.VISIBLE);
                } else {
                    ll_menu.setVisibility(View.GONE);
                }
                if ("1".equals(showMenuVlue)) {
                    dlb_ll_menu.setVisibility(View.VISIBLE);
                } else {
                    dlb_ll_menu.setVisibility(View.GONE);
                }
            }
        } else if (selectTopMenu == 2) {
            if (sentDataOrder.getFinishpackorderlist() == null || sentDataOrder.getFinishpackorderlist().size() == 0 || sentDataOrder.getFinishpassengerorderlist() == null || sentDataOrder.getFinishpassengerorderlist().size() == 0) {
                ll_menu.setVisibility(View.GONE);
                dlb_ll_menu.setVisibility(View.GONE);
            } else {
                if ("0".equals(showMenuVlue)) {
                    ll_menu.setVisibility(View.VISIBLE);
                } else {
                    ll_menu.setVisibility(View.GONE);
                }
                if ("1".equals(showMenuVlue)) {
                    dlb_ll_menu.setVisibility(View.VISIBLE);
                } else {
                    dlb_ll_menu.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens the server-defined action menu under the title button; before the first load there is
     * nothing to show.
     */
    private void showDropMenu(View titleView) {
        if (orderdata == null) {
            return;
        }
        DropPopMenu dropPopMenu = new DropPopMenu(mContext);
        dropPopMenu.setTriangleIndicatorViewColor(ColorUtils.getColorRes(mContext, R.color.ytdriver_type_text));
        dropPopMenu.setIsShowIcon(false);
        dropPopMenu.setOnItemClickListener((parent, view, position, id, data) -> onPopMenuItemClick(parent, view, position, id, data));
        dropPopMenu.setMenuList(buildMenuItems());
        dropPopMenu.setOnShowAlpha(0.6f);
        dropPopMenu.setOffY(-25);

        dropPopMenu.show(titleView);
    }

    /**
     * A false flag shows the error view and hides the drag layout; true does the reverse, after
     * the base class has done its own handling.
     */
    @Override
    protected void showFailureIfNeeded(boolean showFailure) {
        super.showFailureIfNeeded(showFailure);
        if (!showFailure) {
            view_error.setVisibility(View.VISIBLE);
            dlb.setVisibility(View.GONE);
        } else {
            view_error.setVisibility(View.GONE);
            dlb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initView reads the intent and styles views, so it must run after the content view is set;
     * initNaviView then fills viewMap and restores map state from the bundle.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_driverpicksendtaskdetails);
        initView();
        initNaviView(savedInstanceState);
    }

    /**
     * Reapplies the current top tab, rebuilds the filtered list and redraws the map for the
     * current selection.
     */
    public void refreshOrderList() {
        showOrderTab(selectTopMenu);
        refreshOrderTabs();
        refreshMapOverlays(selectIndex);
    }

    /**
     * Called when the drag layout folds to the bottom; the handler runs on the UI thread and shows
     * the control that opens the list again.
     */
    @Override
    public void bottomListener() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vHideMap.setVisibility(View.VISIBLE);
                vShowMap.setVisibility(View.GONE);
                updateTopHeaderVisibility();
            }
        });
    }


    @Override
    protected void onRightClick(TextView right) {
        showDropMenu(right);
    }

    /**
     * Inflates a fresh bubble view for each info window and fills it with the marker's title.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoView = getLayoutInflater().inflate(R.layout.task_custom_infowindow, null);
        Drawable bubbleBg = ContextCompat.getDrawable(mContext, R.drawable.map_popup_bubble);
        infoView.setBackground(bubbleBg);
        renderInfoWindow(marker, infoView);
        return infoView;
    }

    /**
     * Shows the total route time in the header, redraws the waiting orders' passenger markers,
     * starts navigation and fits the camera to all waiting orders plus the station; the list here
     * is a local one, separate from the waypoint field of the same name.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        long allTime = mAMapNavi.getNaviPath().getAllTime();
        showTopTime = true;
        updateTopHeaderVisibility();
        tv_dlb_title.setText(LocationMapUtils.formatDuration(allTime));
        refreshPassengerMarkers(unfinishorderlist, selectIndex);
        List<LatLng> mWayPointList = new ArrayList<>();
        for (int i = 0; i < unfinishorderlist.size(); i++) {
            mWayPointList.add(LocationMapUtils.parseLatLng(unfinishorderlist.get(i).shuttlecoordinate));
        }
        mAMapNavi.startNavi(1);
        zoomToBounds(null, mWayPointList);
    }

    /**
     * Releases the navigation view and the shared navigation instance, removes all tracked markers
     * and shuts the executor so calculateRouteAsync stops queueing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        dismissProgressDialog();

        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }

        if (mAMapNavi != null) {
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNavi.removeParallelRoadListener(this);
            AMapNavi.destroy();
        }
        clearAllMarkers();

        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    /**
     * Runs once the navigation SDK is ready: it derives the route strategy with only the first
     * flag set, shows the error view if that throws, and then starts locating, which triggers the
     * first data load.
     */
    @Override
    public void onInitNaviSuccess() {
        strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            view_error.setVisibility(View.VISIBLE);
            dlb.setVisibility(View.GONE);
            e.printStackTrace();
        }
        startLocating();
    }

    /**
     * Tapping an order's marker toggles its selection the same way tapping the list row does.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object tag = marker.getObject();
        // Markers without an index object, such as the shuttle station or a vehicle, consume the
        // click without changing the selection.
        if (!(tag instanceof Integer)) {
            return true;
        }
        int clickedIndex = (Integer) tag;
        if (selectIndex != clickedIndex) {
            selectIndex = clickedIndex;
        } else {
            selectIndex = -1;
        }
        refreshMarkerSelection();

        return true;
    }

    /**
     * Keeps only the first fix with non-zero latitude and longitude; a fix of exactly 0 on either
     * axis is ignored. Each update also turns off the built-in location dot.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location == null) return;
        if (location.getLongitude() != 0 && location.getLatitude() != 0) {
            LocationMapUtils.toAMapLocation(location);
            if (currentLoaction == null) {
                currentLoaction = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
    }


    /**
     * Reloads on every resume, so results from the payment, package and scan screens appear when
     * the driver returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing()) {
            loadOrderData();
        }

    }

    /**
     * Redraws the waiting list whenever the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (unfinishorderAdapter != null) {
                unfinishorderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dispatches taps: sub-tabs set the filter and refresh, the map toggles open or fold the drag
     * layout, the header tabs switch top tab, the error view opens settings, the route-time row
     * reloads and the station button opens external navigation.
     */
    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.tab_all:
            case R.id.dlb_tab_all:
                selectOrderTab(0);
                refreshOrderList();
                break;
            case R.id.tab_passenger:
            case R.id.dlb_tab_passenger:
                selectOrderTab(1);
                refreshOrderList();
                break;
            case R.id.tab_package:
            case R.id.dlb_tab_package:
                selectOrderTab(2);
                refreshOrderList();
                break;
            case R.id.vHideMap:
                dlb.openToTop();
                showOrderList = true;
                updateMenuVisibility("1");
                break;
            case R.id.vShowMap:
                // Folding the panel redraws overlays because the camera padding depends on the
                // panel's height.
                dlb.foldToBottom();
                showOrderList = false;
                updateMenuVisibility("0");
                refreshMapOverlays(selectIndex);
                break;
            case R.id.tv_received:
                selectTopMenu = 2;
                showOrderTab(2);
                refreshMapOverlays(selectIndex);
                updateMenuVisibility(showOrderList ? "1" : "0");
                refreshOrderTabs();
                break;
            case R.id.tv_such:
                selectTopMenu = 1;
                showOrderTab(1);
                // showOrderTab has just cleared the map, so the navigation view is rebuilt before
                // overlays and the route are drawn again.
                initNaviView(null);
                refreshMapOverlays(selectIndex);
                updateMenuVisibility(showOrderList ? "1" : "0");
                refreshOrderTabs();
                break;
            case R.id.v_netError:
                openSystemSettings();
                break;
            case R.id.tv_dlb_title:
                loadOrderData();
                break;
            case R.id.llStationNavigate:
                UrlRouter.navigateTo(mContext, shuttleStationBean.coordinateaddress, shuttleStationBean.coordinate);
                break;
        }
    }

    /**
     * Called when the drag layout opens to the top; the handler shows the control that folds it
     * back.
     */
    @Override
    public void topListener() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vHideMap.setVisibility(View.GONE);
                vShowMap.setVisibility(View.VISIBLE);
                updateTopHeaderVisibility();
            }
        });
    }




    /**
     * The header appears only for pick-up duties (dutytype "1") while the list is folded, and only
     * if a station or a route time exists; its station row and navigate button follow showStation
     * and its time row follows showTopTime.
     */
    private void updateTopHeaderVisibility() {
        if (showOrderList || !"1".equals(dutytype)) {
            dragTopHeader.setVisibility(View.GONE);
            return;
        }

        if (showStation || showTopTime) {
            dragTopHeader.setVisibility(View.VISIBLE);
            ll_dlb_station.setVisibility(showStation ? View.VISIBLE : View.GONE);
            llStationNavigate.setVisibility(showStation ? View.VISIBLE : View.GONE);
            ll_dlb_title.setVisibility(showTopTime ? View.VISIBLE : View.GONE);
        } else {
            dragTopHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Resets every vehicle marker to the normal icon, then replaces the marker whose ordercode tag
     * matches the selected order with one using the selected icon, placed at the order's reported
     * vehicle position and heading and titled with the contact name.
     */
    private void highlightVehicleMarker(int selectIndex) {
        if (unfinishorderlist.size() < selectIndex) {
            return;
        }

        if (vehicleMarkers.isEmpty()) {
            return;
        }
        List<Marker> currentMarkers = this.vehicleMarkers;
        for (int i = 0; i < currentMarkers.size(); i++) {
            currentMarkers.get(i).setIcon(getVehicleIcon(false));
        }
        if (this.selectIndex == -1) {
            return;
        }
        this.selectIndex = selectIndex;
        ShuttleDutyOrderDetail order = unfinishorderlist.get(selectIndex);
        for (int i = 0; i < currentMarkers.size(); i++) {
            if (((String) currentMarkers.get(i).getObject()).equals(order.ordercode)) {
                this.vehicleMarkers.get(i).remove();
                this.vehicleMarkers.remove(i);
                ShuttleVehicleMarkerInfo info = order.vehiclenolnglat;
                Marker markerWidthName = aMap.addMarker(new MarkerOptions()
                        .position(LocationMapUtils.parseLatLngPair(info.latitude, info.longitude))
                        .rotateAngle(info.getDirection())
                        .icon(getVehicleIcon(true)));
                markerWidthName.setObject(order.ordercode);
                markerWidthName.setTitle(order.contactername);
                this.vehicleMarkers.add(i, markerWidthName);
            }
        }
    }

    /**
     * Restyles markers after a map tap: passenger icons are changed in place and only the selected
     * one keeps its info window open, live markers are redrawn, and the matching list is
     * refreshed.
     */
    private void refreshMarkerSelection() {
        for (Marker marker : passengerMarkers) {
            int markerIndex = (Integer) marker.getObject();
            boolean isSelected = (markerIndex == selectIndex);
            marker.setIcon(getPassengerIcon(isSelected));
            if (markerIndex == selectIndex) {
                marker.showInfoWindow();
            } else {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                }
            }
        }

        refreshRealTimeMarkers();



        if ("1".equals(stayHave)) {
            refreshUnfinishedOrderList();
            // With no selection every vehicle marker goes back to the normal icon; otherwise
            // highlightVehicleMarker picks the one to enlarge.
            if (selectIndex != -1) {
                highlightVehicleMarker(selectIndex);
            } else {
                for (Marker vehicleMarker : vehicleMarkers) {
                    vehicleMarker.setIcon(getVehicleIcon(false));
                }
            }
        } else if ("2".equals(stayHave)) {
            refreshFinishedOrderList();
        }
    }

    /**
     * Greys all tabs, then highlights the chosen pair and records showOrderType; an index other
     * than 0, 1 or 2 leaves every tab grey and keeps the previous filter, but is still stored in
     * selectedIndex.
     */
    private void selectOrderTab(int selectedTabIndex) {
        resetTabStyles();


        switch (selectedTabIndex) {
            case 0:
                showOrderType = "0";
                tab_all.setTextColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                indicatorAll.setBackgroundColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                dlb_tab_all.setTextColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                dlb_indicatorAll.setBackgroundColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                break;
            case 1:
                showOrderType = "1";
                tab_passenger.setTextColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                indicatorPassenger.setBackgroundColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                dlb_tab_passenger.setTextColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                dlb_indicatorPassenger.setBackgroundColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                break;
            case 2:
                showOrderType = "2";
                tab_package.setTextColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                indicatorPackage.setBackgroundColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                dlb_tab_package.setTextColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                dlb_indicatorPackage.setBackgroundColor(this.getResources().getColor(R.color.ytdriver_all_blue));
                break;
        }
        selectedIndex = selectedTabIndex;
    }

    /**
     * Requests one location and loads the duty either way; on success it first turns on the
     * my-location layer.
     */
    private void startLocating() {
        LocationHelper locationHelper = new LocationHelper(mContext, new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                LocationMapUtils.enableMyLocation(aMap, DriverPickSendTaskDetailsActivity.this);
                loadOrderData();
            }

            @Override
            public void onError(String message) {
                loadOrderData();
            }
        });
        locationHelper.requestLocation();
    }

    /**
     * Copies the end and waypoint lists on the calling thread so a later refreshMapOverlays, which
     * clears them, cannot change a calculation already queued; nothing is queued once the activity
     * is finishing or the executor is shut down.
     */
    private void calculateRouteAsync() {
        if (isFinishing() || isDestroyed() || executor.isShutdown()) {
            return;
        }
        try {
            final List<NaviLatLng> ends = new ArrayList<>(eList);
            final List<NaviLatLng> ways = new ArrayList<>(mWayPointList);
            executor.execute(() -> {
                calculateDriveRoute(ends, ways);
            });
        } catch (RejectedExecutionException e) {
            // execute throws this when the executor was shut down between the check above and the
            // call; the request is only logged.
            LogUtils.logLongMessage("calculateRoute", "线程池已关闭: " + e.getMessage());
        }
    }

    /**
     * Rebuilds the map for the current tab. On the waiting tab every order except the last becomes
     * a waypoint; the last becomes the end point, unless this is a pick-up duty with a station, in
     * which case it is a waypoint too and the station is the end. For orders A, B, C with station
     * S that gives waypoints A, B, C and end S; for a send duty, waypoints A, B and end C.
     */
    private void refreshMapOverlays(int currentSelectedOrderPoint) {
        if ("1".equals(stayHave)) {
            eList.clear();
            mWayPointList.clear();

            if (StringUtils.isValid(shuttleStationBean.coordinate) && unfinishorderlist.size() > 0) {
                shuttleStationMarker = aMap.addMarker(new MarkerOptions().position(LocationMapUtils.parseLatLng(shuttleStationBean.coordinate)).icon(BitmapDescriptorFactory.fromResource((R.drawable.ic_busremark))));
            }

            for (int i = 0; i < unfinishorderlist.size(); i++) {
                LatLng latLng = LocationMapUtils.parseLatLng(unfinishorderlist.get(i).shuttlecoordinate);
                // An order whose coordinate cannot be parsed ends the method here, so no route is
                // requested and vehicle markers are not redrawn.
                if (latLng == null) {
                    return;
                }
                NaviLatLng start = new NaviLatLng(latLng.latitude, latLng.longitude);
                if (i == unfinishorderlist.size() - 1) {
                    // Pick-up duties end at the shuttle station, with the last passenger as a waypoint
                    if ("1".equals(dutytype) && StringUtils.isValid(shuttleStationBean.coordinate)) {
                        LatLng endLatLng = LocationMapUtils.parseLatLng(shuttleStationBean.coordinate);
                        NaviLatLng end = new NaviLatLng(endLatLng.latitude, endLatLng.longitude);
                        mWayPointList.add(start);
                        eList.add(end);
                    } else {
                        eList.add(start);
                    }
                } else {
                    mWayPointList.add(start);
                }
            }
            // Passenger markers on the waiting tab are drawn only when the route succeeds; with no
            // route the time row is hidden instead.
            if (eList.size() > 0 && unfinishorderlist.size() > 0) {
                calculateRouteAsync();
            } else {
                showTopTime = false;
                updateTopHeaderVisibility();
            }
        } else if ("2".equals(stayHave)) {
            // The done tab has no route: it shows the station, fits the camera to the finished
            // orders and draws their passenger markers right away.
            if (StringUtils.isValid(shuttleStationBean.coordinate) && finishorderlist.size() > 0) {
                shuttleStationMarker = aMap.addMarker(new MarkerOptions().position(LocationMapUtils.parseLatLng(shuttleStationBean.coordinate)).icon(BitmapDescriptorFactory.fromResource((R.drawable.ic_busremark))));
            }
            List<LatLng> end = new ArrayList<>();
            for (ShuttleDutyOrderDetail order : finishorderlist) {
                end.add(LocationMapUtils.parseLatLng(order.shuttlecoordinate));
            }
            zoomToBounds(null, end);
            refreshPassengerMarkers(finishorderlist, currentSelectedOrderPoint);
        }

        // Vehicle markers always come from the waiting list, whichever tab is shown.
        refreshVehicleMarkers(unfinishorderlist);
    }

    /**
     * Removes every marker this screen tracks and empties each list; it tolerates null entries and
     * drops the station marker reference.
     */
    private void clearAllMarkers() {
        if (vehicleMarkers != null) {
            for (Marker marker : vehicleMarkers) {
                if (marker != null) {
                    marker.remove();
                }
            }
            vehicleMarkers.clear();
        }
        if (realTimeMarkers != null) {
            for (Marker marker : realTimeMarkers) {
                if (marker != null) {
                    marker.remove();
                }
            }
            realTimeMarkers.clear();
        }
        if (passengerMarkers != null) {
            for (Marker marker : passengerMarkers) {
                if (marker != null) {
                    marker.remove();
                }
            }
            passengerMarkers.clear();
        }
        if (shuttleStationMarker != null) {
            shuttleStationMarker.remove();
            shuttleStationMarker = null;
        }
    }

    /**
     * Reads the platform's status bar height from the system dimension resource.
     */
    public static int getStatusBarHeight(Context activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    /**
     * Loads the duty from the server and redraws everything from the result; the duty code is sent
     * as a one-element JSON array string, and the DriverApi client is created on first use.
     */
    private void loadOrderData() {
        if (driverServer == null) {
            driverServer = new DriverApi();
        }
        showProgressDialog();
        String jsonArray = "[\"" + dutycode + "\"]";
        driverServer.getShuttleDutyDetail(tenantcode, jsonArray, new ResultHandler<ShuttleDutyDetailResult>() {
            @Override
            protected void handleSuccessMessage(ShuttleDutyDetailResult dutyDetail) {
                if (isFinishing() || isDestroyed()) return;
                dismissProgressDialog();
                // A null result dismisses the dialog and keeps all previous data.
                if (dutyDetail == null) {
                    return;
                } else {
                    orderdata = dutyDetail;
                    waitingDataOrder = dutyDetail.unfinishorders;
                    sentDataOrder = dutyDetail.finishorders;
                }
                // Both lists are refilled in place so the adapters keep their references.
                unfinishorderlist.clear();
                finishorderlist.clear();
                if (dutyDetail.unfinishorders.unfinishorderlist != null && dutyDetail.unfinishorders.unfinishorderlist.size() > 0) {
                    unfinishorderlist.addAll(dutyDetail.unfinishorders.unfinishorderlist);
                }
                if (dutyDetail.finishorders.finishorderlist != null && dutyDetail.finishorders.finishorderlist.size() > 0) {
                    finishorderlist.addAll(dutyDetail.finishorders.finishorderlist);
                }

                refreshUnfinishedOrderList();
                refreshFinishedOrderList();

                // Pick-up header counts carry the 单 suffix, for example 待接(3单); send counts show
                // just the number.
                if ("1".equals(dutytype)) {
                    tv_such.setText("待接(" + unfinishorderlist.size() + "单" + ")");
                    tv_received.setText("已接(" + finishorderlist.size() + "单" + ")");
                } else {
                    // dutytypentext is reset to the send label here for every duty type other than
                    // "1".
                    dutytypentext = "送";
                    tv_such.setText("待送(" + unfinishorderlist.size() + ")");
                    tv_received.setText("已送(" + finishorderlist.size() + ")");
                }
                if ("1".equals(stayHave)) {
                    showOrderTab(1);
                    rv_unfinishorder.setVisibility(unfinishorderlist.size() > 0 ? View.VISIBLE : View.GONE);
                    rv_finishorder.setVisibility(View.GONE);
                    vEmpty.setVisibility(unfinishorderlist.size() > 0 ? View.GONE : View.VISIBLE);
                    // With nothing on the current tab, the map's cache and overlays are cleared so
                    // no stale markers remain.
                    if (unfinishorderlist.size() == 0) {
                        aMap.removecache();
                        aMap.clear();
                    }
                } else {
                    showOrderTab(2);
                    rv_finishorder.setVisibility(finishorderlist.size() > 0 ? View.VISIBLE : View.GONE);
                    rv_unfinishorder.setVisibility(View.GONE);
                    vEmpty.setVisibility(finishorderlist.size() > 0 ? View.GONE : View.VISIBLE);
                    if (finishorderlist.size() == 0) {
                        aMap.removecache();
                        aMap.clear();
                    }
                }

                // The station is taken from the first entry, and only when there are waiting
                // orders, so a duty with all orders done keeps the previous station.
                if (dutyDetail.unfinishorders.unfinishorderlist != null && dutyDetail.unfinishorders.unfinishorderlist.size() > 0) {
                    if (dutyDetail.shuttlestationlist != null && dutyDetail.shuttlestationlist.size() > 0) {
                        shuttleStationBean = dutyDetail.shuttlestationlist.get(0);
                        tvStation.setText(shuttleStationBean.name);
                        showStation = true;
                        updateTopHeaderVisibility();
                    }
                }
                // Wait longer for the first location fix before drawing the map overlays
                int delay = (currentLoaction == null) ? 2000 : 100;
                // Posting on dlb_bottom runs the redraw on the UI thread after layout, when
                // zoomToBounds can read the panel's height; the posted task checks again that the
                // activity is still alive.
                dlb_bottom.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) return;
                        refreshMapOverlays(selectIndex);
                        refreshOrderTabs();
                    }
                }, delay);
                updateMenuVisibility(showOrderList ? "1" : "0");
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * Reads the duty identity from the intent; type "passenger" preselects the passenger tab and
     * "expressdelivery" the package tab, while any other value leaves the filter on all orders
     * without highlighting a tab.
     */
    private void initView() {
        Intent intent = getIntent();
        dutytype = intent.getStringExtra("dutytype");
        dutycode = intent.getStringExtra("dutycode");
        tenantcode = intent.getStringExtra("tenantcode");
        defaultType = intent.getStringExtra("type");
        if ("passenger".equals(defaultType)) {
            selectOrderTab(1);
        } else if ("expressdelivery".equals(defaultType)) {
            selectOrderTab(2);
        }
        if ("1".equals(dutytype)) {
            dutytypentext = "接";
            tv_such.setText("待接(0)");
            tv_received.setText("已接(0)");
        } else {
            dutytypentext = "送";
            tv_such.setText("待送(0)");
            tv_received.setText("已送(0)");
        }
        // The title is built from the verb label chosen above, with a back arrow and the drop-down
        // menu button.
        setTitleWithButtons(StringUtils.nullToEmpty(dutytypentext + "任务详情"), R.drawable.arrow_back, R.drawable.ic_message_dropdown);
        dlb.setDragLayoutListener(this);
    }

    /**
     * Rebuilds the shown list for the current top tab from the stored server groups. The sub-tab
     * filter applies only when both the passenger and package sub-lists are non-empty; otherwise
     * the full list is shown whatever the filter, so a duty with only passenger orders shows all
     * of them on the package tab too. It then writes the three counts onto both tab copies.
     */
    private void refreshOrderTabs() {
        boolean showMenu = (selectTopMenu == 1);
        if (showMenu) {
            updateMenuVisibility(showOrderList ? "1" : "0");

            unfinishorderlist.clear();
            boolean hasAllOrders = waitingDataOrder.getUnfinishpackorderlist() != null &&
                    waitingDataOrder.getUnfinishpackorderlist().size() != 0 &&
                    waitingDataOrder.getUnfinishpassengerorderlist() != null &&
                    waitingDataOrder.getUnfinishpassengerorderlist().size() != 0;

            if (!hasAllOrders) {
                unfinishorderlist.addAll(waitingDataOrder.getUnfinishorderlist());
            } else {
                if ("0".equals(showOrderType)) {
                    unfinishorderlist.addAll(waitingDataOrder.getUnfinishorderlist());
                } else if ("1".equals(showOrderType)) {
                    unfinishorderlist.addAll(waitingDataOrder.getUnfinishpassengerorderlist());
                } else if ("2".equals(showOrderType)) {
                    unfinishorderlist.addAll(waitingDataOrder.getUnfinishpackorderlist());
                }
            }
            tab_all.setText("全部(" + waitingDataOrder.getUnfinishorderlist().size() + "单)");
            dlb_tab_all.setText("全部(" + waitingDataOrder.getUnfinishorderlist().size() + "单)");
            // Sub-list counts on the waiting side treat a null list as 0.
            tab_package.setText("小件(" + (waitingDataOrder.getUnfinishpackorderlist() == null ? 0 : waitingDataOrder.getUnfinishpackorderlist().size()) + "单)");
            dlb_tab_package.setText("小件(" + (waitingDataOrder.getUnfinishpackorderlist() == null ? 0 : waitingDataOrder.getUnfinishpackorderlist().size()) + "单)");
            tab_passenger.setText("乘客(" + (waitingDataOrder.getUnfinishpassengerorderlist() == null ? 0 : waitingDataOrder.getUnfinishpassengerorderlist().size()) + "单)");
            dlb_tab_passenger.setText("乘客(" + (waitingDataOrder.getUnfinishpassengerorderlist() == null ? 0 : waitingDataOrder.getUnfinishpassengerorderlist().size()) + "单)");
            if (unfinishorderAdapter != null) {
                unfinishorderAdapter.notifyDataSetChanged();
            }

        } else {
            updateMenuVisibility(showOrderList ? "1" : "0");

            finishorderlist.clear();
            boolean hasAllOrders = sentDataOrder.getFinishpackorderlist() != null &&
                    sentDataOrder.getFinishpackorderlist().size() != 0 &&
                    sentDataOrder.getFinishpassengerorderlist() != null &&
                    sentDataOrder.getFinishpassengerorderlist().size() != 0;
            if (!hasAllOrders) {
                finishorderlist.addAll(sentDataOrder.getFinishorderlist());
            } else {
                if ("0".equals(showOrderType)) {
                    finishorderlist.addAll(sentDataOrder.getFinishorderlist());
                } else if ("1".equals(showOrderType)) {
                    finishorderlist.addAll(sentDataOrder.getFinishpassengerorderlist());
                } else if ("2".equals(showOrderType)) {
                    finishorderlist.addAll(sentDataOrder.getFinishpackorderlist());
                }
            }

            tab_all.setText("全部(" + sentDataOrder.getFinishorderlist().size() + "单)");
            dlb_tab_all.setText("全部(" + sentDataOrder.getFinishorderlist().size() + "单)");
            tab_package.setText("小件(" + sentDataOrder.getFinishpackorderlist().size() + "单)");
            dlb_tab_package.setText("小件(" + sentDataOrder.getFinishpackorderlist().size() + "单)");
            tab_passenger.setText("乘客(" + sentDataOrder.getFinishpassengerorderlist().size() + "单)");
            dlb_tab_passenger.setText("乘客(" + sentDataOrder.getFinishpassengerorderlist().size() + "单)");
            if (finishorderAdapter != null) {
                finishorderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes all vehicle markers, then adds one per order that reports both vehicle coordinates,
     * rotated to its heading and tagged with the ordercode that highlightVehicleMarker later
     * matches.
     */
    private void refreshVehicleMarkers(List<ShuttleDutyOrderDetail> orderList) {
        if (vehicleMarkers != null && vehicleMarkers.size() > 0) {
            for (Marker m : vehicleMarkers) {
                m.remove();
            }
            vehicleMarkers.clear();
        }

        if (!orderList.isEmpty()) {
            for (int i = 0; i < orderList.size(); i++) {
                ShuttleDutyOrderDetail order = orderList.get(i);
                ShuttleVehicleMarkerInfo info = order.vehiclenolnglat;
                if (info == null || StringUtils.isInvalid(info.longitude) || StringUtils.isInvalid(order.vehiclenolnglat.latitude)) {
                    continue;
                }
                Marker marker = aMap.addMarker(new MarkerOptions()
                        .position(LocationMapUtils.parseLatLngPair(order.vehiclenolnglat.latitude, order.vehiclenolnglat.longitude))
                        .rotateAngle(order.vehiclenolnglat.getDirection())
                        .icon(getVehicleIcon(false)));
                marker.setObject(order.ordercode);
                vehicleMarkers.add(marker);
            }
        }
    }

    /**
     * Selected passenger markers use the highlighted drawable and all others the plain one.
     */
    private BitmapDescriptor getPassengerIcon(boolean selected) {
        BitmapDescriptor passengerIcon;
        if (selected) {
            passengerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pickuppassenger);
        } else {
            passengerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pickuppassenger_other);
        }
        return passengerIcon;
    }

    /**
     * Same choice for vehicle markers, between the highlighted and plain shuttle drawables.
     */
    private BitmapDescriptor getVehicleIcon(boolean selected) {
        BitmapDescriptor vehicleIcon;
        if (selected) {
            vehicleIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_shuttle_order);
        } else {
            vehicleIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_shuttle_order_other);
        }
        return vehicleIcon;
    }


    /**
     * Records a cash payment for the order's full amount due, then shows the server's reply and
     * reloads so the order's pay status updates.
     */
    private void payByCash(ShuttleDutyOrderDetail dutyOrder) {
        showProgressDialog();
        driverServer.cashCreateAndPay(tenantcode, dutyOrder.ordercode, dutyOrder.needpayamount, "", "0", new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String data) {
                if (isFinishing() || isDestroyed()) return;
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(data);
                loadOrderData();

            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * Renders a live-position label into a bitmap: it inflates the marker layout, measures it with
     * UNSPECIFIED specs so it takes its natural size, lays it out at that size and draws it onto
     * an ARGB_8888 canvas; the icon matches the selected or plain passenger drawable, and null
     * text shows as empty.
     */
    private BitmapDescriptor createTextMarkerIcon(String text, boolean isSelected) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View markerView = inflater.inflate(R.layout.custom_marker_layout, null);

        TextView tvMarkerText = markerView.findViewById(R.id.tvMarkerText);
        ImageView ivMarkerIcon = markerView.findViewById(R.id.ivMarkerIcon);

        String displayText = (text != null) ? text : "";
        tvMarkerText.setText(displayText);

        int iconResId = isSelected ? R.drawable.ic_pickuppassenger : R.drawable.ic_pickuppassenger_other;
        ivMarkerIcon.setImageResource(iconResId);

        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(),
                markerView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        markerView.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Turns the server's button list into menu items of code, name and message count; a null list
     * yields an empty menu.
     */
    private List<MenuItem> buildMenuItems() {
        List<ShuttleDutyDetailResult.ButtonList> customMenuItems = orderdata.getButtonlist();
        List<MenuItem> menuData = new ArrayList<MenuItem>();
        if (customMenuItems != null) {
            for (ShuttleDutyDetailResult.ButtonList item : customMenuItems) {
                menuData.add(new MenuItem(item.getCode(), item.getName(), item.getMessagenum()));
            }
        }
        return menuData;
    }

    /**
     * Merges both point lists into one bounds, skipping a null list, so zoomToBounds can pass null
     * for the start points.
     */
    private LatLngBounds buildLatLngBounds(List<LatLng> start, List<LatLng> end) {
        List<LatLng> latLngList = new ArrayList<>();
        if (start != null) {
            latLngList.addAll(start);
        }
        if (end != null) {
            latLngList.addAll(end);
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng latLng : latLngList) {
            builder.include(latLng);
        }
        return builder.build();
    }

}
