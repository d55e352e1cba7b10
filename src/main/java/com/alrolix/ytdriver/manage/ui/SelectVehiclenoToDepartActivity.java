/*
 * Lets a driver pick the vehicle that departs on one schedule and submit that choice to the
 * server. The tenant, depart date, schedule and check-in codes come from the launching Intent, and
 * every server call reuses them. Each list load stores the returned DepartVehicle in
 * mDepartVehicle. The list click reads that result back by position, and the default-vehicle panel
 * reads it by field. Picking a vehicle first asks for confirmation and then submits it. When the
 * server answers that the vehicle is occupied, a second dialog offers actions on the occupying
 * check-in, and each action uses that check-in's codes rather than this screen's.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.manage.adapter.VehiclenoAdapter;
import com.alrolix.ytdriver.manage.bean.DepartVehicle;
import com.alrolix.ytdriver.manage.bean.OccupancyVehiclesBean;
import com.alrolix.ytdriver.manage.bean.VehiclelistBean;
import com.alrolix.ytdriver.manage.bean.VehiclenoResult;
import com.ta.annotation.TAInject;

import app.service.DriverApi;

import app.dialog2.OccupancyDialog;

import popup.PopupDialog;
import popup.DialogButton;

/**
 * 选择出车车辆
 */
public class SelectVehiclenoToDepartActivity extends BaseTranslucentActivity implements TextWatcher {
    /**
     * The two injected views are exactly the ones whose clicks setListenerAction handles.
     */
    @TAInject
    private ImageView iv_search;
    @TAInject
    private LinearLayout ll_defaultvehicle;
    private TextView tv_defaultvehicle_no;
    private TextView tv_defaultvehicle_name;
    private RecyclerViewWithEmpty rv_vehicleno;
    private View v_empty;
    private LazySearchEditText ed_vehicle;
    private VehiclenoAdapter mVehiclenoAdapter;
    private String mTenantcode;
    private String mDepartdate;
    private String mSchedulecode;
    private String mCheckincode;
    private DriverApi mServer;
    /**
     * Holds the last accepted server result; it is null until the first successful load, so the
     * click handlers check it before use.
     */
    private DepartVehicle mDepartVehicle;
    /**
     * Incremented on every load request so that only the newest response is applied.
     */
    private int mLoadSeq;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("选择出车车辆", R.drawable.back, R.drawable.call_phone);
        setContentView(R.layout.fragment_selectvehicleno);
        // Extras are read before initData because the first load sends them to the server.
        readIntentExtras();
        initView();
        initData();
    }

    /**
     * 获取从Intent传递过来的参数
     */
    private void readIntentExtras() {
        // Missing extras stay null and are passed to the server as they are.
        Intent iin = getIntent();
        mTenantcode = iin.getStringExtra("tenantcode");
        mDepartdate = iin.getStringExtra("departdate");
        mSchedulecode = iin.getStringExtra("schedulecode");
        mCheckincode = iin.getStringExtra("checkincode");

    }


    private void initView() {
        setupRecyclerView();
        ed_vehicle.addTextChangedListener(this);
        // Empty text reloads the unfiltered list with an empty filter; any other text reloads with
        // that text as the filter.
        ed_vehicle.setTextChangeCallBack(new LazySearchEditText.TextChangeCallBack() {
            @Override
            public void changeEmpty() {
                loadDepartVehicles(mTenantcode, mDepartdate, mSchedulecode, mCheckincode, "");
            }

            @Override
            public void changeTo(String string) {
                loadDepartVehicles(mTenantcode, mDepartdate, mSchedulecode, mCheckincode, string);
            }
        });
    }

    private void initData() {
        loadDepartVehicles(mTenantcode, mDepartdate, mSchedulecode, mCheckincode, "");
    }

    private void setupRecyclerView() {
        mVehiclenoAdapter = new VehiclenoAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_vehicleno.setLayoutManager(linearLayoutManager);

        // With the empty view attached, the list shows v_empty when the adapter has no rows.
        rv_vehicleno.setEmptyView(v_empty);

        rv_vehicleno.setAdapter(mVehiclenoAdapter);

        mVehiclenoAdapter.setListener(new VehiclenoAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The position is checked against the stored list, so a click on a row that a
                // newer load no longer has is ignored instead of throwing.
                if (mDepartVehicle != null && mDepartVehicle.vehiclelist != null && mDepartVehicle.vehiclelist.size() > position) {
                    VehiclelistBean bean = mDepartVehicle.vehiclelist.get(position);
                    if (bean != null)
                        confirmDepartVehicle(bean.vehicleno);
                }
            }
        });
    }

    private void loadDepartVehicles(String tenantcode, String departdate, String schedulecode, String checkincode, String content) {
        if (mServer == null)
            mServer = new DriverApi();

        // Example: typing quickly fires loads with seq 1 and 2; if the reply for 1 arrives after
        // request 2 was sent, seq 1 differs from mLoadSeq 2 and that reply is dropped, so older
        // filter results never overwrite newer ones.
        final int seq = ++mLoadSeq;
        mServer.getDepartVehicle(tenantcode, departdate, schedulecode, checkincode, content, new ResultHandler<DepartVehicle>() {
            @Override
            protected void handleSuccessMessage(DepartVehicle departVehicle) {
                if (seq != mLoadSeq)
                    return;
                // A null result keeps the previous list and default vehicle on screen.
                if (departVehicle != null) {
                    mDepartVehicle = departVehicle;
                    refreshVehicleViews();
                }
            }

            @Override
            protected void handleFailMessage(String message) {

            }
        });
    }

    /**
     * 确认出车车辆
     *
     * @param vehicleno 车辆车牌号
     */
    private void confirmDepartVehicle(String vehicleno) {
        // A blank plate number gives nothing to confirm, so no dialog is shown.
        if (StringUtils.isNullOrEmpty(vehicleno))
            return;
        String content = "请确认该班次发车车辆是否为" + vehicleno + "？";

        new PopupDialog.Builder(this.mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setMessage(content)
                .setCancelable(true)
                .addButton(new DialogButton("是", DialogButton.ButtonPosition.Bottom_Left, new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Only the "是" button submits; the other button just closes the dialog and
                        // leaves the driver on the list.
                        occupyVehicle(mTenantcode, mDepartdate, mSchedulecode, mCheckincode, vehicleno);
                    }
                }))
                .addButton(new DialogButton("否,选择其它车辆", DialogButton.ButtonPosition.Bottom_Right))
                .show();
    }

    /**
     * 提交出车车辆，车辆被占用时显示占用弹出框
     */
    private void occupyVehicle(String tenantcode, String departdate, String schedulecode, String checkincode, String vehicleno) {
        if (mServer == null)
            mServer = new DriverApi();
        // Both callbacks dismiss the progress dialog, so it does not stay up after the request
        // ends.
        showProgressDialog();
        mServer.departSchedule(tenantcode, departdate, schedulecode, checkincode, vehicleno, new ResultHandler<VehiclenoResult>() {
            @Override
            protected void handleSuccessMessage(VehiclenoResult vehiclenoResult) {
                dismissProgressDialog();
                if (vehiclenoResult != null) {
                    // Result code "1002" keeps the screen open and shows the occupancy dialog; any
                    // other non-null result shows its message and closes this screen.
                    if ("1002".equals(vehiclenoResult.code)) {
                        showOccupancyDialog(vehiclenoResult.mOccupancyVehiclesBean);
                    } else {
                        MyApplication.showToastOnMainThread(vehiclenoResult.message);
                        SelectVehiclenoToDepartActivity.this.finish();
                    }
                }
            }

            @Override
            protected void handleFailMessage(String message) {
                // On failure the screen stays open so the driver can pick again.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 取消占用
     */
    private void cancelOccupancy(String tenantcode, String departdate, String schedulecode, String checkincode) {
        if (mServer == null)
            mServer = new DriverApi();
        showProgressDialog();
        mServer.cancelCheckin(tenantcode, departdate, schedulecode, checkincode, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                dismissProgressDialog();
                // Only a valid result string is shown, and the occupancy dialog stays open after
                // this call.
                if (StringUtils.isValid(result)) {
                    MyApplication.showToastOnMainThread(result);
                }
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * 结束行程
     */
    private void endRoute(String tenantcode, String departdate, String schedulecode, String checkincode, String timelimits, String remarketcontent) {
        if (mServer == null)
            mServer = new DriverApi();
        showProgressDialog();
        // The time limit and remark come from the caller; the occupancy dialog passes "1" and an
        // empty remark.
        mServer.arriveStation(tenantcode, departdate, schedulecode, checkincode, timelimits, remarketcontent, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread("结束行程成功");
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * 显示车辆被占用弹出框
     */
    private void showOccupancyDialog(final OccupancyVehiclesBean bean) {
        // With no buttons to offer, no dialog is shown and the driver stays on this screen.
        if (bean == null || bean.buttonlist == null || bean.buttonlist.isEmpty())
            return;
        OccupancyDialog occupancyDialog = new OccupancyDialog(this);
        // bindData runs after show; the listener then maps each button action to a call that uses
        // the occupying check-in's codes.
        occupancyDialog.show();
        occupancyDialog.bindData(bean);
        occupancyDialog.setListener(action -> {
            switch (action) {
                // This action leaves the dialog open, unlike the next two, which dismiss it after
                // starting their call.
                case "qxbb":
                    cancelOccupancy(bean.occupyvehicletenantcode, bean.occupyvehicledepartdate,
                            bean.occupyvehicleschedulecode, bean.occupyvehiclecheckincode);
                    break;
                case "xcjs":
                    endRoute(bean.occupyvehicletenantcode, bean.occupyvehicledepartdate,
                            bean.occupyvehicleschedulecode, bean.occupyvehiclecheckincode, "1", "");
                    occupancyDialog.dismiss();
                    break;
                case "lxsj":
                    callPhone(bean.occupyvehicledriverphone);
                    occupancyDialog.dismiss();
                    break;
                // Unknown actions are handled like "qx" and just close the dialog.
                case "qx":
                default:
                    occupancyDialog.dismiss();
            }
        });
    }

    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.iv_search://搜索
                // The search icon reloads at once with the current text, without waiting for the
                // edit text's own callback.
                loadDepartVehicles(mTenantcode, mDepartdate, mSchedulecode, mCheckincode, ed_vehicle.getText().toString());
                break;
            case R.id.ll_defaultvehicle:    //默认车辆
                // The panel only becomes visible after a load that has a default vehicle, and the
                // null checks also cover a click before any load.
                if (mDepartVehicle != null) {
                    DepartVehicle.DefaultvehicleBean bean = mDepartVehicle.defaultvehicle;
                    if (bean != null)
                        confirmDepartVehicle(bean.vehicleno);
                }
                break;

        }
    }

    /**
     * 更新界面数据内容
     */
    private void refreshVehicleViews() {
        // Clicks later read rows by position from mDepartVehicle.vehiclelist, the same list handed
        // to the adapter here.
        mVehiclenoAdapter.setList(mDepartVehicle.vehiclelist);
        // The default-vehicle panel is hidden when the result has no default vehicle, so one from
        // an earlier load is not left showing.
        if (mDepartVehicle.defaultvehicle != null) {
            ll_defaultvehicle.setVisibility(View.VISIBLE);
            tv_defaultvehicle_no.setText(mDepartVehicle.defaultvehicle.vehicleno);
            tv_defaultvehicle_name.setText(mDepartVehicle.defaultvehicle.vehicletypename);
        } else {
            ll_defaultvehicle.setVisibility(View.GONE);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
