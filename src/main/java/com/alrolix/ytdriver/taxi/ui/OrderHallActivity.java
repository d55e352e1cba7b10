/*
 * Shows a paged list of orders a driver can take, loaded ten at a time through DriverTaxiApi, with
 * pull-to-refresh and load-more. Tapping a list item opens a full-screen popup that draws the trip
 * on a map as an arc with start and end markers, and lists the order's details. Accepting an
 * order, from the list or the popup, calls acceptOrder, reloads page one, then may open
 * OrderDetailActivity and close this screen. mList is the one list behind the adapter, and the
 * popup code reads it by position. mPage, mTotalPages and isLoadMore are set by the refresh and
 * load-more handlers and read back in the list callback.
 */
package com.alrolix.ytdriver.taxi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.ArcOptions;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.taxi.adapter.ItemOrderListAdapter;
import com.alrolix.ytdriver.taxi.adapter.OrderHallAdapter;
import com.alrolix.ytdriver.taxi.bean.GetAcceptOrder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import driverserver.DriverTaxiApi;

public class OrderHallActivity extends BaseTranslucentActivity {

    private RecyclerViewWithEmpty rv_data;

    private View v_empty;

    private SmartRefreshLayout sm_refresh;

    private DriverTaxiApi mServer;

    /**
     * Cleared and refilled in place rather than replaced, so the adapter built in initData keeps
     * pointing at the live data.
     */
    private List<GetAcceptOrder.AcceptOrder> mList;

    private OrderHallAdapter adapter;

    /**
     * One-based page number, sent to the server as a string; it is stepped back if a load-more
     * request fails.
     */
    private int mPage = 1;

    /**
     * Taken from the server's pages field, and only when a page comes back with orders.
     */
    private int mTotalPages = 1;

    /**
     * Decides whether the next result replaces the list (false) or is appended to it (true); it
     * must be set before each loadOrderList call.
     */
    private boolean isLoadMore = false;

    private RelativeLayout rl_order_hall;

    /**
     * Held in a field so the popup's dismiss listener can destroy the map that is currently shown.
     */
    private MapView mapview_menu_hall;

    /**
     * Saved instance state from initData2, handed to MapView.onCreate each time a popup map is
     * built.
     */
    private Bundle bundle;

    @Override
    public void setListenerAction(View view) {

    }

    /**
     * Dims the activity to half alpha and builds the popup for mList[position]; the close, accept
     * and dismiss paths all put alpha back to 1.
     */
    private void showOrderPopup(int position) {

        CommonUtils.setWindowAlpha(0.5f, OrderHallActivity.this);

        final PopupWindow mPopWindow = new PopupWindow(this);

        View mPopView = View.inflate(OrderHallActivity.this, R.layout.popup_map, null);

        final GetAcceptOrder.AcceptOrder order =  mList.get(position);

        mapview_menu_hall = mPopView.findViewById(R.id.mapview_menu_hall);

        ImageView iv_popup_close = mPopView.findViewById(R.id.iv_popup_close);

        ImageView iv_order_type = mPopView.findViewById(R.id.iv_order_type);

        TextView tv_order_type = mPopView.findViewById(R.id.tv_order_type);

        RecyclerView flex_recycler_view = mPopView.findViewById(R.id.flex_recycler_view);

        TextView tvOrigin = mPopView.findViewById(R.id.tv_item_order_office_address);

        TextView tvDestination = mPopView.findViewById(R.id.tv_item_order_contacts_address);

        TextView tvBookOrderText = mPopView.findViewById(R.id.tv_item_order_book_text);

        BLTextView tv_upgrade_appointment = mPopView.findViewById(R.id.tv_upgrade_appointment);

        TextView tvBookOrderListen = mPopView.findViewById(R.id.tv_book_order_listen);

        // drawRoute returns early when the order has no destination coordinate; the text fields
        // below are still filled in that case.
        drawRoute(mapview_menu_hall,position);

        tv_order_type.setText(order.businesstypeval);
        tvOrigin.setText(StringUtils.nullToEmpty(order.departaddress));
        tvDestination.setText(StringUtils.nullToEmpty(order.reachaddress));

        tvBookOrderText.setText(order.orderusetimetypeval);

        // nullToEmpty keeps a null type from throwing in a String switch; values other than "1"
        // and "2" keep the layout's own background.
        switch (StringUtils.nullToEmpty(order.orderusetimetype)){

            case "1":
            tvBookOrderText.setBackgroundResource(R.mipmap.book_orders_icon);
            break;

            case "2":
            tvBookOrderText.setBackgroundResource(R.mipmap.already_booked_orders);
            break;

        }

        // Only call type "3" shows the button; for any other value its visibility stays as the
        // layout sets it.
        switch (StringUtils.nullToEmpty(order.calltype)){

            case "3":
                tv_upgrade_appointment.setVisibility(View.VISIBLE);
                tv_upgrade_appointment.setText("一键叫车");
                break;
        }

        List<String> lists = new ArrayList<>();
        // Each chip is "title-value"; concatenating the Spanned from Html.fromHtml turns the
        // parsed markup into plain text.
        lists.add(order.departdateval+"-"+Html.fromHtml(order.departtime));
        lists.add(order.tripmileagetitle+"-"+Html.fromHtml(order.tripmileageval));
        lists.add(order.estimateamounttitle+"-"+Html.fromHtml(order.estimateamountval));

        if(lists.size() > 0){
            // A single non-wrapping row with space between, so the three chips spread across the
            // width.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
            flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
            flex_recycler_view.setLayoutManager(flexboxLayoutManager);
            flex_recycler_view.setAdapter(new ItemOrderListAdapter(this,lists));
        }

        iv_popup_close.setOnClickListener(v->closePopup(mPopWindow,v));

        tvBookOrderListen.setOnClickListener(v->onPopupAcceptClick(mPopWindow,order,v));

        // Runs on every dismissal, including outside touches and the back key, so the map is
        // always destroyed and the dim cleared.
        mPopWindow.setOnDismissListener(this::onPopupDismiss);

        mPopWindow.setContentView(mPopView);

        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        mPopWindow.setOutsideTouchable(true);

        mPopWindow.setFocusable(true);

        mPopWindow.setBackgroundDrawable(null);

        // Full width and height, focusable and outside-touchable, anchored under rl_order_hall.
        mPopWindow.showAsDropDown(rl_order_hall,0,0);

    }

