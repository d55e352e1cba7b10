/*
 * Lets the user pick a date range, plus a schedule status and a vehicle when the caller asks for
 * them, then returns these choices as the activity result. The incoming intent supplies the
 * starting values and the two flags that decide which optional sections appear; initData reads
 * them and builds those sections. Taps on the dates open MixCalendarActivity, and onActivityResult
 * writes the chosen date back. The vehicle box searches the server on each change and fills the
 * list. The confirm button packs the current state under the same keys used for input, sets
 * RESULT_OK and finishes.
 */
package cn.alrolix.driver.bus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.alrolix.driver.bus.adapter.FilterAdapter;
import cn.alrolix.driver.bus.adapter.VehicleListAdapter;
import cn.alrolix.driver.bus.bean.VehicleListBean;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.ClearEditText;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.config.AppState;
import app.driver.service.DriverApiService;

public class MainConditionsActivity extends BaseTranslucentActivity {

    /**
     * These extra keys are read from the incoming intent and also written to the result, so a
     * returned result carries its values under the same keys it was given.
     */
    public final static String CODE_START_DATE = "startdate";
    public final static String CODE_END_DATE = "enddate";
    public final static String CODE_VEHICLE = "vehicle";
    public final static String CODE_SCHEDULE_STATUS = "schedulestatus";
    /**
     * These are boolean extras that default to false when absent. When one is false, its matching
     * section is never made visible here.
     */
    public final static String CODE_IS_SCHEDULE_STATUS = "isshowschedulestatus";
    public final static String CODE_IS_VEHICLE = "isshowvehicle";
    /**
     * Both dates default to the current date. The intent replaces them only with valid values, and
     * the picker's result replaces them later.
     */
    private String startDate = DateUtils.getCurrentDate();
    private String endDate = DateUtils.getCurrentDate();
    private String mSelectVehicle;
    private String mScheduleStatus;
    private boolean isschedulestatus;
    private boolean isvehicle;
    /**
     * This code is not used inside this class. The two private codes below tell the start-date and
     * end-date picker results apart in onActivityResult.
     */
    public final static int REQUEST_FILTER_CODE = 0x66;
    private static final int REQUEST_CODE_START_DATE = 0x64;
    private static final int REQUEST_CODE_END_DATE = 0x65;

    @TAInject
    private TextView tvStartDate;
    @TAInject
    private TextView tvEndDate;
    @TAInject
    private TextView tvConfirm;
    @TAInject
    private TextView tvScheduleAllNeed;
    private LinearLayout llSchedule;
    private LinearLayout llVehicle;
    private VehicleListAdapter mVehicleAdapter;
    private List<VehicleListBean> mVehicleList;
    private VehicleListBean mSelectVehicleBean;
    private FilterAdapter mScheduleStatusListAdapter;
    private ClearEditText edSearch;
    private RecyclerView rvSchedule;
    private RecyclerView rvVehicle;

    /**
     * Reads every input extra first, so that the sections built at the end see the preset status
     * and vehicle. A start or end that StringUtils.isValid rejects keeps the default current date.
     */
    private void initData() {
        String start = getIntent().getStringExtra(CODE_START_DATE);
        String end = getIntent().getStringExtra(CODE_END_DATE);
        mSelectVehicle = getIntent().getStringExtra(CODE_VEHICLE);
        mScheduleStatus = getIntent().getStringExtra(CODE_SCHEDULE_STATUS);
        isschedulestatus = getIntent().getBooleanExtra(CODE_IS_SCHEDULE_STATUS, false);
        isvehicle = getIntent().getBooleanExtra(CODE_IS_VEHICLE, false);
        if (StringUtils.isValid(start)) {
            startDate = start;
        }
        if (StringUtils.isValid(end)) {
            endDate = end;
        }
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        if (isschedulestatus) {
            showScheduleFilter();
        }
        if (isvehicle) {
            showVehicleFilter();
        }
    }

