/*
 * Takes a fare order from the launching intent and scans a payment barcode with a ZBar camera view
 * once camera permission is held. It then submits the barcode with the order to createAndPayOrder.
 * Success opens the H5 payment-result page; failure shows an error dialog or quietly resumes
 * scanning after 2 seconds. The activity is the scanner's delegate, receiving decoded results,
 * ambient-brightness changes that show or hide the torch button, and camera-open errors. The
 * camera starts in onStart only when permission is held, stops in onStop and is released in
 * onDestroy.
 */
package com.alrolix.ytdriver.manage.ui;

import android.Manifest;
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
import com.alrolix.ytdriver.manage.bean.CreateOrderBean;
import com.alrolix.ytdriver.manage.bean.CreateOrderPayResult;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.ta.annotation.TAInject;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.List;

import permission.PermissionManager;
import permission.PermissionCallback;

import app.config.ApiUrls;
import app.config.H5Urls;

import app.service.DriverApi;

import popup.DialogButton;
import popup.PopupDialog;

/**
 * 扫码付款
 */

public class QRCodePayTicketActivity extends BaseTranslucentActivity implements QRCodeView.Delegate {
    /**
     * Created lazily on the first payWithBarcode call.
     */
    private DriverApi mServer;
    /**
     * Its id is the only one handled in setListenerAction.
     */
    @TAInject
    private TextView tv_light;
    private ZBarView mZbarview;
    private TextView tv_num_money;

    /**
     * Built by readOrderFromIntent before initView and passed whole to createAndPayOrder. Only
     * tenantcode is read back, for the result-page URL.
     */
    private CreateOrderBean mOrder;


