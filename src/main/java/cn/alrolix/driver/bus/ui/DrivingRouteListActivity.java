/*
 * Lists road bills for one station org, filtered by date range, route, schedule and vehicle. Setup
 * creates the service, sets both dates to DateUtils.getCurrentDate() and then queries stations;
 * the first station becomes CurOrg and triggers loadRoutes. The station picker and a web filter
 * page open through Activity Result launchers, and both end in loadRoutes, as does
 * pull-to-refresh. Each load replaces the whole list, with no paging. Tapping a row opens a web
 * detail page for that bill.
 */
package cn.alrolix.driver.bus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.alrolix.driver.bus.adapter.DrivingRouteAdapter;
import cn.alrolix.driver.bus.bean.DrivingRouteBean;
import cn.alrolix.driver.bus.bean.DrivingRouteFilterBean;
import cn.alrolix.driver.bus.bean.StationBean;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.ui.WebBrowseActivity;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.noober.background.view.BLRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.config.ApiUrls;
import app.config.AppState;
import app.config.H5Urls;

import com.alrolix.ytdriver.app.util.DateUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONObject;

import app.driver.service.DriverApiService;

public class DrivingRouteListActivity extends BaseTranslucentActivity {

    /**
     * List shared with the adapter and refilled in place on each load.
     */
    private List<DrivingRouteBean> drivingRouteBeanList=new ArrayList<>();
    private DrivingRouteAdapter drivingRouteAdapter;
    private DriverApiService driverServer=null;
    private RecyclerViewWithEmpty rv_list;
    private View v_empty;
    private SmartRefreshLayout sm_refresh;
    private BLRelativeLayout rlCurrentStation;
    private TextView  btn_change;
    /**
     * Current filter: loadRoutes sends it, and the web filter page's result replaces it as a
     * whole.
     */
    private DrivingRouteFilterBean drivingRouteFilter=new DrivingRouteFilterBean();
    /**
     * Starts as an empty StationBean until the station query or the picker sets it.
     */
    private StationBean CurOrg=new StationBean();
    /**
     * driverServer must be created first, because loadStations and loadRoutes use it without a
     * null check.
     */
    private void initData() {
        driverServer = new DriverApiService();
        drivingRouteFilter.startdate=DateUtils.getCurrentDate();
        drivingRouteFilter.enddate=DateUtils.getCurrentDate();

        loadStations("");
    }
    private void initView() {
        // 初始化界面

        sm_refresh.setEnableRefresh(true);
        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull  RefreshLayout refreshLayout) {
               // Refresh reruns the query with the current org and filter; the response handlers
               // close the indicator.
               loadRoutes();
            }
        });
        initRecyclerView();

    }


    private String buildFilterScript(){
        // Serialises the whole filter, names included, into a javascript: URL that calls
        // setNativeData; the filter page receives it as its "endloadjs" extra.
        return "javascript:setNativeData('" + JsonUtils.toJson(drivingRouteFilter)+ "')";
    }
    private void initRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(linearLayoutManager);//这里用线性显示 类似于listview
        drivingRouteAdapter = new DrivingRouteAdapter(DrivingRouteListActivity.this, drivingRouteBeanList);

        drivingRouteAdapter.setItemClick(new DrivingRouteAdapter.ItemClickListener() {
            @Override
            public void itemClick(int itemPosition) {
                // The bounds check skips a click whose position no longer exists after a reload.
                if (null != drivingRouteBeanList && drivingRouteBeanList.size() > itemPosition) {
                    DrivingRouteBean data = drivingRouteBeanList.get(itemPosition);

                    Intent it=new Intent(DrivingRouteListActivity.this, WebBrowseActivity.class);
                    // The detail URL joins ApiUrls.baseUrl, the detail page path and query
                    // parameters for the current org code and this bill's roadbillprintid.
                    it.putExtra("url",  ApiUrls.baseUrl+ H5Urls.drivingRouteDetailPage+"?targetorgcode="+CurOrg.orgcode+"&roadbillprintid="+data.roadbillprintid);

                    startActivity(it);
                }

            }
        });

        rv_list.setEmptyView(v_empty);
        rv_list.setAdapter(drivingRouteAdapter);


    }

    private ActivityResultLauncher<Intent>orgLauncher;
    private ActivityResultLauncher<Intent>filterLauncher;
    private void initLaunchers(){
        // The listener reads orgLauncher only when the row is clicked, so assigning the launcher
        // just below is enough.
        rlCurrentStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent it = new Intent(DrivingRouteListActivity.this, StationListActivity.class);

                orgLauncher.launch(it);
            }
        });
        // Register result callbacks for the station picker and the filter page
        orgLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onOrgResult(result);
        });
        filterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onFilterResult(result);

        });
    }
    private void onOrgResult(ActivityResult result){
        // Only RESULT_OK changes the org, taken as a StationBean from "org"; the filter is kept.
        if(result.getResultCode()== RESULT_OK){
            CurOrg=(StationBean)result.getData().getSerializableExtra("org");


            btn_change.setText(CurOrg.orgname);
            loadRoutes();
        }
    }

    private void onFilterResult(ActivityResult result){
        if(result.getResultCode()== RESULT_OK){
            // The filter page returns the filter as JSON under "setjsdata". It replaces every
            // field of the old filter, and then the list reloads.
            String jsdata=result.getData().getStringExtra("setjsdata");
            drivingRouteFilter=JsonUtils.fromJson(jsdata, DrivingRouteFilterBean.class);
            loadRoutes();
        }
    }
    private void loadRoutes() {



        JSONObject jsonObject = new JSONObject();
        // Only the dates, routeids, schedulecode and vehicleids are sent; routenames and
        // vehiclenames stay local. org.json's put drops a key whose value is null, so unset filter
        // fields are left out.
        try {
            jsonObject.put("targetorgcode", CurOrg.orgcode);
            jsonObject.put("startdate", drivingRouteFilter.startdate);
            jsonObject.put("enddate", drivingRouteFilter.enddate);
            jsonObject.put("routeids", drivingRouteFilter.routeids);
            jsonObject.put("schedulecode", drivingRouteFilter.schedulecode);
            jsonObject.put("vehicleids", drivingRouteFilter.vehicleids);
        } catch (Exception e) {

        }
        String jSon = jsonObject.toString();
        driverServer.queryRoadBillPrint(jSon, new ResultHandler<List<DrivingRouteBean>>() {
            @Override
            protected void handleSuccessMessage(List<DrivingRouteBean> drivingRouteBeans) {
                // Success always replaces the list, and a null or empty result leaves it empty.
                sm_refresh.finishRefresh();
                drivingRouteBeanList.clear();
                if(drivingRouteBeans!=null&&drivingRouteBeans.size()>0) {
                    drivingRouteBeanList.addAll(drivingRouteBeans);
                }
                drivingRouteAdapter.notifyDataSetChanged();

            }

            @Override
            protected void handleFailMessage(String code) {
                // Failure closes the indicator, shows the code as a toast and clears the list.
                sm_refresh.finishRefresh();
                MyApplication.showToastOnMainThread(code);
                drivingRouteBeanList.clear();
                drivingRouteAdapter.notifyDataSetChanged();
            }
        });
    }
    private void loadStations(String origin) {


        JSONObject jsonObject = new JSONObject();
        try {
            // Requests the station list, sending AppState.getEmptyString() as targetorgcode along
            // with the given origin.
            jsonObject.put("targetorgcode", AppState.getEmptyString());
            jsonObject.put("origin", origin);
        } catch (Exception e) {

        }
        String jSon = jsonObject.toString();
        driverServer.queryDepartStation(jSon, new ResultHandler<List<StationBean>>() {
            @Override
            protected void handleSuccessMessage(List<StationBean> stations) {
                // With no stations, CurOrg and the label stay as they are and no route load
                // starts.
                if (null == stations || stations.size() == 0) {
                    return;
                }

                // The first returned station becomes the current org, and it drives the first
                // loadRoutes.
                CurOrg = stations.get(0);


                btn_change.setText(CurOrg.orgname);
                loadRoutes();
            }

            @Override
            protected void handleFailMessage(String code) {
                MyApplication.showToastOnMainThread(code);
            }
        });
    }


    @Override
    public void initData2(Bundle savedInstanceState) {

        // Title with a back button on the left and a right button that opens the web filter page.
        setTitleWithButtons("行车路单", R.drawable.center_return_finish_selector, R.drawable.common_wap_selector);;
        setContentView(R.layout.activity_driving_route_list);

        // Order matters: views and launchers are set up before initData starts the station query
        // that leads to the first loadRoutes.
        initView();
        initLaunchers();
        initData();
    }


    @Override
    protected void onRightClick(TextView v) {
        final Intent filterIntent = new Intent(this, WebBrowseActivity.class);

        // The filter page gets the current filter through this script and its address through
        // "url"; its result returns to onFilterResult.
        filterIntent.putExtra("endloadjs", buildFilterScript());

        filterIntent.putExtra("url",  ApiUrls.baseUrl+ H5Urls.drivingRouteFilterPage);

        filterLauncher.launch(filterIntent);
    }

    /**
     * Nothing is routed here, because the station row uses its own listener from initLaunchers.
     */
    @Override
    public void setListenerAction(View view) {

    }
}
