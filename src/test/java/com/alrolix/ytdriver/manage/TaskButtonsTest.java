/*
 * Drives the driver's task list screen under Robolectric against the local server and checks what
 * each button sends or opens. Before each test, seed() logs a driver in and gives four tasks whose
 * fields choose the branch each test reaches. Each test opens the screen through DriverTaskTest
 * and taps texts through Tasks, which climbs from the text to the view that takes the click. It
 * then checks the latest request's parameters, the latest toast, or the next started intent. The
 * response for an action's endpoint is always seeded before the tap that calls it.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.manage.DriverTaskTest.list;
import static com.alrolix.ytdriver.manage.Tasks.API;
import static com.alrolix.ytdriver.manage.Tasks.TASKS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.manage.ui.DriverTaskActivity;
import com.alrolix.ytdriver.manage.ui.SelectVehiclenoToDepartActivity;
import com.alrolix.ytdriver.ui.WebShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The buttons and rows of the task list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class TaskButtonsTest {

    /**
     * The deviceconfig value of K1. In the Java literal each quote is written as backslash,
     * backslash, backslash, quote, which yields backslash-quote in the seeded JSON. The field
     * therefore parses as one string, K= followed by the JSON text, rather than breaking the
     * surrounding object.
     */
    static final String DEVICE = "K={\\\"tenantcode\\\":\\\"T01\\\",\\\"origindepartdate\\\":\\\"2024-05-01\\\",\\\"schedulecode\\\":\\\"S1\\\",\\\"checkincode\\\":\\\"C1\\\"}";

    @Before
    public void seed() {
        // Stores a driver with a token and tenant code T01 in AppPreferences before any screen
        // opens.
        Tasks.driverLoggedIn();
        // The calendar starts on today's date as DateUtils gives it and spans 30 days.
        server.seed("/yt/mobile/v1.0/calendar/get", "{\"data\":{\"firstday\":\"" + DateUtils.getCurrentDate() + "\",\"days\":30}}");
        // Rows keep this order, so tests address them by position. Row 0 is K1, which has a
        // vehicle, a device and four buttons. Row 1 is K2, which has a depart button but no
        // vehicleno. Row 2 is K3, a route type 5 / schedule type 2 task with no buttons. Row 3 is
        // K4, whose vehicleno is "0".
        server.seed(TASKS, "{\"data\":{\"tasklist\":["
                + "{\"code\":\"K1\",\"routetype\":\"1\",\"routetypeval\":\"班线\",\"scheduletype\":\"1\",\"schedulecode\":\"S1\",\"tenantcode\":\"T01\",\"checkincode\":\"C1\","
                + "\"departdate\":\"2024-05-01\",\"headdeparttime\":\"08:30\",\"startstationname\":\"成都东站\",\"endstationname\":\"绵阳\",\"endstationcode\":\"MY\",\"vehicleno\":\"川A11111\","
                + "\"isactive\":\"1\",\"devicetype\":\"1\",\"deviceconfig\":\"" + DEVICE + "\",\"buttonlist\":[{\"code\":\"fc\",\"name\":\"发车\"},{\"code\":\"xcjs\",\"name\":\"结束行程\"},"
                + "{\"code\":\"sp\",\"name\":\"售票\"},{\"code\":\"cshsb\",\"name\":\"初始化设备\"}]},"
                + "{\"code\":\"K2\",\"routetype\":\"1\",\"routetypeval\":\"班线\",\"scheduletype\":\"1\",\"schedulecode\":\"S2\",\"tenantcode\":\"T01\",\"checkincode\":\"C2\","
                + "\"departdate\":\"2024-05-01\",\"headdeparttime\":\"10:00\",\"startstationname\":\"绵阳\",\"endstationname\":\"江油\",\"isactive\":\"1\",\"buttonlist\":[{\"code\":\"fc\",\"name\":\"发车\"}]},"
                + "{\"code\":\"K3\",\"routetype\":\"5\",\"routetypeval\":\"包车\",\"scheduletype\":\"2\",\"schedulecode\":\"S3\",\"tenantcode\":\"T01\","
                + "\"departdate\":\"2024-05-01\",\"headdeparttime\":\"13:00\",\"startstationname\":\"春熙路\",\"endstationname\":\"都江堰\"},"
                + "{\"code\":\"K4\",\"routetype\":\"1\",\"scheduletype\":\"1\",\"schedulecode\":\"S4\",\"tenantcode\":\"T01\",\"checkincode\":\"C4\",\"departdate\":\"2024-05-01\","
                + "\"startstationname\":\"江油\",\"endstationname\":\"广元\",\"vehicleno\":\"0\",\"isactive\":\"1\",\"buttonlist\":[{\"code\":\"fc\",\"name\":\"发车\"}]}]}}");
    }

    /**
     * Takes the next intent off the application's queue of started activities, or null once it is
     * empty. Calling it with no use drains an earlier start so that the next call sees the tap's
     * own intent.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void departWithTheTasksVehicleThenEndTheTrip() {
        DriverTaskActivity screen = DriverTaskTest.openTasks();
        server.seed(API + "schedule/depart", "{\"msg\":\"发车成功\"}");
        // Loads counted before departing, so the reload that follows shows up as a higher count.
        int loads = DriverTaskTest.count(TASKS);
        Tasks.click(list(screen, 0), "发车");
        // The confirm dialog is found by text that names K1's vehicle number, which is also the
        // vehicleno the depart request must carry.
        Tasks.click(Tasks.dialogWith("请确认车辆为川A11111"), "确定发车");
        await(() -> "发车成功".equals(ShadowToast.getTextOfLatestToast()));
        // server.last gives the most recent request to the path; params are its sent fields.
        Map<String, String> depart = server.last(API + "schedule/depart").params;
        assertEquals("C1", depart.get("checkincode"));
        assertEquals("川A11111", depart.get("vehicleno"));

        server.seed(API + "schedule/arrivestation", "{\"msg\":\"ok\"}");
        await(() -> DriverTaskTest.count(TASKS) > loads); // departing reloads the list: its rows are drawn anew
        DriverTaskTest.guard();
        // Runs the main looper's pending work so the redrawn rows exist before row 0 is searched
        // again.
        ShadowLooper.idleMainLooper();
        Tasks.click(list(screen, 0), "结束行程");
        Tasks.click(Tasks.dialogWith("确定行程结束？"), "结束行程");
        await(() -> server.last(API + "schedule/arrivestation") != null);
        Map<String, String> end = server.last(API + "schedule/arrivestation").params;
        // The stationcode is K1's endstationcode, MY.
        assertEquals("MY", end.get("stationcode"));
        assertEquals("1", end.get("operationtype"));
    }

    @Test
    public void departWithoutAVehicleOpensTheVehiclePickerAndVehicleZeroShowsTheTip() {
        DriverTaskActivity screen = DriverTaskTest.openTasks();
        // Drains any intent from opening the screen, so the next call returns the picker.
        nextStarted();
        // Row 1 is K2, which has no vehicleno, so depart starts the vehicle picker instead of the
        // confirm dialog.
        Tasks.click(DriverTaskTest.row((RecyclerView) list(screen, 0), 1), "发车");
        Intent picker = nextStarted();
        assertEquals(SelectVehiclenoToDepartActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("S2", picker.getStringExtra("schedulecode"));
        assertEquals("C2", picker.getStringExtra("checkincode"));

        DriverTaskTest.guard();
        // Row 3 is K4, whose vehicleno is "0". Here the tip dialog is expected, and the null check
        // below confirms that no screen was started.
        Tasks.click(DriverTaskTest.row((RecyclerView) list(screen, 0), 3), "发车");
        assertNotNull(Tasks.dialogWith("始发站有未检车票，全部检完才可发车"));
        assertNull(nextStarted());
    }

    @Test
    public void initialisingTheDeviceFetchesItsInitQrCode() {
        DriverTaskActivity screen = DriverTaskTest.openTasks();
        // The QR code URL is a bare path, so the screen fetching /qr/S1.png from the server shows
        // it was resolved against the server and loaded.
        server.seed(API + "deviceinitqrcode/get", "{\"data\":{\"qrcodeurl\":\"/qr/S1.png\"}}");
        Tasks.click(list(screen, 0), "初始化设备");
        await(() -> server.last("/qr/S1.png") != null);
        Map<String, String> sent = server.last(API + "deviceinitqrcode/get").params;
        assertEquals("S1", sent.get("schedulecode"));
        assertEquals("C1", sent.get("checkincode"));
        // Both K1's departdate and its deviceconfig hold this date.
        assertEquals("2024-05-01", sent.get("origindepartdate"));
    }

    @Test
    public void sellButtonAndCharterRowOpenTheirPages() {
        DriverTaskActivity screen = DriverTaskTest.openTasks();
        // Drains earlier intents so the next one is the sell page.
        nextStarted();
        Tasks.click(list(screen, 0), "售票");
        Intent sell = nextStarted();
        assertEquals(WebShowActivity.class.getName(), sell.getComponent().getClassName());
        // An exact string match, so the page path and the order tenantcode, departdate,
        // schedulecode, checkincode both matter; all values are K1's.
        assertEquals(server.url() + "/public/www/ytdriver/ticketcheckingmanagement/ticketpayment.html"
                + "?tenantcode=T01&departdate=2024-05-01&schedulecode=S1&checkincode=C1", sell.getStringExtra("url"));

        DriverTaskTest.guard();
        // Row 2 is K3, which has no buttons. Tasks.click climbs from the end station text to the
        // row view that holds the click listener.
        Tasks.click(DriverTaskTest.row((RecyclerView) list(screen, 0), 2), "都江堰");
        Intent charter = nextStarted();
        assertEquals("任务详情", charter.getStringExtra("title"));
        // The charter page takes departdate, schedulecode, tenantcode and scheduletype, in that
        // order, from K3.
        assertEquals(server.url() + "/public/www/ytdriver/chartercar/driver-taskdetails.html"
                + "?departdate=2024-05-01&schedulecode=S3&tenantcode=T01&scheduletype=2", charter.getStringExtra("url"));
    }

    @Test
    public void extraButtonsSitUnderMoreAndInitTheDeviceAndCancelTheCheckIn() {
        // Replaces the list with K1 alone, carrying five buttons.
        server.seed(TASKS, "{\"data\":{\"tasklist\":[{\"code\":\"K1\",\"routetype\":\"1\",\"scheduletype\":\"1\",\"schedulecode\":\"S1\",\"tenantcode\":\"T01\",\"checkincode\":\"C1\","
                + "\"departdate\":\"2024-05-01\",\"startstationname\":\"成都东站\",\"endstationname\":\"绵阳\",\"vehicleno\":\"川A11111\",\"isactive\":\"1\",\"devicetype\":\"1\",\"deviceconfig\":\"" + DEVICE + "\",\"buttonlist\":["
                + "{\"code\":\"fc\",\"name\":\"发车\"},{\"code\":\"jp\",\"name\":\"检票\"},{\"code\":\"sp\",\"name\":\"售票\"},{\"code\":\"cshsb\",\"name\":\"初始化设备\"},"
                + "{\"code\":\"qxbb\",\"name\":\"取消报班\"}]}]}}");
        DriverTaskActivity screen = DriverTaskTest.openTasks();
        java.util.List<String> shown = Tasks.texts(list(screen, 0));
        // With five buttons, the last four texts are the first three buttons followed by 更多. The
        // remaining two, 初始化设备 and 取消报班, are then reached through it.
        assertEquals(java.util.List.of("发车", "检票", "售票", "更多"), shown.subList(shown.size() - 4, shown.size()));
        Tasks.click(list(screen, 0), "更多");
        // The dialog opened by 更多 is found by its 取消报班 entry.
        await(() -> Tasks.dialogWith("取消报班") != null);
        server.seed(API + "deviceinitqrcode/get", "{\"data\":{\"qrcodeurl\":\"/qr/S1.png\"}}");
        Tasks.click(Tasks.dialogWith("取消报班"), "初始化设备");
        await(() -> server.last(API + "deviceinitqrcode/get") != null);
        server.seed(API + "schedule/cancelcheckin", "{\"msg\":\"已取消报班\"}");
        Tasks.click(Tasks.dialogWith("取消报班"), "取消报班");
        // Cancelling asks for a second confirmation before the request is sent.
        Tasks.click(Tasks.dialogWith("是否确定取消报到该班次？"), "确定");
        await(() -> "已取消报班".equals(ShadowToast.getTextOfLatestToast()));
        // The cancel request carries K1's checkincode.
        assertEquals("C1", server.last(API + "schedule/cancelcheckin").params.get("checkincode"));
    }
}
