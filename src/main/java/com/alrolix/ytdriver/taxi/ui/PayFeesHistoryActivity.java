/*
 * Shows the driver's fee payment history as a paged list with pull-to-refresh and load-more. A
 * refresh resets to page 0 and replaces the list, while load-more advances mCurrentPage while it
 * is below mTotalPages and appends. The isLoadMore flag is set by whichever gesture started the
 * request. The single response handler reads it to decide between replacing and appending, and
 * whether to roll the page back on failure.
 */
package com.alrolix.ytdriver.taxi.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.taxi.adapter.PayFeesHistoryAdapter;
import com.alrolix.ytdriver.taxi.bean.PayFeesHistory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import driverserver.DriverTaxiApi;

/**
 * Class:com.alrolix.ytdriver.taxi.ui.
 * Description:缴费记录
 */
public class PayFeesHistoryActivity extends BaseTranslucentActivity {

    private SmartRefreshLayout sm_refresh;
    private RecyclerViewWithEmpty rvHistory;
    private View vEmpty;
    private PayFeesHistoryAdapter mAdapter;
    private List<PayFeesHistory.PayMonthBean> mList;

    /**
     * mCurrentPage is zero-based and sent as a string; mTotalPages comes from result.counts and
     * stays 0 until a response carries a count.
     */
    private int mCurrentPage = 0, mTotalPages;
    private boolean isLoadMore = false;
    private DriverTaxiApi mDriverclientServer;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_fees_history);
        setTitleWithButtons("缴费记录", R.mipmap.icon_back, 0);

        initView();
        loadHistory();
    }

    private void initView() {
        if (mList == null) {
            mList = new ArrayList<PayFeesHistory.PayMonthBean>();
        }
        if (mAdapter == null) {
            mAdapter = new PayFeesHistoryAdapter(mList);
        }

        rvHistory.setEmptyView(vEmpty);
        rvHistory.setAdapter(mAdapter);

        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The flag and page are reset before loading so the response replaces the list
                // instead of appending.
                isLoadMore = false;
                mCurrentPage = 0;
                loadHistory();
            }
        });
        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Example: with counts "3", load-more requests pages 1, 2 and 3, and the next
                // attempt at page 3 reports no more data.
                if (mCurrentPage < mTotalPages) {
                    mCurrentPage++;
                    loadHistory();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 加载缴费记录数据
     */
    private void loadHistory() {
        if (mDriverclientServer == null)
            mDriverclientServer = new DriverTaxiApi();
        mDriverclientServer.getPayMonthList(String.valueOf(mCurrentPage), new ResultHandler<PayFeesHistory>() {
            @Override
            protected void handleSuccessMessage(PayFeesHistory result) {
                // Both finish calls run on every response so that whichever indicator is active
                // stops.
                sm_refresh.finishRefresh();
                sm_refresh.finishLoadMore();
                if (result == null || result.paymonthlist == null || result.paymonthlist.size() == 0
                    ) {
                    // An empty page clears the list only on a refresh; an empty load-more page
                    // keeps the shown rows and leaves mCurrentPage advanced.
                    if (!isLoadMore) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    return;
                }

                // The total is updated only when counts is non-empty, so an answer without it
                // keeps the previous value.
                if (!StringUtils.isEmptyValue(result.counts))
                        mTotalPages = Integer.parseInt(result.counts);
                if (!isLoadMore)
                    mList.clear();

                mList.addAll(result.paymonthlist);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void handleFailMessage(String message) {
                // A failed load-more steps the page back so the next load-more asks for the same
                // page again.
                if (isLoadMore)
                    mCurrentPage--;
                sm_refresh.finishRefresh();
                sm_refresh.finishLoadMore();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    @Override
    public void setListenerAction(View view) {

    }
}
