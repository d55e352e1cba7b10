/*
 * Scans a payment code with the camera to collect a taxi fare. The order code and amount arrive as
 * intent extras, and each decoded non-empty code is sent with them to payScan. If camera
 * permission is missing, the scanner is set up and started inside the grant callback and the
 * screen closes on denial. Otherwise it is set up here and started in onStart. A server success
 * returns RESULT_OK and finishes, while an empty scan or a server failure restarts spotting two
 * seconds later. The camera stops in onStop and is released in onDestroy, and a light toggle
 * appears only in the dark.
 */
package com.alrolix.ytdriver.taxi.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.ta.annotation.TAInject;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionManager;

import driverserver.DriverTaxiApi;

/**
 * Class:com.alrolix.ytdriver.taxi.ui.
 * Description:出租车扫码付款
 */
public class TaxiScanPayActivity extends BaseTranslucentActivity implements QRCodeView.Delegate {
    private ZBarView mZbarview;

    @TAInject
    private TextView tv_light;

    private DriverTaxiApi mDriverclientServer = new DriverTaxiApi();
    /**
     * Read from the extras "ordercode" and "payamount" and sent unchanged with each scanned code.
     */
    private String ordercode, payamount;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_pay);
        setTitleWithButtons("扫码付款", R.mipmap.icon_back, 0);

        initView();
    }

    private void initView() {
        //获取订单号，金额
        Intent intent = getIntent();
        ordercode = intent.getStringExtra("ordercode");
        payamount = intent.getStringExtra("payamount");

        if (!PermissionManager.getInstance().hasPermission(android.Manifest.permission.CAMERA)) {
            String title = mContext.getString(R.string.camera_permission);
            String content = mContext.getString(R.string.camera_permission_msg);
            PermissionAlertInfo alertInfo = new PermissionAlertInfo(title, content);

            // 1105 is only the request code given to the permission manager and handed back to the
            // callbacks.
            PermissionManager.getInstance().with(mContext).setPermissions(android.Manifest.permission.CAMERA).setRequestCode(1105)
                .setAlertInfo(alertInfo).setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        mZbarview.setType(BarcodeType.ALL, null);
                        mZbarview.setDelegate(TaxiScanPayActivity.this);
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
            // Permission is already held here, so only setup is done; onStart opens the camera and
            // starts spotting.
            mZbarview.setType(BarcodeType.ALL, null);
            mZbarview.setDelegate(this);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Each result leads either to a resumed scan or, after a successful payment, to leaving
        // the screen.
        CommonUtils.vibrate(mContext);

        if (StringUtils.isNullOrEmpty(result)) {
            resumeScan();
        } else {
            submitScanCode(result);
        }
    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        MyApplication.showToastOnMainThread("打开相机出错");
    }


    /**
     * 提交订单付款
     */
    private void submitScanCode(String result) {
        // The caller learns of a completed payment only through RESULT_OK; a failure keeps the
        // screen open and scanning so another code can be tried.
        mDriverclientServer.payScan(ordercode, payamount, result, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                MyApplication.showToastOnMainThread(result);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            protected void handleFailMessage(String message) {
                MyApplication.showToastOnMainThread(message);
                resumeScan();
            }
        });
    }

    /**
     * 恢复扫描
     */
    private void resumeScan() {
        // Spotting restarts 2000 ms later, and the view is checked for null again when the delay
        // ends.
        if (mZbarview != null)
            mZbarview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mZbarview != null)
                        mZbarview.startSpot();
                }
            }, 2000);
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Once the light is on (tv_light selected), brightness changes no longer show or hide the
        // toggle, so it stays available for switching the light off.
        if (tv_light != null && !tv_light.isSelected()) {
            // runOnUiThread makes the visibility change happen on the main thread, whichever
            // thread reports the brightness.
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
    public void setListenerAction(View view) {
        int id = view.getId();
        if (id == R.id.tv_light) {
            // The selected state records whether the flashlight is on, and the text, icon and
            // flashlight all change together with it.
            if (!view.isSelected()) {
                tv_light.setText(getString(R.string.close));
                tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_open_light, 0, 0);
                tv_light.setSelected(true);
                if (mZbarview != null) {
                    mZbarview.openFlashlight();
                }
            } else {
                tv_light.setSelected(false);
                tv_light.setText(R.string.open_light);
                tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_close_light, 0, 0);
                if (mZbarview != null) {
                    mZbarview.closeFlashlight();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mZbarview != null && PermissionManager.getInstance().hasPermission(android.Manifest.permission.CAMERA)) {
            mZbarview.startCamera();
            mZbarview.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        // The camera is stopped whenever the screen leaves view and is restarted by onStart, which
        // checks permission again.
        if (mZbarview != null)
            mZbarview.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The scanner is released before the base class teardown runs.
        if (mZbarview != null)
            mZbarview.onDestroy();
        super.onDestroy();
    }
}
