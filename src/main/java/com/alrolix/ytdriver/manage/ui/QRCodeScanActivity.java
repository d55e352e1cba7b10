/*
 * General-purpose QR/barcode scan screen that hands the first non-empty decoded text back to the
 * activity that started it. On success it vibrates, calls setResult with ON_SCAN_OK and the text
 * under the ScanCode extra, then finishes. An empty decode restarts spot detection 2 s later. The
 * camera needs the CAMERA permission: initView asks for it and starts scanning once granted, or
 * closes the screen if it is denied. onStart and onStop start and stop the camera when the
 * permission is held.
 */
package com.alrolix.ytdriver.manage.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.service.DriverApi;
import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.ta.annotation.TAInject;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionManager;

/**
 * 二维码扫描
 */
public class QRCodeScanActivity extends BaseTranslucentActivity implements QRCodeView.Delegate {
    /**
     * Intent extra key under which the decoded text is returned to the caller.
     */
    public static final String ScanCode = "ScanCode";
    /**
     * Result code passed to setResult, so callers must compare against this value rather than
     * RESULT_OK.
     */
    public static final int ON_SCAN_OK = 1000; //扫码成功

    /**
     * Flashlight toggle. While it is selected (light on), brightness changes no longer hide or
     * show it.
     */
    @TAInject
    private TextView tv_light;

    private ZBarView mZbarview;

    private DriverApi mServer;

    /**
     * The layout is set before initView, because initView configures the scanner view from it.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("扫码", R.drawable.nav_back, 0);
        setContentView(R.layout.activity_qrcode_scan);
        initData();
        initView();
    }

    /**
     * When the permission is missing, the camera starts from onGranted, since onStart skipped it.
     * When it is already held, only the type and delegate are set here, and onStart starts
     * scanning.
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
                            mZbarview.setDelegate(QRCodeScanActivity.this);
                            if (mZbarview != null) {
                                mZbarview.startCamera();
                                mZbarview.startSpotAndShowRect();
                            }
                        }

                        @Override
                        public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                            super.onDenied(requestCode, deniedPermissions);
                            // Without the camera the screen cannot scan, so it tells the user and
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

    private void initData() {
    }

    /**
     * Example: an empty decode at t=0 resumes spotting at t=2 s. This path calls startSpot, not
     * startSpotAndShowRect, so it does not redraw the scan frame.
     */
    private void restartSpotDelayed(){ //扫码后如果是非法的，延迟2秒再扫
        if (mZbarview != null) {
            mZbarview.postDelayed(
                new Runnable() {
                    public void run() {
                        if (mZbarview != null) {
                            mZbarview.startSpot();
                        }
                    }
                },
                2000);
        }
    }

    /**
     * The decoded text is returned under ScanCode with result code ON_SCAN_OK, and the screen
     * closes at once, so at most one result is delivered.
     */
    private void finishWithScanResult(String qr_code) {
        Intent i = new Intent();
        i.putExtra(ScanCode, qr_code);
        setResult(ON_SCAN_OK, i);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(final boolean isDark) {
        if (tv_light == null || tv_light.isSelected()) {
            return;
        }

        // The visibility change goes through runOnUiThread so that it runs on the UI thread,
        // whichever thread delivers the callback.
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

    @Override
    public void onDestroy() {
        if (mZbarview != null) {
            mZbarview.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * A non-empty result ends the screen, while an empty one schedules a retry after a delay.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        DisplayUtils.vibrate(mContext);
        if (StringUtils.isEmpty(result)) {
            restartSpotDelayed();
        } else {
            finishWithScanResult(result);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        MyApplication.showToastOnMainThread("打开相机出错");
    }

    /**
     * Starts scanning only when the permission is already held. The first-grant case is handled in
     * onGranted.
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
     * Toggles the flash. When on, the view is selected and shows the "off" label and icon; turning
     * it off reverses both.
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
