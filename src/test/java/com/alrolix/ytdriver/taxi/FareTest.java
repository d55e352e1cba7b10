/*
 * Walks a finished trip from the taxi home through fare confirmation, offline collection, the
 * trip-over screen and the scan-to-pay screen, all against seeded replies from the local server.
 * Setup lists one unpaid order, O2, and serves its order info through info(); tests reseed that
 * info as paid to end the trip. collect() leaves a trip-over screen whose pay state reads unpaid
 * and polling. letPass() moves the main-looper clock so polls fire, and polls() counts the
 * getpaystatus requests the server recorded.
 */
package com.alrolix.ytdriver.taxi;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.taxi.Taxi.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.taxi.ui.ConfirmExpensesActivity;
import com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity;
import com.alrolix.ytdriver.taxi.ui.TaxiScanPayActivity;
import com.alrolix.ytdriver.taxi.ui.TripOverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** Confirm the fare of a finished trip, collect it by scanning the passenger's code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class FareTest {

    static String info(String paystatus, String paystatusval) {
        String order = Taxi.order("O2", "19", "待支付", "春熙路", "东站");
        return "{\"data\":" + order.substring(0, order.length() - 1) + ",\"orderamount\":\"45.00\",\"estimateamount\":\"45\",\"paywaytype\":\"2\","
                + "\"paystatus\":\"" + paystatus + "\",\"paystatusval\":\"" + paystatusval + "\",\"feedetail\":[{\"title\":\"车费\",\"content\":\"40.00\"},{\"title\":\"其他\",\"content\":\"5.00\"}]}}";
    }

    @Before
    public void seed() {
        Taxi.driverLoggedIn();
        server.seed(API + "getdrivertripsummary", TaxiHomeTest.SUMMARY);
        server.seed(API + "getdrivertriplist", "{\"data\":{\"orderlist\":[" + Taxi.order("O2", "19", "待支付", "春熙路", "东站") + "]}}");
        server.seed(API + "getneworderlist", "{\"data\":[]}");
        server.seed(API + "getorderinfo", info("1", "待支付"));
    }

    private static ConfirmExpensesActivity openFromHome() {
        DriverClientHomeActivity home = Robolectric.buildActivity(DriverClientHomeActivity.class).setup().get();
        // The home list loads asynchronously, so the row must show its status before it can be
        // clicked.
        await(() -> Taxi.texts(home.findViewById(R.id.rv_driver_appointment)).contains("待支付"));
        Taxi.click(home.findViewById(R.id.rv_driver_appointment), "待支付");
        ConfirmExpensesActivity fare = Taxi.open(ConfirmExpensesActivity.class);
        TextView total = fare.findViewById(R.id.tv_price);
        // A total of 45.00 shows that the order info has arrived and filled the fare screen.
        await(() -> "45.00".equals(total.getText().toString()));
        return fare;
    }

    @Test
    public void driverConfirmsFareThenScansPassengersCodeAndTripIsPaid() {
        ConfirmExpensesActivity fare = openFromHome();
        assertTrue(Taxi.texts(fare.getWindow().getDecorView()).containsAll(List.of("春熙路", "东站", "线上支付")));
        ((EditText) fare.findViewById(R.id.ed_price)).setText("40");
        ((EditText) fare.findViewById(R.id.ed_other_price)).setText("6.5");
        // Editing either fee recomputes the total: 40 plus 6.5 gives 46.5.
        assertEquals("46.5", ((TextView) fare.findViewById(R.id.tv_price)).getText().toString());

        server.seed(API + "payoffline", "{\"msg\":\"收款已发起\"}");
        Taxi.slide(fare, fare.findViewById(R.id.drag_layout));
        await(fare::isFinishing);
        Map<String, String> sent = server.last(API + "payoffline").params;
        assertEquals("46.5", sent.get("payamount"));
        assertEquals("40", sent.get("farefee"));
        assertEquals("6.5", sent.get("otherfee"));
        // The edited values go out as typed, with forceflag 0 on a first, unforced slide.
        assertEquals("0", sent.get("forceflag"));

        TripOverActivity over = Taxi.open(TripOverActivity.class);
        View paying = over.findViewById(R.id.llPayRefresh);
        await(() -> paying.getVisibility() == View.VISIBLE);
        // The trip-over screen shows the 45.00 order amount from the order info, not the 46.5 just
        // entered.
        assertTrue(Taxi.texts(over.getWindow().getDecorView()).containsAll(List.of("45.00", "待支付", "车费", "40.00", "尾号1234")));

        Taxi.click(over.getWindow().getDecorView(), "扫码收款");
        Intent scanIntent = shadowOf(over).getNextStartedActivityForResult().intent;
        assertEquals("O2", scanIntent.getStringExtra("ordercode"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TaxiScanPayActivity scan = Robolectric.buildActivity(TaxiScanPayActivity.class, scanIntent).setup().get();
        // Only the barcode ending in 01 matches the first reply and succeeds; any other code gets
        // error 4001. So the first delivery below must fail and the second must pass.
        server.seed(API + "payscan", "[{\"when\":{\"paybarcode\":\"280000000000000001\"},\"msg\":\"支付成功\"},{\"code\":\"4001\",\"msg\":\"付款码已失效\"}]");
        QRCodeView.deliver("289999999999999999");
        await(() -> "付款码已失效".equals(Taxi.toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        QRCodeView.deliver("280000000000000001");
        await(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The scan pays the order amount from the order info, 45.00, not the edited total.
        assertEquals("45.00", server.last(API + "payscan").params.get("payamount"));

        // Reseeding the order as paid before handing back the scan result lets the trip-over
        // screen's reload reach the completion view.
        server.seed(API + "getpaystatus", "{\"data\":{\"paystatus\":\"2\"}}");
        server.seed(API + "getorderinfo", info("2", "已支付"));
        shadowOf(over).receiveResult(scanIntent, Activity.RESULT_OK, null);
        View done = over.findViewById(R.id.llCompletion);
        await(() -> done.getVisibility() == View.VISIBLE);
        assertTrue(Taxi.texts(over.getWindow().getDecorView()).contains("已支付"));
    }

    @Test
    public void fareTheServerQueriesIsSentAgainOnlyWhenTheDriverForcesIt() {
        ConfirmExpensesActivity fare = openFromHome();
        // The first reply applies only when forceflag is 1. The first slide sends 0 and gets code
        // 1111, which shows a dialog and keeps the fare screen open; the slide after the dialog is
        // confirmed must send 1 and succeed.
        server.seed(API + "payoffline", "[{\"when\":{\"forceflag\":\"1\"},\"msg\":\"收款已发起\"},{\"code\":\"1111\",\"msg\":\"金额高于预估价，确认收款？\"}]");
        Taxi.slide(fare, fare.findViewById(R.id.drag_layout));
        await(() -> Taxi.texts(Taxi.dialog()).contains("金额高于预估价，确认收款？"));
        assertEquals(false, fare.isFinishing());
        Taxi.click(Taxi.dialog(), "确定");
        Taxi.slide(fare, fare.findViewById(R.id.drag_layout));
        await(fare::isFinishing);
        assertEquals("1", server.last(API + "payoffline").params.get("forceflag"));
    }

    private static long polls() {
        // Counts every recorded getpaystatus request, so the assertions below compare running
        // totals, not per-step increments.
        return server.requests().stream().filter(r -> r.path.equals(API + "getpaystatus")).count();
    }

    /** Lets the given seconds pass on the screen's clock, then lets the answers it asked for come in. */
    private static void letPass(int seconds) throws InterruptedException {
        // Advancing the main looper's clock runs the poll timers that fall due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Ten rounds of a 50 ms real sleep followed by an idle, half a second in all, let replies
        // that arrive off the main thread get posted and handled.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ActivityController<TripOverActivity> collect() {
        ConfirmExpensesActivity fare = openFromHome();
        server.seed(API + "payoffline", "{\"msg\":\"收款已发起\"}");
        server.seed(API + "getpaystatus", "{\"data\":{\"paystatus\":\"1\",\"ispaypolling\":\"1\"}}");
        Taxi.slide(fare, fare.findViewById(R.id.drag_layout));
        await(fare::isFinishing);
        // Building the trip-over screen through a controller, from the intent the fare screen
        // started, lets the leaving test drive its lifecycle by hand.
        ActivityController<TripOverActivity> over = Robolectric.buildActivity(TripOverActivity.class, Taxi.started(TripOverActivity.class)).setup();
        View paying = over.get().findViewById(R.id.llPayRefresh);
        await(() -> paying.getVisibility() == View.VISIBLE);
        return over;
    }

    @Test
    public void payStateIsAskedOnceEveryFiveSecondsAndNoMoreOnceTheTripIsPaid() throws InterruptedException {
        TripOverActivity over = collect().get();
        Taxi.click(over.getWindow().getDecorView(), "刷新");
        // Waiting until three order-info requests are recorded lets the refresh's reload land
        // before the clock moves.
        await(() -> server.requests().stream().filter(r -> r.path.equals(API + "getorderinfo")).count() == 3);
        letPass(5);
        assertEquals("one poll after the refresh, not one more per refresh", 1, polls());

        Taxi.click(over.getWindow().getDecorView(), "扫码收款");
        Intent scanIntent = shadowOf(over).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TaxiScanPayActivity scan = Robolectric.buildActivity(TaxiScanPayActivity.class, scanIntent).setup().get();
        server.seed(API + "payscan", "{\"msg\":\"支付成功\"}");
        QRCodeView.deliver("280000000000000001");
        await(scan::isFinishing);
        shadowOf(over).receiveResult(scanIntent, Activity.RESULT_OK, null);
        // Returning from the scan asks for the pay state at once, which makes two polls. Five more
        // seconds must add exactly one, proving only one polling timer is running.
        await(() -> polls() == 2);
        letPass(5);
        assertEquals("the poll on return from the scan goes on alone", 3, polls());

        server.seed(API + "getpaystatus", "{\"data\":{\"paystatus\":\"2\"}}");
        server.seed(API + "getorderinfo", info("2", "已支付"));
        // The fourth poll reads paid, which shows the completion view; the ten seconds after that
        // must add no poll.
        letPass(5);
        View done = over.findViewById(R.id.llCompletion);
        await(() -> done.getVisibility() == View.VISIBLE);
        letPass(5);
        letPass(5);
        assertEquals("a paid trip is not polled again", 4, polls());
    }

    @Test
    public void leavingTheTripOverScreenStopsAskingForThePayState() throws InterruptedException {
        ActivityController<TripOverActivity> over = collect();
        letPass(5);
        assertEquals(1, polls());
        Taxi.tap(over.get().findViewById(R.id.btn_left));
        assertTrue(over.get().isFinishing());
        // Running pause, stop and destroy on the finished screen must end its polling: ten seconds
        // later the count must still be one.
        over.pause().stop().destroy();
        letPass(5);
        letPass(5);
        assertEquals("no poll once the screen is gone", 1, polls());
    }
}
