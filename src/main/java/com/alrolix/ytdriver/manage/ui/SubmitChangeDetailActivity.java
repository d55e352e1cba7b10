/*
 * Shows one order-exchange request between the driver's own schedule and another driver's
 * schedule, plots the orders on a map, and offers buttons to agree, cancel or refuse the request.
 * onCreate reads the request keys and the allowed buttons from the Intent, sets up the map and
 * views, and then loadDetail fetches an ExchangeOrderPrepare. showDetail passes that response to
 * DataService, which indexes every order by ordercode. It then has TabViewService rebuild the map
 * points for the pickup or drop-off tab, and MarkViewService redraws and frames the markers.
 * BottomViewService lists each side's selected orders in an expandable panel. The inner services
 * share the activity's fields and the loaded response, so tab and panel actions rely on the detail
 * having loaded first.
 */
package com.alrolix.ytdriver.manage.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseMapActivity;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.RecycleViewDivider;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.manage.adapter.SubmitChangeAdapter;
import com.alrolix.ytdriver.manage.bean.ExchangeOrderLogBean;
import com.alrolix.ytdriver.manage.bean.ExchangeOrderPrepare;
import com.alrolix.ytdriver.manage.bean.OrderDetailChange;
import com.alrolix.ytdriver.manage.bean.OrderDetailChangeCatch;
import com.alrolix.ytdriver.manage.bean.OrderDetailLocation;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.service.DriverApi;
import app.map.LocationMapUtils;

/**
 * Implements the map marker-click, location and info-window callbacks that initMap registers on
 * aMap.
 */
public class SubmitChangeDetailActivity extends BaseMapActivity implements AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener, AMap.InfoWindowAdapter {
    /**
     * These four request keys come from the Intent and are passed unchanged to every DriverApi
     * call on this screen.
     */
    String tenantcode;
    String selfschedulecode;
    String origindepartdate;
    String logcode;
    String status = "";// 0,待审核
    /**
     * The button codes in this list decide which of the three action buttons initView shows and
     * what labels they carry.
     */
    List<ExchangeOrderLogBean.ButtonList> buttonlist;
    /**
     * Holds the open confirmation dialog so that either of its buttons can dismiss it through
     * dismissConfirmDialog.
     */
    TipDialog confirmDialog;
    @TAInject
    private LinearLayout ll_bottom;
    private TextView tv_self_order;
    private LinearLayout ll_order_box;
    private TextView tv_self_date;
    private TextView tv_self_time;
    private TextView tv_self_vehicleno;
    private RecyclerView rv_myorder;
    private TextView tv_other_order;
    private TextView tv_other_date;
    private TextView tv_other_time;
    private TextView tv_other_vehicleno;
    private RecyclerView rv_otherorder;
    @TAInject
    private TextView tv_waiting;
    @TAInject
    private TextView tv_sent;
    @TAInject
    private TextView tv_such_type;
    @TAInject
    private TextView tv_received_type;
    /**
     * Pickup and drop-off counts from the Intent, shown only until showDetail replaces them with
     * counts computed from the loaded orders.
     */
    private String waittakenum;
    private String waitputnum;
    @TAInject
    private LinearLayout ll_otherorder;
    @TAInject
    private LinearLayout ll_myorder;
    @TAInject
    private TextView tv_refuse;
    @TAInject
    private TextView tv_cancel;
    @TAInject
    private TextView tv_confirm;
    /**
     * Created in initData and reached by one another through these fields, so all four must exist
     * before showDetail runs.
     */
    MarkViewService markViewService;
    BottomViewService bottomViewService;
    TabViewService tabViewService;
    DataService dataService;
    /**
     * Null until loadDetail succeeds; refreshTabs, buildLocations and refreshLists all read it.
     */
    ExchangeOrderPrepare exchangeOrderPrepare;
    @TAInject
    private View v_gray;

    /**
     * Left empty; map setup happens in initMap, which onCreate calls after setContentView.
     */
    @Override
    public void onMapSetup(Bundle savedInstanceState) {

    }

    /**
     * Sends agreement for this request. On success the activity closes; on failure the server
     * message is toasted and the screen stays open.
     */
    private void confirmChange() {
        DriverApi.getInstance().agreeExchangeOrder(tenantcode, selfschedulecode, origindepartdate, logcode,
                new ResultHandler<String>() {
                    @Override
    protected void handleSuccessMessage(String response) {
        finish();
    }

                    @Override
    protected void handleFailMessage(String errorMessage) {
        MyApplication.showToastOnMainThread(errorMessage);
    }
                });
    }

