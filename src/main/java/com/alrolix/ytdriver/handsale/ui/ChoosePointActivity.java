/*
 * Lets the user pick boarding and alighting stations for one schedule. initData2 sets the layout
 * and title, copies the launch extras into fields, then calls initView. initView creates the
 * HandSaleApi, sets a callback on ChoosePointView and requests the route's stations with six of
 * those fields. A successful response is handed whole to ChoosePointView.setData; a failure leaves
 * the screen unchanged. The re-elect icon sets the reset flag on the adapter that rv_station
 * holds.
 */
package com.alrolix.ytdriver.handsale.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.handsale.adapter.ChoosePointAdapter;
import com.alrolix.ytdriver.handsale.bean.ChoosePointBean;
import com.alrolix.ytdriver.handsale.ui.view.ChoosePointView;
import com.ta.annotation.TAInject;

import java.util.List;

import app.dao.HandSaleApi;

/*
  选择上下车站
 */
public class ChoosePointActivity extends BaseTranslucentActivity {

    private TextView tv_schedule_code; // 班次号信息
    private TextView tv_depart_time; // 发车时间
    private TextView tv_price; // 价格
    private RecyclerView rv_station;

    private ChoosePointAdapter adapter;

    private ChoosePointView v_choose;

    private HandSaleApi server;

    private List<ChoosePointBean.Routevias> stationList;

    private String orgCode;  // 车队代码
    private String routeCode; // 路线代码
    private String scheduleCode; // 班次代码
    private String departDate; // 发车日期
    private String startStationCode; // 出发站代码
    private String endStationCode; // 到达站代码
    private String checkInCode; //报班代码
    private String selltype; // 售票类型

    @TAInject
    private Button btn_next;

    @TAInject
    private ImageView iv_reelect;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_point); // 初始化界面
        setTitleWithButtons("选择上下车站", R.drawable.commontop_logo, 0); // 初始化title
        // initData must run before initView, because loadRouteStations reads the fields that
        // initData fills.
        initData();  // 读取页面参数
        initView();
    }

    // 读取页面参数
    private void initData() {
        // Each field is null when the caller did not supply that extra.
        final Intent siData = getIntent();
        // 车队代码
        orgCode = siData.getStringExtra("orgCode");
        // 路线代码
        routeCode = siData.getStringExtra("routeCode");
        // 班次代码
        scheduleCode = siData.getStringExtra("scheduleCode");
        // 发车日期
        departDate = siData.getStringExtra("departDate");
        // 出发站代码
        startStationCode = siData.getStringExtra("startStationCode");
        // 到达站代码
        endStationCode = siData.getStringExtra("endStationCode");
        // 报班代码
        checkInCode = siData.getStringExtra("checkInCode");
        // 售票类型
        selltype = siData.getStringExtra("selltype");
    }

    //获取所有站点
    private void loadRouteStations() {
        // server is created in initView before this is called, so it is not null here.
        server.queryChoosePoints(orgCode, routeCode, scheduleCode, departDate, startStationCode,
                endStationCode, new ResultHandler<ChoosePointBean>() {
                    @Override
                    protected void handleSuccessMessage(ChoosePointBean choosePointBean) {
                        // The whole response goes to the view, which lays out the stations itself;
                        // this activity keeps no copy of it.
                        v_choose.setData(choosePointBean);
                    }

                    @Override
                    protected void handleFailMessage(String s) {

                    }
                });
    }

    private void initView() {

        if (server == null) {
            server = new HandSaleApi();
        }

        v_choose = findViewById(R.id.v_choose);
        // Takes the adapter already attached to rv_station and casts it; this page neither creates
        // nor attaches one.
        adapter = (ChoosePointAdapter) rv_station.getAdapter();
        v_choose.setCallBack(new ChoosePointAdapter.CallBack() {
            @Override
            public void monitorPriceEvent(boolean isCheck,ChoosePointBean.Routevias.Endstations end) {

            }
        });
        loadRouteStations();
    }


    @Override
    public void setListenerAction(View view) {
        switch (view.getId()){
            case R.id.iv_reelect: //重新选择
                // Only the flag is set on the adapter; this page does not reload the stations.
                adapter.setReset(true);
                break;
        }
    }
}
