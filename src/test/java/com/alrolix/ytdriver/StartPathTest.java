/*
 * Checks the start path against the local server that LocalServer.App starts for each test: the
 * first-start privacy panel and consent, password login on success and on refusal, and the home
 * menu with badge counts. Tests seed server answers where they need something other than the start
 * data, drive the screens by tapping, and wait on the main looper for the outcome. They then read
 * the requests the server logged and the state held in AppPreferences and the user cache.
 */
package com.alrolix.ytdriver;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.ui.LogoActivity;
import com.alrolix.ytdriver.ui.MainActivity;
import com.alrolix.ytdriver.ui.adapter.HomeMenuAdapter;
import com.alrolix.ytdriver.ui.bean.MenuBean;
import com.alrolix.ytdriver.user.bean.UserInfo;
import com.alrolix.ytdriver.user.ui.UserLoginAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.AppPreferences;

/** The start path against the stand-in server: consent, login, the home menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class StartPathTest {

    /**
     * Each call pops one recorded intent, so two calls in a row return different intents or null.
     */
    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsPrivacyPanelAndConsentLeadsToLogin() {
        // Sets the first-start flag so LogoActivity takes the consent branch.
        MyApplication.getUserCache().setBoolean(LogoActivity.FIRST_START, true);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        View panel = logo.findViewById(R.id.v_privacy_all);
        await(() -> panel.getVisibility() == View.VISIBLE);
        WebView web = logo.findViewById(R.id.webContent);
        // The privacy page URL is built from the stored server address, and the agreement lookup
        // sent agreementtype 15.
        assertEquals(server.url() + "/public/www/ytdriver/privacy/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("15", server.last("/yt/c/v1.0/tradebackend/agreementroute/get").params.get("agreementtype"));

        LocalServer.tap(logo.findViewById(R.id.btn_ok));
        await(() -> logo.isFinishing());
        // Consent clears the flag; reading it with a default of true means a missing key would
        // also fail this check.
        assertFalse(MyApplication.getUserCache().getBoolean(LogoActivity.FIRST_START, true));
        assertEquals(UserLoginAcitivty.class.getName(), nextStarted().getComponent().getClassName());
    }

    private UserLoginAcitivty login(String phone, String password) {
        UserLoginAcitivty login = Robolectric.buildActivity(UserLoginAcitivty.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The agreement box is ticked before commit, as every login here does.
        LocalServer.tap(login.findViewById(R.id.chk_Agreement));
        LocalServer.tap(login.findViewById(R.id.btn_commit));
        return login;
    }

    @Test
    public void passwordLoginSavesDriverAndOpensHome() {
        UserLoginAcitivty login = login("13800000001", "secret1");
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        Map<String, String> sent = server.last("/app/V2.0/driver/driverlogin").params;
        assertEquals("13800000001", sent.get("accountno"));
        assertEquals("1", sent.get("type"));
        // The password is sent transformed, not as typed; this only checks that it differs.
        assertNotEquals("secret1", sent.get("password"));
        // The stored token comes from the server's login answer for this phone number.
        assertEquals("tok-13800000001", AppPreferences.getInstance().getUserInfo().drivertoken);
        // requests name this install by the token push registration stored
        String device = LocalServer.driverTopic().substring("kydDriver/".length());
        // The token parameter is JSON text; the devicetoken in it must equal the token in the
        // driver's MQTT topic.
        assertTrue(sent.get("token"), sent.get("token").contains("\"devicetoken\":\"" + device + "\""));
    }

    @Test
    public void wrongPasswordShowsServersMessage() {
        // A non-zero code seeded for the login path makes the server refuse: its msg must show as
        // a toast, the screen stays open and no token is stored.
        server.seed("/app/V2.0/driver/driverlogin", "{\"code\":\"2100\",\"msg\":\"账号或密码错误\"}");
        UserLoginAcitivty login = login("13800000001", "wrong");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(AppPreferences.getInstance().getUserInfo().drivertoken);
    }

    private static List<String> menu(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Returns an empty list until the adapter is set, so await can poll before the menu loads.
        if (grid.getAdapter() == null) return names;
        for (Object node : ((HomeMenuAdapter) grid.getAdapter()).getData()) {
            MenuBean item = (MenuBean) node;
            // Badge counts are appended in parentheses, the form the expected list uses.
            names.add(item.menuname + (item.badgeNum == null ? "" : "(" + item.badgeNum + ")"));
        }
        return names;
    }

    @Test
    public void homeShowsMenuFromServerWithBadges() {
        UserInfo driver = new UserInfo();
        driver.drivertoken = "tok-13800000001";
        driver.maintenantcode = "T01";
        // A stored driver with a token and a tenant lets MainActivity load as logged in without a
        // login.
        AppPreferences.getInstance().setUserInfo(driver);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_data);
        List<String> expected = List.of("班次任务", "我的任务(3)", "订单列表", "运营管理", "运量单");
        // Waits for the exact list, so a missing, extra or reordered item or a wrong badge keeps
        // waiting until await times out.
        await(() -> menu(grid).equals(expected));
        StandInServer.Request badges = server.last("/yt/moblie/v1.0/home/menumessagenum/get");
        assertEquals("T01", badges.params.get("tenantcode"));
        // The badge request carries the stored driver's token and tenant code.
        assertTrue(badges.token().contains("tok-13800000001"));
    }
}
