/*
 * Opens the taxi home through UrlRouter's menu url and checks what it builds from three seeded
 * calls: the trip summary, the driver's trip list and the orders open to grab. The tests then
 * drive going online through driverdeparturestop, going offline through a confirming dialog,
 * choosing among several vehicles, the order hall refused while offline, and a grab order's popup
 * with its map. SUMMARY is shared with PayFeesTest and TripTest.
 */
package com.alrolix.ytdriver.taxi;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.taxi.Taxi.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.tts.UrlRouter;

/** The taxi home from its menu route; going online and offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class TaxiHomeTest {

    /**
     * PayFeesTest does a text replace on the exact substring "paymonthstatus":"0", so reformatting
     * that part silently breaks its setup. departurestatus 0 means the home starts offline with
     * the online button, and departurecode D1 comes back as a request parameter. The cash value
     * 128.50 is shown split into 128. and 50.
     */
    static final String SUMMARY = "{\"data\":{\"cashamount\":{\"title\":\"今日流水\",\"value\":\"128.50\"},"
            + "\"departuretime\":{\"title\":\"出车时长\",\"value\":\"3小时\"},\"ordercount\":{\"title\":\"接单量\",\"value\":\"2\"},"
            + "\"driverDepartureStatusVo\":{\"departurestatus\":\"0\",\"departurecode\":\"D1\",\"paymonthflag\":\"1\","
            + "\"paymonthstatus\":\"0\",\"paymonthtips\":\"本月已缴费\",\"servicephone\":\"4000000000\"}}}";

    @Before
    public void seed() {
        // The driver is placed at 30.5,104.06, which reappears as the coordinate parameter of
        // getneworderlist.
        Taxi.driverLoggedIn();
        server.seed(API + "getdrivertripsummary", SUMMARY);
        server.seed(API + "getdrivertriplist", "{\"data\":{\"orderlist\":[]}}");
        // Two grab orders, N1 and N2. openHome waits for N2's departure text, and the grab-popup
        // test taps the second row, so the order matters.
        server.seed(API + "getneworderlist", "{\"data\":[" + Taxi.order("N1", "1", "待抢单", "宽窄巷子", "火车北站") + ","
                + Taxi.order("N2", "1", "待抢单", "武侯祠", "金沙遗址") + "]}");
    }

    private DriverClientHomeActivity route() {
        // The url itself must start the home, which Taxi.open asserts through Taxi.started.
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-taxi-index");
        return Taxi.open(DriverClientHomeActivity.class);
    }

    /** With no trips the grab section is not hidden by the trip list's answer. */
    private DriverClientHomeActivity openHome() {
        DriverClientHomeActivity home = route();
        View grabbing = home.findViewById(R.id.ll_grabbing);
        // Both the section's visibility and the list's rows are awaited because they come from
        // separate answers.
        await(() -> grabbing.getVisibility() == View.VISIBLE && Taxi.texts(home.findViewById(R.id.rv_grabbing_List)).contains("武侯祠"));
        return home;
    }

    @Test
    public void routeShowsSummaryTripsAndGrabOrdersThenGoesOnlineAndOffline() {
        // Overrides the empty trip list from setup with two trips, O1 and O2.
        server.seed(API + "getdrivertriplist", "{\"data\":{\"pages\":1,\"counts\":2,\"orderlist\":["
                + Taxi.order("O1", "3", "待接驾", "天府广场", "双流机场") + "," + Taxi.order("O2", "19", "待支付", "春熙路", "东站") + "]}}");
        DriverClientHomeActivity home = route();
        // having trips hides the grab section or not, as the trip list's and grab list's answers race
        RecyclerView grabbing = home.findViewById(R.id.rv_grabbing_List);
        // Both lists are awaited together because their answers arrive in no fixed order.
        await(() -> Taxi.texts(home.findViewById(R.id.rv_driver_appointment)).contains("春熙路")
                && grabbing.getAdapter().getItemCount() == 2);
        assertEquals("128.", ((TextView) home.findViewById(R.id.tvIncome1)).getText().toString());
        assertEquals("50", ((TextView) home.findViewById(R.id.tvIncome2)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.tvOrderReceiving)).getText().toString());
        List<String> trips = Taxi.texts(home.findViewById(R.id.rv_driver_appointment));
        assertTrue(trips.toString(), trips.containsAll(List.of("待接驾", "天府广场", "双流机场", "待支付", "春熙路")));
        // The location is sent as latitude,longitude, and the departurecode comes from the
        // summary.
        assertEquals("30.5,104.06", server.last(API + "getneworderlist").params.get("coordinate"));
        assertEquals("D1", server.last(API + "getneworderlist").params.get("departurecode"));

        TextView goOnline = home.findViewById(R.id.btn_goto_work);
        assertEquals("点击出车", goOnline.getText().toString());
        // departureresult 1 with a vehicle number is the answer that switches the button to the
        // online text and fills tv_vehicle.
        server.seed(API + "driverdeparturestop", "{\"data\":{\"driverDepartureStatusVo\":{\"departureresult\":\"1\",\"departurecode\":\"D1\",\"vehicleno\":\"川A12345\"}}}");
        Taxi.tap(goOnline);
        await(() -> "出车中...".equals(goOnline.getText().toString()));
        assertEquals("川A12345", ((TextView) home.findViewById(R.id.tv_vehicle)).getText().toString());
        assertEquals("D1", server.last(API + "driverdeparturestop").params.get("departurecode"));

        // The request count before going offline shows that confirming sent at least one call,
        // without tying the test to its path.
        int before = server.requests().size();
        Taxi.tap(home.findViewById(R.id.btn_getoff_work));
        Taxi.click(Taxi.dialog(), "确认收车");
        await(() -> "点击出车".equals(goOnline.getText().toString()));
        assertTrue(server.requests().size() > before);
        assertEquals(View.GONE, home.findViewById(R.id.btn_getoff_work).getVisibility());
    }

    @Test
    public void grabOrderOpensOnAMapWithItsPickUpAndDropOffMarkers() {
        DriverClientHomeActivity home = openHome();
        // Row index 1 is N2, confirmed by the ordercode acceptorder receives.
        Taxi.tap(((RecyclerView) home.findViewById(R.id.rv_grabbing_List)).getChildAt(1));
        // The popup is found through the application shadow's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Taxi.texts(popup).containsAll(List.of("武侯祠", "金沙遗址")));
        AMap map = ((MapView) popup.findViewById(R.id.mapview_menu_hall)).getMap();
        // 30.66 and 30.57 are the departcoordinate and reachcoordinate latitudes that Taxi.order
        // gives every order, so the pickup marker comes first.
        assertEquals(List.of(30.66, 30.57), TripTest.latitudes(map));
        assertEquals(1, map.getArcs().size());
        Taxi.click(popup, "立即抢单");
        await(() -> server.last(API + "acceptorder") != null);
        assertEquals("N2", server.last(API + "acceptorder").params.get("ordercode"));
    }

    @Test
    public void serviceButtonAfterTheSummaryFailedKeepsTheHomeOpen() {
        // An error answer to the summary, whose msg is expected as a toast.
        server.seed(API + "getdrivertripsummary", "{\"code\":\"9999\",\"msg\":\"服务繁忙\"}");
        DriverClientHomeActivity home = route();
        await(() -> "服务繁忙".equals(Taxi.toast()));
        // btn_right is tapped after the failed summary, and the home must not begin finishing.
        Taxi.tap(home.findViewById(R.id.btn_right));
        assertTrue(!home.isFinishing());
    }

    @Test
    public void severalVehiclesAskWhichOneAndOfflineDriverCannotEnterOrderHall() {
        DriverClientHomeActivity home = openHome();
        // Before going online, the order hall row only shows a toast.
        Taxi.tap(home.findViewById(R.id.ll_order_listener));
        assertEquals("请先出车", Taxi.toast());

        // The first entry applies when vehiclecode is V2. The unconditioned second answers
        // departureresult 2 with two vehicles, which is what the first tap, carrying no
        // vehiclecode, is expected to get.
        server.seed(API + "driverdeparturestop", "[{\"when\":{\"vehiclecode\":\"V2\"},\"data\":{\"driverDepartureStatusVo\":{\"departureresult\":\"1\",\"departurecode\":\"D1\",\"vehicleno\":\"川A00002\"}}},"
                + "{\"data\":{\"driverDepartureStatusVo\":{\"departureresult\":\"2\"},\"taxiDepartureVehicleVos\":[{\"vehiclecode\":\"V1\",\"vehicleno\":\"川A00001\"},{\"vehiclecode\":\"V2\",\"vehicleno\":\"川A00002\"}]}}]");
        Taxi.tap(home.findViewById(R.id.btn_goto_work));
        // The vehicle-choice dialog appears only after the answer, so the test waits for V2's
        // plate.
        await(() -> Taxi.texts(Taxi.dialog()).contains("川A00002"));
        View dialog = Taxi.dialog();
        // The same dialog view is used for picking the plate and confirming. The resent request
        // must then carry V2.
        Taxi.click(dialog, "川A00002");
        Taxi.click(dialog, "确定");
        TextView vehicle = home.findViewById(R.id.tv_vehicle);
        await(() -> "川A00002".equals(vehicle.getText().toString()));
        assertEquals("V2", server.last(API + "driverdeparturestop").params.get("vehiclecode"));
    }
}
