/*
 * Checks the order hall that an on-duty driver opens from the taxi home. The tests cover its list,
 * a direct grab, and a grab through a row's popup that loses to another driver. Setup puts the
 * shared summary on duty by rewriting its departure status, and serves two hall orders, H1 and H2.
 * openHall waits for the home to show the on-duty state and for the hall list to load before a
 * test acts.
 */
package com.alrolix.ytdriver.taxi;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.taxi.Taxi.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity;
import com.alrolix.ytdriver.taxi.ui.OrderDetailActivity;
import com.alrolix.ytdriver.taxi.ui.OrderHallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A driver on duty opens the order hall from the taxi home and grabs an order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class OrderHallTest {

    @Before
    public void seed() {
        Taxi.driverLoggedIn();
        // The replace works only if SUMMARY contains that exact text. Otherwise the driver stays
        // off duty and openHall's first wait times out.
        server.seed(API + "getdrivertripsummary", TaxiHomeTest.SUMMARY.replace("\"departurestatus\":\"0\"", "\"departurestatus\":\"1\""));
        server.seed(API + "getdrivertriplist", "{\"data\":{\"orderlist\":[]}}");
        server.seed(API + "getneworderlist", "{\"data\":[]}");
        server.seed(API + "getacceptorderlist", "{\"data\":{\"pages\":1,\"orderlist\":[" + Taxi.order("H1", "1", "", "宽窄巷子", "火车北站") + ","
                + Taxi.order("H2", "1", "", "武侯祠", "金沙遗址") + "]}}");
    }

    private static OrderHallActivity openHall() {
        DriverClientHomeActivity home = Robolectric.buildActivity(DriverClientHomeActivity.class).setup().get();
        // Waiting for the off-work button ensures the on-duty summary has been applied before the
        // hall entry is tapped.
        await(() -> home.findViewById(R.id.btn_getoff_work).getVisibility() == View.VISIBLE);
        Taxi.tap(home.findViewById(R.id.ll_order_listener));
        OrderHallActivity hall = Taxi.open(OrderHallActivity.class);
        // H2's destination is the last row's text, so both orders are on screen.
        await(() -> Taxi.texts(hall.findViewById(R.id.rv_data)).contains("金沙遗址"));
        return hall;
    }

    @Test
    public void hallListsOrdersAndGrabbingOneOpensItsTrip() {
        OrderHallActivity hall = openHall();
        assertTrue(Taxi.texts(hall.findViewById(R.id.rv_data)).containsAll(List.of("宽窄巷子", "火车北站", "武侯祠", "12.5公里", "抢单")));
        assertEquals("10", server.last(API + "getacceptorderlist").params.get("limit"));

        server.seed(API + "acceptorder", "{\"msg\":\"抢单成功\"}");
        // H1 is the first row, so its grab button is the one clicked; success finishes the hall
        // and opens H1's trip.
        Taxi.click(hall.findViewById(R.id.rv_data), "抢单");
        await(() -> "抢单成功".equals(Taxi.toast()));
        assertEquals("H1", server.last(API + "acceptorder").params.get("ordercode"));
        assertEquals("D1", server.last(API + "acceptorder").params.get("departurecode"));
        assertTrue(hall.isFinishing());
        assertEquals("H1", Taxi.started(OrderDetailActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void orderTakenByAnotherDriverShowsWhyAndReloadsTheHall() {
        OrderHallActivity hall = openHall();
        Taxi.click(hall.findViewById(R.id.rv_data), "武侯祠");
        // Both replies are seeded after the row click but before the popup's grab button is
        // pressed. So the grab fails with code 2001 and the reload returns only H1.
        server.seed(API + "acceptorder", "{\"code\":\"2001\",\"msg\":\"订单已被抢\"}");
        server.seed(API + "getacceptorderlist", "{\"data\":{\"pages\":1,\"orderlist\":[" + Taxi.order("H1", "1", "", "宽窄巷子", "火车北站") + "]}}");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Taxi.texts(popup).containsAll(List.of("武侯祠", "金沙遗址", "出租车")));
        Taxi.click(popup, "立即抢单");
        await(() -> "订单已被抢".equals(Taxi.toast()));
        assertEquals("H2", server.last(API + "acceptorder").params.get("ordercode"));
        await(() -> !Taxi.texts(hall.findViewById(R.id.rv_data)).contains("武侯祠"));
        // A lost grab keeps the hall open instead of opening a trip.
        assertTrue(!hall.isFinishing());
    }
}
