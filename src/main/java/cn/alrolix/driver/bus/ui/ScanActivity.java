/*
 * Scans a barcode with the camera and returns its text to the caller under setjsdata, finishing on
 * the first result that arrives while the screen is resumed. init asks for camera permission when
 * it is missing and sets the ZBar view to read all barcode types. startScanning and stopScanning
 * follow onResume and onPause. isScaning prevents a second camera start, and isCanScan drops
 * results that arrive while paused.
 */
package cn.alrolix.driver.bus.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionManager;

public class ScanActivity extends BaseTranslucentActivity implements QRCodeView.Delegate {

    /**
     * Cleared in onPause and set again in onResume. onScanQRCodeSuccess ignores results while it
     * is false.
     */
    private boolean isCanScan = true;
    /**
     * Tracks whether the camera is running, so a repeated start request does not start it twice.
     */
    private boolean isScaning = false;
    private ZBarView mZbarview;

    private void init() {
        // When permission must be requested, the grant callback configures the view and starts
        // scanning itself, because startScanning does nothing until the permission is held.
        if (!PermissionManager.getInstance().hasPermission(Manifest.permission.CAMERA)) {
            String dialogTitle = getString(2131755266);
            String dialogContent = getString(2131755259);
            PermissionManager.getInstance().with(mContext).setPermissions(Manifest.permission.CAMERA).setRequestCode(REQUEST_CODE_CAMERA).setAlertInfo(new PermissionAlertInfo(dialogTitle, dialogContent)).setCallback(new PermissionCallback() {
                @Override
                public void onGranted(int requestCode) {
                    super.onGranted(requestCode);
                    mZbarview.setType(BarcodeType.ALL, null);
                    mZbarview.setDelegate(ScanActivity.this);
                    startScanning();
                }

                @Override
                public void onDenied(int requestCode, @NonNull List<String> permissionList) {
                    super.onDenied(requestCode, permissionList);
                    MyApplication.showToastOnMainThread("请先打开应用的照相机权限");
                }
            }).request();
        } else {
            // With permission already held, this branch only configures the view; starting the
            // camera is left to startScanning in onResume.
            mZbarview.setType(BarcodeType.ALL, null);
            mZbarview.setDelegate(this);
        }
    }

    private void startScanning() {
        // All three checks must pass: scanning is not already running, the view exists and camera
        // permission is granted.
        if (!isScaning && mZbarview != null && PermissionManager.getInstance().hasPermission(Manifest.permission.CAMERA)) {
            // 开始扫描
            mZbarview.startCamera();
            mZbarview.startSpotAndShowRect();
            isScaning = true;
        }
    }

    private void stopScanning() {
        if (mZbarview != null) {
            // 停止扫描
            mZbarview.stopCamera();
            isScaning = false;
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(2131493014);
        setTitleWithButtons("扫码", 2131230826, 0);
        init();
    }

    @Override
    public void setListenerAction(View v) {

    }

    @Override
    public void onDestroy() {
        if (mZbarview != null) {
            // The view's own cleanup runs before the base class is destroyed.
            mZbarview.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isCanScan = false;
        // 停止扫描
        stopScanning();
    }

    @Override
    public void onResume() {
        super.onResume();
        isCanScan = true;
        startScanning();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Vibrates, then returns the decoded text with RESULT_OK and closes the screen.
        if (isCanScan) {
            CommonUtils.vibrate(this);
            Intent intent = new Intent();
            intent.putExtra("setjsdata", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        MyApplication.showToastOnMainThread("打开相机出错");
    }
}
