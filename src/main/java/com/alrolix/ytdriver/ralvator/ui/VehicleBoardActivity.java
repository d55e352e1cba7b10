/*
 * Shows the vehicles for one day, with a header holding the vehicle count and the date, narrowed
 * by status tabs, a date picker and a filter screen. Each change of status, date or filter sets
 * its field and calls loadBoard, which queries DispatchApi with all five criteria. The results
 * refill a list shared with VehicleBoardAdapter. The date and filter screens are started with
 * request codes and their results are read in onActivityResult. Tapping a vehicle opens a web page
 * for that vehicle and the current date.
 */
package com.alrolix.ytdriver.ralvator.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import api2.DispatchApi;

import app.config.ApiUrls;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.ui.WebBrowseActivity;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.ralvator.adapter.VehicleBoardAdapter;
import com.alrolix.ytdriver.ralvator.bean.VehicleBoardBean;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import app.config.H5Urls;

public class VehicleBoardActivity extends BaseTranslucentActivity {
    @TAInject
    private LinearLayout ll_all;
    @TAInject
    private LinearLayout ll_clash;
    @TAInject
    private LinearLayout ll_leisure;
    @TAInject
    private LinearLayout ll_task;
    @TAInject
    private RecyclerView rv_list;

    private TextView tv_empty_tip;
    private DispatchApi ralvatorServer;
    private VehicleBoardAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * shows the new rows after notifyDataSetChanged.
     */
    private List<VehicleBoardBean.OrgvehiclelistBean> list;


    /**
     * Query criteria sent on every loadBoard; all start empty, and taskstatus "" is also what the
     * all tab sets.
     */
    private String tenantcode="";
    private String orgcode="";
    private String vehicleno="";
    private String date="";
    private String taskstatus="";
    /**
     * Last board that returned rows; bindHeader reads the count, date and week from it.
     */
    private VehicleBoardBean vehicleBoard =new VehicleBoardBean();
    private View v_empty;
    private TextView tv_vehicle_amount;
    private TextView tv_vehicle_amount_text;
    private TextView tv_date;
    private TextView tv_week;
    private View v_v1;
    private View v_v2;
    private View v_v3;
    private View v_v4;

