/*
 * Shows the flow-day schedules for one schedule passed in the launching intent and returns the one
 * the user taps. initData2 reads the "scheduleList" Parcelable, puts its schedule code in the
 * title and queries HandSaleApi with its tenant code, schedule code and depart date. A non-empty
 * response replaces the contents of the list the adapter holds; a null bean, null or empty list,
 * or a failed request clears the list and attaches the empty view. A tap writes that item back as
 * "flowDaySchedule", sets RESULT_OK and finishes.
 */
package com.alrolix.ytdriver.handsale.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.handsale.adapter.CheckTicketScheduleTaskAdapter;
import com.alrolix.ytdriver.handsale.bean.CheckInScheduleBean;
import com.alrolix.ytdriver.handsale.bean.FlowsTaskListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.dao.HandSaleApi;

/**
 * 报班页面
 */
public class CheckTicketScheduleTaskActivity extends BaseTranslucentActivity {

    private RecyclerViewWithEmpty rv_schedule;

    private View v_empty;

    private CheckInScheduleBean.Schedule mSchedule;//班次

    private HandSaleApi mServer;

    private CheckTicketScheduleTaskAdapter mAdapter;

    /**
     * The adapter is built on this same list object, which is only cleared and refilled after
     * initView and never reassigned, so notifyDataSetChanged sees each change.
     */
    private List<FlowsTaskListBean.Flowdayschedule> mFlowdayschedules;

    @Override
    public void initData2(Bundle savedInstanceState) {
        this.setTitle("报班");
        setContentView(R.layout.activity_check_ticket_schedule_task);
        loadScheduleFromIntent();
        initView();
    }

    @Override
    public void setListenerAction(View view) {

    }

    private void initView() {
        mFlowdayschedules = new ArrayList<>();
        mAdapter = new CheckTicketScheduleTaskAdapter(this, mFlowdayschedules);
        rv_schedule.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reuses the launching intent rather than a new one, so the "scheduleList" extra
                // this page was started with goes back to the caller together with
                // "flowDaySchedule".
                Intent intent = getIntent();
                intent.putExtra("flowDaySchedule", mFlowdayschedules.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void loadScheduleFromIntent() {
        Intent intent = getIntent();
        mSchedule = intent.getParcelableExtra("scheduleList");
        // With no schedule extra no request is made, the title stays "报班" and the list stays
        // empty.
        if (mSchedule != null) {
            setTitle("报班：" + mSchedule.schedulecode);
            loadFlowSchedules(mSchedule.tenantcode, mSchedule.schedulecode, mSchedule.departdate);
        }
    }

    private void loadFlowSchedules(String tenantcode, String schedulecode, String departdate) {
        // The API object is created on first use and kept for later requests.
        if (mServer == null) {
            mServer = new HandSaleApi();
        }
        mServer.queryFlowsTaskList(tenantcode, schedulecode, departdate, new ResultHandler<FlowsTaskListBean>() {
            @Override
            protected void handleSuccessMessage(FlowsTaskListBean flowsTaskListBean) {
                // A null bean, a null list and an empty list all fall through to the empty state.
                if (flowsTaskListBean != null && flowsTaskListBean.flowdayschedulelist != null && !flowsTaskListBean.flowdayschedulelist.isEmpty()) {
                    showFlowSchedules(flowsTaskListBean.flowdayschedulelist);
                } else {
                    showEmptyState();
                }
            }

            @Override
            protected void handleFailMessage(String s) {
                // A failed request looks the same as an empty result; the failure text s is not
                // shown.
                showEmptyState();
            }
        });
    }

    private void showEmptyState() {
        mFlowdayschedules.clear();
        // The empty view is attached only on this path.
        rv_schedule.setEmptyView(v_empty);
        mAdapter.notifyDataSetChanged();
    }

    private void showFlowSchedules(List<FlowsTaskListBean.Flowdayschedule> schedulelist) {
        mFlowdayschedules.clear();
        mFlowdayschedules.addAll(schedulelist);
        mAdapter.notifyDataSetChanged();
    }
}
