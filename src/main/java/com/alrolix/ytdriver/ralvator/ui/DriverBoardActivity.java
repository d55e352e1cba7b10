/*
 * Shows a board of drivers for one date, fetched from DispatchApi and listed in a RecyclerView.
 * Five string fields act as the query and are sent on every load: date, taskstatus from the four
 * tabs, and tenant, org and driver codes from the filter screen. The calendar and filter screens
 * return their choices through onActivityResult, which stores them and reloads. The row list is
 * shared with the adapter and is refilled in place after each response. Tapping a row opens a web
 * page built from that row's codes and the current date.
 */
package com.alrolix.ytdriver.ralvator.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import api2.DispatchApi;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.ui.WebBrowseActivity;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.ralvator.adapter.DriverBoardAdapter;
import com.alrolix.ytdriver.ralvator.bean.DriverBoardBean;
import com.ta.annotation.TAInject;


import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class DriverBoardActivity extends BaseTranslucentActivity {

    @TAInject
    private RecyclerView rv_list;
    @TAInject
    private LinearLayout ll_all, ll_task, ll_clash, ll_leisure;
    // Tab indicators, bound by field name
    private View v_v1, v_v2, v_v3, v_v4, v_empty;

    private TextView tv_empty_tip, tv_vehicle_amount_text, tv_vehicle_amount, tv_date, tv_week;

    private static final int REQUEST_CODE_DATE = 1;
    private static final int REQUEST_CODE_FILTER = 2;


    /**
     * Query parameters for getDriverBoard, empty until a tab, the calendar or the filter screen
     * sets them.
     */
    private String tenantcode = "", orgcode = "", tenantdrivercode = "", date = "", taskstatus = "";

    /**
     * This same instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced; a new list would leave the adapter showing the old rows.
     */
    private List<DriverBoardBean.OrgdriverlistBean> list;
    private DriverBoardAdapter adapter;

    /**
     * Holds the last response that had drivers; updateHeader reads the count, date and week from
     * it.
     */
    private DriverBoardBean vehicleBoard = new DriverBoardBean();
    private DispatchApi ralvatorServer;

    /**
     * Must run before loadBoardData, because the load callbacks clear list and notify adapter.
     */
    private void initView() {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new DriverBoardAdapter(this, list);
        }
        tv_empty_tip.setText("暂无数据");
        tv_vehicle_amount_text.setText("司机数量：");

        date = DateUtils.getCurrentDate();
        rv_list.setAdapter(adapter);
        adapter.setItemClick(new DriverBoardAdapter.ItemClick() {
            @Override
            public void onItemClick(DriverBoardBean.OrgdriverlistBean item) {
                Intent intent = new Intent(DriverBoardActivity.this, WebBrowseActivity.class);
                // Reads date when the row is tapped, so after picking a new date the page gets
                // that date even for rows from the earlier load.
                intent.putExtra("url",
                        ApiUrls.baseUrl + ApiUrls.driverBoardUrl + "?tenantcode=" + item.getTenantcode() +
                                "&orgcode=" + item.getOrgcode() + "&defaultdrivercode=" + item.getTenantdrivercode() +
                                "&date=" + date);
                startActivity(intent);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void loadBoardData() {
        if (ralvatorServer == null) {
            ralvatorServer = new DispatchApi();
        }
        // Both callbacks dismiss this dialog, so success and failure each close it.
        showProgressDialog();
        ralvatorServer.getDriverBoard(tenantcode, orgcode, tenantdrivercode, date, taskstatus, new ResultHandler<DriverBoardBean>() {
            @Override
            protected void handleSuccessMessage(DriverBoardBean bean) {
                dismissProgressDialog();
                // Clearing before the empty check makes an empty response show no rows and the
                // empty view, not the previous rows.
                list.clear();
                // On an empty result the header is left alone and keeps the previous count and
                // date.
                if (bean == null || bean.getOrgdriverlist() == null || bean.getOrgdriverlist().size() == 0) {
                    v_empty.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    return;
                }

                v_empty.setVisibility(View.GONE);
                vehicleBoard = bean;
                updateHeader();

                list.addAll(bean.getOrgdriverlist());
                adapter.notifyDataSetChanged();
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

    /**
     * Positions 1 to 4 show indicators v_v1 to v_v4 and hide the other three; any other value
     * changes nothing.
     */
    private void selectTab(int pos) {
        switch (pos) {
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

    private void updateHeader() {
        tv_vehicle_amount.setText(vehicleBoard.getDrivercount());
        tv_date.setText(vehicleBoard.getDate() + "  " + vehicleBoard.getWeek());
    }


    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(2131493048);
        setTitleWithButtons("司机看板", 2131230826, 2131231038);
        setRightSecondButton(null, 2131231094);

        // initView must come first so list, adapter and date exist before the first request.
        initView();
        loadBoardData();
    }

    @Override
    protected void onRightClick(TextView rightButton) {
        Intent intent = new Intent(mContext, MixCalendarActivity.class);
        // The current date is passed so the calendar opens on it.
        intent.putExtra("choicedate", date);
        startActivityForResult(intent, REQUEST_CODE_DATE);
    }

    @Override
    protected void onRightSecondClick(TextView rightButton) {
        Intent intent = new Intent(mContext, DriverBoardFilterActivity.class);
        // Passing the current org lets the filter screen preselect it.
        intent.putExtra("orgCode",orgcode);
        startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled calendar or filter screen leaves the query unchanged and triggers no reload.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_DATE: {
                if (data == null) {
                    return;
                }
                String choicedate = data.getStringExtra("choicedate");

                if (choicedate != null) {
                    date = choicedate;
                    // The chosen date shows at once; a reload that returns drivers then replaces
                    // it with the server's date and week.
                    String curDate = DateUtils.formatDisplayDate(choicedate);
                    tv_date.setText(curDate);

                    loadBoardData();
                }
            }
            break;
            case REQUEST_CODE_FILTER: {
                if (data == null) {
                    return;
                }
                // All three codes are replaced together; an extra the filter did not put comes
                // back as null and is sent as such.
                tenantcode = data.getStringExtra("tenantCode");
                orgcode = data.getStringExtra("orgCode");
                tenantdrivercode = data.getStringExtra("tenantdrivercode");
                loadBoardData();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void setListenerAction(View view) {
        // Each tab sets taskstatus and reloads. The codes do not follow tab order: all is empty
        // (tab 1), ll_leisure is 1 (tab 2), ll_clash is 3 (tab 3) and ll_task is 2 (tab 4).
        switch (view.getId()) {
            case R.id.ll_all: {
                taskstatus = "";
                selectTab(1);
                loadBoardData();
            }
            break;
            case R.id.ll_leisure: {
                taskstatus = "1";
                selectTab(2);
                loadBoardData();
            }
            break;
            case R.id.ll_clash: {
                taskstatus = "3";
                selectTab(3);
                loadBoardData();
            }
            break;
            case R.id.ll_task: {
                taskstatus = "2";
                selectTab(4);
                loadBoardData();
            }
            break;
        }
    }
}
