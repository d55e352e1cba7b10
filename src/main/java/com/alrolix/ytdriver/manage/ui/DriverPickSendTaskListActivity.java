/*
 * Shows the driver's pick-up and drop-off shuttle duties for one day as two swipeable tabs, and
 * lets the driver start or pause taking orders. Startup builds the date strip, creates both tabs
 * with zero counts and fetches the listening status. onResume, date picks and filter results all
 * call onDone, which fetches the duty list for the current date, organisation codes and duty
 * states. Each successful fetch is stored in mShuttleDutyListResult, rebuilds the tab labels with
 * counts and is pushed to every tab fragment created so far. progressCounter lets overlapping
 * requests share one progress dialog.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ActivityResultKt;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.common.bean.BusinessTag;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.common.view.BusinessTagView;
import com.alrolix.ytdriver.common.view.DateSelectionTabView;
import com.alrolix.ytdriver.manage.bean.DriverDepartureLogResult;
import com.alrolix.ytdriver.manage.bean.ShuttleDutyListResult;
import com.alrolix.ytdriver.manage.fragment.DriverPickSendTaskFragment;
import com.ta.annotation.TAInject;

import app.config.AppPreferences;

import kotlin.Unit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.service.DriverApi;

/**
 * 司机-接/送任务列表
 */
public class DriverPickSendTaskListActivity extends BaseTranslucentActivity implements DriverPickSendTaskFragment.RefreshCallback{
    public static final String BUNDLE_TASK_RESET = "BUNDLE_TASK_RESET";
    /**
     * 主ViewPager
     */
    private ViewPager2 vp_main;
    //班次帅选
    private String dutystates;
    //班次日期
    private String departdate;
    /**
     * Fallback tag code, used when createFragment cannot read a tag at its position.
     */
    private String fTagCode = "";
    //班次帅选
    private String orgcodes;
    /**
     * 标签列表
     */
    private List<BusinessTag> tagList;
    private DriverApi driverServer = new DriverApi();
    // 放到集合
    private SparseArray<DriverPickSendTaskFragment> mFragments;
    private FragmentStateAdapter mStateAdapter;
    // 订单类型位置
    private int mTagPosition;
    // 订单类型名称
    private String mTagShow;
    private BusinessTagView businessTagView;

    /**
     * Latest duty list from getShuttleDutyList; null until the first success, and
     * notifyFragmentsDataChanged does nothing while it is null.
     */
    private ShuttleDutyListResult mShuttleDutyListResult;