    /**
     * Dismissing also triggers onPopupDismiss, which sets alpha to 1 a second time.
     */
    private void closePopup(PopupWindow mPopWindow, View view) {
        CommonUtils.setWindowAlpha(1f, OrderHallActivity.this);
        mPopWindow.dismiss();
    }

    /**
     * Uses the order captured when the popup was built, so a refresh that reorders mList cannot
     * change which order is accepted.
     */
    private void onPopupAcceptClick(PopupWindow mPopWindow, GetAcceptOrder.AcceptOrder order, View view) {
        CommonUtils.setWindowAlpha(1f, OrderHallActivity.this);
        mPopWindow.dismiss();
        grabOrder(order.code,order.orderusetimetype);
    }

    private void onPopupDismiss() {

        if(mapview_menu_hall != null){

            mapview_menu_hall.onDestroy();

        }

        CommonUtils.setWindowAlpha(1f, OrderHallActivity.this);

    }

    /**
     * Example: with mPage 2 and mTotalPages 3, page 3 is requested. With mPage 3, the footer shows
     * no more data and no request is made. finishLoadMore(500) closes the footer on a timer
     * whether or not the response has arrived.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        if (mPage < mTotalPages) {
            mPage++;
            loadOrderList();
            refreshlayout.finishLoadMore(500);
        } else{
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Resets to page 1 in replace mode; grabOrder also calls this after every accept attempt.
     */
    private void onRefresh() {
        isLoadMore = false;
        mPage = 1;
        loadOrderList();
        sm_refresh.finishRefresh(500);
    }

    /**
     * Objects are created lazily, so a repeat call reuses them; the click listener is set again
     * and page 1 is loaded (mPage starts at 1, isLoadMore false).
     */
    private void initData() {

        if (mServer == null) {

            mServer = new DriverTaxiApi();
        }

        if(mList == null){

            mList = new ArrayList<>();
        }

        if(adapter == null){

            adapter = new OrderHallAdapter(this, mList);
        }

        rv_data.setAdapter(adapter);

        adapter.setAppointmentClickListener(new OrderHallAdapter.AppointmentClickListener() {
            @Override
            public void detailsClick(int positon) {

                // The position indexes mList, which is the adapter's data.
                showOrderPopup(positon);
            }

            @Override
            public void raceControlClick(String orderNo,String orderUseTimeType) {

                grabOrder(orderNo,orderUseTimeType);
            }
        });

        loadOrderList();
    }

