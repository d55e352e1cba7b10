/*
 * Scans a passenger's payment code and charges the order described by the launching Intent.
 * initData2 reads the order extras, shows the passenger count and amount, and prepares the ZBar
 * scanner, asking for camera permission first if it is not held. A scanned code goes to
 * scanCreateAndPay; success opens the ticket result web page, while a failure or an empty scan
 * restarts recognition after 2 seconds. onStart and onStop start and stop the camera, and
 * onDestroy releases the scanner.
 */
package com.alrolix.ytdriver.manage.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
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
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.ScanCreateandpayResult;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.ta.annotation.TAInject;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.H5Urls;

import java.util.List;

import permission.PermissionManager;
import permission.PermissionCallback;

import app.service.DriverApi;

/**
 * 司机聚合扫码收款二维码
 */

public class DriverScanMoneyCodeActivity extends BaseTranslucentActivity implements QRCodeView.Delegate {

    /**
     * Created on the first payment attempt.
     */
    private DriverApi mServer;

    private String tenantcode;
    private String ordercode;
    private String needpayamount;
    private String ticketnum;
    private String checkcode;
    private String passageway;
    @TAInject
    private TextView tv_light;

    private TextView tv_num_money;
    private ZBarView mZbarview;

    private void initView() {
        // For example, ticketnum "3" and needpayamount "15.00" show 乘车人数: 3人 and 票款总额: 15.00元;
        // missing extras show as empty text.
        tv_num_money.setText("乘车人数: " +StringUtils.nullToEmpty(ticketnum)+"人" + "    票款总额: " +  StringUtils.nullToEmpty(needpayamount)+"元");
        // 申请相机权限
        if(!PermissionManager.getInstance().hasPermission(android.Manifest.permission.CAMERA)) {
            String titleMsg = mContext.getString(R.string.alert_title);
            String descMsg = mContext.getString(R.string.permission_camera_hint);
            PermissionManager.getInstance()
                    .with(mContext)
                    .setPermissions(android.Manifest.permission.CAMERA)
                    .setRequestCode(REQUEST_CODE_CAMERA)
                    .setAlertInfo(new PermissionAlertInfo(titleMsg, descMsg))
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            // onStart already ran without the permission, so the camera and
                            // recognition are started here once permission is granted.
                            mZbarview.setType(BarcodeType.ALL, null);
                            mZbarview.setDelegate(DriverScanMoneyCodeActivity.this);
                            if(mZbarview!=null) {
                                mZbarview.startCamera();
                                mZbarview.startSpotAndShowRect();
                            }
                        }

                        @Override
                        public void onDenied(int requestCode, @NonNull List<String> deniedPermission) {
                            super.onDenied(requestCode, deniedPermission);
                            MyApplication.showToastOnMainThread("请先打开应用的照相机权限");
                            finish();
                        }
                    }).request();
        } else {
            // Permission is already held, so onStart starts the camera and recognition.
            mZbarview.setType(BarcodeType.ALL, null);
            mZbarview.setDelegate(this);
        }
    }

    /**
     * Every extra is a string that may be null; they are sent unchanged with the payment.
     */
    private void readIntentExtras() {
        Intent  intent = getIntent();
        tenantcode = intent.getStringExtra("tenantcode");
        ordercode = intent.getStringExtra("ordercode");
        needpayamount = intent.getStringExtra("needpayamount");
        ticketnum = intent.getStringExtra("ticketnum");
        checkcode= intent.getStringExtra("checkcode");
        passageway=intent.getStringExtra("passageway");
    }

    /**
     * 扫码收款
     * @param paybarcode 被扫支付码
     */
    private void submitPayment(String paybarcode) {
        if(mServer == null) {
            mServer = new DriverApi();
        }
        showProgressDialog();
        mServer.scanCreateAndPay(tenantcode, ordercode, needpayamount, paybarcode,checkcode,passageway, new ResultHandler<ScanCreateandpayResult>() {

            @Override
            protected void handleSuccessMessage(ScanCreateandpayResult scanCreateandpayResult) {
                dismissProgressDialog();
                if(scanCreateandpayResult == null){
                    MyApplication.showToastOnMainThread("支付异常");
                    restartScanDelayed();
                    return;
                }
                // Builds base URL + result page + ?ordercode=…&paybarcode=…&tenantcode=…. Only the
                // scanned code is URL-encoded, and the tenant code comes from preferences, not
                // from the tenantcode extra.
                StringBuilder sb = new StringBuilder(ApiUrls.baseUrl + H5Urls.ticketResultsPage);
                sb.append( "?" ).append("ordercode=").append(scanCreateandpayResult.ordercode)
                        .append("&").append("paybarcode=").append(Uri.encode(paybarcode))
                        .append("&").append("tenantcode=").append(AppPreferences.getInstance().getMaintenantCode());
                WebShowActivity.start(mContext, "", sb.toString());
            }

            @Override
            protected void handleFailMessage(String errorMessage) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(errorMessage);
                restartScanDelayed();
            }
        });
    }

    /**
     * 延迟重启扫描
     */
    private void restartScanDelayed() {
        // startSpot resumes recognition on the running camera after 2000 ms, leaving time to read
        // the toast. The view is checked again when the delayed task runs.
        if(mZbarview != null) {
            mZbarview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mZbarview != null) {
                        mZbarview.startSpot();
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("扫码收款", R.drawable.ic_back, 0);
        setContentView(R.layout.activity_driver_scan_money_code);
        //传订单信息
        readIntentExtras();
        initView();
    }

    /**
     * 摄像头环境亮度改变回调
     */

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Shows the flashlight button only when it is dark, but leaves it alone once the flash is
        // on so it can still be switched off; the change is posted to the UI thread.
        if (tv_light != null && !tv_light.isSelected()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDark) {
                        DriverScanMoneyCodeActivity.this.tv_light.setVisibility(View.VISIBLE);
                    } else {
                        DriverScanMoneyCodeActivity.this.tv_light.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (mZbarview != null) {
            mZbarview.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        MyApplication.showToastOnMainThread("打开相机出错");
    }



    /**
     * 处理扫描结果
     *
     * @param result 扫码得到的支付码，为空时延迟后继续识别
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Vibrates for every result, including empty ones.
        DisplayUtils.vibrate(mContext);

        if(StringUtils.isNullOrEmpty(result)) {
            restartScanDelayed();
        } else {
            submitPayment(result);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 显示扫描框，并开始识别
        if(mZbarview != null && PermissionManager.getInstance().hasPermission(Manifest.permission.CAMERA)) {
            mZbarview.startCamera();
            mZbarview.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        if(mZbarview != null) {
            // The camera is released while the screen is hidden, and onStart opens it again.
            mZbarview.stopCamera();
        }
        super.onStop();
    }

    @Override
    public void setListenerAction(View view) {
        int id = view.getId();
        if (id == R.id.tv_light) {
            // The button's selected state records whether the flash is on, and it also stops the
            // brightness callback from hiding the button.
            if (!view.isSelected()) {
                tv_light.setText(getString(R.string.close_flash));
                tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.im_sign_checkon, 0, 0);
                tv_light.setSelected(true);
                if(mZbarview != null) {
                    mZbarview.openFlashlight(); // 打开闪光灯
                }
            } else {
                tv_light.setSelected(false);
                tv_light.setText(R.string.open_flash);
                tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.im_sign_checkoff, 0, 0);
                if(mZbarview != null) {
                    mZbarview.closeFlashlight(); // 关闭闪光灯
                }
            }
        }
    }

}
