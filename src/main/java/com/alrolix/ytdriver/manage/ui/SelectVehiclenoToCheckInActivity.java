/*
 * Android screen where a driver picks the vehicle to check in for one schedule, identified by
 * tenant code, depart date and schedule code taken from the launching intent. It loads candidate
 * vehicles and an optional default vehicle through DriverApi, and reloads whenever the search text
 * changes or the search icon is tapped. Picking a vehicle asks for confirmation and then submits
 * the check-in. The server's result code selects an occupancy dialog, an unpaid-order warning,
 * device-configuration handling (a QR code popup, or a fare prompt followed by the station list)
 * or a toast and close. The latest CheckinVehicle response is shared state read by item clicks and
 * the default-vehicle row.
 */
package com.alrolix.ytdriver.manage.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.equipment.ui.VehicleStationListActivity;
import com.alrolix.ytdriver.manage.adapter.VehiclenoAdapter;
import com.alrolix.ytdriver.manage.bean.CheckinVehicle;
import com.alrolix.ytdriver.manage.bean.DeviceBean;
import com.alrolix.ytdriver.manage.bean.DeviceconfBean;
import com.alrolix.ytdriver.manage.bean.OccupancyVehiclesBean;
import com.alrolix.ytdriver.manage.bean.VehiclelistBean;
import com.alrolix.ytdriver.manage.bean.VehiclenoResult;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.dialog2.OccupancyDialog;
import popup.DialogButton;
import popup.PopupDialog;
import app.server.DeviceApi;
import app.service.DriverApi;

/**
 * 选择报班车辆页面
 */
public class SelectVehiclenoToCheckInActivity extends BaseTranslucentActivity {

    /**
     * setListenerAction handles clicks by comparing view ids with R.id.iv_search and
     * R.id.ll_defaultvehicle.
     */
    @TAInject
    private ImageView iv_search;
    //绑定默认车辆的父布局LinearLayout
    @TAInject
    private LinearLayout ll_defaultvehicle;
    private LazySearchEditText ed_vehicle;
    private RecyclerViewWithEmpty rv_vehicleno;
    /**
     * Handed to rv_vehicleno as its empty view in initRecyclerView.
     */
    private View v_empty;
    //默认车辆的车牌的TextView
    private TextView tv_defaultvehicle_no;
    //默认车辆的车型描述的TextView
    private TextView tv_defaultvehicle_name;


    /**
     * Receives mCheckinVehicle.vehiclelist after every load, successful or not. Positions it
     * reports to the click listener index that same list.
     */
    private VehiclenoAdapter mVehiclenoAdapter;


    /**
     * Created lazily by whichever request runs first (load, submit, QR code, cancel, end trip) and
     * reused after that.
     */
    private DriverApi mServer;

    /**
     * Filled in readIntentExtras and passed unchanged to every vehicle load and to the check-in
     * submit. They are null when the intent lacks the extra.
     */
    private String mTenantcode;
    private String mDepartdate;
    private String mSchedulecode;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private TipDialog setVehicleDialog;
    /**
     * Each successful non-null response replaces it. A failed load either empties its vehicle list
     * or creates an empty instance, so later code never sees it null after the first load
     * completes.
     */
    private CheckinVehicle mCheckinVehicle;
    /**
     * Built in showQrCodePopup, shown only once the QR image has loaded, and dismissed in
     * onPopCancel.
     */
    private PopupDialog popWindow;

    @Override
    public void initData2(Bundle bundle) {
        setTitleWithButtons("选择报班车辆", R.drawable.back_grey, 0);
        // The layout must be set before initView, which configures views from this layout.
        setContentView(R.layout.aty_selectvehicleno_to_check_in);

        // Extras have to be read before initData, because the first load passes these fields to
        // the server.
        readIntentExtras();

        initView();

        initData();

    }





    /**
     * Initial load uses an empty vehicle filter, the same call made when the search text is
     * cleared.
     */
    private void initData() {
        loadVehicleList(mTenantcode,mDepartdate,mSchedulecode,"");
    }

    private void initView() {

        initRecyclerView();

        // Clearing the text reloads with an empty filter, and any other text reloads filtered by
        // it. Each response overwrites mCheckinVehicle, so whichever request answers last is what
        // the list shows.
        ed_vehicle.setTextChangeCallBack(new LazySearchEditText.TextChangeCallBack() {
            @Override
            public void changeEmpty() {
                loadVehicleList(mTenantcode,mDepartdate,mSchedulecode,"");
            }

            @Override
            public void changeTo(String newValue) {
                loadVehicleList(mTenantcode,mDepartdate,mSchedulecode,newValue);
            }
        });

    }

