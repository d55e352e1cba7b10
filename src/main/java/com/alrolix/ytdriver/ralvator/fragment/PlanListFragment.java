/*
 * Shows a page-by-page list of day schedules of one type, chosen by the scheduleType argument, and
 * runs row actions against the server. onDataLoad asks the host activity to build a request,
 * fetches one page, and then either replaces or appends to mData, which the adapter shares. Row
 * buttons go through handleButtonClick. It opens dialogs or screens directly for some codes; for
 * the rest it asks for confirmation, after which dispatchButtonAction calls the matching
 * DayScheduleApi method. After an action succeeds, reloadSelectedBean refetches only the clicked
 * row, using the bean and position saved when the button was clicked. Every action uses the flow
 * head depart date for the "0" type and the origin depart date for any other type.
 */
package com.alrolix.ytdriver.ralvator.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.ActivityResultKt;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.manage.bean.DriverTaskDto;
import com.alrolix.ytdriver.manage.ui.SaleAndCheckTicketActivity;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.alrolix.ytdriver.ralvator.adapter.PlanListAdapter;
import com.alrolix.ytdriver.ralvator.bean.OprationButtonToDo;
import com.alrolix.ytdriver.ralvator.bean.PlanListRequest;
import com.alrolix.ytdriver.ralvator.bean.PlanListResult;
import com.alrolix.ytdriver.ralvator.kt.PlanDispatchDriverActivity;
import com.alrolix.ytdriver.ralvator.kt.PlanDispatchVehicleActivity;
import com.alrolix.ytdriver.ralvator.ui.OperationPlanListActivity;
import com.alrolix.ytdriver.ralvator.ui.OperationPlanReportScheduleActivity;
import com.alrolix.ytdriver.ralvator.view.MyBottomDispatchDialog;
import com.noober.background.view.BLEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import api2.DispatchApi;
import ralvator.dayschedule.DayScheduleApi;
import app.dialog2.TaskButtonDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import kotlin.Unit;
import popup.DialogButton;
import popup.PopupDialog;
import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class PlanListFragment extends BasePlanFragment {
    /**
     * The fragment stores these values under BUNDLE_KEY_SCHEDULE_TYPE and passes them to the
     * adapter. Only "0" takes the flow branches; null or any other value takes the regular
     * branches.
     */
    public static final String KEY_SCHEDULE_TYPE_LS = "0";//班次列表-流水班次
    public static final String KEY_SCHEDULE_TYPE_PT = "1";//班次列表-普通汽车

    private final int STATION_CANVASS_KEY = 1000;
    private final int SALE_CHECK_TICKET_KEY = 1001;

    private RecyclerViewWithEmpty rv_list;
    private SmartRefreshLayout sm_refresh;
    /**
     * The 1-based page number sent to the server. It is reset to 1 on refresh, on a date change
     * and on onDataChanged, and only onLoadMore increments it.
     */
    private int page = 1;      //开始的页数
    /**
     * Taken from pagetotalnum in the last successful response. Because it starts at 1, load-more
     * reports no more data until the first page has arrived.
     */
    private int mTotalPages = 1;      //总共的页数
    private PlanListAdapter mPlanListAdapter;
    /**
     * The same list instance is handed to the adapter in initView and is only assigned there. It
     * is changed in place, so notifyDataSetChanged sees every change.
     */
    private List<PlanListResult.SchedulelistBean> mData;
    /**
     * Decides whether an arriving page is appended (true) or replaces the list (false). onLoadMore
     * sets it, and every reset path clears it.
     */
    private boolean isLoadMore = false;
    private PlanListRequestProvider mPlanListCallBack;
    private DispatchApi mRalvatorServer;

    /**
     * Row index and bean from the last button click, which reloadSelectedBean uses to fetch and
     * overwrite just that row. They are -1 and null until a button is clicked.
     */
    private int selectedPosition = -1;
    private PlanListResult.SchedulelistBean selectedBean = null;

    /**
     * 获取FragmentInstance
     * @param scheduleType  0: "流水班次",  1: "普通汽车",
     * @param date   departdate or origindepartdate
     */
    public static PlanListFragment newInstance(@NonNull String scheduleType, @NonNull String date) {
        PlanListFragment fragment = new PlanListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_SCHEDULE_TYPE, scheduleType);
        bundle.putString(BUNDLE_KEY_DEPARTDATE, date);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getScheduleType() {
        // Requires arguments set by newInstance; without them getArguments() returns null.
        return getArguments().getString(BUNDLE_KEY_SCHEDULE_TYPE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan_list;
    }

    @Override
    protected void initViews() {
        initView();
    }

    public void setPlanListCallBack(PlanListRequestProvider callBack) {
        mPlanListCallBack = callBack;
    }

    /**
     * Lets the host build the request body for a given schedule type. initData installs the
     * hosting OperationPlanListActivity as the provider.
     */
    public interface PlanListRequestProvider {
        PlanListRequest buildRequest(String scheduleType);
    }

    @Override
    public void setChangeDate(String changeDate) {
        // The load started inside super reads isLoadMore only when its response arrives. Clearing
        // it here therefore still makes that response replace the list rather than append to it.
        super.setChangeDate(changeDate);
        //刷新数据
        isLoadMore = false;
        page = 1;
    }

    @Override
    public void onDataLoad() {
        super.onDataLoad();

        // No request can be built without a provider, so nothing loads before initData has set
        // one.
        if (mPlanListCallBack == null) {
            return;
        }
        PlanListRequest request = mPlanListCallBack.buildRequest(getScheduleType());

        // Created on the first load and reused afterwards; reloadSelectedBean depends on it
        // already existing.
        if (mRalvatorServer == null) {
            mRalvatorServer = new DispatchApi();
        }
        // A progress dialog is shown for every page load and closed in both callbacks.
        showProgressDialog();
        mRalvatorServer.getDayScheduleListPage(String.valueOf(page), request, new ResultHandler<PlanListResult>() {
            @Override
            protected void handleSuccessMessage(PlanListResult planListResult) {
                dismissProgressDialog();
                // The empty view is set only once a response arrives, so an empty list shows no
                // placeholder before the first answer.
                mPlanListAdapter.setEmptyView(R.layout.empty_null);

                if (sm_refresh != null) {
                    sm_refresh.finishRefresh(500);
                }
                if (planListResult != null) {
                    // pagetotalnum arrives as a string and is parsed to bound onLoadMore.
                    mTotalPages = Integer.parseInt(planListResult.pagetotalnum);
                    // Example: page 1 brings 10 rows; load-more fetches page 2 with 10 more and
                    // appends them, giving 20. A refresh instead clears the list and keeps only
                    // the new page's 10 rows.
                    if (isLoadMore) {
                        mData.addAll(planListResult.schedulelist);
                    } else {
                        mData.clear();
                        mData.addAll(planListResult.schedulelist);
                    }
                }

                // Runs even when the result is null, which redraws the list unchanged.
                mPlanListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void handleFailMessage(String s) {
                dismissProgressDialog();
                mPlanListAdapter.setEmptyView(R.layout.empty_null);
                // On failure the list is emptied whatever the paging mode, so a failed load-more
                // also removes the pages already shown.
                mData.clear();
                mPlanListAdapter.notifyDataSetChanged();
                MyApplication.showToastOnMainThread(s);
            }
        });
    }

    @Override
    protected void initData() {
        // The cast requires the host to be OperationPlanListActivity, which then builds every
        // request for this fragment. The first page loads right after.
        setPlanListCallBack((OperationPlanListActivity) getLifecycleActivity());
        onDataLoad();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers a reset hook with the host. The hook only resets paging and starts no load, so
        // the next load replaces the list from page 1. If the context is another activity type,
        // the cast fails and the exception is printed and ignored.
        try {
            ((OperationPlanListActivity) context).setOperationCallBack(new OperationPlanListActivity.OperationCallBack() {
                @Override
                public void onDataChanged() {
                    isLoadMore = false;
                    page = 1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        String scheduleType = getScheduleType();

        // The list is created before the adapter so that both share one instance.
        mData = new ArrayList<>();
        mPlanListAdapter = new PlanListAdapter(scheduleType, mData);
        mPlanListAdapter.setItemClick(new PlanListAdapter.ItemClickListener() {
            @Override
            public void btnClick(PlanListResult.SchedulelistBean schedulelistBean, String operateCode, int position) {
                // Remembers the row so that, after the action succeeds, reloadSelectedBean can
                // refresh just this position.
                selectedPosition = position;
                selectedBean = schedulelistBean;
                handleButtonClick(schedulelistBean, operateCode);
            }

            @Override
            public void itemClick(PlanListResult.SchedulelistBean schedulelistBean) {
                StringBuilder sb;
                // Flow schedules put the flow head depart date in the detail URL; others put the
                // origin depart date. The schedule code and tenant code come from the row, and
                // operateflag is fixed at 2.
                if (isLsType()) {
                    sb = new StringBuilder();
                    sb.append(ApiUrls.baseUrl).append(ApiUrls.planDetailLsUrl).append("?")
                            .append("departdate=").append(schedulelistBean.floworiginheaddepartdate)
                            .append("&").append("schedulecode=").append(schedulelistBean.schedulecode)
                            .append("&").append("tenantcode=").append(schedulelistBean.tenantcode)
                            .append("&").append("operateflag=").append("2");
                } else {
                    sb = new StringBuilder();
                    sb.append(ApiUrls.baseUrl).append(ApiUrls.planDetailPtUrl).append("?")
                            .append("departdate=").append(schedulelistBean.origindepartdate)
                            .append("&").append("schedulecode=").append(schedulelistBean.schedulecode)
                            .append("&").append("tenantcode=").append(schedulelistBean.tenantcode)
                            .append("&").append("operateflag=").append("2");
                }

                WebShowActivity.start(mActivity, "任务详情", sb.toString());
            }

            @Override
            public void soldAlready(PlanListResult.SchedulelistBean schedulelistBean) {
                //售检票
                Intent intent = new Intent(getContext(), SaleAndCheckTicketActivity.class);
                // Fixed extras: tagCheck is "2" and stationcode is empty. The rest come from the
                // clicked row, and SALE_CHECK_TICKET_KEY is the request code.
                intent.putExtra("tagCheck", "2");
                intent.putExtra("scheduletype", schedulelistBean.scheduletype);
                intent.putExtra("stationcode", "");
                intent.putExtra("departdate", schedulelistBean.origindepartdate);
                intent.putExtra("schedulecode", schedulelistBean.schedulecode);
                intent.putExtra("checkincode", schedulelistBean.checkincode);
                intent.putExtra("tenantcode", schedulelistBean.tenantcode);
                startActivityForResult(intent, SALE_CHECK_TICKET_KEY);
            }

        });

        rv_list.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_list.setAdapter(mPlanListAdapter);

        sm_refresh.setEnableRefresh(true);
        // Adds the classic footer shown while more pages load.
        sm_refresh.setRefreshFooter(new ClassicsFooter(mActivity));
        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and replaces the list. finishRefresh is
                // scheduled here and again when the response succeeds.
                isLoadMore = false;
                page = 1;
                onDataLoad();
                sm_refresh.finishRefresh(500);
            }
        });
        sm_refresh.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Example: with mTotalPages at 3, pulls made at pages 1 and 2 load pages 2 and 3. At page 3
     * the footer shows no more data and nothing is fetched, though isLoadMore is still set to
     * true.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        if (page < mTotalPages) {
            page++;
            onDataLoad();
            // The footer closes on a timer rather than on the response, so it can close before the
            // page arrives.
            refreshLayout.finishLoadMore(500);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private boolean isLsType() {
        return KEY_SCHEDULE_TYPE_LS.equals(getScheduleType());
    }

    /**
     * Refreshes only the row last acted on instead of reloading the page. Requires
     * mPlanListCallBack and mRalvatorServer to be set, which happens only after onDataLoad has run
     * with a provider.
     */
    private void reloadSelectedBean() {
        // There is nothing to refresh until a button click has stored a bean.
        if (selectedBean == null) {
            return;
        }
        // Takes only the date from the host's current request and pairs it with the stored bean to
        // fetch that single schedule.
        PlanListRequest request = mPlanListCallBack.buildRequest(getScheduleType());
        mRalvatorServer.getDayScheduleList(request.date, selectedBean, new ResultHandler<PlanListResult>() {
            @Override
            protected void handleSuccessMessage(PlanListResult planListResult) {
                dismissProgressDialog();
                // An empty or missing result leaves the row unchanged and shows no message.
                if (planListResult != null && planListResult.schedulelist != null
                        && planListResult.schedulelist.size() != 0) {
                    mPlanListAdapter.setEmptyView(R.layout.empty_null);
                    // The bounds check covers the list having shrunk through a refresh or a failed
                    // load since the click. In that case the fetched row is dropped, but the list
                    // is still redrawn.
                    if (selectedPosition != -1 && selectedPosition < mData.size()) {
                        // Only the first returned schedule is used, and it is written over the
                        // clicked position.
                        mData.set(selectedPosition, planListResult.schedulelist.get(0));
                    }
                    mPlanListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleFailMessage(String s) {
                MyApplication.showToastOnMainThread(s);
            }
        });

    }

    private void handleButtonClick(@NonNull PlanListResult.SchedulelistBean schedulelistBean, String operateCode) {
        // These five codes skip the generic confirmation. They open, in order, the dispatch-type
        // dialog, the end-shift pre-check, the input dialog, the report screen and the overflow
        // menu.
        if ("gp".equals(operateCode)) {
            showDispatchTypeDialog(schedulelistBean);
            return;
        }
        if ("tb".equals(operateCode)) {
            requestEndShift(schedulelistBean);
            return;
        }
        if ("jz".equals(operateCode)) {
            showInputDialog(operateCode, schedulelistBean);
            return;
        }
        if ("bb".equals(operateCode)) {
            openReportSchedule(operateCode, schedulelistBean);
            return;
        }
        if ("gd".equals(operateCode)) {
            showButtonMenu(schedulelistBean);
            return;
        }

        // Any other code is confirmed with a title and message looked up for it. A code with no
        // message is ignored silently, so a new action needs a message there as well as a case in
        // dispatchButtonAction.
        String title = OprationButtonToDo.getConfirmTitle(operateCode);
        String contentText = OprationButtonToDo.getConfirmMsg(operateCode);
        if (StringUtils.isNullOrEmpty(contentText)) {
            return;
        }

        new PopupDialog.Builder(mActivity)
                .setStyle(PopupDialog.PopupStyle.PopAlert).setTitle(title).setMessage(contentText)
                .setCancelable(true)
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left))
                .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right, new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        dispatchButtonAction(schedulelistBean, operateCode);
                    }
                }))
                .show();

    }

    private void dispatchButtonAction(@NonNull PlanListResult.SchedulelistBean schedulelistBean, String operateCode) {
        // Runs only after the user presses the confirm button. Unknown codes fall to default and
        // do nothing.
        switch (operateCode) {
            case "ts":
                startTravel(schedulelistBean);
                break;
            case "ks":
                startSchedule(schedulelistBean);
                break;
            case "fb":
                departSchedule(schedulelistBean);
                break;
            case "tb":
                requestEndShift(schedulelistBean);
                break;
            case "jsxc":
                //到站
                confirmCheckIn(schedulelistBean);
                break;
            case "xctj":
                submitTravelStatus(schedulelistBean);
                break;
            case "qxbb":
                cancelReport(schedulelistBean);
                break;
            case "xcht":
                //取消到站操作
                submitTravelHalt(schedulelistBean);
                break;
            default:
                break;
        }
    }

    /**
     * Calls stopSell for the row and, on success, refreshes just that row. The action methods
     * below repeat the same date choice, progress dialog and toast-then-reload pattern with a
     * different DayScheduleApi call.
     */
    private void startTravel(@NonNull PlanListResult.SchedulelistBean schedulelistBean) {
        String date;
        if (isLsType()) {
            date = schedulelistBean.floworiginheaddepartdate;
        } else {
            date = schedulelistBean.origindepartdate;
        }

        showProgressDialog();
        DayScheduleApi.INSTANCE.stopSell(schedulelistBean.tenantcode, date, schedulelistBean.schedulecode,
                new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        reloadSelectedBean();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                    }
                });
    }

    /**
     * 开始售票
     */
    private void startSchedule(@NonNull PlanListResult.SchedulelistBean schedulelistBean) {
        String date;
        if (isLsType()) {
            date = schedulelistBean.floworiginheaddepartdate;
        } else {
            date = schedulelistBean.origindepartdate;
        }
        showProgressDialog();
        DayScheduleApi.INSTANCE.startSell(schedulelistBean.tenantcode, date, schedulelistBean.schedulecode,
                new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        reloadSelectedBean();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                    }
                });
    }

    /**
     * 班次发车
     */
    private void departSchedule(@NonNull PlanListResult.SchedulelistBean schedulelistBean) {
        String date;
        if (isLsType()) {
            date = schedulelistBean.floworiginheaddepartdate;
        } else {
            date = schedulelistBean.origindepartdate;
        }
        showProgressDialog();
        DayScheduleApi.INSTANCE.startClass(schedulelistBean.tenantcode, date, schedulelistBean.schedulecode,
                new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        reloadSelectedBean();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                    }
                });
    }

    /**
     * 确认停班操作
     */
    private void requestEndShift(@NonNull PlanListResult.SchedulelistBean schedulelistBean) {
        String date;
        if (isLsType()) {
            date = schedulelistBean.floworiginheaddepartdate;
        } else {
            date = schedulelistBean.origindepartdate;
        }
        showProgressDialog();
        // When the pre-check succeeds, it only closes the progress dialog. The end-shift dialog
        // opens from the failure callback, with the server's returned text as its message.
        DayScheduleApi.INSTANCE.getBeforeStopSchedule(schedulelistBean.tenantcode, date, schedulelistBean.schedulecode,
                new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String s) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void handleFailMessage(String s) {
                        dismissProgressDialog();
                        showEndShiftDialog(schedulelistBean, s);
                    }
                });
    }

    /**
     * 停班
     */
    private void showEndShiftDialog(@NonNull PlanListResult.SchedulelistBean schedulelistBean, String contentText) {
        String title = "停班";
        new PopupDialog.Builder(mActivity)
                .setStyle(PopupDialog.PopupStyle.PopAlert).setTitle(title).setMessage(contentText)
                .setCancelable(true)
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left))
                .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right, new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        // stopClass is sent only after the user confirms this dialog.
                        endShift(schedulelistBean);
                    }
                }))
                .show();
    }

    /**
     * 停班
     */
    private void endShift(@NonNull PlanListResult.SchedulelistBean schedulelistBean) {
        String date;
        if (isLsType()) {
            date = schedulelistBean.floworiginheaddepartdate;
        } else {
            date = schedulelistBean.origindepartdate;
        }
        showProgressDialog();
        DayScheduleApi.INSTANCE.stopClass(schedulelistBean.tenantcode, date, schedulelistBean.schedulecode,
                new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        reloadSelectedBean();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                    }
                });
    }


    private void openReportSchedule(String operateCode, PlanListResult.SchedulelistBean schedulelistBean) {
        String date;
        if (isLsType()) {
            date = schedulelistBean.floworiginheaddepartdate;
        } else {
            date = schedulelistBean.origindepartdate;
        }
        // Passes the whole row as the "schedule" extra, along with the date chosen above.
        Intent intent = new Intent(mActivity, OperationPlanReportScheduleActivity.class)
                .putExtra("schedule", schedulelistBean)
                .putExtra("date", date);
        // onReportResult runs when the report screen returns and refreshes the clicked row.
        ActivityResultKt.startIntentForResult(mActivity, intent, "", this::onReportResult);
    }

    /**
     * Returns Unit so it fits the Kotlin callback type; the Java side returns null as that value.
     */
    private Unit onReportResult(Intent data) {
        reloadSelectedBean();
        return null;
    }


    private void showInputDialog(String operateCode, PlanListResult.SchedulelistBean schedulelistBean) {
        // title
        String dialogTitle = OprationButtonToDo.getConfirmTitle(operateCode);
        String hint = OprationButtonToDo.getConfirmMsg(operateCode);

        // A code without a confirmation message gets no dialog, the same as on the generic confirm
        // path.
        if (StringUtils.isNullOrEmpty(hint))
            return;

        View view = View.inflate(mActivity, R.layout.item_dialog_additionalseat, null);
        BLEditText editText = (BLEditText) view.findViewById(R.id.et_input);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        editText.setHint(hint) ;

        // Kept in a field so the cancel and confirm handlers can dismiss it. Each call replaces
        // the previous dialog reference.
        additionalSeatPop = new PopupDialog.Builder(mActivity)
                .setStyle(PopupDialog.PopupStyle.PopAlert).setTitle(dialogTitle)
                .setCancelable(true)
                .setContentView(view)
                .build();
        tv_cancle.setOnClickListener(this::dismissAdditionalSeatPop);
        tv_confirm.setOnClickListener(v1 -> confirmAdditionalSeat(editText, schedulelistBean, v1));
        additionalSeatPop.show();
    }

    private void dismissAdditionalSeatPop(View v) {
        if (additionalSeatPop != null) {
            additionalSeatPop.dismiss();
        }
    }

    private void confirmAdditionalSeat(BLEditText editText, PlanListResult.SchedulelistBean schedulelistBean, View v) {
        // Valid input closes the dialog and is sent as typed, with no numeric parsing; invalid
        // input only closes the dialog. Any exception here is logged, not shown to the user.
        String number = editText.getText().toString();
        try {
            if (StringUtils.isValid(number)) {
                additionalSeatPop.dismiss();
                submitAdditionalSeat(schedulelistBean, number);
            } else
                additionalSeatPop.dismiss();
        } catch (Exception e) {
            LogUtils.logLongMessage("Exception-> ", e.getMessage());
        }
    }

    private void submitAdditionalSeat(@NonNull PlanListResult.SchedulelistBean schedulelistBean, String number) {
        // Same date rule as the other actions, written as a conditional expression.
        String date = isLsType()
                ? schedulelistBean.floworiginheaddepartdate
                : schedulelistBean.origindepartdate;
        showProgressDialog();
        DayScheduleApi.INSTANCE.addSeat(schedulelistBean.tenantcode, date, schedulelistBean.schedulecode,
                number,new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        reloadSelectedBean();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                    }
                });

    }

    /**
     * Shared by showInputDialog and its two handlers; it is null until the first input dialog is
     * built.
     */
    PopupDialog additionalSeatPop;

    private void showButtonMenu(PlanListResult.SchedulelistBean schedulelistBean) {

        List<DriverTaskDto.buttons> taskList = new ArrayList<>();
        // Only buttons from index 3 onward go into the menu. For example, with five buttons,
        // indices 3 and 4 are listed and indices 0 to 2 are left out.
        for(int i=0;i<schedulelistBean.buttonlist.size();i++){

            if (i>2){
                DriverTaskDto.buttons buttons = new DriverTaskDto.buttons();
                buttons.name =schedulelistBean.buttonlist.get(i).name;
                buttons.code=schedulelistBean.buttonlist.get(i).code;
                taskList.add(buttons);
            }

        }

        // The dialog is shown first, and its buttons and listener are set afterwards.
        TaskButtonDialog buttonDialog = new TaskButtonDialog(getContext());
        buttonDialog.show();
        buttonDialog.setButtons(taskList);
        // A chosen item goes back through handleButtonClick, so menu codes get the same routing
        // and confirmation as row buttons.
        buttonDialog.setListener(data -> onMenuItemClick(schedulelistBean, data));
    }

    private void onMenuItemClick(PlanListResult.SchedulelistBean schedulelistBean, String operateCode) {
        handleButtonClick(schedulelistBean, operateCode);
    }

    private void submitTravelStatus(@NonNull PlanListResult.SchedulelistBean schedulelistBean) {
        String date = isLsType() ?
                schedulelistBean.floworiginheaddepartdate
                : schedulelistBean.origindepartdate;
        showProgressDialog();
        // Sends the row's travelstatus; rollBackJourneyEnd below sends the same field, while
        // journeyEnd and cancelCheckin send checkincode instead.
        DayScheduleApi.INSTANCE.forwardJourney(schedulelistBean.tenantcode, date,
                schedulelistBean.schedulecode, schedulelistBean.travelstatus, new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        reloadSelectedBean();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                    }
                });
    }

    private void confirmCheckIn(@NonNull PlanListResult.SchedulelistBean schedulelistBean) {
        String date = isLsType() ?
                schedulelistBean.floworiginheaddepartdate
                : schedulelistBean.origindepartdate;

        showProgressDialog();
        // On success this also refreshes only the clicked row through reloadSelectedBean.
        DayScheduleApi.INSTANCE.journeyEnd(schedulelistBean.tenantcode, date,
                schedulelistBean.schedulecode, schedulelistBean.checkincode, new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        reloadSelectedBean();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                    }
                });
    }

    private void cancelReport(@NonNull PlanListResult.SchedulelistBean schedulelistBean) {
        String date = isLsType() ?
                schedulelistBean.floworiginheaddepartdate
                : schedulelistBean.origindepartdate;
        showProgressDialog();
        DayScheduleApi.INSTANCE.cancelCheckin(schedulelistBean.tenantcode, date,
                schedulelistBean.schedulecode, schedulelistBean.checkincode, new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        reloadSelectedBean();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                    }
                });
    }

    private void submitTravelHalt(@NonNull PlanListResult.SchedulelistBean schedulelistBean) {
        String date;
        if (isLsType()) {
            date = schedulelistBean.floworiginheaddepartdate;
        } else {
            date = schedulelistBean.origindepartdate;
        }
        showProgressDialog();
        DayScheduleApi.INSTANCE.rollBackJourneyEnd(schedulelistBean.tenantcode, date,
                schedulelistBean.schedulecode, schedulelistBean.travelstatus, new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        reloadSelectedBean();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                    }
                });
    }

    private void showDispatchTypeDialog(@NonNull PlanListResult.SchedulelistBean schedulelistBean) {
        String date;
        if (isLsType()) {
            date = schedulelistBean.floworiginheaddepartdate;
        } else {
            date = schedulelistBean.origindepartdate;
        }
        final String dispatchDate = date;

        // Both choices receive the date chosen above for this row.
        MyBottomDispatchDialog dialog = MyBottomDispatchDialog.Companion.getInstance();
        dialog.setHeaderTitle("选择改派类型")
                .setItemVehicleClickListener(() -> openVehicleDispatch(schedulelistBean, dispatchDate))
                .setItemDriverClickListener(() -> openDriverDispatch(schedulelistBean, dispatchDate))
                .show(mActivity.getSupportFragmentManager(), "");
    }

    private Unit openDriverDispatch(PlanListResult.SchedulelistBean schedulelistBean, String dispatchDate) {
        // Only the clicked row's schedule code is sent, under the schedulecodelist key, together
        // with its tenant code and the chosen date.
        Intent intent = new Intent(mActivity, PlanDispatchDriverActivity.class)
                .putExtra("tenantCode", schedulelistBean.tenantcode)
                .putExtra("origindepartdate", dispatchDate)
                .putExtra("schedulecodelist", schedulelistBean.schedulecode);
        // Refreshes only the clicked row once the driver dispatch screen returns; the returned
        // intent is not read.
        ActivityResultKt.startIntentForResult(mActivity, intent, "", this::onDriverDispatchResult);
        return null;
    }

    private Unit onDriverDispatchResult(Intent data) {
        reloadSelectedBean();

        return null;
    }

    private Unit openVehicleDispatch(PlanListResult.SchedulelistBean schedulelistBean, String dispatchDate) {
        Intent intent = new Intent(mActivity, PlanDispatchVehicleActivity.class)
                .putExtra("tenantCode", schedulelistBean.tenantcode)
                .putExtra("origindepartdate", dispatchDate)
                .putExtra("schedulecodelist", schedulelistBean.schedulecode);
        // Same flow as driver dispatch, but opens the vehicle screen.
        ActivityResultKt.startIntentForResult(mActivity, intent, "", this::onVehicleDispatchResult);
        return null;
    }

    private Unit onVehicleDispatchResult(Intent data) {
        reloadSelectedBean();
        return null;
    }
}
