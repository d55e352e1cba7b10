/*
 * Drives the order-listening self-check through the real taxi home screen against the local test
 * server, then reads its verdict from the screen. The shared setup makes every stage pass: a
 * logged-in driver, empty trip and order lists, high-accuracy location and both location
 * permissions. Each test then seeds the departure log and changes only what it means to break.
 * After that, runCheck opens the check and waits for it to finish.
 */
package com.alrolix.ytdriver.taxi;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.taxi.Taxi.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.taxi.ui.CheckListenerActivity;
import com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The order-listening self-check from the taxi home: network, location, account, listening. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class CheckListenerTest {

    @Before
    public void seed() {
        // each test opens the check as in a freshly started app, with no results left from an earlier run
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        Taxi.driverLoggedIn();
        server.seed(API + "getdrivertripsummary", TaxiHomeTest.SUMMARY);
        server.seed(API + "getdrivertriplist", "{\"data\":{\"orderlist\":[]}}");
        server.seed(API + "getneworderlist", "{\"data\":[]}");
        // High-accuracy location mode and the two permissions granted below make the location
        // stages pass, unless a test turns the mode off after this setup.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the check from the taxi home and waits for its four stages (the check paces them about 3 s apart). */
    private static CheckListenerActivity runCheck() {
        DriverClientHomeActivity home = Robolectric.buildActivity(DriverClientHomeActivity.class).setup().get();
        Taxi.tap(home.findViewById(R.id.ll_select_order));
        CheckListenerActivity check = Taxi.open(CheckListenerActivity.class);
        // The status label must sit past the middle of its row, with its left edge beyond half the
        // row's width; for example, a left edge of 700 in a row 1080 wide passes.
        assertTrue("the waiting status sits at its row's end, off its label", check.findViewById(R.id.tv_checker_listener).getLeft() > check.findViewById(R.id.rl_listener).getWidth() / 2);
        TextView status = check.findViewById(R.id.tv_check_status);
        // Up to three waits of 15 s each give the check, which takes about 12 s, a 45 s ceiling. A
        // timed-out wait is swallowed so the loop tries again, and the assert after the loop
        // reports a check that never finished.
        for (int i = 0; i < 3 && !"检测完成".equals(status.getText().toString()); i++) {
            try {
                await(() -> "检测完成".equals(status.getText().toString()));
            } catch (AssertionError stillChecking) {
                // each wait covers 15 s; the check takes about 12 s
            }
        }
        assertEquals("检测完成", status.getText().toString());
        return check;
    }

    @Test
    public void driverOnDutyPassesAllFourChecks() {
        // Departure status 1 with code D1 makes the on-duty stage pass, so with the setup's
        // location and permissions all four stages come out clean.
        server.seed(API + "getdriverdeparturelog", "{\"data\":{\"departurestatus\":\"1\",\"departurecode\":\"D1\"}}");
        CheckListenerActivity check = runCheck();
        assertEquals("正常", ((TextView) check.findViewById(R.id.tv_check_num)).getText().toString());
        assertEquals(View.VISIBLE, check.findViewById(R.id.btn_startChecker).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.ll_error_listener).getVisibility());
        assertEquals("T01", server.last(API + "getdriverdeparturelog").params.get("tenantcode"));
    }

    @Test
    public void driverOffDutyAndLocationOffAreReportedAsProblems() {
        server.seed(API + "getdriverdeparturelog", "{\"data\":{\"departurestatus\":\"0\"}}");
        // Turning location mode off after the setup, with the permissions still granted, adds a
        // second problem to the off-duty one. The count therefore reads two, and the permission
        // row stays hidden because only the service fails, not the permission.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        CheckListenerActivity check = runCheck();
        assertEquals("发现2个问题", ((TextView) check.findViewById(R.id.tv_check_num)).getText().toString());
        assertTrue(Taxi.texts(check.getWindow().getDecorView()).containsAll(java.util.List.of("定位服务未开启", "未出车，听不到订单")));
        assertEquals(View.GONE, check.findViewById(R.id.ll_location_permission).getVisibility());
    }
}
