/*
 * Shows the driver's tasks for one route-type code and departure date, and turns taps on each task
 * card into web pages, native screens, confirmation dialogs or server calls. Tasks come from the
 * inherited mTaskList, pass through filterTaskList against code, and reach TaskListAdapter through
 * refreshAdapter. Card buttons arrive through the adapter's ItemClickListener and are routed by
 * tag in handleTaskAction; check-in and depart go through confirmVehicle and performDispatch.
 * Server replies can open the vehicle-occupancy dialog, the unpaid-order dialog or device setup
 * via parseDeviceConfig. Most server callbacks end with the inherited notifyDataChanged, which
 * pull-to-refresh also calls, and mTaskDto keeps the last task used for ticket screens so
 * onFragmentResult can reuse it.
 */
package com.alrolix.ytdriver.manage.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.equipment.ui.VehicleStationListActivity;
import com.alrolix.ytdriver.manage.adapter.TaskListAdapter;
import com.alrolix.ytdriver.manage.bean.DeviceBean;
import com.alrolix.ytdriver.manage.bean.DeviceconfBean;
import com.alrolix.ytdriver.manage.bean.DriverTaskDto;
import com.alrolix.ytdriver.manage.bean.OccupancyVehiclesBean;
import com.alrolix.ytdriver.manage.bean.StationlistBean;
import com.alrolix.ytdriver.manage.bean.VehiclenoResult;
import com.alrolix.ytdriver.manage.ui.CJPCDriverTaskDetailsActivity;
import com.alrolix.ytdriver.manage.ui.DriverSpecialNotPaidOrderActivity;
import com.alrolix.ytdriver.manage.ui.PassengerLocationActivity;
import com.alrolix.ytdriver.manage.ui.QRCodeCheckTicketActivity;
import com.alrolix.ytdriver.manage.ui.SaleAndCheckTicketActivity;
import com.alrolix.ytdriver.manage.ui.SelectVehiclenoToCheckInActivity;
import com.alrolix.ytdriver.manage.ui.SelectVehiclenoToDepartActivity;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.config.ApiUrls;
import app.config.H5Urls;

import app.dialog2.OccupancyDialog;
import app.dialog2.TaskButtonDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import popup.DialogButton;
import popup.PopupDialog;

import app.server.DeviceApi;

import app.service.DriverApi;

/**
 * 任务页
 */

public class TaskListFragment extends BaseBusinessFragment {
    /**
     * Argument keys written by newInstance and read by readArguments; setNCode rewrites the code
     * entry, so the bundle always holds the latest filter code.
     */
    public static final String BUNDLE_KEY_DEPARTDATE = "bundle_key_dapartDate";
    public static final String BUNDLE_KEY_CODE = "bundle_key_code";

    /**
     * Created in onDataLoad when still null; the dispatch calls in this class go through mServer
     * instead.
     */
    private DriverApi mDriverServer;
    /**
     * Starts as the argument date and is replaced by searchDate in onDataLoad whenever searchDate
     * is valid; pickSendClick and the ssbb action send this fragment date rather than the task's
     * own departdate.
     */
    private String departdate;
    /**
     * Route-type filter used by filterTaskList: an empty string keeps every task, any other value
     * keeps only tasks whose routetype matches it.
     */
    private String code;

    /**
     * One DriverApi shared by checkVehicleOccupancy, switchVehicle, getDeviceInitQrCode,
     * finishTrip and cancelCheckIn; whichever of them runs first creates it.
     */
    private DriverApi mServer;
    /**
     * Direction codes for confirmVehicle and performDispatch; both methods treat any value other
     * than CHECKIN_SCHEDULE as depart.
     */
    public static final int CHECKIN_SCHEDULE = 0;
    public static final int DEPART_SCHEDULE = 1;

    private SmartRefreshLayout sm_refresh;
    /**
     * Last task picked through checkTicketClick, goToSaleCheckTicketClick or pickSendClick;
     * onFragmentResult reads its fields, so it must be set before a SALE_CHECK_TICKET_KEY result
     * comes back.
     */
    private DriverTaskDto mTaskDto;

    private TaskListAdapter taskListAdapter;

    /**
     * Neither this list nor v_empty nor sm_refresh is assigned in this class, so they must already
     * be bound when initViews calls initAdapter, which dereferences all three.
     */
    RecyclerViewWithEmpty rv_list;
    View v_empty;

    /**
     * Request code compared in onFragmentResult to decide whether to reopen the sale and
     * check-ticket screen.
     */
    private final int SALE_CHECK_TICKET_KEY = 1001;//售票、检票
    private final int TO_RECEIVE_SEND_KEY = 1002;

    /**
     * Created on first use by bindVehicleStation.
     */
    private DeviceApi vehicleAppServer;
    /**
     * The QR code dialog built by showReportCodeDialog; each call replaces it, and
     * dismissPopWindow closes whichever one is current.
     */
    private PopupDialog popWindow;

    //提示
    private TipDialog tip;

    //设置扫码盒票价确认弹窗
    private TipDialog setVehicleDialog;

