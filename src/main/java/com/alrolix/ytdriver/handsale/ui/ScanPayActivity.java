/*
 * Scans a payment barcode with the camera, submits the pending order with it, then polls the sale
 * status until the server reports polling is over, opening SellResultActivity and closing. The
 * order details arrive as an OrderPayBean extra, and the scanned code is written into it before
 * submission. isOrderBusy keeps onResume from restarting the camera once submission starts, and
 * only a failed submission clears it. mOrderCode marks that an order exists, so Back offers to
 * cancel it. While paused, polls are held in mPendingPollOrderCode; otherwise they repeat every
 * 1500 ms through contentView.postDelayed.
 */
package com.alrolix.ytdriver.handsale.ui;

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
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.bean.OrderPayBean;
import com.alrolix.ytdriver.handsale.bean.SellStatusBean;
import com.ta.annotation.TAInject;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.List;

import app.dao.HandSaleApi;
import permission.PermissionCallback;
import permission.PermissionManager;
import popup.DialogButton;
import popup.PopupDialog;

public class ScanPayActivity extends BaseTranslucentActivity implements QRCodeView.Delegate {

    @TAInject
    private TextView tvFlightNo;
    @TAInject
    private TextView tvDepartureTime;

    private String flightNo = "";
    private String departureTime = "";
    private HandSaleApi mPdaServer;
    private ZBarView mZbarview;

