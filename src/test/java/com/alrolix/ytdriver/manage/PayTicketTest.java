/*
 * Tests taking a batch-sale fare by scanning the passenger's payment code. Setup logs in, grants
 * the camera and follows the scancode-payticket route. Each test builds the pay screen from the
 * intent that the route started. A delivered code is posted together with the route's amount and
 * stations. The test then expects either the result web page or the server's refusal in a dialog.
 * Each test destroys the screen in finally, so it is torn down even when an assertion fails.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.manage.Tasks.API;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.ui.QRCodePayTicketActivity;
import com.alrolix.ytdriver.ui.WebShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** Taking the fare for a batch sale from the passenger's payment code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class PayTicketTest {

    /**
     * Endpoint that both creates the order and charges the scanned code.
     */
    static final String PAY = API + "orders/batchsell/createandpay";

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The route carries the schedule, the stations, amount 90 and 2 passengers, which the
        // screen shows and sends.
        Tasks.route("bus365-yt://scancode-payticket?tenantcode=T01&schedulecode=S1&origindepartdate=2024-05-01&checkincode=C1"
                + "&startstationcode=CDD&endstationcode=MY&needpayamount=90&passengernum=2");
    }

    @Test
    public void scannedCodePaysTheOrderAndOpensItsResult() {
        ActivityController<QRCodePayTicketActivity> pay = Robolectric.buildActivity(QRCodePayTicketActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            // The header joins the route's passenger count of 2 and amount of 90.
            assertEquals("乘车人数: 2人    票款总额: 90元", ((TextView) pay.get().findViewById(R.id.tv_num_money)).getText().toString());
            server.seed(PAY, "{\"data\":{\"ordercode\":\"BO1\"}}");
            QRCodeView.deliver("281234567890");
            await(() -> server.last(PAY) != null);
            Map<String, String> sent = server.last(PAY).params;
            assertEquals("281234567890", sent.get("paybarcode"));
            assertEquals("90", sent.get("needpayamount"));
            assertEquals("MY", sent.get("endstationcode"));
            // On success, the screen starts WebShowActivity on the ticket-results page. The page's
            // query is built from the returned order code BO1, the scanned code and the tenant.
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebShowActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(server.url() + "/public/www/ytdriver/ticketcheckingmanagement/ticketresults.html?ordercode=BO1&paybarcode=281234567890&tenantcode=T01",
                    result.getStringExtra("url"));
        } finally {
            pay.pause().stop().destroy();
        }
    }

    @Test
    public void refusedPaymentShowsTheServersReason() {
        ActivityController<QRCodePayTicketActivity> pay = Robolectric.buildActivity(QRCodePayTicketActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            // A code with a msg is a refusal, shown as a dialog with the server's text.
            server.seed(PAY, "{\"code\":\"3001\",\"msg\":\"付款码已失效\"}");
            QRCodeView.deliver("280000000000");
            await(() -> Tasks.dialogWith("付款码已失效") != null);
        } finally {
            pay.pause().stop().destroy();
        }
    }
}
