/*
 * Tests for the two vehicle-pick screens, which are opened by deep link for check-in or for
 * departure. Before each test, both vehicle-list paths are seeded with the same reply: a default
 * vehicle and two listed ones. A test waits for the list to load, then taps a vehicle and answers
 * 是 in the confirm dialog. It then checks the posted parameters, the toast, and which screen is
 * started next. The last test follows a failed departure through a dialog whose buttons come from
 * the server reply.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.manage.Tasks.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.equipment.ui.VehicleStationListActivity;
import com.alrolix.ytdriver.manage.ui.SelectVehiclenoToCheckInActivity;
import com.alrolix.ytdriver.manage.ui.SelectVehiclenoToDepartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;


/** Picking the vehicle to check in or depart with, and a scan box set up on check-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class SelectVehicleTest {

    /**
     * The default vehicle is shown in its own row, ll_defaultvehicle. The vehiclelist entries
     * become rows of rv_vehicleno.
     */
    static final String VEHICLES = "{\"data\":{\"defaultvehicle\":{\"vehicleno\":\"川A11111\",\"vehicletypename\":\"大型客车\"},"
            + "\"vehiclelist\":[{\"vehicleno\":\"川A22222\",\"vehicletypename\":\"中型客车\"},{\"vehicleno\":\"川A33333\",\"vehicletypename\":\"小型客车\"}]}}";

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        server.seed(API + "checkinvehicle/get", VEHICLES);
        server.seed(API + "departvehicle/get", VEHICLES);
    }

    @Test
    public void checkInWithAListedVehicleClosesTheScreen() {
        Tasks.route("bus365-yt://select-vehicleno-checkin?tenantcode=T01&departdate=2024-05-01&schedulecode=S1");
        SelectVehiclenoToCheckInActivity screen = Tasks.open(SelectVehiclenoToCheckInActivity.class);
        // Waits for the last listed vehicle, so every row is bound before the texts are read.
        await(() -> Tasks.texts(screen.findViewById(R.id.rv_vehicleno)).contains("川A33333"));
        List<String> shown = Tasks.texts(screen.findViewById(android.R.id.content));
        // The list of shown texts doubles as the failure message, so a failing run prints what was
        // on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("川A11111", "大型客车", "川A22222", "中型客车")));
        assertEquals("S1", server.last(API + "checkinvehicle/get").params.get("schedulecode"));

        // This reply has only a msg, and that text becomes the toast once the screen closes.
        server.seed(API + "schedule/checkin", "{\"msg\":\"报班成功\"}");
        Tasks.click(screen.findViewById(R.id.rv_vehicleno), "川A33333");
        Tasks.click(Tasks.dialogWith("请确认该班次报班车辆是否为川A33333？"), "是");
        // The screen finishing is the sign that the check-in went through.
        await(screen::isFinishing);
        assertEquals("报班成功", ShadowToast.getTextOfLatestToast());
        assertEquals("川A33333", server.last(API + "schedule/checkin").params.get("vehicleno"));
    }

    @Test
    public void checkInThatSetsUpAScanBoxOpensTheStationList() {
        Tasks.route("bus365-yt://select-vehicleno-checkin?tenantcode=T01&departdate=2024-05-01&schedulecode=S1");
        SelectVehiclenoToCheckInActivity screen = Tasks.open(SelectVehiclenoToCheckInActivity.class);
        await(() -> Tasks.texts(screen.findViewById(R.id.ll_defaultvehicle)).contains("川A11111"));
        // A check-in reply carrying deviceconf with device type 3 leads to the scan-box price
        // prompt. After confirming, initsuccess is posted with the config value given the prefix
        // "CS=".
        server.seed(API + "schedule/checkin", "{\"data\":{\"deviceconf\":{\"devicetype\":\"3\",\"deviceconfig\":\"BOX7\"}}}");
        // Seeded before the tap, so the post made after the price prompt gets a reply.
        server.seed(API + "clouddevice/initsuccess", "{\"msg\":\"ok\"}");
        // This time the default vehicle's row is tapped, not a list row.
        LocalServer.tap(screen.findViewById(R.id.ll_defaultvehicle));
        Tasks.click(Tasks.dialogWith("请确认该班次报班车辆是否为川A11111？"), "是");
        await(() -> Tasks.dialogWith("设置车辆川A11111上的扫码盒的票价为当前班次票价？") != null);
        Tasks.click(Tasks.dialogWith("设置车辆川A11111上的扫码盒的票价为当前班次票价？"), "确认");
        await(screen::isFinishing);
        assertEquals("CS=BOX7", server.last(API + "clouddevice/initsuccess").params.get("deviceconfig"));
        // After finishing, the screen started the station list and passed along the tenant code
        // from the link.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VehicleStationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T01", next.getStringExtra("tenantcode"));
    }

    @Test
    public void departFailsOnAnOccupiedVehicleThenEndsTheOtherTrip() {
        Tasks.route("bus365-yt://select-vehicleno-depart?tenantcode=T01&departdate=2024-05-01&schedulecode=S1&checkincode=C1");
        SelectVehiclenoToDepartActivity screen = Tasks.open(SelectVehiclenoToDepartActivity.class);
        await(() -> Tasks.texts(screen.findViewById(R.id.rv_vehicleno)).contains("川A22222"));
        // Code 1002 means the vehicle is busy on another trip. The prompt titles a dialog, the
        // other trip's identifiers come along, and the buttonlist decides which buttons the dialog
        // shows.
        server.seed(API + "schedule/depart", "{\"code\":\"1002\",\"data\":{\"occupyvehicleprompt\":\"川A22222正在执行S8班次\","
                + "\"occupyvehicletenantcode\":\"T01\",\"occupyvehicledepartdate\":\"2024-05-01\",\"occupyvehicleschedulecode\":\"S8\",\"occupyvehiclecheckincode\":\"C8\","
                + "\"buttonlist\":[{\"code\":\"qx\",\"name\":\"取消\"},{\"code\":\"lxsj\",\"name\":\"联系司机\"},{\"code\":\"xcjs\",\"name\":\"结束行程\"}]}}");
        // Seeded in advance, so ending the other trip gets a reply.
        server.seed(API + "schedule/arrivestation", "{\"msg\":\"ok\"}");
        Tasks.click(screen.findViewById(R.id.rv_vehicleno), "川A22222");
        Tasks.click(Tasks.dialogWith("请确认该班次发车车辆是否为川A22222？"), "是");
        await(() -> Tasks.dialogWith("川A22222正在执行S8班次") != null);
        // The failed departure still sent this screen's check-in code and the picked vehicle.
        Map<String, String> depart = server.last(API + "schedule/depart").params;
        assertEquals("C1", depart.get("checkincode"));
        assertEquals("川A22222", depart.get("vehicleno"));

        // 结束行程 ends the other trip, not this one. It posts arrivestation with that trip's schedule
        // S8 and operationtype 1, then toasts success.
        Tasks.click(Tasks.dialogWith("川A22222正在执行S8班次"), "结束行程");
        await(() -> "结束行程成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> end = server.last(API + "schedule/arrivestation").params;
        assertEquals("S8", end.get("schedulecode"));
        assertEquals("1", end.get("operationtype"));
    }
}
