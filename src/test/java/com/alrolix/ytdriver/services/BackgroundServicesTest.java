/*
 * Tests the app's background work under Robolectric: the floating ball, location upload and its
 * restart on the time tick, push handling with voice, and the notification click screen. Starting
 * a service is only recorded here, so tests read the queued start intents through startedServices
 * and build the service themselves with Robolectric.buildService. They call onDestroy once done.
 * Fixes come from AMapLocationClient.setDeviceLocation and are cleared after every test by noFix.
 * Timers run when the main looper is idled forward by a set duration.
 */
package com.alrolix.ytdriver.services;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.account.Screens.loggedIn;
import static com.alrolix.ytdriver.account.Screens.open;
import static com.alrolix.ytdriver.account.Screens.openStarted;
import static com.alrolix.ytdriver.account.Screens.tap;
import static com.alrolix.ytdriver.account.Screens.tapInDialog;
import static com.alrolix.ytdriver.account.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.bean.ActionCommon;
import com.alrolix.ytdriver.app.service.FloatWindowService;
import com.alrolix.ytdriver.app.service.LoactionService;
import com.alrolix.ytdriver.app.service.MQTTService;
import com.alrolix.ytdriver.app.service.TimeService;
import com.alrolix.ytdriver.ui.LogoActivity;
import com.alrolix.ytdriver.ui.MainActivity;
import com.alrolix.ytdriver.ui.MiPushActivity;
import com.alrolix.ytdriver.user.ui.MessageCenterActivity;
import com.alrolix.ytdriver.user.ui.SettingActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.config.AppPreferences;
import app.config.AppState;
import server.StandInServer;

