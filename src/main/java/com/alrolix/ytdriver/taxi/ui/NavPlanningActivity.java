/*
 * Plans driving routes from the driver's current location to the order's pickup point or
 * destination, and lets the driver pick one before navigation starts. initData works out the
 * endpoints from the order state and sends three asynchronous drive-route queries with different
 * modes. Each answer arrives in onDriveRouteSearched, which fills the matching PlanRoute slot of a
 * shared PlanningSchedule and calls refreshPlanning. refreshPlanning waits until every shown slot
 * is filled and sends a mode 2 query when routeOne repeats another route; otherwise it builds the
 * cards, draws the polylines and fits the camera. A card tap changes navPlanningSelectIndex, which
 * redrawPolylines and the slide-to-start handler both read.
 */
package com.alrolix.ytdriver.taxi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.taxi.adapter.NavPlanningAdapter;
import com.alrolix.ytdriver.taxi.base.BaseOrderDetailActivity;
import com.alrolix.ytdriver.taxi.bean.NavPlanning;
import com.alrolix.ytdriver.taxi.bean.OrderInfo;
import com.alrolix.ytdriver.taxi.bean.OrderState;
import com.alrolix.ytdriver.taxi.view.SlideToRightLayout;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import app.config.AppState;

/**
 * Route data is written only from route-search callbacks and read by the list, drawing and camera
 * code; the selected index ties the card list to the polyline drawn with the main texture.
 */
public class NavPlanningActivity extends BaseOrderDetailActivity implements RouteSearch.OnRouteSearchListener {
    @TAInject
    private ImageView iv_scale, iv_traffic;
    private SlideToRightLayout drag_layout;
    private LinearLayout ll_main_menu;
    private TextView tv_start_address, tv_reach_address;
    private RecyclerView rv_planning;
    private OrderInfo infoBean;
    /**
     * When true, starting navigation hands the chosen strategy back to the caller as a result
     * instead of opening NavActivity.
     */
    private boolean navStartFoResult;

    /**
     * currentPoint comes from AppState.location in initData; startPoint and endPoint are set from
     * it and the order in setupRoutePoints, and endPoint stays null for order states that have no
     * route.
     */
    private LatLonPoint currentPoint, startPoint, endPoint;
    private String startAdress = "", endAdress = "";
    private PolylineOptions polylineOptions;
    private RouteSearch routeSearch;
    /**
     * Records which traffic icon is shown; flipped on each iv_traffic click.
     */
    private boolean isfirst = false;

    /**
     * Created with the activity, so the delayed camera fit runs on the activity's thread.
     */
    Handler handlerPost = new Handler();

    PlanningSchedule planningSchedule;

    /**
     * Rebuilt on each redraw: Main holds the selected route and Optional holds the other two.
     */
    List<PlanRoute> planningListListOptional = new ArrayList<>();
    List<PlanRoute> planningListListMain = new ArrayList<>();
    /**
     * Every polyline added to the map, so clearPolylines can remove them before a redraw.
     */
    List<Polyline> polylineList = new ArrayList<>();


    /**
     * Four route slots, one per query mode. routeThree is a fallback for routeOne: it is requested
     * only when routeOne duplicates another route, and it then takes routeOne's card position and
     * drawing slot.
     */
    class PlanningSchedule {
        public PlanRoute recommendRoute = new PlanRoute(RouteMode.MODE_10);//推荐路线
        public PlanRoute routeOne = new PlanRoute(RouteMode.MODE_19);
        public PlanRoute routeTwo = new PlanRoute(RouteMode.MODE_1);
        public PlanRoute routeThree = new PlanRoute(RouteMode.MODE_2);//距离最短
    }


    /**
     * Result of one drive query; routed turns true once a successful answer has filled it, and
     * refreshPlanning and buildNavPlanningList read it to decide which slots are ready.
     */
    class PlanRoute {
        List<LatLng> points;
        boolean routed = false;
        float distance, duration;
        float tollDistance;
        String strategyName;
        RouteMode routeMode;
        int lightCount;

        public PlanRoute(RouteMode routeMode) {
            points = new ArrayList<>();
            this.routeMode = routeMode;
        }

