/*
 * Shows a paged list of TrafficBean records for one selected station org over a date range. Setup
 * first requests the station list. Its first entry becomes the current org, fills the station
 * label and triggers the first page load. Pull-to-refresh, the date-condition page and the station
 * picker each reset to page 1 and replace the list, while load-more appends the next page until
 * the server's page count is reached. The response handler uses the shared mTrafficBeanList,
 * curPage, countPages and isLoadMore to decide whether rows are replaced or appended.
 */
package cn.alrolix.driver.bus.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.alrolix.driver.bus.adapter.TrafficManageAdapter;
import cn.alrolix.driver.bus.bean.StationBean;
import cn.alrolix.driver.bus.bean.TrafficBean;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.google.gson.reflect.TypeToken;
import com.noober.background.view.BLRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ta.annotation.TAInject;

import app.config.AppState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import navigation.Communicate;

import org.json.JSONException;
import org.json.JSONObject;

import app.driver.service.DriverApiService;

/**
 * 运量单列表
 */
public class BusTrafficManageActivity extends BaseTranslucentActivity {

    /**
     * Request code for the date-condition page. The station picker uses
     * StationListActivity.STATIONREQUEST_CODE both at launch and in onActivityResult, so the two
     * codes must stay different.
     */
    private static final int CONDITIONS_CODE = 100;
    RecyclerViewWithEmpty rv_list;
    View v_empty;

    TrafficManageAdapter trafficManageAdapter;
    /**
     * List shared with the adapter. It is cleared and refilled in place and never reassigned once
     * created, so notifyDataSetChanged shows each change.
     */
    private List<TrafficBean> mTrafficBeanList;
    /**
     * The default range runs from DateUtils.getPastDate(6) to DateUtils.getCurrentDate(), and the
     * condition page's result replaces it.
     */
    private String mStartDate = DateUtils.getPastDate(6);
    private String mEndDate = DateUtils.getCurrentDate();
    /**
     * curPage is the 1-based page sent with the next request, and countPages comes from the
     * server's pagecount and limits load-more. Example: with pagecount 3, two pulls move curPage
     * 1→2→3, and a third pull reports no more data.
     */
    private int curPage = 1, countPages = 0;
    private SmartRefreshLayout sm_refresh;
    /**
     * True while the pending request is a load-more, which tells the response handler to append
     * rather than replace.
     */
    private boolean isLoadMore = false;

