/*
 * Shows the driver's own profile page. The cached DriverInfo is drawn on create; each resume
 * fetches fresh data, stores it in the user cache and redraws. Taps are routed to the profile,
 * settings, message, extended-function and test screens.
 */
package com.alrolix.ytdriver.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.DriverApi;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.ui.TestUIActivity;
import com.alrolix.ytdriver.user.bean.DriverInfo;
import com.noober.background.view.BLView;
import com.alrolix.ytdriver.R;
import com.ta.annotation.TAInject;

import app.config.AppPreferences;

public class UserSelfActivity extends BaseTranslucentActivity {
    private View v_top_verified;
    private TextView tv_name;
    private TextView tv_name_sub;
    @TAInject
    private View v_userinfo;
    @TAInject
    private View v_setting;
    @TAInject
    private View v_message;
    private BLView v_remind;
    @TAInject
    private RelativeLayout rl_extended_function;
    private DriverApi mUserServer;
    @TAInject
    private TextView vv_testlist;
    @TAInject
    private TextView tv_self_left;
    /**
     * A null response or a failure leaves both the screen and the cache unchanged.
     */
    private void loadDriverInfo() {
        if (mUserServer == null)
            mUserServer = new DriverApi();
        mUserServer.getDriverInfo(new ResultHandler<DriverInfo>() {
            @Override
            protected void handleSuccessMessage(DriverInfo driverInfo) {
                if (driverInfo != null) {
                    MyApplication.getUserCache().setConfig(driverInfo);
                    showDriverInfo(driverInfo);
                }
            }

            @Override
            protected void handleFailMessage(String errorMsg) {

            }
        });
    }

    /**
     * Shows the name and tenant name, with null values shown as empty. The verified badge appears
     * only when isapprove is "1", and the test entry is always hidden.
     */
    private void showDriverInfo(DriverInfo config) {
        if (config == null) return;
        tv_name.setText(StringUtils.nullToEmpty(config.drivername));
        tv_name_sub.setText(StringUtils.nullToEmpty(config.maintenantname));
        if ("1".equals(config.isapprove)) {
            v_top_verified.setVisibility(View.VISIBLE);
        } else {
            v_top_verified.setVisibility(View.GONE);
        }
        vv_testlist.setVisibility(View.GONE);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setFitsStatusBar(false);
        setTitle(null);
        setContentView(R.layout.activity_personal_self);
        // The cached config may be null on first use; showDriverInfo then returns early and the
        // real data arrives on resume.
        showDriverInfo(MyApplication.getUserCache().getConfig(DriverInfo.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDriverInfo();
        if (llLoginRemind != null) {
            llLoginRemind.setVisibility(View.GONE);
        }
        // The update reminder dot follows the stored update-version flag on every resume.
        if (AppPreferences.getInstance().isUpdateVersion()) {
            v_remind.setVisibility(View.VISIBLE);
        } else v_remind.setVisibility(View.GONE);

    }

    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.v_userinfo:
                startClassWithAnim(UserInfoWebActivity.class);
                break;
            case R.id.tv_self_left:
                // The left header view acts as a back button.
                finish();
                break;
            case R.id.v_setting:
                startClassWithAnim(SettingActivity.class);
                break;
            case R.id.v_message:
                startClassWithAnim(MessageCenterActivity.class);
                break;
            case R.id.rl_extended_function:
                startClassWithAnim(ExtendedFunctionActivity.class);
                break;
            case R.id.vv_testlist:
                startClassWithAnim(TestUIActivity.class);
                break;
        }
    }

}