        public float getDistance() {
            return distance;
        }

        public int getLightCount() {
            return lightCount;
        }

        public boolean isRouted() {
            return routed;
        }

        public float getDuration() {
            return duration;
        }

        public String getStrategyName() {
            return strategyName;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public void setLightCount(int lightCount) {
            this.lightCount = lightCount;
        }

        public void setPoints(List<LatLng> points) {
            this.points = points;
        }

        public void setRouted(boolean routed) {
            this.routed = routed;
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }

        public void setStrategyName(String strategyName) {
            this.strategyName = strategyName;
        }

        public void setTollDistance(float tollDistance) {
            this.tollDistance = tollDistance;
        }
    }


    /**
     * mode is sent as the drive query mode and, through NavPlanning.mode, as the strategy given to
     * NavActivity. MODE_2 has the same label as MODE_19 because its route is shown in the same
     * position.
     */
    public enum RouteMode {
        //规划路线模式
        MODE_10(10, "推荐方案"),
        MODE_19(19, "方案一"),
        MODE_1(1, "方案二"),
        MODE_2(2, "方案一"),
        ;
        int mode;
        String name;

        RouteMode(int mode, String name) {
            this.mode = mode;
            this.name = name;
        }

        public int getMode() {
            return mode;
        }
    }


    /**
     * Adds a fixed, non-draggable marker with an empty title and snippet; clearPolylines leaves
     * markers in place.
     */
    private void drawMarker(LatLng position, int resource) {
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromResource(resource))
                .position(position)
                .title("")
                .snippet("")
                .draggable(false);
        aMap.addMarker(markerOptions);
    }


