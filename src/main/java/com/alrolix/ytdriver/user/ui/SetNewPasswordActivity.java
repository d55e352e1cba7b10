/*
 * Lets the user enter and confirm a new password during a password reset, using the phone number
 * and verification code passed in the intent extras. A strength indicator is updated as the first
 * field changes. On submit, the two fields are checked locally and, if they pass,
 * DriverApi.resetPassword is called with a progress dialog shown. A "0000" code returns RESULT_OK
 * and closes the screen; any other code shows the server message inline.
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

public class SetNewPasswordActivity extends BaseTranslucentActivity {

    /**
     * Read from the intent in initData2 and sent with the reset request.
     */
    String verificationcode;
    String driverphone;

    private EditText et_password_new;
    private EditText et_password_repetition;
    private TextView tv_error_msg;
    private StrengthPasswordView v_strength;
    @TAInject
    private Button btn_commit;
    private DriverApi mUserSrever;
    /**
     * Read from the intent in initData2.
     */
    private String resetpwdclienttoken;


    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitle("设置新密码");
        verificationcode = getIntent().getStringExtra("verificationcode");
        driverphone = getIntent().getStringExtra("driverphone");
        resetpwdclienttoken = getIntent().getStringExtra("resetpwdclienttoken");
        setContentView(R.layout.activity_set_new_password);
        initView();
    }


    private void initView() {
        et_password_new.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Rated on the trimmed text, so leading and trailing spaces do not change the
                // strength shown.
                v_strength.checkPassword(charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hidden on every resume; it is null-checked because the field comes from the base class.
        if (llLoginRemind != null) {
            llLoginRemind.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListenerAction(View v) {
        int id = v.getId();

        if (id == R.id.btn_commit) {
            submitNewPassword();
        }
    }

    //提交新密码
    private void submitNewPassword() {
        if (mUserSrever == null) {
            mUserSrever = new DriverApi();
        }
        String newPwd = et_password_new.getText().toString().trim();
        String repeatPwd = et_password_repetition.getText().toString().trim();
        // Checks run in order and stop at the first failure: first field empty, second field
        // empty, length, then match.
        if (StringUtils.isNullOrEmpty(newPwd)) {
            MyApplication.showToastOnMainThread("请输入密码");
            return;
        } else if (StringUtils.isNullOrEmpty(repeatPwd)) {
            MyApplication.showToastOnMainThread("请再次输入密码");
            return;
        }
        // Both trimmed values need at least 6 characters; "12345" is rejected here before the two
        // fields are compared.
        if (newPwd.length() < 6 || repeatPwd.length() < 6) {
            MyApplication.showToastOnMainThread("密码长度为6-20位");
            return;
        }
        if (!StringUtils.isEqual(newPwd, repeatPwd)) {
            MyApplication.showToastOnMainThread("两次输入的密码不一样");
            return;
        }
        // The progress dialog is dismissed in both the failure and the success callbacks.
        showProgressDialog();
        resetPassword(newPwd, repeatPwd);
    }

    private void resetPassword(final String newPwd, String repeatPwd) {
        mUserSrever.resetPassword(newPwd, repeatPwd, driverphone, verificationcode, new ResultHandler<MainResult>() {

            @Override
            protected void handleFailMessage(String msg) {
                dismissProgressDialog();
                // A request failure clears any earlier inline error and reports the message as a
                // toast.
                tv_error_msg.setText("");
                MyApplication.showToastOnMainThread(msg);
            }

            @Override
            protected void handleSuccessMessage(MainResult mainResult) {
                dismissProgressDialog();
                // Only code "0000" finishes with RESULT_OK; any other code keeps the screen open
                // with mainResult.msg shown in tv_error_msg.
                switch (mainResult.code) {
                    case "0000":
                        MyApplication.showToastOnMainThread(mainResult.msg);
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;

                    default:
                        tv_error_msg.setText(mainResult.msg);
                        break;

                }
            }
        });
    }

}
