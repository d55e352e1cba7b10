/*
 * Runs the package loading scan: a package number arrives either typed into the search field or
 * read by the camera, and once it is 17 characters long it is sent with the trip identifiers to
 * scanLoadTransfer. The trip identifiers come from the launching intent and are also sent once at
 * startup with an empty package number. Each response refreshes the finished, total and waiting
 * counters, then either shows the current package card, may speak a message and may open the pick
 * or send-end confirmation screen, or hides the card and shows a dialog. The camera is started in
 * onStart, stopped in onStop and released in onDestroy.
 */
package com.alrolix.ytdriver.manage.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.manage.bean.PackageScanInfoBean;
import com.noober.background.view.BLTextView;
import com.ta.annotation.TAInject;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionManager;

import app.service.DriverApi;

import app.tts.VoicePlayer;

public class PackageScanOrderActivity extends BaseTranslucentActivity implements QRCodeView.Delegate {

    /**
     * Created with the activity and reused for every scan request.
     */
    private DriverApi driverServer = new DriverApi();
    private BLTextView tv_curfinishloadnum;
    private BLTextView tv_totalloadnum;
    private BLTextView tv_waitloadnum;
    private LinearLayout ll_package_info;
    private BLTextView tv_ordercode;
    private BLTextView tv_sendaddress;
    private TextView tv_sendername;
    private BLTextView tv_receiveraddress;
    private TextView tv_receivername;
    private TextView tv_packageinfoval;
    private TextView tv_memo;
    private View vEmpty;

    /**
     * Trip identifiers default to empty strings, so any extra missing from the intent is sent as
     * an empty value.
     */
    private String tenantcode = "";
    private String schedulecode = "";
    private String departdate = "";
    /**
     * Not read from the intent; it holds the order of the last package the server returned and is
     * forwarded to the confirmation screens.
     */
    private String ordercode = "";
    private String stationcode = "";
    private String checkincode = "";
    private String dutycode = "";
    /**
     * Package number currently in the input field; reset to empty when the field is cleared.
     */
    private String postno = "";


    private String batchno = ""; //批次号(毫秒)

    /**
     * Opens pick confirmation with six identifiers; stationcode, postno and batchno are not passed
     * on.
     */
    private void gotoConfirmPick() {
        Intent intent = new Intent();
        intent.putExtra("tenantcode", tenantcode);
        intent.putExtra("schedulecode", schedulecode);
        intent.putExtra("departdate", departdate);
        intent.putExtra("ordercode", ordercode);
        intent.putExtra("checkincode", checkincode);
        intent.putExtra("dutycode", dutycode);
        intent.setClass(PackageScanOrderActivity.this, PackageConfirmPickActivity.class);
        startActivity(intent);
    }

    /**
     * Carries the same extras as gotoConfirmPick and differs only in the target screen; chosen
     * when the package's waittakepackorder is "2".
     */
    private void gotoConfirmSendEnd() {
        Intent intent = new Intent();
        intent.putExtra("tenantcode", tenantcode);
        intent.putExtra("schedulecode", schedulecode);
        intent.putExtra("departdate", departdate);
        intent.putExtra("ordercode", ordercode);
        intent.putExtra("checkincode", checkincode);
        intent.putExtra("dutycode", dutycode);
        intent.setClass(PackageScanOrderActivity.this, PackageConfirmSendEndActivity.class);
        startActivity(intent);
    }

    /**
     * Clearing the field hides the package card; a change triggers a load only when the text is
     * exactly 17 characters, so 16 or 18 characters send nothing.
     */
    private void setupSearchInput() {
        etInput.setTextChangeCallBack(new LazySearchEditText.TextChangeCallBack() {
            @Override
            public void changeEmpty() {
                postno = "";
                ll_package_info.setVisibility(View.GONE);
            }

            @Override
            public void changeTo(String value) {
                postno = value;
                if(postno.length()==17) {
                    loadPackageInfo();
                }
            }
        });
    }

