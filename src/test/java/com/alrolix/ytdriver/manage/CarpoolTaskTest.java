/*
 * Covers a carpool task's detail screen, reached by tapping the task row in the driver's task
 * list, and the actions on its orders. Each test opens the screen through `open()` after `seed()`
 * has stubbed the task list and task info. The task info holds two orders built from the `ORDER`
 * template. Each test then seeds the endpoint its action calls and checks the parameters sent, the
 * toast, the dialog or the activity started. The first order, O1, is the one hit when a button
 * label appears in both rows.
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

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.taxi.Taxi;
import com.alrolix.ytdriver.manage.bean.Orderlist;
import com.alrolix.ytdriver.manage.ui.CJPCDriverMapNavigateActivity;
import com.alrolix.ytdriver.manage.ui.CJPCDriverScanMoneyCodeActivity;
import com.alrolix.ytdriver.manage.ui.CJPCDriverTaskDetailsActivity;
import com.alrolix.ytdriver.manage.ui.DriverCarpoolNotPaidOrderActivity;
import com.alrolix.ytdriver.manage.ui.DriverTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** A carpool task's detail, opened from the task list, and working its orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class CarpoolTaskTest {

    /**
     * The task info endpoint, seeded in `seed()` and reseeded with other buttons by the payment
     * test.
     */
    static final String INFO = API + "carpool/gettaskinfo";
    /**
     * Template for one order, with five placeholders: code, contact name, the last digit of the
     * phone, pickup address and amount. For example, "2" gives 13900000002, the number the call
     * test dials. Every order gets the three buttons KSJJ, XJSK and SMZF.
     */
    static final String ORDER = "{\"code\":\"%s\",\"contactername\":\"%s\",\"contacterphone\":\"1390000000%s\",\"takeaddress\":\"%s\",\"putaddress\":\"双流机场\","
            + "\"departdateval\":\"今天\",\"departtime\":\"09:00\",\"passengernum\":\"2\",\"usecarmode\":\"0\",\"needpayamount\":\"%s\",\"carpoolstatus\":\"10\",\"carpoolstatusval\":\"待接驾\","
            + "\"buttonlist\":[{\"code\":\"KSJJ\",\"name\":\"开始迎客\"},{\"code\":\"XJSK\",\"name\":\"现金收款\"},{\"code\":\"SMZF\",\"name\":\"扫码支付\"}]}";

    /**
     * Keeps the seeded task info so a test can reseed a changed copy of it.
     */
    private String info;

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        server.seed("/yt/mobile/v1.0/calendar/get", "{\"data\":{\"firstday\":\"" + DateUtils.getCurrentDate() + "\",\"days\":30}}");
        server.seed(TASKS, "{\"data\":{\"tasklist\":[{\"code\":\"CP1\",\"routetype\":\"6\",\"routetypeval\":\"城际拼车\",\"scheduletype\":\"1\",\"tenantcode\":\"T01\","
                + "\"headdeparttime\":\"09:00\",\"startstationname\":\"成都\",\"endstationname\":\"绵阳\",\"usecarmodeval\":\"拼车\",\"passengernum\":\"4\",\"ordernum\":\"2\"}]}}");
        // O1 (张三, 天府广场, 80) comes before O2 (李四, 春熙路, 60), so clicking the first matching button
        // always acts on O1.
        server.seed(INFO, info = "{\"data\":{\"taskorderinfo\":{\"code\":\"CP1\",\"headdeparttime\":\"09:00\",\"startstationname\":\"成都\",\"endstationname\":\"绵阳\","
                + "\"usecarmodeval\":\"拼车\",\"passengernum\":\"4\",\"ordernum\":\"2\",\"taskstatus\":\"1\",\"taskstatusval\":\"待发车\",\"buttonlist\":[{\"code\":\"1\",\"name\":\"发车\"}],"
                + "\"orderlist\":[" + String.format(ORDER, "O1", "张三", "1", "天府广场", "80") + "," + String.format(ORDER, "O2", "李四", "2", "春熙路", "60") + "]}}}");
    }

    /**
     * Opens the list, taps the first row by its route type text, and waits until the second
     * order's name is bound, so both order rows exist before any test touches them.
     */
    private static CJPCDriverTaskDetailsActivity open() {
        DriverTaskActivity tasks = DriverTaskTest.openTasks("成都");
        Tasks.click(list(tasks, 0), "城际拼车");
        CJPCDriverTaskDetailsActivity screen = Tasks.open(CJPCDriverTaskDetailsActivity.class);
        await(() -> Tasks.texts(screen.findViewById(R.id.rv_list)).contains("李四"));
        return screen;
    }

    @Test
    public void taskRowOpensTheCarpoolTaskWithItsOrdersAndAStepIsConfirmed() {
        CJPCDriverTaskDetailsActivity screen = open();
        // The detail request must name the tapped task.
        assertEquals("CP1", server.last(INFO).params.get("taskcode"));
        List<String> shown = Tasks.texts(screen.findViewById(android.R.id.content));
        // "拼车4人/2单" combines the seeded usecarmodeval, passengernum and ordernum into one text.
        assertTrue(shown.toString(), shown.containsAll(List.of("成都", "绵阳", "编号：CP1", "拼车4人/2单", "待发车", "向右滑动发车",
                "张三", "待接驾", "开始迎客", "现金收款", "李四")));

        // Clears earlier started activities so the next one read is the one the settings button
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LocalServer.tap(screen.findViewById(R.id.bt_setting));
        assertEquals("android.settings.SETTINGS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        server.seed(API + "carpool/operateorder", "{\"msg\":\"已开始迎客\"}");
        // The first 开始迎客 belongs to O1; the operate request must carry task, button code and order
        // together.
        Tasks.click(screen.findViewById(R.id.rv_list), "开始迎客");
        await(() -> "已开始迎客".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.last(API + "carpool/operateorder").params;
        assertEquals("CP1", sent.get("taskcode"));
        assertEquals("KSJJ", sent.get("buttoncode"));
        assertEquals("O1", sent.get("ordercode"));
    }

    @Test
    public void cashCollectionIsSentAndARefusalIsShown() {
        CJPCDriverTaskDetailsActivity screen = open();
        // A response carrying code 5002 shows its msg as a toast; the request parameters are still
        // checked below.
        server.seed(API + "carpool/pay/cash", "{\"code\":\"5002\",\"msg\":\"订单状态已变更\"}");
        Tasks.click(screen.findViewById(R.id.rv_list), "现金收款");
        Tasks.click(Tasks.dialogWith("确认现金收款？"), "确定");
        await(() -> "订单状态已变更".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.last(API + "carpool/pay/cash").params;
        assertEquals("O1", sent.get("ordercode"));
        assertEquals("XJSK", sent.get("buttoncode"));
        // Sends O1's seeded amount, 80.
        assertEquals("80", sent.get("needpayamount"));
    }

    @Test
    public void theDriverPaysAnOrderByAlipayOrWeChat() {
        // String.replace changes every occurrence, so both orders get the 司机代付 button in place of
        // the scan payment one.
        server.seed(INFO, info.replace("{\"code\":\"SMZF\",\"name\":\"扫码支付\"}", "{\"code\":\"SJDF\",\"name\":\"司机代付\"}"));
        CJPCDriverTaskDetailsActivity screen = open();
        // The gateway whose paytradename is 6 is G6 and the one whose paytradename is 1 is G1. The
        // loop expects WeChat to start payment with payWay 6 through G6, and Alipay with payWay 1
        // through G1.
        server.seed(API + "carpool/pay/gateways", "{\"data\":[{\"id\":\"G6\",\"paytradename\":\"6\"},{\"id\":\"G1\",\"paytradename\":\"1\"}]}");
        server.seed(API + "carpool/pay/payparam", "{\"data\":\"pay-param\"}");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (String way : List.of("支付宝支付", "微信支付")) {
            DriverTaskTest.guard();
            Tasks.click(screen.findViewById(R.id.rv_list), "司机代付");
            // The way to pay is chosen in a dialog that shows after the button is tapped.
            await(() -> Tasks.dialogWith(way) != null);
            Tasks.click(Tasks.dialogWith(way), way);
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // getNextStartedActivity consumes the intent, so each loop pass reads only the payment
            // it started.
            assertEquals(way.startsWith("微信") ? 6 : 1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("payWay", 0));
            assertEquals(way.startsWith("微信") ? "G6" : "G1", server.last(API + "carpool/pay/payparam").params.get("gatewayid"));
        }
    }

    @Test
    public void passengersPaymentCodeIsScannedForTheOrder() {
        CJPCDriverTaskDetailsActivity screen = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Tasks.click(screen.findViewById(R.id.rv_list), "扫码支付");
        // The button starts the scan screen with an intent that carries O1's amount.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("80", scan.getStringExtra("needpayamount"));
        // Robolectric records started activities without creating them, so the scan screen is
        // built from the recorded intent.
        ActivityController<CJPCDriverScanMoneyCodeActivity> pay = Robolectric.buildActivity(CJPCDriverScanMoneyCodeActivity.class, scan).setup();
        try {
            LocalServer.tap(pay.get().findViewById(R.id.tv_light));
            assertEquals("打开照明", ((TextView) pay.get().findViewById(R.id.tv_light)).getText().toString());
            // The scan endpoint answers with the order code, which ends up in the result page URL
            // checked below.
            server.seed(API + "carpool/pay/scan", "{\"data\":\"O1\"}");
            QRCodeView.deliver("281111222233");
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Map<String, String> sent = server.last(API + "carpool/pay/scan").params;
            assertEquals("281111222233", sent.get("paybarcode"));
            assertEquals("SMZF", sent.get("buttoncode"));
            assertEquals("CP1", sent.get("taskcode"));
            assertEquals(server.url() + "/public/www/ytdriver/ticketcheckingmanagement/ticketresults.html?ordercode=O1&paybarcode=281111222233&tenantcode=T01",
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        } finally {
            // Tears the scan screen down even when an assertion fails, so its camera work does not
            // carry into other tests.
            pay.pause().stop().destroy();
        }
    }

    /** Departing with unpaid orders leads to their list, where one is paid in cash. */
    @Test
    public void departingWithUnpaidOrdersListsThemAndOneIsPaidInCash() {
        CJPCDriverTaskDetailsActivity screen = open();
        // Code 1003 makes departing show the tips in a dialog; the phone numbers of the unpaid
        // orders are passed on to the unpaid list.
        server.seed(API + "carpool/operatetask", "{\"data\":{\"code\":\"1003\",\"tips\":\"有2笔订单未支付\",\"nopayphoneorders\":\"13900000001,13900000002\"}}");
        server.seed("/app/V2.0/driver/carpoolbookorderlist", "{\"style\":\"ApiResult\",\"data\":[" + String.format(ORDER, "O1", "张三", "1", "天府广场", "80") + ","
                + String.format(ORDER, "O2", "李四", "2", "春熙路", "60") + "]}");
        // The window is given focus before the drag layout is slid.
        screen.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        View drag = screen.findViewById(R.id.drag_layout);
        // Sliding the drag layout's first child is the departure gesture that sends operatetask.
        Taxi.slide(screen, drag, ((ViewGroup) drag).getChildAt(0));
        await(() -> Tasks.dialogWith("有2笔订单未支付") != null);
        Tasks.click(Tasks.dialogWith("有2笔订单未支付"), "去处理");
        DriverCarpoolNotPaidOrderActivity unpaid = Tasks.open(DriverCarpoolNotPaidOrderActivity.class);
        await(() -> Tasks.texts(unpaid.findViewById(R.id.rv_list)).contains("李四"));
        // The unpaid list is asked for exactly the phones from the operatetask answer.
        assertEquals("13900000001,13900000002", server.last("/app/V2.0/driver/carpoolbookorderlist").params.get("nopayphoneorders"));

        server.seed(API + "carpool/pay/cash", "{\"msg\":\"收款成功\"}");
        // Within the unpaid list, too, the first cash button belongs to O1.
        Tasks.click(unpaid.findViewById(R.id.rv_list), "现金收款");
        Tasks.click(Tasks.dialogWith("确认现金收款？"), "确定");
        await(() -> server.last(API + "carpool/pay/cash") != null);
        assertEquals("O1", server.last(API + "carpool/pay/cash").params.get("ordercode"));
    }

    @Test
    public void eachOrderRowNavigatesToItsPassengerAndCallsThem() {
        CJPCDriverTaskDetailsActivity screen = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The second row is O2, so navigation must carry 春熙路 and the call must dial 13900000002.
        ViewGroup second = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.rv_list)).getChildAt(1);
        LocalServer.tap(second.findViewById(R.id.tv_name));
        Intent navigate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CJPCDriverMapNavigateActivity.class.getName(), navigate.getComponent().getClassName());
        assertEquals("春熙路", ((Orderlist) navigate.getSerializableExtra("data")).getTakeaddress());
        // Called between the two taps, each of which reads the next started activity.
        DriverTaskTest.guard();
        LocalServer.tap(second.findViewById(R.id.tv_call));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }
}
