/*
 * Passenger pickup screen that scans a passenger's code with a ZBar camera view and checks it
 * against the server for the duty given in the launching Intent. A decoded string goes to
 * DriverApi.getPassengerBoard along with the tenant, duty type and duty code. The answer is shown
 * in a reusable success or failure popup and spoken through VoicePlayer. Scanning resumes 1.5 s
 * after each check through resumeScanning, and the popup hides itself after 5 s through the shared
 * hideResult runnable. The camera needs the CAMERA permission: initView asks for it, and
 * onStart/onStop start and stop the camera once it is held.
 */
package com.alrolix.ytdriver.manage.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.service.DriverApi;
import app.tts.VoicePlayer;
import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.manage.bean.PassengerBoardResult;
import com.ta.annotation.TAInject;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionManager;

import popup.PopupDialog;

/**
 * 乘客扫码接客界面
 */
public class QRCodePickupPassengerActivity extends BaseTranslucentActivity implements QRCodeView.Delegate {

    /**
     * Flashlight toggle. Its selected state means the light is on, and while it is selected the
     * brightness callback leaves its visibility alone.
     */
    @TAInject
    private TextView tv_light;

    private ZBarView mZbarview;

    private DriverApi mServer;

    /**
     * Built lazily on the first result and reused afterwards. The three views below are looked up
     * from its layout once and then only updated.
     */
    private PopupDialog mResultPop;

    private ImageView img_result_icon;
    private TextView tv_result_title;
    private TextView tv_result_des;

    /**
     * Read from the Intent extras and forwarded unchanged to getPassengerBoard. Any extra the
     * launcher leaves out stays null.
     */
    private String tenantcode;
    private String dutycode;
    private String dutytype;