/** Floating ball, location upload and keep-alive, push handling and voice, notification click. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class BackgroundServicesTest {

    /** The services the app asked to start since the last look, by class. */
    private static java.util.Map<String, Intent> startedServices() {
        // Each call drains the queue of started-service intents, so a second call sees only the
        // starts made since the first. Keying by class name keeps the last intent when one service
        // was started twice.
        Application app = RuntimeEnvironment.getApplication();
        java.util.Map<String, Intent> started = new java.util.HashMap<>();
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            started.put(next.getComponent().getClassName(), next);
        }
        return started;
    }

    /**
     * Builds a GPS fix with the given coordinates and a fixed time and city.
     */
    private static AMapLocation fix(double lat, double lng) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(1714521600000L);
        location.setCity("厦门市");
        return location;
    }

    @After
    public void noFix() {
        // Clears any fix so a location set by one test does not reach the next one.
        AMapLocationClient.setDeviceLocation(null);
    }

    @Test
    public void floatingBallTurnedOnInSettingsShowsWhileTheAppIsAway() {
        loggedIn();
        // Overlay permission is granted first; the floating-ball switch is turned on only after
        // this.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = screen.get();
        assertEquals("未开启", text(settings, R.id.tv_floatStatus));
        tap(settings, R.id.v_floatSetting);
        tapInDialog("开启");
        assertEquals("已开启", text(settings, R.id.tv_floatStatus));
        assertTrue(AppPreferences.getInstance().isAppFloatSwitch());

        // The FloatWindowService start intent was queued by the settings toggle, and the service
        // is built from it.
        FloatWindowService ball = Robolectric.buildService(FloatWindowService.class, startedServices().get(FloatWindowService.class.getName())).create().get();
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Pausing the settings screen stands for the app going away, which is when the ball must
        // appear.
        screen.pause();
        View shown = ball(windows);
        LocalServer.tap(shown);
        // Tapping the ball starts LogoActivity; lastStarted drains the queue of started activities
        // to find it.
        assertEquals(LogoActivity.class.getName(), lastStarted().getComponent().getClassName());
        screen.resume();
        // Once the screen resumes, the ball must be gone from the window manager.
        assertEquals(null, ball(windows));
        ball.onDestroy();
        // The float switch is a stored preference, so it is turned back off for the tests that
        // follow.
        AppPreferences.getInstance().setAppFloatSwitch(false);
    }

    @Test
    public void homeStartsLocationUploadEveryUploadInterval() {
        loggedIn();
        AMapLocationClient.setDeviceLocation(fix(24.48, 118.08));
        server.seed("/yt/mobile/v1.0/uploadlocation", "{\"data\":{\"voiceprompt\":\"\",\"isarrivestationchange\":false}}");
        open(MainActivity.class);
        // startedServices empties the queue on each poll, so starts seen in earlier polls are
        // collected here rather than lost.
        java.util.Map<String, Intent> started = new java.util.HashMap<>();
        await(() -> {
            started.putAll(startedServices());
            return started.containsKey(LoactionService.class.getName());
        });
        assertTrue(started.containsKey(TimeService.class.getName()));
        Intent start = started.get(LoactionService.class.getName());
        // Delivers one start command with flags 0 and start id 1, as the system would after
        // startService.
        LoactionService service = Robolectric.buildService(LoactionService.class, start).create().startCommand(0, 1).get();
        // Five seconds of looper time lets the first upload run with the 24.48, 118.08 fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> server.last("/yt/mobile/v1.0/uploadlocation") != null);
        String points = server.last("/yt/mobile/v1.0/uploadlocation").params.get("pointlist");
        // pointlist is JSON text with the coordinates as strings; the list itself is passed as the
        // assertion message, so a failure prints it.
        assertTrue(points, points.contains("\"latitude\":\"24.48\"") && points.contains("\"longitude\":\"118.08\""));

        AMapLocationClient.setDeviceLocation(fix(24.49, 118.09));
        // After the fix moves, 30 more seconds must produce an upload carrying the new latitude
        // 24.49.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> server.last("/yt/mobile/v1.0/uploadlocation").params.get("pointlist").contains("24.49"));
        service.onDestroy();
    }

    @Test
    public void noUploadAfterLogout() {
        loggedIn();
        // Clearing isInitialized is how this test puts the app into its logged-out state before
        // the service starts.
        AppState.isInitialized = false;
        AMapLocationClient.setDeviceLocation(fix(24.48, 118.08));
        LoactionService service = Robolectric.buildService(LoactionService.class).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        await(() -> true);
        // Even with a fix and 12 seconds of looper time, no upload request may have been made.
        assertNull(server.last("/yt/mobile/v1.0/uploadlocation"));
        service.onDestroy();
    }

    @Test
    public void timeTickRestartsAStoppedLocationService() {
        TimeService time = Robolectric.buildService(TimeService.class).create().get();
        // A time-tick broadcast to the running TimeService must start LoactionService again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedServices().containsKey(LoactionService.class.getName()));
        time.onDestroy();
    }

    @Test
    public void pushIsHandledOnceAndItsVoiceFetched() {
        // Points the MQTT client at port 1 on the local host. The pushes below go through
        // MQTTService.Companion.send, not through a broker.
        MyApplication.getUserCache().setString(MyApplication.MQTT_HOST, "127.0.0.1");
        MyApplication.getUserCache().setString(MyApplication.MQTT_PORT, "1");
        MQTTService mqtt = Robolectric.buildService(MQTTService.class).create().get();
        Context app = RuntimeEnvironment.getApplication();
        // The scene 30 push is sent twice and an expired copy once. Of those three sends, one
        // REGISTER_DRIVER_ACTION broadcast is expected, so a repeated msg_id and a past expiretime
        // are both dropped.
        String push = "{\"msg_id\":\"p-30\",\"msg_type\":\"3\",\"business_scene\":\"30\",\"expiretime\":\"2099-12-31 00:00:00\"}";
        MQTTService.Companion.send(push, app);
        MQTTService.Companion.send(push, app);
        MQTTService.Companion.send("{\"msg_id\":\"p-old\",\"msg_type\":\"3\",\"business_scene\":\"30\",\"expiretime\":\"2020-01-01 00:00:00\"}", app);
        // The type 11 push gives the one TAXI_DRIVER_CLIENT_HOME_ACTIVITY broadcast, and its
        // voiceMsg is the text sent to transformationvoice.
        MQTTService.Companion.send("{\"msg_id\":\"p-33\",\"msg_type\":\"11\",\"business_scene\":\"33\",\"expiretime\":\"2099-12-31 00:00:00\","
                + "\"extra\":{\"voiceMsg\":\"您有新的待确认订单\"}}", app);
        shadowOf(Looper.getMainLooper()).idle();
        int relogin = 0;
        int taxi = 0;
        for (Intent sent : shadowOf((Application) app).getBroadcastIntents()) {
            if (ActionCommon.REGISTER_DRIVER_ACTION.equals(sent.getAction())) relogin++;
            if (ActionCommon.TAXI_DRIVER_CLIENT_HOME_ACTIVITY.equals(sent.getAction())) taxi++;
        }
        assertEquals(1, relogin);
        assertEquals(1, taxi);
        await(() -> server.last("/app/v2.0/driver/transformationvoice") != null);
        assertEquals("您有新的待确认订单", server.last("/app/v2.0/driver/transformationvoice").params.get("text"));
        mqtt.onDestroy();
    }

    @Test
    public void voiceTurnedOffInSettingsKeepsPushesSilent() {
        loggedIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.v_voiceSetting);
        // Turning voice off shows 保持关闭 as the status.
        tapInDialog("狠心关闭");
        assertEquals("保持关闭", text(settings, R.id.tv_voiceStatus));
        MyApplication.getUserCache().setString(MyApplication.MQTT_HOST, "127.0.0.1");
        MyApplication.getUserCache().setString(MyApplication.MQTT_PORT, "1");
        MQTTService mqtt = Robolectric.buildService(MQTTService.class).create().get();
        // The msg_id gets a distinct suffix on each use, so the second push is not dropped as a
        // repeat of the first.
        String push = "{\"msg_id\":\"v-%s\",\"msg_type\":\"11\",\"business_scene\":\"33\",\"expiretime\":\"2099-12-31 00:00:00\","
                + "\"extra\":{\"voiceMsg\":\"%s\"}}";
        MQTTService.Companion.send(String.format(push, "off", "语音已关闭"), settings);
        shadowOf(Looper.getMainLooper()).idle();

        tap(settings, R.id.v_voiceSetting);
        tapInDialog("保持开启");
        MQTTService.Companion.send(String.format(push, "on", "语音已开启"), settings);
        // Once voice is back on, the second push reaches transformationvoice. No recorded request
        // may carry the text of the push sent while voice was off.
        await(() -> server.last("/app/v2.0/driver/transformationvoice") != null);
        for (StandInServer.Request sent : server.requests()) {
            assertFalse("语音已关闭".equals(sent.params.get("text")));
        }
        mqtt.onDestroy();
    }

    @Test
    public void notificationClickOpensTheScreenThePushNames() {
        loggedIn();
        // go_activity opens the activity named in the body, and the extra msgtype reaches that
        // activity as a string extra.
        Intent click = new Intent(RuntimeEnvironment.getApplication(), MiPushActivity.class).putExtra("body",
                "{\"body\":{\"after_open\":\"go_activity\",\"activity\":\"" + MessageCenterActivity.class.getName() + "\"},"
                        + "\"extra\":{\"msgtype\":\"1\"}}");
        MiPushActivity push = Robolectric.buildActivity(MiPushActivity.class, click).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // MiPushActivity finishes itself once it has started the target screen.
        assertTrue(push.isFinishing());
        MessageCenterActivity center = openStarted(MessageCenterActivity.class);
        assertEquals("1", center.getIntent().getStringExtra("msgtype"));

        MiPushActivity plain = Robolectric.buildActivity(MiPushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MiPushActivity.class).putExtra("body", "{\"body\":{\"after_open\":\"go_app\"}}")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plain.isFinishing());
        openStarted(LogoActivity.class);
        // The message center opened by the first click is left open.
        assertFalse(center.isFinishing());
    }

    /** The floating ball among the windows on screen, null if it is not shown. */
    private static View ball(WindowManager windows) {
        // The ball is told apart from other windows by a view with the text 返回 inside it.
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews()) {
            if (com.alrolix.ytdriver.account.Screens.find(view, "返回") != null) return view;
        }
        return null;
    }

    /** The activity started last (from a service too). */
    private static Intent lastStarted() {
        Intent last = null;
        // Draining the started-activity queue keeps the last entry, and leaves the queue empty for
        // later checks.
        for (Intent next = com.alrolix.ytdriver.account.Screens.started(); next != null; next = com.alrolix.ytdriver.account.Screens.started()) {
            last = next;
        }
        return last;
    }
}
