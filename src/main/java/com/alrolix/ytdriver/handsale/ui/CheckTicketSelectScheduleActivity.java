/*
 * Lists schedules for ticket check, filtered by search text sent to the server as the start
 * station, and returns the chosen schedule. An empty query runs when the page opens, and every
 * text change and every tap on the search icon runs it again; mSearchSeq numbers the requests so
 * that only the newest response replaces the list. Tapping a schedule that has a checkincode
 * returns it as "scheduleList" with RESULT_OK. One without a checkincode opens
 * CheckTicketScheduleTaskActivity with the same extra, and a RESULT_OK from there is passed
 * straight back as this page's own result.
 */
package com.alrolix.ytdriver.handsale.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.handsale.adapter.CheckTicketScheduleAdapter;
import com.alrolix.ytdriver.handsale.bean.CheckInScheduleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.noober.background.view.BLEditText;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import app.dao.HandSaleApi;

/**
 * 选择班次页面
 */
public class CheckTicketSelectScheduleActivity extends BaseTranslucentActivity {

    private RecyclerViewWithEmpty rv_schedule;

    private View v_empty;

    @TAInject
    private ImageView iv_search;

    private BLEditText et_search;

    private HandSaleApi mServer;

    private CheckTicketScheduleAdapter mAdapter;

    private List<CheckInScheduleBean.Schedule> mSchedulelists;

    /**
     * Counts search requests. Each query captures the incremented value, and its handlers drop the
     * response unless it still equals this field. Example: typing "A" then "AB" sends requests 1
     * and 2; if response 1 arrives after response 2, its seq 1 differs from mSearchSeq 2, so it is
     * ignored.
     */
    private int mSearchSeq;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitle("班次");
        setContentView(R.layout.activity_check_ticket_schedule);
        initView();
        // The first query uses an empty start station so that a list is shown before the user
        // types.
        searchSchedules("");
    }

    private void initView() {
        mSchedulelists = new ArrayList<>();
        mAdapter = new CheckTicketScheduleAdapter(this, mSchedulelists);
        rv_schedule.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                // The tapped schedule is the extra in both branches below: either the result of
                // this page or the input of the task page.
                intent.putExtra("scheduleList", mSchedulelists.get(position));
                // A schedule without its own checkincode is checked on one of its checked-in
                // vehicles: the task page picks it, and its result passes up through onActivityResult.
                if (StringUtils.isNullOrEmpty(mSchedulelists.get(position).checkincode)) {
                    // Request code 1 is not checked in onActivityResult; any RESULT_OK that comes
                    // back is forwarded.
                    startActivityForResult(intent.setClass(mContext, CheckTicketScheduleTaskActivity.class), 1);
                    return;
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each edit sends its own query with the full current text. Earlier queries are not
            // cancelled, but only the response to the latest query fills the list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the text from et_search rather than from s; both hold the text after the
                // change, and nullToEmpty turns a null into an empty query.
                String str = et_search.getText().toString();
                searchSchedules(StringUtils.nullToEmpty(str));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the returned intent unchanged, so the caller receives both "scheduleList" and
        // "flowDaySchedule". Any other result code leaves this page open for another choice.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void setListenerAction(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Sends the same text the watcher already sent, with a new sequence number, so
                // this query replaces any response still pending.
                searchSchedules(StringUtils.nullToEmpty(et_search.getText().toString()));
                break;
        }
    }

    private void searchSchedules(String startStation) {
        if (mServer == null) {
            mServer = new HandSaleApi();
        }
        // Pre-increment: the first query gets 1, and each later call invalidates every earlier
        // callback.
        final int seq = ++mSearchSeq;
        mServer.queryCheckInSchedules(startStation, new ResultHandler<CheckInScheduleBean>() {
            @Override
            protected void handleSuccessMessage(CheckInScheduleBean bean) {
                if (seq != mSearchSeq) {
                    return;
                }
                if (bean != null && bean.schedulelist != null && !bean.schedulelist.isEmpty()) {
                    showSchedules(bean.schedulelist);
                } else {
                    showEmptyState();
                }
            }

            @Override
            protected void handleFailMessage(String s) {
                if (seq != mSearchSeq) {
                    return;
                }
                // A newest query that fails empties the list even if earlier results were on
                // screen.
                showEmptyState();
            }
        });
    }

    private void showSchedules(List<CheckInScheduleBean.Schedule> schedulelist) {
        mSchedulelists.clear();
        mSchedulelists.addAll(schedulelist);
        mAdapter.notifyDataSetChanged();
    }

    private void showEmptyState() {
        mSchedulelists.clear();
        // The empty view is attached only here, the same way as on the task page.
        rv_schedule.setEmptyView(v_empty);
        mAdapter.notifyDataSetChanged();
    }

}