    /**
     * Cancels the request with the same four keys; on success the activity closes, and on failure
     * the error is toasted.
     */
    private void cancelChange() {
        DriverApi.getInstance().cancelExchangeOrder(tenantcode, selfschedulecode, origindepartdate, logcode,
                new ResultHandler<String>() {
                    @Override
    protected void handleSuccessMessage(String response) {
        finish();
    }

                    @Override
    protected void handleFailMessage(String errorMessage) {
        MyApplication.showToastOnMainThread(errorMessage);
    }
                });
    }

    /**
     * Refuses the request with the same four keys; on success the activity closes, and on failure
     * the error is toasted.
     */
    private void refuseChange() {
        DriverApi.getInstance().refuseExchangeOrder(tenantcode, selfschedulecode, origindepartdate, logcode,
                new ResultHandler<String>() {
                    @Override
    protected void handleSuccessMessage(String response) {
        finish();
    }

                    @Override
    protected void handleFailMessage(String errorMessage) {
        MyApplication.showToastOnMainThread(errorMessage);
    }
                });
    }

    /**
     * Fetches both schedules and their orders for this request. The response is stored in the
     * field before showDetail runs because every service reads it from there.
     */
    private void loadDetail() {
        DriverApi.getInstance().getExchangeOrderLogDetail(tenantcode, selfschedulecode, origindepartdate, logcode,
                new ResultHandler<ExchangeOrderPrepare>() {
                    @Override
    protected void handleSuccessMessage(ExchangeOrderPrepare response) {
        exchangeOrderPrepare = response;
        showDetail();
    }

                    @Override
    protected void handleFailMessage(String errorMessage) {
        MyApplication.showToastOnMainThread(errorMessage);
    }
                });
    }

