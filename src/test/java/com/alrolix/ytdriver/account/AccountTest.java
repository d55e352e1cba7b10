/*
 * Exercises the account screens end to end against the local server: each test seeds the answers
 * it needs, opens screens through the Screens helpers, types and taps as a user would, and waits
 * for a toast, a dialog or a finishing activity. It then checks the parameters the server logged
 * and what AppPreferences and the user cache hold. A seed may be a list of answers: an entry with
 * a when map answers only requests whose parameters match it, and the entry without one answers
 * the rest, so a test can send a wrong code first and the right one after. ${server} in a seed is
 * replaced by the server's own address, so links it returns lead back to the same server.
 */
package com.alrolix.ytdriver.account;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.account.Screens.loggedIn;
import static com.alrolix.ytdriver.account.Screens.open;
import static com.alrolix.ytdriver.account.Screens.openStarted;
import static com.alrolix.ytdriver.account.Screens.tap;
import static com.alrolix.ytdriver.account.Screens.tapInDialog;
import static com.alrolix.ytdriver.account.Screens.text;
import static com.alrolix.ytdriver.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ui.MainActivity;
import com.alrolix.ytdriver.user.bean.DriverInfo;
import com.alrolix.ytdriver.user.ui.ChangePasswordActivity;
import com.alrolix.ytdriver.user.ui.ChangePhoneActivity;
import com.alrolix.ytdriver.user.ui.SetNewPasswordActivity;
import com.alrolix.ytdriver.user.ui.SettingActivity;
import com.alrolix.ytdriver.user.ui.UserInfoWebActivity;
import com.alrolix.ytdriver.user.ui.UserLoginAcitivty;
import com.alrolix.ytdriver.user.ui.UserSelfActivity;
import com.alrolix.ytdriver.user.ui.VerifyIdentityActivity;
import com.alrolix.ytdriver.user.ui.VerifyPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.config.AppPreferences;
import app.tts.UrlRouter;
import server.StandInServer;

