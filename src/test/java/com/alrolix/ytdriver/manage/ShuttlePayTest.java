/*
 * Exercises two ways of taking a shuttle fare from the station screen that ShuttlePickupTest
 * opens: scanning the passenger's pay code, and showing a pay QR code while the sale status is
 * polled. The seed grants the camera permission and reuses ShuttlePickupTest's two-order list, so
 * row 0 is OD1 and row 1 is OD2. Scanned codes are fed in through QRCodeView.deliver. Each stub
 * reply is seeded again before the next step, so one endpoint can first answer with a failure or a
 * pending state and then with success.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.manage.ui.DriverMoneyQRCodeActivity;
import com.alrolix.ytdriver.manage.ui.DriverScanMoneyCodeActivity;
import com.alrolix.ytdriver.manage.ui.PassengerLocationActivity;
import com.alrolix.ytdriver.ui.WebShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** Taking a shuttle fare by scanning the passenger's pay code, or by showing a pay QR code, from the station screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ShuttlePayTest {
    static final String API = "/yt/driver/v1.0/shuttle/";

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        // Granted up front so camera permission checks pass when the scan screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        server.seed(ShuttlePickupTest.ORDERS, ShuttlePickupTest.orders("1"));
    }

    @Test
    public void scanningThePassengersPayCodeCollectsTheFareOrAsksAgain() {
        PassengerLocationActivity station = ShuttlePickupTest.openStation();
        Tasks.click(ShuttlePickupTest.row(station, 0), "扫码收款");
        DriverScanMoneyCodeActivity scan = Tasks.open(DriverScanMoneyCodeActivity.class);
        // The header is built from the seeded order: realticketnum 2 gives the rider count and
        // needpayamount gives the 20.00 total.
        assertTrue(Tasks.texts(scan.getWindow().getDecorView()).toString(), Tasks.texts(scan.getWindow().getDecorView()).contains("乘车人数: 2人    票款总额: 20.00元"));

        // A reply with a code and msg but no data is a failure; its msg is expected as a toast.
        server.seed(API + "scancreateandpay", "{\"code\":\"2001\",\"msg\":\"付款码已失效\"}");
        QRCodeView.deliver("281234567890");
        await(() -> "付款码已失效".equals(ShadowToast.getTextOfLatestToast()));

        server.seed(API + "scancreateandpay", "{\"data\":{\"ordercode\":\"OD1\",\"paystatus\":\"1\"}}");
        // Lets main-looper work queued within 2 s of the failed scan run before the second code is
        // delivered.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        QRCodeView.deliver("289999999999");
        // Waits on paybarcode rather than on the request existing, because the failed first scan
        // already left a request to this endpoint.
        await(() -> "289999999999".equals(server.last(API + "scancreateandpay").params.get("paybarcode")));
        assertEquals("OD1", server.last(API + "scancreateandpay").params.get("ordercode"));
        assertEquals("C1", server.last(API + "scancreateandpay").params.get("checkcode"));
        // The loop peeks instead of taking, so the getNextStartedActivity call that follows still
        // finds the WebShowActivity intent.
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && WebShowActivity.class.getName().equals(next.getComponent().getClassName());
        });
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
        // The result URL must carry OD1 and the second scanned code, not the first one that
        // failed.
        assertTrue(url, url.contains("/ticketcheckingmanagement/ticketresults.html?ordercode=OD1&paybarcode=289999999999"));
    }

    @Test
    public void showingAPayCodeWaitsUntilThePassengerHasPaid() {
        PassengerLocationActivity station = ShuttlePickupTest.openStation();
        Tasks.click(ShuttlePickupTest.row(station, 1), "更多");
        ShadowLooper.idleMainLooper();
        // G6 is listed first, and the 收款码 option is expected to pick it; it is the gateway whose
        // paytradename is "6".
        server.seed(API + "pay/gateways", "{\"data\":[{\"id\":\"G6\",\"paytradename\":\"6\"},{\"id\":\"G1\",\"paytradename\":\"1\"}]}");
        server.seed(API + "pay/payparam", "{\"data\":\"/qr/OD2.png\"}");
        // ispaypolling "1" keeps the code screen open, as the isFinishing check below confirms;
        // seeding "0" later is what lets it finish.
        server.seed(API + "pay/sellstatus/get", "{\"data\":{\"ordercode\":\"OD2\",\"ispaypolling\":\"1\"}}");
        Tasks.click(Tasks.dialogWith("收款码"), "收款码");
        DriverMoneyQRCodeActivity code = Tasks.open(DriverMoneyQRCodeActivity.class);
        await(() -> server.last(API + "pay/sellstatus/get") != null && server.last(API + "pay/payparam") != null);
        assertEquals("G6", server.last(API + "pay/payparam").params.get("gatewayid"));
        assertEquals("OD2", server.last(API + "pay/payparam").params.get("ordercode"));
        assertTrue(Tasks.texts(code.getWindow().getDecorView()).containsAll(java.util.List.of("微信支付", "支付宝支付")));
        assertTrue(!code.isFinishing());

        server.seed(API + "pay/sellstatus/get", "{\"data\":{\"ordercode\":\"OD2\",\"ispaypolling\":\"0\"}}");
        // Each try advances the main looper 2 s so delayed status queries run; the loop ends once
        // a reply with ispaypolling "0" has made the screen finish.
        await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return code.isFinishing();
        });
        assertEquals("OD2", server.last(API + "pay/sellstatus/get").params.get("ordercode"));
    }

    @Test
    public void aPayCodeLeftBrieflyStillSeesThePaymentOnReturn() throws InterruptedException {
        PassengerLocationActivity station = ShuttlePickupTest.openStation();
        Tasks.click(ShuttlePickupTest.row(station, 1), "更多");
        ShadowLooper.idleMainLooper();
        server.seed(API + "pay/gateways", "{\"data\":[{\"id\":\"G6\",\"paytradename\":\"6\"},{\"id\":\"G1\",\"paytradename\":\"1\"}]}");
        server.seed(API + "pay/payparam", "{\"data\":\"/qr/OD2.png\"}");
        server.seed(API + "pay/sellstatus/get", "{\"data\":{\"ordercode\":\"OD2\",\"ispaypolling\":\"1\"}}");
        Tasks.click(Tasks.dialogWith("收款码"), "收款码");
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is replayed through an ActivityController instead of Tasks.open, so
        // the test can drive pause and resume itself.
        ActivityController<DriverMoneyQRCodeActivity> code = Robolectric.buildActivity(DriverMoneyQRCodeActivity.class, shown).setup();
        await(() -> server.last(API + "pay/sellstatus/get") != null);
        Thread.sleep(300); // the first answer arrives and the next query waits its turn
        ShadowLooper.idleMainLooper();

        code.pause(); // the driver leaves the screen for a moment and comes back
        code.resume();
        // Seeded only after resume, so the finish must come from a status query made after the
        // screen came back.
        server.seed(API + "pay/sellstatus/get", "{\"data\":{\"ordercode\":\"OD2\",\"ispaypolling\":\"0\"}}");
        await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return code.get().isFinishing();
        });
    }
}