    /**
     * Wires the empty view and both refresh gestures to onRefresh and onLoadMore.
     */
    private void initView() {

        rv_data.setEmptyView(v_empty);

        sm_refresh.setEnableRefresh(true);

        sm_refresh.setRefreshFooter(new ClassicsFooter(this));

        sm_refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                OrderHallActivity.this.onRefresh();
            }
        });

        sm_refresh.setOnLoadMoreListener(refreshlayout ->{
            onLoadMore(refreshlayout);
        });
    }

    /**
     * Both outcomes reload page 1 and show the server's message. On success, use-time type "1"
     * opens the order detail with order_no and closes this screen, "2" only closes it, and any
     * other value stays here.
     */
    private void grabOrder(String orderNo,String orderUseTimeType) {
        mServer.acceptOrder(orderNo,new ResultHandler<String>() {

            @Override
            protected void handleSuccessMessage(String successString) {

                onRefresh();

                MyApplication.showToastOnMainThread(successString);

                switch (StringUtils.nullToEmpty(orderUseTimeType)){

                    case "1":
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("order_no",orderNo);
                    startActivity(intent);
                    finish();
                    break;

                    case "2":
                    finish();
                    break;
                }
            }

            @Override
            protected void handleFailMessage(String errorString) {

                onRefresh();

                MyApplication.showToastOnMainThread(errorString);

            }
        });
    }

    private void loadOrderList(){

        // The page size is fixed at "10"; the callback relies on isLoadMore as it was when the
        // response arrives.
        mServer.getAcceptOrderList("10", mPage + "", new ResultHandler<GetAcceptOrder>() {
            @Override
            protected void handleSuccessMessage(GetAcceptOrder acceptOrders) {

                // Stops both indicators on any successful response, even an empty one.
                sm_refresh.finishRefresh();
                sm_refresh.finishLoadMore();

                // Example: a refresh returning 10 orders with pages 3 leaves 10 items and
                // mTotalPages 3; a load-more of page 2 with 10 more makes 20.
                if(acceptOrders != null && acceptOrders.orderlist != null && acceptOrders.orderlist.size() != 0){

                    mTotalPages = acceptOrders.pages;

                    if (!isLoadMore) mList.clear();

                    mList.addAll(acceptOrders.orderlist);

                    adapter.notifyDataSetChanged();

                    return;
                }

                // An empty page in refresh mode clears the list so the empty view shows; in
                // load-more mode the existing items stay.
                if (!isLoadMore) {

                    mList.clear();

                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            protected void handleFailMessage(String errorString) {

                // Undoes onLoadMore's increment so the next attempt asks for the same page, e.g. a
                // failed page 3 sets mPage back to 2.
                if (isLoadMore) mPage--;

                MyApplication.showToastOnMainThread(errorString);

                sm_refresh.finishRefresh();
                sm_refresh.finishLoadMore();
            }
        });
    }

    /**
     * Picks a point off the straight line between the two ends, to serve as the middle point of
     * the drawn arc.
     */
    private LatLng computeArcMidpoint(LatLng from, LatLng to) {

        // 保证绘制角度为劣弧
        double fromLat = from.latitude;
        double fromLng = from.longitude;
        double toLat = to.latitude;
        double toLng = to.longitude;
        // Example: from longitude 170 to -170, fromLng > toLng, the gap 340 exceeds 180 and toLng
        // is negative, so toLng becomes 190 and the gap becomes 20.
        if (toLng > fromLng) {
            if (toLng - fromLng > 180 && fromLng < 0) {
                fromLng += 360;
            }
        }
        if (fromLng > toLng) {
            if (fromLng - toLng > 180 && toLng < 0)
                toLng += 360;
        }

        // 起点到终点连线的方向角与长度
        double angle = 0;
        double distance;
        // The angle is measured in the (longitude, latitude) plane. distance is signed so that
        // cos(angle)*distance and sin(angle)*distance give back the longitude and latitude
        // differences. Example: lngDiff -10 and latDiff 10 give angle -π/4 and distance -14.14.
        if (fromLat == toLat) {
            distance = toLng - fromLng;
        } else if (fromLng == toLng) {
            angle = Math.PI / 2;
            distance = toLat - fromLat;
        } else {
            double latDiff = toLat - fromLat;
            angle = Math.atan(latDiff / (toLng - fromLng));
            distance = latDiff / Math.sin(angle);
        }
        // 方向角偏转 π/5 后，取一半长度处作为弧的中间点
        LatLng centerPoint = null;
        // Example: from (0,0) to (0,10) gives angle 0 and distance 10. With half 5, p = 5·cos(36°)
        // ≈ 4.045 and q = 5·sin(36°) ≈ 2.939, so the midpoint is (2.939, 4.045).
        double arcAngle = angle + 0.6283185307179586;
        double halfDistance = distance / 2;
        double p = Math.cos(arcAngle) * halfDistance + fromLng;
        double q = halfDistance * Math.sin(arcAngle) + fromLat;
        centerPoint = new LatLng(q, p);
        return centerPoint;
    }

    /**
     * Coordinates are "a,b" strings: the text before the first comma becomes the LatLng's first
     * (latitude) argument and the rest its second.
     */
    private void drawRoute(MapView mapview, int position) {
        // The map must be created before getMap; it is destroyed in onPopupDismiss.
        mapview.onCreate(bundle);
        AMap aMap = mapview.getMap();
        GetAcceptOrder.AcceptOrder order = mList.get(position);

        String dcoordinate = order.departcoordinate;
        String dLong = dcoordinate.substring(0, dcoordinate.indexOf(","));
        String dLat = dcoordinate.substring(dLong.length()+1, dcoordinate.length());

        String rcoordinate = order.reachcoordinate;
        // With no destination, the map has been created but no camera move, arc or markers are
        // added.
        if (StringUtils.isEmpty(rcoordinate)) return;
        String rLong = rcoordinate.substring(0, rcoordinate.indexOf(","));
        String rLat = rcoordinate.substring(rLong.length()+1, rcoordinate.length());


        LatLng fromLatLng = null;
        LatLng toLatLng = null;
        fromLatLng = new LatLng(Double.valueOf(dLong).doubleValue(), Double.valueOf(dLat).doubleValue());
        toLatLng = new LatLng(Double.valueOf(rLong).doubleValue(), Double.valueOf(rLat).doubleValue());

        // 显示区域包含起点、弧的中间点和终点
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        boundsBuilder.include(fromLatLng);
        // The midpoint is included so the bulge of the arc stays inside the camera view.
        boundsBuilder.include(computeArcMidpoint(fromLatLng,toLatLng));
        boundsBuilder.include(toLatLng);

        // Padding values are dp converted to pixels for this screen.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), CommonUtils.dipToPx(this, 70), CommonUtils.dipToPx(this,70),CommonUtils.dipToPx(this,77),CommonUtils.dipToPx(this,350));
        aMap.moveCamera(cu);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-100);//隐藏logo
        aMap.setMapType(4);

        //画线
        ArcOptions arcOptions = new ArcOptions().point(fromLatLng, computeArcMidpoint(fromLatLng, toLatLng), toLatLng)
                .strokeColor(Color.parseColor("#2db440"));
        aMap.addArc(arcOptions);

        // isTitle false puts the address under the icon.
        MarkerOptions markerOption = createMarkerOptions(mList.get(position).departaddress,false, R.mipmap.map_location_start,fromLatLng);
        aMap.addMarker(markerOption);

        MarkerOptions markerOption2 = createMarkerOptions(mList.get(position).reachaddress,false,R.mipmap.map_location_end,toLatLng);
        aMap.addMarker(markerOption2);

    }

    /**
     * Stores the saved state before initView and initData run, because drawRoute reads it later.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {

        setContentView(R.layout.activity_order_hall);

        setTitleWithButtons("选单大厅", R.mipmap.arrow_left, 0);

        bundle = savedInstanceState;

        initView();

        initData();
    }

    /**
     * The custom view is turned into a bitmap icon, anchored horizontally centred and three
     * quarters down its height.
     */
    public MarkerOptions createMarkerOptions(String text, boolean isTitle, int icon, LatLng position) {
        return new MarkerOptions().position(position).title(text).snippet(text).anchor(0.5f, 0.75f)
                .icon(BitmapDescriptorFactory.fromView(createMarkerView(icon,text,isTitle))).draggable(false);
    }

    public View createMarkerView(int markerRes, String name, boolean isTitle) {

        View markerView = LayoutInflater.from(this).inflate(R.layout.view_custom_marker, null);
        ImageView markerIv = markerView.findViewById(R.id.icon);
        TextView markerTv = markerView.findViewById(R.id.custom_marker_bottom_tip);
        TextView markerTopTips = markerView.findViewById(R.id.custom_marker_top_tip);

        // Only one of the two labels is shown: the top one for titles, otherwise the bottom one.
        if(isTitle){
            markerTopTips.setText(name);
            markerTopTips.setVisibility(View.VISIBLE);
            markerTv.setVisibility(View.GONE);
        }else{
            markerTv.setVisibility(View.VISIBLE);
            markerTv.setText(name);
            markerTopTips.setVisibility(View.GONE);
        }

        markerIv.setImageResource(markerRes);

        return markerView;
    }
}