    /**
     * 加载可用车辆信息
     * @param tenantcode
     * @param departdate
     * @param schedulecode
     * @param vehicleno
     */
    private void loadVehicleList(String tenantcode, String departdate, String schedulecode, String vehicleno) {
        if(mServer==null){
            mServer = new DriverApi();
        }
        // The vehicleno argument is the search filter; an empty string is passed when there is no
        // filter text.
        mServer.getCheckinVehicle(tenantcode, departdate, schedulecode, vehicleno,new ResultHandler<CheckinVehicle>() {
            @Override
            protected void handleSuccessMessage(CheckinVehicle result) {
                // A null result changes nothing, so the previous list and default vehicle stay on
                // screen.
                if(result != null){
                    mCheckinVehicle = result;
                    refreshVehicleViews();
                }
            }

            @Override
            protected void handleFailMessage(String message) {
                //请求失败时清空车辆列表
                if (mCheckinVehicle != null) {
                    // The default vehicle from an earlier response is kept and only the list is
                    // emptied. Item clicks then find nothing, while the default-vehicle row keeps
                    // its visibility and still responds.
                    mCheckinVehicle.vehiclelist = new ArrayList<>();
                } else {
                    mCheckinVehicle = new CheckinVehicle();
                }
                mVehiclenoAdapter.setList(mCheckinVehicle.vehiclelist);

            }
        });
    }

    /**
     * The default-vehicle row is visible only when the response carries a defaultvehicle;
     * otherwise it is GONE.
     */
    private void refreshVehicleViews() {
        mVehiclenoAdapter.setList(mCheckinVehicle.vehiclelist);
        if (mCheckinVehicle.defaultvehicle != null) {
            ll_defaultvehicle.setVisibility(View.VISIBLE);
            tv_defaultvehicle_no.setText(mCheckinVehicle.defaultvehicle.vehicleno);
            tv_defaultvehicle_name.setText(mCheckinVehicle.defaultvehicle.vehicletypename);
        } else {
            ll_defaultvehicle.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        mVehiclenoAdapter = new VehiclenoAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_vehicleno.setLayoutManager(linearLayoutManager);
        rv_vehicleno.setEmptyView(v_empty);
        rv_vehicleno.setAdapter(mVehiclenoAdapter);
        mVehiclenoAdapter.setListener(new VehiclenoAdapter.OnItemClickListener() {

            @Override
            public void itemClick(int position) {
                // The list may have been replaced by a later load since it was drawn, so the
                // position is checked against the current list size before get.
                if (mCheckinVehicle != null && mCheckinVehicle.vehiclelist != null && mCheckinVehicle.vehiclelist.size() > position) {
                    VehiclelistBean vehiclelistBean = mCheckinVehicle.vehiclelist.get(position);
                    if (vehiclelistBean != null) {
                        // 弹出是否车辆确认对话框
                        confirmVehicle(vehiclelistBean.vehicleno);

                    }
                }

            }
        });
    }

    /**
     * getStringExtra gives null for a missing extra; such nulls go to the server calls as they
     * are.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        mTenantcode = intent.getStringExtra("tenantcode");
        mDepartdate = intent.getStringExtra("departdate");
        mSchedulecode = intent.getStringExtra("schedulecode");
    }

    @Override
    public void setListenerAction(View v) {
        // The two checks are independent ifs, but one id can match at most one of them.
        int id = v.getId();
        if (id == R.id.ll_defaultvehicle) {
            if (mCheckinVehicle != null && mCheckinVehicle.defaultvehicle != null) {
                confirmVehicle(mCheckinVehicle.defaultvehicle.vehicleno);
            }

        }
        if (id == R.id.iv_search) {
            // The search icon reloads with the current text even when that text is empty.
            loadVehicleList(mTenantcode,mDepartdate,mSchedulecode,ed_vehicle.getText().toString());
        }
    }

    /**
     * Blank vehicle numbers are ignored. In the dialog, "是" submits the check-in, and "否" has no
     * listener, so it only closes the dialog and the list stays open.
     */
    private void confirmVehicle(String vehicleno) {
        if (StringUtils.isEmptyValue(vehicleno)) {
            return;
        }
        // 使用 PopupDialog
        String message = "请确认该班次报班车辆是否为" + vehicleno + "？";
        new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                // 弹窗内容
                .setMessage(message)
                // 点击弹窗外部是否关闭弹窗
                .setCanceledOnTouchOutside(true)
                // 是
                .addButton(new DialogButton("是", DialogButton.ButtonPosition.Bottom_Left, new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        // vehicleno is the value captured when the dialog was built, not a value
                        // re-read at click time.
                        submitVehicleNo(mTenantcode,mDepartdate, mSchedulecode,vehicleno);
                    }
                }))
                // 否
                .addButton(new DialogButton("否,选择其它车辆", DialogButton.ButtonPosition.Bottom_Right))

