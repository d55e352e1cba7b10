/*
 * Drives the driver's batch-sale order list through Robolectric against a local server seeded with
 * canned order data. Each test starts from a logged-in driver and the seeded orderlist response.
 * It opens the screen by its route and waits until the second order shows. It then checks what the
 * list renders and what the app sent: cancelling an order after a confirmation, querying payment
 * status by the order's pay barcode, and reloading with another date range.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.manage.Tasks.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.ui.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The driver's batch-sale orders: listing, the date range, payment status and cancelling. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class OrderListTest {

    /**
     * Path of the order-list request, built on the shared API prefix. Tests both seed it and read
     * back the last request made to it.
     */
    static final String ORDERS = API + "orders/orderlist";

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        // Two canned responses. The first has a when condition on daterangetype 2 and empty lists;
        // the second has no condition and holds two range choices and two orders. BO1 carries
        // buttons coded 1 and 2 and the pay barcode 2812 used by the refresh test, while BO2
        // carries neither.
        server.seed(ORDERS, "[{\"when\":{\"daterangetype\":\"2\"},\"data\":{\"daterangetypelist\":[],\"orderlist\":[]}},"
                + "{\"data\":{\"daterangetypelist\":[{\"rangetype\":\"1\",\"rangetypename\":\"今天\"},{\"rangetype\":\"2\",\"rangetypename\":\"近7天\"}],"
                + "\"orderlist\":[{\"ordercode\":\"BO1\",\"routename\":\"成绵线\",\"startstationname\":\"成都东站\",\"endstationname\":\"绵阳\",\"ticketnum\":\"2\","
                + "\"needpayamount\":\"90\",\"statusval\":\"待支付\",\"paystatusval\":\"支付中\",\"paybarcode\":\"2812\",\"createtime\":\"2024-05-01 08:00\",\"buttonlist\":[{\"code\":\"1\"},{\"code\":\"2\"}]},"
                + "{\"ordercode\":\"BO2\",\"routename\":\"成绵线\",\"startstationname\":\"成都东站\",\"endstationname\":\"江油\",\"ticketnum\":\"1\",\"statusval\":\"已完成\",\"createtime\":\"2024-05-01 07:30\"}]}}]");
    }

    /**
     * Waits for BO2, the last seeded order, so both rows are bound before callers read the list.
     */
    private static OrderListActivity open() {
        Tasks.route("bus365-yt://driver-orderlist");
        OrderListActivity screen = Tasks.open(OrderListActivity.class);
        await(() -> Tasks.texts(screen.findViewById(R.id.rv_order_list)).contains("BO2"));
        return screen;
    }

    @Test
    public void routeListsOrdersAndCancelsOneAfterConfirming() {
        OrderListActivity screen = open();
        List<String> shown = Tasks.texts(screen.findViewById(R.id.rv_order_list));
        // The route text 成都东站-绵阳 is the start and end station names joined by a dash, and the pay
        // status appears in parentheses beside the order status.
        assertTrue(shown.toString(), shown.containsAll(List.of("BO1", "成都东站-绵阳", "成绵线", "90", "(支付中)", "待支付", "刷新", "取消订单", "成都东站-江油", "已完成")));
        // The tenant code T01 is not in the route URL, yet the request must carry it.
        assertEquals("T01", server.last(ORDERS).params.get("tenantcode"));

        // The cancel call is seeded with a refusal code and message. The test passes once that
        // message appears as a toast, and the request must name BO1, the only order given buttons.
        server.seed(API + "orders/batchsell/cancel", "{\"code\":\"4001\",\"msg\":\"订单已出票，不能取消\"}");
        Tasks.click(screen.findViewById(R.id.rv_order_list), "取消订单");
        // Cancelling goes through a confirmation dialog, and tapping 是 is what sends the request.
        Tasks.click(Tasks.dialogWith("请确认是否取消该订单？"), "是");
        await(() -> "订单已出票，不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("BO1", server.last(API + "orders/batchsell/cancel").params.get("ordercode"));
    }

    @Test
    public void refreshQueriesThePaymentAndAnotherRangeReloads() {
        OrderListActivity screen = open();
        // The status query answers data 1. The test checks only that the query carries BO1's pay
        // barcode 2812.
        server.seed(API + "orders/batchsell/sellstatus/get", "{\"data\":\"1\"}");
        Tasks.click(screen.findViewById(R.id.rv_order_list), "刷新");
        await(() -> server.last(API + "orders/batchsell/sellstatus/get") != null);
        assertEquals("2812", server.last(API + "orders/batchsell/sellstatus/get").params.get("paybarcode"));

        // The title bar's right button opens a popup of date ranges built from daterangetypelist.
        LocalServer.tap(screen.findViewById(R.id.btn_right));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> Tasks.texts(popup).contains("近7天"));
        Tasks.click(popup, "近7天");
        // Picking range 2 matches the when-keyed seed entry, whose empty orderlist makes the
        // screen show 暂无订单.
        await(() -> Tasks.texts(screen.findViewById(android.R.id.content)).contains("暂无订单"));
        assertEquals("2", server.last(ORDERS).params.get("daterangetype"));
    }
}