    /**
     * Set in onPause and cleared in onResume. A poll that fires while paused is held until
     * onResume restarts it.
     */
    private boolean isPageStop = false;   // 页面是否被停止
    /**
     * Null when no poll is waiting for onResume.
     */
    private String mPendingPollOrderCode;
    /**
     * Set when submission starts and cleared only when submission fails, so during polling the
     * camera stays off across pause and resume.
     */
    private boolean isOrderBusy = false;
    private OrderPayBean mOrderPayBean;
    /**
     * Set only when submission returns a non-empty code; after that, Back asks before leaving.
     */
    private String mOrderCode;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitle("扫码收款");
        setContentView(R.layout.ac_scan_pay);
        init();
        // Runs after init; if the bean extra is missing it shows a toast and finishes.
        showOrderInfo();
    }

    @Override
    protected void onLeftClick(TextView tvClose) {
        onBackPressed();
    }

    @Override
    public void setListenerAction(View v) {
    }

    /**
     * Without camera permission it requests it and, once granted, configures the scanner and
     * starts the camera. With the permission already held it only configures the scanner, and
     * startScanner in onResume starts the camera.
     */
    private void init() {
        if (!PermissionManager.getInstance().hasPermission(Manifest.permission.CAMERA)) {
            String title = mContext.getString(R.string.permission_require_title);
            String message = mContext.getString(R.string.permission_cameraRequire_message);

            PermissionManager.getInstance().with(this)
                    .setRequestCode(1105)
                    .setAlertInfo(new PermissionAlertInfo(title, message))
                    .setPermissions(Manifest.permission.CAMERA)
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            mZbarview.setType(BarcodeType.ALL, null);
                            // 设置识别回调
                            mZbarview.setDelegate(ScanPayActivity.this);

                            // 开始
                            if (mZbarview != null) {
                                mZbarview.startCamera();
                                mZbarview.startSpotAndShowRect();
                            }
                        }

                        @Override
                        public void onDenied(int requestCode, @NonNull List<String> permissions) {
                            super.onDenied(requestCode, permissions);
                            // The camera is not started, and startScanner checks the same
                            // permission, so no scanning happens.
                            MyApplication.showToastOnMainThread("请先打开应用的照相机权限");
                        }
                    })
                    .request();
        } else {
            mZbarview.setType(BarcodeType.ALL, null);
            // 设置识别回调
            mZbarview.setDelegate(this);

        }


    }

    private void showOrderInfo() {
        // The caller must put the order under the "orderPayBean" key as a Serializable extra.
        mOrderPayBean = (OrderPayBean) getIntent().getSerializableExtra("orderPayBean");
        if (mOrderPayBean == null) {
            MyApplication.showToastOnMainThread("支付参数错误！");
            finish();
            return;
        }
        // Each label is hidden when its field fails StringUtils.isValid.
        if (!StringUtils.isValid(mOrderPayBean.schedulecode)) {
            tvFlightNo.setVisibility(View.GONE);
        } else tvFlightNo.setText("班次号：" + mOrderPayBean.schedulecode);

        if (!StringUtils.isValid(mOrderPayBean.departuretime)) {
            tvDepartureTime.setVisibility(View.GONE);
        } else tvDepartureTime.setText("发车时间：" + mOrderPayBean.departuretime);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Before an order exists, Back leaves directly without asking.
        if (StringUtils.isNullOrEmpty(mOrderCode)) {
            super.onBackPressed();
        } else {
            // The wait button has no action attached, so the order and its polling keep running;
            // only the cancel button sends status "0" and finishes.
            new PopupDialog.Builder(mContext)
                    .setStyle(PopupDialog.PopupStyle.PopAlert)
                    .setMessage("尚未支付，是否取消当前订单？")
                    .setCancelable(true)
                    .addButton(new DialogButton("等待支付", DialogButton.ButtonPosition.Bottom_Left))
                    .addButton(new DialogButton("取消订单", DialogButton.ButtonPosition.Bottom_Right, () -> cancelCurrentOrder()))
                    .show();
        }
    }

    private void cancelCurrentOrder() {
        // Sends status "0" and finishes without waiting; the handlers in updatePayStatus are
        // empty, so no result is shown.
        updatePayStatus("0");
        finish();
    }

    /**
     * Shows loading, sets isOrderBusy and stops the camera before sending, so the camera stays off
     * while the request runs.
     */
    private void submitOrder() {
        if (mPdaServer == null) mPdaServer = new HandSaleApi();
        showPageLoading();
        isOrderBusy = true;
        stopScanner();
        mPdaServer.submitOrderWithBarcode(mOrderPayBean.tenantcode,
                mOrderPayBean.schedulecode,
                mOrderPayBean.origindepartdate,
                mOrderPayBean.checkincode,
                mOrderPayBean.startstationcode,
                mOrderPayBean.endstationcode,
                mOrderPayBean.needpayamount,
                mOrderPayBean.paybarcode,
                JsonUtils.toJson(mOrderPayBean.passengerlist),
                mOrderPayBean.selltype,
                new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String result) {
                        // A non-empty order code starts polling with the loading view still shown.
                        // An empty code undoes the busy state and restarts scanning so the user
                        // can scan again.
                        if (!StringUtils.isNullOrEmpty(result)) {
                            mOrderCode = result;
                            queryPayStatus(result);
                        } else {
                            hidePageLoading();
                            isOrderBusy = false;
                            startScanner();
                            MyApplication.showToastOnMainThread("订单号出错！");
                        }
                    }

                    @Override
                    protected void handleFailMessage(String errorMessage) {
                        isOrderBusy = false;
                        startScanner();
                        hidePageLoading();
                        MyApplication.showToastOnMainThread(errorMessage);
                    }
                });
    }

    private void updatePayStatus(String status) {
        // With no order code there is nothing to update, so it only finishes.
        if (StringUtils.isNullOrEmpty(mOrderCode)) {
            finish();
            return;
        }
        if (mPdaServer == null) mPdaServer = new HandSaleApi();
        mPdaServer.updateOrderOperation(mOrderCode,
                status,
                mOrderPayBean.tenantcode,
                new ResultHandler<MainResult>() {
                    @Override
                    protected void handleSuccessMessage(MainResult result) {

                    }

                    @Override
                    protected void handleFailMessage(String errorMessage) {

                    }
                });
    }

    private void queryPayStatus(final String orderCode) {
        // While paused the code is stored and the poll chain stops; onResume restarts it from this
        // code.
        if (isPageStop) {
            mPendingPollOrderCode = orderCode;
            return;
        }
        if (mPdaServer == null) mPdaServer = new HandSaleApi();
        mPdaServer.querySellStatus(orderCode, mOrderPayBean.paybarcode,
                mOrderPayBean.tenantcode,
                mOrderPayBean.selltype,
                new ResultHandler<SellStatusBean>() {
                    @Override
                    protected void handleSuccessMessage(SellStatusBean result) {
                        // A null result is treated like a failed request: retry after the delay.
                        if (result != null) {
                            handlePollResult(result);
                        } else pollPayStatusLater(orderCode);
                    }

                    @Override
                    protected void handleFailMessage(String errorMessage) {
                        pollPayStatusLater(orderCode);
                    }
                });
    }

    private void handlePollResult(SellStatusBean statusBean) {
        // Only "0" ends polling; any other value, including null, polls again, using the order
        // code from the status rather than the one first submitted.
        if ("0".equals(statusBean.ispaypolling)) {
            hidePageLoading();
            Intent intent = new Intent(ScanPayActivity.this, SellResultActivity.class);
            intent.putExtra("sellStatusBean", statusBean);
            intent.putExtra("orderPayBean", mOrderPayBean);
            startIntentWithAnim(intent);
            finish();
        } else {
            pollPayStatusLater(statusBean.ordercode);
        }
    }

    private void pollPayStatusLater(final String orderCode) {
        // postDelayed on the content view runs the retry on the UI thread after 1500 ms.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPayStatus(orderCode);
            }
        }, 1500);
    }

    /**
     * Starts only when the view exists and camera permission is held, and also begins spotting
     * with the scan rectangle shown.
     */
    private void startScanner() {
        if (mZbarview != null) {
            if (PermissionManager.getInstance().hasPermission(Manifest.permission.CAMERA)) {
                // 开始
                mZbarview.startCamera();
                mZbarview.startSpotAndShowRect();

            }
        }
    }

    private void stopScanner() {
        if (mZbarview != null) {

            mZbarview.stopCamera();
        }
    }

    @Override
    public void onDestroy() {
        if (mZbarview != null) {
            // Releases the scanner view before the activity's own teardown.
            mZbarview.onDestroy();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released whenever the page is not in front.
        stopScanner();
        isPageStop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While an order is busy the camera stays off; isPageStop is cleared before the held poll
        // restarts so queryPayStatus does not hold it again.
        if (!isOrderBusy) startScanner();
        isPageStop = false;
        if (mPendingPollOrderCode != null) {
            String orderCode = mPendingPollOrderCode;
            mPendingPollOrderCode = null;
            queryPayStatus(orderCode);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        MyApplication.showToastOnMainThread("打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The scanned text overwrites paybarcode, which is then used for the order and for every
        // status query.
        mOrderPayBean.paybarcode = result;
        submitOrder();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }
}