    /**
     * Without camera permission, requests it and then configures and starts the scanner once
     * granted, or toasts and closes the screen if denied. With permission already held, it only
     * sets barcode types and the delegate, leaving the camera start to onStart.
     */
    private void initScanner() {
        PermissionManager permissionManager = PermissionManager.getInstance();
        boolean isGranted = permissionManager.hasPermission(Manifest.permission.CAMERA);

        if (!isGranted) {
            String title = mContext.getString(R.string.title_camera_permission);
            String content = mContext.getString(R.string.msg_camera_permission);

            permissionManager.with(mContext).setPermissions(Manifest.permission.CAMERA)
                    .setRequestCode(REQUEST_CODE_CAMERA).setAlertInfo(new PermissionAlertInfo(title, content)).setCallback(new PermissionCallback() {
                @Override
                public void onGranted(int requestCode) {
                    super.onGranted(requestCode);
                    // All barcode formats with no extra hints; results come back through this
                    // activity's Delegate methods.
                    mZbarview.setType(BarcodeType.ALL, null);
                    mZbarview.setDelegate(PackageScanOrderActivity.this);
                    if (mZbarview != null) {
                        mZbarview.startCamera();
                        mZbarview.startSpotAndShowRect();
                    }
                }

                @Override
                public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                    super.onDenied(requestCode, deniedPermissions);
                    MyApplication.showToastOnMainThread("请先打开应用的照相机权限");
                    finish();
                }
            }).request();
        } else {
            mZbarview.setType(BarcodeType.ALL, null);
            mZbarview.setDelegate(this);
        }
    }

    /**
     * Empty text is skipped, and any playback exception is caught and printed, so a speech failure
     * does not interrupt the caller's result handling.
     */
    private void playVoice(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return;
        }
        try {
            VoicePlayer.getInstance().play(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * setCancelable(false) means back or an outside tap will not close the notice; only the OK
     * button does.
     */
    private void showMessageDialog(String text) {
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(text);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Restarts recognition after 2000 ms; the inner null check covers the scanner view being gone
     * by the time the delay ends.
     */
    private void resumeScanSpot() {
        if (mZbarview != null) {
            mZbarview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mZbarview != null) {
                        mZbarview.startSpot();
                    }
                }
            }, 2000);
        }
    }


    /**
     * Copies each trip identifier only when its extra is present, then makes an initial request
     * while postno is still empty, which fills the counters before any scan.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("tenantcode")) {
            tenantcode = intent.getStringExtra("tenantcode");
        }

        if (intent.hasExtra("schedulecode")) {
            schedulecode = intent.getStringExtra("schedulecode");
        }

        if (intent.hasExtra("departdate")) {
            departdate = intent.getStringExtra("departdate");
        }

        if (intent.hasExtra("stationcode")) {
            stationcode = intent.getStringExtra("stationcode");
        }

        if (intent.hasExtra("checkincode")) {
            checkincode = intent.getStringExtra("checkincode");
        }

        if (intent.hasExtra("dutycode")) {
            dutycode = intent.getStringExtra("dutycode");
        }
        loadPackageInfo();
    }

    public void loadPackageInfo() {

        // batchno is the current time in milliseconds as a decimal string, new for every request,
        // even when the same package number is sent again.
        Long times = System.currentTimeMillis();
        batchno = String.valueOf(times);
        driverServer.scanLoadTransfer(tenantcode, schedulecode, departdate, stationcode, checkincode, postno, batchno, new ResultHandler<PackageScanInfoBean>() {
            @Override
            protected void handleSuccessMessage(PackageScanInfoBean dataItem) {
                // A null body leaves everything on screen unchanged.
                if (dataItem == null) {
                    return;
                }
                tv_curfinishloadnum.setText(dataItem.curfinishloadnum);
                tv_totalloadnum.setText(dataItem.totalloadnum);
                tv_waitloadnum.setText(dataItem.waitloadnum);
                // haspackinfo "1" means the response carries a current package; its order code is
                // kept for the confirmation screens.
                if ("1".equals(dataItem.haspackinfo)) {
                    ordercode = dataItem.currentpackinfo.ordercode;
                    tv_ordercode.setText("订单号:" + dataItem.currentpackinfo.ordercode);
                    tv_sendaddress.setText(dataItem.currentpackinfo.sendaddress);
                    tv_sendername.setText(dataItem.currentpackinfo.sendernameval + " " + dataItem.currentpackinfo.senderphoneval);
                    tv_receiveraddress.setText(dataItem.currentpackinfo.receiveaddress);
                    tv_receivername.setText(dataItem.currentpackinfo.receivernameval + " " + dataItem.currentpackinfo.receiverphoneval);
                    tv_packageinfoval.setText(dataItem.currentpackinfo.packageinfoval);
                    tv_memo.setText(dataItem.currentpackinfo.memo);
                    ll_package_info.setVisibility(View.VISIBLE);
                    vEmpty.setVisibility(View.GONE);
                    if (StringUtils.isValid(dataItem.voicemessage)) {
                        playVoice(dataItem.voicemessage);
                    }
                    // waittakepackorder "1" opens pick confirmation and "2" send-end confirmation;
                    // any other value stays on this screen.
                    if ("1".equals(dataItem.currentpackinfo.waittakepackorder)) {
                        gotoConfirmPick();
                    } else if ("2".equals(dataItem.currentpackinfo.waittakepackorder)) {
                        gotoConfirmSendEnd();
                    }

                } else {
                    //弹出提示信息
                    if (StringUtils.isValid(dataItem.message)) {
                        showMessageDialog(dataItem.message);
                    }
                    // Without package info the card is hidden and the empty view shown, whether or
                    // not a message came with the response.
                    ll_package_info.setVisibility(View.GONE);
                    vEmpty.setVisibility(View.VISIBLE);
                }
            }

            // Failures hide the package card and show the failure message when one is given.
            @Override
            protected void handleFailMessage(String message) {
                if (StringUtils.isValid(message)) {
                    showMessageDialog(message);
                }
                ll_package_info.setVisibility(View.GONE);
                vEmpty.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("扫码", R.mipmap.icon_back_white, 0);
        setContentView(R.layout.activity_package_scan);
        initData();
        initScanner();
        setupSearchInput();
    }

    /**
     * Starts the camera and spotting on every start, but only while permission is held; the
     * request path in initScanner starts them itself when permission is first granted.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mZbarview != null) {
            if (PermissionManager.getInstance().hasPermission(android.Manifest.permission.CAMERA)) {
                mZbarview.startCamera();
                mZbarview.startSpotAndShowRect();
            }
        }
    }

    @Override
    protected void onStop() {
        // Releases the camera whenever the screen leaves view; onStart reopens it.
        if (mZbarview != null) {
            mZbarview.stopCamera();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Lets the scanner view free its resources before the activity is torn down.
        if (mZbarview != null) {
            mZbarview.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Shows the flashlight button in the dark and hides it in light, posted to the UI thread;
        // once the light is on (button selected) changes are ignored, so the button for turning it
        // off stays visible.
        if (tv_light != null && !tv_light.isSelected()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDark) {
                        tv_light.setVisibility(View.VISIBLE);
                    } else {
                        tv_light.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        MyApplication.showToastOnMainThread("打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result only resumes spotting; otherwise the text goes into the input field,
        // whose change callback decides whether to load, and spotting resumes after the delay.
        if (StringUtils.isNullOrEmpty(result)) {
            resumeScanSpot();
        } else {
            etInput.setText(result);
            resumeScanSpot();
        }
    }


    @TAInject
    private TextView tv_light;
    /**
     * Input field and scanner view are shared by the search callback, the scanner callbacks and
     * the lifecycle methods.
     */
    private LazySearchEditText etInput;
    private ZBarView mZbarview;

    @Override
    public void setListenerAction(View v) {
        // The flashlight toggle is keyed on the button's selected state: unselected turns the
        // light on and marks it selected, selected turns it off, and the label and icon switch
        // with it.
        if (v.getId() == R.id.tv_light) {
            if (!v.isSelected()) {
                tv_light.setText(getString(R.string.close_flash_light));
                tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.clear_light_focus, 0, 0);
                tv_light.setSelected(true);
                if (mZbarview != null) {
                    mZbarview.openFlashlight(); //打开闪光灯
                }
            } else {
                tv_light.setSelected(false);
                tv_light.setText(R.string.open_flash_light);
                tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.clear_light, 0, 0);
                if (mZbarview != null) {
                    mZbarview.closeFlashlight(); //关闭闪光灯
                }
            }
        }
    }

}