    /**
     * The layout must be set before initView, because initView configures the scanner view. The
     * extras are loaded first so they are ready before any scan result can arrive.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("扫码接客", R.drawable.nav_back, 0);
        setContentView(R.layout.activity_qrcode_pickup_passenger);
        loadIntentExtras();
        initView();
    }

    /**
     * If the permission is missing, the camera is started in onGranted, because onStart skipped it
     * for lack of permission. If it is already held, only the barcode type and delegate are set
     * here, and onStart starts the camera and spotting.
     */
    private void initView() {
        if (!PermissionManager.getInstance().hasPermission(Manifest.permission.CAMERA)) {
            String title = mContext.getString(R.string.permission_camera_title);
            String des = mContext.getString(R.string.permission_camera_des);
            PermissionManager.getInstance().with(mContext)
                    .setPermissions(Manifest.permission.CAMERA)
                    .setRequestCode(REQUEST_CODE_CAMERA)
                    .setAlertInfo(new PermissionAlertInfo(title, des))
                    .setCallback(new PermissionCallback(){
                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            mZbarview.setType(BarcodeType.ALL, null);
                            mZbarview.setDelegate(QRCodePickupPassengerActivity.this);
                            if (mZbarview != null) {
                                mZbarview.startCamera();
                                mZbarview.startSpotAndShowRect();
                            }
                        }

                        @Override
                        public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                            super.onDenied(requestCode, deniedPermissions);
                            // Without the camera the screen cannot work, so it tells the user and
                            // closes.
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
     * Creates DriverApi lazily and shows progress until the callback arrives. A null response
     * shows no popup and just resumes scanning after 1.5 s. Otherwise code "0000" gives the
     * success popup and any other code gives the failure popup. When data is null, both the text
     * and the voice message default to "检票成功", whatever the code.
     */
    private void checkPassengerTicket(String qr_code) {
        if (mServer == null) {
            mServer = new DriverApi();
        }
        showProgressDialog();
        mServer.getPassengerBoard(tenantcode, dutytype, dutycode, qr_code, new ResultHandler<PassengerBoardResult>() {
            @Override
            protected void handleSuccessMessage(PassengerBoardResult object) {
                dismissProgressDialog();
                if (object == null) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            resumeScanning();
                        }
                    }, 1500);
                    return;
                }
                PassengerBoardResult.DataBean data = object.data;
                String des = data != null ? data.message : "检票成功";
                String voiceMsg = data != null ? data.voicemessage : "检票成功";
                if ("0000".equals(object.code)) {
                    showResultPopup(true, des, voiceMsg);
                } else {
                    showResultPopup(false, des, voiceMsg);
                }
            }

            // On a transport or server failure the message is shown as a toast, and scanning
            // resumes after the same 1.5 s delay.
            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                resumeScanning();
                            }
                        },
                        1500);
            }
        });
    }

    private void loadIntentExtras() {
        tenantcode = getIntent().getStringExtra("tenantcode");
        dutycode = getIntent().getStringExtra("dutycode");
        dutytype = getIntent().getStringExtra("dutytype");
    }

    /**
     * Kept as one shared instance so it can be removed before it is posted again. Each new result
     * then restarts the 5 s timer, instead of an older timer closing the newer popup. onDestroy
     * also removes it.
     */
    Runnable hideResult = new Runnable() {
        @Override
        public void run() {
            if (mResultPop != null) {
                mResultPop.dismiss();
            }
        }
    };
    /**
     * Example: a ticket shown at t=0 lets scanning resume at 1.5 s and hides the popup at 5 s. A
     * second ticket at t=3 s moves the hide to 8 s. Exceptions are caught inside the try, and the
     * resume is scheduled after it, so scanning still restarts.
     */
    private synchronized void showResultPopup(boolean isSuc, String des, String voiceMsg) {
        try {
            mZbarview.removeCallbacks(hideResult);
            int iconRes = isSuc ? R.drawable.icon_checkticket_sucess : R.drawable.icon_checkticket_fail;
            String title = isSuc? "检票成功" : "检票失败";
            VoicePlayer.getInstance().speak(voiceMsg);
            if (mResultPop == null) {
                View pop = View.inflate(mContext, R.layout.pop_checkticket_result, null);
                img_result_icon = (ImageView) pop.findViewById(R.id.img_result_icon);
                tv_result_title = (TextView) pop.findViewById(R.id.tv_result_title);
                tv_result_des = (TextView) pop.findViewById(R.id.tv_result_des);
                mResultPop = new PopupDialog.Builder(mContext).setStyle(PopupDialog.PopupStyle.PopUp).setCancelable(true).setContentView(pop).build();
            }
            img_result_icon.setImageResource(iconRes);
            tv_result_title.setText(title);
            tv_result_des.setText(des);
            mResultPop.show();
            mZbarview.postDelayed(hideResult, 5 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        resumeScanning();
                    }
                },
                1500);
    }

    /**
     * Restarts spot detection and the scan frame after each handled result.
     */
    private void resumeScanning(){
        if (mZbarview != null) {
            mZbarview.startSpotAndShowRect();
        }
    }

    /**
     * The visibility change goes through runOnUiThread so that it runs on the UI thread, whichever
     * thread delivers the callback.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(final boolean isDark) {
        if (tv_light == null || tv_light.isSelected()) {
            return;
        }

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

    /**
     * The pending hide is removed and the popup dismissed before the scanner is released, so no
     * delayed callback touches the window after the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (mZbarview != null) {
            mZbarview.removeCallbacks(hideResult);
            mZbarview.onDestroy();
        }
        if (mResultPop != null) {
            mResultPop.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Vibrates on every decode. An empty result resumes scanning at once, while a non-empty one
     * goes to the server check, which resumes scanning itself later.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        DisplayUtils.vibrate(mContext);
        if (StringUtils.isEmpty(result)) {
            resumeScanning();
        } else {
            checkPassengerTicket(result);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        MyApplication.showToastOnMainThread("打开相机出错");
    }

    /**
     * Starts scanning only when the permission is already held. The first-time grant case is
     * handled in onGranted.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mZbarview != null && PermissionManager.getInstance().hasPermission(Manifest.permission.CAMERA)) {
            mZbarview.startCamera();
            mZbarview.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        if (mZbarview != null) {
            mZbarview.stopCamera();
        }
        super.onStop();
    }

    /**
     * Toggles the flash. Turning it on marks the view as selected and switches its label and icon
     * to the "off" action. Turning it off reverses both.
     */
    @Override
    public void setListenerAction(View v) {
        if (v.getId() == R.id.tv_light) {
            if (!v.isSelected()) {
                tv_light.setText(getString(R.string.lightoff));
                tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_light_off, 0, 0);
                tv_light.setSelected(true);
                if (mZbarview != null) {
                    mZbarview.openFlashlight(); //打开闪光灯
                }
            } else {
                tv_light.setSelected(false);
                tv_light.setText(R.string.lighton);
                tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_light_on, 0, 0);
                if (mZbarview != null) {
                    mZbarview.closeFlashlight(); //关闭闪光灯
                }
            }
        }
    }
}
