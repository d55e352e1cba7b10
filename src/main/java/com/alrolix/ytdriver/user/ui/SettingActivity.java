/*
 * Settings screen for the logged-in driver. initData2 inflates the layout, fills the version and
 * serial rows through initView, and fetches the agreement URL; onResume re-reads the cached driver
 * info and redraws the float-ball, voice and update-tip labels from AppPreferences.
 * setListenerAction sends each clicked row to a dialog or another screen. Each toggle dialog saves
 * the choice to AppPreferences and then calls the matching refresh method, so the label follows
 * the saved value. Each network call shows the progress dialog first and dismisses it in both its
 * success and failure handlers.
 */
package com.alrolix.ytdriver.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import api.DriverApi;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.bean.UpdataInfo;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.service.FloatWindowService;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.RequestParams;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.app.view.UpdateDialog;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.alrolix.ytdriver.user.bean.AgreementResult;
import com.alrolix.ytdriver.user.bean.DriverInfo;
import com.alrolix.ytdriver.user.bean.UserInfo;
import com.noober.background.view.BLTextView;
import com.ta.annotation.TAInject;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.H5Urls;

import app.ui.CardReaderTools;

import java.io.File;

import popup.DialogButton;
import popup.PopupDialog;

import app.service.UpdateServer;

public class SettingActivity extends BaseTranslucentActivity {

    private TextView tv_version, tv_agreement, tv_snDisplay, tv_bx_sn,
            v_snWaitInput, tv_floatStatus, tv_voiceStatus;
    private BLTextView v_version_text, v_update_tip;
    private TipDialog loginoutDialog;//退出登录
    private DriverApi userServer;
    private TextView tv_phone;
    private TextView v_verified;
    /**
     * Set only by a non-null agreement result in loadAgreement, which is also what makes the
     * agreement row visible.
     */
    private String agreementUrl;
    /**
     * Reloaded from the user cache on every onResume.
     */
    private DriverInfo mInfo;

    /**
     * Most of these ids are the ones setListenerAction switches on; v_bx_sn is only made visible
     * in initView.
     */
    @TAInject
    private View v_ttsSetting, btn_login_out, v_bx_sn, rl_myroute, v_agreement, v_version_update, v_changephone, v_changepassword, v_snSetting, v_floatSetting
            , v_voiceSetting;

