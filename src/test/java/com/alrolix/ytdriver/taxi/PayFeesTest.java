/*
 * Walks the service-fee flow: from the pay row of DriverClientHomeActivity to PayFeesActivity,
 * then to AppPayActivity and to PayFeesHistoryActivity. Each test logs the driver in and seeds the
 * local server with a summary whose paymonthstatus is switched to 1, empty trip and grab lists,
 * and a fee set-up with two gateways and two months. openFees waits for the home's income and the
 * first month's amount before the tests act. The tests then seed the pay and history answers and
 * check both the parameters the screens sent and what their dialogs show.
 */
package com.alrolix.ytdriver.taxi;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.taxi.Taxi.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity;
import com.alrolix.ytdriver.taxi.ui.PayFeesActivity;
import com.alrolix.ytdriver.taxi.ui.PayFeesHistoryActivity;
import com.ralledor.paylib.ui.AppPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Paying the taxi service fee from the taxi home; the pay apps answer unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class PayFeesTest {

    @Before
    public void seed() {
        Taxi.driverLoggedIn();
        // paymonthstatus 1 is what lets the pay row open the fee screen. The last test reseeds the
        // unchanged SUMMARY, with 0, and gets the tip toast instead.
        server.seed(API + "getdrivertripsummary", TaxiHomeTest.SUMMARY.replace("\"paymonthstatus\":\"0\"", "\"paymonthstatus\":\"1\""));
        server.seed(API + "getdrivertriplist", "{\"data\":{\"orderlist\":[]}}");
        server.seed(API + "getneworderlist", "{\"data\":[]}");
        // Gateways G1 and G6 carry paytradename 1 and 6. Months 2026-11 at 300.00 and 2026-12 at
        // 320.00 come in that order, so the first is the one shown before any pick.
        server.seed(API + "nualfee/initdriverpaymonth", "{\"data\":{\"gateways\":[{\"id\":\"G1\",\"paytradename\":\"1\"},{\"id\":\"G6\",\"paytradename\":\"6\"}],"
                + "\"paymonthlist\":[{\"month\":\"2026-11\",\"monthval\":\"11月\",\"monthlabel\":\"2026\",\"payamount\":\"300.00\"},"
                + "{\"month\":\"2026-12\",\"monthval\":\"12月\",\"monthlabel\":\"2026\",\"payamount\":\"320.00\"}]}}");
    }

    private static PayFeesActivity openFees() {
        DriverClientHomeActivity home = Robolectric.buildActivity(DriverClientHomeActivity.class).setup().get();
        // A non-empty income figure shows the summary answer has been applied before the pay row
        // is tapped.
        await(() -> ((TextView) home.findViewById(R.id.tvIncome1)).length() > 0);
        Taxi.tap(home.findViewById(R.id.ll_pay_fees));
        PayFeesActivity fees = Taxi.open(PayFeesActivity.class);
        TextView amount = fees.findViewById(R.id.tvPaAmount);
        // The fee screen loads its months asynchronously, so the test waits until the first
        // month's 300.00 shows.
        await(() -> "300.00".equals(amount.getText().toString()));
        return fees;
    }

    @Test
    public void driverPicksMonthAndAlipayAndTheUnpaidAnswerShowsFailure() {
        PayFeesActivity fees = openFees();
        assertTrue(Taxi.texts(fees.findViewById(R.id.rvPayMonth)).containsAll(List.of("11月", "12月")));
        // The wx choice is checked before the driver picks anything.
        assertTrue(((CheckBox) fees.findViewById(R.id.wxCheck)).isChecked());
        // click finds the text 12月 and taps its nearest ancestor that has a click listener, which
        // is the month row.
        Taxi.click(fees.findViewById(R.id.rvPayMonth), "12月");
        assertEquals("320.00", ((TextView) fees.findViewById(R.id.tvPaAmount)).getText().toString());
        Taxi.tap(fees.findViewById(R.id.llZFBPay));
        assertTrue(((CheckBox) fees.findViewById(R.id.zfbCheck)).isChecked());

        // createpayparam answers order code F1, which the later status call must send back.
        // getpaystatus answers paystatus 0 with polling off, which this test expects to end in the
        // failure dialog.
        server.seed(API + "nualfee/createpayparam", "{\"data\":{\"ordercode\":\"F1\",\"pas\":\"app_id%3D1%26biz_content%3Dfee\"}}");
        server.seed(API + "nualfee/getpaystatus", "{\"data\":{\"paystatus\":\"0\",\"ispaypolling\":\"0\",\"servicephone\":\"4000000000\"}}");
        Taxi.tap(fees.findViewById(R.id.tvPay));
        // Paying goes through a request first, so the test waits until the fee screen has queued
        // the next screen.
        await(() -> shadowOf(fees).peekNextStartedActivity() != null);
        Map<String, String> sent = server.last(API + "nualfee/createpayparam").params;
        // G1 is the gateway seeded with paytradename 1, and the test expects it after the zfb
        // choice. The month and amount sent are those of the picked 12月 row.
        assertEquals("G1", sent.get("gatewayid"));
        assertEquals("2026-12", sent.get("month"));
        assertEquals("320.00", sent.get("needpayamount"));

        AppPayActivity pay = Taxi.open(AppPayActivity.class);
        // Both conditions are needed: the status call has been made and the failure dialog is up.
        await(() -> server.last(API + "nualfee/getpaystatus") != null && Taxi.texts(Taxi.dialog()).contains("缴费失败"));
        assertTrue(pay.isFinishing());
        assertEquals("F1", server.last(API + "nualfee/getpaystatus").params.get("ordercode"));
        // The dialog also shows the servicephone from the status answer.
        assertTrue(Taxi.texts(Taxi.dialog()).contains("4000000000"));
    }

    @Test
    public void paymentStillProcessingIsPolledUntilPaidAndHistoryPagesThroughPaidMonths() {
        PayFeesActivity fees = openFees();
        Taxi.tap(fees.findViewById(R.id.llZFBPay));
        server.seed(API + "nualfee/createpayparam", "{\"data\":{\"ordercode\":\"F2\",\"pas\":\"app_id%3D1\"}}");
        // The first status answer has paystatus 1 with polling on, so the screen keeps asking.
        server.seed(API + "nualfee/getpaystatus", "{\"data\":{\"paystatus\":\"1\",\"ispaypolling\":\"1\"}}");
        Taxi.tap(fees.findViewById(R.id.tvPay));
        await(() -> shadowOf(fees).peekNextStartedActivity() != null);
        Taxi.open(AppPayActivity.class);
        await(() -> server.last(API + "nualfee/getpaystatus") != null);
        // Reseeded while polling runs. Each await check advances the main looper by 1 s so the
        // delayed polls fire and pick up paystatus 2.
        server.seed(API + "nualfee/getpaystatus", "{\"data\":{\"paystatus\":\"2\"}}");
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return Taxi.texts(Taxi.dialog()).contains("缴费成功");
        });
        assertEquals("G1", server.last(API + "nualfee/getpaystatus").params.get("gatewayid"));

        // The first answer is marked for page 0 and the second carries no condition. Both report
        // counts 2, one month each, so the list needs exactly one more page.
        server.seed(API + "nualfee/paymonthlist", "[{\"when\":{\"page\":\"0\"},\"data\":{\"counts\":\"2\",\"paymonthlist\":[{\"paymonthval\":\"2026年10月\",\"needpayamount\":\"300.00\",\"createtime\":\"2026-10-05\"}]}},"
                + "{\"data\":{\"counts\":\"2\",\"paymonthlist\":[{\"paymonthval\":\"2026年9月\",\"needpayamount\":\"280.00\",\"createtime\":\"2026-09-03\"}]}}]");
        Taxi.tap(fees.findViewById(R.id.btn_right_thirdly));
        PayFeesHistoryActivity history = Taxi.open(PayFeesHistoryActivity.class);
        await(() -> Taxi.texts(history.findViewById(R.id.rvHistory)).contains("2026年10月"));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) history.findViewById(R.id.sm_refresh)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> Taxi.texts(history.findViewById(R.id.rvHistory)).containsAll(List.of("2026年10月", "2026年9月", "280.00")));
        // Page numbers start at 0, so the second load must ask for page 1.
        assertEquals("1", server.last(API + "nualfee/paymonthlist").params.get("page"));
    }

    @Test
    public void historyPageThatFailedToLoadIsAskedForAgain() {
        // Page 0 loads normally, and the unconditioned answer is an error whose msg should appear
        // as a toast.
        server.seed(API + "nualfee/paymonthlist", "[{\"when\":{\"page\":\"0\"},\"data\":{\"counts\":\"2\",\"paymonthlist\":[{\"paymonthval\":\"2026年10月\",\"needpayamount\":\"300.00\",\"createtime\":\"2026-10-05\"}]}},"
                + "{\"code\":\"5000\",\"msg\":\"网络繁忙\"}]");
        PayFeesHistoryActivity history = Robolectric.buildActivity(PayFeesHistoryActivity.class).setup().get();
        await(() -> Taxi.texts(history.findViewById(R.id.rvHistory)).contains("2026年10月"));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = history.findViewById(R.id.sm_refresh);
        refresh.autoLoadMore();
        await(() -> "网络繁忙".equals(Taxi.toast()));
        // Reseeded with a single successful answer before the retry.
        server.seed(API + "nualfee/paymonthlist", "{\"data\":{\"counts\":\"2\",\"paymonthlist\":[{\"paymonthval\":\"2026年9月\",\"needpayamount\":\"280.00\",\"createtime\":\"2026-09-03\"}]}}");
        // Lets the failed load-more finish before loading more is started again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> Taxi.texts(history.findViewById(R.id.rvHistory)).contains("2026年9月"));
        // The retry asks for page 1 again, so the failed page is not skipped.
        assertEquals("1", server.last(API + "nualfee/paymonthlist").params.get("page"));
    }

    @Test
    public void monthAlreadyPaidKeepsTheDriverOnHomeWithTheServersTip() {
        // SUMMARY keeps paymonthstatus 0, and its paymonthtips text becomes the toast while no
        // screen is started.
        server.seed(API + "getdrivertripsummary", TaxiHomeTest.SUMMARY);
        DriverClientHomeActivity home = Robolectric.buildActivity(DriverClientHomeActivity.class).setup().get();
        await(() -> ((TextView) home.findViewById(R.id.tvIncome1)).length() > 0);
        Taxi.tap(home.findViewById(R.id.ll_pay_fees));
        assertEquals("本月已缴费", Taxi.toast());
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
    }
}
