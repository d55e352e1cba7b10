/*
 * Tests how a check-in blocked by unpaid booking orders leads to collecting them. The check-in
 * answer (code 1003) names the unpaid orders by phone and raises a dialog whose 去处理 button opens
 * the unpaid-orders screen. That screen fetches the orders with those phones. The tests check that
 * cash collection posts the order and reloads the list, that a refused cash payment toasts the
 * reason, and that each pay option asks for its own gateway and starts the pay screen. The task
 * list and openTasks come from DriverTaskTest.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.manage.DriverTaskTest.list;
import static com.alrolix.ytdriver.manage.Tasks.API;
import static com.alrolix.ytdriver.manage.Tasks.TASKS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.manage.ui.DriverSpecialNotPaidOrderActivity;
import com.alrolix.ytdriver.manage.ui.DriverTaskActivity;
import com.ralledor.paylib.ui.AppPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** A check-in held up by unpaid orders leads to collecting them, in cash or through a pay app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class NotPaidOrdersTest {

    /**
     * This path has its own prefix rather than API.
     */
    static final String ORDERS = "/app/V2.0/driver/bookorderlist";
    static final String CASH = API + "shuttle/cashcreateandpay";
    static final String PAY = API + "shuttle/pay/payparam";
    /**
     * The format arguments are order code, contact name, the phone's last digit, end station and
     * amount due. Every order offers both the cash and the driver-pay buttons.
     */
    static final String ORDER = "{\"ordercode\":\"%s\",\"contactername\":\"%s\",\"contacterphone\":\"1390000000%s\",\"startstationname\":\"成都东站\",\"endstationname\":\"%s\","
            + "\"needpayamount\":\"%s\",\"paystatus\":\"0\",\"paystatusval\":\"未支付\",\"ticketnum\":\"1\",\"isrealnametype\":\"1\",\"isrealnametext\":\"实名\","
            + "\"buttonlist\":[{\"code\":\"cashpay\",\"name\":\"现金收款\"},{\"code\":\"driverpay\",\"name\":\"司机代付\"}]}";

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        server.seed("/yt/mobile/v1.0/calendar/get", "{\"data\":{\"firstday\":\"" + DateUtils.getCurrentDate() + "\",\"days\":30}}");
        server.seed(TASKS, DriverTaskTest.TASK_LIST);
        // Code 1003 carries the tip and the comma-joined phones. The phones are expected to be
        // passed on unchanged as nopayphoneorders when the orders are fetched.
        server.seed(API + "schedule/checkin", "{\"code\":\"1003\",\"data\":{\"tips\":\"有2笔约车订单未支付\",\"nopayphoneorders\":\"13900000001,13900000002\"}}");
        // Two orders: BK1 to 绵阳 for 45, and BK2 to 江油 for 60.
        server.seed(ORDERS, "{\"style\":\"ApiResult\",\"data\":[" + String.format(ORDER, "BK1", "张三", "1", "绵阳", "45") + ","
                + String.format(ORDER, "BK2", "李四", "2", "江油", "60") + "]}");
    }

    private static DriverSpecialNotPaidOrderActivity openFromCheckIn() {
        DriverTaskActivity tasks = DriverTaskTest.openTasks();
        Tasks.click(list(tasks, 0), "报班");
        Tasks.click(Tasks.dialogWith("确定报班"), "确定报班");
        await(() -> Tasks.dialogWith("有2笔约车订单未支付") != null);
        Tasks.click(Tasks.dialogWith("有2笔约车订单未支付"), "去处理");
        DriverSpecialNotPaidOrderActivity screen = Tasks.open(DriverSpecialNotPaidOrderActivity.class);
        // The test waits for the second order's name, so both rows are drawn.
        await(() -> Tasks.texts(screen.findViewById(R.id.recyclerView)).contains("李四"));
        return screen;
    }

    @Test
    public void unpaidOrdersFromCheckInAreListedAndOneIsPaidInCash() {
        DriverSpecialNotPaidOrderActivity screen = openFromCheckIn();
        List<String> shown = Tasks.texts(screen.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(List.of("张三", "绵阳", "45", "未支付", "现金收款", "江油")));
        assertEquals("13900000001,13900000002", server.last(ORDERS).params.get("nopayphoneorders"));

        server.seed(CASH, "{\"style\":\"ApiResult\",\"data\":\"支付成功\"}");
        // Snapshot before the tap. The rising count then proves the list was reloaded after the
        // cash payment.
        int loads = DriverTaskTest.count(ORDERS);
        Tasks.click(screen.findViewById(R.id.recyclerView), "现金收款");
        Tasks.click(Tasks.dialogWith("确定使用现金收款?"), "确定");
        await(() -> DriverTaskTest.count(ORDERS) > loads);
        Map<String, String> sent = server.last(CASH).params;
        // The first row's button is the one tapped, so BK1's code and amount are posted, together
        // with passageway 2.
        assertEquals("BK1", sent.get("ordercode"));
        assertEquals("45", sent.get("needpayamount"));
        assertEquals("2", sent.get("passageway"));
    }

    /** The pay screen the chosen option started. */
    private static Intent payStarted() {
        // peek waits without consuming the intent. get then consumes it, so the next call sees the
        // next started screen.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppPayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    @Test
    public void eachPayOptionStartsThePayItNames() {
        DriverSpecialNotPaidOrderActivity screen = openFromCheckIn();
        // Gateways G6 and G1 have paytradename 6 and 1. The test expects the Alipay option to ask
        // for G1 with payWay 1, and the WeChat option to ask for G6 with payWay 6.
        server.seed(API + "shuttle/pay/gateways", "{\"style\":\"ApiResult\",\"data\":[{\"id\":\"G6\",\"paytradename\":\"6\"},{\"id\":\"G1\",\"paytradename\":\"1\"}]}");
        server.seed(PAY, "{\"data\":\"pay-param\"}");
        Tasks.click(screen.findViewById(R.id.recyclerView), "司机代付");
        await(() -> Tasks.dialogWith("支付宝支付") != null);
        // The options dialog is first closed by its icon to show it dismisses. guard() then waits
        // out the list's 500 ms tap window before the button is tapped again.
        LocalServer.tap(Tasks.dialogWith("支付宝支付").findViewById(R.id.icon)); // the close icon
        await(() -> Tasks.dialogWith("支付宝支付") == null);
        DriverTaskTest.guard();
        Tasks.click(screen.findViewById(R.id.recyclerView), "司机代付");
        await(() -> Tasks.dialogWith("支付宝支付") != null);
        Tasks.click(Tasks.dialogWith("支付宝支付"), "支付宝支付");
        await(() -> server.last(PAY) != null);
        assertEquals("G1", server.last(PAY).params.get("gatewayid"));
        Intent alipay = payStarted();
        assertEquals(1, alipay.getIntExtra("payWay", 0));
        // the Alipay stand-in answers unpaid
        Robolectric.buildActivity(AppPayActivity.class, alipay).setup();
        // String.valueOf turns a missing toast into "null" instead of throwing, and the prefix
        // check allows text after 支付失败.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));

        // WeChat Pay can't run on this JVM (see the README): the gateway asked for and the pay way handed on tell it
        DriverTaskTest.guard();
        Tasks.click(screen.findViewById(R.id.recyclerView), "司机代付");
        await(() -> Tasks.dialogWith("微信支付") != null);
        Tasks.click(Tasks.dialogWith("微信支付"), "微信支付");
        // The earlier G1 request stays the latest until the new one lands, so the test waits for
        // G6 instead of checking once.
        await(() -> "G6".equals(server.last(PAY).params.get("gatewayid")));
        assertEquals(6, payStarted().getIntExtra("payWay", 0));
    }

    @Test
    public void refusedCashPaymentShowsTheReason() {
        DriverSpecialNotPaidOrderActivity screen = openFromCheckIn();
        // The error is given as code 500 in the ApiResult style. The screen is expected to toast
        // its msg.
        server.seed(CASH, "{\"style\":\"ApiResult\",\"code\":500,\"msg\":\"订单已支付\"}");
        Tasks.click(screen.findViewById(R.id.recyclerView), "现金收款");
        Tasks.click(Tasks.dialogWith("确定使用现金收款?"), "确定");
        await(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }
}
