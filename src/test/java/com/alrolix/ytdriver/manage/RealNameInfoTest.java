/*
 * Tests entering passengers' real names and ID numbers for an unpaid order. Setup seeds the
 * unpaid-orders endpoint named by NotPaidOrdersTest with order BK1, which has two tickets lacking
 * real names and a 补录实名 button. openFromUnpaidOrder opens the unpaid list for a phone number, taps
 * that button and waits until the second ticket shows. The tests fill rows and save; they check
 * the sent ticket list on success and that the screen stays open on refusal.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.manage.Tasks.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.ui.DriverSpecialNotPaidOrderActivity;
import com.alrolix.ytdriver.manage.ui.SupplementRealNameInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Adding the passengers' real-name details to an order that lacks them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class RealNameInfoTest {

    /**
     * Save endpoint; its ticketlist parameter carries the entered rows as JSON text.
     */
    static final String SAVE = API + "repairpassengerinfo/save";

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        server.seed(NotPaidOrdersTest.ORDERS, "{\"style\":\"ApiResult\",\"data\":[{\"ordercode\":\"BK1\",\"contactername\":\"张三\",\"endstationname\":\"绵阳\","
                + "\"needpayamount\":\"90\",\"paystatus\":\"0\",\"paystatusval\":\"未支付\",\"isrealnametype\":\"1\",\"isrealnametext\":\"待实名\","
                + "\"unrealnameticketlist\":[{\"eticketno\":\"E001\",\"orderdetailcode\":\"D1\"},{\"eticketno\":\"E002\",\"orderdetailcode\":\"D2\"}],"
                + "\"buttonlist\":[{\"code\":\"repairrealname\",\"name\":\"补录实名\"}]}]}");
    }

    private static SupplementRealNameInfoActivity openFromUnpaidOrder() {
        // The unpaid-order screen receives the phone number as the nopayphoneorders extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverSpecialNotPaidOrderActivity.class).putExtra("nopayphoneorders", "13900000001");
        DriverSpecialNotPaidOrderActivity orders = Robolectric.buildActivity(DriverSpecialNotPaidOrderActivity.class, intent).setup().get();
        await(() -> Tasks.texts(orders.findViewById(R.id.recyclerView)).contains("补录实名"));
        Tasks.click(orders.findViewById(R.id.recyclerView), "补录实名");
        SupplementRealNameInfoActivity screen = Tasks.open(SupplementRealNameInfoActivity.class);
        // Waiting for E002 means both ticket rows are bound, which type needs because it finds
        // rows by adapter position.
        await(() -> Tasks.texts(screen.findViewById(R.id.rvInfo)).contains("E002"));
        return screen;
    }

    /**
     * Sets the name and ID number in the row's view holder. It throws NullPointerException if that
     * position has no laid-out holder.
     */
    private static void type(SupplementRealNameInfoActivity screen, int row, String name, String cardno) {
        RecyclerView rows = screen.findViewById(R.id.rvInfo);
        ((EditText) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_name)).setText(name);
        ((EditText) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_cardno)).setText(cardno);
    }

    @Test
    public void typedNamesAreSavedForEachTicket() {
        SupplementRealNameInfoActivity screen = openFromUnpaidOrder();
        type(screen, 0, "张三", "510101199001011234");
        type(screen, 1, "张小三", "510101201501011234");
        server.seed(SAVE, "{\"msg\":\"保存成功\"}");
        // A response with only a msg counts as success: the screen toasts the message and
        // finishes.
        LocalServer.tap(screen.findViewById(R.id.btnSave));
        await(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String sent = server.last(SAVE).params.get("ticketlist");
        // The ticket list is checked as text. E001, the name 张三 and the second row's ID number
        // must all appear in it.
        assertTrue(sent, sent.contains("\"eticketno\":\"E001\"") && sent.contains("\"passengername\":\"张三\"") && sent.contains("\"cardno\":\"510101201501011234\""));
        // Card type 1 is sent even though the test never chooses a card type.
        assertTrue(sent, sent.contains("\"cardtype\":\"1\""));
        assertEquals("T01", server.last(SAVE).params.get("tenantcode"));
    }

    @Test
    public void refusedDetailsKeepTheScreenOpen() {
        SupplementRealNameInfoActivity screen = openFromUnpaidOrder();
        type(screen, 0, "张三", "123");
        // A code with a msg is a refusal. The message is toasted and the screen is expected not to
        // finish.
        server.seed(SAVE, "{\"code\":\"4002\",\"msg\":\"证件号码格式不正确\"}");
        LocalServer.tap(screen.findViewById(R.id.btnSave));
        await(() -> "证件号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
