/*
 * Shows a paged, pull-to-refresh list of order stages fetched through DriverApi.getOrderStageList.
 * Results are filtered by the operation type passed to newInstance and by two public filter
 * fields. initViews wires the refresh layout and the adapter, initData reads the argument and
 * loads page 1, and onResume reloads while the user-visible hint is set. Every load writes into
 * the data list inside mBCOrderStageListResult, which the adapter is given and reads from, so each
 * change must be followed by notifyDataSetChanged. Tapping a row opens that order's detail page in
 * WebShowActivity.
 */
package com.alrolix.ytdriver.manage.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseFragment;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.manage.adapter.BCOrderStageListAdapter;
import com.alrolix.ytdriver.manage.bean.BCOrderStageListResult;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.config.AppPreferences;
import app.config.ApiUrls;
import app.config.H5Urls;

import app.service.DriverApi;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class BCOrderStageFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores operationtype and loadArguments reads it back.
     */
    public static final String BUNDLE_KEY_CODE = "bundle_key_code";
    /**
     * rv_list and v_empty must be assigned before initViews and initData run, since initAdapter
     * and loadArguments call methods on them directly.
     */
    RecyclerViewWithEmpty rv_list;
    View v_empty;
    private BCOrderStageListAdapter BCOrderStageListAdapter;
    public String operationtype = "";

    /**
     * Sent with every request; set them before calling onDataLoad for them to apply, because rows
     * already shown are not re-filtered.
     */
    public String filterbusinessmancode = "";
    public String filterorderstate = "";

    private DriverApi mDriverServer = new DriverApi();
    /**
     * page is the last page requested, starting at 1; limit is how many rows each request asks
     * for.
     */
    private int page = 1;
    private int limit = 10;
    private SmartRefreshLayout sm_refresh;

    /**
     * Its data list is shared with the adapter, so it is cleared and refilled in place rather than
     * replaced; this relies on data being non-null from construction.
     */
    private BCOrderStageListResult mBCOrderStageListResult = new BCOrderStageListResult();

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);
        BCOrderStageListAdapter = new BCOrderStageListAdapter(mActivity);
        BCOrderStageListAdapter.setDataBeans(mBCOrderStageListResult.data);
        BCOrderStageListAdapter.setItemClick(new BCOrderStageListAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Skips taps whose position is past the end of the current rows, such as after a
                // reload emptied the list.
                if (mBCOrderStageListResult.data != null && mBCOrderStageListResult.data.size() > position) {
                    BCOrderStageListResult.DataBean detail = mBCOrderStageListResult.data.get(position);
                    // Builds baseUrl + orderDetailsPage + ?tenantcode=<maintenantcode from stored
                    // user info>&ordercode=<the row's ordercode>.
                    StringBuilder stringBuilder = new StringBuilder(ApiUrls.baseUrl);
                    stringBuilder.append(H5Urls.orderDetailsPage)
                            .append("?")
                            .append("tenantcode=").append(AppPreferences.getInstance().getUserInfo().maintenantcode)
                            .append("&").append("ordercode=").append(detail.ordercode);
                    WebShowActivity.start(mActivity, "任务详情", stringBuilder.toString());
                }
            }
        });
        rv_list.setEmptyView(v_empty);
        rv_list.setAdapter(BCOrderStageListAdapter);
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            operationtype = bundle.getString(BUNDLE_KEY_CODE);
        }
        v_empty.setVisibility(View.GONE);
        onDataLoad();
    }

    public static BCOrderStageFragment newInstance(String operationtype) {

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_CODE, operationtype);
        BCOrderStageFragment fragment = new BCOrderStageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stage_list;
    }

    @Override
    public void onDataLoad() {
        super.onDataLoad();
        // Resets paging so a refresh always restarts at page 1 and later load-more steps count up
        // from there.
        page = 1;

        showProgressDialog();
        mDriverServer.getOrderStageList(filterbusinessmancode ,
                filterorderstate,
                operationtype,
                page, limit, new ResultHandler<BCOrderStageListResult>() {
            @Override
            protected void handleSuccessMessage(BCOrderStageListResult tempInfo) {
                dismissProgressDialog();
                // Clears before checking the response, so a null or empty result leaves the list
                // empty while count and page keep their previous values.
                mBCOrderStageListResult.data.clear();
                if (tempInfo != null && tempInfo.data != null && tempInfo.data.size() > 0) {
                    mBCOrderStageListResult.data.addAll(tempInfo.data);
                    mBCOrderStageListResult.count = tempInfo.count;
                    mBCOrderStageListResult.page = tempInfo.page;
                    BCOrderStageListAdapter.setDataBeans(mBCOrderStageListResult.data);
                }
                // Notifies even when nothing was added, so the cleared list is redrawn.
                BCOrderStageListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void handleFailMessage(String errorMessage) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(errorMessage);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        loadArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onDataLoad();
        }
    }

    @Override
    protected void initViews() {
        sm_refresh = mContentView.findViewById(R.id.sm_refresh);
        sm_refresh.setRefreshHeader(new ClassicsHeader(mActivity));
        sm_refresh.setRefreshFooter(new ClassicsFooter(mActivity));
        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onDataLoad();
                // SmartRefreshLayout closes the header after 2000 ms, whether or not the request
                // has finished.
                refreshLayout.finishRefresh(2000);
            }
        });
        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the page value from the last response as the upper bound: if it is 3 and
                // page is 1, page becomes 2 and is fetched; once page reaches 3, the footer shows
                // no more data.
                if (page < mBCOrderStageListResult.page) {
                    page++;
                    loadNextPage();
                    refreshLayout.finishLoadMore(2000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        initAdapter();
    }

    /**
     * Fetches the current page and appends its rows, so onLoadMore must increment page first. A
     * null or empty response changes nothing and sends no notify.
     */
    public void loadNextPage() {

        showProgressDialog();
        mDriverServer.getOrderStageList(filterbusinessmancode ,
                filterorderstate,
                operationtype,
                page, limit, new ResultHandler<BCOrderStageListResult>() {
            @Override
            protected void handleSuccessMessage(BCOrderStageListResult tempInfo) {
                dismissProgressDialog();

                if (tempInfo != null && tempInfo.data != null && tempInfo.data.size() > 0) {
                    mBCOrderStageListResult.data.addAll(tempInfo.data);
                    mBCOrderStageListResult.count = tempInfo.count;
                    mBCOrderStageListResult.page = tempInfo.page;
                    BCOrderStageListAdapter.setDataBeans(mBCOrderStageListResult.data);
                    BCOrderStageListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleFailMessage(String errorMessage) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(errorMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

}