    private TextView tv_startstation;
    /**
     * Each successful station query appends its stations here.
     */
    private List<StationBean> stationList=new ArrayList<>();
    /**
     * Current station org: its orgcode goes into every list request and into the detail page. It
     * starts as an empty StationBean until the station query or the picker replaces it.
     */
    private StationBean CurOrg=new StationBean();
    private DriverApiService mDriverServer;
    /**
     * Wires the adapter, the empty view and the refresh callbacks. The null checks keep the
     * existing list and adapter if this runs again.
     */
    private void init() {
        if (mTrafficBeanList == null) {
            mTrafficBeanList = new ArrayList<>();
        }

        /*加载适配器*/
        if (trafficManageAdapter == null) {
            trafficManageAdapter = new TrafficManageAdapter(BusTrafficManageActivity.this, mTrafficBeanList);
        }


        trafficManageAdapter.setItemClick(new TrafficManageAdapter.ItemClickListener() {
            @Override
            public void itemClick(int itemPosition) {
                // The bounds check skips a click whose position no longer exists after a reload.
                if (null != mTrafficBeanList && mTrafficBeanList.size() > itemPosition) {
                    TrafficBean data = mTrafficBeanList.get(itemPosition);
                    Communicate.openTrafficDetail(BusTrafficManageActivity.this,data,CurOrg.orgcode);
                }

            }
        });

        rv_list.setEmptyView(v_empty);
        rv_list.setAdapter(trafficManageAdapter);
        sm_refresh.setEnableRefresh(true);
        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                isLoadMore = false;
                curPage = 1;
                loadTrafficList();
                // Closes the refresh indicator after 500 ms without waiting for the response.
                sm_refresh.finishRefresh(500);
            }
        });
        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                if (curPage < countPages) {
                    isLoadMore = true;
                    curPage += 1;
                    loadTrafficList();
                    // Fallback close after 2000 ms; a successful response closes it earlier
                    // through finishLoadMore.
                    refreshLayout.finishLoadMore(2000);
                } else {
                    sm_refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
    /*加载运量单列表*/
    private void loadTrafficList() {
        // Created lazily and shared with loadStations.
        if (mDriverServer == null) {
            mDriverServer = new DriverApiService();
        }
        JSONObject jsonObject = new JSONObject();
        // Request body: org code, date range and page number. Exceptions from put are swallowed,
        // so the request is still sent.
        try {
            jsonObject.put("targetorgcode", CurOrg.orgcode);
            jsonObject.put("startdate", mStartDate);
            jsonObject.put("enddate", mEndDate);
            jsonObject.put("page", curPage);

        } catch (Exception e) {

        }
        String jSon = jsonObject.toString();
        mDriverServer.queryDepartInvoice(jSon, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String response) {
                sm_refresh.finishLoadMore();
                try {
                    JSONObject result = new JSONObject(response);
                    String jsonstr = result.optString("departinvoiceList");
                    List<TrafficBean> list= JsonUtils.fromJsonList(jsonstr,new TypeToken<List<TrafficBean>>() {}.getType());
                    String countpagestr = result.optString("pagecount");
                    // pagecount is applied only when StringUtils.isValid accepts it; otherwise
                    // countPages keeps its previous value.
                    if(StringUtils.isValid(countpagestr))
                    {
                        countPages = Integer.parseInt(countpagestr);
                    }

                    // An empty or missing list clears the screen (but keeps shown rows when loading
                    // more) and returns before the append/replace logic below.
                    if (null == list || list.size() == 0) {
                        if (!isLoadMore) {
                            mTrafficBeanList.clear();
                        }
                        trafficManageAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Page 1 replaces the rows, and later pages are added after them.
                    if(!isLoadMore)
                    {
                        mTrafficBeanList.clear();
                    }
                    mTrafficBeanList.addAll(list);
                    trafficManageAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A malformed response body surfaces as an unchecked exception.
                    throw new RuntimeException(e);
                }
            }

            @Override
            protected void handleFailMessage(String code) {
                // Failure clears every row, earlier pages included, and shows the returned code as
                // a toast.
                mTrafficBeanList.clear();
                trafficManageAdapter.notifyDataSetChanged();
                MyApplication.showToastOnMainThread(code);
            }
        });
    }
    /*加载站点列表*/
    @SuppressLint("HandlerLeak")
    private void loadStations(String origin) {


        if (mDriverServer == null) {
            mDriverServer = new DriverApiService();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Requests the station list, sending AppState.getEmptyString() as targetorgcode along
            // with the given origin.
            jsonObject.put("targetorgcode", AppState.getEmptyString());
            jsonObject.put("origin", origin);
        } catch (Exception e) {

        }
        String jSon = jsonObject.toString();
        mDriverServer.queryDepartStation(jSon, new ResultHandler<List<StationBean>>() {
            @Override
            protected void handleSuccessMessage(List<StationBean> stations) {
                // With no stations, CurOrg and the label stay as they are and no list load starts.
                if (null == stations || stations.size() == 0) {
                    return;
                }
                stationList.addAll(stations);
                // The first returned station becomes the current org. The list load is chained
                // here, so the first load uses an org code from the server.
                CurOrg=stations.get(0);
                tv_startstation.setText(CurOrg.orgname);
                loadTrafficList();
            }

            @Override
            protected void handleFailMessage(String code) {
                MyApplication.showToastOnMainThread(code);
            }
        });
    }



    @Override
    public void initData2(Bundle savedInstanceState) {
        // Title with a back button on the left and a condition button on the right that opens
        // onRightClick.
        setTitleWithButtons("运量单管理", R.drawable.center_return_finish_selector, R.drawable.center_traffic_manage_condition_selector);;
        setContentView(R.layout.activity_traffic_manage);


        // The first list load is started from the station query's success callback, not from here.
        loadStations("");
        init();
    }

    @Override
    protected void onRightClick(TextView v) {
        // Passes the current range so the condition page can show it; the page returns the new
        // range under the same keys.
        startActivityForResult(new Intent(this, MainConditionsActivity.class).putExtra("startdate", mStartDate)
                .putExtra("enddate", mEndDate), CONDITIONS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results change nothing.
        if (Activity.RESULT_OK == resultCode && null != data) {
            if (requestCode == CONDITIONS_CODE) {
                mStartDate = data.getStringExtra("startdate");
                mEndDate = data.getStringExtra("enddate");
                // A new range restarts paging at page 1 and replaces the list.
                isLoadMore = false;
                curPage = 1;
                loadTrafficList();
            }else if(requestCode==StationListActivity.STATIONREQUEST_CODE){
                // The picker returns a StationBean under "org", and switching org restarts paging
                // the same way.
                CurOrg=(StationBean)data.getSerializableExtra("org");
                tv_startstation.setText(CurOrg.orgname);
                isLoadMore = false;
                curPage = 1;
                loadTrafficList();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @TAInject
    private BLRelativeLayout rlCurrentStation;
    /**
     * Only rlCurrentStation is handled: it opens the station picker with the request code that
     * onActivityResult checks.
     */
    @Override
    public void setListenerAction(View view) {


        switch (view.getId()) {
            case R.id.rlCurrentStation:
                startActivityForResult(new Intent(this, StationListActivity.class),StationListActivity.STATIONREQUEST_CODE);
                break;

        }

    }
}