    /**
     * Gives the all-status button one of two looks: true marks it as the active choice, and false
     * gives it the other look. Every call site passes tvScheduleAllNeed.
     */
    private void setStatusButtonStyle(boolean status, TextView mTvSelect) {
        if (status) {
            mTvSelect.setBackgroundResource(2131230855);
            mTvSelect.setTextColor(ColorUtils.getColorRes(this, 2131099712));
        } else {
            mTvSelect.setBackgroundResource(2131230857);
            mTvSelect.setTextColor(ColorUtils.getColorRes(this, 2131099741));
        }
    }

    private void showScheduleFilter() {
        llSchedule.setVisibility(View.VISIBLE);
        List<String> scheduleStatusList = new ArrayList<>();
        scheduleStatusList.add("已报班");
        scheduleStatusList.add("已发车");
        // The adapter is built once and then reused, so a later call keeps the same adapter
        // instance.
        if (mScheduleStatusListAdapter == null) {
            mScheduleStatusListAdapter = new FilterAdapter(this, true, scheduleStatusList);
        }
        rvSchedule.setAdapter(mScheduleStatusListAdapter);
        // A limit of one makes the status list single-choice. The confirm step relies on this,
        // because it reads only the first chosen label.
        mScheduleStatusListAdapter.setMaxCount(1);
        mScheduleStatusListAdapter.setClick(this::onScheduleToggled);
        // Status codes map to list positions: "0" is the first entry and "1" is the second. Any
        // other valid code selects nothing but still gives the "all" button its normal look.
        if (StringUtils.isValid(mScheduleStatus)) {
            setStatusButtonStyle(false, tvScheduleAllNeed);
            switch (mScheduleStatus) {
                case "0":
                    mScheduleStatusListAdapter.setChoice(0);
                    break;
                case "1":
                    mScheduleStatusListAdapter.setChoice(1);
                    break;
            }
        }
    }

