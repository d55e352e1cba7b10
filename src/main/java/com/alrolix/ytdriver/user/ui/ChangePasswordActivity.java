/*
 * Collects the old password, a new password and its repeat, checks them locally, then sends the
 * change through one of two DriverApi calls. The choice depends on whether the launching Intent
 * carried a reset token. Without a token, the logged-in user's stored phone is used; with one, the
 * Intent's phone and token are sent. A strength meter follows the new password as it is typed, and
 * a password of only one character type needs confirmation in a dialog before it is sent.
 */
package com.alrolix.ytdriver.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import api.DriverApi;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.user.view.StrengthPasswordView;
import com.ta.annotation.TAInject;

import popup.DialogButton;
import popup.PopupDialog;
import app.config.AppPreferences;

public class ChangePasswordActivity extends BaseTranslucentActivity {
	private EditText et_password_old;
	private EditText et_password_new;
	private EditText et_password_repetition;
	@TAInject
	private Button btn_commit;
	private TextView tv_error_msg;
	private StrengthPasswordView v_strength;
	/**
	 * Read from the Intent extras; when null or empty, every submit goes through
	 * changePasswordLoggedIn instead of the token path.
	 */
	private String resetpwdclienttoken;
	private String driverphone;
	private DriverApi driverApi;

	@Override
	public void initData2(Bundle savedInstanceState) {
		setTitle("修改密码");
		setContentView(R.layout.activity_change_password);
		initView();
	}

	private void initView() {
		resetpwdclienttoken = getIntent().getStringExtra("resetpwdclienttoken");
		driverphone = getIntent().getStringExtra("driverphone");
		et_password_new.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The strength view is recomputed on every edit from the trimmed text, so leading
				// or trailing spaces never affect the meter.
				v_strength.checkPassword(s.toString().trim());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void setListenerAction(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			commitPasswordChange();
			break;
		}
	}

	private void commitPasswordChange() {
		// Created on the first commit and reused by later attempts, including the delayed submit
		// from the confirm dialog.
		if (driverApi == null)
			driverApi = new DriverApi();
		final String passwordOld = et_password_old.getText().toString().trim();
		final String passwordNew = et_password_new.getText().toString().trim();
		String passwordRepetition = et_password_repetition.getText().toString().trim();
		// The empty checks come first, so the length, match and same-as-old messages only ever
		// report on filled-in fields.
		if (StringUtils.isNullOrEmpty(passwordOld)) {
			MyApplication.showToastOnMainThread("请输入旧密码");
			return;
		}
		if (StringUtils.isNullOrEmpty(passwordNew)) {
			MyApplication.showToastOnMainThread("请输入新密码");
			return;
		}
		if (StringUtils.isNullOrEmpty(passwordRepetition)) {
			MyApplication.showToastOnMainThread("请再次输入新密码");
			return;
		}
		// Only the 6-character minimum is checked here; for example "abc12" (5 characters) stops
		// at this toast.
		if (passwordNew.length() < 6 || passwordRepetition.length() < 6) {
			MyApplication.showToastOnMainThread("密码长度为6-20位");
			return;
		}
		if (!StringUtils.isEqual(passwordNew, passwordRepetition)) {
			MyApplication.showToastOnMainThread("两次输入的密码不一样");
			return;
		}
		if (StringUtils.nullToEmpty(passwordOld).equals(passwordNew)) {
			MyApplication.showToastOnMainThread("新密码不可与旧密码相同！");
			return;
		}
		// A result of 1 from stringCharTypeNum defers the submit to the dialog's confirm button;
		// cancel just closes the dialog and nothing is sent.
		if (StrengthPasswordView.stringCharTypeNum(passwordNew) == 1) {
			new PopupDialog.Builder(this)
					.setStyle(PopupDialog.PopupStyle.PopAlert)
					.setTitle("温馨提示")
					.setMessage("密码不安全，确认使用该密码？").setCancelable(true)
					.addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left))
					.addButton(new DialogButton("确认", DialogButton.ButtonPosition.Bottom_Right, () -> {
						if (StringUtils.isNullOrEmpty(resetpwdclienttoken))
							changePasswordLoggedIn(passwordOld, passwordNew, passwordRepetition);
						else
							resetPasswordWithToken(passwordOld, passwordNew, passwordRepetition);
					}))
					.show();
			// Returning here keeps the request from going out twice, because the confirm callback
			// already makes the same token-based choice as below.
			return;
		}
		if (StringUtils.isNullOrEmpty(resetpwdclienttoken))
			changePasswordLoggedIn(passwordOld, passwordNew, passwordRepetition);
		else
			resetPasswordWithToken(passwordOld, passwordNew, passwordRepetition);
	}

	private void changePasswordLoggedIn(String passwordOld, String passwordNew, String passwordRepetition) {
		showProgressDialog();
		// The phone comes from the stored user info, not the Intent, so this path needs a
		// logged-in user in AppPreferences.
		driverApi.changePasswordValidated(AppPreferences.getInstance().getUserInfo().driverphone, passwordNew,
				passwordRepetition, passwordOld, new ResultHandler<MainResult>() {
					@Override
					protected void handleFailMessage(String errorMsg) {
						// Transport failures clear any earlier inline error and report through a
						// toast instead.
						tv_error_msg.setText("");
						dismissProgressDialog();
						MyApplication.showToastOnMainThread(errorMsg);
					}

					@Override
					protected void handleSuccessMessage(MainResult mr) {
						dismissProgressDialog();
						switch (mr.code) {
						// "0000" is the only code treated as success: it shows the server message,
						// returns RESULT_OK to the caller and closes the screen.
						case "0000":
							MyApplication.showToastOnMainThread(mr.msg);
							setResult(Activity.RESULT_OK);
							finish();
							break;
						default:
							// Any other code keeps the screen open and shows the server's message
							// inline, so the user can correct the input and retry.
							tv_error_msg.setText(mr.msg);
							break;
						}
					}
				});
	}

	private void resetPasswordWithToken(String passwordOld, String passwordNew, String passwordRepetition) {
		showProgressDialog();
		// The token path sends the Intent's phone together with the reset token, and still passes
		// the old password.
		driverApi.changePasswordUnvalidated(driverphone, passwordNew, passwordRepetition, passwordOld,
				resetpwdclienttoken, new ResultHandler<MainResult>() {
					@Override
					protected void handleFailMessage(String errorMsg) {
						tv_error_msg.setText("");
						dismissProgressDialog();
						MyApplication.showToastOnMainThread(errorMsg);
					}

					@Override
					protected void handleSuccessMessage(MainResult mr) {
						dismissProgressDialog();
						switch (mr.code) {
						case "0000":
							MyApplication.showToastOnMainThread(mr.msg);
							setResult(Activity.RESULT_OK);
							finish();
							break;
						default:
							tv_error_msg.setText(mr.msg);
							break;
						}
					}
				});
	}
}