    /**
     * True while a getShuttleDutyList request is in flight; onDone drops any call made meanwhile
     * rather than queueing it.
     */
    private boolean onSearching;
    private DateSelectionTabView dstv_date;
    @TAInject
    private TextView v_netError;
    //听单状态
    private String departureStatus;
    @TAInject
    private LinearLayout bl_getoff_work;
    @TAInject
    private TextView btn_goto_work;
    private   LinearLayout ll_on_off;
    /**
     * Current pause confirmation dialog; both of its buttons dismiss through this field, so it
     * must be assigned before either button can run.
     */
    TipDialog dialog;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_driver_pick_send_task_layout);
        setTitleWithButtons("接驳任务", R.drawable.ic_back, R.drawable.ic_menu_search);
        initView();
        refreshTagList();
        loadDepartureStatus();
    }

    /**
     * 获取当前排班状态
     */
    private void loadDepartureStatus() {
        showProgressDialog();
        driverServer.getDriverDepartureLog( getTenantCode(),new ResultHandler<DriverDepartureLogResult>() {

            @Override
            protected void handleSuccessMessage(DriverDepartureLogResult driverDepartureLogResult) {
                dismissProgressDialog();
                if (driverDepartureLogResult != null){
                    //刷新发班状态
                    departureStatus = driverDepartureLogResult.departurestatus;
                    refreshDutyButtons();
                    // Status "2" means the driver is not listening yet, so they are prompted to
                    // tap start; the same value also drives refreshDutyButtons.
                    if( departureStatus!= null && departureStatus.equals("2") ){
                        MyApplication.showToastOnMainThread("请点击开始听单");
                    }

                }
            }

            @Override
            protected void handleFailMessage(String errorMessage) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(errorMessage);
            }
        });
    }

    /**
     * 获取当前用户的 TenantCode
     * @return
     */
    private String getTenantCode(){
        return  AppPreferences.getInstance().getMaintenantCode();
    }

    /**
     * 设置Tabs显示
     */
    private void setupTabs() {


        // On later calls only the labels change, so the existing adapter is notified and the
        // stored position is restored, keeping the driver on the chosen tab across refreshes; this
        // early return also means the choice callback below is attached only once.
        if (mStateAdapter != null) {
            mStateAdapter.notifyDataSetChanged();
            vp_main.setCurrentItem(mTagPosition);
            businessTagView.setChoice(mTagPosition);
            return;
        } else {
            mStateAdapter = new FragmentStateAdapter(this.mContext) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    // Falls back to fTagCode if there is no tag at this position; with the two
                    // fixed tags, position 0 gets code "1" (pick-up) and position 1 gets code "0"
                    // (drop-off).
                    String tagCode = fTagCode;
                    try {
                        tagCode = tagList.get(position).code;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The fragment is built with the date current at creation; later fetched
                    // results reach it only through setListData in notifyFragmentsDataChanged.
                    DriverPickSendTaskFragment fragment = DriverPickSendTaskFragment.Companion.newInstance(
                            tagCode,departdate);

                    fragment.setRefreshCallback(DriverPickSendTaskListActivity.this);
                    // Stored by position so that notifyFragmentsDataChanged can push new results;
                    // a recreated page replaces the earlier entry at the same key.
                    if (mFragments == null) {
                        mFragments = new SparseArray<>();
                    }
                    if (mFragments != null) {
                        mFragments.put(position, fragment);
                    }
                    return fragment;
                }

                @Override
                public int getItemCount() {
                    return tagList == null ? 0 : tagList.size();
                }
            };
            vp_main.setAdapter(mStateAdapter);
            // Swipes update mTagPosition so a later setupTabs can restore the same page, and they
            // keep the tag bar highlight in step.
            vp_main.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    mTagPosition = position;
                    // 更新订单列表标志
                    if (tagList != null && tagList.size() > position) {
                        mTagShow = tagList.get(mTagPosition).name;
                    }
                    businessTagView.setChoice(position);
                }
            });
            // With the two fixed tags this is 1, so the neighbouring page stays alive and both
            // fragments exist to receive data together.
            vp_main.setOffscreenPageLimit(tagList.size() - 1);
            // 设置第一个标签选中
            mTagPosition = 0;
            vp_main.setCurrentItem(0);
            mTagShow = tagList.get(mTagPosition).name;
        }
        // Tapping a tag moves the pager, and the pager callback above then sets the highlight.
        businessTagView.setChoiceCallBack(new BusinessTagView.ChoiceCallBack() {

            @Override
            public void choiceOne(int position) {
                if (tagList != null && position <= tagList.size()) {
                    mTagPosition = position;
                    mTagShow = tagList.get(mTagPosition).name;
                    vp_main.setCurrentItem(position);
                }
            }
        });
    }

    /**
     * 刷新标签列表数据
     */
    private synchronized void refreshTagList() {
        // Counts come from the last result and are 0 before any fetch; for example, 3 take duties
        // and 2 put duties give the labels 接任务(3) and 送任务(2).
        int taskLength = 0;
        if(mShuttleDutyListResult != null && mShuttleDutyListResult.takedutylist!=null) {
            taskLength = mShuttleDutyListResult.takedutylist.size();
        }
        int returnLength = 0;
        if(mShuttleDutyListResult!= null && mShuttleDutyListResult.putdutylist!=null) {
            returnLength = mShuttleDutyListResult.putdutylist.size();
        }
        // The list is refilled in place because the adapter and its callbacks read this same
        // tagList object.
        if (tagList == null) {
            tagList = new ArrayList<>();
        } else {
            tagList.clear();
        }
        tagList.add(new BusinessTag("1", "接任务("+ taskLength+ ")"));
        tagList.add(new BusinessTag("0","送任务("+ returnLength + ")"));
        // 刷新Tabs
        setupTabs();
        // 重新设置派单标签
        businessTagView.setNeedIcon(false);
        businessTagView.setData(tagList);
    }


    void initView() {
        // The strip covers 61 days starting 30 days before today, which is today ±30 days; the
        // calendar picker is opened with 30 days before and 31 after.
        departdate = DateUtils.getCurrentDate();
        dstv_date.setOnAllDataClick(new DateSelectionTabView.OnAllDataClick() {

            @Override
            public void onDataClick(String date) {
                departdate = date;
                onDateChanged(departdate);
            }

            @Override
            public void onClick(String date) {
                // 去显示日历选择界面
                departdate = date;
                Intent intent = new Intent(mContext, MixCalendarActivity.class);
                intent.putExtra("choicedate", departdate);
                intent.putExtra("whetheropen", true);
                intent.putExtra("todaybeforedays", 30);
                intent.putExtra("todaylaterdays", 31);
                ActivityResultKt.startIntentForResult(mContext, intent, "", (data) -> onCalendarResult(data));
            }

            // Receives the picker's Intent; a missing date leaves departdate unchanged. Returns
            // null because the Kotlin callback expects Unit.
            private Unit onCalendarResult(Intent result) {
                String date = result.getStringExtra("choicedate");
                if (date != null) {
                    departdate = date;
                    dstv_date.setUpdataData(departdate);
                    //请求接口刷新列表数据
                    onDone();
                }
                return null;
            }
        });
        Date oldDate = null;
        try {
            oldDate = DateUtils.dateFormat().parse(departdate);
        } catch (ParseException e) {
            // A parse failure is rethrown unchecked, which ends startup.
            throw new RuntimeException(e);
        }
        if(oldDate != null) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(oldDate);
            calendar1.add(Calendar.DATE, -30);
            dstv_date.setFirstDay(calendar1);
        }
        dstv_date.setDateCount(61);
        dstv_date.setUpdataStickData(departdate);
    }

    /**
     * Counts open requests: startup runs loadDepartureStatus and onDone together, and the dialog
     * closes only when the last of them finishes. The count is clamped at 0 so extra dismiss calls
     * cannot drive it negative.
     */
    private int progressCounter = 0;

    @Override
    public void showProgressDialog() {
        progressCounter++;
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        progressCounter--;
        if(progressCounter <= 0) {
            progressCounter = 0;
            super.dismissProgressDialog();
        }
    }

    public void onDateChanged(String date) {
        // Skips empty dates, and skips the time before any tab fragment exists, since there is
        // then nothing to refresh.
        if(StringUtils.isNullOrEmpty(date)) {
            return;
        }
        if(mFragments==null){
            return;
        }
        onDone();
    }

    @Override
    public void onDone() {
        // The date, orgcodes and dutystates used are the values current when the request starts.
        if (onSearching) {
            return;
        }
        onSearching = true;
        showProgressDialog();
        driverServer.getShuttleDutyList(departdate, orgcodes, dutystates,new ResultHandler<ShuttleDutyListResult>() {

            @Override
            protected void handleSuccessMessage(ShuttleDutyListResult result) {
                dismissProgressDialog();
                onSearching = false;
                mShuttleDutyListResult = result;
                notifyFragmentsDataChanged();
            }

            @Override
            protected void handleFailMessage(String errorMessage) {
                // On failure the previous result is kept and the lists are left unchanged.
                dismissProgressDialog();
                onSearching = false;
            }
        });
    }

    public void notifyFragmentsDataChanged() {
        if(mShuttleDutyListResult == null){
            return;
        }
        // Runs before the fragments are updated, so the tab counts match the data the lists
        // receive.
        refreshTagList();
        // 逐个刷新列表数据
        if (mFragments == null) {
            return;
        }
        // The keys are page positions 0 and 1, so looking up each i by key reaches every stored
        // fragment.
        int size = mFragments.size();
        for (int i = 0; i < size; i++) {
            Fragment fragment = mFragments.get(i);
            if(fragment != null) {
                if (fragment instanceof DriverPickSendTaskFragment) {
                    DriverPickSendTaskFragment listFragment = (DriverPickSendTaskFragment) fragment;
                    listFragment.setListData(mShuttleDutyListResult);
                }
            }
        }
    }


    @Override
    protected void onRightClick(TextView titlebarRightBtn2) {
        // The current filters are passed in so the conditions screen can show them; its result
        // replaces both filters and triggers a refetch.
        Intent conditionsIntent = new Intent(mContext, DriverPickSendTaskConditionsActivity.class);
        conditionsIntent.putExtra("orgcodes",orgcodes);
        conditionsIntent.putExtra("dutystates", dutystates);
        ActivityResultKt.startIntentForResult(mContext, conditionsIntent, "", (data) -> onConditionsResult(data));
    }

    /**
     * 取得班次帅选结果
     *
     * @param result
     * @return
     */
    private Unit onConditionsResult(@NonNull Intent result) {
        // Either extra may be absent, in which case it becomes null and is passed to
        // getShuttleDutyList as it is.
        orgcodes = result.getStringExtra("orgcodes");
        dutystates = result.getStringExtra("dutystates");
        onDone();
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen becomes visible, including the first start and returns
        // from the calendar or conditions screen.
        onDone();
    }

    /**
     * 改变班次状态
     */
    private void changeDepartureStatus(String actionType) {
        showProgressDialog();
        // actionType is "start" or "stop", as chosen by the buttons; the status the server returns
        // replaces departureStatus and the buttons are redrawn from it.
        driverServer.getOperateDriverDepartureLog(getTenantCode(), actionType, new ResultHandler<DriverDepartureLogResult>() {

            @Override
            protected void handleSuccessMessage(DriverDepartureLogResult driverDepartureLogResult) {
                dismissProgressDialog();
                if (driverDepartureLogResult != null) {
                    departureStatus = (driverDepartureLogResult.departurestatus != null ? driverDepartureLogResult.departurestatus.toString() : null);
                    refreshDutyButtons();
                }
            }

            @Override
            protected void handleFailMessage(String errorMessage) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(errorMessage);
            }
        });
    }

    private void openSystemSettings() {
        // Opened from the network error view so the driver can fix connectivity.
        Intent it = new Intent(Settings.ACTION_SETTINGS);
        startActivity(it);
    }

    /**
     * Confirm calls changeDepartureStatus("stop"), while cancel only closes the dialog.
     */
    private void showStopDialog() {
        String[] items = new String[] { "取消","确认" };
        View.OnClickListener[] itemListeners = new View.OnClickListener[] {

                (v) -> onCancelStopClick(v),
                (v) ->  onConfirmStopClick(v)

        };
        dialog = new TipDialog(mContext, "暂停听单", "暂停听单将无法为您指派订单，您确认暂停吗?？", items, itemListeners);
        dialog.show();
    }

    private void onConfirmStopClick(View v) {
        dialog.dismiss();
        changeDepartureStatus("stop");
    }

    private void onCancelStopClick(View v) {
        dialog.dismiss();
    }

    /**
     * 刷新按钮状态
     */
    private void refreshDutyButtons() {
        // Until a status arrives, the buttons keep their layout state. After that, both buttons
        // are hidden first so each case turns on only what it needs: "1" shows the listening label
        // and the pause button, "2" shows only the start button, and "-1" or any other value
        // leaves both hidden.
        if(departureStatus==null){
            return;
        }

        if(ll_on_off!=null &&  btn_goto_work != null && bl_getoff_work != null){
            ll_on_off.setVisibility(View.VISIBLE);
            btn_goto_work.setVisibility(View.GONE);
            bl_getoff_work.setVisibility(View.GONE);
        }else{
            return;
        }

        switch (departureStatus) {
            case "-1":
            default:
                break;
            case "1": //听单中
                btn_goto_work.setText("听单中");
                ll_on_off.setVisibility(View.VISIBLE);
                btn_goto_work.setVisibility(View.VISIBLE);
                bl_getoff_work.setVisibility(View.VISIBLE);
                break;
            case "2"://点击开始听单
                btn_goto_work.setText("开始听单");
                ll_on_off.setVisibility(View.VISIBLE);
                btn_goto_work.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void setListenerAction(View view) {
        switch (view.getId()) {
            case R.id.bl_getoff_work:
                //暂停听单
                showStopDialog();

                break;
            case R.id.v_netError:
                openSystemSettings();
                break;
            case R.id.btn_goto_work:

                // Tapping while already listening does nothing, so no redundant start request is
                // sent.
                if ("1".equals(departureStatus)) {//已在听单中
                    return;
                }

                changeDepartureStatus("start");

                break;
        }
    }

    @Override
    public void showFailureIfNeeded(boolean show) {
        super.showFailureIfNeeded(show);
        // v_netError is injected and may be absent from the layout.
        if(v_netError == null){
            return;
        }
        if (!show) {
            v_netError.setVisibility(View.VISIBLE);

        } else {
            v_netError.setVisibility(View.GONE);
        }
    }
}