    //绘制多线
    private void drawPolyline(List<LatLng> points, boolean isMain) {
        polylineOptions = new PolylineOptions();
        polylineOptions.setDottedLine(true);
        polylineOptions.setUseTexture(true);
        // Main and optional routes differ only in their texture, planning_main or
        // planning_optional; both use width 40 and the same colour.
        Polyline polyline = isMain ? aMap.addPolyline(new PolylineOptions().
                setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.planning_main)).setUseTexture(true).addAll(points).width(40).color(Color.parseColor("#3d9af0"))) :
                aMap.addPolyline(new PolylineOptions().
                        setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.planning_optional)).setUseTexture(true).addAll(points).width(40).color(Color.parseColor("#3d9af0")));
        // Kept so the next redraw can remove it from the map.
        polylineList.add(polyline);
    }


    /**
     * Clears the old polylines and sorts the three visible routes by whether their position equals
     * navPlanningSelectIndex, then draws the optional ones first and the selected one last.
     * Position 0 is the recommended route, 1 is routeOne or routeThree and 2 is routeTwo, the same
     * order buildNavPlanningList uses, so a card index picks the same route.
     */
    private void redrawPolylines() {
        clearPolylines();
        planningListListOptional.clear();
        planningListListMain.clear();
        if (navPlanningSelectIndex == 0) {
            planningListListMain.add(planningSchedule.recommendRoute);
        } else {
            planningListListOptional.add(planningSchedule.recommendRoute);
        }
        if (navPlanningSelectIndex == 1) {
            // routeThree stands in here once refreshPlanning has marked routeOne unrouted.
            planningListListMain.add(planningSchedule.routeOne.isRouted() ? planningSchedule.routeOne : planningSchedule.routeThree);
        } else {
            planningListListOptional.add(planningSchedule.routeOne.isRouted() ? planningSchedule.routeOne : planningSchedule.routeThree);
        }
        if (navPlanningSelectIndex == 2) {
            planningListListMain.add(planningSchedule.routeTwo);
        } else {
            planningListListOptional.add(planningSchedule.routeTwo);
        }

        for (PlanRoute p : planningListListOptional) {
            drawPolyline(p.points, false);
        }
        for (PlanRoute p : planningListListMain) {
            drawPolyline(p.points, true);
        }

    }

    /**
     * Accepts two corners in any order; fitCameraToRoute passes latitude as X and longitude as Y.
     * After the swaps minX and minY hold the larger values, so min becomes the south-west corner
     * and max the north-east one. Example: (30, 120, 31, 121) swaps to minX 31, maxX 30, minY 121,
     * maxY 120, which gives bounds from (30, 120) to (31, 121). A null argument throws on
     * unboxing.
     */
    public static LatLngBounds buildBounds(Double minX, Double minY, Double maxX, Double maxY) {
        if (minX < maxX) {
            Double tmp = minX;
            minX = maxX;
            maxX = tmp;
        }

        if (minY < maxY) {
            Double tmp = minY;
            minY = maxY;
            maxY = tmp;
        }

        LatLng max = new LatLng(minX, minY);
        LatLng min = new LatLng(maxX, maxY);
        return new LatLngBounds(min, max);// 注意这里的西南東北
    }

    /**
     * Copies one route into the card bean the adapter shows; mode is what the slide handler later
     * sends as the navigation strategy.
     */
    private NavPlanning toNavPlanning(PlanRoute planRoute) {
        NavPlanning navPlanning = new NavPlanning();
        navPlanning.mode = planRoute.routeMode.getMode();
        navPlanning.strategyName = planRoute.getStrategyName();
        navPlanning.showTime = planRoute.getDuration();
        navPlanning.distance = planRoute.getDistance();
        navPlanning.linghtCount = planRoute.getLightCount();
        navPlanning.name = planRoute.routeMode.name;
        return navPlanning;
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5, which truncates to 14.
     */
    private int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Starts an asynchronous drive query. Its answer comes back through onDriveRouteSearched,
     * which tells queries apart only by the mode it reads back from the query. routeSearch must
     * already exist with its listener set, and initData does this before planRoutes runs.
     */
    private void requestRoute(LatLonPoint startPoint, LatLonPoint endPoint, List<LatLonPoint> passPoints, int mode) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, passPoints, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        DistanceSearch mDistanceSearch = null;
        try {
            mDistanceSearch = new DistanceSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        DistanceSearch.OnDistanceSearchListener listener = new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult result, int errorCode) {

            }
        };
        mDistanceSearch.setDistanceSearchListener(listener);
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        List<LatLonPoint> list = new ArrayList<>();
        list.add(startPoint);
        distanceQuery.setOrigins(list);
        distanceQuery.setDestination(endPoint);
        distanceQuery.setType(1);//驾车距离测量参数
        mDistanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }


    NavPlanningAdapter navPlanningAdapter;
    List<NavPlanning> navPlanningList;

    /**
     * Builds three cards in the same order redrawPolylines uses. refreshPlanning calls this only
     * after checking that recommendRoute, routeTwo and routeOne or routeThree are routed, so the
     * list then holds three entries. routeOne wins when both are routed.
     */
    private void buildNavPlanningList() {
        if (navPlanningList == null) {
            navPlanningList = new ArrayList<>();
        }
        // The same list object is reused and refilled on every refresh.
        navPlanningList.clear();

        navPlanningList.add(toNavPlanning(planningSchedule.recommendRoute));
        if (planningSchedule.routeOne.isRouted()) {
            navPlanningList.add(toNavPlanning(planningSchedule.routeOne));
        } else if (planningSchedule.routeThree.isRouted()) {
            navPlanningList.add(toNavPlanning(planningSchedule.routeThree));
        }
        navPlanningList.add(toNavPlanning(planningSchedule.routeTwo));
    }

    /**
     * Coordinates are split on a comma, with the first part used as latitude and the second as
     * longitude. The departure coordinate is parsed without any check; the reach coordinate stays
     * null unless StringUtils.isValid accepts it.
     */
    private void setupRoutePoints(String orderStatus) {
        String departcoordinate = infoBean.getDepartcoordinate();
        String reachcoordinator = infoBean.getReachcoordinate();
        LatLonPoint mReachPoint = null;
        if (StringUtils.isValid(reachcoordinator)) {
            String[] corArr = reachcoordinator.split(",");
            mReachPoint = new LatLonPoint(Double.parseDouble(corArr[0]), Double.parseDouble(corArr[1]));
        }
        String[] corArr = departcoordinate.split(",");
        // 出发点
        LatLonPoint mStartPoint = new LatLonPoint(Double.parseDouble(corArr[0]), Double.parseDouble(corArr[1]));

        OrderState state = OrderState.getByStuate(orderStatus);//获取订单状态
        // Before boarding (waiting, going or arrived at the pickup point) the route runs from the
        // driver to the pickup point; after boarding it runs to the destination. Other states
        // leave startPoint and endPoint unset, so planRoutes does nothing.
        switch (state) {
            case WAIT_DRIVING:
            case GO_DRIVING:
                startPoint = currentPoint;
                endPoint = mStartPoint;
                startAdress = AppState.location.getAddress();
                endAdress = infoBean.getDepartaddress();
                break;
            case ARRIVE_BOARD_POINT://等待乘客  到达上车点 绘制上车点路线
                startPoint = currentPoint;
                endPoint = mStartPoint;
                startAdress = AppState.location.getAddress();
                endAdress = infoBean.getDepartaddress();
                break;
            case PASSENGER_HAS_BOARDED:
                startPoint = currentPoint;
                // mReachPoint is null when the order has no valid reach coordinate, which also
                // makes planRoutes return early.
                endPoint = mReachPoint;
                startAdress = AppState.location.getAddress();
                endAdress = infoBean.getReachaddress();
                break;
            default:
                break;
        }
    }

    /**
     * Sends three of the four queries; refreshPlanning requests MODE_2 later if it is needed. The
     * answers can arrive in any order. The start and end markers are drawn right away, without
     * waiting for the routes.
     */
    private void planRoutes() {
        if (endPoint == null) {
            return;
        }
        requestRoute(startPoint, endPoint, null, RouteMode.MODE_10.mode);
        requestRoute(startPoint, endPoint, null, RouteMode.MODE_19.mode);
        requestRoute(startPoint, endPoint, null, RouteMode.MODE_1.mode);

        drawMarker(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), R.mipmap.car_icon_location_gray);// 绘制起点的图标
        drawMarker(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()), R.mipmap.origin_point);// 绘制终点的图标

    }

    private void clearPolylines() {
        for (Polyline polyline : polylineList) {
            polyline.remove();
        }
    }

    /**
     * left, right, top and bottom are pixel paddings inside the map view around the bounds.
     */
    private void moveCameraToBounds(LatLngBounds latLngBounds, int left, int right, int top, int bottom) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, left, right, top, bottom));
    }

    /**
     * Allows only one automatic camera fit; the scale button sets it back to true for one more
     * fit.
     */
    private boolean canScale = true;

    /**
     * Frames the start and end points, not the whole polyline, with 120 px padding. The bottom
     * also adds the menu's measured height so neither point sits under the menu.
     */
    private void fitCameraToRoute() {
        if (!canScale) {
            return;
        }
        canScale = false;
        LatLngBounds bounds = buildBounds(startPoint.getLatitude(), startPoint.getLongitude(), endPoint.getLatitude(), endPoint.getLongitude());
        int value = 120;
        moveCameraToBounds(bounds, value, value, value, value + ll_main_menu.getMeasuredHeight());
    }


    /**
     * Runs after every route answer, but acts only once recommendRoute, routeTwo and routeOne or
     * routeThree are all routed; any earlier answer just returns.
     */
    private void refreshPlanning() {
        if (!planningSchedule.recommendRoute.isRouted()) {
            return;
        }

        if (!planningSchedule.routeOne.isRouted() && !planningSchedule.routeThree.isRouted()) {
            return;
        }

        if (!planningSchedule.routeTwo.isRouted()) {
            return;
        }

        // A routeOne that matches the recommended route in distance, duration, toll distance and
        // light count counts as the same route. A MODE_2 query is sent and routeOne is marked
        // unrouted, so routeThree takes its slot when that answer arrives and calls this method
        // again.
        if (planningSchedule.routeOne.isRouted() &&
                (planningSchedule.routeOne.distance == planningSchedule.recommendRoute.distance) &&
                planningSchedule.routeOne.duration == planningSchedule.recommendRoute.duration &&
                planningSchedule.routeOne.tollDistance == planningSchedule.recommendRoute.tollDistance && planningSchedule.routeOne.getLightCount() == planningSchedule.recommendRoute.getLightCount()) {
            requestRoute(startPoint, endPoint, null, RouteMode.MODE_2.mode);
            planningSchedule.routeOne.setRouted(false);
            return;
        }
        // The same replacement applies when routeOne matches routeTwo. Both checks are skipped
        // once routeOne is unrouted, so the MODE_2 answer is shown without being compared.
        if (planningSchedule.routeOne.isRouted() &&
                (planningSchedule.routeOne.distance == planningSchedule.routeTwo.distance) &&
                planningSchedule.routeOne.duration == planningSchedule.routeTwo.duration &&
                planningSchedule.routeOne.tollDistance == planningSchedule.routeTwo.tollDistance && planningSchedule.routeOne.getLightCount() == planningSchedule.routeTwo.getLightCount()) {
            requestRoute(startPoint, endPoint, null, RouteMode.MODE_2.mode);
            planningSchedule.routeOne.setRouted(false);
            return;
        }
        //绘制出最优的方案
        buildNavPlanningList();
        updatePlanningAdapter();

        redrawPolylines();

        // The fit waits 500 ms on handlerPost. canScale is cleared on the first fit, so later
        // refreshes do not move the camera again.
        handlerPost.postDelayed(new Runnable() {
            @Override
            public void run() {
                fitCameraToRoute();//移动路线到中心点
            }
        }, 500);

    }


    /**
     * Order matters: currentPoint must be set before setupRoutePoints, and routeSearch with its
     * listener before planRoutes sends queries. With no stored location the method shows a toast
     * and returns before any of this, so the screen gets no routes and no slide handler.
     */
    private void initData() {
        planningSchedule = new PlanningSchedule();
        Intent intent = getIntent();
        infoBean = (OrderInfo) intent.getSerializableExtra("infoBean");
        navStartFoResult = intent.getBooleanExtra("navStartFoResult", false);


        AMapLocation aMapLocation = AppState.location;
        if (aMapLocation == null) {
            MyApplication.showToastOnMainThread("不能获取当前定位信息");
            return;
        }
        currentPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        setupRoutePoints(infoBean.getStatus());

        try {
            routeSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        routeSearch.setRouteSearchListener(this);

        drag_layout.setCenterText("开始导航");
        drag_layout.setOnReleasedListener(new SlideToRightLayout.OnReleasedListener() {
            @Override
            public void onReleased() {
                // navPlanningList is null until the first full refresh, so sliding before the
                // routes are ready does nothing. The activity closes after it starts navigation or
                // sets the result.
                if (navPlanningList != null && navPlanningList.size() > navPlanningSelectIndex) {
                    startNavigation(mContext, navPlanningList.get(navPlanningSelectIndex).mode);
                    finish();
                }
            }
        });

        tv_start_address.setText(StringUtils.nullToEmpty(startAdress));
        tv_reach_address.setText(StringUtils.nullToEmpty(endAdress));

        planRoutes();
    }

    /**
     * Position of the chosen card; 0, the recommended route, is selected at first.
     */
    private int navPlanningSelectIndex = 0;


    /**
     * Handles a card tap: moves the highlight and redraws so the chosen route gets the main
     * texture.
     */
    public NavPlanningAdapter.NavPlanningEvent navPlanningEvent = new NavPlanningAdapter.NavPlanningEvent() {
        @Override
        public void select(int position) {
            navPlanningSelectIndex = position;
            navPlanningAdapter.setSelectIndex(navPlanningSelectIndex);
            navPlanningAdapter.notifyDataSetChanged();

            redrawPolylines();
        }
    };

    /**
     * Creates the adapter, horizontal layout manager and spacing decoration only on the first
     * call, then passes in the current list and selection. Each card is a third of the list width
     * after two gaps: 1080 px with a 15 px margin gives (1080 - 30) / 3 = 350 px.
     */
    public void updatePlanningAdapter() {
        int width = rv_planning.getWidth();
        if (navPlanningAdapter == null) {
            int margin = dpToPx(this, 5);
            navPlanningAdapter = new NavPlanningAdapter(this, navPlanningEvent, (width - margin * 2) / 3);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_planning.setLayoutManager(linearLayoutManager);
            rv_planning.setAdapter(navPlanningAdapter);
            rv_planning.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int viewPosition = parent.getChildLayoutPosition(view);
                    // The first card sits flush and each later card is shifted right by margin, so
                    // three cards use exactly the two gaps counted in the card width.
                    if (viewPosition == 0) {
                        outRect.set(0, 0, 0, 0);
                    } else {
                        outRect.set(margin, 0, 0, 0);
                    }
                }
            });
        }
        navPlanningAdapter.setData(navPlanningList);
        navPlanningAdapter.setSelectIndex(navPlanningSelectIndex);
        navPlanningAdapter.notifyDataSetChanged();
    }


    /**
     * Sets the title, then loads the order and starts route planning.
     */
    @Override
    protected void init() {

        setTitleWithButtons("导航路径规划", R.mipmap.back, 0);
        initView();
        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navplanning_layout;
    }

    @Override
    protected int getCarIconRes() {
        return 0;
    }

    @Override
    protected boolean shouldInitMap() {
        return true;
    }

    private void initView() {
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Finds the slot from the query mode and uses only the first path. A failed or empty answer
     * returns without marking its slot, so refreshPlanning never passes that slot's check.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        List<LatLng> list = new ArrayList<>();
        if (result == null) {
            return;
        }
        int currMode = result.getDriveQuery().getMode();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                DrivePath drivePath = result.getPaths().get(0);
                if (drivePath == null) {
                    return;
                }
                PlanRoute planRoute = null;
                if (currMode == RouteMode.MODE_10.mode) {
                    planRoute = planningSchedule.recommendRoute;
                } else if (currMode == RouteMode.MODE_19.mode) {
                    planRoute = planningSchedule.routeOne;
                } else if (currMode == RouteMode.MODE_1.mode) {
                    planRoute = planningSchedule.routeTwo;
                } else if (currMode == RouteMode.MODE_2.mode) {
                    planRoute = planningSchedule.routeThree;
                }

                // The list is attached before it is filled; the route holds the same object, so
                // the points added below end up in it.
                planRoute.setPoints(list);
                planRoute.setRouted(true);
                planRoute.setStrategyName(drivePath.getStrategy());
                planRoute.setTollDistance(drivePath.getTollDistance());
                // Distance and duration are sums over the path's steps, and the drawn line joins
                // the points of each step's polyline in step order.
                float totalDistance = 0, totalDuration = 0;
                for (int j = 0; j < drivePath
                        .getSteps().size(); j++) {
                    DriveStep step = drivePath.getSteps().get(j);
                    totalDistance += step.getDistance();
                    totalDuration += step.getDuration();
                    for (int i = 0; i < step.getPolyline().size(); i++) {
                        list.add(new LatLng(step.getPolyline().get(i).getLatitude(), step.getPolyline().get(i).getLongitude()));
                    }
                }
                planRoute.setDistance(totalDistance);
                planRoute.setDuration(totalDuration);
                planRoute.setLightCount(drivePath.getTotalTrafficlights());
                // Each successful answer checks again whether all slots are ready.
                refreshPlanning();
            }

        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * iv_scale re-enables the camera fit and runs it. iv_traffic only swaps its icon, and isfirst
     * records which icon is shown.
     */
    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.iv_scale:
                canScale = true;
                fitCameraToRoute();
                break;
            case R.id.iv_traffic:
                if (!isfirst) {
                    iv_traffic.setImageDrawable(getResources().getDrawable(R.mipmap.ic_traffic_yes));
                    isfirst = true;
                } else {
                    iv_traffic.setImageDrawable(getResources().getDrawable(R.mipmap.icon_traffic));
                    isfirst = false;
                }
                break;
        }
    }


    /**
     * With navStartFoResult the order code and strategy go back to the caller as a RESULT_CANCELED
     * result; otherwise NavActivity is opened with them. The slide handler closes this activity in
     * both cases.
     */
    public void startNavigation(Activity activity, int strategy) {
        Intent intent = new Intent(activity, NavActivity.class);
        intent.putExtra("order_no", infoBean.getCode());
        intent.putExtra("strategy", strategy);
        if (navStartFoResult) {
            activity.setResult(RESULT_CANCELED, intent);
        } else {
            activity.startActivity(intent);
        }

    }

}
