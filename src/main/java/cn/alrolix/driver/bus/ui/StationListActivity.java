/*
 * Lists departure stations from the server and returns the tapped one to the caller under the key
 * org, with RESULT_OK. initData2 sets the layout, builds the list and its adapter, and then loads
 * data, so the adapter exists when the reply is handled. The reply fills stationBeanList, which
 * the click handler indexes by position.
 */
package cn.alrolix.driver.bus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.alrolix.driver.bus.adapter.StationListAdapter;
import cn.alrolix.driver.bus.bean.StationBean;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.config.AppState;
import app.driver.service.DriverApiService;

/**
 * Description：选择车站页面
 */
public class StationListActivity extends BaseTranslucentActivity {
    /**
     * This code is not used inside this class.
     */
    public static final int STATIONREQUEST_CODE = 0xa6;
    private RecyclerViewWithEmpty rv_list;
    private LinearLayout ll_nodata_result;
    private View v_empty;
    private TextView tv_tips;
    //车站Adapter
    private StationListAdapter stationListAdapter;
    //车站列表数据
    private List<StationBean> stationBeanList = new ArrayList<>();
    /**
     * Created in initData just before the first request, and null until then.
     */
    private DriverApiService driverServer = null;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("切换车站", 2131230826, 0);
        setContentView(2131492902);
        initView();
        initData();
    }

    private void initData() {
        driverServer = new DriverApiService();
        loadStations();
    }

    private void initView() {
        setupList();
    }

    private void setupList() {
        LinearLayoutManager ll = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        rv_list.setLayoutManager(ll);
        stationListAdapter = new StationListAdapter(StationListActivity.this);
        stationListAdapter.setItemClick(new StationListAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The bounds check skips taps on positions that the current stationBeanList does
                // not hold.
                if (stationBeanList != null && stationBeanList.size() > position) {
                    StationBean stationBean = stationBeanList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("org", stationBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        rv_list.setAdapter(stationListAdapter);
        rv_list.setEmptyView(v_empty);
    }

    private void loadStations() {
        JSONObject json = new JSONObject();
        try {
            json.put("targetorgcode", AppState.getEmptyString());
            json.put("iscallkydmission", "0");
        } catch (Exception e) {
        }
        String params = json.toString();
        ResultHandler<List<StationBean>> handle = new ResultHandler<List<StationBean>>() {

            @Override
            protected void handleFailMessage(String msg) {
                // A failure only shows the server's message; the list keeps whatever it held
                // before.
                MyApplication.showToastOnMainThread(msg);
            }

            @Override
            protected void handleSuccessMessage(List<StationBean> stations) {
                // Clearing first means each load replaces the list instead of adding to it. A null
                // or empty reply leaves the list empty without calling setData.
                stationBeanList.clear();
                if (stations != null && stations.size() > 0) {
                    stationBeanList.addAll(stations);
                    stationListAdapter.setData(stationBeanList);
                }
            }

        };
        driverServer.queryDepartStation(params, handle);
    }

    @Override
    public void setListenerAction(View v) {
    }
}
