/*
 * Lists schedules matching a departure, destination, date, sell type and vehicle taken from the
 * starting intent, and opens an order screen for the one tapped. loadSchedules fetches results
 * into mData, the list the schedule adapter wraps, so each load clears and refills that list in
 * place. A date tab strip or a calendar screen changes departdateParam and triggers a reload.
 * Tapping an enabled schedule of type 1 first fetches its flow entries into a dialog built once
 * during setup, and the entry tapped there supplies the check-in code; other types go straight to
 * the order screen.
 */
package com.alrolix.ytdriver.handsale.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.aip.fl.widget.DensityUtils;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.common.view.DateSelectionTabView;
import com.alrolix.ytdriver.handsale.adapter.CheckTicketScheduleTaskAdapter;
import com.alrolix.ytdriver.handsale.adapter.ScheduleListAdapter;
import com.alrolix.ytdriver.handsale.bean.FlowsTaskListBean;
import com.alrolix.ytdriver.handsale.bean.SalePeriodBean;
import com.alrolix.ytdriver.handsale.bean.ScheduleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.config.AppPreferences;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.dao.HandSaleApi;

public class ScheduleListActivity extends BaseTranslucentActivity {

    private SmartRefreshLayout sm_refresh;
    private RecyclerViewWithEmpty rv_list;
    private View v_empty;
    private LinearLayout ll_schedule_list_tip;
    private TextView tv_schedule_list_tip;
    private LinearLayout ll_date;
    private DateSelectionTabView dstv_date;
    private ScheduleListAdapter mListAdapter;
    /**
     * Backing list of the schedule adapter; loads clear and refill this same instance, so the
     * adapter sees the change after notifyDataSetChanged.
     */
    private List<ScheduleBean.ScheduleInnerBean> mData;
    private HandSaleApi pdaServer = new HandSaleApi();

    /**
     * Query filters come from the starting intent; departdateParam also changes on each date tab
     * or calendar choice, and later requests and the order screen use its current value.
     */
    private String departnameParam = "";
    private String reachnameParam = "";
    private String departdateParam;
    private String selltypeParam = "";
    private String vehicleno = "";
    private static final int REQUEST_CODE_DATE = 100;
    /**
     * Schedule last tapped; openOrderActivity and showFlowSchedules both read it, so it must be
     * set before either runs.
     */
    private ScheduleBean.ScheduleInnerBean mSelectScheduleInnerBean;

