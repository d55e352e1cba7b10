/*
 * Tests for the on-board device screen, reached by a URL route that names the device and tenant.
 * The seeded prepare answer gives the schedule, fares per segment and the stations along the route
 * with their buttons. The tests check that a pre-order is sent for the whole ride and then for a
 * picked segment. They also check arrival and departure reports, the sales records dialog, and the
 * landscape screen with its typed-fare keypad. The seeded prepare JSON is kept in a field, so the
 * landscape test can reseed a variant of it.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.manage.Tasks.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.equipment.ui.VehicleStationListActivity;
import com.alrolix.ytdriver.equipment.ui.VehicleStationListToLandActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Selling and checking on the on-board device: the station list, fares by segment, arrivals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class OnBoardDeviceTest {

    static final String PREPARE = API + "clouddevice/orderperpare";
    static final String PRE_ORDER = API + "clouddevice/preorderinfo";

    /**
     * Keeps this test's prepare answer so a test can seed a copy with one field changed.
     */
    private String prepare;

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        // Fares are keyed by start and end station codes: CDD_JY is 60 and CDD_MY is 45. The whole
        // ride ends at JY, so it costs 60, and picking MY costs 45. CDD is marked arrived, with
        // sale and check counts; MY offers 到站; JY has no button.
        server.seed(PREPARE, prepare = "{\"data\":{\"tenantcode\":\"T01\",\"schedulecode\":\"S1\",\"origindepartdate\":\"2024-05-01\",\"checkincode\":\"C1\","
                + "\"startstationname\":\"成都东站\",\"endstationname\":\"江油\",\"vehicleno\":\"川A11111\",\"drivername\":\"王师傅\",\"departtime\":\"08:30\",\"scancodemode\":\"3\","
                + "\"segmentprice\":{\"CDD_JY\":{\"priceseattypelist\":[{\"price\":\"60\",\"seattype\":\"1\",\"tickettype\":\"1\"}]},"
                + "\"CDD_MY\":{\"priceseattypelist\":[{\"price\":\"45\",\"seattype\":\"1\",\"tickettype\":\"1\"}]}},"
                + "\"viadata\":[{\"stationcode\":\"CDD\",\"stationname\":\"成都东站\",\"arrivalstatus\":\"1\",\"sellnum\":\"12\",\"checknum\":\"10\",\"buttonlist\":[{\"code\":\"fc\",\"name\":\"发车\"}]},"
                + "{\"stationcode\":\"MY\",\"stationname\":\"绵阳\",\"arrivalstatus\":\"0\",\"buttonlist\":[{\"code\":\"dz\",\"name\":\"到站\"}]},"
                + "{\"stationcode\":\"JY\",\"stationname\":\"江油\",\"arrivalstatus\":\"0\"}]}}");
        server.seed(PRE_ORDER, "{\"msg\":\"ok\"}");
        // Provides two sales with totalnum 2. Only the first has isscan 1, and the test expects it
        // to show as 扫码.
        server.seed(API + "clouddevice/sellrecords/get", "{\"data\":{\"totalnum\":\"2\",\"ticketlist\":["
                + "{\"serialnumber\":1,\"startstationname\":\"成都东站\",\"endstationname\":\"绵阳\",\"ticketprice\":\"45\",\"tickettime\":\"2024-05-01 08:10\",\"isscan\":1},"
                + "{\"serialnumber\":2,\"startstationname\":\"成都东站\",\"endstationname\":\"江油\",\"ticketprice\":\"60\",\"tickettime\":\"2024-05-01 08:12\",\"isscan\":0}]}}");
    }

    private static VehicleStationListActivity open() {
        // The deviceconfig from the URL is expected on the pre-order and sales-record requests.
        Tasks.route("bus365-yt://driver-equipment-scancheckticket?deviceconfig=BOX7&tenantcode=T01");
        VehicleStationListActivity screen = Tasks.open(VehicleStationListActivity.class);
        // The full-ride fare text shows only once the prepare answer has loaded.
        await(() -> "票价60元".equals(((TextView) screen.findViewById(R.id.tv_price_type)).getText().toString()));
        return screen;
    }

    @Test
    public void routeShowsTheScheduleAndPricesTheWholeRideThenAPickedSegment() {
        VehicleStationListActivity screen = open();
        List<String> shown = Tasks.texts(screen.findViewById(android.R.id.content));
        // "已售12/" and "已检10" come from CDD's sellnum and checknum, and its arrivalstatus 1 shows
        // as 已到站.
        assertTrue(shown.toString(), shown.containsAll(List.of("成都东站", "江油", "川A11111", "王师傅", "已到站", "已售12/", "已检10", "绵阳", "到站")));
        Map<String, String> first = server.last(PRE_ORDER).params;
        assertEquals("BOX7", first.get("deviceconfig"));
        assertEquals("JY", first.get("endstationcode"));
        assertEquals("60", first.get("price"));

        // Tapping the 绵阳 row reprices to 45 and sends a new pre-order ending at MY.
        Tasks.click(screen.findViewById(R.id.rv_station), "绵阳");
        TextView price = screen.findViewById(R.id.tv_price_type);
        await(() -> "票价45元".equals(price.getText().toString()));
        assertEquals("MY", server.last(PRE_ORDER).params.get("endstationcode"));
    }

    @Test
    public void arrivingAtAStationReportsItAndReloads() {
        VehicleStationListActivity screen = open();
        server.seed(API + "schedule/arrivestation", "{\"msg\":\"ok\"}");
        // Only MY has an arrive button. The report carries MY, operationtype 0 and the prepare
        // answer's checkincode C1.
        Tasks.click(screen.findViewById(R.id.rv_station), "到站");
        Tasks.click(Tasks.dialogWith("您确认到站吗？到站后无法更改"), "确认");
        await(() -> server.last(API + "schedule/arrivestation") != null);
        Map<String, String> sent = server.last(API + "schedule/arrivestation").params;
        assertEquals("MY", sent.get("stationcode"));
        assertEquals("0", sent.get("operationtype"));
        assertEquals("C1", sent.get("checkincode"));
    }

    @Test
    public void aRefusedDepartureShowsTheServersReason() {
        VehicleStationListActivity screen = open();
        // A refused departure with code 4001; the screen is expected to toast its msg.
        server.seed(API + "schedule/depart", "{\"code\":\"4001\",\"msg\":\"车辆未签到，不能发车\"}");
        Tasks.click(screen.findViewById(R.id.rv_station), "发车");
        Tasks.click(Tasks.dialogWith("您确认发车吗？"), "确认");
        await(() -> server.last(API + "schedule/depart") != null);
        await(() -> "车辆未签到，不能发车".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ticketRecordsListTheDevicesSales() {
        VehicleStationListActivity screen = open();
        LocalServer.tap(screen.findViewById(R.id.ll_ticket_record));
        await(() -> Tasks.dialogWith("2张") != null);
        List<String> records = Tasks.texts(Tasks.dialogWith("2张"));
        assertTrue(records.toString(), records.containsAll(List.of("绵阳", "45", "08:10", "扫码", "江油", "60")));
        assertEquals("BOX7", server.last(API + "clouddevice/sellrecords/get").params.get("deviceconfig"));
    }

    /** In landscape: the station row tapped prices its segment, and a fare typed on the keypad is set. */
    @Test
    public void landscapeListPricesATappedStationAndTakesAFareTypedOnTheKeypad() throws InterruptedException {
        VehicleStationListActivity portrait = open();
        LocalServer.tap(portrait.findViewById(R.id.btn_right));
        // The right button opens a popup menu, which is read as the application's latest popup
        // window.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> Tasks.texts(menu).contains("切换为横屏"));
        Tasks.click(menu, "切换为横屏");
        VehicleStationListToLandActivity screen = Tasks.open(VehicleStationListToLandActivity.class);
        TextView price = screen.findViewById(R.id.tv_price_type);
        await(() -> "票价60元".equals(price.getText().toString()));
        Tasks.click(screen.findViewById(R.id.rv_stations), "绵阳");
        await(() -> "票价45元".equals(price.getText().toString()));
        assertEquals("MY", server.last(PRE_ORDER).params.get("endstationcode"));
        LocalServer.tap(screen.findViewById(R.id.ll_ticket_record));
        await(() -> Tasks.dialogWith("2张") != null);

        // the keypad is offered in the typed-fare mode ("2")
        server.seed(PREPARE, prepare.replace("\"scancodemode\":\"3\"", "\"scancodemode\":\"2\""));
        Thread.sleep(210); // the screen drops a second tap within 200 ms
        // The refresh reloads prepare in mode 2, and only then is tv_price shown.
        LocalServer.tap(screen.findViewById(R.id.iv_refresh));
        await(() -> screen.findViewById(R.id.tv_price).isShown());
        Thread.sleep(210);
        LocalServer.tap(screen.findViewById(R.id.tv_price));
        await(() -> Tasks.dialogWith("删除") != null);
        // The keypad dialog is found by its 删除 key. Pressing 5, 0 and then 确定 sets a fare of 50,
        // which shows in tv_price and is sent as the pre-order price.
        for (String key : List.of("5", "0", "确定")) Tasks.click(Tasks.dialogWith("删除"), key);
        await(() -> "当前票价：50元".equals(((TextView) screen.findViewById(R.id.tv_price)).getText().toString()));
        assertEquals("50", server.last(PRE_ORDER).params.get("price"));
    }
}