    /**
     * Renders a freshly loaded response. loadOrders must run first, because it fills the ordercode
     * maps and counts that refreshTabs and refreshSelection read.
     */
    private void showDetail() {
        dataService.loadOrders(exchangeOrderPrepare);
        // Replaces the Intent counts from initView. The counts cover orders of both drivers that
        // have a start or an end coordinate.
        tv_waiting.setText("接(" + dataService.getStartOrderCount() + "单)");
        tv_sent.setText("送(" + dataService.getEndOrderCount() + "单)");
        // Placeholder header counts; refreshSelection below overwrites both headers with the real
        // number of selected orders.
        tv_self_order.setText("我的订单(0)");
        tv_other_order.setText(exchangeOrderPrepare.otherschedule.drivername + "的订单(0)");
        tv_self_date.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.selfschedule.schedulecode));
        tv_self_time.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.selfschedule.origindeparttime));
        tv_self_vehicleno.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.selfschedule.vehicleno));
        tv_other_date.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.otherschedule.schedulecode));
        tv_other_time.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.otherschedule.origindeparttime));
        tv_other_vehicleno.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.otherschedule.vehicleno));
        // Rebuilds the markers for the current tab before the selection lists are filled.
        tabViewService.refreshTabs();
        refreshSelection();
    }

    /**
     * Regathers the selected orders from DataService and rebinds both bottom lists and their
     * header counts.
     */
    private void refreshSelection() {
        dataService.collectSelected();
        bottomViewService.refreshLists();
    }

    /**
     * Reads the request keys, status and button list from the Intent. A missing extra leaves its
     * field null. The services are built here, before any view is used; BottomViewService reads
     * the screen height when it is constructed.
     */
    private void initData() {
        Intent intent = getIntent();
        tenantcode = intent.getStringExtra("tenantcode");
        selfschedulecode = intent.getStringExtra("selfschedulecode");
        origindepartdate = intent.getStringExtra("origindepartdate");
        logcode = intent.getStringExtra("logcode");
        status = intent.getStringExtra("status");
        buttonlist = (List<ExchangeOrderLogBean.ButtonList>) intent.getSerializableExtra("buttonlist");
        tabViewService = new TabViewService(this);
        dataService = new DataService(this);
        markViewService = new MarkViewService(this);
        bottomViewService = new BottomViewService(this);
    }

    /**
     * Hides all three action buttons and then reveals only those named in buttonlist. Unknown
     * codes are ignored, and a repeated code keeps the last name. A null list leaves every button
     * hidden.
     */
    private void initView() {
        tv_cancel.setVisibility(View.GONE);
        tv_confirm.setVisibility(View.GONE);
        tv_refuse.setVisibility(View.GONE);
        // A missing extra falls back to "0", so the tabs read, for example, 接(0)单 until the detail
        // arrives.
        waittakenum = getIntent().hasExtra("waittakenum") ? getIntent().getStringExtra("waittakenum") : "0";
        waitputnum = getIntent().hasExtra("waitputnum") ? getIntent().getStringExtra("waitputnum") :
                "0";
        tv_waiting.setText("接(" + waittakenum + ")单");
        tv_sent.setText("送(" + waitputnum + ")单");
        if (buttonlist == null)
            return;
        for (ExchangeOrderLogBean.ButtonList buttonList : buttonlist) {
            switch (buttonList.getCode()) {
                case "ty":
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_confirm.setText(buttonList.getName());
                    break;
                case "qx":
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_cancel.setText(buttonList.getName());
                    break;
                case "jj":
                    tv_refuse.setVisibility(View.VISIBLE);
                    tv_refuse.setText(buttonList.getName());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The order here matters. initData runs before the title because the title depends on status.
     * setContentView runs before initMap and initView because both look up views in the layout.
     * loadDetail runs last, once the map exists for the markers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // The pending-review title is used only when status equals "0"; a null status falls to the
        // record title.
        setTitleWithButtons("0".equals(status) ? "待审核详情" :"申请记录详情",2131230826,0);
        setContentView(2131493031);
        initMap(savedInstanceState);
        initView();
        loadDetail();
    }

    private void dismissConfirmDialog() {
        confirmDialog.dismiss();
    }

    /**
     * Click dispatch for the screen's views. Agreeing goes through a confirmation dialog, while
     * cancel and refuse call the API at once.
     */
    @Override
    public void setListenerAction(View v) {
        switch (v.getId())
        {
            case R.id.ll_myorder:
            case R.id.ll_otherorder:
            case R.id.v_gray:
                // The two list headers and the grey overlay all toggle the bottom order panel.
                bottomViewService.toggleExpand();
                break;
            case R.id.tv_confirm:
                // The dialog's first button only closes it; the second closes it and then sends
                // the agreement.
                confirmDialog = new TipDialog(this, "换单审核", "确认同意换单？",
                        new String[]{"取消", "确认"}, new View.OnClickListener[]{
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissConfirmDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissConfirmDialog();
                        confirmChange();
                    }
                }});
                confirmDialog.show();
                break;
            // Switching tabs rebuilds the map from exchangeOrderPrepare, so this relies on the
            // detail having loaded.
            case R.id.tv_waiting:
                tabViewService.selectTab(0);
                break;
            case R.id.tv_sent:
                tabViewService.selectTab(1);
                break;
            case R.id.tv_cancel:
                //取消
                cancelChange();
                break;
            case R.id.tv_refuse:
                //拒绝
                refuseChange();
                break;
        }
    }
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(final Marker marker) {
        return null;
    }

    /**
     * Returns false, so the click is not reported as consumed by this listener.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        return false;
    }

    /**
     * Location updates are ignored; initMap also turns the my-location layer off.
     */
    @Override
    public void onMyLocationChange(Location location) {
    }

    /**
     * Base for the inner services; the stored activity serves as the Context for the views,
     * adapters and dividers they create.
     */
    abstract class ActivityService
    {
        Activity activity;
        public ActivityService(Activity activity)
        {
            this.activity = activity;
        }
    }
    /**
     * Tracks the active tab as a string: "0" is the pickup (接) tab and "1" is the drop-off (送)
     * tab; the pickup tab is the default.
     */
    class TabViewService extends ActivityService
    {
        private String currentTab = "0";
        public TabViewService(Activity activity) {
            super(activity);
        }
        public boolean isWaitingTab() {
            return "0".equals(currentTab);
        }
        public boolean isSentTab() {
            return "1".equals(currentTab);
        }
        /**
         * Indexes other than 0 and 1 are ignored. Selecting the tab that is already active still
         * rebuilds its markers.
         */
        public void selectTab(int index) {
            switch (index) {
                case 0:
                    currentTab = "0";
                    refreshTabs();
                    break;
                case 1:
                    currentTab = "1";
                    refreshTabs();
                    break;
                default:
            }
        }

        /**
         * Colours the active tab with the first colour and the other tab with the second. It shows
         * tv_such_type only on the pickup tab and tv_received_type only on drop-off. It then
         * rebuilds this tab's points, redraws the markers and frames them, which needs a non-null
         * exchangeOrderPrepare.
         */
        void refreshTabs() {
            boolean waiting = "0".equals(currentTab);
            tv_waiting.setTextColor(ColorUtils.getColorRes(mContext, waiting ? 2131099712 : 2131099696));
            tv_sent.setTextColor(ColorUtils.getColorRes(mContext, waiting ? 2131099696
                    : 2131099712));
            tv_such_type.setVisibility(waiting ? View.VISIBLE : View.GONE);
            tv_received_type.setVisibility(waiting ? View.GONE : View.VISIBLE);
            dataService.buildLocations(exchangeOrderPrepare);
            markViewService.refreshMarkers();
            markViewService.zoomToPoints(dataService.getPoints());
        }
    }
    /**
     * Keeps the markers currently on the map so that the next redraw can remove them before adding
     * new ones.
     */
    class MarkViewService extends ActivityService
    {
        List<Marker> markers = new ArrayList<>();
        public MarkViewService(Activity activity) {
            super(activity);
        }

        /**
         * Draws start-coordinate groups on the pickup tab and end-coordinate groups on the
         * drop-off tab.
         */
        private void refreshMarkers() {
            if (tabViewService.isWaitingTab()) {
                addMarkers(dataService.getStartLocations());
            }
            else {
                addMarkers(dataService.getEndLocations());
            }
        }

        /**
         * Builds the icon view for one coordinate group. The group counts as selected if any order
         * in either list is selected. For example, one own order plus two orders of the other
         * driver, with one selected, gets the mixed selected icon at 140x160.
         */
        private View createMarkerView(OrderDetailLocation orderDetailLocation)
        {
            boolean selected = false;
            for (OrderDetailChangeCatch selfOrder : orderDetailLocation.selfOrderlist) {
                if (selfOrder.selected) {
                    selected = true;
                    break;
                }
            }
            if (!selected) {
                for (OrderDetailChangeCatch selfOrder : orderDetailLocation.otherOrderlist) {
                    if (selfOrder.selected) {
                        selected = true;
                        break;
                    }
                }
            }
            // marker icon depends on whose orders share this point and whether any is selected
            int imgSource = 0;
            // The branches are checked in order: mixed ownership first, then several own orders,
            // one own order, several of the other driver's, and finally one of theirs. Every
            // location from getOrCreateLocation holds at least one order, so one branch always
            // matches.
            if (orderDetailLocation.selfOrderlist.size() > 0 && orderDetailLocation.otherOrderlist.size() > 0) {
                imgSource =  selected ? 2131231361 : 2131231362;
            }
            else if (orderDetailLocation.selfOrderlist.size() > 1) {
                imgSource = selected ? 2131231365 : 2131231366;
            }
            else if (orderDetailLocation.selfOrderlist.size() == 1)
            {
                imgSource = selected ? 2131231369 : 2131231370;
            }
            else if (orderDetailLocation.otherOrderlist.size() > 1)
            {
                imgSource = selected ? 2131231363 : 2131231364;
            }
            else if (orderDetailLocation.otherOrderlist.size() == 1)
            {
                imgSource = selected ? 2131231367 : 2131231368;
            }
            ImageView img = new ImageView(activity);
            // The same params object is attached to the view, so the size change below still
            // applies after setLayoutParams; unselected groups shrink to 112x128.
            ViewGroup.LayoutParams imgParam = new ViewGroup.LayoutParams(140,160);
            img.setLayoutParams(imgParam);
            Drawable d = getResources().getDrawable(imgSource);
            img.setImageDrawable(d);
            if (!selected) {
                ((ViewGroup.LayoutParams)imgParam).width = 112;
                ((ViewGroup.LayoutParams)imgParam).height = 128;
            }
            return img;
        }

        /**
         * Replaces all existing markers with one per coordinate key. Each key is the raw "lat,lng"
         * string from the orders, so "22.5,113.9" becomes LatLng(22.5, 113.9). A key without a
         * comma is skipped, and parts after the second are ignored.
         */
        private void addMarkers(Map<String, OrderDetailLocation>  locations) {
            if (markers != null) {
                for (Marker marker : markers) {
                    marker.remove();
                }
                markers.clear();
            }
            forEachEntry(locations, new EntryVisitor<String, OrderDetailLocation>() {
                @Override
                public void visit(String key, OrderDetailLocation value) {
                    String[] posGroup = key.split(",");
                    if (posGroup == null || posGroup.length <= 1)
                    {
                        return;
                    }
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.valueOf(posGroup[0]), Double.valueOf(posGroup[1]))));
                    bindMarker(key, value, marker);
                    markers.add(marker);
                }
            });
        }

        /**
         * Renders the group's view into the marker icon and stores the coordinate key as the
         * marker's object.
         */
        private void bindMarker(String key, OrderDetailLocation orderDetailLocation, Marker marker) {
            marker.setIcon(BitmapDescriptorFactory.fromView(createMarkerView(orderDetailLocation)));
            marker.setObject(key);
            marker.setClickable(true);
        }
        /**
         * Fits the camera to every point of the current tab. A null or empty list leaves the
         * camera where it is.
         */
        public void zoomToPoints(List<LatLng> points) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            if (points == null || points.size() == 0)
                return;
            for (LatLng point : points) {
                builder.include(point);
            }
            try {
                LatLngBounds bounds = builder.build();
                // Uses 120 px padding on the left and right and 150 px on top. The bottom padding
                // is collapsedHeight plus 320, so it grows with the collapsed panel.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 120, 120,
                        150, bottomViewService.getCollapsedHeight() + 320));
            }
            catch (IllegalStateException e)
            {
                // If building the bounds or animating fails, the error is only printed and the
                // camera is not moved.
                e.printStackTrace();
            }
        }
    }

    /**
     * Drives the bottom panel (ll_order_box) and the two selected-order lists inside it.
     */
    class BottomViewService extends ActivityService
    {
        boolean expanded = true;
        int collapsedHeight;
        int expandedHeight;
        SubmitChangeAdapter selfAdapter;
        SubmitChangeAdapter otherAdapter;

        /**
         * The collapsed height is 123 dp converted to pixels, and the expanded height is three
         * fifths of the screen, for example 1200 px on a 2000 px screen.
         */
        public BottomViewService(Activity activity) {
            super(activity);
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            collapsedHeight = DisplayUtils.dipToPx(activity, 123);
            expandedHeight = screenHeight * 3 / 5;
        }
        /**
         * The flag is read before it flips. While it is true, the box animates over 500 ms to
         * expandedHeight; while false, it animates to collapsedHeight. Expanding happens only when
         * at least one own or other order is selected, while collapsing is always allowed.
         */
        private void toggleExpand() {
            if (!expanded || (dataService.getSelectedSelfOrders().size() > 0 || dataService.getSelectedOtherOrders().size() > 0)) {
                ValueAnimator animator = ValueAnimator.ofInt(ll_order_box.getHeight(), expanded ?
                        expandedHeight : collapsedHeight).setDuration(500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each animation frame writes the new height into the box's layout params
                        // and requests a layout so the height change takes effect.
                        ViewGroup.LayoutParams layoutParams  = ll_order_box.getLayoutParams();
                        layoutParams.height = (Integer) animation.getAnimatedValue();
                        ll_order_box.requestLayout();
                    }
                });
                animator.start();
                expanded = !expanded;
            }
        }

        /**
         * When the passed adapter is null, it first gives the list a vertical layout manager, a 2
         * px divider and a new SubmitChangeAdapter. In every case it then sets the data and
         * redraws the list.
         */
        private void bindList(RecyclerView rv,  List<OrderDetailChangeCatch> list, SubmitChangeAdapter adapter) {
            if (adapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv.setLayoutManager(layoutManager);
                rv.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 2,
                        ColorUtils.getColorRes(activity, 2131099819), RecycleViewDivider.LineMode.no_final));
                adapter = new SubmitChangeAdapter(activity);
                rv.setAdapter(adapter);
            }
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }

        int getCollapsedHeight() {
            return collapsedHeight;
        }

        /**
         * Binds the two selected lists and writes their sizes into the headers, for example
         * "我的订单(2)".
         */
        void refreshLists() {
            List<OrderDetailChangeCatch> myList = dataService.getSelectedSelfOrders();
            List<OrderDetailChangeCatch> otherList = dataService.getSelectedOtherOrders();
            bindList(rv_myorder, myList, selfAdapter);
            bindList(rv_otherorder, otherList, otherAdapter);
            tv_self_order.setText("我的订单(" + myList.size() + ")");
            tv_other_order.setText(exchangeOrderPrepare.otherschedule.drivername + "的订单(" + otherList.size() + ")");
        }


    }

    /**
     * Turns the response into order maps keyed by ordercode, per-coordinate groups for the current
     * tab, map points and selected lists.
     */
    class DataService extends ActivityService
    {
        int startOrderCount = 0;
        int endOrderCount = 0;
        /**
         * Despite the names, both maps hold orders of both drivers. orderState tells them apart: 0
         * marks own orders and 1 marks the other driver's. An ordercode present in both schedules
         * keeps the later entry, which is the other driver's.
         */
        Map<String, OrderDetailChangeCatch> selfStartOrders = new HashMap<>();
        Map<String, OrderDetailChangeCatch> selfEndOrders = new HashMap<>();
        /**
         * One LatLng per plotted order, so orders sharing a coordinate add the same point more
         * than once; this does not change the bounds.
         */
        List<LatLng> points = new ArrayList<>();
        List<OrderDetailChangeCatch> selectedSelfOrders = new ArrayList<>();
        List<OrderDetailChangeCatch> selectedOtherOrders = new ArrayList<>();
        /**
         * Keyed by the raw coordinate string, so only identical strings share one group and one
         * marker.
         */
        Map<String, OrderDetailLocation> startLocations = new HashMap<>();
        Map<String, OrderDetailLocation> endLocations = new HashMap<>();

        public DataService(Activity activity) {
            super(activity);
        }

        /**
         * Clears and rebuilds the groups and points, but only for the active tab's side: start
         * coordinates on pickup, end coordinates on drop-off.
         */
        private void buildLocations(ExchangeOrderPrepare exchangeOrderPrepare)
        {
            startLocations.clear();
            endLocations.clear();
            points.clear();
            List<OrderDetailChange> lstSelfChange = exchangeOrderPrepare.selfschedule.orderlist;
            List<OrderDetailChange> lstOtherChange = exchangeOrderPrepare.otherschedule.orderlist;
            for (int i = 0; i < lstSelfChange.size(); i++) {
                OrderDetailChange change = lstSelfChange.get(i);
                if (!StringUtils.isNullOrEmpty(change.startcoordinate) && tabViewService.isWaitingTab())
                {
                    OrderDetailLocation location = getOrCreateLocation(startLocations, change.startcoordinate);
                    OrderDetailChangeCatch catchChange = toCatch(change);
                    // Takes the selection from the entry loadOrders stored, so a change to that
                    // entry carries over to the rebuilt marker. A missing entry makes get return
                    // null and throws NullPointerException.
                    catchChange.selected = selfStartOrders.get(change.ordercode).selected;
                    // The state is 1 when the order has both coordinates. Otherwise it is 0 for a
                    // start-only order, or 2 on the drop-off side below.
                    catchChange.state = !StringUtils.isNullOrEmpty(change.startcoordinate)
                            && !StringUtils.isNullOrEmpty(change.endcoordinate) ? 1 : 0;
                    catchChange.orderState = 0;
                    location.selfOrderlist.add(catchChange);
                    // The coordinate string is split again for the point: the first part is
                    // latitude and the second longitude.
                    points.add(new LatLng(Double.valueOf(change.startcoordinate.split(",")[0]),
                            Double.valueOf(change.startcoordinate.split(",")[1])));
                }
                if (!StringUtils.isNullOrEmpty(change.endcoordinate) && tabViewService.isSentTab())
                {
                    OrderDetailLocation location = getOrCreateLocation(endLocations, change.endcoordinate);
                    OrderDetailChangeCatch catchChange = toCatch(change);
                    catchChange.selected = selfEndOrders.get(change.ordercode).selected;
                    catchChange.state = !StringUtils.isNullOrEmpty(change.startcoordinate)
                            && !StringUtils.isNullOrEmpty(change.endcoordinate) ? 1 : 2;
                    catchChange.orderState = 0;
                    location.selfOrderlist.add(catchChange);
                    points.add(new LatLng(Double.valueOf(change.endcoordinate.split(",")[0]),
                            Double.valueOf(change.endcoordinate.split(",")[1])));
                }
            }

            // Same as the loop above, but marks orderState 1 and files orders under
            // otherOrderlist. Selection is still looked up in the shared ordercode maps.
            for (int i = 0; i < lstOtherChange.size(); i++) {
                OrderDetailChange change = lstOtherChange.get(i);
                if (!StringUtils.isNullOrEmpty(change.startcoordinate) && tabViewService.isWaitingTab())
                {
                    OrderDetailLocation location = getOrCreateLocation(startLocations, change.startcoordinate);
                    OrderDetailChangeCatch catchChange = toCatch(change);
                    catchChange.selected = selfStartOrders.get(change.ordercode).selected;
                    catchChange.state = !StringUtils.isNullOrEmpty(change.startcoordinate)
                            && !StringUtils.isNullOrEmpty(change.endcoordinate) ? 1 : 0;
                    catchChange.orderState = 1;
                    location.otherOrderlist.add(catchChange);
                    points.add(new LatLng(Double.valueOf(change.startcoordinate.split(",")[0]),
                            Double.valueOf(change.startcoordinate.split(",")[1])));
                }
                if (!StringUtils.isNullOrEmpty(change.endcoordinate) && tabViewService.isSentTab())
                {
                    OrderDetailLocation location = getOrCreateLocation(endLocations, change.endcoordinate);
                    OrderDetailChangeCatch catchChange = toCatch(change);
                    catchChange.selected = selfEndOrders.get(change.ordercode).selected;
                    catchChange.state = !StringUtils.isNullOrEmpty(change.startcoordinate)
                            && !StringUtils.isNullOrEmpty(change.endcoordinate) ? 1 : 2;
                    catchChange.orderState = 1;
                    location.otherOrderlist.add(catchChange);
                    points.add(new LatLng(Double.valueOf(change.endcoordinate.split(",")[0]),
                            Double.valueOf(change.endcoordinate.split(",")[1])));
                }
            }
        }

        /**
         * Copies the order into a new OrderDetailChangeCatch through a JSON round trip, so fields
         * with matching names carry over. selected is true only when isselect is exactly "1"; null
         * or any other value gives false.
         */
        OrderDetailChangeCatch toCatch(OrderDetailChange orderDetailChange) {
            String json = JsonUtils.toJson(orderDetailChange);
            OrderDetailChangeCatch catchChange = JsonUtils.fromJson(json, OrderDetailChangeCatch.class);
            if ("1".equals(catchChange.isselect)) {
                catchChange.selected = true;
            }
            else {
                catchChange.selected = false;
            }
            return catchChange;
        }
        List<LatLng> getPoints() { return points; }

        /**
         * Returns the group for this coordinate string, creating and storing an empty one on first
         * use.
         */
        OrderDetailLocation getOrCreateLocation(Map<String, OrderDetailLocation>  locations, String pos)
        {
            OrderDetailLocation orderDetailLocation = locations.get(pos);
            if (orderDetailLocation == null)
            {
                orderDetailLocation = new OrderDetailLocation();
                locations.put(pos, orderDetailLocation);
            }
            return orderDetailLocation;
        }

        List<OrderDetailChangeCatch> getSelectedOtherOrders() {
            return selectedOtherOrders;
        }

        int getStartOrderCount() {
            return startOrderCount;
        }

        Map<String, OrderDetailLocation> getStartLocations() {
            return startLocations;
        }

        List<OrderDetailChangeCatch> getSelectedSelfOrders() {
            return selectedSelfOrders;
        }

        int getEndOrderCount() {
            return endOrderCount;
        }

        Map<String, OrderDetailLocation> getEndLocations() {
            return endLocations;
        }

        /**
         * Indexes every order of both drivers that has a start and/or end coordinate, and counts
         * each side. For example, an own order with both coordinates adds one to each count, while
         * an order with only a start adds one to startOrderCount. The counts are not reset here,
         * so each call adds to the previous totals.
         */
        void loadOrders(ExchangeOrderPrepare exchangeOrderPrepare)
        {
            List<OrderDetailChange> lstSelfChange = exchangeOrderPrepare.selfschedule.orderlist;
            List<OrderDetailChange> lstOtherChange = exchangeOrderPrepare.otherschedule.orderlist;
            for (int i = 0; i < lstSelfChange.size(); i++) {
                OrderDetailChange change = lstSelfChange.get(i);
                if (!StringUtils.isNullOrEmpty(change.startcoordinate))
                {
                    OrderDetailChangeCatch catchChange = toCatch(change);
                    catchChange.orderState = 0;
                    catchChange.state = !StringUtils.isNullOrEmpty(change.startcoordinate)
                            && !StringUtils.isNullOrEmpty(change.endcoordinate) ? 1 : 0;
                    selfStartOrders.put(change.ordercode, catchChange);
                    startOrderCount++;
                }
                if (!StringUtils.isNullOrEmpty(change.endcoordinate))
                {
                    OrderDetailChangeCatch catchChange = toCatch(change);
                    catchChange.orderState = 0;
                    catchChange.state = !StringUtils.isNullOrEmpty(change.startcoordinate)
                            && !StringUtils.isNullOrEmpty(change.endcoordinate) ? 1 : 2;
                    selfEndOrders.put(change.ordercode, catchChange);
                    endOrderCount++;
                }
            }

            for (int i = 0; i < lstOtherChange.size(); i++) {
                OrderDetailChange change = lstOtherChange.get(i);
                if (!StringUtils.isNullOrEmpty(change.startcoordinate))
                {
                    OrderDetailChangeCatch catchChange = toCatch(change);
                    catchChange.orderState = 1;
                    catchChange.state = !StringUtils.isNullOrEmpty(change.startcoordinate)
                            && !StringUtils.isNullOrEmpty(change.endcoordinate) ? 1 : 0;
                    selfStartOrders.put(change.ordercode, catchChange);
                    startOrderCount++;
                }
                if (!StringUtils.isNullOrEmpty(change.endcoordinate))
                {
                    OrderDetailChangeCatch catchChange = toCatch(change);
                    catchChange.orderState = 1;
                    catchChange.state = !StringUtils.isNullOrEmpty(change.startcoordinate)
                            && !StringUtils.isNullOrEmpty(change.endcoordinate) ? 1 : 2;
                    selfEndOrders.put(change.ordercode, catchChange);
                    endOrderCount++;
                }
            }
        }

        /**
         * Rebuilds both selected lists from the ordercode maps, splitting by orderState. The
         * intermediate maps are keyed by ordercode, so an order selected on both the start and end
         * side is listed once, with the end-side entry replacing the start-side one.
         */
        void collectSelected() {
            selectedSelfOrders.clear();
            selectedOtherOrders.clear();
            final Map<String, OrderDetailChangeCatch> startSelected = new HashMap<>();
            final Map<String, OrderDetailChangeCatch> endSelected = new HashMap<>();
            forEachEntry(selfStartOrders, new EntryVisitor<String, OrderDetailChangeCatch>() {
                @Override
                public void visit(String key, OrderDetailChangeCatch value) {
                    if (value.selected) {
                        if (value.orderState == 0) startSelected.put(key, value);
                        else endSelected.put(key, value);
                    }
                }
            });

            forEachEntry(selfEndOrders, new EntryVisitor<String, OrderDetailChangeCatch>() {
                @Override
                public void visit(String key, OrderDetailChangeCatch value) {
                    if (value.selected) {
                        if (value.orderState == 0) startSelected.put(key, value);
                        else endSelected.put(key, value);
                    }
                }
            });
            // HashMap iteration order decides the order in which selected orders are listed.
            for (Map.Entry<String, OrderDetailChangeCatch> entry : startSelected.entrySet()) {
                selectedSelfOrders.add(entry.getValue());
            }
            for (Map.Entry<String, OrderDetailChangeCatch> entry : endSelected.entrySet()) {
                selectedOtherOrders.add(entry.getValue());
            }
        }
    }
    /**
     * Callback that forEachEntry calls with each map entry.
     */
    interface EntryVisitor<K, V>
    {
        void visit(K key, V value);
    }

    /**
     * Visits every entry of the map in its iteration order and returns the exhausted iterator,
     * which the callers ignore.
     */
    private <K,V> Iterator<Map.Entry<K, V>> forEachEntry(Map<K, V> map, EntryVisitor<K, V> visitor)
    {
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        for (; iterator.hasNext(); ) {
            Map.Entry<K, V> entry = iterator.next();
            visitor.visit(entry.getKey(), entry.getValue());
        }
        return iterator;
    }

    /**
     * Must run after setContentView so that the MapView can be found. Forwarding onCreate and the
     * saved state to the MapView lets it restore itself. Any failure here is only printed, which
     * can leave aMap unset.
     */
    protected void initMap(Bundle savedInstanceState) {
        try {
            mMapView = (MapView) findViewById(R.id.order_map);
            mMapView.onCreate(savedInstanceState);
            aMap = mMapView.getMap();
            LocationMapUtils.applyCustomStyle(this,aMap);
            // The my-location layer, tilt gestures and traffic layer are all turned off for this
            // map.
            aMap.setMyLocationEnabled(false);
            UiSettings mUiSettings = aMap.getUiSettings();
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);
            mUiSettings.setTiltGesturesEnabled(false);
            aMap.setTrafficEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
