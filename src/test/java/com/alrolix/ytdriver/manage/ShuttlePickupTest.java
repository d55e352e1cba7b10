/*
 * Covers the station screen that lists a schedule's pick-up and drop-off orders beside a map. Each
 * test seeds the ORDERS reply built by orders() and opens the screen through openStation() and its
 * deep link. It then acts on list rows, map markers or broadcasts and checks what the stub server
 * recorded. orders() puts OD1 and then OD2 in both take lists and leaves every put list empty, so
 * the screen counts two pick-ups and no drop-offs. ShuttlePayTest reuses ORDERS, orders(),
 * openStation() and row(), so changing them affects both classes.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.bean.ActionCommon;
import com.alrolix.ytdriver.manage.ui.PassengerLocationActivity;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNaviView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Picking passengers up at a station on the map, from its menu route and MQTT scene 29. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ShuttlePickupTest {
    static final String ORDERS = "/app/V3.0/driver/getTakeServiceOrderList";
    static final String API = "/yt/driver/v1.0/shuttle/";
    /**
     * Cash is tapped on the row itself, while the more test expects 收款码 and 拼车指派 in the dialog
     * that 更多 opens.
     */
    static final String BUTTONS = "[{\"code\":\"cashpay\",\"name\":\"现金收款\"},{\"code\":\"scanpay\",\"name\":\"扫码收款\"},"
            + "{\"code\":\"passivescanpay\",\"name\":\"收款码\"},{\"code\":\"assignshuttle\",\"name\":\"拼车指派\"}]";

    static String order(String code, String name, String address) {
        // Only OD2 gets contacterphoneunique "0"; it is the order the several-phones test taps as
        // row 1, and its dialog lists the contact and both passengers.
        return "{\"contacterphoneunique\":\"" + ("OD2".equals(code) ? "0" : "1") + "\",\"passengerlist\":[{\"passengername\":\"王小五\",\"passengerphone\":\"13700001111\"},"
                + "{\"passengername\":\"王小六\",\"passengerphone\":\"13700002222\"}],\"ordercode\":\"" + code + "\",\"contactername\":\"" + name + "\",\"contacterphone\":\"13900001234\",\"address\":\"" + address
                + "\",\"coordinate\":\"30.65,104.06\",\"paystatus\":\"0\",\"realticketnum\":\"2\",\"needpayamount\":\"20.00\",\"schedulecode\":\"S1\","
                + "\"stationcode\":\"ST1\",\"takeputbuttonstate\":\"1\",\"isphoneorder\":\"1\",\"buttonlist\":" + BUTTONS + "}";
    }

    /**
     * operation is passed through unchanged: "1" is the normal case, while "0" makes the screen
     * refuse actions with a toast, as the no-right test checks.
     */
    static String orders(String operation) {
        String both = order("OD1", "李四", "天府广场") + "," + order("OD2", "王五", "春熙路");
        return "{\"data\":{\"operation\":\"" + operation + "\",\"driverplanpickuproute\":\"0\",\"buttonlisttotalshownum\":\"2\","
                + "\"buttonlist\":[{\"code\":\"huandan\",\"name\":\"换单\",\"messagenum\":\"2\"},{\"code\":\"scan\",\"name\":\"扫码装货\"}],"
                + "\"takeserviceorder\":{\"takeserviceorderlist\":[" + both + "],\"passengertakeserviceorderlist\":[" + both + "],\"packtakeserviceorderlist\":[]},"
                + "\"putserviceorder\":{\"putserviceorderlist\":[],\"passengerputserviceorderlist\":[],\"packputserviceorderlist\":[]}}}";
    }

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        server.seed(ORDERS, orders("1"));
    }

    static PassengerLocationActivity openStation() {
        Tasks.route("bus365-yt://task-pickuppassenger?tenantcode=T01&schedulecode=S1&departdate=2024-05-01&stationname=成都东站&checkincode=C1");
        PassengerLocationActivity screen = Tasks.open(PassengerLocationActivity.class);
        // the orders show 2 s after the answer when the map has no location fix yet
        await(() -> Tasks.texts(screen.getWindow().getDecorView()).contains("接(2单)"));
        // Three seconds of looper time cover the 2 s delay noted above; the await that follows
        // checks for OD2's address, so both rows are bound.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> Tasks.texts(screen.findViewById(R.id.rv_passengerlist)).contains("春熙路"));
        ShuttleDutyTest.openList(screen);
        return screen;
    }

    /**
     * Positions follow takeserviceorderlist order, 0 for OD1 and 1 for OD2; a position not laid
     * out gives a null view holder and fails here.
     */
    static View row(PassengerLocationActivity screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.rv_passengerlist)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void routeShowsTheStationsOrdersAndTakesCashAfterConfirming() {
        PassengerLocationActivity screen = openStation();
        assertEquals("S1", server.last(ORDERS).params.get("schedulecode"));
        assertEquals("2024-05-01", server.last(ORDERS).params.get("departdate"));
        List<String> shown = Tasks.texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("成都东站", "接(2单)", "送(0单)", "李四", "天府广场", "王五", "2", "20.00", "未支付", "现金收款", "更多")));
        List<Marker> markers = ((AMapNaviView) screen.findViewById(R.id.navi_view)).getMap().getMapScreenMarkers();
        // Both orders share one coordinate yet two markers are expected, one for each order rather
        // than one for each place.
        assertEquals("a marker for each order", 2, markers.size());
        assertEquals(30.65, markers.get(0).getPosition().latitude, 1e-9);

        server.seed(API + "cashcreateandpay", "{\"data\":\"\",\"msg\":\"收款成功\"}");
        Tasks.click(row(screen, 1), "现金收款");
        ShadowLooper.idleMainLooper();
        Tasks.click(Tasks.dialogWith("确定使用现金收款?"), "确定");
        await(() -> server.last(API + "cashcreateandpay") != null);
        // Row 1 is OD2, so its 20.00 fare is sent with checkcode from the route's checkincode=C1;
        // success is then confirmed by the reply's msg appearing as a toast.
        assertEquals("OD2", server.last(API + "cashcreateandpay").params.get("ordercode"));
        assertEquals("20.00", server.last(API + "cashcreateandpay").params.get("needpayamount"));
        assertEquals("C1", server.last(API + "cashcreateandpay").params.get("checkcode"));
        await(() -> "收款成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreOpensTheRemainingButtonsAndAssignsACarpool() {
        PassengerLocationActivity screen = openStation();
        Tasks.click(row(screen, 0), "更多");
        ShadowLooper.idleMainLooper();
        View more = Tasks.dialogWith("拼车指派");
        assertNotNull(more);
        assertTrue(Tasks.texts(more).contains("收款码"));
        server.seed(API + "assignshuttle", "{\"data\":\"ok\"}");
        Tasks.click(more, "拼车指派");
        await(() -> server.last(API + "assignshuttle") != null);
        // The dialog was opened from row 0, so the assignment is sent for OD1.
        assertEquals("OD1", server.last(API + "assignshuttle").params.get("ordercode"));
    }

    @Test
    public void aDriverWithoutTheRightIsToldSoAndNothingIsSent() {
        server.seed(ORDERS, orders("0"));
        PassengerLocationActivity screen = openStation();
        // Counting every recorded request shows the refusal sends nothing at all, not just no cash
        // request.
        int before = server.requests().size();
        Tasks.click(row(screen, 0), "现金收款");
        ShadowLooper.idleMainLooper();
        assertEquals("当前司机无权操作", ShadowToast.getTextOfLatestToast());
        assertNull(Tasks.dialogWith("确定使用现金收款?"));
        assertEquals(before, server.requests().size());
    }

    @Test
    public void pickingUpAPassengerFinishesTheOrderAndReloads() {
        PassengerLocationActivity screen = openStation();
        server.seed("/app/V1.0/driver/finishTakeServiceOrder", "{\"data\":\"ok\"}");
        long lists = ShuttleDutyTest.count(ORDERS);
        // Finishing row 0 goes to a separate endpoint with OD1 as orderno and finishtype "1"; the
        // order list is then expected to be requested again.
        LocalServer.tap(row(screen, 0).findViewById(R.id.tv_finish_shuttle));
        await(() -> server.last("/app/V1.0/driver/finishTakeServiceOrder") != null);
        assertEquals("OD1", server.last("/app/V1.0/driver/finishTakeServiceOrder").params.get("orderno"));
        assertEquals("1", server.last("/app/V1.0/driver/finishTakeServiceOrder").params.get("finishtype"));
        await(() -> ShuttleDutyTest.count(ORDERS) > lists);
    }

    @Test
    public void anOrderWithSeveralPhonesListsThemAndDialsTheChosenOne() {
        PassengerLocationActivity screen = openStation();
        // Granted before the dialog opens; the test then expects an ACTION_DIAL intent carrying
        // the chosen passenger's full number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        LocalServer.tap(row(screen, 1).findViewById(R.id.viewPassengerInfo));
        ShadowLooper.idleMainLooper();
        View phones = Tasks.dialogWith("王小六");
        assertNotNull(phones);
        // Numbers are expected masked to their first three and last four digits in the dialog,
        // while the dial intent keeps the whole number.
        assertTrue(Tasks.texts(phones).toString(), Tasks.texts(phones).containsAll(List.of("联系乘客", "王五", "139****1234", "王小五", "137****1111", "137****2222")));
        Tasks.click(phones, "王小六");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700002222", dial.getDataString());
    }

    @Test
    public void pushSceneTwentyNineReloadsTheOrders() {
        openStation();
        long lists = ShuttleDutyTest.count(ORDERS);
        // Sending DRIVER_REFRESH_LIST_ACTION alone must make the open screen request the orders
        // again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ActionCommon.DRIVER_REFRESH_LIST_ACTION));
        await(() -> ShuttleDutyTest.count(ORDERS) > lists);
    }

    @Test
    public void tappingTheMarkerOfAFinishedOrderKeepsTheStationOpen() {
        // Adds finish "false" to OD1 and "true" to OD2 by rewriting their address fields, so the
        // marker titled "true" is expected to be OD2's.
        server.seed(ORDERS, orders("1").replace("\"address\":\"天府广场\"", "\"finish\":\"false\",\"address\":\"天府广场\"")
                .replace("\"address\":\"春熙路\"", "\"finish\":\"true\",\"address\":\"春熙路\""));
        PassengerLocationActivity screen = openStation();
        com.amap.api.maps.AMap map = ((AMapNaviView) screen.findViewById(R.id.navi_view)).getMap();
        // Markers already removed are filtered out, so the pick is made only among those still on
        // the map.
        Marker finished = map.getMapScreenMarkers().stream().filter(m -> !m.isRemoved() && "true".equals(m.getTitle())).findFirst().get();
        assertTrue(map.clickMarker(finished));
        ShadowLooper.idleMainLooper();
        // The tap must neither close the station nor drop OD2's address from the list.
        assertFalse(screen.isFinishing());
        assertTrue(Tasks.texts(screen.findViewById(R.id.rv_passengerlist)).contains("春熙路"));
    }

    @Test
    public void tappingDropOffBeforeTheOrdersLoadKeepsTheStationOpenAndShowsThemOnceLoaded() {
        // A failure reply makes the first load fail, so the screen is still open with no orders
        // when 送 is tapped.
        server.seed(ORDERS, "{\"code\":\"9999\",\"msg\":\"服务繁忙\"}");
        Tasks.route("bus365-yt://task-pickuppassenger?tenantcode=T01&schedulecode=S1&departdate=2024-05-01&stationname=成都东站&checkincode=C1");
        PassengerLocationActivity screen = Tasks.open(PassengerLocationActivity.class);
        await(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        LocalServer.tap(screen.findViewById(R.id.tv_sent));
        assertFalse(screen.isFinishing());
        // The retry adds OD3 to the put list, so the drop-off count becomes 1; the 3 s idle again
        // covers the delayed display before the row is checked.
        server.seed(ORDERS, orders("1").replace("\"putserviceorderlist\":[]", "\"putserviceorderlist\":[" + order("OD3", "赵六", "宽窄巷子") + "]"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ActionCommon.DRIVER_REFRESH_LIST_ACTION));
        await(() -> Tasks.texts(screen.getWindow().getDecorView()).contains("送(1单)"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> Tasks.texts(screen.findViewById(R.id.rv_passengerlist)).contains("宽窄巷子"));
    }
}
