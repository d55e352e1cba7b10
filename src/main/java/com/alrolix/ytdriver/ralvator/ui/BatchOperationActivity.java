/*
 * Shows a selectable list of day schedules and applies one batch action to the ones the user
 * picks. The list query and the button code come from the launching intent. The code decides which
 * action runs: a modify-time dialog, a vehicle or driver dispatch screen, a DayScheduleApi call,
 * or a web page. initData2 reads the extras, initView builds the adapter and calls
 * loadScheduleList, and the confirm button passes a comma-joined code string to
 * handleConfirmAction. Most actions take the tenant code and depart date from the first selected
 * schedule and close the screen on success.
 */
package com.alrolix.ytdriver.ralvator.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api2.DispatchApi;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ActivityResultKt;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.alrolix.ytdriver.ralvator.adapter.PlanListToChoiceAdapter;
import com.alrolix.ytdriver.ralvator.bean.PlanListRequest;
import com.alrolix.ytdriver.ralvator.bean.PlanListResult;
import com.alrolix.ytdriver.ralvator.kt.PlanDispatchDriverActivity;
import com.alrolix.ytdriver.ralvator.kt.PlanDispatchVehicleActivity;
import com.alrolix.ytdriver.ralvator.view.MyBottomDispatchDialog;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.ta.annotation.TAInject;

import app.config.ApiUrls;

import ralvator.dayschedule.DayScheduleApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import popup.DialogButton;
import popup.PopupDialog;

import app.config.H5Urls;

/**
 * 批量调度/改时/改派类型
 */
public class BatchOperationActivity extends BaseTranslucentActivity {
    /**
     * Intent extra keys read in initData2: the screen title, the button code that picks the action
     * in handleConfirmAction and is also sent as btncode, and the PlanListRequest parcelable used
     * for the list query.
     */
    public static final String BUNDLE_KEY_TITLE = "bundle_key_title";
    protected static final String BUNDLE_KEY_CODE = "bundle_key_btn_code";
    protected static final String BUNDLE_KEY_REQUEST = "bundle_key_data_request";

    /**
     * Created lazily on the first loadScheduleList call and reused on any later reload.
     */
    private DispatchApi mRalvatorServer;
    /**
     * The adapter is given this same list instance in initView, so responses clear and refill it
     * in place and then call notifyDataSetChanged instead of replacing it.
     */
    private List<PlanListResult.SchedulelistBean> mData;
    private PlanListToChoiceAdapter mPlanListToChoiceAdapter;
    /**
     * Replaced in initData2 by the intent's parcelable before initView reads its scheduletype, so
     * this default instance is only a placeholder until then.
     */
    private PlanListRequest mPlanListRequest = new PlanListRequest();
    private RecyclerView rv_list;
    /**
     * Holds the button code from the intent; "jb" turns off help-call mode in the adapter and
     * routes confirm to the web page, while other handled values run batch operations.
     */
    private String code;
    String title;
    /**
     * These views' ids are the two cases handled in setListenerAction.
     */
    @TAInject
    private View v_confirm, v_cancel;
    /**
     * Rebuilt on every showModifyTimeDialog call; confirmModifyTime and dismissModifyTimePop close
     * it through this field.
     */
    private PopupDialog mModifyTimePop;
    // 1 or 2, set by the type buttons in the modify-time dialog
    private int modifyTimeType = 1;

