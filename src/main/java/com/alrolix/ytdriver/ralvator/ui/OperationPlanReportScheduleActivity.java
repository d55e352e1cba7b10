/*
 * Reports a single schedule (a check-in): it reads a schedule bean and a date from the launching
 * intent and shows the planned driver and the vehicle. The user may pick a different vehicle or
 * driver on the dispatch screens. Confirming sends the tenant code, the day-schedule id and the
 * chosen vehicle code and driver number to DayScheduleApi.checkIn. On success it toasts, returns
 * RESULT_OK and closes; on failure it only toasts and stays open.
 */
package com.alrolix.ytdriver.ralvator.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ActivityResultKt;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.ralvator.bean.PlanListResult;
import com.alrolix.ytdriver.ralvator.kt.PlanDispatchDriverActivity;
import com.alrolix.ytdriver.ralvator.kt.PlanDispatchVehicleActivity;
import com.noober.background.view.BLTextView;
import com.ta.annotation.TAInject;

import ralvator.dayschedule.DayScheduleApi;

import kotlin.Unit;

public class OperationPlanReportScheduleActivity extends BaseTranslucentActivity {

    //对应车辆班次数据对象
    public static final String DATA_CODE = "schedule";

    //日期
    public static final String DATE_CODE = "date";

    private TextView tvDriver;
    private TextView tvVehicle;
    //日期
    private String departdate = "";
    //数据对象
    private PlanListResult.SchedulelistBean mBean = new PlanListResult.SchedulelistBean();

    /**
     * The vehicle code and driver number sent on submit; they start from the bean and are replaced
     * by the picker results.
     */
    private String vehiclecode;
    private String drivernum;


    @TAInject
    private BLTextView tvConfirm;

    @TAInject
    private LinearLayout llVehicle;

    @TAInject
    private LinearLayout llDriver;

    @Override
    public void initData2(Bundle savedInstanceState) {

        setContentView(R.layout.aty_operation_plan_report_schedule);
        setTitleWithButtons("报班", R.drawable.back_arrow_16, 0);
        initData();
    }

    /**
     * The vehicle text prefers the real vehicle number, then the planned one, then empty; for
     * example, an empty realvehicleno and a planvehicleno of "A1" shows "A1".
     */
    private void initData() {
        mBean = (PlanListResult.SchedulelistBean) getIntent().getSerializableExtra(DATA_CODE);
        departdate = getIntent().getStringExtra(DATE_CODE);
        if (StringUtils.isValid(mBean.plandrivername)) {
            tvDriver.setText(mBean.plandrivername);
        }
        tvDriver.setText(StringUtils.isValid(mBean.plandrivername) ? mBean.plandrivername : "");
        tvVehicle.setText(StringUtils.isNullOrEmpty(mBean.realvehicleno) ? (StringUtils.isNullOrEmpty(mBean.planvehicleno) ? "" : mBean.planvehicleno) : mBean.realvehicleno);

        vehiclecode = mBean.vehiclecode;
        drivernum = mBean.plandrivernum;
    }

    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {

            case R.id.tvConfirm:
                submitReport();
                break;
            // Both pickers receive the same tenant, date, report flag and schedule code, and
            // differ only in the screen opened and the result handler.
            case R.id.llVehicle:
                ActivityResultKt.startIntentForResult(this, new Intent(this, PlanDispatchVehicleActivity.class)
                        .putExtra("tenantCode", mBean.tenantcode)
                        .putExtra("origindepartdate", departdate)
                        .putExtra("isreport", true)
                        .putExtra("schedulecodelist", mBean.schedulecode), "", intent ->
                        onVehicleSelected(intent));
                break;
            case R.id.llDriver:
                ActivityResultKt.startIntentForResult(this, new Intent(this, PlanDispatchDriverActivity.class)
                        .putExtra("tenantCode", mBean.tenantcode)
                        .putExtra("origindepartdate", departdate)
                        .putExtra("isreport", true)
                        .putExtra("schedulecodelist", mBean.schedulecode), "", intent ->
                        onDriverSelected(intent));
                break;
        }
    }

    /**
     * Updates both the vehicle number shown and the code that submitReport sends.
     */
    private Unit onVehicleSelected(Intent data) {
        String vehicleno = data.getStringExtra("vehicleno");
        vehiclecode = data.getStringExtra("vehiclecode");
        tvVehicle.setText(vehicleno);
        return null;
    }

    /**
     * Updates both the driver name shown and the driver number that submitReport sends.
     */
    private Unit onDriverSelected(Intent data) {
            String driver = data.getStringExtra("driver");
            drivernum = data.getStringExtra("drivernum");
            tvDriver.setText(driver);

        return null;
    }

    private void submitReport() {
        // Sends the selected vehicle code and driver number, which may have come from the bean or
        // from the pickers.
        DayScheduleApi.INSTANCE.checkIn(mBean.tenantcode,
                mBean.dayscheduleid, vehiclecode,
                drivernum, new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String value) {
                        MyApplication.showToastOnMainThread(value);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void handleFailMessage(String errorMessage) {
                        MyApplication.showToastOnMainThread(errorMessage);
                    }
                });
    }
}
