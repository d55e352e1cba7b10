/*
 * Lists one category of the driver's trips in a paged pull-to-refresh list and opens the matching
 * order screen when a row is tapped. The category comes in as a string in the fragment arguments
 * via newInstance, is read in initData, and is sent as searchtype with every page request. page
 * and isLoadMore are shared state: refresh and resume reset them to the first page in replace
 * mode, while load-more advances page and appends. Each response is merged into
 * mDriverTripWrapper, whose orderlist feeds the adapter and decides whether the empty prompt or
 * the list is shown.
 */
package com.alrolix.ytdriver.taxi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseFragment;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.taxi.adapter.MyTripAdapter;
import com.alrolix.ytdriver.taxi.bean.DriverTripWrapper;
import com.alrolix.ytdriver.taxi.bean.Drivertrip;
import com.alrolix.ytdriver.taxi.bean.OrderState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import driverserver.DriverTaxiApi;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyTripFragment extends BaseFragment {

    public static final String BUNDLE_KEY_CODE = "bundle_key_code";


    private SmartRefreshLayout sm_refresh;
    LinearLayout ll_noorder_prompt;
    private RecyclerViewWithEmpty rv_list;
    private MyTripAdapter myTripAdapter = null;
    private DriverTaxiApi driverclientServer = new DriverTaxiApi();
    /**
     * One-based page number sent with each request; limit is the page size.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Search code sent as searchtype; empty until readOperationType copies it from the arguments.
     */
    public String operationtype = "";

    /**
     * Holds the rows shown so far plus the page total from the last non-empty response; its
     * orderlist is the list handed to the adapter.
     */
    private DriverTripWrapper mDriverTripWrapper = new DriverTripWrapper();//new一个Bean类型的对象，封装数据
    /**
     * When true a successful response is appended to the held rows; when false it replaces them.
     */
    private boolean isLoadMore = false;  //点击加载更多设置的标志

    private void readOperationType() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            operationtype = bundle.getString(BUNDLE_KEY_CODE);
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;  //设置为加载模式
        // For example, with pages 3 and page 2 this asks for page 3; once page reaches 3 the
        // footer is told there is no more data.
        if (page < mDriverTripWrapper.pages) {  //总共的页数大于当前，继续往下翻
            page++;
            onDataLoad();
            // The footer closes after 500 ms whether or not the request has answered by then.
            refreshLayout.finishLoadMore(500);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }



    /**
     * The integer is stored as its decimal string, so 2 becomes "2" and is later sent unchanged as
     * the searchtype value.
     */
    public static MyTripFragment newInstance(Integer operationRequest) {
        MyTripFragment instance = new MyTripFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CODE, String.valueOf(operationRequest));
        instance.setArguments(bundle);
        return instance;
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);

        myTripAdapter = new MyTripAdapter(mActivity);
        myTripAdapter.setItemClick(new MyTripAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                List<Drivertrip> dataBeans = mDriverTripWrapper.orderlist;
                // Ignores a tap whose position lies outside the held rows.
                if (dataBeans == null || dataBeans.size() <= position) {
                    return;
                }

                Drivertrip outbound = dataBeans.get(position);
                OrderState orderStatus = OrderState.getByStuate(outbound.status);
                Intent intent = new Intent();

                // In-progress states open the order detail screen with the order code; any status
                // not listed here does nothing on tap.
                switch (orderStatus) {
                    case WAIT_DRIVING:   //去接单 等待发车
                    case GO_DRIVING:    //行驶 去出发地
                    case ARRIVE_BOARD_POINT:
                    case PASSENGER_HAS_BOARDED:
                        intent.setClass(getContext(), OrderDetailActivity.class);
                        intent.putExtra("order_no", outbound.code);
                        startActivity(intent);
                        break;
                    case ORDER_FINISHED:
                        String paystatus = outbound.paystatus;
                        // A finished order with paystatus "0" goes to expense confirmation; any
                        // other value, null included, goes to the trip-over screen.
                        if ("0".equals(paystatus)) {
                            intent.setClass(getContext(), ConfirmExpensesActivity.class);
                        } else {
                            intent.setClass(getContext(), TripOverActivity.class);
                        }
                        intent.putExtra("order_no", outbound.code);
                        startActivity(intent);
                        break;
                }
            }
        });
        rv_list.setAdapter(myTripAdapter);
    }
    @Override
    public void onClick(View v) {
    }


    @Override
    public void onDataLoad() {
        super.onDataLoad();

        Map<String, String> params = new HashMap<>();
        // Only the search code travels as JSON; limit and page are passed as separate arguments.
        params.put("searchtype", operationtype);

        String paramsJson = JsonUtils.toJson(params);
        driverclientServer.getDriverTripList(limit, page, paramsJson, new ResultHandler<DriverTripWrapper>() {

            @Override
            protected void handleSuccessMessage(DriverTripWrapper dataBean) {
                if (dataBean != null) {
                    // A null or empty response leaves the held rows and page total untouched, so a
                    // refresh that returns nothing keeps the previous rows on screen.
                    if (dataBean.orderlist != null && dataBean.orderlist.size() > 0) {
                        if (!isLoadMore) {
                            // Clearing only in replace mode means page 1 starts fresh while later
                            // pages append after the earlier ones.
                            mDriverTripWrapper.orderlist.clear();
                        }
                        mDriverTripWrapper.pages = dataBean.pages;
                        mDriverTripWrapper.counts = dataBean.counts;
                        mDriverTripWrapper.orderlist.addAll(dataBean.orderlist);


                    }
                }

                myTripAdapter.setDataBeans(mDriverTripWrapper.orderlist);
                myTripAdapter.notifyDataSetChanged();

                // The no-order prompt replaces the list whenever no rows are held.
                if (mDriverTripWrapper.orderlist == null || !(mDriverTripWrapper.orderlist.size() > 0)) {
                    ll_noorder_prompt.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                } else {
                    ll_noorder_prompt.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void handleFailMessage(String message) {
                // A failure clears the shown rows in both refresh and load-more mode. A failed
                // load-more steps the page back, so the next one asks for it again.
                if (isLoadMore) page--;
                mDriverTripWrapper.orderlist.clear();
                myTripAdapter.setDataBeans(mDriverTripWrapper.orderlist);
                myTripAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The search code must be read before any load, since onDataLoad sends it with each
        // request.
        readOperationType();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from the first page in replace mode and clears the
        // footer's no-more-data state so load-more works again.
        page = 1;
        isLoadMore = false;
        sm_refresh.resetNoMoreData();
        onDataLoad();

    }

    @Override
    protected void initViews() {
        initAdapter();

        // Pull-down refresh restarts from page 1 in replace mode; its spinner closes after 500 ms
        // regardless of the response.
        sm_refresh.setEnableRefresh(true);
        sm_refresh.setRefreshFooter(new ClassicsFooter(mActivity));
        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                page = 1;  //规定第一页的标志
                onDataLoad();         //数据加载
                sm_refresh.finishRefresh(500);
            }
        });

        // Load-more goes through onLoadMore, which advances page only while pages remain.
        sm_refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tripmyfragment;
    }
}
