/*
 * Shows a payment QR code for an order and polls the server until it reports the order paid, then
 * closes. initData2 reads the intent extras and records the start time, then loadGateways fetches
 * the order's payment gateways. Trade name "1" is kept in zfbGateway, while "6" is kept in
 * wxGateway and its QR code is loaded at once; polling starts after the loop. Each poll sends the
 * elapsed seconds. An unpaid answer or a failure posts the next poll 2 s later through one Handler
 * runnable, which onPause cancels and onResume restarts.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.DriverSellStatusBean;
import com.alrolix.ytdriver.manage.bean.Gateway;
import com.ta.annotation.TAInject;

import java.util.List;

import app.config.ApiUrls;
import app.service.DriverApi;

/**
 * 扫码收款：展示支付二维码并轮询支付状态
 */
public class DriverMoneyQRCodeActivity extends BaseTranslucentActivity  {

    private DriverApi driverServer = new DriverApi();
    @TAInject
    private LinearLayout ll_wx;
    @TAInject
    private LinearLayout ll_zfb;

    private ImageView ivQrCode;

    private String checkcode;
    /**
     * Start time in milliseconds, set in readIntentExtras; each poll reports whole seconds since
     * then.
     */
    private long mInitialTime;
    private String ordercode;
    private String needpayamount;
    private String tenantcode;
    private Gateway wxGateway;
    private Gateway zfbGateway;

    private ImageView ivWX;
    private ImageView ivZFB;

    Handler handler = new Handler();
    /**
     * mPaused stops new polls from being posted while in the background; mPolling becomes true at
     * the first poll so onResume knows whether to restart.
     */
    private boolean mPaused;
    private boolean mPolling;
    /**
     * A single runnable instance lets removeCallbacks cancel exactly the pending tick.
     */
    Runnable runnable = () -> onPollTick();

    /**
     * Picks which gateway id the polls report; starts true to match the QR code loaded for trade
     * name "6".
     */
    private boolean isWxPay=true;

    private void initView() {
        loadGateways();
    }

    /**
     * The returned image path is appended to baseUrl and shown with an error placeholder; invalid
     * data leaves the current image, and a failure only shows a toast.
     */
    private void loadQrCode(String ordercode, String paygatewayid, String needpayamount) {
        showProgressDialog();
        // 生成支付二维码
        driverServer.getShuttlePayParam(ordercode, paygatewayid, needpayamount, "1", new ResultHandler<MainResult>() {
            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();

                MyApplication.showToastOnMainThread(message);
            }

            @Override
            protected void handleSuccessMessage(MainResult itemData) {
                dismissProgressDialog();
                if (StringUtils.isValid(itemData.data)) {
                    Glide.with(mContext)
                            .load(ApiUrls.baseUrl + itemData.data)
                            .error(R.drawable.xz_wordpicture)
                            .into(ivQrCode);
                }

            }
        });

    }

    /**
     * Elapsed time is sent in whole seconds, e.g. 7350 ms becomes "7". The gateway id stays empty
     * unless both gateways were received.
     */
    private void pollPayStatus() {
        mPolling = true;
        // 计算经过的时间
        long elapsedMillis = System.currentTimeMillis() - mInitialTime;

        String paygetwayId = "";
        if (wxGateway != null && zfbGateway != null)
        paygetwayId = isWxPay ? wxGateway.getId() : zfbGateway.getId();

        driverServer.getShuttleSellStatus(String.valueOf(elapsedMillis / 1000),
                checkcode, tenantcode, ordercode, paygetwayId, new ResultHandler<DriverSellStatusBean>() {
                    @Override
                    protected void handleSuccessMessage(DriverSellStatusBean itemData) {
                        // 0:支付成功
                        if ("0".equals(itemData.ispaypolling)) {// 支付成功
                            finish();
                        } else {
                            scheduleNextPoll();// 继续轮询
                        }
                    }

                    @Override
                    protected void handleFailMessage(String message) {
                        scheduleNextPoll();// 继续轮询
                        MyApplication.showToastOnMainThread(message);
                    }
                });
    }

    private void readIntentExtras() {
        mInitialTime = System.currentTimeMillis();

        Intent it = getIntent();
        ordercode = it.getStringExtra("ordercode");
        needpayamount = it.getStringExtra("needpayamount");
        checkcode = it.getStringExtra("checkcode");
        tenantcode = it.getStringExtra("tenantcode");
        ordercode = it.getStringExtra("ordercode");

    }


    private void onPollTick() {
        pollPayStatus();
    }

    /**
     * Removing first keeps at most one pending tick however often this is called; while paused
     * nothing is posted, and onResume starts it again.
     */
    private void scheduleNextPoll() {
        handler.removeCallbacks(runnable);
        if (!mPaused) handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        // A request already in flight may still call scheduleNextPoll afterwards, but that posts
        // nothing while mPaused is true.
        if (handler != null) handler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        // Restarts only if polling has begun, so resuming before the gateways load cannot start it
        // early; the restarted poll runs 2 s later, not at once.
        if (mPolling) scheduleNextPoll();
    }

    private void loadGateways() {
        driverServer.getShuttlePayGateways(ordercode, "1", new ResultHandler<List<Gateway>>() {
            @Override
            protected void handleSuccessMessage(List<Gateway> list) {
                // An empty list hides both choices and never starts polling; a failed request only
                // shows a toast and also never polls.
                if (list.size() == 0) {
                    ll_wx.setVisibility(View.INVISIBLE);
                    ll_zfb.setVisibility(View.INVISIBLE);
                } else {
                    for (Gateway gateway : list) {
                        // A null trade name becomes empty and matches neither case, and unknown
                        // names are skipped; polling starts once after the loop whichever gateways
                        // matched.
                        switch (StringUtils.nullToEmpty(gateway.getPaytradename())) {
                            case "1":
                                zfbGateway = gateway;

                                //显示二维码
                                ll_zfb.setVisibility(View.VISIBLE);
                                break;
                            case "6":
                                wxGateway = gateway;
                                loadQrCode(ordercode, gateway.getId(), needpayamount);
                                //显示二维码
                                ll_wx.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                    // 支付状态轮询
                    pollPayStatus();
                }
            }

            @Override
            protected void handleFailMessage(String message) {
                MyApplication.showToast(message);
            }
        });
    }

    @Override
    public void initData2(Bundle bundle) {
        setContentView(R.layout.driver_activity_pay_qrcode);
        setTitleWithButtons("扫码收款", R.drawable.icon_back, 0);

        readIntentExtras();
        initView();

    }


    @Override
    public void setListenerAction(View v) {
        // Each choice sets isWxPay so later polls report that gateway's id, swaps the two
        // indicator images and reloads the QR code for that gateway.
        switch (v.getId()) {
            case R.id.ll_zfb:
                isWxPay = false;
                ivZFB.setImageResource(R.drawable.circle_gjs_s46);
                ivWX.setImageResource(R.drawable.circle_gjs_sa6);
                loadQrCode(ordercode, zfbGateway.getId(), needpayamount);
                break;
            case R.id.ll_wx:
                isWxPay = true;
                ivWX.setImageResource(R.drawable.circle_gjs_s46);
                ivZFB.setImageResource(R.drawable.circle_gjs_sa6);
                loadQrCode(ordercode, wxGateway.getId(), needpayamount);
                break;
        }
    }
}
