/*
 * Shows one taxi order to the driver on a map and moves it through its pickup, boarding and trip
 * states. On each resume, startLocating gets the driver's position, and each located callback
 * reloads the order through loadOrderDetail. Its success handler parses the pickup and drop-off
 * coordinates, fills the DetailDisplay panel through detailMessage, and ends in applyOrderStatus,
 * which sets the title, the route and markers, the visible floating panels and the wait timer.
 * When the driver slides to confirm, updateOrderStatus posts the current button code and location,
 * then re-applies the order the server returns. Route and navigation callbacks from the base class
 * refresh the road condition, map padding and distance text, and hand the route result to the
 * presenter.
 */
package com.alrolix.ytdriver.taxi.ui;

import dialog.DialogUtils;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import dialog.SlideConfirmDialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.ytdriver.R;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.TimeFormatUtils;
import com.alrolix.ytdriver.app.util.LocationHelper;
import com.alrolix.ytdriver.app.view.ProgressDialog;
import com.alrolix.ytdriver.taxi.adapter.PhoneSelectAdapter;
import com.alrolix.ytdriver.taxi.base.BaseOrderDetailActivity;
import com.alrolix.ytdriver.taxi.bean.ContactPhone;
import com.alrolix.ytdriver.taxi.bean.DetailMessage;
import com.alrolix.ytdriver.taxi.bean.OrderInfo;
import com.alrolix.ytdriver.taxi.bean.OrderState;
import com.alrolix.ytdriver.taxi.present.NavBusinessPrsentScedule;
import com.alrolix.ytdriver.taxi.present.inter.IDetailDisplayPresent;
import com.alrolix.ytdriver.taxi.present.inter.INavBusinessPrsent;
import com.alrolix.ytdriver.taxi.view.DetailDisplay;
import com.ta.annotation.TAInject;

import app.config.AppState;
import app.map.LocationMapUtils;

import driverserver.DriverTaxiApi;

import verify.SlideUnlockDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields such as aMap, routeOverLay, canRestoreMap, showRoadCondition, btn_right, tv_title and
 * mContext are not declared here, so they come from BaseOrderDetailActivity.
 */
public class OrderDetailActivity extends BaseOrderDetailActivity {
    private LinearLayout ll_top;
    private DetailDisplay detailDisplay;
    private LinearLayout ll_distance_transport_time;
    private LinearLayout ll_starting_point_navigation;
    private LinearLayout ll_wait_time;
    private LinearLayout ll_destination_navigation;
    private TextView tv_starting_point;
    private TextView tv_destination;
    private TextView tv_distance_transport_time;
    private TextView tv_late_time;

    @TAInject
    private TextView tv_starting_point_navigation;
    private TextView tv_wait_time;
    @TAInject
    private TextView tv_destination_navigation;

    /**
     * Stays null until the first successful order load calls initNavPresenter.
     * onCalculateRouteSuccess dereferences it, and it is only reached after a route is requested
     * from that load path.
     */
    private INavBusinessPrsent iNavBusinessPrsent;

    private DriverTaxiApi driverclientServer = new DriverTaxiApi();
    private OrderInfo infoBean;
    /**
     * Starts empty, so onCalculateRouteSuccess skips the car icon and road-condition step until an
     * order has been loaded.
     */
    private String status = "";
    private String orderNo;
    private ProgressDialog progressDialog;
    /**
     * Both stopTimers and applyOrderStatus clear all pending messages on this handler. runDelayed
     * posts to a separate Handler, so those posts are not cleared by either method.
     */
    Handler handler = new Handler();


    /**
     * Cleared and refilled with a single point each before calculateDriveRoute is called, so each
     * route request has one origin and one destination.
     */
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();

    private boolean autoNav;
    protected NaviLatLng driverPoint;

    /**
     * Passed as the strategy argument to every calculateDriveRoute call in this class.
     */
    private int strategy = 10;
    /**
     * Handed to DetailDisplay through displayPresent.getDetailMessage. loadOrderDetail and
     * updateNaviInfoText change its fields and then call refreshView so the panel redraws.
     */
    private DetailMessage detailMessage = new DetailMessage();

