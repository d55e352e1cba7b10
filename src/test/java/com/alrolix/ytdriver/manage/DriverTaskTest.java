/*
 * Robolectric tests for the driver's daily task screen, run against a local test server that
 * answers each request path with canned JSON. seed() logs a driver in and seeds the task list and
 * calendar answers before each test. openTasks() opens the screen through its menu URL route and
 * waits for a row's text. page, list and row reach through the pager's inner RecyclerView to a
 * tab's list and its rows. count tallies recorded requests to one path, so a test can prove a
 * reload happened because the tally rose. The other test classes in this package reuse TASK_LIST,
 * openTasks, list, guard and count.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.manage.Tasks.TASKS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.manage.ui.DriverTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import java.util.List;
import java.util.Map;

import app.tts.UrlRouter;

/** The daily task list from its menu route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class DriverTaskTest {

    /**
     * Holds two tasks on one day. K1 has a vehicle and the 报班/检票 buttons, and it carries schedule
     * S1; a check-in must send these values back. K2 has business type 5, no vehicle and no
     * buttons. The tests read text from both rows, so both business types must land in the first
     * tab.
     */
    static final String TASK_LIST = "{\"data\":{\"tenantcode\":\"T01\","
            + "\"businesstypelist\":[{\"businesstype\":\"1\",\"businesstypeval\":\"班线\"},{\"businesstype\":\"5\",\"businesstypeval\":\"班车\"}],"
            + "\"scheduletypelist\":[{\"scheduletype\":\"1\",\"scheduletypeval\":\"固定班\"}],"
            + "\"orglist\":[{\"orgcode\":\"O1\",\"orgname\":\"一车队\"}],"
            + "\"tasklist\":["
            + "{\"code\":\"K1\",\"routetype\":\"1\",\"routetypeval\":\"班线\",\"scheduletype\":\"1\",\"schedulecode\":\"S1\",\"tenantcode\":\"T01\",\"orgcode\":\"O1\","
            + "\"departdate\":\"2024-05-01\",\"headdeparttime\":\"08:30\",\"startstationname\":\"成都东站\",\"endstationname\":\"绵阳\",\"vehicleno\":\"川A11111\","
            + "\"isactive\":\"1\",\"webstatus\":\"0\",\"webstatusval\":\"待报班\",\"buttonlist\":[{\"code\":\"bb\",\"name\":\"报班\"},{\"code\":\"jp\",\"name\":\"检票\"}]},"
            + "{\"code\":\"K2\",\"routetype\":\"5\",\"routetypeval\":\"班车\",\"scheduletype\":\"1\",\"schedulecode\":\"S2\",\"tenantcode\":\"T01\",\"orgcode\":\"O1\","
            + "\"departdate\":\"2024-05-01\",\"headdeparttime\":\"09:00\",\"startstationname\":\"高新园区\",\"endstationname\":\"天府广场\",\"webstatus\":\"1\",\"webstatusval\":\"进行中\"}]}}";

    /**
     * Runs before every test. A test that seeds one of these paths again, as
     * failedLoadShowsServersMessageAndNoTasks does, relies on the later answer being the one
     * served.
     */
    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        server.seed(TASKS, TASK_LIST);
        // The calendar answer starts today and spans 30 days.
        // dayPickedInTheCalendarReloadsThatDaysTasks expects both values to reach the calendar's
        // intent as firstDay and days_code.
        server.seed("/yt/mobile/v1.0/calendar/get", "{\"data\":{\"firstday\":\"" + DateUtils.getCurrentDate() + "\",\"days\":30}}");
    }

    /** The task page at a tab position. */
    static View page(DriverTaskActivity screen, int position) {
        // The pager's first child is taken as the RecyclerView of pages. A page whose holder is
        // not bound yet yields null rather than throwing, so pollers can call this repeatedly.
        RecyclerView pages = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.vp_main)).getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Returns the tab page's rv_list, or null while that page is not bound.
     */
    static View list(DriverTaskActivity screen, int position) {
        View page = page(screen, position);
        return page == null ? null : page.findViewById(R.id.rv_list);
    }

    /** The list's row at the position, brought on screen as a swipe of the list does. */
    static View row(RecyclerView rows, int position) {
        // Scrolling alone only requests a layout. Idling the main looper runs that layout, so the
        // holder for the position exists; without the idle, findViewHolderForAdapterPosition would
        // return null and .itemView would throw.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits out the lists' guard (RecyclerViewWithEmpty), which drops a tap within 500 ms of the last. */
    static void guard() {
        try {
            // 510 ms clears the 500 ms window with a 10 ms margin. An interrupt is rethrown
            // unchecked, so callers need no throws clause.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static DriverTaskActivity openTasks() {
        // 绵阳 is K1's end station, so seeing it means the first row is drawn.
        return openTasks("绵阳");
    }

    /** The task list from its menu route, once it shows the text. */
    static DriverTaskActivity openTasks(String shown) {
        // Goes through the URL route the menu uses instead of starting the activity directly, so
        // the route's handling is exercised too.
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://main-task-list");
        DriverTaskActivity screen = Tasks.open(DriverTaskActivity.class);
        // The list loads asynchronously and may not be bound yet, so the test waits for the text
        // instead of reading it once.
        await(() -> Tasks.texts(list(screen, 0)).contains(shown));
        return screen;
    }

    @Test
    public void routeShowsTodaysTasksOfEveryBusinessType() {
        DriverTaskActivity screen = openTasks();
        // With no day picked, the first load asks for today's tasks.
        assertEquals(DateUtils.getCurrentDate(), server.last(TASKS).params.get("departdate"));
        List<String> shown = Tasks.texts(list(screen, 0));
        // The second row may lie below the visible area, so row() scrolls it into view before its
        // texts are added.
        shown.addAll(Tasks.texts(row((RecyclerView) list(screen, 0), 1)));
        assertTrue(shown.toString(), shown.containsAll(List.of("成都东站", "绵阳", "川A11111", "待报班", "报班", "检票", "高新园区", "天府广场", "进行中")));
    }

    @Test
    public void failedLoadShowsServersMessageAndNoTasks() {
        // Replaces the task list seeded in seed() with an error answer. The screen is expected to
        // toast the server's msg.
        server.seed(TASKS, "{\"code\":\"5001\",\"msg\":\"任务查询失败\"}");
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://main-task-list");
        DriverTaskActivity screen = Tasks.open(DriverTaskActivity.class);
        await(() -> "任务查询失败".equals(ShadowToast.getTextOfLatestToast()));
        // The empty-state text sits on the page itself, outside rv_list, so the whole page is
        // searched.
        await(() -> Tasks.texts(page(screen, 0)).contains("暂无任务"));
        assertFalse(Tasks.texts(list(screen, 0)).contains("绵阳"));
    }

    @Test
    public void checkInConfirmsVehicleThenReloadsTasks() {
        DriverTaskActivity screen = openTasks();
        server.seed(Tasks.API + "schedule/checkin", "{\"msg\":\"报班成功\"}");
        // A snapshot taken before the tap, so the final await proves a new task load came after
        // the check-in succeeded.
        int loads = count(TASKS);
        Tasks.click(list(screen, 0), "报班");
        // The confirm dialog names K1's vehicle. The check-in request then carries K1's schedule
        // code, vehicle and depart date, the last as origindepartdate.
        Tasks.click(Tasks.dialogWith("请确认车辆为川A11111"), "确定报班");
        await(() -> "报班成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.last(Tasks.API + "schedule/checkin").params;
        assertEquals("S1", sent.get("schedulecode"));
        assertEquals("川A11111", sent.get("vehicleno"));
        assertEquals("2024-05-01", sent.get("origindepartdate"));
        await(() -> count(TASKS) > loads);
    }

    @Test
    public void occupiedVehicleOffersToCancelTheOtherCheckIn() {
        DriverTaskActivity screen = openTasks();
        // Code 1002 together with the occupy* fields is expected to raise a dialog showing the
        // prompt. Its 取消报班 button must post the occupying schedule S9 and check-in C9, not the
        // tapped row's S1.
        server.seed(Tasks.API + "schedule/checkin", "{\"code\":\"1002\",\"data\":{\"occupyvehicleprompt\":\"车辆已被S9班次占用\","
                + "\"occupyvehicletenantcode\":\"T01\",\"occupyvehicledepartdate\":\"2024-05-01\",\"occupyvehicleschedulecode\":\"S9\","
                + "\"occupyvehiclecheckincode\":\"C9\",\"buttonlist\":[{\"code\":\"qxbb\",\"name\":\"取消报班\"},{\"code\":\"qx\",\"name\":\"关闭\"}]}}");
        server.seed(Tasks.API + "schedule/cancelcheckin", "{\"msg\":\"已取消报班\"}");
        Tasks.click(list(screen, 0), "报班");
        // The first dialog is found by its button text, because the occupied answer has not been
        // shown yet.
        Tasks.click(Tasks.dialogWith("确定报班"), "确定报班");
        await(() -> Tasks.dialogWith("车辆已被S9班次占用") != null);
        Tasks.click(Tasks.dialogWith("车辆已被S9班次占用"), "取消报班");
        await(() -> "已取消报班".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.last(Tasks.API + "schedule/cancelcheckin").params;
        assertEquals("S9", sent.get("schedulecode"));
        assertEquals("C9", sent.get("checkincode"));
    }

    @Test
    public void dayPickedInTheCalendarReloadsThatDaysTasks() {
        DriverTaskActivity screen = openTasks();
        // Clears earlier starts so that getNextStartedActivity returns the calendar and not a
        // screen opened during setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LocalServer.tap(screen.findViewById(R.id.tv_all_data));
        Intent calendar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MixCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals(DateUtils.getCurrentDate(), calendar.getStringExtra("firstDay"));
        assertEquals(30, calendar.getIntExtra("days_code", 0));

        // Picks the day two days after today. receiveResult hands it back as choicedate, as if the
        // calendar had finished with RESULT_OK; the next task request must then carry that date.
        String day = DateUtils.addDays(DateUtils.getCurrentDate(), 2);
        shadowOf(screen).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("choicedate", day));
        await(() -> day.equals(server.last(TASKS).params.get("departdate")));
    }

    /**
     * Compares the whole path with equals, so only requests to exactly this path count.
     */
    static int count(String path) {
        int n = 0;
        for (StandInServer.Request r : server.requests()) if (r.path.equals(path)) n++;
        return n;
    }
}