    private Dialog scheduleDialog;
    private CheckTicketScheduleTaskAdapter mFlowScheduleAdapter;
    /**
     * Owns the list that mFlowScheduleAdapter was built over; that list reference must stay the
     * same, since the adapter is given it only once.
     */
    private FlowsTaskListBean mFlowsTaskListBean;
    /**
     * Sale window (first day and day count) used by the date strip and the calendar; initData
     * replaces this default with the saved one.
     */
    private SalePeriodBean mSalePeriodBean = new SalePeriodBean();

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.address_list_layout);
        setTitleWithButtons("班次列表", R.drawable.ic_return_back, 2131231125);
        // Intent filters are read before initView, whose first request and date strip rely on
        // them.
        initData();
        initView();
    }

    private void loadSchedules() {
        // Sends the current filters; the response replaces the whole list rather than appending,
        // so a reload after a date change shows only that date's schedules.
        pdaServer.queryScheduleStatus(departnameParam, reachnameParam, departdateParam, selltypeParam,vehicleno,
                new ResultHandler<MainResult>() {
                    @Override
                    protected void handleSuccessMessage(MainResult result) {
                        mData.clear();
                        ll_schedule_list_tip.setVisibility(View.GONE);
                        // Code "0000" is the only one whose data is parsed into schedules; every
                        // other code shows the empty view with the server message.
                        if ("0000".equals(result.code)) {
                            ScheduleBean bean = JsonUtils.fromJson(result.data, ScheduleBean.class);
                            List<ScheduleBean.ScheduleInnerBean> schedulelist = bean.schedulelist;
                            // A successful reply with a null or empty list falls back to the empty
                            // view and leaves the tip bar hidden.
                            if (schedulelist == null || schedulelist.size() <= 0) {
                                rv_list.setEmptyView(v_empty);
                            } else {
                                mData.addAll(schedulelist);
                                // The tip bar is shown only when the description is non-empty, so
                                // a blank description keeps it hidden even with schedules listed.
                                tv_schedule_list_tip.setText(bean.scheduledesc);
                                if(!bean.scheduledesc.isEmpty()){
                                    ll_schedule_list_tip.setVisibility(View.VISIBLE);
                                }else {
                                    ll_schedule_list_tip.setVisibility(View.GONE);
                                }
                            }
                        } else if ("1003".equals(result.code)) {
                            // Codes 1003 and 1002 differ only in the icon placed above the
                            // message.
                            rv_list.setEmptyView(v_empty);
                            TextView costorTitle = v_empty.findViewById(R.id.tv_empty_iv_sub_title);
                            costorTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sale_check_costor,0,0);
                            costorTitle.setText(result.msg);
                        } else if ("1002".equals(result.code)) {
                            rv_list.setEmptyView(v_empty);
                            TextView detailTitle = v_empty.findViewById(R.id.tv_empty_iv_sub_title);
                            detailTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sale_check_detail,0,0);
                            detailTitle.setText(result.msg);
                        } else {
                            // Any other code keeps whatever icon the empty view already had and
                            // replaces only its text.
                            rv_list.setEmptyView(v_empty);
                            TextView detailTitle = v_empty.findViewById(R.id.tv_empty_iv_sub_title);
                            detailTitle.setText(result.msg);
                        }
                        // One refresh covers every branch, since mData was cleared at the start.
                        mListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void handleFailMessage(String message) {
                        // On a failed request the old list is dropped as well, and the empty view
                        // keeps its previous text.
                        mData.clear();
                        rv_list.setEmptyView(v_empty);
                        mListAdapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void setListenerAction(View v) {

    }

    private void initData() {
        Intent intent = getIntent();
        // Missing extras come back as null and replace the empty-string defaults of the fields.
        departnameParam = intent.getStringExtra("departname");
        vehicleno = intent.getStringExtra("vehicle");
        reachnameParam = intent.getStringExtra("reachname");
        departdateParam = intent.getStringExtra("departdate");
        selltypeParam = intent.getStringExtra("selltype");
        mSalePeriodBean = AppPreferences.getInstance().getSalePeriodBean();

        // The date strip is made visible only for sell type "0"; other types leave its visibility
        // as it is.
        if ("0".equals(selltypeParam)) {
            ll_date.setVisibility(View.VISIBLE);
        }
    }

    void initView() {
        loadSchedules();
        // The strip's all-dates action opens the calendar, while picking a single date reloads
        // straight away.
        dstv_date.setOnAllDataClick(new DateSelectionTabView.OnAllDataClick() {
            @Override
            public void onClick(String days) {
                // The date is stored before the calendar opens so it goes along as the preselected
                // choice; if the calendar is cancelled the field keeps this value without a
                // reload.
                departdateParam = days;

                Intent intent = new Intent(mContext, MixCalendarActivity.class);
                intent.putExtra("firstDay", mSalePeriodBean.firstday);
                intent.putExtra("days_code", mSalePeriodBean.days);
                intent.putExtra("choicedate", departdateParam);
                startActivityForResult(intent, REQUEST_CODE_DATE);
            }

            @Override
            public void onDataClick(String days) {
                departdateParam = days;
                loadSchedules();
            }
        });

        //计算当前时间往前面推1天
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        // The strip shows mSalePeriodBean.days dates starting from the saved first day, with
        // departdateParam passed as the current date.
        Calendar firstDay = DateUtils.parseCalendar(mSalePeriodBean.firstday);
        dstv_date.setFirstDay(firstDay);
        dstv_date.setDateCount(mSalePeriodBean.days);
        dstv_date.setUpdataData(departdateParam);

        mData = new ArrayList<>();
        mListAdapter = new ScheduleListAdapter(mData);
        mListAdapter.setSellType(selltypeParam);
        mListAdapter.setContext(mContext);
        rv_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_list.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes mData directly, the same list the adapter shows.
                mSelectScheduleInnerBean = mData.get(position);
                // Schedules whose isdisabled is "0" ignore taps; type 1 needs a flow entry chosen
                // first, and any other type opens the order screen with an empty check-in code.
                if (!"0".equals(mSelectScheduleInnerBean.isdisabled)) {
                    if (mSelectScheduleInnerBean.scheduletype != 1) {
                        openOrderActivity("");
                    } else {
                        showFlowSchedules();
                    }
                }
            }

        });

        sm_refresh.setEnableRefresh(true);
        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down only closes the indicator after 500 ms; no request is made here.
                sm_refresh.finishRefresh(500);
            }
        });

        // The flow list is created before the adapter so both share one list instance, which
        // showFlowSchedules refills.
        mFlowsTaskListBean = new FlowsTaskListBean();
        mFlowsTaskListBean.flowdayschedulelist = new ArrayList<>();
        mFlowScheduleAdapter = new CheckTicketScheduleTaskAdapter(mContext, mFlowsTaskListBean.flowdayschedulelist);
        mFlowScheduleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The chosen flow entry's checkincode goes to the order screen together with the
                // schedule tapped earlier.
                String checkincode = mFlowsTaskListBean.flowdayschedulelist.get(position).checkincode;
                openOrderActivity(checkincode);
                if (scheduleDialog != null)
                    scheduleDialog.dismiss();
            }
        });

        // The dialog is built once here and afterwards only shown or hidden; showFlowSchedules
        // depends on it already existing.
        showScheduleDialog();
    }

    private void openOrderActivity(String checkInCode) {
        Intent intent = new Intent(mContext, RealNameApplyOrderActivity.class);
        // The class set at construction is replaced by one chosen from isrealnamesystem: real-name
        // schedules go to RealNameApplyOrderActivity, others to NonterNameApplyOrderActivity.
        if (mSelectScheduleInnerBean.isrealnamesystem) {
            intent.setClass(mContext, RealNameApplyOrderActivity.class);
        } else {
            intent.setClass(mContext, NonterNameApplyOrderActivity.class);
        }

        intent.putExtra("orgCode", mSelectScheduleInnerBean.orgcode);
        intent.putExtra("routeCode", mSelectScheduleInnerBean.routecode);
        intent.putExtra("scheduleCode", mSelectScheduleInnerBean.schedulecode);
        intent.putExtra("departtime", mSelectScheduleInnerBean.departtime);
        // The date comes from the current filter, not from the schedule item.
        intent.putExtra("departDate", departdateParam);
        intent.putExtra("startStationCode", mSelectScheduleInnerBean.startstationcode);
        intent.putExtra("endStationCode", mSelectScheduleInnerBean.endstationcode);
        intent.putExtra("checkInCode", checkInCode);
        intent.putExtra("selltype", selltypeParam);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data and a non-null choicedate changes the date; cancelling the
        // calendar leaves the list as it was.
        if (REQUEST_CODE_DATE == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            String choicedate = data.getStringExtra("choicedate");//返回选中的日期

            if (choicedate != null) {
                departdateParam = choicedate;
                dstv_date.setUpdataData(choicedate);
                loadSchedules();
            }
        }
    }


    /**
     * A schedule of type 1 sells on one of its checked-in vehicles: the dialog lists them, and the
     * one tapped gives the order screen its checkincode.
     */
    private void showFlowSchedules() {
        pdaServer.queryFlowsTaskList(mSelectScheduleInnerBean.tenantcode, mSelectScheduleInnerBean.schedulecode, departdateParam,
                new ResultHandler<FlowsTaskListBean>() {
                    @Override
                    protected void handleSuccessMessage(FlowsTaskListBean bean) {
                        // The shared list is cleared even when the reply is null, so the dialog
                        // then opens empty rather than with stale entries.
                        mFlowsTaskListBean.flowdayschedulelist.clear();
                        if (bean != null && bean.flowdayschedulelist != null) {
                            mFlowsTaskListBean.flowdayschedulelist.addAll(bean.flowdayschedulelist);
                        }
                        mFlowScheduleAdapter.notifyDataSetChanged();
                        // The dialog opens only once the list is filled; a failed request shows a
                        // toast and no dialog.
                        scheduleDialog.show();
                    }

                    @Override
                    protected void handleFailMessage(String message) {
                        MyApplication.showToastOnMainThread(message);
                    }
                });
    }

    private void showScheduleDialog() {
        scheduleDialog = new Dialog(mContext, R.style.dialog);
        Window window = scheduleDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width leaves a 35 dp margin on each side: on a 1080 px wide screen at 3x density, 35 dp
        // is 105 px, giving 1080 - 210 = 870 px; the height is fixed at 350 dp, which is 1050 px
        // at that density.
        lp.width = DensityUtils.getDisplayWidth(mContext) - DensityUtils.dp2px(mContext, 35) * 2;
        lp.height = DensityUtils.dp2px(mContext, 350);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        View view = mContext.getLayoutInflater().inflate(R.layout.layout_dialog_schedule_dia, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        RecyclerView rv_flow_schedule = view.findViewById(R.id.rv_flow_schedule);
        rv_flow_schedule.setAdapter(mFlowScheduleAdapter);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding keeps the dialog for the next flow lookup; onDestroy dismisses it when
                // the screen ends.
                scheduleDialog.hide();
            }
        });
        scheduleDialog.setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity window.
        if (scheduleDialog != null) {
            scheduleDialog.dismiss();
        }
    }
}