    /**
     * Request codes that tell the date and filter results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_DATE = 1;
    private static final int REQUEST_CODE_FILTER = 2;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(2131493048);
        setTitleWithButtons("车辆看板",2131230826,2131231038);
        setRightSecondButton(null,2131231094);
        initView();
        loadBoard();
    }

    private void initView(){
        // Created only if absent, so a repeat call keeps the same list and adapter.
        if (list==null) list=new ArrayList<>();
        if (adapter==null) adapter=new VehicleBoardAdapter(this,list);
        tv_empty_tip.setText("暂无数据");

        // Defaults to today; the date is sent with each query and appended to the detail page URL.
        date= DateUtils.getCurrentDate();
        rv_list.setAdapter(adapter);
        adapter.setItemClick(new VehicleBoardAdapter.ItemClick() {
            @Override
            public void onItemClick(VehicleBoardBean.OrgvehiclelistBean bean) {
                Intent intent=new Intent(VehicleBoardActivity.this, WebBrowseActivity.class);
                // URL is the base and H5 paths plus query parameters, e.g.
                // ?tenantcode=T1&orgcode=O1&vehicleno=A123&date= followed by the current date.
                intent.putExtra("url", ApiUrls.baseUrl+H5Urls.vehicleBoardUrl+"?tenantcode="+bean.getTenantcode()+"&orgcode="+bean.getOrgcode()+"&vehicleno="+bean.getVehicleno()+"&date="+date);
                startActivity(intent);
            }
        });
    }

    //加载车辆看板
    @SuppressLint("HandlerLeak")
    private void loadBoard(){
        if (ralvatorServer==null) ralvatorServer = new DispatchApi();
        // The progress dialog is dismissed in both the success and the failure callback.
        showProgressDialog();
        ralvatorServer.getVehicleBoard(tenantcode, orgcode, vehicleno, date, taskstatus, new ResultHandler<VehicleBoardBean>() {
            @Override
            protected void handleSuccessMessage(VehicleBoardBean data) {
                dismissProgressDialog();
                // The list is cleared before the response is checked, so a null or empty result
                // leaves no rows and shows the empty view.
                list.clear();
                if (data!=null && data.getOrgvehiclelist()!=null && data.getOrgvehiclelist().size()!=0){
                    v_empty.setVisibility(View.GONE);
                    // The header is refreshed only when rows come back; after an empty or failed
                    // load it keeps its previous values.
                    vehicleBoard = data;
                    bindHeader();
                    list.addAll(vehicleBoard.getOrgvehiclelist());
                    adapter.notifyDataSetChanged();
                }else {
                    v_empty.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                list.clear();
                v_empty.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setListenerAction(View v) {
        // Status codes and indicator indexes differ in order: all is "" with bar 1, leisure "1"
        // with bar 2, clash "3" with bar 3, and task "2" with bar 4; each tab reloads the board.
        switch (v.getId()){
            case R.id.ll_all:
                taskstatus = "";
                showStatusView(1);
                loadBoard();
                break;

            case R.id.ll_leisure:
                taskstatus = "1";
                showStatusView(2);
                loadBoard();
                break;

            case R.id.ll_clash:
                taskstatus = "3";
                showStatusView(3);
                loadBoard();
                break;

            case R.id.ll_task:
                taskstatus = "2";
                showStatusView(4);
                loadBoard();
                break;
        }
    }

    // 只显示第index个状态指示条
    private void showStatusView(int index) {
        // Shows exactly one of the four indicator bars; any other index leaves all four unchanged.
        switch (index){
            case 1:
                v_v1.setVisibility(View.VISIBLE);
                v_v2.setVisibility(View.INVISIBLE);
                v_v3.setVisibility(View.INVISIBLE);
                v_v4.setVisibility(View.INVISIBLE);
                break;

            case 2:
                v_v1.setVisibility(View.INVISIBLE);
                v_v2.setVisibility(View.VISIBLE);
                v_v3.setVisibility(View.INVISIBLE);
                v_v4.setVisibility(View.INVISIBLE);
                break;

            case 3:
                v_v1.setVisibility(View.INVISIBLE);
                v_v2.setVisibility(View.INVISIBLE);
                v_v3.setVisibility(View.VISIBLE);
                v_v4.setVisibility(View.INVISIBLE);
                break;

            case 4:
                v_v1.setVisibility(View.INVISIBLE);
                v_v2.setVisibility(View.INVISIBLE);
                v_v3.setVisibility(View.INVISIBLE);
                v_v4.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void bindHeader(){
        tv_vehicle_amount.setText(vehicleBoard.getVehiclecount());
        tv_date.setText(vehicleBoard.getDate()+"  "+vehicleBoard.getWeek());
    }

    @Override
    protected void onRightClick(TextView v) {//选择时间
        Intent intent = new Intent(mContext,MixCalendarActivity.class);
        intent.putExtra("choicedate",date);
        startActivityForResult(intent,REQUEST_CODE_DATE);
    }

    @Override
    protected void onRightSecondClick(TextView v) {//过滤条件
        Intent intent = new Intent(mContext,VehicleBoardFilterActivity.class);
        intent.putExtra("orgCode",orgcode);
        startActivityForResult(intent,REQUEST_CODE_FILTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode){
            case REQUEST_CODE_DATE:
                if (data==null)return;
                String choicedate = data.getStringExtra("choicedate");
                if (choicedate==null)return;
                // The raw date is kept for queries, while tv_date shows the formatted form.
                date = choicedate;
                String choiceTime = DateUtils.formatDisplayDate(choicedate);
                tv_date.setText(choiceTime);
                loadBoard();
                break;

            case REQUEST_CODE_FILTER:
                //执行搜索。并更新表头显示
                tenantcode = data.getStringExtra("tenantCode");
                orgcode = data.getStringExtra("orgCode");
                vehicleno = data.getStringExtra("vehicleno");
                loadBoard();
                break;
        }
    }
}
