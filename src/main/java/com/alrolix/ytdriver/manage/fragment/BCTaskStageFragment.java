/*
 * Lists task stages page by page from DriverApi.getTaskStageList. Results are filtered by the
 * operationtype passed to newInstance plus the public driver and state filters. initViews sets up
 * the SmartRefreshLayout and the adapter, initData reads the Bundle argument and fetches page 1,
 * and onResume fetches again whenever the user-visible hint is set. Responses are merged into the
 * data list of mBCTaskStageListResult, the same list the adapter renders, so every change needs
 * notifyDataSetChanged afterwards. Tapping a row opens the task's detail page in WebShowActivity.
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
import com.alrolix.ytdriver.manage.adapter.BCTaskStageListAdapter;
import com.alrolix.ytdriver.manage.bean.BCTaskStageListResult;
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

public class BCTaskStageFragment extends BaseFragment {
    /**
     * Key shared by newInstance, which writes operationtype into the arguments, and loadArguments,
     * which reads it.
     */
    public static final String BUNDLE_KEY_CODE = "bundle_key_code";
    /**
     * Both views are used in initAdapter and loadArguments without null checks, so they must be
     * bound before initViews and initData run.
     */
    RecyclerViewWithEmpty rv_list;
    View v_empty;
    private BCTaskStageListAdapter BCTaskStageListAdapter;
    public String operationtype = "";

    /**
     * Sent with every page request; new values take effect on the next onDataLoad, not on pages
     * already loaded.
     */
    public String filterdrivercode = "";
    public String filtertaskstate = "";

    private DriverApi mDriverServer = new DriverApi();
    /**
     * page tracks the most recently requested page, from 1 upward; limit is the page size asked of
     * the server.
     */
    private int page = 1;
    private int limit = 10;
    private SmartRefreshLayout sm_refresh;

    /**
     * Acts as the adapter's backing store: its data list is changed in place and never swapped,
     * and it must be non-null from construction because onDataLoad clears it unconditionally.
     */
    private BCTaskStageListResult mBCTaskStageListResult = new BCTaskStageListResult();

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);
        BCTaskStageListAdapter = new BCTaskStageListAdapter(mActivity);
        BCTaskStageListAdapter.setDataBeans(mBCTaskStageListResult.data);
        BCTaskStageListAdapter.setItemClick(new BCTaskStageListAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Ignores a position beyond the current rows, which can happen if a reload cleared
                // the list.
                if (mBCTaskStageListResult.data != null && mBCTaskStageListResult.data.size() > position) {
                    BCTaskStageListResult.DataBean detail = mBCTaskStageListResult.data.get(position);
                    // Produces baseUrl + dispatcherTaskDetailsPage + ?tenantcode=<maintenantcode
                    // from stored user info>&taskcode=<the row's taskcode>.
                    StringBuilder stringBuilder = new StringBuilder(ApiUrls.baseUrl);
                    stringBuilder.append(H5Urls.dispatcherTaskDetailsPage)
                            .append("?")
                            .append("tenantcode=").append(AppPreferences.getInstance().getUserInfo().maintenantcode)
                            .append("&").append("taskcode=").append(detail.taskcode);
                    WebShowActivity.start(mActivity, "任务详情", stringBuilder.toString());
                }
            }
        });
        rv_list.setEmptyView(v_empty);
        rv_list.setAdapter(BCTaskStageListAdapter);
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            operationtype = bundle.getString(BUNDLE_KEY_CODE);
        }
        v_empty.setVisibility(View.GONE);
        onDataLoad();
    }

    public static BCTaskStageFragment newInstance(String operationtype) {

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_CODE, operationtype);
        BCTaskStageFragment fragment = new BCTaskStageFragment();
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
        // A full load always starts over at page 1, so later load-more steps count from there.
        page = 1;

        showProgressDialog();
        mDriverServer.getTaskStageList(filterdrivercode,
                filtertaskstate,
                operationtype,
                page, limit, new ResultHandler<BCTaskStageListResult>() {
            @Override
            protected void handleSuccessMessage(BCTaskStageListResult tempInfo) {
                dismissProgressDialog();
                // The clear happens before the response is checked: a null or empty result empties
                // the list and leaves count and page at their old values.
                mBCTaskStageListResult.data.clear();
                if (tempInfo != null && tempInfo.data != null && tempInfo.data.size() > 0) {
                    mBCTaskStageListResult.data.addAll(tempInfo.data);
                    mBCTaskStageListResult.count = tempInfo.count;
                    mBCTaskStageListResult.page = tempInfo.page;
                    BCTaskStageListAdapter.setDataBeans(mBCTaskStageListResult.data);
                }
                // Called outside the if so that an emptied list is also redrawn.
                BCTaskStageListAdapter.notifyDataSetChanged();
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
                // The header is closed after a fixed 2000 ms delay, regardless of when the request
                // completes.
                refreshLayout.finishRefresh(2000);
            }
        });
        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The response's page value serves as the last page: with it at 2 and page at 1,
                // page becomes 2 and loads; the next pull finds 2 < 2 false and shows no more
                // data.
                if (page < mBCTaskStageListResult.page) {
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
     * Requests the page set by onLoadMore and appends its rows to the existing list; a null or
     * empty response leaves the list untouched and skips the notify.
     */
    public void loadNextPage() {

        showProgressDialog();
        mDriverServer.getTaskStageList(filterdrivercode,
                filtertaskstate,
                operationtype,
                page, limit, new ResultHandler<BCTaskStageListResult>() {
            @Override
            protected void handleSuccessMessage(BCTaskStageListResult tempInfo) {
                dismissProgressDialog();

                if (tempInfo != null && tempInfo.data != null && tempInfo.data.size() > 0) {
                    mBCTaskStageListResult.data.addAll(tempInfo.data);
                    mBCTaskStageListResult.count = tempInfo.count;
                    mBCTaskStageListResult.page = tempInfo.page;
                    BCTaskStageListAdapter.setDataBeans(mBCTaskStageListResult.data);
                    BCTaskStageListAdapter.notifyDataSetChanged();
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