    private Marker markerAddress;
    private Marker endMarkerAddress;

    private String departstationcoordinate;
    private String reachstationname;
    private String departstationname;
    private String distance = "";
    private String travel_time = "";
    private NaviLatLng clientStartPoint;
    private NaviLatLng clientEndPoint;
    private String userphone;
    private WindowManager.LayoutParams attributes;
    private static final String orderlock = "1";
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Holds seconds waited at the pickup point. It is volatile because the Timer thread increments
     * it while applyOrderStatus seeds it on the main thread.
     */
    private volatile int wait_time = 0;

    /**
     * Can be called repeatedly because it null-checks each field first. Nulling mTimer and
     * mTimerTask also stops a timer tick that is already running from posting text, because
     * updateWaitTime checks that both are non-null.
     */
    private void stopTimers() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimerTask = null;
        mTimer = null;
    }

    /**
     * Builds a new helper on every call. Each fix replaces driverPoint first and then reloads the
     * order, so the redrawn route starts from the new position.
     */
    private void startLocating() {
        LocationHelper locationHelper = new LocationHelper(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation amapLocation) {
                driverPoint = new NaviLatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                loadOrderDetail(orderNo);
            }

            @Override
            public void onError(String errorDetail) {
                MyApplication.showToastOnMainThread(errorDetail);
            }
        });
        locationHelper.restartLocation();
    }

    /**
     * Empties both point lists so the next route request starts with exactly one start and one end
     * point. It also removes any pickup or drop-off marker left from an earlier state.
     */
    private void clearMarkersAndRoute() {
        eList.clear();
        sList.clear();
        clearRouteOverlay();
        if (markerAddress != null) markerAddress.remove();
        if (endMarkerAddress != null) endMarkerAddress.remove();
    }

    /**
     * Statuses that close the screen as soon as the order loads. Only the passenger-cancel state
     * is in it.
     */
    private List cancelList = new ArrayList() {
        {
            add(OrderState.PASSAGER_CANCEL.stuate);
        }
    };

    /**
     * Bridge between DetailDisplay and this activity. The panel reads detailMessage through it and
     * reports drag, traffic, call and scale actions. openSafe and reachAddressClick do nothing
     * here.
     */
    IDetailDisplayPresent displayPresent = new IDetailDisplayPresent() {
        @Override
        public DetailMessage getDetailMessage() {
            return detailMessage;
        }

        @Override
        public void dragOnReleased() {
            confirmDragRelease();
        }

        @Override
        public void trafficEvent() {
            updateRoadCondition(true);
        }

        @Override
        public void openSafe() {
        }

        @Override
        public void passengerCallEvent() {
            // Ignores the call button until an order has been loaded, because callPassenger reads
            // the contact list from infoBean.
            if (infoBean == null) {
                return;
            }
            callPassenger();
        }

        @Override
        public void reachAddressClick() {
        }

        @Override
        public void scaleEvent() {
            // Resets the map only when the base class flag canRestoreMap is set.
            if (canRestoreMap) {
                resetMap();
            }
        }
    };

    /**
     * Each drag release first needs a slide confirmation. At the pickup point a second
     * slide-unlock dialog follows, and its outCode is sent as the outSide value.
     */
    private void confirmDragRelease() {
        SlideConfirmDialog.show(mContext, new SlideConfirmDialog.ConfirmCallback() {
            @Override
            protected void onConfirm() {
                if (Objects.equals(OrderState.ARRIVE_BOARD_POINT.stuate, status)) {   // 司机到达上车点 -》 乘客已上车
                    showSlideConfirm();
                } else {
                    // Other states send an empty outSide. The transition is chosen by the button
                    // code in updateOrderStatus, not by this call.
                    updateOrderStatus(orderNo, "", false);
                }
            }
        });
    }

    /**
     * Clears old markers and the old route first, so sList and eList each hold exactly one point
     * when a route is calculated. Pickup states route from the driver to the start point. After
     * boarding the route goes to the end point, except call type "3" or an order without a
     * destination, which draws no route or marker. Any other status only clears the map.
     */
    private void drawRouteForStatus(String status) {
        OrderState stateEnum = OrderState.getByStuate(status);
        // Clearing happens before the switch, so any status without a case here leaves the map
        // with no route and no markers.
        clearMarkersAndRoute();
        switch (stateEnum) {
            case WAIT_DRIVING:
            case GO_DRIVING:
                sList.add(driverPoint);
                eList.add(clientStartPoint);
                getAMapNavi().calculateDriveRoute(sList, eList, null, strategy);
                // Places the pickup marker with the departure address in its title text, because
                // isleft is false.
                markerAddress = aMap.addMarker(buildMarkerOptions(departstationname, false, 2131231183, LocationMapUtils.toLatLng(clientStartPoint)));
                break;
            case ARRIVE_BOARD_POINT:
                sList.add(driverPoint);
                eList.add(clientStartPoint);
                getAMapNavi().calculateDriveRoute(sList, eList, null, strategy);
                markerAddress = aMap.addMarker(buildMarkerOptions(departstationname, false, 2131231183, LocationMapUtils.toLatLng(clientStartPoint)));
                break;
            case PASSENGER_HAS_BOARDED:
                // isCallTypeThree reads infoBean, which both callers of applyOrderStatus assign
                // before reaching this point.
                if (isCallTypeThree() || clientEndPoint == null) {
                    detailDisplay.isShowMenu(true);
                } else {
                    sList.add(driverPoint);
                    eList.add(clientEndPoint);
                    getAMapNavi().calculateDriveRoute(sList, eList, null, strategy);
                    detailDisplay.isShowMenu(true);
                    // The drop-off marker is added only in the branch that also requests a route
                    // to clientEndPoint.
                    endMarkerAddress = aMap.addMarker(buildMarkerOptions(reachstationname, false, 2131231132, LocationMapUtils.toLatLng(clientEndPoint)));
                }
                break;
        }
    }

    /**
     * Runs on the Timer thread. The start time is set back by the elapsed seconds, so with time =
     * 125 it is 125000 ms before now, and formatElapsed turns that back into the elapsed text. The
     * TextView update is posted to the main thread.
     */
    private void updateWaitTime(int time) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long startTime = Calendar.getInstance().getTime().getTime() - (time * 1000);
                String formattedTime = TimeFormatUtils.formatElapsed(startTime);
                tv_wait_time.setText(formattedTime);
            }
        };

        // Skips the update once stopTimers has nulled the timer fields, so a late tick does not
        // overwrite the panel.
        if (mTimer != null && mTimerTask != null) {
            runOnMainThread(runnable);
        }
    }

    private void onPassengerCancelled() {
        MyApplication.showToastOnMainThread("乘客已取消订单！");
        finish();
    }

    /**
     * Shows the progress dialog while getOrderInfo runs. The success callback rebuilds all
     * order-derived state, and the failure callback only dismisses the dialog and shows the
     * message, so the previous status and map stay as they were.
     */
    @SuppressLint("HandlerLeak")
    private void loadOrderDetail(String orderNo) {
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.show();
        driverclientServer.getOrderInfo(orderNo, new ResultHandler<OrderInfo>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            protected void handleSuccessMessage(OrderInfo data) {
                progressDialog.dismiss();
                infoBean = data;
                // The presenter is rebuilt on every successful load, before setOrderInfo is called
                // on it.
                initNavPresenter();
                iNavBusinessPrsent.setOrderInfo(infoBean, INavBusinessPrsent.From.initDetail.getCode());
                status = infoBean.getStatus();
                // Checks for cancellation before any view is filled, so a cancelled order closes
                // the screen right away.
                if (cancelList.contains(status)) {
                    onPassengerCancelled();
                    return;
                }
                // headImg 乘客头像获取
                detailDisplay.loadHeadImg("");
                detailMessage.orderTypeStr = String.valueOf(infoBean.getOrderusetimetypeval());
                // Coordinates are "lat,lng" strings: "30.1,120.2" gives latitude 30.1 and
                // longitude 120.2. If parsing fails, the exception is caught and that point keeps
                // its earlier value. Because both points share one try block, a bad start
                // coordinate also skips parsing the end coordinate.
                try {
                    departstationcoordinate = infoBean.getDepartcoordinate();
                    String reachstationcoordinate = infoBean.getReachcoordinate();
                    if (StringUtils.isValid(departstationcoordinate)) {
                        String[] split = departstationcoordinate.split(",");
                        clientStartPoint = new NaviLatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                    }

                    if (StringUtils.isValid(reachstationcoordinate)) {
                        String[] split = reachstationcoordinate.split(",");
                        clientEndPoint = new NaviLatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops any wait timer from an earlier load before the views are refilled.
                // applyOrderStatus stops timers again before it can start a new one.
                stopTimers();
                reachstationname = infoBean.getReachaddress();
                departstationname = infoBean.getDepartaddress();
                tv_starting_point.setText(departstationname);
                tv_destination.setText(reachstationname);
                // Adds seconds to the departure time, so a time of "14:30" becomes "<date>
                // 14:30:00" before it is parsed and shown as a countdown.
                String mDistance = infoBean.getDepartdate() + " " + infoBean.getDeparttime() + ":" + "00";
                String formattedTime = TimeFormatUtils.formatCountdown(TimeFormatUtils.parseDateTime(mDistance));
                tv_distance_transport_time.setText(formattedTime);

                String contacterphone = infoBean.getContacterphone();
                userphone = infoBean.getContacterphone();
                if (!TextUtils.isEmpty(contacterphone)) {
                    detailMessage.passengerPhonStr = infoBean.getContacterphoneval();
                } else {
                    detailMessage.passengerPhonStr = infoBean.getContacterphoneval();
                }
                detailMessage.calltype = infoBean.getCalltype();
                detailMessage.startAddressStr = departstationname;
                detailMessage.reachAddressStr = reachstationname;
                detailMessage.showHeadImg = false;
                List list = new ArrayList();
                distance = infoBean.getTripmileageval();
                // Each detail row is "title-value". Html.fromHtml parses markup in the server
                // values, and string concatenation then keeps only the resulting plain text.
                list.add(infoBean.getDepartdateval() + "-" + Html.fromHtml(infoBean.getDeparttime()));
                list.add(infoBean.getTripmileagetitle() + "-" + Html.fromHtml(distance));
                list.add(infoBean.getEstimateamounttitle() + "-" + Html.fromHtml(infoBean.getEstimateamountval()));
                detailMessage.showDetails = list;
                detailDisplay.reachAddressClick(false);
                detailDisplay.refreshView();

                // Runs last, so the route, panels and timers are based on the fully updated
                // fields.
                applyOrderStatus(status);
            }

            @Override
            protected void handleFailMessage(String message) {
                progressDialog.dismiss();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * flag picks the action run after the dialog closes. callPassengerIfConfirmed dials only for
     * flag 1, so warning dialogs, which pass 0, do nothing on confirm.
     */
    private void showConfirmDialog(final int flag, String titleTxt, String content, String canceltxt, String oktxt, boolean iscancel) {
        DialogUtils.showDialog(OrderDetailActivity.this, titleTxt, content, canceltxt, oktxt, iscancel,
                type -> callPassengerIfConfirmed(flag, type));
    }

    /**
     * In each handled state at most one of the four floating panels is visible. The fixed drag
     * text set here replaces the button name that applyOrderStatus set just before. For call type
     * "3" after boarding, the destination panel keeps the visibility it already had.
     */
    private void updateViewsForStatus(String status) {
        OrderState state = OrderState.getByStuate(status);
        switch (state) {
            case WAIT_DRIVING:
                ll_distance_transport_time.setVisibility(View.VISIBLE);
                ll_starting_point_navigation.setVisibility(View.GONE);
                ll_wait_time.setVisibility(View.GONE);
                ll_destination_navigation.setVisibility(View.GONE);
                detailDisplay.setDragCenterText("去接乘客");
                break;
            case GO_DRIVING:
                ll_distance_transport_time.setVisibility(View.GONE);
                ll_starting_point_navigation.setVisibility(View.VISIBLE);
                ll_wait_time.setVisibility(View.GONE);
                ll_destination_navigation.setVisibility(View.GONE);
                detailDisplay.setDragCenterText("到达约定上车点");
                break;
            case ARRIVE_BOARD_POINT:
                ll_distance_transport_time.setVisibility(View.GONE);
                ll_starting_point_navigation.setVisibility(View.GONE);
                ll_wait_time.setVisibility(View.VISIBLE);  //等待时间浮层
                ll_destination_navigation.setVisibility(View.GONE);
                detailDisplay.setDragCenterText("确认乘客上车");
                break;
            case PASSENGER_HAS_BOARDED:
                ll_distance_transport_time.setVisibility(View.GONE);
                ll_starting_point_navigation.setVisibility(View.GONE);
                ll_wait_time.setVisibility(View.GONE);
                if (!isCallTypeThree()) {
                    ll_destination_navigation.setVisibility(View.VISIBLE);
                }
                detailDisplay.setDragCenterText("到达目的地");
                break;
        }
    }

    /**
     * The presenter gets AMapNavi through this callback. Its onCalculateRoute is empty, because
     * this activity forwards route results itself in onCalculateRouteSuccess.
     */
    private void initNavPresenter() {
        iNavBusinessPrsent = NavBusinessPrsentScedule.getPresent(this, new INavBusinessPrsent.INavBusinessCallBack() {
            @Override
            public AMapNavi getAMapNavi() {
                return OrderDetailActivity.this.getAMapNavi();
            }

            @Override
            public void onCalculateRoute() {
            }
        }, "");
    }

    /**
     * Needs infoBean to be loaded, because it is dereferenced without a null check.
     */
    private boolean isCallTypeThree() {
        return "3".equals(infoBean.getCalltype());
    }

    /**
     * Dials only when both the dialog result type and flag equal 1.
     */
    private void callPassengerIfConfirmed(int flag, int type) {
        if (type == 1) {
            if (flag == 1) {
                callPhone(infoBean.getContacterphone());
            }
        }
    }

    private void reportOrderStatus(String status) {
        updateOrderStatus(orderNo, status, false);
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dials the entry at the adapter's selected index in the same list the adapter was built from.
     */
    private void callSelectedPhone(Dialog dialog, PhoneSelectAdapter adapter, List list, View view) {
        dialog.dismiss();
        ContactPhone contactPhone = (ContactPhone) list.get(adapter.getSelectIndex());
        callPhone(contactPhone.phonenum);
    }

    /**
     * Formats the remaining time as orange HTML. For example, 3725 s gives 1 hour and (3725 −
     * 3600) / 60 = 2 minutes, while 540 s gives 9 minutes. Distances over 100 m are shown in km
     * with one decimal, so 1234 becomes "1.2km", and 80 stays "80m".
     */
    private void updateNaviInfoText(boolean isToStart, NaviInfo info) {
        StringBuilder sb = new StringBuilder();
        int time = info.getPathRetainTime();
        int houer = time / 3600;

        if (houer > 0) {
            int minu = (time - houer * 3600) / 60;
            sb.append("<font color='#ff8000'>" + houer + "时" + "</font>");
            sb.append("<font color='#ff8000'>" + minu + "分" + "</font>");
        } else {
            sb.append("<font color='#ff8000'>" + (time / 60) + "分" + "</font>");
        }
        StringBuilder distance = new StringBuilder();
        if (info.getPathRetainDistance() > 100) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            double v = info.getPathRetainDistance() / 1000.0;
            String s = decimalFormat.format(v);
            distance.append("<font color='#ff8000'>" + s + "km" + "</font>");
        } else {
            distance.append("<font color='#ff8000'>" + info.getPathRetainDistance() + "m" + "</font>");
        }
        travel_time = sb.toString();
        this.distance = distance.toString();
        List list = new ArrayList();
        // distance is replaced by the order's trip mileage before the rows are rebuilt, so the
        // detail rows show the same mileage as after loadOrderDetail.
        this.distance = infoBean.getTripmileageval();
        list.add(infoBean.getDepartdateval() + "-" + Html.fromHtml(infoBean.getDeparttime()));
        list.add(infoBean.getTripmileagetitle() + "-" + Html.fromHtml(this.distance));
        list.add(infoBean.getEstimateamounttitle() + "-" + Html.fromHtml(infoBean.getEstimateamountval()));
        detailMessage.showDetails = list;
        detailDisplay.refreshView();
    }

    /**
     * Route bounds keep a 60 dp margin on each side, plus the height of the top bar above and the
     * detail panel below, so the route is drawn between the overlays. Both heights read as 0
     * before layout has run.
     */
    private void updateNavPadding() {
        int i = ll_top.getHeight();
        int detailHeight = detailDisplay.getHeight();
        int padding = 60;
        Rect rect = new Rect(DisplayUtils.dipToPx(this, padding), i + DisplayUtils.dipToPx(this, padding), DisplayUtils.dipToPx(this, padding), detailHeight + DisplayUtils.dipToPx(this, padding));
        setRouteRect(rect);
    }

    /**
     * With no phones it does nothing. Several phones open a selection dialog, and a single phone
     * opens a call confirmation with flag 1.
     */
    private void callPassenger() {
        List contactPhonelist = infoBean.getContacterphonelist();
        if (contactPhonelist == null || contactPhonelist.size() == 0) {
            return;
        }
        if (contactPhonelist.size() > 1) {
            showPhoneSelectDialog(contactPhonelist);
        } else {
            showConfirmDialog(1, "", "联系乘客：" + ((ContactPhone) contactPhonelist.get(0)).phonenum, "取消", "呼叫", true);
        }
    }

    /**
     * Passes flag 0 and iscancel false, so the dialog can only be acknowledged.
     */
    private void showWarning(String content) {
        showConfirmDialog(0, "温馨提示", content, "", "确认", false);
    }

    /**
     * The unlock result is reported as outSide through reportOrderStatus. For numbers longer than
     * 10 characters, substring(7, 9) passes the 8th and 9th characters to the dialog as the tail
     * number.
     */
    private void showSlideConfirm() {
        SlideUnlockDialog slideUnlockDialog = new SlideUnlockDialog(this);
        slideUnlockDialog.setOnUnlockListener(outCode -> reportOrderStatus(outCode));
        slideUnlockDialog.show();
        if (StringUtils.isValid(userphone) && userphone.length() > 10) {
            slideUnlockDialog.setTailNumber(userphone.substring(7, 9));
        }
    }

    private void showPhoneSelectDialog(List<ContactPhone> phoneList) {
        View view = View.inflate(mContext, 2131493361, null);
        Dialog dialog = new Dialog(this, 2131821340);
        dialog.setContentView(view);
        PhoneSelectAdapter adapter = new PhoneSelectAdapter(this, phoneList);
        RecyclerView recyclerView = view.findViewById(2131297248);
        TextView dialogAction = view.findViewById(2131297702);
        TextView dialog_title = view.findViewById(2131297673);
        recyclerView.setAdapter(adapter);
        // Tapping the title dismisses the dialog, while the action view dismisses it and dials the
        // selected entry.
        dialog_title.setOnClickListener(v -> dismissDialog(dialog, v));
        dialogAction.setOnClickListener(v -> callSelectedPhone(dialog, adapter, phoneList, v));
        dialog.show();
    }

    /**
     * Uses a non-daemon timer that first ticks at once and then every 1000 ms. The first tick
     * increments before it displays, so the first shown value is the server's value plus one
     * second. Callers must stop any earlier timer first, as applyOrderStatus does.
     */
    private void startWaitTimer() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                wait_time++;
                updateWaitTime(wait_time);
            }
        };
        mTimer = new Timer(false);
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Sets the drag text to the server button name, clears the handler and timers, and then
     * configures the screen for the state. For the four active states, updateViewsForStatus later
     * replaces that drag text. For the finished state, the button name stays.
     */
    private void applyOrderStatus(final String status) {
        OrderState orderState = OrderState.getByStuate(status);
        if (infoBean != null) {
            detailDisplay.setDragCenterText(infoBean.getButton().getName());
        }
        handler.removeCallbacksAndMessages(null);
        stopTimers();
        switch (orderState) {
            case WAIT_DRIVING:
                setTitle("等待接驾");
                drawRouteForStatus(status);
                updateViewsForStatus(OrderState.WAIT_DRIVING.stuate);
                break;
            case GO_DRIVING:
                setTitle("接驾中");
                drawRouteForStatus(status);
                updateViewsForStatus(OrderState.GO_DRIVING.stuate);
                break;
            case ARRIVE_BOARD_POINT:
                setTitle("司机已到达");
                drawRouteForStatus(status);
                updateViewsForStatus(OrderState.ARRIVE_BOARD_POINT.stuate);
                // getWaitingseconds must parse as an integer. The timer counts on from that value,
                // so the display includes time already waited.
                wait_time = Integer.valueOf(infoBean.getWaitingseconds());
                startWaitTimer();
                break;
            case PASSENGER_HAS_BOARDED:
                setTitleWithButtons("行程中", 2131230826, 0);
                drawRouteForStatus(status);
                updateViewsForStatus(OrderState.PASSENGER_HAS_BOARDED.stuate);
                break;
            // Opens expense confirmation for the order code and finishes this screen 200 ms later
            // through runDelayed.
            case ORDER_FINISHED:
                Intent intent = new Intent(OrderDetailActivity.this, ConfirmExpensesActivity.class);
                intent.putExtra("order_no", infoBean.getCode());
                intent.putExtra("bottom_visible", true);
                startActivity(intent);
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200L);
                break;
        }
    }

    /**
     * Requires AppState.location and a loaded infoBean, because the current button code is sent to
     * operationTrip. The driver position is sent as "lat,lng", the same order used when parsing
     * order coordinates.
     */
    private void updateOrderStatus(String orderNo, String outSide, boolean is98) {
        if (driverclientServer == null) driverclientServer = new DriverTaxiApi();

        if (AppState.location == null) {
            MyApplication.showToastOnMainThread("获取不到位置信息!");
            return;
        }

        if (progressDialog == null) progressDialog = new ProgressDialog(this);

        String curPoint = AppState.location.getLatitude() + "," + AppState.location.getLongitude();
        progressDialog.show();

        driverclientServer.operationTrip(orderNo, infoBean.getButton().getCode(), curPoint, outSide, new ResultHandler<OrderInfo>() {

            @Override
            protected void handleSuccessMessage(OrderInfo data) {
                progressDialog.dismiss();
                // A null result only dismisses the progress dialog and leaves the current state on
                // screen.
                if (data == null) return;
                infoBean = data;
                if (infoBean != null) {
                    showRoadCondition = true;
                    detailDisplay.setIv_traffic();
                    status = infoBean.getStatus();
                    // orderNo is replaced by the code the server returns, so later requests use
                    // that code.
                    OrderDetailActivity.this.orderNo = infoBean.getCode();
                    applyOrderStatus(status);
                    iNavBusinessPrsent.setOrderInfo(infoBean, INavBusinessPrsent.From.updateStatus.getCode());
                } else {
                    MyApplication.showToastOnMainThread("数据信息不正确");
                }
            }

            @Override
            protected void handleFailMessage(String error) {
                // Errors are shown in a warning dialog, and the status stays as it was.
                progressDialog.dismiss();
                showWarning(error);
            }
        });
    }

    /**
     * driverPoint is first taken here and refreshed on every location fix from startLocating. It
     * stays null until a location is available.
     */
    private void initData() {
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        if (driverclientServer == null) driverclientServer = new DriverTaxiApi();
        orderNo = getIntent().getStringExtra("order_no");
        AMapLocation location = AppState.location;
        if (location != null) {
            driverPoint = new NaviLatLng(location.getLatitude(), location.getLongitude());
        } else {
            MyApplication.showToastOnMainThread("不能获取当前定位信息");
        }
    }

    /**
     * The drag text shown here is a placeholder until an order loads and applyOrderStatus replaces
     * it.
     */
    private void initView() {
        btn_right.setTextSize(13);
        tv_title.setTextSize(18);
        detailDisplay.setDragCenterText("前往上车地点");
        detailDisplay.setPresent(displayPresent);
    }

    /**
     * The icon is rendered from an inflated view. An anchor of (0.5, 0.75) puts the horizontal
     * centre, three quarters of the way down the view, on the position.
     */
    public MarkerOptions buildMarkerOptions(String txt, boolean isleft, int resId, LatLng latLng) {
        MarkerOptions overlayOptions = new MarkerOptions().position(latLng)
                .title(txt)
                .snippet(txt)
                .anchor(0.5f, 0.75f)
                .icon(BitmapDescriptorFactory
                        .fromView(createMarkerView(resId, txt, isleft)))
                .draggable(false);
        return overlayOptions;
    }

    /**
     * isleft decides whether the text goes in the snippet view or the title view. Only that view
     * is made visible.
     */
    public View createMarkerView(int iconRes, String desc,  boolean isleft) {
        View markerHolder = LayoutInflater.from(mContext).inflate(2131493382, null);
        ImageView markerImg = (ImageView) markerHolder.findViewById(R.id.icon);
        TextView markerTitle = (TextView) markerHolder.findViewById(2131297958);
        TextView markerSnippet = (TextView) markerHolder.findViewById(2131297854);
        if (isleft) {
            markerSnippet.setText(desc);
            markerSnippet.setVisibility(View.VISIBLE);
            markerTitle.setVisibility(View.GONE);
        } else {
            markerTitle.setVisibility(View.VISIBLE);
            markerTitle.setText(desc);
            markerSnippet.setVisibility(View.GONE);
        }
        markerImg.setImageResource(iconRes);
        return markerHolder;
    }

    protected void clearRouteOverlay() {
        if (routeOverLay != null) {
            routeOverLay.removeFromMap();
        }
    }

    /**
     * Stops the current navigation before opening planning. from_order_detail is the negation of
     * isSimple, and setListenerAction passes false, so it sends true.
     */
    protected void openNavPlanning(boolean isSimple) {
        stopNavigation();
        Intent intent = new Intent(this, NavPlanningActivity.class);
        intent.putExtra("infoBean", infoBean);
        intent.putExtra("reportType", 1);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("from_order_detail", !isSimple);
        startActivity(intent);
    }

    @Override
    protected void init() {
        setTitleWithButtons("订单详情", 2131230826, 0);
        initView();
        initData();
    }

    /**
     * new Handler() is tied to the calling thread's looper. These posts are not removed by
     * stopTimers.
     */
    @Override
    protected void runDelayed(Runnable runnable, long millis) {
        if (runnable != null) new Handler().postDelayed(runnable, millis);
    }

    /**
     * After boarding the route overlay is removed, and in earlier states the road condition is
     * shown instead. Padding is then recomputed from the current overlay heights before the result
     * reaches the presenter.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult routeResult) {
        super.onCalculateRouteSuccess(routeResult);
        if (!TextUtils.isEmpty(status)) {
            setCarBitmap(BitmapFactory.decodeResource(getResources(), 2131230985));
            if (Objects.equals(status, OrderState.PASSENGER_HAS_BOARDED.stuate)) {
                clearRouteOverlay();
            } else {
                updateRoadCondition(true);
            }
        }
        updateNavPadding();
        showCarMode();
        iNavBusinessPrsent.onCalculateRouteSuccess(routeResult);
    }

    /**
     * Only the go-to-pickup, arrived and boarded states refresh the detail text. Navigation
     * updates in any other state are ignored here.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo navi) {
        super.onNaviInfoUpdate(navi);
        if (Objects.equals(OrderState.GO_DRIVING.stuate, status)) {
            updateNaviInfoText(true, navi);
        }
        if (OrderState.ARRIVE_BOARD_POINT.stuate.equals(status)){
            updateNaviInfoText(false, navi);
        }
        if (OrderState.PASSENGER_HAS_BOARDED.stuate.equals(status)){
            updateNaviInfoText(false, navi);
        }
    }

    /**
     * Each resume relocates the driver and, through the location callback, reloads the order, so
     * state changes made elsewhere show up when the driver returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLocating();
        initNavi();
    }

    /**
     * The wait timer uses a non-daemon thread that runs until cancelled, so it is stopped before
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        stopTimers();
        super.onDestroy();
    }

    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            // Either of these two view ids opens full navigation planning.
            case 2131297728:
            case 2131297949:
                openNavPlanning(false);
                break;
        }
    }

    @Override
    protected int getCarIconRes() {
        return 2131230985;
    }

    @Override
    protected boolean shouldInitMap() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131492972;
    }
}
