/*
 * Verifies a phone number with an image code and an SMS code before opening
 * SetNewPasswordActivity. On setup the activity reads the device id and loads an image code keyed
 * by it. The "get code" button sends the device id, the typed image code and the phone to request
 * an SMS. On success it starts a once-per-second countdown on a Handler, which re-enables the
 * button at the end. The "commit" button sends the SMS code and phone for verification, and on
 * success passes both to the next screen. onDestroy clears any countdown messages still queued.
 */
package com.alrolix.ytdriver.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import api.DriverApi;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ActivityResultKt;
import com.ta.annotation.TAInject;

import kotlin.Unit;

import app.device.DeviceUtils;

public class VerifyPhoneActivity extends BaseTranslucentActivity {

    private EditText et_phone;
    private EditText et_check_code;
    private EditText et_image_code;
    @TAInject
    private ImageView img_image_code;
    @TAInject
    private Button btn_commit;
    @TAInject
    private Button btn_get_code;
    /**
     * Created on the first verify or SMS request and reused by later calls.
     */
    private DriverApi mUserSrever;

    /**
     * Stays null until the first countdown, which is why onDestroy checks it.
     */
    private Handler codeHandler = null;
    /**
     * Seconds left on the button label; reset to 60 at each countdown start.
     */
    private int timeCount = 60;
    /**
     * The device id, sent with both loadQrCode and requestVerifyCode so the image code and the SMS
     * request carry the same identifier.
     */
    String uuid;

    @Override
    public void initData2(Bundle savedInstanceState) {

        setTitle("验证手机号");

        setContentView(R.layout.activity_verify_phone);

        // The id must be read before the first image load, which uses it.
        uuid = DeviceUtils.getDeviceId(mContext);
        DriverApi api = new DriverApi();
        api.loadQrCode(img_image_code, uuid);

    }

    /**
     * Dispatches clicks by view id; tapping the image code reloads it with the same uuid.
     */
    @Override
    public void setListenerAction(View view) {


        switch (view.getId()) {

            case R.id.btn_commit:
                verifyCode();
                break;
            case R.id.btn_get_code:
                requestSmsCode();
                break;
            case R.id.img_image_code:

                DriverApi api = new DriverApi();
                api.loadQrCode(img_image_code, uuid);

                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The countdown reschedules itself every second, so dropping all queued messages stops it
        // from updating the button after the activity is gone.
        if (codeHandler != null) {
            codeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // llLoginRemind is inherited and may be absent, hence the null check; it is hidden each
        // time the screen resumes.
        if (llLoginRemind != null) {
            llLoginRemind.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the trimmed SMS code and phone as typed, with no local check for empty fields, so the
     * server's reply decides the outcome; failures only show a toast.
     */
    private void verifyCode() {
        if (mUserSrever == null) {
            mUserSrever = new DriverApi();
        }
        String code = et_check_code.getText().toString().trim();
        final String phone = et_phone.getText().toString().trim();
        mUserSrever.verifyPhoneCode(code, phone, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                // The code and phone travel as the "verificationcode" and "driverphone" extras;
                // when a result comes back, finishAfterResult closes this activity.
                ActivityResultKt.startIntentForResult(mContext, new Intent(mContext, SetNewPasswordActivity.class)
                        .putExtra("verificationcode", code)
                        .putExtra("driverphone", phone), "", intent -> finishAfterResult(intent));
                // Runs right after the launch call, so this screen finishes without waiting for
                // the result callback.
                finish();
            }

            @Override
            protected void handleFailMessage(String msg) {
                MyApplication.showToastOnMainThread(msg);
            }

        });
    }

    /**
     * Matches the Kotlin Unit-returning callback that startIntentForResult expects; it only
     * finishes the activity.
     */
    private Unit finishAfterResult(Intent intent) {
        finish();
        return null;
    }

    /**
     * Each message shows timeCount, queues the next message 1000 ms later, then decrements.
     * Starting at 60, the labels run 60 down to 0 over 61 ticks; the next tick sees -1, restores
     * the original text and re-enables the button.
     */
    private void startCountdown() {
        timeCount = 60;
        if (codeHandler == null) {
            // Built once and reused by later countdowns; the no-argument Handler constructor binds
            // to the looper of the thread that creates it.
            codeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 100) {
                        if (timeCount < 0) {

                            btn_get_code.setEnabled(true);
                            btn_get_code.setText(getString(R.string.get_verify_code));
                        } else {
                            btn_get_code.setText(String.format(getString(R.string.get_verify_code_after), timeCount + ""));
                            sendEmptyMessageDelayed(100, 1000);
                            timeCount--;
                        }
                    }
                }
            };
        }
        codeHandler.sendEmptyMessage(100);
    }

    /**
     * The button is disabled before the request to block repeat taps; it is enabled again on
     * failure, or by the countdown once it ends.
     */
    private void requestSmsCode() {
        btn_get_code.setEnabled(false);
        if (mUserSrever == null) {
            mUserSrever = new DriverApi();
        }
        String imgcode = et_image_code.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        mUserSrever.requestVerifyCode(uuid, imgcode, phone, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                startCountdown();
            }

            @Override
            protected void handleFailMessage(String msg) {
                btn_get_code.setEnabled(true);
                MyApplication.showToastOnMainThread(msg);
            }

        });
    }

}