    /**
     * The route type is stored under BUNDLE_KEY_CODE, so it becomes the code that filterTaskList
     * compares against each task's routetype.
     */
    public static TaskListFragment newInstance(String routetype, String departdate) {
        TaskListFragment instance = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CODE, routetype);
        bundle.putString(BUNDLE_KEY_DEPARTDATE, departdate);
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ytd_another_fragment_task_list;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
    }

    /**
     * Only wires the list, adapter and pull-to-refresh; reading arguments and loading happen in
     * initData.
     */
    @Override
    protected void initViews() {
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the date and code before the first onDataLoad, which readArguments triggers
        // itself.
        readArguments();
    }

    /**
     * Without arguments departdate and code keep their current values; searchDate is copied from
     * departdate even when that is null, and onDataLoad then keeps departdate only if searchDate
     * is invalid.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            departdate = bundle.getString(BUNDLE_KEY_DEPARTDATE);
            code = bundle.getString(BUNDLE_KEY_CODE);
        }

        searchDate = departdate;
        onDataLoad();
    }


    /**
     * Quits when the fragment is detached or initAdapter has not yet run, otherwise hands the
     * whole current mTaskList to the adapter and redraws every row.
     */
    void refreshAdapter() {
        if (!isAdded()) {
            return;
        }
        if (taskListAdapter == null) {
            return;
        }
        taskListAdapter.setData(mTaskList);
        taskListAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        // Vertical, non-reversed list; the adapter's callbacks below are the only entry points
        // from the cards into this fragment.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);
        taskListAdapter = new TaskListAdapter(mActivity);
        taskListAdapter.setItemClick(new TaskListAdapter.ItemClickListener() {
            @Override
            public void btnClick(int itemPosition, String tagName, String tagCode) {
                handleButtonClick(itemPosition, tagName, tagCode);
            }

            @Override
            public void itemClick(int itemPosition) {
                // Ignores positions beyond the current list, so a tap on a row that a refresh has
                // just removed does nothing.
                if (mTaskList != null && mTaskList.size() > itemPosition) {
                    DriverTaskDto task = mTaskList.get(itemPosition);
                    // A task flagged isdetails "0" has no detail page, so only a toast is shown.
                    if ("0".equals(task.isdetails)) {
                        MyApplication.showToastOnMainThread("暂无任务详情");
                        return;
                    }
                    // Every detail URL starts from the API base; routetype "5" and the default
                    // case open web pages, routetype "6" opens a native screen instead.
                    StringBuilder strBuf = new StringBuilder(ApiUrls.baseUrl);
                    // For routetype "5" the query carries four fields, e.g. base + page +
                    // "?departdate=D&schedulecode=S&tenantcode=T&scheduletype=1".
                    if ("5".equals(task.routetype)) {
                        strBuf.append(H5Urls.driverTaskDetailsPage)
                                .append("?")
                                .append("departdate=")
                                .append(task.departdate)
                                .append("&")
                                .append("schedulecode=")
                                .append(task.schedulecode)
                                .append("&")
                                .append("tenantcode=")
                                .append(task.tenantcode)
                                .append("&")
                                .append("scheduletype=")
                                .append(task.scheduletype);
                        WebShowActivity.start(mActivity, "任务详情", strBuf.toString());
                    } else if ("6".equals(task.routetype)) {
                        Intent intent = new Intent(getContext(), CJPCDriverTaskDetailsActivity.class);
                        intent.putExtra("taskcode", task.code);
                        startActivity(intent);
                    } else {
                        // scheduletype "0" picks the liushui page, anything else the driver detail
                        // page; checkincode goes through nullToEmpty, while the other fields are
                        // appended as they are and a null one would appear as the text null.
                        strBuf.append("0".equals(task.scheduletype) ? H5Urls.liushuiTaskDetailPage :
                                        H5Urls.driverTaskDetailPage)
                                .append("?")
                                .append("departdate=")
                                .append(task.departdate)
                                .append("&")
                                .append("schedulecode=")
                                .append(task.schedulecode)
                                .append("&")
                                .append("tenantcode=")
                                .append(task.tenantcode)
                                .append("&")
                                .append("checkinwithsafetycheck=")
                                .append(task.checkinwithsafetycheck)
                                .append("&")
                                .append("orgcode=")
                                .append(task.orgcode)
                                .append("&")
                                .append("checkincode=")
                                .append(StringUtils.nullToEmpty(task.checkincode))
                        ;
                        WebShowActivity.start(mActivity, "任务详情", strBuf.toString());
                    }
                }
            }

            @Override
            public void checkTicketClick(DriverTaskDto dto) {
                // Remembered so onFragmentResult can build the follow-up screen from the same
                // task; tagCheck "1" is sent along with the task's codes.
                mTaskDto = dto;
                Intent intent = new Intent(getContext(), SaleAndCheckTicketActivity.class);
                intent.putExtra("tagCheck", "1");
                intent.putExtra("scheduletype", mTaskDto.scheduletype);
                intent.putExtra("departdate", mTaskDto.departdate);
                intent.putExtra("schedulecode", mTaskDto.schedulecode);
                intent.putExtra("checkincode", mTaskDto.checkincode);
                intent.putExtra("tenantcode", mTaskDto.tenantcode);
                startActivity(intent);
            }

            @Override
            public void goToSaleCheckTicketClick(DriverTaskDto dto) {

                // A null task is ignored; otherwise the route info page gets six parameters,
                // ending with a trailing "&".
                if (dto != null) {
                    mTaskDto = dto;
                    StringBuilder strBuf =
                            new StringBuilder(ApiUrls.baseUrl);
                    strBuf.append(H5Urls.taskRouteInfoPage);
                    strBuf.append("?");
                    strBuf.append("departdate=");
                    strBuf.append(dto.departdate);
                    strBuf.append("&");
                    strBuf.append("schedulecode=");
                    strBuf.append(dto.schedulecode);
                    strBuf.append("&");
                    strBuf.append("tenantcode=");
                    strBuf.append(dto.tenantcode);
                    strBuf.append("&");
                    strBuf.append("scheduletype=");
                    strBuf.append(dto.scheduletype);
                    strBuf.append("&");
                    strBuf.append("orgcode=");
                    strBuf.append(dto.orgcode);
                    strBuf.append("&");
                    // checkincode comes from the first flow entry only, and when the flow list is
                    // empty the URL simply ends with "&"; the list itself must not be null here.
                    if (dto.flowdayschedulelist.size() > 0) {
                        strBuf.append("checkincode=");
                        strBuf.append(dto.flowdayschedulelist.get(0).checkincode);
                    }

                    WebShowActivity.start(mActivity, "任务详情", strBuf.toString());
                }
            }

            @Override
            public void goToReservationDetailsClick(DriverTaskDto dto) {
                // Opens the reserved-seat page for this task with a fixed relative path and read
                // permission "r"; unlike the other handlers there is no null check, so dto must be
                // set.
                StringBuilder strBuf =
                        new StringBuilder(ApiUrls.baseUrl);
                strBuf.append("/public/www/ytdriver/dispatcher/taskdetail-reserved.html");
                strBuf.append("?");
                strBuf.append("tenantcode=");
                strBuf.append(dto.tenantcode);
                strBuf.append("&");
                strBuf.append("origindepartdate=");
                strBuf.append(dto.departdate);
                strBuf.append("&");
                strBuf.append("schedulecode=");
                strBuf.append(dto.schedulecode);
                strBuf.append("&");
                strBuf.append("vehicletypebrandcode=");
                strBuf.append(dto.vehicletypebrandcode);
                strBuf.append("&");
                strBuf.append("seatreservepermission=");
                strBuf.append("r");
                WebShowActivity.start(mActivity, "留位", strBuf.toString());

            }

            @Override
            public void pickSendClick(DriverTaskDto dto) {

                // Opens the passenger location screen with taketype "3" and finish "1";
                // stationname joins both ends with a dash, e.g. "A" and "B" give "A-B".
                if (dto != null) {
                    mTaskDto = dto;
                    Intent intent = new Intent(getContext(), PassengerLocationActivity.class);
                    intent.putExtra("tenantcode", mTaskDto.tenantcode);
                    intent.putExtra("orgcode", mTaskDto.orgcode);
                    intent.putExtra("schedulecode", mTaskDto.schedulecode);
                    intent.putExtra("checkincode", mTaskDto.checkincode);
                    intent.putExtra("departdate", departdate);
                    intent.putExtra("dutycode", mTaskDto.code);
                    intent.putExtra("taketype", "3");
                    intent.putExtra("finish", "1");
                    intent.putExtra("stationname", mTaskDto.startstationname + "-" + mTaskDto.endstationname);
                    startActivity(intent);
                }
            }
        });

        // The empty view shows in place of the list when the adapter has no rows.
        rv_list.setEmptyView(v_empty);
        rv_list.setAdapter(taskListAdapter);

        sm_refresh.setEnableRefresh(true);
        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloading goes through notifyDataChanged; the refresh indicator is closed after
                // a 500 ms delay rather than when the reload ends.
                notifyDataChanged();
                sm_refresh.finishRefresh(500);
            }
        });
    }

    /**
     * The position must be valid for mTaskList, since it is read without a bounds check; tagName
     * becomes the action key and tagCode the source value in handleTaskAction.
     */
    private void handleButtonClick(int itemPosition, String tagName, String tagCode) {
        DriverTaskDto driverTaskDto = mTaskList.get(itemPosition);
        handleTaskAction(tagName, tagCode, driverTaskDto);
    }


    @Override
    protected List<DriverTaskDto> filterTaskList(List<DriverTaskDto> list) {
        // A null or empty input yields an empty list; e.g. code "5" over routetypes 5, 6, 5 keeps
        // the first and third tasks in their original order.
        List<DriverTaskDto> filterList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (DriverTaskDto dto : list) {
                if (!"".equals(code)) {
                    if (!StringUtils.isEqual(code, dto.routetype)) {
                        continue;
                    }
                }

                filterList.add(dto);
            }

        }
        return filterList;
    }

    /**
     * 验证车辆是否被占用
     *
     * @param tenantCode
     * @param departDate
     * @param scheduleCode
     */
    private void checkVehicleOccupancy(String tenantCode, String departDate,
                                       String scheduleCode, String vehicleNo, DriverTaskDto dto) {

        if (mServer == null) {
            mServer = new DriverApi();
        }

        // The progress dialog opens before the request and every callback closes it first,
        // including the null-reply case.
        showProgressDialog();
        mServer.checkinSchedule(tenantCode, departDate, scheduleCode, vehicleNo,
                new ResultHandler<VehiclenoResult>() {
                    @Override
                    protected void handleSuccessMessage(VehiclenoResult msg) {
                        dismissProgressDialog();
                        if (null == msg) return;
                        // "1002" means the vehicle is occupied and opens the occupancy dialog;
                        // "1003" carries unpaid phone orders; any other code with non-empty data
                        // is treated as device configuration, and without data the server message
                        // is shown.
                        if ("1002".equals(msg.code)) {
                            showOccupancyDialog(msg.mOccupancyVehiclesBean);
                        } else if ("1003".equals(msg.code)) {// 未支付订单
                            showNoPayOrderDialog(msg.message, msg.nopayphoneorders);
                        } else {
                            if (StringUtils.isValid(msg.data)) {
                                parseDeviceConfig(msg.data, dto);
                            } else {
                                MyApplication.showToastOnMainThread(msg.message);
                            }
                        }
                        // Runs after every non-null reply, so the list reloads even when a dialog
                        // was opened above.
                        notifyDataChanged();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        notifyDataChanged();
                    }
                });
    }

    private void confirmVehicle(final int direct, final DriverTaskDto taskDto) {
        // direct 0 gives the title 报班 and any other value 发车; e.g. direct 1 with vehicleno "X"
        // shows 发车, 请确认车辆为X and a 确定发车 button.
        String reportOrStart = "";
        if (direct == CHECKIN_SCHEDULE) {
            reportOrStart = "报班";
        } else {
            reportOrStart = "发车";
        }
        String message = "请确认车辆为" + taskDto.vehicleno;
        // Only the right-hand button dispatches; cancelling or tapping outside closes the dialog
        // without any server call.
        new PopupDialog.Builder(mActivity)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle(reportOrStart)
                .setMessage(message)
                .setCanceledOnTouchOutside(true)
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left))
                .addButton(new DialogButton("确定" + reportOrStart, DialogButton.ButtonPosition.Bottom_Right,
                        () -> performDispatch(direct, taskDto)))
                .show();
    }

    /**
     * 进行类型调度
     *
     * @param direct  0报班,1发车
     * @param taskDto 任务dto
     */
    private void performDispatch(int direct, DriverTaskDto taskDto) {

        // Check-in first asks the server whether the vehicle is occupied, while depart also sends
        // the task's checkincode.
        if (direct == CHECKIN_SCHEDULE) {//报班
            checkVehicleOccupancy(taskDto.tenantcode, taskDto.departdate, taskDto.schedulecode,
                    taskDto.vehicleno, taskDto);
        } else {//发车
            switchVehicle(taskDto.tenantcode, taskDto.departdate, taskDto.schedulecode,
                    taskDto.checkincode, taskDto.vehicleno);
        }
    }

    /**
     * 发车
     *
     * @param tenantCode
     * @param departDate
     * @param scheduleCode
     * @param checkinCode
     * @param vehicleNo
     */
    private void switchVehicle(String tenantCode, String departDate, String scheduleCode,
                               String checkinCode, String vehicleNo) {


        // Sends departSchedule for the given schedule and vehicle; an occupied reply opens the
        // occupancy dialog without reloading, any other reply shows its message and reloads.
        if (mServer == null) {
            mServer = new DriverApi();
        }

        showProgressDialog();
        mServer.departSchedule(tenantCode, departDate, scheduleCode, checkinCode, vehicleNo,
                new ResultHandler<VehiclenoResult>() {
                    @Override
                    protected void handleSuccessMessage(VehiclenoResult msg) {
                        dismissProgressDialog();
                        if (null == msg) return;
                        if ("1002".equals(msg.code)) {
                            showOccupancyDialog(msg.mOccupancyVehiclesBean);
                        } else {
                            MyApplication.showToastOnMainThread(msg.message);
                            notifyDataChanged();
                        }

                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        notifyDataChanged();
                    }
                });
    }

    /**
     * 关闭二维码弹窗
     *
     * @param view 关闭按钮
     */
    private void dismissPopWindow(View view) {
        // Closing the dialog fires the dismiss listener set in showReportCodeDialog, which then
        // decides whether to reload.
        popWindow.dismiss();
    }

    /**
     * 弹窗消失后按需刷新页面
     *
     * @param isConnectSendBySchedule 为true时刷新列表
     * @param dialog                  弹窗
     */
    private void onPopDismiss(boolean isConnectSendBySchedule, DialogInterface dialog) {
        // Only the anytime check-in QR code (ssbb) changes the schedule, so only that case reloads
        // the list after the dialog closes.
        if (isConnectSendBySchedule) {
            notifyDataChanged();
        }
    }

    /**
     * Sends four fields of the bean; a successful reply is a non-empty image path, and an empty
     * reply closes the progress dialog without showing anything.
     */
    private void getDeviceInitQrCode(DeviceBean deviceBean, boolean isConnectSendBySchedule) {

        if (mServer == null) {
            mServer = new DriverApi();
        }
        // The catch covers exceptions thrown while starting the request, such as a null bean, and
        // also closes the progress dialog.
        try {
            showProgressDialog();
            mServer.getDeviceInitQrCode(deviceBean.getTenantcode(), deviceBean.getOrigindepartdate(),
                    deviceBean.getSchedulecode(), deviceBean.getCheckincode(), new ResultHandler<String>() {
                        @Override
                        protected void handleSuccessMessage(String msg) {
                            dismissProgressDialog();
                            if (StringUtils.isValid(msg)) {
                                showReportCodeDialog(msg, isConnectSendBySchedule);
                            }
                        }

                        @Override
                        protected void handleFailMessage(String msg) {
                            dismissProgressDialog();
                            MyApplication.showToastOnMainThread(msg);
                        }
                    });
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * 处理车辆占用弹窗的按钮
     *
     * @param action   操作类型
     * @param occupyDT 实体类
     * @param dialog   弹窗
     */
    private void handleOccupancyAction(OccupancyVehiclesBean occupyDT,
                                       OccupancyDialog dialog, String action) {
        // All actions target the occupying schedule from the occupy fields, not the task the
        // driver tapped; qxbb cancels that check-in and leaves the dialog open, xcjs ends that
        // trip with arriveStatus "1" and no terminal, lxsj calls its driver, and every other
        // action only closes the dialog.
        switch (action) {
            case "qxbb":
                //取消报班
                cancelCheckIn(occupyDT.occupyvehicletenantcode, occupyDT.occupyvehicledepartdate,
                        occupyDT.occupyvehicleschedulecode, occupyDT.occupyvehiclecheckincode);
                break;
            case "xcjs":
                //行程结束

                finishTrip(occupyDT.occupyvehicletenantcode, occupyDT.occupyvehicledepartdate,
                        occupyDT.occupyvehicleschedulecode, occupyDT.occupyvehiclecheckincode,
                        "1", "");

                dialog.dismiss();
                break;
            case "lxsj":
                //联系司机

                mActivity.callPhone(occupyDT.occupyvehicledriverphone);
                dialog.dismiss();
                break;
            case "qx":
                //取消
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    //------------------------------------------dialog------------------------------------

    /**
     * 显示二维码图片
     */
    private void showReportCodeDialog(String code, boolean isConnectSendBySchedule) {
        // Inflated without a parent because the view becomes the content of the popup built below.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ytd_manage_item_report_code, null, false);

        final ImageView iv_report = view.findViewById(R.id.iv_report);
        final ImageView iv_report_close = view.findViewById(R.id.iv_report_code_close);
        final TextView tv_report_title = view.findViewById(R.id.tv_report_title);
        final TextView tv_report_message = view.findViewById(R.id.tv_report_message);
        iv_report_close.setOnClickListener(v -> dismissPopWindow(v));

        // Only the ssbb case overrides the title and message; device QR codes keep the layout's
        // own text.
        if (isConnectSendBySchedule) {
            tv_report_title.setText("报班码");
            tv_report_message.setText("报通过车载机具扫描此二维码完成报班以及初始化设备班码");
        }

        // Built but not shown here; it appears only once Glide has the image, so a failed load
        // never shows the dialog.
        popWindow = new PopupDialog.Builder(mActivity)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setCancelable(false)
                .setContentView(view)
                .setCanceledOnTouchOutside(true)
                .build();
        popWindow.setOnDismissListener(dialog -> onPopDismiss(isConnectSendBySchedule, dialog));

        // The server reply is a path relative to the API base, e.g. code "/qr/a.png" loads baseUrl
        // + "/qr/a.png"; returning false from both callbacks lets Glide still update the image
        // view itself.
        Glide.with(mActivity).load(ApiUrls.baseUrl + code).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                popWindow.show();
                return false;
            }
        }).into(iv_report);


    }

    /**
     * 行程结束
     *
     * @param tenantCode   租户code
     * @param departdate   发车日期
     * @param schedulecode 班次code
     * @param checkincode  报班码
     * @param arriveStatus 到达状态，1结束行程
     * @param terminalCode 终点站code
     */
    private void finishTrip(String tenantCode, String departdate, String schedulecode, String
            checkincode, String arriveStatus, String terminalCode) {

        // arriveStatus "1" ends the trip; the occupancy dialog passes an empty terminal code while
        // confirmEndTrip passes the task's end station code; the list reloads on both outcomes and
        // a success message is never shown.
        if (mServer == null) {
            mServer = new DriverApi();
        }

        showProgressDialog();
        mServer.arriveStation(tenantCode, departdate, schedulecode, checkincode, arriveStatus,
                terminalCode, new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        dismissProgressDialog();
                        notifyDataChanged();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        notifyDataChanged();
                    }
                });
    }

    /**
     * 取消报班
     *
     * @param tenantCode   租户code
     * @param departdate   发车日期
     * @param schedulecode 班次code
     * @param checkincode  报班码
     */
    private void cancelCheckIn(String tenantCode, String departdate, String schedulecode, String
            checkincode) {
        // On success the server text is shown only when non-empty; the list reloads whether the
        // cancel worked or failed.
        if (mServer == null) {
            mServer = new DriverApi();
        }

        showProgressDialog();
        mServer.cancelCheckin(tenantCode, departdate, schedulecode, checkincode,
                new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String msg) {
                        dismissProgressDialog();
                        if (StringUtils.isValid(msg)) {
                            MyApplication.showToastOnMainThread(msg);
                        }
                        notifyDataChanged();
                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        notifyDataChanged();
                    }
                });
    }

    /**
     * 解析设备配置
     *
     * @param configStr 设备配置
     */
    private void parseDeviceConfig(String configStr, DriverTaskDto dto) {
        try {
            // devicetype "1" means the deviceconfig entry is JSON for a DeviceBean and leads to a
            // device QR code; "3" leads to the ticket-price confirmation; other types do nothing.
            DeviceconfBean deviceSetting = JsonUtils.fromJson(configStr, DeviceconfBean.class);
            if ("1".equals(deviceSetting.deviceconf.get("devicetype"))) { //车机具
                DeviceBean deviceBean = JsonUtils.fromJson(deviceSetting.deviceconf.get
                        ("deviceconfig"), DeviceBean.class);
                getDeviceInitQrCode(deviceBean, false);
            } else if ("3".equals(deviceSetting.deviceconf.get("devicetype"))) { //扫描盒
                // The scanner box gets the raw config prefixed with "CS=", e.g. "abc" becomes
                // "CS=abc"; the cshsb action instead passes the task's config unchanged.
                if (deviceSetting.deviceconf != null && deviceSetting.deviceconf.get("deviceconfig") != null) {
                    String code = "CS=" + deviceSetting.deviceconf.get("deviceconfig");
                    showSetTicketPriceDialog(dto, code);
                }
            }
        } catch (Exception e) {
            // Parse failures are only logged, so a bad config leaves the driver with no dialog.
            e.printStackTrace();
            e.getMessage().toString();
        }
    }

    /**
     * 车辆被占用弹窗
     *
     * @param occupyDT 车辆被占用实体类
     */
    private void showOccupancyDialog(OccupancyVehiclesBean occupyDT) {
        // Nothing is shown when the reply has no bean or no buttons, since the dialog would offer
        // no action.
        if (null == occupyDT || occupyDT.buttonlist == null || occupyDT.buttonlist.isEmpty()){
            return;
        }
        OccupancyDialog dialog = new OccupancyDialog(mActivity);
        dialog.show();

        dialog.bindData(occupyDT);
        // The listener closes over this bean and dialog, so each button acts on the occupying
        // schedule and can dismiss this dialog.
        dialog.setListener(action -> handleOccupancyAction(occupyDT, dialog, action));
    }

    private void showNoPayOrderDialog(String content, String nopayphoneorders) {
        // 去处理 opens the unpaid-order screen with the server's order list and an empty checkcode;
        // 关闭 only closes the dialog.
        new PopupDialog.Builder(mActivity)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("温馨提示")
                .setMessage(content)
                .setCanceledOnTouchOutside(true)
                .addButton(new DialogButton("关闭", DialogButton.ButtonPosition.Bottom_Left))
                .addButton(new DialogButton("去处理", DialogButton.ButtonPosition.Bottom_Right, new DialogButton.ButtonClickListener() {

                    @Override
                    public void onClick() {
                        Intent intent = new Intent(mActivity, DriverSpecialNotPaidOrderActivity.class);
                        intent.putExtra("nopayphoneorders", nopayphoneorders);
                        intent.putExtra("checkcode", "");
                        startActivity(intent);
                    }
                }))
                .show();
    }

    /**
     * 选择报班车辆
     *
     * @param task 任务实体类
     */
    private void chooseCheckInVehicle(DriverTaskDto task) {
        // Used when the task has no valid vehicle number; confirming opens the check-in vehicle
        // picker with the task's four codes.
        new PopupDialog.Builder(mActivity)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setMessage("请选择报班车辆？")
                .setCanceledOnTouchOutside(true)
                .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right, new DialogButton.ButtonClickListener() {

                    @Override
                    public void onClick() {
                        Intent intent = new Intent(mActivity, SelectVehiclenoToCheckInActivity.class);
                        intent.putExtra("tenantcode", task.tenantcode);
                        intent.putExtra("departdate", task.departdate);
                        intent.putExtra("schedulecode", task.schedulecode);
                        intent.putExtra("checkincode", task.checkincode);
                        startActivity(intent);
                    }
                }))
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left))
                .show();
    }

    private void showSetTicketPriceDialog(DriverTaskDto dto, String deviceConfig) {

        // Kept in a field so both click listeners can dismiss it; buttons and listeners pair by
        // index, 取消 first and 确认 second.
        setVehicleDialog = new TipDialog(mActivity, "提示", "设置车辆" + dto.vehicleno + "上的扫码盒的票价为当前班次票价？",
                new String[]{"取消", "确认"},
                new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setVehicleDialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setVehicleDialog.dismiss();
                                // The dialog closes before the request so the driver cannot
                                // confirm twice.
                                bindVehicleStation(deviceConfig, dto.tenantcode);
                            }
                        }
                });
        setVehicleDialog.show();

    }

    /**
     * 绑定站点
     *
     * @param deviceConfig 扫码盒配置
     * @param tenantCode   租户code
     */
    @SuppressLint("HandlerLeak")
    private void bindVehicleStation(String deviceConfig, String tenantCode) {

        // No progress dialog is shown; on success the station list opens with the config
        // URL-encoded for transport, and on failure a fixed message replaces the server's text.
        if (vehicleAppServer == null) {
            vehicleAppServer = new DeviceApi();
        }
        vehicleAppServer.notifyInitSuccess(deviceConfig, tenantCode, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String msg) {
                Intent intent = new Intent(mActivity, VehicleStationListActivity.class);
                intent.putExtra("deviceconfig", StringUtils.urlEncode(deviceConfig));
                intent.putExtra("tenantcode", tenantCode);
                startActivity(intent);
            }

            @Override
            protected void handleFailMessage(String msg) {
                MyApplication.showToastOnMainThread("初始化失败！");
            }
        });

    }

    /**
     * 弹窗点击回调
     *
     * @param tagCode 按钮标记code
     */
    private void handleMoreButton(String originCode, DriverTaskDto taskDto, String tagCode) {
        // The more-menu tag becomes the action and the original gd button's code becomes its
        // source, e.g. gd code "C" then picking "jp" runs handleTaskAction("jp", "C", task).
        handleTaskAction(tagCode, originCode, taskDto);
    }

    //更多操作
    private void showMoreMenu(String tagCode, DriverTaskDto taskDto) {
        // Only buttons from index 3 on go into the more-menu, because the first three are already
        // on the card. For example, six buttons put indices 3 to 5 here. When scheduletype is
        // "0", the buttons come from the first flow entry, so that list must be non-empty.
        List<DriverTaskDto.buttons> moreList = new ArrayList<>();
        if ("0".equals(taskDto.scheduletype)) {
            List<DriverTaskDto.buttons> buttonlists = taskDto.flowdayschedulelist.get(0).buttonlist;
            for (int i = 0; i < buttonlists.size(); i++) {
                if (i > 2) {
                    moreList.add(buttonlists.get(i));
                }
            }
        } else {
            for (int i = 0; i < taskDto.buttonlist.size(); i++) {
                if (i > 2) {
                    moreList.add(taskDto.buttonlist.get(i));
                }
            }
        }

        TaskButtonDialog taskButtonPop = new TaskButtonDialog(getContext());
        // The dialog is shown before its buttons and listener are set, and each pick goes back
        // through handleMoreButton with the gd button's code.
        taskButtonPop.show();
        taskButtonPop.setButtons(moreList);
        taskButtonPop.setListener(tagName -> handleMoreButton(tagCode, taskDto, tagName));
    }

    /**
     * 根据任务操作
     * H5界面跳转，或弹窗
     * bb 报班
     * fc 发车
     * xcjs 结束行程
     * gd 更多
     * jp 检票
     * cshsb 初始化设备
     * sp 售票
     * qxbb 取消报班
     * ssbb 随时报班
     * smsj 打开外部扫码应用
     *
     * @param action 操作key
     * @param source 按钮附带参数
     * @param task   任务实体类
     */
    private void handleTaskAction(String action, String source, DriverTaskDto task) {

        // Shared by the fc and jp branches, which set its target class themselves.
        Intent intent = new Intent();
        switch (action) {
            case "gd":// 更多

                showMoreMenu(source, task);

                break;
            case "bb":// 报班
                //需要安全检查时走H5报到页
                if ("1".equals(task.checkinwithsafetycheck)) {
                    StringBuilder strBuf =
                            new StringBuilder(ApiUrls.baseUrl);
                    // The safety-check report page also gets the head departure time; every other
                    // check-in goes through native dialogs.
                    strBuf.append(H5Urls.regularTaskPage);
                    strBuf.append("?");
                    strBuf.append("tenantcode=");
                    strBuf.append(task.tenantcode);
                    strBuf.append("&");
                    strBuf.append("departdate=");
                    strBuf.append(task.departdate);
                    strBuf.append("&");
                    strBuf.append("schedulecode=");
                    strBuf.append(task.schedulecode);
                    strBuf.append("&");
                    strBuf.append("departtime=");
                    strBuf.append(task.headdeparttime);
                    strBuf.append("&");
                    strBuf.append("scheduletype=");
                    strBuf.append(task.scheduletype);
                    WebShowActivity.start(mActivity, "报到", strBuf.toString());
                } else {
                    // scheduletype "1" uses the task's own vehicle; otherwise the first flow
                    // entry's vehicleno and checkincode are copied onto the task object itself,
                    // and an empty flow list falls back to the task's values; in each case a valid
                    // vehicle asks for confirmation and none opens the picker.
                    if ("1".equals(task.scheduletype)) {
                        if (StringUtils.isValid(task.vehicleno)) {
                            confirmVehicle(CHECKIN_SCHEDULE, task);
                        } else {
                            chooseCheckInVehicle(task);
                        }
                    } else if (task.flowdayschedulelist.size() > 0) {
                        // This writes into the list item, so later actions on the same task see
                        // these values until the list reloads.
                        task.vehicleno = task.flowdayschedulelist.get(0).vehicleno;
                        task.checkincode = task.flowdayschedulelist.get(0).checkincode;
                        if (StringUtils.isValid(task.vehicleno)) {
                            confirmVehicle(CHECKIN_SCHEDULE, task);
                        } else {
                            chooseCheckInVehicle(task);
                        }
                    } else {
                        if (StringUtils.isValid(task.vehicleno)) {
                            confirmVehicle(CHECKIN_SCHEDULE, task);
                        } else {
                            chooseCheckInVehicle(task);
                        }
                    }
                }

                break;
            case "fc":// 发车

                // Any scheduletype other than "1" takes vehicle and check-in code from the first
                // flow entry, and the flow list must not be null here.
                if (!"1".equals(task.scheduletype)) {
                    if (task.flowdayschedulelist.size() > 0) {
                        task.vehicleno = task.flowdayschedulelist.get(0).vehicleno;
                        task.checkincode = task.flowdayschedulelist.get(0).checkincode;
                    }
                }

                // Only a valid vehicle number other than "0" goes straight to depart confirmation.
                if (!StringUtils.isEqual(task.vehicleno, "0") && StringUtils.isValid(task.vehicleno)) {
                    confirmVehicle(DEPART_SCHEDULE, task);
                } else {

                    // Reached when vehicleno is "0" or isValid rejected it. A value of "0" means
                    // tickets at the origin station are still unchecked, so the driver gets a tip
                    // instead of the vehicle picker.
                    if (StringUtils.isEqual(task.vehicleno, "0")) {
                        getBaseActivity().showAlert("始发站有未检车票，全部检完才可发车");
                    } else {
                        // With no usable vehicle number the driver picks the departing vehicle,
                        // and the task's codes go along.
                        intent.setClass(mActivity, SelectVehiclenoToDepartActivity.class);

                        intent.putExtra("tenantcode", task.tenantcode);
                        intent.putExtra("departdate", task.departdate);
                        intent.putExtra("schedulecode", task.schedulecode);
                        intent.putExtra("checkincode", task.checkincode);

                        startActivity(intent);
                    }
                }

                break;
            case "xcjs":// 行程结束
                // Same copy from the first flow entry as for depart, so the end-trip request sends
                // the flow entry's check-in code.
                if (!"1".equals(task.scheduletype)) {
                    if (task.flowdayschedulelist.size() > 0) {
                        task.vehicleno = task.flowdayschedulelist.get(0).vehicleno;
                        task.checkincode = task.flowdayschedulelist.get(0).checkincode;
                    }
                }
                confirmEndTrip(task);

                break;
            case "jp":// 检票

                // The whole task is passed along with its separate fields; departdate travels
                // under the key origindepartdate.
                intent.setClass(mActivity, QRCodeCheckTicketActivity.class);
                intent.putExtra("driverTaskDto", task);
                intent.putExtra("tenantcode", task.tenantcode);
                intent.putExtra("origindepartdate", task.departdate);
                intent.putExtra("schedulecode", task.schedulecode);
                intent.putExtra("checkincode", task.checkincode);
                startActivity(intent);

                break;
            case "sp":// 售票
                // Opens the ticket payment page, with checkincode appended as it stands.
                StringBuilder sb = new StringBuilder(ApiUrls.baseUrl + H5Urls.ticketPaymentPage);
                sb.append("?")
                        .append("tenantcode=")
                        .append(task.tenantcode)
                        .append("&")
                        .append("departdate=")
                        .append(task.departdate)
                        .append("&")
                        .append("schedulecode=")
                        .append(task.schedulecode)
                        .append("&")
                        .append("checkincode=")
                        .append(task.checkincode);
                WebShowActivity.start(mActivity, "售票码显示", sb.toString());

                break;
            case "cshsb":// 初始化设备
                try {

                    // Unlike bb and fc, only scheduletype "0" copies the device type and config
                    // from the first flow entry.
                    if ("0".equals(task.scheduletype)) {
                        if (task.flowdayschedulelist.size() > 0) {
                            task.devicetype = task.flowdayschedulelist.get(0).devicetype;
                            task.deviceconfig = task.flowdayschedulelist.get(0).deviceconfig;
                        }
                    }

                    if ("1".equals(task.devicetype) && StringUtils.isValid(task.deviceconfig)) {//车机具初始化
                        // A car device config must be "key=value" with exactly one "=": e.g.
                        // "X={json}" gives two parts and code[1] is parsed as JSON, "X=" gives one
                        // part after split drops the trailing empty string, and JSON containing
                        // "=" yields more parts; those cases are skipped.
                        if (task.deviceconfig.contains("=")) {
                            String[] code = task.deviceconfig.split("=");
                            if (code != null && code.length == 2) {
                                DeviceBean deviceBean = JsonUtils.fromJson(code[1], DeviceBean.class);
                                getDeviceInitQrCode(deviceBean, false);
                            }
                        }
                    } else if ("3".equals(task.devicetype) && StringUtils.isValid(task.deviceconfig)) {//扫码盒初始化
                        // Scanner boxes get the task's config unchanged, unlike parseDeviceConfig,
                        // which adds the "CS=" prefix.
                        showSetTicketPriceDialog(task, task.deviceconfig);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "qxbb":// 取消报班

                // Cancelling always goes through a confirmation dialog first.
                showCancelReportDialog(task);
                break;
            case "ssbb":// 随时报班
                // The bean carries only tenant, fragment departdate and schedule code; passing
                // true marks the QR as schedule-linked, so closing it reloads the list.
                DeviceBean deviceBean = new DeviceBean();
                deviceBean.tenantcode = task.tenantcode;
                deviceBean.origindepartdate = departdate;
                deviceBean.schedulecode = task.schedulecode;
                getDeviceInitQrCode(deviceBean, true);
                break;
            case "smsj":// 打开外部扫码应用
                // Starts a separate scanning app by its package name and hands it the button's
                // source value as deviceconfig; getLaunchIntentForPackage returns null when that
                // package is not installed.
                PackageManager packageManager = mActivity.getPackageManager();
                Intent it = new Intent();
                it = packageManager.getLaunchIntentForPackage("cn.alrolix.quiment");
                // 未安装该应用时无法启动
                if (it == null) {
                    break;
                }

                it.putExtra("deviceconfig", source);
                startActivity(it);

                break;
            default:
                break;

        }
    }

    /**
     * 取消报班提示
     *
     * @param dto
     */
    private void showCancelReportDialog(DriverTaskDto dto) {

        new PopupDialog.Builder(mActivity)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("取消报班")
                .setMessage("是否确定取消报到该班次？")
                .setCanceledOnTouchOutside(true)
                .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right, new DialogButton.ButtonClickListener() {

                    @Override
                    public void onClick() {


                        // scheduletype "1" cancels with the task's own checkincode; other types
                        // use the first flow entry's code, and an empty or null flow list shows a
                        // failure toast without any server call.
                        if ("1".equals(dto.scheduletype)) {
                            cancelCheckIn(dto.tenantcode, dto.departdate, dto.schedulecode, dto.checkincode);
                        } else {

                            if (dto.flowdayschedulelist != null && dto.flowdayschedulelist.size() > 0) {
                                cancelCheckIn(dto.tenantcode, dto.departdate, dto.schedulecode, dto.flowdayschedulelist.get(0).checkincode);
                            } else {
                                MyApplication.showToastOnMainThread("取消报班失败");
                            }
                        }

                    }
                }))
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left))
                .show();

    }

    // 结束行程提示
    private void confirmEndTrip(DriverTaskDto dto) {
        // A null task shows nothing; confirming ends the trip with arriveStatus "1" and the task's
        // end station code, while 取消 only closes the dialog.
        if (null == dto) return;

        new PopupDialog.Builder(mActivity)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setMessage("确定行程结束？")
                .setCanceledOnTouchOutside(true)
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left, new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                    }
                }))
                .addButton(new DialogButton("结束行程", DialogButton.ButtonPosition.Bottom_Right, new DialogButton.ButtonClickListener() {

                    @Override
                    public void onClick() {
                        finishTrip(dto.tenantcode, dto.departdate, dto.schedulecode, dto.checkincode, "1", dto.endstationcode);
                    }
                }))
                .show();
    }

    @Override
    public void setNCode(String nCode) {
        super.setNCode(nCode);
        // Stored in the field and the argument bundle, so the next filterTaskList pass and any
        // rebuilt fragment use the new code.
        this.code = nCode;
        Bundle bundle = getArguments();
        if (null != bundle) {
            bundle.putString(BUNDLE_KEY_CODE, nCode);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);


        // A result without data is ignored; without a "bean" extra an empty StationlistBean
        // supplies the station code.
        if (null == data) {
            return;
        }
        StationlistBean bean = new StationlistBean();
        if (data.hasExtra("bean")) {
            bean = data.getParcelableExtra("bean");
        }

        // Only the sale and check-ticket request reopens that screen, now with the chosen
        // stationcode and the fields of mTaskDto, which must still be set from the earlier tap.
        if (requestCode == SALE_CHECK_TICKET_KEY) {
            Intent intent = new Intent(getContext(), SaleAndCheckTicketActivity.class);
            intent.putExtra("tagCheck", "1");
            intent.putExtra("scheduletype", mTaskDto.scheduletype);
            intent.putExtra("stationcode", bean.stationcode);
            intent.putExtra("departdate", mTaskDto.departdate);
            intent.putExtra("schedulecode", mTaskDto.schedulecode);
            intent.putExtra("checkincode", mTaskDto.checkincode);
            intent.putExtra("tenantcode", mTaskDto.tenantcode);
            startActivity(intent);
        }
    }

    @Override
    public void onDataLoad() {
        super.onDataLoad();

        // A valid searchDate replaces the argument date before the current list is pushed to the
        // adapter.
        if (StringUtils.isValid(searchDate)) {
            departdate = searchDate;
        }
        if (mDriverServer == null) {
            mDriverServer = new DriverApi();
        }

        // No request is made here; the adapter is refreshed from whatever mTaskList holds at this
        // point.
        refreshAdapter();
    }


}
