/*
 * Drives the shuttle booking-order screen under Robolectric against the local stub server. Each
 * test seeds a two-order reply for ORDERS and opens the screen through a deep-link route. It then
 * acts on rows by adapter position and checks the parameters the stub server recorded for ORDERS
 * and for the payment endpoints under API. The seeded orders, the route's query string and the
 * asserted parameters must stay in step; for example, the route's checkincode=C1 is expected back
 * as checkcode on the cash request.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.ui.PickSendOrderDetailsActivity;
import com.ralledor.paylib.ui.AppPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A schedule's shuttle booking orders from their menu route, and taking their fares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ShuttleOrderDetailsTest {
    static final String ORDERS = "/yt/driver/v1.0/orders/bookorderdetail";
    static final String API = "/yt/driver/v1.0/shuttle/";

    /**
     * Builds one booking order as JSON with a fixed phone, two tickets, a 40.00 fare and an unpaid
     * status; only the code, contact name, start station and buttons vary, so rows are told apart
     * by those fields.
     */
    static String order(String code, String name, String from, String buttons) {
        return "{\"ordercode\":\"" + code + "\",\"contactername\":\"" + name + "\",\"contacterphone\":\"13900001234\",\"ticketnum\":\"2\",\"startstationname\":\"" + from
                + "\",\"endstationname\":\"绵阳\",\"takeaddress\":\"天府广场\",\"putaddress\":\"绵阳站\",\"needpayamount\":\"40.00\",\"paystatus\":\"0\",\"paystatusval\":\"未支付\","
                + "\"isrealnametype\":\"1\",\"isrealnametext\":\"实名\",\"createtime\":\"2024-05-01 08:00\",\"buttonlist\":" + buttons + "}";
    }

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        String buttons = "[{\"code\":\"cashpay\",\"name\":\"现金收款\"},{\"code\":\"driverpay\",\"name\":\"司机代付\"}]";
        server.seed(ORDERS, "{\"data\":{\"bookorderlist\":[" + order("BO1", "李四", "成都东站", buttons) + "," + order("BO2", "王五", "火车北站", buttons) + "]}}");
    }

    private static PickSendOrderDetailsActivity open() {
        // The await is on the second order's start station, so open() returns only after both rows
        // are bound and row() can resolve positions 0 and 1.
        Tasks.route("bus365-yt://driver-picksend-tasks-orderdetails?tenantcode=T01&departdate=2024-05-01&schedulecode=S1&operateflag=1&checkincode=C1");
        PickSendOrderDetailsActivity screen = Tasks.open(PickSendOrderDetailsActivity.class);
        await(() -> Tasks.texts(screen.findViewById(R.id.recycler_view)).contains("火车北站"));
        return screen;
    }

    private static View row(PickSendOrderDetailsActivity screen, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // fails here; positions follow the seeded order, 0 for BO1 and 1 for BO2.
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void routeShowsTheSchedulesOrdersAndTakesCashAfterConfirming() {
        PickSendOrderDetailsActivity screen = open();
        // menuid is not among the route's query parameters, while schedule echoes the route's
        // schedulecode=S1.
        assertEquals("20", server.last(ORDERS).params.get("menuid"));
        assertEquals("S1", server.last(ORDERS).params.get("schedule"));
        List<String> shown = Tasks.texts(screen.findViewById(R.id.recycler_view));
        // Contact names are expected masked to their first character plus an asterisk, and
        // ticketnum "2" is expected as "2人".
        assertTrue(shown.toString(), shown.containsAll(List.of("实名", "2人", "未支付", "李*", "成都东站", "天府广场", "绵阳站", "40.00", "现金收款", "司机代付", "王*")));

        server.seed(API + "cashcreateandpay", "{\"data\":\"\",\"msg\":\"收款成功\"}");
        // Taken before the click; the last await needs ShuttleDutyTest.count(ORDERS) to rise above
        // it after the payment succeeds.
        long loads = ShuttleDutyTest.count(ORDERS);
        Tasks.click(row(screen, 1), "现金收款");
        ShadowLooper.idleMainLooper();
        Tasks.click(Tasks.dialogWith("确定使用现金收款?"), "确定");
        await(() -> server.last(API + "cashcreateandpay") != null);
        // Row 1 is BO2, so its code and 40.00 fare are sent.
        assertEquals("BO2", server.last(API + "cashcreateandpay").params.get("ordercode"));
        assertEquals("40.00", server.last(API + "cashcreateandpay").params.get("needpayamount"));
        assertEquals("C1", server.last(API + "cashcreateandpay").params.get("checkcode"));
        await(() -> ShuttleDutyTest.count(ORDERS) > loads);
    }

    @Test
    public void driverPaysThroughTheChosenGateway() {
        PickSendOrderDetailsActivity screen = open();
        // The wanted gateway is listed second, so the test shows the choice follows paytradename
        // and not list position: the 支付宝支付 option must pick G1, whose paytradename is "1".
        server.seed(API + "pay/gateways", "{\"data\":[{\"id\":\"G6\",\"paytradename\":\"6\"},{\"id\":\"G1\",\"paytradename\":\"1\"}]}");
        server.seed(API + "pay/payparam", "{\"data\":\"pay-param-BO1\"}");
        Tasks.click(row(screen, 0), "司机代付");
        await(() -> Tasks.dialogWith("支付宝支付") != null);
        Tasks.click(Tasks.dialogWith("支付宝支付"), "支付宝支付");
        await(() -> server.last(API + "pay/payparam") != null);
        assertEquals("G1", server.last(API + "pay/payparam").params.get("gatewayid"));
        assertEquals("BO1", server.last(API + "pay/payparam").params.get("ordercode"));
        // The seeded payparam string must reach the started AppPayActivity unchanged as payParam,
        // with payWay 1 matching the chosen gateway's paytradename.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("payWay", 0));
        assertEquals("pay-param-BO1", pay.getStringExtra("payParam"));
    }

    @Test
    public void filtersByContact() {
        PickSendOrderDetailsActivity screen = open();
        LocalServer.tap(screen.findViewById(R.id.btn_right));
        // The filter is a popup window, not a dialog, so it is fetched as the application's latest
        // popup.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) filter.findViewById(R.id.et_contacter_name)).setText("王五");
        LocalServer.tap(filter.findViewById(R.id.tv_sure));
        await(() -> "王五".equals(server.last(ORDERS).params.get("contactername")));
    }
}
