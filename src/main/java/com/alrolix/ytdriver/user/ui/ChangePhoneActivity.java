/*
 * Changes the driver's bound phone number in three steps: an image captcha keyed by the device id,
 * an SMS code request using the captcha answer, and a verify call with that code and the new
 * number. On success, the phone is written into both the AppPreferences user info and the cached
 * DriverInfo, and the screen finishes with RESULT_OK. After a code is sent, a Handler-driven
 * countdown keeps the get-code button disabled.
 */
package com.alrolix.ytdriver.user.ui;

import android.app.Activity;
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
import com.alrolix.ytdriver.user.bean.DriverInfo;
import com.alrolix.ytdriver.user.bean.UserInfo;
import com.ta.annotation.TAInject;

import app.device.DeviceUtils;
import app.config.AppPreferences;

public class ChangePhoneActivity extends BaseTranslucentActivity {
	/**
	 * Seconds left on the resend countdown; reset to 60 on each start and decremented once per
	 * tick down to -1.
	 */
	private int timeCount = 60;
	private EditText et_phone;
	private EditText et_image_code;
	private EditText et_check_code;

	/**
	 * Created on the first successful code request and reused afterwards; onDestroy clears its
	 * pending ticks.
	 */
	private Handler codeHandler = null;

	@TAInject
	private ImageView img_image_code;

	@TAInject
	private Button btn_get_code;

	@TAInject
	private Button btn_commit;

	private DriverApi driverApi;
	/**
	 * The device id, passed both to loadQrCode and to requestVerifyCode.
	 */
	String uuid;

	@Override
	public void initData2(Bundle savedInstanceState) {
		setTitle("修改手机号");
		setContentView(R.layout.activity_change_phone);
		uuid = DeviceUtils.getDeviceId(mContext);
		new DriverApi().loadQrCode(img_image_code, uuid);
	}

	@Override
	protected void onDestroy() {
		if (codeHandler != null)
			codeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void setListenerAction(View v) {
		switch (v.getId()) {
		case R.id.img_image_code:
			uuid = DeviceUtils.getDeviceId(mContext);
			new DriverApi().loadQrCode(img_image_code, uuid);
			break;
		case R.id.btn_get_code:
			requestSmsCode();
			break;
		case R.id.btn_commit:
			commitPhoneChange();
			break;
		default:
			break;
		}
	}

	private void commitPhoneChange() {
		if (driverApi == null) {
			driverApi = new DriverApi();
		}
		String checkCode = et_check_code.getText().toString().trim();
		final String phone = et_phone.getText().toString().trim();
		// Both fields are only trimmed before they are sent; no local checks happen here.
		driverApi.verifyPhone(checkCode, phone, new ResultHandler<String>() {
			@Override
			protected void handleSuccessMessage(String message) {
				// Any exception while updating the caches is printed and swallowed, so RESULT_OK
				// and finish still follow.
				try {
					// 更新用户缓存信息
					UserInfo user = AppPreferences.getInstance().getUserInfo();
					user.driverphone = phone;
					AppPreferences.getInstance().setUserInfo(user);
					DriverInfo driverInfo = MyApplication.getUserCache().getConfig(DriverInfo.class);
					driverInfo.driverphone = phone;
					MyApplication.getUserCache().setConfig(driverInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				setResult(Activity.RESULT_OK);
				finish();
			}

			@Override
			protected void handleFailMessage(String errorMsg) {
				MyApplication.showToastOnMainThread(errorMsg);
			}
		});
	}

	private void startCountdown() {
		timeCount = 60;
		if (codeHandler == null) {
			codeHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// Trace: the first tick shows 60 and schedules the next; ticks show 60 down to
					// 0, then timeCount is -1 and the following tick re-enables the button, about
					// 61 seconds after the start.
					if (msg.what == 100) {
						if (timeCount < 0) {
							btn_get_code.setEnabled(true);
							btn_get_code.setText(getString(R.string.tip_get_code));
						} else {
							btn_get_code.setText(String.format(getString(R.string.tip_resend_xs), "" + timeCount));
							sendEmptyMessageDelayed(100, 1000);
							timeCount--;
						}
					}
				}

			};
		}
		codeHandler.sendEmptyMessage(100);
	}

	private void requestSmsCode() {
		// Disabled before the request so repeated taps send nothing more; a failure re-enables it,
		// and a success leaves re-enabling to the countdown.
		btn_get_code.setEnabled(false);
		if (driverApi == null) {
			driverApi = new DriverApi();
		}
		String imageCode = et_image_code.getText().toString().trim();
		String phone = et_phone.getText().toString().trim();

		driverApi.requestVerifyCode(uuid, imageCode, phone, new ResultHandler<String>() {
			@Override
			protected void handleSuccessMessage(String message) {
				startCountdown();
			}

			@Override
			protected void handleFailMessage(String errorMsg) {
				btn_get_code.setEnabled(true);
				MyApplication.showToastOnMainThread(errorMsg);
			}
		});
	}
}