                // 展示
                .show();
    }

    /***
     * 提交选择班次的车辆信息
     */
    private void submitVehicleNo(String tenantcode,String departdate,String schedulecode, String vehicleno) {
        if (mServer == null) {
            mServer = new DriverApi();
        }
        // The progress dialog is dismissed in both the success handler and the failure handler.
        showProgressDialog();
        this.mServer.checkinSchedule(tenantcode, departdate, schedulecode,  vehicleno, new ResultHandler<VehiclenoResult>() {
            @Override
            protected void handleSuccessMessage(VehiclenoResult result) {
                dismissProgressDialog();
                if (result != null) {
                    // Codes "1002" and "1003" are checked before data. Any other code goes to
                    // handleDeviceConf when data is valid, or else shows the message and closes. A
                    // null result only dismisses the progress dialog and leaves the screen open.
                    if ("1002".equals(result.code)) {
                        //占班提示对话框
                        showOccupancyDialog(result.mOccupancyVehiclesBean);
                    } else if ("1003".equals(result.code)) {
                        //存在未支付订单，未支付提示
                        showUnpaidOrderWarning(result.message,result.nopayphoneorders);
                    } else {
                        if (StringUtils.isValid(result.data)) {//返回了设备配置
                            handleDeviceConf(result.message,result.data,vehicleno);
                        } else {
                            MyApplication.showToastOnMainThread(result.message);
                            finish();
                        }
                    }
                }

            }

            @Override
            protected void handleFailMessage(String message) {
                // On failure the screen stays open, so the driver can pick another vehicle.
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * 存在未支付订单的提示框
     */
    private void showUnpaidOrderWarning(String message, String nopayorderphone) {

        // "关闭" only dismisses the dialog. "去处理" opens the unpaid-orders screen with the phone
        // orders and an empty checkcode, then closes this screen.
        new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)

                // 弹窗标题
                .setTitle("温馨提示")
                // 弹窗内容
                .setMessage(message)

                // 点击弹窗外部是否关闭弹窗
                .setCanceledOnTouchOutside(true)
                // 第1个按钮
                .addButton(new DialogButton("关闭", DialogButton.ButtonPosition.Bottom_Left))

                // 第2个按钮
                .addButton(new DialogButton("去处理", DialogButton.ButtonPosition.Bottom_Right, () -> {
                    Intent int_notpaid_orders = new Intent(mContext,
                            DriverSpecialNotPaidOrderActivity.class);
                    int_notpaid_orders.putExtra("nopayphoneorders", nopayorderphone);
                    int_notpaid_orders.putExtra("checkcode", "");
                    startActivity(int_notpaid_orders);
                    finish();
                }))
                .show();

    }


    /***
     * 处理返回的设备配置：类型1显示动态二维码，类型3弹框提示设置票价
     * @param message
     * @param json
     * @param vehicleno
     */
    private void handleDeviceConf(String message,String json,String vehicleno) {
        // Any exception here, including a parse failure or a null deviceconf map at the devicetype
        // lookup, lands in the catch, which closes the screen without a message.
        try {
            DeviceconfBean deviceconfBean = JsonUtils.fromJson(json, DeviceconfBean.class);
            String devicetype = deviceconfBean.deviceconf.get("devicetype");
            if ("1".equals(devicetype)) {//设置动态二维码的情况
                String deviceconfig = deviceconfBean.deviceconf.get("deviceconfig");
                // The deviceconfig value is itself a JSON string, parsed a second time into
                // DeviceBean.
                DeviceBean deviceBean = JsonUtils.fromJson(deviceconfig, DeviceBean.class);
                requestQrCode(deviceBean);

            } else if ("3".equals(devicetype)) {
                if (deviceconfBean.deviceconf != null && deviceconfBean.deviceconf.get("deviceconfig") != null) {
                    // The value gets the prefix "CS="; for example a config value "abc" becomes
                    // "CS=abc" before it reaches the fare dialog.
                    String deviceconfig = "CS="+deviceconfBean.deviceconf.get("deviceconfig");

                    showSetTicketPriceDialog(deviceconfig, vehicleno);
                }
            } else {
                // Any other devicetype is treated like a response without configuration: show the
                // message and close.
                MyApplication.showToastOnMainThread(message);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage().toString();
            finish();
        }

    }

    /**
     * 获取设备的动态二维码
     *
     * @param deviceBean
     */
    private void requestQrCode(DeviceBean deviceBean) {
        if (mServer == null) {
            mServer = new DriverApi();
        }
        // The try also covers exceptions thrown while starting the request, for example a null
        // deviceBean. It dismisses the progress dialog and closes the screen.
        try {
            showProgressDialog();
            mServer.getDeviceInitQrCode(deviceBean.getTenantcode(), deviceBean.getOrigindepartdate(), deviceBean.getSchedulecode(), deviceBean.getCheckincode(),
                    new ResultHandler<String>() {
                @Override
                protected void handleSuccessMessage(String dataPath) {
                    dismissProgressDialog();
                    // An invalid dataPath dismisses the progress dialog but shows no popup, and
                    // the screen stays open.
                    if (StringUtils.isValid(dataPath)) {
                        showQrCodePopup(dataPath);
                    }
                }

                @Override
                protected void handleFailMessage(String message) {
                    dismissProgressDialog();
                    MyApplication.showToastOnMainThread(message);
                    finish();
                }
            });
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
            finish();
        }
    }

    /**
     * "取消" closes the screen without notifying the device. "确认" dismisses the dialog and starts
     * the device notification that leads to the station list.
     */
    private void showSetTicketPriceDialog(String deviceconfig, String vehicleno) {
        setVehicleDialog = new TipDialog(mContext, "提示", "设置车辆" + vehicleno + "上的扫码盒的票价为当前班次票价？", new String[]{"取消", "确认"}, new View.OnClickListener[]{new View.OnClickListener() {
            public void onClick(View view) {
                SelectVehiclenoToCheckInActivity.this.setVehicleDialog.dismiss();
                SelectVehiclenoToCheckInActivity.this.finish();
            }
        }, new View.OnClickListener() {
            public void onClick(View view) {
                SelectVehiclenoToCheckInActivity.this.setVehicleDialog.dismiss();
                //发送初始化的通知
                SelectVehiclenoToCheckInActivity.this.startStationList(deviceconfig,mTenantcode);

            }
        }});
        setVehicleDialog.show();
    }

    /******初始化站点选择列表页面
     * @param deviceConfig
     * @param mTenantcode
     */
    @SuppressLint("HandlerLeak")
    private void startStationList(String deviceConfig, String mTenantcode) {

        // A fresh DeviceApi is made for this single call; mServer is not used.
        DeviceApi mDeviceServer = new DeviceApi();
        mDeviceServer.notifyInitSuccess(deviceConfig,mTenantcode,new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String message) {
                Intent intent = new Intent(mContext, VehicleStationListActivity.class);
                // The station list receives the config URL-encoded, while notifyInitSuccess was
                // given the raw string.
                intent.putExtra("deviceconfig", StringUtils.urlEncode(deviceConfig));
                intent.putExtra("tenantcode", mTenantcode);
                startActivity(intent);
                finish();
            }

            @Override
            protected void handleFailMessage(String message) {
                // Success and failure both close this screen; only success opens the station list
                // first.
                MyApplication.showToastOnMainThread("初始化失败！");
                finish();
            }
        });
    }

    /**
     * 显示动态二维码
     *
     * @param dataPath
     */
    private void showQrCodePopup(String dataPath) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popup_display_qrcode_device_layout, null, false);
        ImageView ivqrcode = (ImageView) inflate.findViewById(R.id.imageview_qrcode);
        //关闭弹框
        ImageView imageview_popmenubg = (ImageView) inflate.findViewById(R.id.imageview_popmenubg);
        // Tapping the background image closes the popup and this screen together.
        imageview_popmenubg.setOnClickListener(v -> onPopCancel(v));


        // The popup is only built here. It is shown from Glide's onResourceReady, so it never
        // appears without an image.
        popWindow = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setCancelable(false)
                // 弹窗内容
                .setContentView(inflate)
                // 点击弹窗外部是否关闭弹窗
                .setCanceledOnTouchOutside(true)
                .build();
        //加载网络图片数据，加载完成后显示弹窗
        Glide.with(mContext).load(ApiUrls.baseUrl + dataPath)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        popWindow.show();
                        // Returning false lets Glide go on and set the drawable into ivqrcode.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On load failure the popup is never shown and the screen stays open with
                        // the progress dialog already dismissed.
                        return false;
                    }
                })
                .into(ivqrcode);
    }


    /**
     * popWindow is set only in showQrCodePopup, and this is reached only from that popup's
     * background click.
     */
    private void onPopCancel(View v) {
        popWindow.dismiss();
        finish();
    }

    /**
     * 占班提示对话框
     *
     * @param mOccupancyVehiclesBean
     */
    private void showOccupancyDialog(@Nullable OccupancyVehiclesBean mOccupancyVehiclesBean) {
        // A missing bean or an empty button list shows nothing, and the driver stays on the
        // vehicle list.
        if (mOccupancyVehiclesBean == null) {
            return;
        }
        List<OccupancyVehiclesBean.ButtonlistDTO> buttonlist = mOccupancyVehiclesBean.buttonlist;
        if (buttonlist == null || buttonlist.isEmpty()) {
            return;
        }
        OccupancyDialog occupancyDialog = new OccupancyDialog(this);
        occupancyDialog.show();
        occupancyDialog.bindData(mOccupancyVehiclesBean);
        // Each button click passes the button id to handleButtonAction together with this bean and
        // dialog.
        occupancyDialog.setListener(buttonid -> {
            handleButtonAction(mOccupancyVehiclesBean, occupancyDialog, buttonid);

        });
    }

    /**
     * 根据点击的按钮类型，做业务处理
     *
     * @param mOccupancyVehiclesBean
     * @param occupancyDialog
     * @param buttontype
     */
    private void handleButtonAction(OccupancyVehiclesBean mOccupancyVehiclesBean, OccupancyDialog occupancyDialog, String buttontype) {
        // "qxbb" is the only case that leaves the dialog open. Unknown ids fall through to default
        // and dismiss it like "qx".
        switch (buttontype) {
            case "xcjs"://结束对方行程
                // The trip is ended for the occupying check-in, passing the fixed values "1" and
                // "" as bseatos and addmile.
                endTrip(
                        mOccupancyVehiclesBean.occupyvehicletenantcode,
                        mOccupancyVehiclesBean.occupyvehicledepartdate,
                        mOccupancyVehiclesBean.occupyvehicleschedulecode,
                        mOccupancyVehiclesBean.occupyvehiclecheckincode,
                        "1", "");
                occupancyDialog.dismiss();
                break;
            case "qxbb"://取消对方班次的报班
                cancelOccupancy(
                        mOccupancyVehiclesBean.occupyvehicletenantcode,
                        mOccupancyVehiclesBean.occupyvehicledepartdate,
                        mOccupancyVehiclesBean.occupyvehicleschedulecode,
                        mOccupancyVehiclesBean.occupyvehiclecheckincode);
                break;
            case "lxsj":
                callPhone(mOccupancyVehiclesBean.occupyvehicledriverphone);// 占班司机联系手机
                occupancyDialog.dismiss();
                break;
            case "qx":
            default:
                occupancyDialog.dismiss();
                break;
        }


    }

    /**
     * 取消占班
     *
     * @param tenantcode
     * @param departdate
     * @param schedulecode
     * @param checkincode
     */
    private void cancelOccupancy(String tenantcode, String departdate, String schedulecode, String checkincode) {
        if (mServer == null) {
            mServer = new DriverApi();
        }
        showProgressDialog();
        // On success a toast appears only when the returned string is valid; the dialog that
        // started the call stays open.
        mServer.cancelCheckin(tenantcode, departdate, schedulecode, checkincode, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String str) {
                dismissProgressDialog();
                if (StringUtils.isValid(str)) {
                    MyApplication.showToastOnMainThread(str);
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
     *
     * @param tenantcode
     * @param departdate
     * @param schedulecode
     * @param checkincode
     * @param bseatos
     * @param addmile
     */
    private void endTrip(String tenantcode, String departdate, String schedulecode, String checkincode, String bseatos, String addmile) {
        if (mServer == null) {
            mServer = new DriverApi();
        }
        showProgressDialog();
        // On success a fixed toast is shown whatever message the server returned. The screen stays
        // open for a new vehicle choice.
        mServer.arriveStation(tenantcode, departdate, schedulecode, checkincode, bseatos, addmile, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String message) {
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

}
