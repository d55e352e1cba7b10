/*
 * Tests for swapping orders with another driver's schedule, reached from the station screen's
 * menu. seed() provides the station order list, two other schedules S2 and S3, one pending
 * application record L1 with a status filter, and the prepare answer that gives each side's
 * orders. openSwap() walks from the station screen to the swap screen. tab() and list() move
 * between the pager's tabs and reach a tab's list. The tests cover applying by picking orders as
 * map markers, reviewing a pending record from its detail screen or its row buttons, agreeing to
 * the right record after a reload, and the records filter's result. markerAt finds a marker by the
 * latitude written into the order JSON.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.ui.DriverExchangeOrderActivity;
import com.alrolix.ytdriver.manage.ui.DriverExchangeOrderConditionsActivity;
import com.alrolix.ytdriver.manage.ui.PassengerLocationActivity;
import com.alrolix.ytdriver.manage.ui.SubmitApplicationActivity;
import com.alrolix.ytdriver.manage.ui.SubmitChangeDetailActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Swapping orders with another driver's schedule, from the station screen's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ExchangeOrderTest {
    /**
     * The shared path prefix for every exchange endpoint seeded and checked below.
     */
    static final String X = "/yt/mobile/v1.0/exchangeorder/";

    /**
     * Builds one order's JSON. `at` becomes the start coordinate as "latitude,longitude" text, and
     * its latitude is what markerAt later looks up. The end coordinate is left empty.
     */
    static String order(String code, String name, String at) {
        return "{\"ordercode\":\"" + code + "\",\"contactername\":\"" + name + "\",\"contacterphone\":\"13900001234\",\"startaddress\":\"天府广场\","
                + "\"startcoordinate\":\"" + at + "\",\"endcoordinate\":\"\",\"validticketnum\":\"2\"}";
    }

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        // The station screen needs its own order list before it can open, so openSwap can start
        // there.
        server.seed(ShuttlePickupTest.ORDERS, ShuttlePickupTest.orders("1"));
        // Provides two other schedules, S2 then S3. S3's driver name is the text openSwap waits
        // for, so the whole list must be drawn before a test goes on.
        server.seed(X + "schedule/get", "{\"data\":{\"schedulelist\":["
                + "{\"tenantcode\":\"T01\",\"schedulecode\":\"S2\",\"origindepartdate\":\"2024-05-01\",\"origindeparttime\":\"09:30\",\"vehicleno\":\"川A22222\",\"drivername\":\"刘师傅\"},"
                + "{\"tenantcode\":\"T01\",\"schedulecode\":\"S3\",\"origindepartdate\":\"2024-05-01\",\"origindeparttime\":\"10:00\",\"vehicleno\":\"川A33333\",\"drivername\":\"陈师傅\"}]}}");
        // Provides a single record L1 with status 0, so the pending tab reads 待审核(1). It offers
        // agree and refuse buttons and carries two filter statuses, 0 and 3, for the filter test.
        server.seed(X + "log/get", "{\"data\":{\"loglist\":[{\"logcode\":\"L1\",\"status\":\"0\",\"statusval\":\"待审核\",\"drivername\":\"刘师傅\",\"drivernum\":\"D2\","
                + "\"driverphone\":\"13900002222\",\"createtime\":\"2024-05-01 08:00\",\"desc\":\"刘师傅申请换单\",\"origindepartdate\":\"2024-05-01\",\"otherordernum\":\"1\","
                + "\"otherticketnum\":\"2\",\"selfordernum\":\"1\",\"selfticketnum\":\"1\",\"tenantcode\":\"T01\","
                + "\"buttonlist\":[{\"code\":\"ty\",\"name\":\"同意\"},{\"code\":\"jj\",\"name\":\"拒绝\"}]}],"
                + "\"filter\":{\"statuslist\":[{\"code\":\"0\",\"name\":\"待审核\"},{\"code\":\"3\",\"name\":\"已同意\"}]}}}");
        // The prepare answer is also used for the detail screen's base JSON.
        server.seed(X + "prepare", PREPARE);
    }

    /**
     * Your own schedule S1 holds OD1 at latitude 30.65, and the other schedule S2 holds OD9 at
     * 30.70. Neither order has isselect, so both side counts start at (0).
     */
    static final String PREPARE = "{\"data\":{\"selfschedule\":{\"schedulecode\":\"S1\",\"origindeparttime\":\"09:00\",\"vehicleno\":\"川A10001\",\"drivername\":\"张师傅\","
                + "\"orderlist\":[" + order("OD1", "李四", "30.65,104.06") + "]},"
                + "\"otherschedule\":{\"schedulecode\":\"S2\",\"origindeparttime\":\"09:30\",\"vehicleno\":\"川A22222\",\"drivername\":\"刘师傅\","
                + "\"orderlist\":[" + order("OD9", "赵六", "30.70,104.10") + "]}}}";

    /** n orders of one side, all chosen in the application. */
    static String chosen(String code, String at, int n) {
        // Builds n orders of one side, joined by commas. chosen("OD", "30.6", 4) gives OD1 at
        // "30.61,104.01" through OD4 at "30.64,104.04". The replace puts isselect 1 first in each
        // object, which works because each order's JSON has exactly one '{'.
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= n; i++) s.append(i > 1 ? "," : "").append(order(code + i, "乘客" + i, at + i + ",104.0" + i).replace("{", "{\"isselect\":\"1\","));
        return s.toString();
    }

    private static DriverExchangeOrderActivity openSwap() {
        // The path is station screen, then its right button, then the 换单(2) menu item, then the
        // swap screen. The wait makes sure the schedule list has been drawn.
        PassengerLocationActivity station = ShuttlePickupTest.openStation();
        LocalServer.tap(station.findViewById(R.id.btn_right));
        ShuttleDutyTest.menu("换单(2)");
        DriverExchangeOrderActivity swap = Tasks.open(DriverExchangeOrderActivity.class);
        await(() -> Tasks.texts(swap.getWindow().getDecorView()).contains("陈师傅"));
        return swap;
    }

    /** Taps the tab and lets its page slide in. */
    private static void tab(DriverExchangeOrderActivity swap, String name) {
        DriverTaskTest.guard(); // the loads the screen started land first: each answer rebuilds the tabs
        ShadowLooper.idleMainLooper();
        TabLayout tabs = swap.findViewById(R.id.tabLayout);
        // getText returns a CharSequence, so contentEquals compares by content. Every tab with
        // that text is tapped, and a name that matches nothing taps nothing.
        for (int i = 0; i < tabs.getTabCount(); i++) if (name.contentEquals(tabs.getTabAt(i).getText())) LocalServer.tap(tabs.getTabAt(i).view);
        // Idles one second of looper time, so the page slide finishes and the page's holder is
        // bound before list() reads it.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static RecyclerView list(DriverExchangeOrderActivity swap, int page, int id) {
        // The pager's first child holds the pages. An unbound page makes
        // findViewHolderForAdapterPosition return null, so call this only after tab() or an await.
        RecyclerView pages = (RecyclerView) ((ViewGroup) swap.findViewById(R.id.viewPager)).getChildAt(0);
        return pages.findViewHolderForAdapterPosition(page).itemView.findViewById(id);
    }

    private static Marker markerAt(SubmitApplicationActivity apply, double latitude) {
        AMap map = ((MapView) apply.findViewById(R.id.map)).getMap();
        for (Marker m : map.getMapScreenMarkers()) {
            // Exact equality works because the expected latitudes are the same literals parsed
            // from the order JSON. No match fails the test with the latitude named.
            if (m.getPosition().latitude == latitude) return m;
        }
        throw new AssertionError("no marker at " + latitude);
    }

    @Test
    public void swapShowsTheOtherSchedulesAndAppliesForTheChosenOrders() {
        DriverExchangeOrderActivity swap = openSwap();
        List<String> shown = Tasks.texts(swap.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("提交申请", "待审核(1)", "申请记录", "09:30", "川A22222", "刘师傅", "川A33333")));
        // The schedule list is requested for your own schedule S1.
        assertEquals("S1", server.last(X + "schedule/get").params.get("schedulecode"));

        // The first row is S2, so the application screen prepares S2 against S1.
        LocalServer.tap(list(swap, 0, R.id.exchangeList).findViewHolderForAdapterPosition(0).itemView);
        SubmitApplicationActivity apply = Tasks.open(SubmitApplicationActivity.class);
        View root = apply.getWindow().getDecorView();
        await(() -> Tasks.texts(root).contains("刘师傅的订单(0)"));
        assertEquals("S2", server.last(X + "prepare").params.get("otherschedulecode"));
        assertEquals("S1", server.last(X + "prepare").params.get("selfschedulecode"));

        // Confirming with no order chosen should only toast and must not post a create request.
        LocalServer.tap(apply.findViewById(R.id.tv_confirm));
        ShadowLooper.idleMainLooper();
        assertEquals("请选择换的订单", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(X + "create"));

        AMap map = ((MapView) apply.findViewById(R.id.map)).getMap();
        // Clicking the marker at 30.65 picks your OD1, and the one at 30.70 picks the other side's
        // OD9, which raises each side's count to (1).
        map.clickMarker(markerAt(apply, 30.65));
        map.clickMarker(markerAt(apply, 30.70));
        assertTrue(Tasks.texts(root).toString(), Tasks.texts(root).containsAll(List.of("我的订单(1)", "刘师傅的订单(1)")));
        server.seed(X + "create", "{\"data\":\"ok\"}");
        // After the confirm dialog, create carries each side's chosen order codes as JSON arrays,
        // and the screen finishes on success.
        ShuttleDutyTest.tap(apply.findViewById(R.id.ll_bottom), "提交申请");
        ShadowLooper.idleMainLooper();
        Tasks.click(Tasks.dialogWith("确定提交申请？"), "确认");
        await(() -> server.last(X + "create") != null);
        assertEquals("[{\"ordercode\":\"OD1\"}]", server.last(X + "create").params.get("selforderlist"));
        assertEquals("[{\"ordercode\":\"OD9\"}]", server.last(X + "create").params.get("otherorderlist"));
        await(apply::isFinishing);
    }

    @Test
    public void anApplicationWaitingForReviewIsAgreedAfterConfirmingOrRefused() {
        DriverExchangeOrderActivity swap = openSwap();
        // The pending tab is page 1 of the pager.
        tab(swap, "待审核(1)");
        RecyclerView records = list(swap, 1, R.id.orderList);
        await(() -> Tasks.texts(records).contains("刘师傅申请换单"));
        // The row text combines each side's order and ticket numbers. Your side has 1 order and 1
        // ticket, so it reads "1单/1人"; the other side has 1 order and 2 tickets, so it reads
        // "1单/2人".
        assertTrue(Tasks.texts(records).toString(), Tasks.texts(records).containsAll(List.of("待审核", "我方  1单/1人", "对方  1单/2人", "同意", "拒绝")));

        // The detail answer is PREPARE with each single order swapped for four chosen ones,
        // OD1–OD4 and OT1–OT4, so the detail shows (4) on both sides.
        server.seed(X + "logdetail/get", PREPARE.replace(order("OD1", "李四", "30.65,104.06"), chosen("OD", "30.6", 4))
                .replace(order("OD9", "赵六", "30.70,104.10"), chosen("OT", "30.7", 4)));
        Tasks.click(records, "详情 >");
        SubmitChangeDetailActivity detail = Tasks.open(SubmitChangeDetailActivity.class);
        await(() -> Tasks.texts(detail.getWindow().getDecorView()).containsAll(List.of("我的订单(4)", "刘师傅的订单(4)")));
        // The detail is fetched by the tapped record's code.
        assertEquals("L1", server.last(X + "logdetail/get").params.get("logcode"));
        assertTrue(Tasks.texts(detail.getWindow().getDecorView()).contains("待审核详情"));

        server.seed(X + "agree", "{\"data\":\"ok\"}");
        LocalServer.tap(detail.findViewById(R.id.tv_confirm)); // the detail's own 同意, below both lists
        ShadowLooper.idleMainLooper();
        Tasks.click(Tasks.dialogWith("确认同意换单？"), "确认");
        await(() -> server.last(X + "agree") != null);
        assertEquals("L1", server.last(X + "agree").params.get("logcode"));
        await(detail::isFinishing);

        // Snapshots taken before using the row's own agree button. The awaits then prove that a
        // new agree was posted and that the records were reloaded.
        long loads = ShuttleDutyTest.count(X + "log/get"), agreed = ShuttleDutyTest.count(X + "agree");
        Tasks.click(records, "同意");
        ShadowLooper.idleMainLooper();
        Tasks.click(Tasks.dialogWith("确认同意换单？"), "确认");
        await(() -> ShuttleDutyTest.count(X + "agree") > agreed);
        assertEquals("L1", server.last(X + "agree").params.get("logcode"));
        await(() -> ShuttleDutyTest.count(X + "log/get") > loads);

        // An error answer for refuse. The screen is expected to toast its msg, and the request
        // still carries L1.
        server.seed(X + "refuse", "{\"code\":\"3002\",\"msg\":\"申请已撤销\"}");
        Tasks.click(records, "拒绝");
        await(() -> "申请已撤销".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("L1", server.last(X + "refuse").params.get("logcode"));
    }

    @Test
    public void agreeingTheSecondRecordAfterTheFirstSendsTheSecondsCode() {
        // One pending record. Its copy below differs only in code (L2) and description, so the
        // rows can be told apart by those alone.
        String record = "{\"logcode\":\"L1\",\"status\":\"0\",\"statusval\":\"待审核\",\"drivername\":\"刘师傅\",\"drivernum\":\"D2\","
                + "\"driverphone\":\"13900002222\",\"createtime\":\"2024-05-01 08:00\",\"desc\":\"刘师傅申请换单\",\"origindepartdate\":\"2024-05-01\",\"otherordernum\":\"1\","
                + "\"otherticketnum\":\"2\",\"selfordernum\":\"1\",\"selfticketnum\":\"1\",\"tenantcode\":\"T01\","
                + "\"buttonlist\":[{\"code\":\"ty\",\"name\":\"同意\"},{\"code\":\"jj\",\"name\":\"拒绝\"}]}";
        server.seed(X + "log/get", "{\"data\":{\"loglist\":[" + record + ","
                + record.replace("L1", "L2").replace("刘师傅申请换单", "陈师傅申请换单") + "],"
                + "\"filter\":{\"statuslist\":[{\"code\":\"0\",\"name\":\"待审核\"}]}}}");
        server.seed(X + "agree", "{\"data\":\"ok\"}");
        DriverExchangeOrderActivity swap = openSwap();
        tab(swap, "待审核(2)");
        RecyclerView records = list(swap, 1, R.id.orderList);
        await(() -> Tasks.texts(records).contains("陈师傅申请换单"));

        long loads = ShuttleDutyTest.count(X + "log/get");
        // The first row's agree sends L1, and after that the record list is reloaded.
        Tasks.click(records.findViewHolderForAdapterPosition(0).itemView, "同意");
        ShadowLooper.idleMainLooper();
        Tasks.click(Tasks.dialogWith("确认同意换单？"), "确认");
        await(() -> server.last(X + "agree") != null);
        assertEquals("L1", server.last(X + "agree").params.get("logcode"));
        await(() -> ShuttleDutyTest.count(X + "log/get") > loads);
        ShadowLooper.idleMainLooper();

        long agreed = ShuttleDutyTest.count(X + "agree");
        // Takes the list again after the reload. Scrolling to row 1 and idling binds its holder;
        // its agree must send L2, the second row's own code.
        RecyclerView reloaded = list(swap, 1, R.id.orderList);
        reloaded.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        Tasks.click(reloaded.findViewHolderForAdapterPosition(1).itemView, "同意");
        ShadowLooper.idleMainLooper();
        Tasks.click(Tasks.dialogWith("确认同意换单？"), "确认");
        await(() -> ShuttleDutyTest.count(X + "agree") > agreed);
        assertEquals("L2", server.last(X + "agree").params.get("logcode"));
    }

    @Test
    public void recordsFilterListsTheStatusesAndHandsBackThoseLeftChosen() throws InterruptedException {
        DriverExchangeOrderActivity swap = openSwap();
        // The records tab is page 2 of the pager.
        tab(swap, "申请记录");
        RecyclerView records = list(swap, 2, R.id.orderList);
        await(() -> Tasks.texts(records).contains("刘师傅申请换单"));
        LocalServer.tap(swap.findViewById(R.id.btn_right));
        DriverExchangeOrderConditionsActivity filter = Tasks.open(DriverExchangeOrderConditionsActivity.class);
        // tv_more shows every status. After the agreed status is tapped, the result holds only
        // "0", so status 3 is left out of what is handed back.
        LocalServer.tap(filter.findViewById(R.id.tv_more));
        Tasks.click(filter.findViewById(R.id.rvDemandAgency), "已同意");
        Thread.sleep(210); // the screen drops a second tap within 200 ms
        LocalServer.tap(filter.findViewById(R.id.tv_ok));
        assertEquals(List.of("0"), shadowOf(filter).getResultIntent().getStringArrayListExtra("statuslist"));
    }
}