    private void showVehicleFilter() {
        llVehicle.setVisibility(View.VISIBLE);
        if (mVehicleList == null) {
            mVehicleList = new ArrayList<>();
        }
        if (mVehicleAdapter == null) {
            mVehicleAdapter = new VehicleListAdapter(mVehicleList);
        }
        rvVehicle.setAdapter(mVehicleAdapter);
        // Every non-empty change starts a server search. This includes text set in code below and
        // in onVehicleSelected, so a preset vehicle number triggers an initial search that fills
        // the list.
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    searchVehicles(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mVehicleAdapter.setOnItemClickListener(this::onVehicleSelected);
        if (StringUtils.isValid(mSelectVehicle)) {
            edSearch.setText(mSelectVehicle);
            // Places the cursor after the preset number, so further typing extends it.
            edSearch.setSelection(mSelectVehicle.length());
        }
    }

    /**
     * Selecting a status gives the all button its inactive look, and clearing the status restores
     * its active look.
     */
    private void onScheduleToggled(boolean isSelected) {
        setStatusButtonStyle(!isSelected, tvScheduleAllNeed);
    }

    /**
     * The position indexes mVehicleList, which is the list the search refills. The chosen number
     * is written into the box, and that fires another search for it.
     */
    private void onVehicleSelected(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        mSelectVehicleBean = mVehicleList.get(position);
        mSelectVehicle = mSelectVehicleBean.vehicleno;
        edSearch.setText(mSelectVehicle);
        edSearch.setSelection(mSelectVehicle.length());
    }

    /**
     * Sends the app's location code and the typed word. A reply with at least one vehicle replaces
     * the list contents in place and refreshes the adapter. A null or empty reply, or a failure,
     * leaves the current list shown.
     */
    private void searchVehicles(String inputWord) {
        DriverApiService rs = new DriverApiService();
        JSONObject json = new JSONObject();
        try {
            json.put("targetorgcode", AppState.location);
            json.put("inputword", inputWord);
        } catch (Exception e) {
        }
        ResultHandler<List<VehicleListBean>> handle = new ResultHandler<List<VehicleListBean>>() {

            @Override
            protected void handleFailMessage(String msg) {
            }

            @Override
            protected void handleSuccessMessage(List<VehicleListBean> vehicles) {
                if (vehicles != null && vehicles.size() != 0) {
                    mVehicleList.clear();
                    mVehicleList.addAll(vehicles);
                    mVehicleAdapter.notifyDataSetChanged();
                }
            }
        };
        rs.queryVehicles(json.toString(), handle);
    }

    /**
     * The layout is set before initData, because initData writes the dates into its views and may
     * show the optional sections.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(2131492958);
        setTitleWithButtons("筛选条件", 2131230826, 0);
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the date unchanged.
        if (RESULT_OK == resultCode) {
            if (data != null) {
                // Both pickers return their date under choicedate. The request code decides
                // whether that date becomes the start date or the end date.
                switch (requestCode) {
                    case REQUEST_CODE_START_DATE:
                        startDate = data.getStringExtra("choicedate");
                        tvStartDate.setText(startDate);
                        break;
                    case REQUEST_CODE_END_DATE:
                        endDate = data.getStringExtra("choicedate");
                        tvEndDate.setText(endDate);
                        break;

                }
            }
        }
    }

    @Override
    public void setListenerAction(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tvStartDate:
                // Sends the key choicedate with the current start date, the same key
                // onActivityResult reads back. It also sends 180 and 1 under the keys
                // todaybeforedays and todaylaterdays.
                intent = new Intent(mContext, MixCalendarActivity.class);
                intent.putExtra("todaybeforedays", 180);
                intent.putExtra("todaylaterdays", 1);
                intent.putExtra("whetheropen", true);
                intent.putExtra("choicedate", startDate);
                startActivityForResult(intent, REQUEST_CODE_START_DATE);
                break;
            case R.id.tvEndDate:
                intent = new Intent(mContext, MixCalendarActivity.class);
                intent.putExtra("todaybeforedays", 180);
                intent.putExtra("todaylaterdays", 1);
                intent.putExtra("whetheropen", true);
                intent.putExtra("choicedate", endDate);
                startActivityForResult(intent, REQUEST_CODE_END_DATE);
                break;
            case R.id.tvScheduleAllNeed:
                setStatusButtonStyle(true, tvScheduleAllNeed);
                // This clears the selection and the status received in the intent, so confirm
                // returns no status unless one is selected again.
                mScheduleStatus = null;
                mScheduleStatusListAdapter.clearChoice();
                break;
            case R.id.tvConfirm://筛选
                intent = new Intent();
                intent.putExtra(CODE_START_DATE, startDate);
                intent.putExtra(CODE_END_DATE, endDate);
                if (isschedulestatus) {
                    // Maps the chosen label back to the code used on input; for example, the
                    // second label gives "1". With nothing chosen, mScheduleStatus keeps the value
                    // from the intent, or null if the all button was tapped.
                    List<String> stateList = mScheduleStatusListAdapter.getChoiceBeans();
                    if (stateList.size() > 0) {
                        switch (stateList.get(0)) {
                            case "已报班":
                                mScheduleStatus = "0";
                                break;
                            case "已发车":
                                mScheduleStatus = "1";
                                break;
                        }
                    }
                    intent.putExtra(CODE_SCHEDULE_STATUS, mScheduleStatus);
                }
                if (isvehicle) {
                    // An empty box returns an empty vehicle string. Otherwise the result is the
                    // last tapped vehicle or the preset from the intent, not the typed text
                    // itself.
                    if (StringUtils.isNullOrEmpty(edSearch.getText().toString())) {
                        mSelectVehicle = "";
                    }
                    intent.putExtra(CODE_VEHICLE, mSelectVehicle);
                }

                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }
}
