/*
 * Shows the driver's order list and lets the driver filter it by a date range picked from a
 * drop-down, query an order's payment status and cancel orders. Every action ends in loadOrders,
 * which fetches the list for the current daterangetype and refills the adapter, so rows are
 * redrawn from server data rather than edited in place. The first successful load also captures
 * the available date ranges, which the title-bar popup later offers; picking one stores its
 * rangetype and reloads. One DriverApi instance is created lazily and shared by all three
 * requests.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.manage.adapter.DialogMangerTrafficAdapter;
import com.alrolix.ytdriver.manage.adapter.OrderListAdapter;
import com.alrolix.ytdriver.manage.bean.OrderListResult;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import popup.DialogButton;
import popup.PopupDialog;

import app.service.DriverApi;

public class OrderListActivity extends BaseTranslucentActivity {

    /**
     * Orders from the latest non-null successful load; a failure or null result leaves this field
     * as is and clears the adapter instead.
     */
    public List<OrderListResult.OrderlistBean> mOrderlist;
    private PopupWindow mPopupWindow;
    private View view_select_pop;
    private RecyclerView rv_date;
    private DialogMangerTrafficAdapter mTrafficAdapter;
    /**
     * Display names of the date ranges, filled once from the first successful non-null load; while
     * it is null the date popup does not open.
     */
    private List<String> dateList = null;
    private OrderListResult mOrderListResult;
    /**
     * Date-range options in the same order as dateList, so a position picked in the popup indexes
     * both lists.
     */
    private List<OrderListResult.DateRangetypeListBean> mDateRangetypeListBeanList;
    /**
     * Range code sent with every getOrderList call; it is null until the user picks a range, so
     * the first load goes out with null.
     */
    private String daterangetype;
    private DriverApi mDriverServer;
    private RecyclerViewWithEmpty rv_order_list;
    private View v_empty;
    private OrderListAdapter mOrderListAdapter;

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The right button carries the date icon; its click arrives in onRightClick and opens the
        // range popup.
        setTitleWithButtons("订单管理", R.mipmap.icon_back_white, R.mipmap.ic_nav_right_date);
        setContentView(R.layout.activity_order_list);
        // The adapter must exist before loadOrders runs, since the success path calls setList on
        // it without a null check.
        initView();
        loadOrders();
    }

    private void initView() {
        initOrderList();
    }

    @Override
    public void setListenerAction(View v) {

    }

    /***
     * 取消订单
     */
    private void cancelOrder(OrderListResult.OrderlistBean data) {
        if (data == null) {
            return;
        }
        if (mDriverServer == null) {
            mDriverServer = new DriverApi();
        }
        showProgressDialog();
        mDriverServer.cancelBatchSell(data.ordercode, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                dismissProgressDialog();
                loadOrders();
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
                loadOrders();
            }
        });
    }

    /***
     * 取消确认
     */
    private void showCancelConfirm(OrderListResult.OrderlistBean data) {
        // Cancelling runs only after the user taps the bottom-left 是 button; the right-hand button
        // just closes the dialog.
        new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setMessage("请确认是否取消该订单？")
                .setCancelable(true)
                .addButton(new DialogButton("是", DialogButton.ButtonPosition.Bottom_Left, new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        cancelOrder(data);
                    }
                }))
                .addButton(new DialogButton("否，暂不取消", DialogButton.ButtonPosition.Bottom_Right))
                .show();
    }

    /***
     * 支付结果
     */
    private void payOrder(OrderListResult.OrderlistBean data) {
        // Queries payment status with the order code and pay barcode; the list reloads only on
        // success, so a failed query leaves the shown rows unchanged and only toasts the message.
        if (data == null) {
            return;
        }
        if (mDriverServer == null) {
            mDriverServer = new DriverApi();
        }
        showProgressDialog();
        mDriverServer.getBatchSellStatus(data.ordercode, data.paybarcode, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                dismissProgressDialog();
                loadOrders();
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }


    private void initOrderList() {
        // An empty list shows v_empty instead of rows, which is what the failure and null-result
        // paths of loadOrders rely on.
        rv_order_list.setEmptyView(v_empty);
        mOrderListAdapter = new OrderListAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_order_list.setLayoutManager(linearLayoutManager);
        rv_order_list.setAdapter(mOrderListAdapter);

        mOrderListAdapter.setOnClickListener(new OrderListAdapter.OnClickListener() {
            @Override
            public void btnClick(OrderListResult.OrderlistBean bean, int pos, String viewtype) {
                // viewtype "1" queries payment, "2" asks to confirm cancelling; any other value
                // does nothing.
                if ("1".equals(viewtype)) {//支付查询
                    payOrder(bean);
                } else if ("2".equals(viewtype)) {//取消订单
                    showCancelConfirm(bean);
                }
            }

            @Override
            public void callPayResult(OrderListResult.OrderlistBean bean, int pos) {
                // The pay-result callback goes to the same status query as viewtype "1".
                payOrder(bean);
            }

            @Override
            public void onClick(int pos) {

            }
        });
        rv_order_list.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches orders for daterangetype behind a progress dialog. A null result clears the list; a
     * non-null one replaces it and, on the first such result, seeds the date-range options.
     */
    private void loadOrders() {
        if (mDriverServer == null) {
            mDriverServer = new DriverApi();
        }
        showProgressDialog();
        mDriverServer.getOrderList(daterangetype, new ResultHandler<OrderListResult>() {
            @Override
            protected void handleSuccessMessage(OrderListResult optruleLazyBeansListResult) {
                dismissProgressDialog();
                if (optruleLazyBeansListResult == null) {
                    mOrderListAdapter.setList(null);
                    return;
                }
                mOrderListResult = optruleLazyBeansListResult;
                mOrderlist = mOrderListResult.orderlist;
                mOrderListAdapter.setList(mOrderlist);
                // Passes only once: after this the range list is non-null, so the options stay as
                // first received even if later responses carry different ones.
                if (mDateRangetypeListBeanList == null) {
                    mDateRangetypeListBeanList = mOrderListResult.daterangetypelist;
                    dateList = new ArrayList<>();
                    for (OrderListResult.DateRangetypeListBean dateRangetypeListBean : mDateRangetypeListBeanList) {
                        dateList.add(dateRangetypeListBean.rangetypename);
                    }
                }
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
                if (mOrderListAdapter != null) {
                    mOrderListAdapter.setList(null);
                }
            }
        });
    }


    @Override
    protected void onRightClick(TextView tv_right) {
        showDatePopup();
    }

    /**
     * Builds the popup on first use and reuses it afterwards, so its adapter keeps the dateList it
     * was given at that time.
     */
    private void showDatePopup() {
        if (dateList == null) {
            return;
        }
        if (view_select_pop == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view_select_pop = inflater.inflate(R.layout.popup_date_rv, null, false);
            rv_date = view_select_pop.findViewById(R.id.rv_date);
            view_select_pop.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                }
            });
            mTrafficAdapter = new DialogMangerTrafficAdapter(this, true, -1);
            mTrafficAdapter.setData(dateList);
            mTrafficAdapter.setChoiceCallBack(new DialogMangerTrafficAdapter.ChoiceCallBack() {
                @Override
                public void choiceOne(int position) {//选择日期回调
                    mPopupWindow.dismiss();
                    // Guards the index against the range list: with 3 ranges, position 3 is
                    // ignored and nothing reloads, though the popup has already closed.
                    if (null != mDateRangetypeListBeanList && mDateRangetypeListBeanList.size() > position) {
                        daterangetype = mDateRangetypeListBeanList.get(position).rangetype;
                        loadOrders();
                    }

                }
            });
            // Lays the range chips out left to right, wrapping onto new rows, with vertical
            // scrolling turned off for this grid.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() { //修改不支持垂直滚动
                    return false;
                }
            };
            rv_date.setLayoutManager(flexboxLayoutManager);
            rv_date.setAdapter(mTrafficAdapter);
            // Full width, content height, and focusable so the popup takes input while it is
            // shown.
            mPopupWindow = new PopupWindow(view_select_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        mPopupWindow.showAsDropDown(titleView);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
