/*
 * Runs a trip from the home's trip list through OrderDetailActivity, and on to
 * ConfirmExpensesActivity, NavPlanningActivity and NavActivity. info builds an answer for order O1
 * with a given status and a button code and name. Before each slide step the test seeds the next
 * such answer on operationtrip, so the screen moves to the title the test then waits for.
 * openFromHome opens the home, seeds the order's info, taps the trip row and waits for the detail
 * title. slide drags the panel's slider and then completes the confirming dialog's SeekBar.
 */
package com.alrolix.ytdriver.taxi;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.taxi.Taxi.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.taxi.ui.ConfirmExpensesActivity;
import com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity;
import com.alrolix.ytdriver.taxi.ui.NavActivity;
import com.alrolix.ytdriver.taxi.ui.NavPlanningActivity;
import com.alrolix.ytdriver.taxi.ui.OrderDetailActivity;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNaviView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.AppState;

/** Running a trip opened from the taxi home: to the pickup, the passenger's phone tail, the drive, the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class TripTest {

    /**
     * Drops the closing brace of Taxi.order's JSON so more fields can be appended. For example,
     * info("3", "6", "去接乘客") gives status 3 and a button coded 6 and named 去接乘客, which tv_center
     * then shows. statusval is left empty.
     */
    static String info(String status, String button, String buttonName) {
        String order = Taxi.order("O1", status, "", "天府广场", "双流机场");
        return "{\"data\":" + order.substring(0, order.length() - 1) + ",\"departdate\":\"2026-12-17\",\"waitingseconds\":\"65\","
                + "\"contacterphoneval\":\"139****1234\",\"button\":{\"code\":\"" + button + "\",\"name\":\"" + buttonName + "\"}}}";
    }

    @Before
    public void seed() {
        Taxi.driverLoggedIn();
        // The location client reports the same place as AppState, so operationtrip's coordinate
        // comes out as 30.5,104.06.
        AMapLocationClient.setDeviceLocation(AppState.location);
        server.seed(API + "getdrivertripsummary", TaxiHomeTest.SUMMARY);
        // A single trip O1 whose statusval text is the row openFromHome clicks.
        server.seed(API + "getdrivertriplist", "{\"data\":{\"orderlist\":[" + Taxi.order("O1", "3", "待接驾", "天府广场", "双流机场") + "]}}");
        server.seed(API + "getneworderlist", "{\"data\":[]}");
    }

    /** Slides the order panel's control, then the confirming slider it brings up. */
    private static void slide(OrderDetailActivity screen) {
        Taxi.slide(screen, screen.findViewById(R.id.dragLayout));
        SeekBar confirm = Taxi.find(Taxi.dialog(), SeekBar.class);
        // setProgress does not call onStopTrackingTouch, so the test calls the listener directly,
        // as a finger released at the end would.
        confirm.setProgress(confirm.getMax());
        shadowOf(confirm).getOnSeekBarChangeListener().onStopTrackingTouch(confirm);
        // Runs what the confirm posted to the main thread, including its request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OrderDetailActivity openFromHome(String info, String title) {
        DriverClientHomeActivity home = Robolectric.buildActivity(DriverClientHomeActivity.class).setup().get();
        await(() -> Taxi.texts(home.findViewById(R.id.rv_driver_appointment)).contains("待接驾"));
        // Seeded only once the home has loaded, just before the row is clicked, so the detail
        // screen gets this answer.
        server.seed(API + "getorderinfo", info);
        Taxi.click(home.findViewById(R.id.rv_driver_appointment), "待接驾");
        OrderDetailActivity trip = Taxi.open(OrderDetailActivity.class);
        // String.valueOf turns a title that is still null into the text null, so the poll does not
        // throw while the screen loads.
        await(() -> title.equals(String.valueOf(trip.getTitle())));
        return trip;
    }

    /**
     * Latitudes of the markers on screen, in the map's order. TaxiHomeTest uses them too.
     */
    static List<Double> latitudes(AMap map) {
        List<Double> out = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) out.add(m.getPosition().latitude);
        return out;
    }

    @Test
    public void driverPicksUpWithPhoneTailDrivesAndEndsTheTrip() {
        // At status 3 only the pickup marker and one route line are expected.
        OrderDetailActivity trip = openFromHome(info("3", "6", "去接乘客"), "等待接驾");
        assertEquals("天府广场", ((TextView) trip.findViewById(R.id.tv_starting_point)).getText().toString());
        assertEquals("去接乘客", ((TextView) trip.findViewById(R.id.tv_center)).getText().toString());
        AMap map = Taxi.find(trip.getWindow().getDecorView(), AMapNaviView.class).getMap();
        assertEquals(List.of(30.66), latitudes(map));
        assertEquals(1, map.getPolylines().size());

        // The next answer is status 9 with button 12, returned once the slide confirms.
        server.seed(API + "operationtrip", info("9", "12", "确认乘客上车"));
        slide(trip);
        await(() -> "司机已到达".equals(String.valueOf(trip.getTitle())));
        Map<String, String> sent = server.last(API + "operationtrip").params;
        // operationtype is the button code of the answer before the slide, which here is 6.
        assertEquals("6", sent.get("operationtype"));
        assertEquals("30.5,104.06", sent.get("coordinate"));
        assertEquals(View.VISIBLE, trip.findViewById(R.id.ll_wait_time).getVisibility());

        // A slide from button 12 opens the phone-tail dialog instead of confirming at once.
        server.seed(API + "operationtrip", info("12", "19", "到达目的地"));
        slide(trip);
        assertTrue(Taxi.texts(Taxi.dialog()).contains("请输入乘客手机尾号后四位（12**）"));
        ((EditText) Taxi.dialog().findViewById(R.id.et_code)).setText("1234");
        await(() -> "行程中".equals(String.valueOf(trip.getTitle())));
        assertEquals("the drop-off replaces the pick-up", List.of(30.57), latitudes(map));
        assertEquals("aboard, the route is taken off the map", List.of(), map.getPolylines());
        sent = server.last(API + "operationtrip").params;
        assertEquals("12", sent.get("operationtype"));
        assertEquals("1234", sent.get("phonesign"));

        // Status 19 with an empty button is the answer for the end of the trip.
        server.seed(API + "operationtrip", info("19", "", ""));
        slide(trip);
        await(() -> shadowOf(trip).peekNextStartedActivity() != null);
        // Advances the clock 250 ms so a finish posted with a delay has run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(trip.isFinishing());
        assertEquals("O1", Taxi.started(ConfirmExpensesActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void wrongPhoneTailShowsServersWarningAndKeepsWaiting() {
        OrderDetailActivity trip = openFromHome(info("9", "12", "确认乘客上车"), "司机已到达");
        // An error answer whose msg must appear inside the still-open tail dialog.
        server.seed(API + "operationtrip", "{\"code\":\"3001\",\"msg\":\"手机尾号不正确\"}");
        slide(trip);
        ((EditText) Taxi.dialog().findViewById(R.id.et_code)).setText("9999");
        await(() -> Taxi.texts(Taxi.dialog()).contains("手机尾号不正确"));
        assertEquals("9999", server.last(API + "operationtrip").params.get("phonesign"));
        assertEquals("司机已到达", String.valueOf(trip.getTitle()));
    }

    @Test
    public void onTheWayToPickupTheDriverPlansARouteAndNavigates() {
        // Status 6 with button 9 gives the on-the-way title and the navigate-to-pickup text.
        OrderDetailActivity trip = openFromHome(info("6", "9", "到达约定上车点"), "接驾中");
        Taxi.click(trip.getWindow().getDecorView(), "导航去上车点");
        NavPlanningActivity plan = Taxi.open(NavPlanningActivity.class);
        View plans = plan.findViewById(R.id.rv_planning);
        // Waits for the planning list to show a route whose length ends in 公里.
        await(() -> Taxi.texts(plans).stream().anyMatch(text -> text.endsWith("公里")));
        assertTrue(Taxi.texts(plan.getWindow().getDecorView()).contains("天府广场"));

        // Sliding the planning screen's control finishes it and starts NavActivity with the same
        // order_no.
        Taxi.slide(plan, plan.findViewById(R.id.drag_layout));
        assertTrue(plan.isFinishing());
        NavActivity nav = Taxi.open(NavActivity.class);
        assertEquals("O1", nav.getIntent().getStringExtra("order_no"));
        // NavActivity asks for the order again, so getorderinfo has been requested at least twice
        // counting the detail screen.
        await(() -> server.requests().stream().filter(r -> r.path.endsWith("getorderinfo")).count() >= 2);
    }

    @Test
    public void navigationTellsTheDriverWhenTheOrderFailsToLoad() {
        server.seed(API + "getorderinfo", "{\"code\":\"5000\",\"msg\":\"订单加载失败\"}");
        // Started directly with order_no, with no home or detail screen before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavActivity.class).putExtra("order_no", "O1");
        Robolectric.buildActivity(NavActivity.class, intent).setup();
        await(() -> "订单加载失败".equals(Taxi.toast()));
        // The last dialog opened must have been dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
