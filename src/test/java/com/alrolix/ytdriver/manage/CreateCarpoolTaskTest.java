/*
 * Exercises the screen that creates a carpool task, opened from the 新建拼车任务 entry in the task
 * list's popup menu. The screen shows the driver and vehicle loaded from taskcreateinit. A route
 * is chosen by running the route picker by hand and returning its result, and a start time by
 * confirming the time dialog. The tests check the create request's parameters on success, and that
 * submitting without a route shows a toast and keeps the screen open.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.manage.Tasks.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.manage.ui.DriverCarpoolTaskActivity;
import com.alrolix.ytdriver.manage.ui.DriverTaskActivity;
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherConditionByLineNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The driver creates a carpool task from the task list's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class CreateCarpoolTaskTest {

    /**
     * The create endpoint, seeded only just before the submit that should succeed.
     */
    static final String CREATE = API + "carpool/createquicktask";

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        server.seed("/yt/mobile/v1.0/calendar/get", "{\"data\":{\"firstday\":\"" + DateUtils.getCurrentDate() + "\",\"days\":30}}");
        server.seed(Tasks.TASKS, DriverTaskTest.TASK_LIST);
        // Scene code 2 is forwarded to the route picker; the driver name is what openFromTaskMenu
        // waits for, and V1 is the vehiclecode the create request must send.
        server.seed(API + "carpool/taskcreateinit", "{\"data\":{\"scenecode\":\"2\",\"driverinfo\":{\"drivercode\":\"DR1\",\"drivername\":\"王师傅\"},"
                + "\"bindvehicleinfo\":{\"vehiclecode\":\"V1\",\"vehicleno\":\"川A11111\"}}}");
        server.seed("/yt/moblie/v1.0/carpool/orderfilterroutelist", "{\"data\":{\"routelist\":[{\"routecode\":\"R1\",\"routename\":\"成都-绵阳\"},{\"routecode\":\"R2\",\"routename\":\"成都-江油\"}]}}");
    }

    /**
     * Pops the next started activity's intent, so each call returns a different one or null.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static DriverCarpoolTaskActivity openFromTaskMenu() {
        DriverTaskActivity tasks = DriverTaskTest.openTasks();
        // Discards whatever opening the list started, so the next read is the intent the route
        // field starts.
        nextStarted();
        LocalServer.tap(tasks.findViewById(R.id.btn_right));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> Tasks.texts(menu).contains("新建拼车任务"));
        Tasks.click(menu, "新建拼车任务");
        DriverCarpoolTaskActivity screen = Tasks.open(DriverCarpoolTaskActivity.class);
        // The driver name appears only after the init response is bound, so tests start on a
        // loaded screen.
        await(() -> "王师傅".equals(((TextView) screen.findViewById(R.id.tvDriverName)).getText().toString()));
        return screen;
    }

    @Test
    public void taskWithAPickedRouteAndTimeIsCreated() {
        DriverCarpoolTaskActivity screen = openFromTaskMenu();
        assertEquals("川A11111", ((TextView) screen.findViewById(R.id.tv_plate_no)).getText().toString());
        assertEquals(DateUtils.getCurrentDate(), ((TextView) screen.findViewById(R.id.tvCreationTime)).getText().toString());

        LocalServer.tap(screen.findViewById(R.id.tv_routes));
        Intent pick = nextStarted();
        assertEquals("2", pick.getStringExtra("scenecode"));
        // The started picker is created from its intent, since Robolectric does not launch it.
        CJPCDispatcherConditionByLineNameActivity routes = Robolectric.buildActivity(CJPCDispatcherConditionByLineNameActivity.class, pick).setup().get();
        await(() -> Tasks.texts(routes.findViewById(android.R.id.content)).contains("成都-江油"));
        Tasks.click(routes.findViewById(android.R.id.content), "成都-江油");
        assertTrue(routes.isFinishing());
        // Passes the picker's result intent back to the create screen, which then shows the route
        // name.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(routes).getResultIntent());
        await(() -> "成都-江油".equals(((TextView) screen.findViewById(R.id.tv_routes)).getText().toString()));

        // the time dialog's confirm takes the time the wheels show
        LocalServer.tap(screen.findViewById(R.id.tv_start_time));
        // Confirming without turning the wheels takes whatever time they show, so the time is read
        // back rather than fixed.
        Tasks.click(Tasks.dialogWith("确定"), "确定");
        String time = ((TextView) screen.findViewById(R.id.tv_start_time)).getText().toString();
        // Checked only as hours and minutes of one or two digits each, since the time is not set
        // by the test.
        assertTrue(time, time.matches("\\d{1,2}:\\d{1,2}"));
        // the screen drops a second tap within 200 ms
        long later = System.currentTimeMillis() + 210;
        // Waits 210 ms, past the 200 ms window, so the submit tap is not dropped.
        await(() -> System.currentTimeMillis() > later);
        server.seed(CREATE, "{\"data\":\"新建成功\"}");
        LocalServer.tap(screen.findViewById(R.id.btn_submit));
        // A successful create closes the screen.
        await(screen::isFinishing);
        Map<String, String> sent = server.last(CREATE).params;
        // R2 is the code of the picked 成都-江油 route; the time and date sent must equal what the
        // screen showed.
        assertEquals("R2", sent.get("routecode"));
        assertEquals("V1", sent.get("vehiclecode"));
        assertEquals(time, sent.get("departtime"));
        assertEquals(DateUtils.getCurrentDate(), sent.get("departdate"));
    }

    @Test
    public void submittingWithoutARouteAsksForOne() {
        DriverCarpoolTaskActivity screen = openFromTaskMenu();
        LocalServer.tap(screen.findViewById(R.id.btn_submit));
        await(() -> "请选择运营路线".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