    /**
     * Shows a summary line with nulls turned into empty text. For example, passengernum "2" and
     * needpayamount "30" give "乘车人数: 2人    票款总额: 30元".
     */
    private void initView() {
        if (mOrder != null) {
            tv_num_money.setText("乘车人数: "
                    + StringUtils.nullToEmpty(mOrder.passengernum)
                    + "人    " + "票款总额: " + StringUtils.nullToEmpty(mOrder.needpayamount) + "元");
        }
        // Without camera permission, the scanner is configured and started from the grant
        // callback, because onStart skips the camera in that case. Denial shows a toast and closes
        // the screen.
        if (!PermissionManager.getInstance().hasPermission(Manifest.permission.CAMERA)) {
            String desc = mContext.getString(R.string.driver_info_camera);
            String title = mContext.getString(R.string.driver_info_camera_title);
            PermissionManager.getInstance().with(mContext)
                    .setPermissions(Manifest.permission.CAMERA).setRequestCode(REQUEST_CODE_CAMERA)
                    .setAlertInfo(new PermissionAlertInfo(title, desc))
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            mZbarview.setType(BarcodeType.ALL, null);
                            mZbarview.setDelegate(QRCodePayTicketActivity.this);
                            if (mZbarview != null) {
                                mZbarview.startCamera();
                                mZbarview.startSpotAndShowRect();
                            }
                        }

                        @Override
                        public void onDenied(int requestCode, @NonNull List<String> permissions) {
                            super.onDenied(requestCode, permissions);
                            MyApplication.showToastOnMainThread("请先打开应用的照相机权限");
                            finish();
                        }
                    }).request();
        } else {
            // Permission is already held, so only the decoder type and delegate are set here;
            // onStart starts the camera.
            mZbarview.setType(BarcodeType.ALL, null);
            mZbarview.setDelegate(QRCodePayTicketActivity.this);
        }
    }

    /**
     * Copies each extra into a new bean; any missing extra leaves its field null.
     */
    private void readOrderFromIntent() {
        mOrder = new CreateOrderBean();
        Intent intent = getIntent();
        mOrder.tenantcode = intent.getStringExtra("tenantcode");
        mOrder.schedulecode = intent.getStringExtra("schedulecode");
        mOrder.origindepartdate = intent.getStringExtra("origindepartdate");
        mOrder.checkincode = intent.getStringExtra("checkincode");
        mOrder.startstationcode = intent.getStringExtra("startstationcode");
        mOrder.endstationcode = intent.getStringExtra("endstationcode");
        mOrder.needpayamount = intent.getStringExtra("needpayamount");
        mOrder.passengernum = intent.getStringExtra("passengernum");
        mOrder.passengerlist = intent.getStringExtra("passengerlist");
    }

    /**
     * Called by the error dialog's button; it uses the same 2-second delayed restart.
     */
    private void restartScanning() {
        resumeSpotScanning();
    }

    /**
     * Shows a progress dialog, then submits the barcode and order. A null result gives a toast and
     * a delayed restart; otherwise the result page opens.
     */
    private void payWithBarcode(String barcode) {
        if (mServer == null) {
            mServer = new DriverApi();
        }
        showProgressDialog();
        mServer.createAndPayOrder(barcode, mOrder, new ResultHandler<CreateOrderPayResult>() {
            @Override
            protected void handleSuccessMessage(CreateOrderPayResult result) {
                dismissProgressDialog();
                if (result == null) {
                    MyApplication.showToastOnMainThread("支付异常");
                    resumeSpotScanning();
                    return;
                }
                //跳转到支付结果页
                StringBuilder sb = new StringBuilder(ApiUrls.baseUrl + H5Urls.ticketResultsPage).append("?")
                        .append("ordercode=").append(result.ordercode).append("&")
                        .append("paybarcode=").append(barcode).append("&")
                        .append("tenantcode=").append(mOrder.tenantcode);
                // The result URL carries the returned ordercode, the scanned barcode and the
                // order's tenant code. On this path scanning is not restarted.
                WebShowActivity.start(mContext, "", sb.toString());
            }

            @Override
            protected void handleFailMessage(String errorMsg) {
                dismissProgressDialog();
                // A blank error restarts scanning silently. A non-blank one shows the dialog,
                // whose button restarts it.
                if (!isNotBlank(errorMsg)) {
                    resumeSpotScanning();
                } else {
                    showErrorDialog(errorMsg);
                }
            }
        });
    }

    /**
     * Posts to the view's queue so spotting restarts 2000 ms later. The inner null check re-tests
     * the field when the task runs.
     */
    private void resumeSpotScanning() {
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

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("扫码付款", R.drawable.img_back, 0);
        setContentView(R.layout.ly_activity_pay_ticket);
        readOrderFromIntent();
        initView();
    }

    /**
     * The selected state tracks the torch, and each branch opens or closes the flashlight
     * explicitly.
     */
    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.tv_light:
                if (!v.isSelected()) {
                    tv_light.setText(getString(R.string.str_light_off));
                    tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_flash_on, 0, 0);
                    tv_light.setSelected(true);
                    if (mZbarview != null) {
                        mZbarview.openFlashlight();
                    }
                } else {
                    tv_light.setSelected(false);
                    tv_light.setText(R.string.str_light_on);
                    tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_flash_off, 0, 0);
                    if (mZbarview != null) {
                        mZbarview.closeFlashlight();
                    }
                }
                break;
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Reacts only while the torch is off, so a lit torch keeps its button visible. The change
        // is posted through runOnUiThread so it reaches the view on the UI thread whichever thread
        // calls back.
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
    public void onDestroy() {
        // Releases the scanner before the base class tears down the activity.
        if (mZbarview != null) {
            mZbarview.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        MyApplication.showToastOnMainThread("打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        CommonUtils.vibrate(mContext);
        if (StringUtils.isNullOrEmpty(result)) {
            resumeSpotScanning();
        } else {
            payWithBarcode(result);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the camera only when permission is already held; otherwise the permission
        // callback in initView starts it.
        if (mZbarview != null && PermissionManager.getInstance().hasPermission(Manifest.permission.CAMERA)) {
            mZbarview.startCamera();
            mZbarview.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        // Stops the camera before the base class's onStop.
        if (mZbarview != null) {
            mZbarview.stopCamera();
        }
        super.onStop();
    }


    /**
     * Shows a cancellable alert with the server's message. Its single button restarts scanning
     * through restartScanning.
     */
    public void showErrorDialog(String errorMsg) {
        //支付错误
        new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("温馨提示")
                .setMessage(errorMsg)
                .setCancelable(true)
                .setShowClose(false)
                .addButton(new DialogButton(
                        "知道了",
                        DialogButton.ButtonPosition.Cancel,
                        () -> restartScanning()))
                .show();
    }
}