/** Identity, forgotten and changed password, profile, settings, phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class AccountTest {

    /**
     * The web screens put their WebView as the first child of ll_parent; on a screen laid out
     * otherwise this cast fails.
     */
    private static WebView web(android.app.Activity screen) {
        return (WebView) ((LinearLayout) screen.findViewById(R.id.ll_parent)).getChildAt(0);
    }

    /**
     * Waits until the latest toast has exactly this text; an earlier toast with the same text
     * would satisfy it at once.
     */
    private static void toastIs(String message) {
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgottenPasswordFromLoginSendsCodesAndSetsNewPassword() {
        server.seed("/app/V1.0/driver/sendsmsverificationcode", "{\"msg\":\"验证码已发送\"}");
        // A code of 1234 matches the first entry and succeeds; any other code falls to the second
        // entry and is refused with 3001.
        server.seed("/app/V1.0/driver/smsverificationcheck", "[{\"when\":{\"verificationcode\":\"1234\"},\"msg\":\"ok\"},"
                + "{\"code\":\"3001\",\"msg\":\"验证码错误\"}]");
        server.seed("/app/V2.0/driver/forgetpassword", "{\"msg\":\"密码已重置\"}");
        AppPreferences.getInstance().setRsaKey(null); // a fresh install (the settings object outlives earlier tests)
        tap(open(UserLoginAcitivty.class), R.id.tv_password_forget); // no login has fetched the key

        VerifyPhoneActivity verify = openStarted(VerifyPhoneActivity.class);
        type(verify, R.id.et_phone, "13800000002");
        type(verify, R.id.et_image_code, "ab12");
        tap(verify, R.id.btn_get_code);
        // The SMS request goes out asynchronously, so the test waits for the server to log it
        // before reading its parameters.
        await(() -> server.last("/app/V1.0/driver/sendsmsverificationcode") != null);
        Map<String, String> sms = server.last("/app/V1.0/driver/sendsmsverificationcode").params;
        assertEquals("ab12", sms.get("verificationcode"));
        assertEquals("13800000002", sms.get("driverphone"));
        // After a code is sent the button counts down and stays disabled; 60 in its text shows the
        // countdown began.
        await(() -> text(verify, R.id.btn_get_code).contains("60"));
        assertFalse(verify.findViewById(R.id.btn_get_code).isEnabled());

        type(verify, R.id.et_check_code, "9999");
        // The wrong code must bring the server's refusal and leave the screen open for a second
        // try.
        tap(verify, R.id.btn_commit);
        toastIs("验证码错误");
        type(verify, R.id.et_check_code, "1234");
        tap(verify, R.id.btn_commit);
        await(verify::isFinishing);

        SetNewPasswordActivity reset = openStarted(SetNewPasswordActivity.class);
        type(reset, R.id.et_password_new, "Newpass1");
        // Differing entries are caught with a toast, and the screen stays open for a corrected
        // repetition.
        type(reset, R.id.et_password_repetition, "Newpass2");
        tap(reset, R.id.btn_commit);
        toastIs("两次输入的密码不一样");
        type(reset, R.id.et_password_repetition, "Newpass1");
        tap(reset, R.id.btn_commit);
        await(reset::isFinishing);
        Map<String, String> sent = server.last("/app/V2.0/driver/forgetpassword").params;
        // The phone and code typed on the verify screen are carried into the reset request.
        assertEquals("13800000002", sent.get("driverphone"));
        assertEquals("1234", sent.get("verificationcode"));
        // The new password is sent transformed: it differs from the typed text and is longer than
        // 20 characters.
        assertNotEquals("Newpass1", sent.get("newpassword"));
        assertTrue(sent.get("newpassword").length() > 20);

        // a login refused for too many tries offers the same way
        server.seed("/app/V2.0/driver/driverlogin", "{\"code\":\"2003\",\"msg\":\"密码错误次数过多\"}");
        // Code 2003 now answers every login on this path, so this attempt is refused whatever
        // password is typed.
        UserLoginAcitivty login = open(UserLoginAcitivty.class);
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_password, "old-pass");
        tap(login, R.id.chk_Agreement);
        tap(login, R.id.btn_commit);
        // Presses the dialog button with this text, which must lead to the phone verification
        // screen again.
        tapInDialog("忘记密码");
        openStarted(VerifyPhoneActivity.class);
    }

    @Test
    public void changePasswordFromSettingsRejectsTheOldOneAndSendsTheNew() {
        // Stores the logged-in driver, whose phone 13800000001 the request must carry.
        loggedIn();
        // Puts an RSA key in the preferences before the screen opens, so the change does not
        // depend on an earlier login having stored one.
        AppPreferences.getInstance().setRsaKey(rsaKey());
        server.seed("/app/V2.0/driver/modifydriverpassword", "{\"msg\":\"修改成功\"}");
        SettingActivity settings = open(SettingActivity.class);
        tap(settings, R.id.v_changepassword);
        ChangePasswordActivity change = openStarted(ChangePasswordActivity.class);
        type(change, R.id.et_password_old, "Secret12");
        type(change, R.id.et_password_new, "Secret12");
        type(change, R.id.et_password_repetition, "Secret12");
        tap(change, R.id.btn_commit);
        toastIs("新密码不可与旧密码相同！");
        // The same old and new password is refused on the device: the server never logged a modify
        // request.
        assertNull(server.last("/app/V2.0/driver/modifydriverpassword"));

        type(change, R.id.et_password_new, "Better34");
        type(change, R.id.et_password_repetition, "Better34");
        tap(change, R.id.btn_commit);
        await(change::isFinishing);
        Map<String, String> sent = server.last("/app/V2.0/driver/modifydriverpassword").params;
        assertEquals("13800000001", sent.get("driverphone"));
        // From settings isvalidate is 1, while the default-password path below sends 0 with its
        // reset token.
        assertEquals("1", sent.get("isvalidate"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The stored account still holds the driver's phone after the change.
        assertEquals("13800000001", AppPreferences.getInstance().getAccount().phone);
    }

    @Test
    public void defaultPasswordAtLoginIsChangedWithTheResetToken() {
        // Code 2001 with resetpwdclienttoken in data makes the login offer a password change; that
        // token must travel with the new password.
        server.seed("/app/V2.0/driver/driverlogin", "{\"code\":\"2001\",\"msg\":\"请修改初始密码\",\"data\":{\"resetpwdclienttoken\":\"rt-1\"}}");
        server.seed("/app/V2.0/driver/modifydriverpassword", "{\"msg\":\"修改成功\"}");
        UserLoginAcitivty login = open(UserLoginAcitivty.class);
        type(login, R.id.et_phone, "13800000004");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.chk_Agreement);
        tap(login, R.id.btn_commit);
        tapInDialog("立即修改");
        ChangePasswordActivity change = openStarted(ChangePasswordActivity.class);
        type(change, R.id.et_password_old, "123456");
        type(change, R.id.et_password_new, "Fresh789");
        type(change, R.id.et_password_repetition, "Fresh789");
        tap(change, R.id.btn_commit);
        await(change::isFinishing);
        Map<String, String> sent = server.last("/app/V2.0/driver/modifydriverpassword").params;
        assertEquals("13800000004", sent.get("driverphone"));
        // The default-password change is sent with isvalidate 0 and the reset token rt-1 from the
        // login answer.
        assertEquals("0", sent.get("isvalidate"));
        assertEquals("rt-1", sent.get("resetpwdclienttoken"));
    }

    @Test
    public void profileShowsTheDriverAndOpensTheInfoPage() {
        loggedIn();
        // The profile answer marks the driver approved, which shows the verified badge.
        server.seed("/app/V1.0/driver/getdriverinfo", "{\"data\":{\"drivername\":\"李师傅\",\"maintenantname\":\"示例客运\",\"isapprove\":\"1\",\"driverphone\":\"13800000001\"}}");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.btn_left);
        UserSelfActivity self = openStarted(UserSelfActivity.class);
        // The profile screen fetches driver info when opened, fills the name from it and caches it
        // as DriverInfo in the user cache.
        await(() -> "李师傅".equals(text(self, R.id.tv_name)));
        assertEquals("示例客运", text(self, R.id.tv_name_sub));
        assertEquals(View.VISIBLE, self.findViewById(R.id.v_top_verified).getVisibility());
        assertEquals("李师傅", MyApplication.getUserCache().getConfig(DriverInfo.class).drivername);

        tap(self, R.id.v_userinfo);
        UserInfoWebActivity info = openStarted(UserInfoWebActivity.class);
        String url = shadowOf(web(info)).getLastLoadedUrl();
        // The info page URL starts with the server address and the token, and its query must end
        // with the drivername and idcardno parameters in this order.
        assertTrue(url, url.startsWith(server.url() + "/public/www/ytdriver/personcenter/person-info.html?&fromto=android&token="));
        assertTrue(url, url.endsWith("&drivername=张师傅&idcardno=350100199001010011"));
    }

    @Test
    public void settingsBindsTheDeviceSerialAndShowsServerRefusal() {
        loggedIn();
        // The agreement answer lets the settings screen show its agreement row, which the test
        // waits for before reading the phone.
        server.seed("/yt/c/v1.0/tradebackend/agreementroutetwo/get", "{\"data\":{\"agreementUrl\":\"${server}/public/www/ytdriver/privacy/agreement.html\"}}");
        // Only serial SN-0001 is accepted; any other serial gets 4001 and a refusal message.
        server.seed("/yt/mobile/v1.0/shuttle/validvehiclephonesn", "[{\"when\":{\"vehiclephonesn\":\"SN-0001\"},\"msg\":\"绑定成功\"},"
                + "{\"code\":\"4001\",\"msg\":\"设备不存在\"}]");
        SettingActivity settings = open(SettingActivity.class);
        await(() -> settings.findViewById(R.id.v_agreement).getVisibility() == View.VISIBLE);
        assertEquals("13800000001", text(settings, R.id.tv_phone));

        tap(settings, R.id.v_snSetting);
        android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) popup.findViewById(R.id.et_sninput)).setText("SN-9999");
        LocalServer.tap(popup.findViewById(R.id.v_confirm));
        toastIs("设备不存在");
        // A refused serial leaves the popup open for another entry.
        assertTrue(popup.isShowing());
        ((android.widget.EditText) popup.findViewById(R.id.et_sninput)).setText("SN-0001");
        LocalServer.tap(popup.findViewById(R.id.v_confirm));
        toastIs("绑定成功");
        assertFalse(popup.isShowing());
        // An accepted serial is stored, sent with the tenant code T01 and shown on the settings
        // screen.
        assertEquals("SN-0001", AppPreferences.getInstance().getSerialInput());
        assertEquals("T01", server.last("/yt/mobile/v1.0/shuttle/validvehiclephonesn").params.get("tenantcode"));
        assertEquals("SN-0001", text(settings, R.id.tv_snDisplay));
        // Clears the stored serial because the preferences object outlives this test and later
        // tests would read it.
        AppPreferences.getInstance().setSerialInput("");
    }

    @Test
    public void settingsLogoutEndsTheSessionAndReturnsToLogin() {
        loggedIn();
        server.seed("/app/V1.0/driver/driverlogout", "{\"msg\":\"已退出\"}");
        SettingActivity settings = open(SettingActivity.class);
        tap(settings, R.id.btn_login_out);
        // Logout asks for confirmation; pressing this button sends the logout request with the
        // current token.
        tapInDialog("退出");
        await(settings::isFinishing);
        assertTrue(server.last("/app/V1.0/driver/driverlogout").token().contains("tok-13800000001"));
        // The stored token is cleared and the login screen is started after logout.
        assertNull(AppPreferences.getInstance().getUserInfo().drivertoken);
        openStarted(UserLoginAcitivty.class);
    }

    /** A logged-in driver checks for updates in the settings and is offered version 2.0. */
    private static SettingActivity updateOffered() {
        loggedIn();
        // The seeded version answer offers version 2.0 with this text, and ${server} makes the
        // download URL point at the same server.
        server.seed("/app/V1.0/driver/verifyappversion", "{\"data\":{\"update\":\"2\",\"version\":\"2.0\",\"url\":\"${server}/download/ytdriver.apk\",\"des\":\"修复问题\"}}");
        SettingActivity settings = open(SettingActivity.class);
        tap(settings, R.id.v_version_update);
        Screens.dialogShows("修复问题");
        // the system starts the download library's provider with the app (Robolectric does not)
        org.robolectric.Robolectric.setupContentProvider(com.liulishuo.okdownload.OkDownloadProvider.class);
        Screens.freshFileProvider();
        return settings;
    }

    @Test
    public void settingsUpdateCheckOffersTheNewVersion() {
        // Seeds a body at the APK path so the download succeeds; the next test leaves it unseeded
        // at first to make it fail.
        server.seed("/download/ytdriver.apk", "{\"body\":\"PK-new-version\"}");
        SettingActivity settings = updateOffered();
        assertTrue(AppPreferences.getInstance().isUpdateVersion());
        assertEquals("版本更新", text(settings, R.id.v_version_text));
        tapInDialog("立即更新");
        android.content.Intent[] install = new android.content.Intent[1];
        // The started intent is polled and kept in the array, since a lambda cannot assign a local
        // variable; the install intent must carry the APK MIME type.
        await(() -> (install[0] = Screens.started()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Starting the installer also finishes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsUpdateDownloadFailureIsShownAndCanBeRetried() {
        updateOffered();
        tapInDialog("立即更新"); // the server has no file there yet
        // The failure dialog offers the same button again, so a second tap after seeding retries
        // the download.
        Screens.dialogShows("下载失败");
        server.seed("/download/ytdriver.apk", "{\"body\":\"PK-new-version\"}");
        tapInDialog("立即更新");
        android.content.Intent[] install = new android.content.Intent[1];
        await(() -> (install[0] = Screens.started()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void newDriverVerifiesIdentityAfterLoginThenReachesHome() {
        // A login answer with isneedapprove 1 and isapprove 0 sends the new driver to identity
        // verification for a result instead of straight home.
        server.seed("/app/V2.0/driver/driverlogin", "{\"data\":{\"drivername\":\"王师傅\",\"driverphone\":\"13800000003\","
                + "\"maintenantcode\":\"T01\",\"drivertoken\":\"tok-new\",\"isneedapprove\":\"1\",\"isapprove\":\"0\"}}");
        UserLoginAcitivty login = open(UserLoginAcitivty.class);
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_password, "first-pass");
        tap(login, R.id.chk_Agreement);
        tap(login, R.id.btn_commit);
        org.robolectric.shadows.ShadowActivity.IntentForResult[] request = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // The identity screen is started for a result, so it is read from the login activity's own
        // record rather than the application's.
        await(() -> (request[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        assertEquals(VerifyIdentityActivity.class.getName(), request[0].intent.getComponent().getClassName());
        VerifyIdentityActivity identity = org.robolectric.Robolectric.buildActivity(VerifyIdentityActivity.class, request[0].intent).setup().get();
        String url = shadowOf(web(identity)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/public/www/ytdriver/personcenter/identity-authentication.html?&fromto=android&token="));
        // The token parameter holds JSON carrying the new driver's token from the login answer.
        assertTrue(url, url.contains("\"drivertoken\":\"tok-new\""));

        // the page, once the photos are taken and accepted, closes itself with a result
        com.alrolix.ytdriver.app.tool.JsCallWindowTool bridge = (com.alrolix.ytdriver.app.tool.JsCallWindowTool)
                shadowOf(web(identity)).getJavascriptInterface(com.alrolix.ytdriver.app.tool.JsCallWindowTool.JsCallNativeTag);
        // Calls the page's JavaScript bridge directly, as the page would after accepting the
        // photos.
        bridge.closeWindowAndSetResult("ok");
        await(identity::isFinishing);
        // Robolectric does not pass results between activities by itself, so the identity screen's
        // result code and intent are handed to the login screen here.
        shadowOf(login).receiveResult(request[0].intent, shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());
        await(login::isFinishing);
        openStarted(MainActivity.class);
        // After the result, the stored driver counts as approved and keeps the token from the
        // login answer.
        assertEquals("1", AppPreferences.getInstance().getUserInfo().isapprove);
        assertEquals("tok-new", AppPreferences.getInstance().getUserInfo().drivertoken);
    }

    @Test
    public void settingsOpensIdentityVerificationOrTheApprovedDriversPage() {
        com.alrolix.ytdriver.user.bean.UserInfo user = loggedIn();
        // With isapprove 0 the row opens identity verification; with 1 it opens WebShowActivity
        // with the driver's name and ID number in the query.
        user.isapprove = "0";
        AppPreferences.getInstance().setUserInfo(user);
        SettingActivity settings = open(SettingActivity.class);
        tap(settings, R.id.rl_myroute);
        VerifyIdentityActivity identity = openStarted(VerifyIdentityActivity.class);
        String url = shadowOf(web(identity)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/public/www/ytdriver/personcenter/identity-authentication.html?&fromto=android&token="));
        assertTrue(url, url.contains("tok-13800000001"));

        user.isapprove = "1";
        // The same settings screen is tapped again after the stored user changes, so the choice is
        // made at tap time from the stored value.
        AppPreferences.getInstance().setUserInfo(user);
        tap(settings, R.id.rl_myroute);
        com.alrolix.ytdriver.ui.WebShowActivity page = openStarted(com.alrolix.ytdriver.ui.WebShowActivity.class);
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith(server.url()
                + "/public/www/ytdriver/personcenter/identity-authentication.html?drivername=张师傅&idcardno=350100199001010011&fromto=android&token="));
    }

    @Test
    public void changePhoneByRouteUpdatesTheStoredPhone() {
        loggedIn();
        server.seed("/app/V1.0/driver/sendsmsverificationcode", "{\"msg\":\"验证码已发送\"}");
        // Only code 5678 succeeds; any other code is refused with 3001.
        server.seed("/app/V1.0/driver/updatedriverphone", "[{\"when\":{\"verificationcode\":\"5678\"},\"msg\":\"修改成功\"},"
                + "{\"code\":\"3001\",\"msg\":\"验证码错误\"}]");
        // Routing this scheme URL starts ChangePhoneActivity without going through settings.
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://person-changephone");
        ChangePhoneActivity change = openStarted(ChangePhoneActivity.class);
        type(change, R.id.et_phone, "13900000009");
        type(change, R.id.et_image_code, "x9y8");
        tap(change, R.id.btn_get_code);
        await(() -> server.last("/app/V1.0/driver/sendsmsverificationcode") != null);
        type(change, R.id.et_check_code, "0000");
        tap(change, R.id.btn_commit);
        toastIs("验证码错误");
        // A refused code leaves the screen open for another try.
        assertFalse(change.isFinishing());
        type(change, R.id.et_check_code, "5678");
        tap(change, R.id.btn_commit);
        await(change::isFinishing);
        StandInServer.Request sent = server.last("/app/V1.0/driver/updatedriverphone");
        assertEquals("13900000009", sent.params.get("driverphone"));
        // Success updates the phone both in the stored user info and in the cached DriverInfo.
        assertEquals("13900000009", AppPreferences.getInstance().getUserInfo().driverphone);
        assertEquals("13900000009", MyApplication.getUserCache().getConfig(DriverInfo.class).driverphone);
    }

    /**
     * Returns an RSABean with a fixed hex modulus and exponent; this test class only stores it in
     * the preferences.
     */
    private static com.alrolix.ytdriver.user.bean.RSABean rsaKey() {
        com.alrolix.ytdriver.user.bean.RSABean key = new com.alrolix.ytdriver.user.bean.RSABean();
        key.module = "968546ce935c1e8bd307b813da37622b982fb00fbe93175e95607249e83f332edb0bdca871671ef39d3fe24edb711c72e927772c8ad888eddabfc1237e04df6a485b3620db313067f007aee237e4f9a5fcb23eb223bbd3ae2a3d51663a54bddc75fbbd36716dc9f1678f16300e8966217bc70be9af8d52be3254a36191ef64f3";
        key.exponent = "10001";
        return key;
    }
}