    /**
     * Sets type 1 and swaps the two backgrounds and text colours so only selectedView looks
     * active. showModifyTimeDialog calls it once with a null view, so each new dialog starts at
     * type 1 even if an earlier dialog left type 2.
     */
    private void selectFirstModifyType(BLTextView selectedView, Drawable selectedBg, BLTextView otherView, Drawable otherBg, View clickView){
        modifyTimeType = 1;
        selectedView.setBackground(selectedBg);
        selectedView.setTextColor(Color.parseColor("#1890ff"));
        otherView.setBackground(otherBg);
        otherView.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Mirror of selectFirstModifyType for type 2. The second button is passed as selectedView so
     * the highlight follows the tap, and submitModifiedTime later sends this value as "2".
     */
    private void selectSecondModifyType(BLTextView selectedView, Drawable selectedBg, BLTextView otherView, Drawable otherBg, View clickView){
        modifyTimeType = 2;
        selectedView.setBackground(selectedBg);
        selectedView.setTextColor(Color.parseColor("#1890ff"));
        otherView.setBackground(otherBg);
        otherView.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Closes the popup without submitting. modifyTimeType keeps its value until the next dialog
     * resets it.
     */
    private void dismissModifyTimePop(View clickView){
        if(mModifyTimePop != null){
            mModifyTimePop.dismiss();
        }
    }

    /**
     * Only text that parses to a positive int moves on. The original text is forwarded, not the
     * parsed number: "015" parses to 15, passes the check, and is sent as "015".
     */
    private void confirmModifyTime(BLEditText timeInput, String scheduleCodes, View clickView){
        String newTime = timeInput.getText().toString();
        try{
            if(StringUtils.isNotEmpty(newTime)){
                // parseInt throws on non-numeric or out-of-range text, such as "abc" or
                // "99999999999". In that case the catch below logs and shows a message, and the
                // dialog stays open. Empty, zero or negative input closes the dialog without submitting.
                if(Integer.parseInt(newTime) > 0){
                    // The input popup is closed before the sold-ticket check, which may open its
                    // own confirmation alert or submit at once.
                    mModifyTimePop.dismiss();
                    checkSoldTicketsThenModify(scheduleCodes, newTime);
                }else{
                    mModifyTimePop.dismiss();
                }
            }else{
                mModifyTimePop.dismiss();
            }
        }catch (Exception e){
            LogUtils.logTagged("Exception-> ", e.getMessage());
            MyApplication.showToastOnMainThread("请输入正确的时间");
        }
    }

    /**
     * Result callback for the vehicle dispatch screen. It closes this screen whatever data returns
     * and returns null to satisfy the Kotlin Unit return type.
     */
    private Unit onVehicleDispatchFinished(Intent data) {
        finish();
        return null;
    }

    /**
     * Passes the tenant, the chosen depart date and the comma-joined codes to the vehicle dispatch
     * screen. It returns Unit so it fits the Kotlin listener set in showChangeDispatchTypeDialog.
     */
    private Unit dispatchToVehicle(PlanListResult.SchedulelistBean bean, String departDate, String scheduleCodes){
        Intent intent = new Intent(mContext, PlanDispatchVehicleActivity.class)
                .putExtra("tenantCode", bean.tenantcode)
                .putExtra("origindepartdate", departDate)
                .putExtra("schedulecodelist", scheduleCodes);
        ActivityResultKt.startIntentForResult(mContext, intent, "", data -> onVehicleDispatchFinished(data));
        return null;
    }

    /**
     * Same as onVehicleDispatchFinished, for the driver dispatch screen.
     */
    private Unit onDriverDispatchFinished(Intent data) {
        finish();
        return null;
    }

    /**
     * Driver counterpart of dispatchToVehicle, with the same three extras and the same
     * finish-on-result behaviour.
     */
    private Unit dispatchToDriver(PlanListResult.SchedulelistBean bean, String departDate, String scheduleCodes){
        Intent intent = new Intent(mContext, PlanDispatchDriverActivity.class)
                .putExtra("tenantCode", bean.tenantcode)
                .putExtra("origindepartdate", departDate)
                .putExtra("schedulecodelist", scheduleCodes);
        ActivityResultKt.startIntentForResult(mContext, intent, "", data -> onDriverDispatchFinished(data));
        return null;
    }

    /**
     * Inflates a fresh content view and fresh drawables on each call. The popup is assigned to
     * mModifyTimePop before it is shown, because the confirm handler dismisses it through that
     * field.
     */
    private void showModifyTimeDialog(String scheduleCodes){
        View contentView = View.inflate(BatchOperationActivity.this, R.layout.batch_dialog_content_modify, null);
        BLEditText timeInput = contentView.findViewById(R.id.et_time);
        TextView confirmBtn = contentView.findViewById(R.id.tv_confirm);
        TextView cancelBtn = contentView.findViewById(R.id.tv_cancel);
        BLTextView firstTypeBtn = contentView.findViewById(R.id.btn_type1);
        BLTextView secondTypeBtn = contentView.findViewById(R.id.btn_type2);

        // Light blue marks the selected type and grey the other. Both use an 18dp corner radius
        // converted to pixels, and the two buttons swap these shared drawables.
        Drawable selectedBg = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#e1effc"))
                .setCornersRadius(DisplayUtils.dipToPx(mContext,18))
                .build();
        Drawable normalBg = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#f3f4f7"))
                .setCornersRadius(DisplayUtils.dipToPx(mContext,18))
                .build();
        firstTypeBtn.setOnClickListener(clickView -> {
            selectFirstModifyType(firstTypeBtn, selectedBg, secondTypeBtn, normalBg, clickView);
        });
        secondTypeBtn.setOnClickListener(clickView -> {
            selectSecondModifyType(secondTypeBtn, selectedBg, firstTypeBtn, normalBg, clickView);
        });
        // Applies the default selection directly, without a click, so the dialog opens with type 1
        // highlighted and modifyTimeType reset to 1.
        selectFirstModifyType(firstTypeBtn, selectedBg, secondTypeBtn, normalBg, null);
        mModifyTimePop = new PopupDialog.Builder(BatchOperationActivity.this)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("修改时间")
                .setCancelable(true)
                .setContentView(contentView)
                .build();

        cancelBtn.setOnClickListener(clickView -> {
            dismissModifyTimePop(clickView);
        });

        confirmBtn.setOnClickListener(clickView -> {
            confirmModifyTime(timeInput, scheduleCodes, clickView);
        });
        mModifyTimePop.show();
    }

    /**
     * Uses floworiginheaddepartdate when it is non-empty and otherwise origindepartdate; an empty
     * or null flow date falls back to the origin date. Both bottom-dialog items capture the same
     * bean, date and code string.
     */
    private void showChangeDispatchTypeDialog(String scheduleCodes){
        PlanListResult.SchedulelistBean bean = mPlanListToChoiceAdapter.getChoiceBeans().get(0);
        String departDate;
        if(StringUtils.isNotEmpty(bean.floworiginheaddepartdate)){
            departDate = bean.floworiginheaddepartdate;
        }else{
            departDate = bean.origindepartdate;
        }
        MyBottomDispatchDialog.Companion.getInstance()
                .setHeaderTitle("选择改派类型")
                .setItemVehicleClickListener(() -> dispatchToVehicle(bean, departDate, scheduleCodes))
                .setItemDriverClickListener(() -> dispatchToDriver(bean, departDate, scheduleCodes))
                .show(getSupportFragmentManager(), "");
    }

    /**
     * Sends startClass for every selected code, using the first bean's tenant and date;
     * collectSelectedScheduleCodes has already checked that all selections share one orgcode. The
     * progress dialog stays up until a callback arrives. Success toasts the server message and
     * closes the screen; failure toasts and keeps the selection so the user can retry.
     */
    private void batchPublishPlans(@NonNull String scheduleCodes){
        PlanListResult.SchedulelistBean bean = mPlanListToChoiceAdapter.getChoiceBeans().get(0);
        String departDate;
        if(StringUtils.isNotEmpty(bean.floworiginheaddepartdate)){
            departDate = bean.floworiginheaddepartdate;
        }else{
            departDate = bean.origindepartdate;
        }
        showProgressDialog();
        DayScheduleApi.INSTANCE
                .startClass(bean.tenantcode, departDate, scheduleCodes, new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String s) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(s);
                        finish();
                    }

                    @Override
                    protected void handleFailMessage(String s) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(s);
                    }
                });
    }

    /**
     * Same flow as batchPublishPlans, but calls startSell.
     */
    private void batchOpenPlans(@NonNull String scheduleCodes){
        PlanListResult.SchedulelistBean bean = mPlanListToChoiceAdapter.getChoiceBeans().get(0);
        String departDate;
        if(StringUtils.isNotEmpty(bean.floworiginheaddepartdate)){
            departDate = bean.floworiginheaddepartdate;
        }else{
            departDate = bean.origindepartdate;
        }
        showProgressDialog();
        DayScheduleApi.INSTANCE
                .startSell(bean.tenantcode, departDate, scheduleCodes, new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String s) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(s);
                        finish();
                    }

                    @Override
                    protected void handleFailMessage(String s) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(s);
                    }
                });
    }

    /**
     * Calls stopClass. Its only caller is the confirm button of showTransferFailedAlert, so it
     * runs only after getBeforeStopSchedule has reported a failure message.
     */
    private void batchConfirmedOperation(@NonNull String scheduleCodes){
        PlanListResult.SchedulelistBean bean = mPlanListToChoiceAdapter.getChoiceBeans().get(0);
        String departDate;
        if(StringUtils.isNotEmpty(bean.floworiginheaddepartdate)){
            departDate = bean.floworiginheaddepartdate;
        }else{
            departDate = bean.origindepartdate;
        }
        showProgressDialog();
        DayScheduleApi.INSTANCE.stopClass(bean.tenantcode, departDate, scheduleCodes, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String s) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(s);
                finish();
            }

            @Override
            protected void handleFailMessage(String s) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(s);
            }
        });
    }

    /**
     * Calls getBeforeStopSchedule as a first step. On failure, the server message becomes the
     * title of an alert whose confirm runs stopClass on the same codes. On success only the
     * progress dialog is dismissed.
     */
    private void batchTransferPlans(String scheduleCodes){
        PlanListResult.SchedulelistBean bean = mPlanListToChoiceAdapter.getChoiceBeans().get(0);
        String departDate;
        if(StringUtils.isNotEmpty(bean.floworiginheaddepartdate)){
            departDate = bean.floworiginheaddepartdate;
        }else{
            departDate = bean.origindepartdate;
        }
        showProgressDialog();
        DayScheduleApi.INSTANCE.getBeforeStopSchedule(bean.tenantcode, departDate, scheduleCodes,
                new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String s) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void handleFailMessage(String s) {
                        dismissProgressDialog();
                        showTransferFailedAlert(scheduleCodes, s);
                    }
                });
    }

    /**
     * The left button only closes the alert. The right button runs batchConfirmedOperation with
     * the codes captured here.
     */
    private void showTransferFailedAlert(@NonNull String scheduleCodes, String message){
        new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle(message)
                .setCancelable(true)
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left))
                .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right, new DialogButton.ButtonClickListener(){
                    @Override
                    public void onClick() {
                        batchConfirmedOperation(scheduleCodes);
                    }
                }))
                .show();
    }

    /**
     * Same flow as batchPublishPlans, but calls stopSell.
     */
    private void batchSuspendPlans(@NonNull String scheduleCodes){
        PlanListResult.SchedulelistBean bean = mPlanListToChoiceAdapter.getChoiceBeans().get(0);
        String departDate;
        if(StringUtils.isNotEmpty(bean.floworiginheaddepartdate)){
            departDate = bean.floworiginheaddepartdate;
        }else{
            departDate = bean.origindepartdate;
        }
        showProgressDialog();
        DayScheduleApi.INSTANCE
                .stopSell(bean.tenantcode, departDate, scheduleCodes, new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String s) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(s);
                        finish();
                    }

                    @Override
                    protected void handleFailMessage(String s) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(s);
                    }
                });
    }

    /**
     * Sends the comma-joined codes, the first bean's tenant and origindepartdate (this path has no
     * flow-date fallback), modifyTimeType as "1" or "2", and the raw input text. No progress
     * dialog is shown here. Success closes the screen and failure only toasts.
     */
    private void submitModifiedTime(String scheduleCode, String newTime){
        PlanListResult.SchedulelistBean bean = mPlanListToChoiceAdapter.getChoiceBeans().get(0);
        DayScheduleApi.INSTANCE.updateDepartTime(bean.tenantcode, scheduleCode, bean.origindepartdate, String.valueOf(modifyTimeType), newTime,
                new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String s) {
                        MyApplication.showToastOnMainThread(s);
                        finish();
                    }

                    @Override
                    protected void handleFailMessage(String message) {
                        MyApplication.showToastOnMainThread(message);
                    }
                });
    }

    /**
     * Must run after initData2 has set title, code and mPlanListRequest. Help-call mode is on for
     * every code except "jb", and the first list load starts here once the adapter is attached.
     */
    private void initView() {
        setTitle(title);
        mData = new ArrayList<>();
        boolean isHelpCall =  !StringUtils.isEqual("jb", code);
        mPlanListToChoiceAdapter = new PlanListToChoiceAdapter(mPlanListRequest.scheduletype,mData, isHelpCall);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rv_list.setAdapter(mPlanListToChoiceAdapter);
        loadScheduleList();
    }

    /**
     * Builds the URL from the first selected bean only, even when several are selected. For
     * example it appends "?departdate=" plus the origin date, then "&schedulecode=", the tenant
     * code and the default vehicle brand code and name, and opens the result in WebShowActivity.
     */
    private void openScheduleWebPage() {
        PlanListResult.SchedulelistBean bean = mPlanListToChoiceAdapter.getChoiceBeans().get(0);
        StringBuilder urlBuilder = new StringBuilder(ApiUrls.baseUrl);
        urlBuilder.append(H5Urls.scheduleWebPath)
                .append("?")
                .append("departdate=")
                .append(bean.origindepartdate)
                .append("&")
                .append("schedulecode=")
                .append(bean.schedulecode)
                .append("&")
                .append("tenantcode=")
                .append(bean.tenantcode)
                .append("&")
                .append("defaultvehicletypebrandcode=")
                .append(bean.vehicletypebrandcode)
                .append("&")
                .append("defaultvehicletypebrandname=")
                .append(bean.vehicletypebrandname);
        WebShowActivity.start(mContext, "加班", urlBuilder.toString());
    }

    /**
     * Returns quietly when nothing is selected, so every branch below can read
     * getChoiceBeans().get(0). A code matching no case does nothing.
     */
    private void handleConfirmAction(String scheduleCodes){
        if(mPlanListToChoiceAdapter == null || mPlanListToChoiceAdapter.getChoiceBeans().size() <= 0){
            return;
        }
        switch (code){
            case "xgsj":
                showModifyTimeDialog(scheduleCodes);
                break;
            case "plgp":
                showChangeDispatchTypeDialog(scheduleCodes);
                break;
            case "plfb":
                batchPublishPlans(scheduleCodes);
                break;
            case "plks":
                batchOpenPlans(scheduleCodes);
                break;
            case "plts":
                batchSuspendPlans(scheduleCodes);
                break;
            case "pltb":
                batchTransferPlans(scheduleCodes);
                break;
            case "jb":
                openScheduleWebPage();
                break;
        }
    }

    // Joins the selected schedule codes with commas; all selections must share one org code.
    private String collectSelectedScheduleCodes(){
        List<PlanListResult.SchedulelistBean> selectedPlans = mPlanListToChoiceAdapter.getChoiceBeans();
        if(selectedPlans == null || selectedPlans.size() <= 0){
            MyApplication.showToastOnMainThread("至少选择一个班次");
            return null;
        }
        // The first bean sets the reference org code, and each later bean is compared with it. A
        // mismatch aborts with a toast, so a mixed selection never reaches the batch actions.
        String orgCode = null;
        StringBuilder sb = new StringBuilder();
        for (PlanListResult.SchedulelistBean bean : selectedPlans) {
            if(orgCode != null){
                if(!StringUtils.isEqual(orgCode, bean.orgcode)){
                    MyApplication.showToastOnMainThread("请选择同机构下的班次");
                    return null;
                }
            }
            if(orgCode == null){
                orgCode = bean.orgcode;
            }
            // Each code is prefixed with a comma, and the first comma is dropped below. Codes "A"
            // and "B" build ",A,B", which returns "A,B".
            sb.append(",");
            sb.append(bean.schedulecode);
        }
        return sb.length() == 0? null: sb.substring(1);
    }

    /**
     * Scans every selected schedule. If any has sold tickets, the user must confirm in an alert
     * before submitting; otherwise it submits at once.
     */
    private void checkSoldTicketsThenModify(String scheduleCodes, String newTime){
        List<PlanListResult.SchedulelistBean> selectedPlans = mPlanListToChoiceAdapter.getChoiceBeans();
        boolean hasSoldTicket = false;
        for (PlanListResult.SchedulelistBean bean : selectedPlans) {
            // Any non-empty sellticketnum other than "0" counts as sold. One such plan is enough
            // to require confirmation.
            if(StringUtils.isNotEmpty(bean.sellticketnum) && !"0".equals(bean.sellticketnum.trim())){
                hasSoldTicket = true;
                break;
            }
        }
        if(hasSoldTicket){
            new PopupDialog.Builder(mContext)
                    .setStyle(PopupDialog.PopupStyle.PopAlert)
                    .setMessage("当前已选班次中有售票数据，确定修改时间？")
                    .setCancelable(true)
                    .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left))
                    .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right, new DialogButton.ButtonClickListener(){
                        @Override
                        public void onClick() {
                            modifyTimeAfterConfirm(scheduleCodes, newTime);
                        }
                    }))
                    .show();
        }else{
            submitModifiedTime(scheduleCodes, newTime);
        }
    }

    /**
     * Confirm-button path of the sold-ticket alert; it submits the same codes and time unchanged.
     */
    private void modifyTimeAfterConfirm(String scheduleCodes, String newTime){
        submitModifiedTime(scheduleCodes, newTime);
    }

    /**
     * The extras must be read before initView, which uses the title, the code and the request's
     * scheduletype.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.batch_operation_activity);
        setTitleWithButtons("调度",2131230826,0);
        title = getIntent().getStringExtra(BUNDLE_KEY_TITLE);
        code = getIntent().getStringExtra(BUNDLE_KEY_CODE);
        mPlanListRequest = getIntent().getParcelableExtra(BUNDLE_KEY_REQUEST);

        initView();

    }

    /**
     * Writes the current code into btncode on every call, so each request carries the action being
     * performed. The empty view is set only after a response, so it does not appear during the
     * first load.
     */
    public void loadScheduleList(){
        if(mRalvatorServer == null){
            mRalvatorServer = new DispatchApi();
        }
        mPlanListRequest.btncode = code;
        showProgressDialog();
        mRalvatorServer.getDayScheduleListPage("", mPlanListRequest, new ResultHandler<PlanListResult>() {

            @Override
            protected void handleSuccessMessage(PlanListResult planListResult) {
                mPlanListToChoiceAdapter.setEmptyView(R.layout.empty_data_btn_len);
                dismissProgressDialog();
                mData.clear();
                // A null result leaves the list empty. Either way the adapter is notified so the
                // empty view or the new rows appear.
                if(planListResult != null){
                    mData.addAll(planListResult.schedulelist);
                }
                mPlanListToChoiceAdapter.notifyDataSetChanged();
            }

            @Override
            protected void handleFailMessage(String s) {
                dismissProgressDialog();
                mPlanListToChoiceAdapter.setEmptyView(R.layout.empty_data_btn_len);
                MyApplication.showToastOnMainThread(s);
                // On failure the list is cleared rather than kept, so stale rows from an earlier
                // load cannot stay selectable.
                mData.clear();
                mPlanListToChoiceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Cancel closes the screen. Confirm runs only when collectSelectedScheduleCodes returns a
     * non-empty string; a null result means a toast has already explained why.
     */
    @Override
    public void setListenerAction(View view) {
        switch (view.getId()){
            case R.id.v_cancel:
                finish();
                break;
            case R.id.v_confirm:
                String scheduleCodes = collectSelectedScheduleCodes();
                if(StringUtils.isNotEmpty(scheduleCodes)){
                    handleConfirmAction(scheduleCodes);
                }
                break;
        }
    }
}