    @Override
    public void setListenerAction(View view) {
        // Ids with no case here are ignored.
        switch (view.getId()) {
            case R.id.v_version_update://更新
                checkUpdate();
                break;
            case R.id.v_changepassword:
                startClassWithAnim(ChangePasswordActivity.class);
                break;
            case R.id.btn_login_out://注销
                showLogoutDialog();
                break;
            case R.id.rl_myroute://实名认证
                openIdentityVerify();
                break;
            case R.id.v_agreement://运营协议
                // The row becomes visible only after loadAgreement has stored a URL.
                WebShowActivity.start(this, "", agreementUrl);
                break;
            case R.id.v_snSetting://设备绑定
                showSnInputDialog();
                break;
            case R.id.v_floatSetting:
                showFloatBallDialog();
                break;
            case R.id.v_voiceSetting:
                showVoiceTipDialog();
                break;
            case R.id.v_ttsSetting://语音引擎
                // A device may have no activity for this settings action, in which case
                // startActivity throws; the catch logs it and keeps this screen open.
                // FLAG_ACTIVITY_NEW_TASK opens the system page in its own task.
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.android.settings.TTS_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitle("设置");
        setContentView(R.layout.old_setting_content);
        // initView runs after setContentView so the layout's views exist when it writes to them.
        initView();
        // agreementUrl is still null on first creation, so this takes the fetch branch rather than
        // opening the page.
        loadAgreement();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the cached DriverInfo is null, reading driverphone throws; the catch logs it, and the
        // three refresh calls below are skipped, so those labels keep their previous text.
        try {
            mInfo = MyApplication.getUserCache().getConfig(DriverInfo.class);
            String phone = mInfo.driverphone;
            tv_phone.setText(phone);
            // Only the exact string "1" counts as verified; null or any other value hides the
            // badge, and INVISIBLE keeps its space in the layout.
            boolean isVerified = "1".equals(mInfo.isapprove);
            v_verified.setVisibility(isVerified ? View.VISIBLE : View.INVISIBLE);
            refreshFloatStatus();
            refreshVoiceStatus();
            refreshUpdateTip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private so SnSaveCallback can call it again after a serial is bound. The card-reader
     * serial row is shown only when the reader reports a valid serial; otherwise that row keeps
     * its layout visibility.
     */
    final void initView() {
        CardReaderTools tool = new CardReaderTools(this);
        if (StringUtils.isValid(tool.getSerialNumber())) {
            v_bx_sn.setVisibility(View.VISIBLE);
            tv_bx_sn.setText(tool.getSerialNumber());
        }
        tv_version.setText("当前版本V" + RequestParams.getAppVersion());
        String bindSerial = AppPreferences.getInstance().getSerialInput();
        // A blank or missing saved serial shows the waiting-for-input placeholder; otherwise the
        // saved serial text replaces it.
        if (!isNotBlank(bindSerial)) {
            tv_snDisplay.setVisibility(View.GONE);
            v_snWaitInput.setVisibility(View.VISIBLE);
        } else {
            v_snWaitInput.setVisibility(View.GONE);
            tv_snDisplay.setVisibility(View.VISIBLE);
            tv_snDisplay.setText(bindSerial);
        }
    }

    /**
     * The popup is not cancelable and drops down under the title bar. Cancel only clears the
     * field, so the popup closes only when SnSaveCallback succeeds.
     */
    private void showSnInputDialog() {
        View contentView = View.inflate(mContext, R.layout.old_dialog_sn_content, null);
        EditText mInput = contentView.findViewById(R.id.et_sninput);
        View cancel = contentView.findViewById(R.id.v_cancel);
        View confirm = contentView.findViewById(R.id.v_confirm);

        PopupDialog mHelper = new PopupDialog.Builder(mContext).setStyle(PopupDialog.PopupStyle.PopDown)
                .setCancelable(false).setContentView(contentView).build();
        cancel.setOnClickListener(view -> clearInput(mInput, view));
        confirm.setOnClickListener(view -> submitSn(mInput, mHelper, view));
        mHelper.showAsDropDown(titleView);
        // Pre-fills the field with the serial already saved, so the user edits the current value.
        mInput.setText(AppPreferences.getInstance().getSerialInput());
    }

    /**
     * Empties the field and leaves the popup open.
     */
    private static void clearInput(EditText mInput, View view) {
        mInput.setText(null);
    }

    /**
     * The trimmed text is sent as is, even when empty. SnSaveCallback saves it only on success, so
     * a rejected serial leaves the stored one unchanged.
     */
    private void submitSn(final EditText mInput, PopupDialog mHelper, View view) {
        final String sn = mInput.getText().toString().trim();
        showProgressDialog();
        new DriverApi().queryVehicleBySn(sn, new SnSaveCallback(this, sn, mHelper));
    }

    /**
     * A null result or any update value other than "2" counts as up to date and clears the saved
     * update flag; "2" sets the flag and opens the update dialog. refreshUpdateTip then redraws
     * the row from that flag. A failure only toasts the message and leaves the flag as it was.
     */
    private void checkUpdate() {
        showProgressDialog();
        new UpdateServer().checkUpdate(new ResultHandler<UpdataInfo>() {

            @Override
            protected void handleSuccessMessage(UpdataInfo updateInfo) {
                dismissProgressDialog();
                if (updateInfo == null) {
                    MyApplication.showToastOnMainThread("你安装的已经是最新版本了");
                    AppPreferences.getInstance().setUpdateVersion(false);
                } else if ("2".equals(updateInfo.update)) {//检测到新版本，并且可以更新
                    AppPreferences.getInstance().setUpdateVersion(true);
                    showUpdateDialog(updateInfo);
                } else {
                    MyApplication.showToastOnMainThread("你安装的已经是最新版本了");
                    AppPreferences.getInstance().setUpdateVersion(false);
                }
                refreshUpdateTip();
            }

            @Override
            protected void handleFailMessage(String message) {
                MyApplication.showToastOnMainThread(message);
                dismissProgressDialog();
            }
        });
    }

    /**
     * The DriverApi is created lazily and shared with logout. When a URL is already known, the
     * page opens at once. Otherwise the agreement is requested with type "9" for "android", and a
     * non-null result only stores the URL and reveals the row; it does not open the page.
     */
    private void loadAgreement() {
        if (userServer == null) {
            userServer = new DriverApi();
        }
        if (StringUtils.isValid(agreementUrl)) {
            WebShowActivity.start(this, "", agreementUrl);
        } else {
            showProgressDialog();
            userServer.getAgreementByType("9", "android", new ResultHandler<AgreementResult>() {
                @Override
                protected void handleSuccessMessage(AgreementResult result) {
                    dismissProgressDialog();
                    if (result != null) {
                        agreementUrl = result.agreementUrl;
                        v_agreement.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void handleFailMessage(String message) {
                    dismissProgressDialog();
                    MyApplication.showToastOnMainThread(message);
                }
            });
        }
    }

    /**
     * The server is called only when the stored user has a non-empty drivername. On success,
     * services are stopped before the session is cleared, and then the login screen replaces this
     * one. On failure the user stays logged in and sees the message. With no stored name, the
     * server call is skipped and the login screen opens without clearing the session.
     */
    private void logout() {
        if (userServer == null) {
            userServer = new DriverApi();
        }

        UserInfo user = AppPreferences.getInstance().getUserInfo();
        if (user != null && !StringUtils.isNullOrEmpty(user.drivername)) {
            showProgressDialog();
            userServer.logout(new ResultHandler<String>() {
                @Override
                protected void handleSuccessMessage(String message) {
                    MyApplication.stopAllServices();
                    dismissProgressDialog();
                    MyApplication.clearUserSession();
                    startClassWithAnim(UserLoginAcitivty.class);
                    finish();
                }

                @Override
                protected void handleFailMessage(String message) {
                    dismissProgressDialog();
                    MyApplication.showToastOnMainThread(message);
                }

            });
        } else {
            startClassWithAnim(UserLoginAcitivty.class);
            finish();
        }
    }

    /**
     * The dialog is built on the first use and reused afterwards. The first button dismisses it
     * and runs logout; the second only dismisses it.
     */
    private void showLogoutDialog() {
        if (loginoutDialog == null) {
            loginoutDialog = new TipDialog(mContext, "", "确定要退出登录吗？",
                    new String[]{"退出", "取消"},
                    new View.OnClickListener[]{new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            loginoutDialog.dismiss();
                            logout();
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            loginoutDialog.dismiss();
                        }
                    }});
        }
        loginoutDialog.show();
    }

    /**
     * Only updateDone acts, by finishing this screen once the file is ready; the other callbacks
     * do nothing.
     */
    private void showUpdateDialog(UpdataInfo updateData) {
        UpdateDialog dialog = new UpdateDialog(mContext);
        dialog.show(updateData, new UpdateDialog.UpdateCallback() {

            @Override
            public void updateError(String file) {

            }

            @Override
            public void updateDone(File file) {
                finish();
            }

            @Override
            public void updateBegin() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * With no stored user, this sends the user to login and finishes. A verified user ("1") gets
     * the authentication web page. For example, base+path with drivername A and idcardno B becomes
     * base+path?drivername=A&idcardno=B. Anyone else goes to VerifyIdentityActivity.
     */
    private void openIdentityVerify() {
        UserInfo user = AppPreferences.getInstance().getUserInfo();
        if (user == null) {
            startClassWithAnim(UserLoginAcitivty.class);
            finish();
            return;
        }
        if ("1".equals(user.isapprove)) {
            StringBuilder urlResult = new StringBuilder();
            urlResult.append(ApiUrls.baseUrl + H5Urls.identityAuthenticationPage).append("?")
                    .append("drivername=").append(user.drivername).append("&")
                    .append("idcardno=").append(user.idcardno);
            WebShowActivity.start(mContext, "身份认证", urlResult.toString());
        } else {
            startClassWithAnim(VerifyIdentityActivity.class);
        }
    }

    /**
     * The overlay permission is checked first. With permission and the switch on, the label shows
     * enabled. With no permission, it shows unauthorized whatever the switch says. With permission
     * but the switch off, it shows not enabled.
     */
    private void refreshFloatStatus() {
        boolean canDrawOverlays = FloatWindowService.canDrawOverlays(this);
        boolean isSetUp = AppPreferences.getInstance().isAppFloatSwitch();
        if (canDrawOverlays && isSetUp) {
            tv_floatStatus.setText("已开启");
        } else if (!canDrawOverlays) {
            tv_floatStatus.setText("未授权");
        } else {
            tv_floatStatus.setText("未开启");
        }
    }

    /**
     * With overlay permission, the buttons change the saved switch and the service. Without it,
     * the buttons only stop the service, or ask for permission and start the service; the saved
     * switch is not touched.
     */
    private void showFloatBallDialog() {
        if (FloatWindowService.canDrawOverlays(this)) {
            new PopupDialog.Builder(mContext).setStyle(PopupDialog.PopupStyle.PopAlert)
                    .setMessage("是否打开悬浮小球：开启/关闭？").setCancelable(true)
                    .addButton(new DialogButton("关闭",
                            DialogButton.ButtonPosition.Bottom_Left, () -> disableFloatBall()))
                    .addButton(new DialogButton("开启",
                            DialogButton.ButtonPosition.Bottom_Right, () -> enableFloatBall()))
                    .show();
        } else {
            new PopupDialog.Builder(mContext).setStyle(PopupDialog.PopupStyle.PopAlert)
                    .setMessage("悬浮小球需到手机设置允许 客运小助手 显示在其他应用的上层。\n现在去授权吗？")
                    .setCancelable(true)
                    .addButton(new DialogButton("关闭",
                            DialogButton.ButtonPosition.Bottom_Left, () -> disableFloatService()))
                    .addButton(new DialogButton("去授权",
                            DialogButton.ButtonPosition.Bottom_Right, () -> startFloatService()))
                    .show();
        }
    }

    /**
     * The service starts right after the permission request, without waiting for the grant.
     * refreshFloatStatus in onResume shows the outcome when the user returns.
     */
    private void startFloatService() {
        FloatWindowService.requestOverlayPermission(mContext);
        Intent intent = new Intent(mContext, FloatWindowService.class);
        startService(intent);
    }

    private void disableFloatService() {
        Intent intent = new Intent(mContext, FloatWindowService.class);
        stopService(intent);
    }

    private void enableFloatBall() {
        // The switch is saved before the refresh because refreshFloatStatus reads it from
        // AppPreferences.
        AppPreferences.getInstance().setAppFloatSwitch(true);
        refreshFloatStatus();
        Intent intent = new Intent(mContext, FloatWindowService.class);
        startService(intent);
        MyApplication.showToastOnMainThread("已开启悬浮小球功能");
    }

    private void disableFloatBall() {
        // The service is stopped before the switch is cleared and the label redrawn.
        Intent intent = new Intent(mContext, FloatWindowService.class);
        stopService(intent);
        AppPreferences.getInstance().setAppFloatSwitch(false);
        refreshFloatStatus();
        MyApplication.showToastOnMainThread("已关闭悬浮小球功能");
    }

    /**
     * The label mirrors the saved voice switch. It is redrawn on every onResume and after each
     * toggle.
     */
    private void refreshVoiceStatus() {
        boolean voicePlayOn = AppPreferences.getInstance().isAppVoicePlaySwitch();
        if (voicePlayOn) {
            tv_voiceStatus.setText("保持开启");
        } else {
            tv_voiceStatus.setText("保持关闭");
        }
    }

    private void showVoiceTipDialog() {
        new PopupDialog.Builder(mContext).setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("温馨提示")
                .setMessage("打开语音消息通知有助于您随时获取最近班次信息提醒，行程变化提醒等，推荐您保持开启噢！")
                .setCancelable(true)
                .addButton(new DialogButton("狠心关闭", DialogButton.ButtonPosition.Bottom_Left,
                        () -> disableVoiceBroadcast()))
                .addButton(new DialogButton("保持开启", DialogButton.ButtonPosition.Bottom_Right,
                        () -> enableVoiceBroadcast()))
                .show();
    }

    private void enableVoiceBroadcast() {
        // The switch is saved before the refresh because refreshVoiceStatus reads it back from
        // AppPreferences.
        AppPreferences.getInstance().setAppVoicePlaySwitch(true);
        refreshVoiceStatus();
        MyApplication.showToastOnMainThread("已开启语音播报功能");
    }

    private void disableVoiceBroadcast() {
        AppPreferences.getInstance().setAppVoicePlaySwitch(false);
        refreshVoiceStatus();
        MyApplication.showToastOnMainThread("已关闭语音播报功能");
    }

    /**
     * The flag is persisted, so the badge stays across restarts until a later checkUpdate clears
     * it.
     */
    private void refreshUpdateTip() {
        if (AppPreferences.getInstance().isUpdateVersion()) {
            v_update_tip.setVisibility(View.VISIBLE);
            v_version_text.setText("版本更新");
        } else {
            v_version_text.setText("检查新版本");
            v_update_tip.setVisibility(View.GONE);
        }
    }
}
