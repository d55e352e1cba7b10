/*
 * Opens My trips from the taxi home and checks that each listed trip leads to the screen its
 * status and pay state call for. Setup serves the trip list according to the searchtype inside
 * filterjson. Type 2 returns today's T1 and T2, type 3 returns the past trip P1, and any other
 * request gets an empty list. trip() builds each row by appending a pay status to a Taxi.order
 * object.
 */
package com.alrolix.ytdriver.taxi;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.taxi.Taxi.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;


import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.taxi.ui.ConfirmExpensesActivity;
import com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity;
import com.alrolix.ytdriver.taxi.ui.MyTripActivity;
import com.alrolix.ytdriver.taxi.ui.OrderDetailActivity;
import com.alrolix.ytdriver.taxi.ui.TripOverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** My trips from the taxi home, today's and past, each opening the screen its state needs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class MyTripTest {

    /**
     * Strips the closing brace from Taxi.order's object, adds paystatus and closes the object
     * again; every trip ends at the same destination.
     */
    static String trip(String code, String status, String statusval, String paystatus, String from) {
        String order = Taxi.order(code, status, statusval, from, "双流机场");
        return order.substring(0, order.length() - 1) + ",\"paystatus\":\"" + paystatus + "\"}";
    }

    @Before
    public void seed() {
        Taxi.driverLoggedIn();
        server.seed(API + "getdrivertripsummary", TaxiHomeTest.SUMMARY);
        server.seed(API + "getneworderlist", "{\"data\":[]}");
        // Each filterjson match is a JSON string nested inside the seed's JSON. The escaping must
        // produce exactly the text the screen sends, as the empty-list test checks for type 2.
        server.seed(API + "getdrivertriplist", "[{\"when\":{\"filterjson\":\"{\\\"searchtype\\\":\\\"2\\\"}\"},\"data\":{\"pages\":1,\"orderlist\":["
                + trip("T1", "6", "去接乘客", "0", "天府广场") + "," + trip("T2", "19", "待确认费用", "0", "春熙路") + "]}},"
                + "{\"when\":{\"filterjson\":\"{\\\"searchtype\\\":\\\"3\\\"}\"},\"data\":{\"pages\":1,\"orderlist\":[" + trip("P1", "19", "已完成", "2", "宽窄巷子") + "]}},"
                + "{\"data\":{\"orderlist\":[]}}]");
    }

    private static MyTripActivity openTrips() {
        DriverClientHomeActivity home = Robolectric.buildActivity(DriverClientHomeActivity.class).setup().get();
        Taxi.tap(home.findViewById(R.id.ll_today_trip));
        MyTripActivity trips = Taxi.open(MyTripActivity.class);
        // The departure address of T2, the second row in today's list, shows that the list has
        // loaded.
        await(() -> Taxi.texts(trips.getWindow().getDecorView()).contains("春熙路"));
        return trips;
    }

    @Test
    public void todaysTripsOpenTheirTripOrFareAndHistoryShowsPastTrips() {
        MyTripActivity trips = openTrips();
        View today = trips.getWindow().getDecorView();
        assertTrue(Taxi.texts(today).containsAll(List.of("今日行程", "历史行程", "去接乘客", "天府广场", "待确认费用")));
        // T1 at status 6 opens the order detail, and T2 at status 19 with pay status 0 opens fare
        // confirmation. P1, at status 19 with pay status 2, opens the trip-over screen below.
        Taxi.click(today, "天府广场");
        assertEquals("T1", Taxi.started(OrderDetailActivity.class).getStringExtra("order_no"));
        Taxi.click(today, "春熙路");
        assertEquals("T2", Taxi.started(ConfirmExpensesActivity.class).getStringExtra("order_no"));

        // Switching tabs requests the type 3 list, so the past trip appears only after that reply.
        Taxi.click(today, "历史行程");
        await(() -> Taxi.texts(trips.getWindow().getDecorView()).contains("宽窄巷子"));
        Taxi.click(trips.getWindow().getDecorView(), "宽窄巷子");
        assertEquals("P1", Taxi.started(TripOverActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void noTripsShowsTheNote() {
        // One plain reply replaces the setup's filtered list, so today's request gets nothing.
        server.seed(API + "getdrivertriplist", "{\"data\":{\"orderlist\":[]}}");
        DriverClientHomeActivity home = Robolectric.buildActivity(DriverClientHomeActivity.class).setup().get();
        Taxi.tap(home.findViewById(R.id.ll_today_trip));
        MyTripActivity trips = Taxi.open(MyTripActivity.class);
        await(() -> Taxi.texts(trips.getWindow().getDecorView()).contains("暂无行程"));
        // The first request the screen makes is for today's trips, which is type 2.
        assertEquals("{\"searchtype\":\"2\"}", server.last(API + "getdrivertriplist").params.get("filterjson"));
    }

    @Test
    public void aPastTripWhoseOrderFailsToLoadTellsSoAndItsPhoneWaitsForTheOrder() {
        // With an error reply for the order info, the trip-over screen never gets its order.
        server.seed(API + "getorderinfo", "{\"code\":\"5000\",\"msg\":\"订单加载失败\"}");
        MyTripActivity trips = openTrips();
        Taxi.click(trips.getWindow().getDecorView(), "历史行程");
        await(() -> Taxi.texts(trips.getWindow().getDecorView()).contains("宽窄巷子"));
        Taxi.click(trips.getWindow().getDecorView(), "宽窄巷子");
        TripOverActivity over = Taxi.open(TripOverActivity.class);
        await(() -> "订单加载失败".equals(Taxi.toast()));
        // With no order loaded, tapping the phone must start nothing.
        Taxi.tap(over.findViewById(R.id.iv_phone));
        assertNull(shadowOf(over).getNextStartedActivity());
    }
}
