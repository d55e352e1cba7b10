package com.alrolix.ytdriver.taxi;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.taxi.Taxi.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.tts.UrlRouter;

/** Job 58: the taxi home from its menu route; going online and offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class TaxiHomeTest {

    static final String SUMMARY = "{\"data\":{\"cashamount\":{\"title\":\"今日流水\",\"value\":\"128.50\"},"
            + "\"departuretime\":{\"title\":\"出车时长\",\"value\":\"3小时\"},\"ordercount\":{\"title\":\"接单量\",\"value\":\"2\"},"
            + "\"driverDepartureStatusVo\":{\"departurestatus\":\"0\",\"departurecode\":\"D1\",\"paymonthflag\":\"1\","
            + "\"paymonthstatus\":\"0\",\"paymonthtips\":\"本月已缴费\",\"servicephone\":\"4000000000\"}}}";

    @Before
    public void seed() {
        Taxi.driverLoggedIn();
        server.seed(API + "getdrivertripsummary", SUMMARY);
        server.seed(API + "getdrivertriplist", "{\"data\":{\"pages\":1,\"counts\":2,\"orderlist\":["
                + "{\"code\":\"O1\",\"status\":\"3\",\"statusval\":\"待接驾\",\"departaddress\":\"天府广场\",\"reachaddress\":\"双流机场\",\"orderusetimetype\":\"1\",\"orderusetimetypeval\":\"实时\"},"
                + "{\"code\":\"O2\",\"status\":\"19\",\"statusval\":\"待支付\",\"departaddress\":\"春熙路\",\"reachaddress\":\"东站\",\"orderusetimetype\":\"2\",\"orderusetimetypeval\":\"预约\"}]}}");
        server.seed(API + "getneworderlist", "{\"data\":["
                + "{\"code\":\"N1\",\"businesstypeval\":\"出租车\",\"departaddress\":\"宽窄巷子\",\"reachaddress\":\"火车北站\",\"departcoordinate\":\"30.66,104.05\",\"reachcoordinate\":\"30.70,104.07\"},"
                + "{\"code\":\"N2\",\"businesstypeval\":\"出租车\",\"departaddress\":\"武侯祠\",\"reachaddress\":\"金沙遗址\",\"departcoordinate\":\"30.64,104.04\",\"reachcoordinate\":\"30.68,104.01\"}]}");
    }

    private DriverClientHomeActivity openHome() {
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-taxi-index");
        DriverClientHomeActivity home = Taxi.open(DriverClientHomeActivity.class);
        View grabbing = home.findViewById(R.id.ll_grabbing);
        await(() -> grabbing.getVisibility() == View.VISIBLE && Taxi.texts(home.findViewById(R.id.rv_grabbing_List)).contains("武侯祠"));
        return home;
    }

    @Test
    public void routeShowsSummaryTripsAndGrabOrdersThenGoesOnlineAndOffline() {
        DriverClientHomeActivity home = openHome();
        assertEquals("128.", ((TextView) home.findViewById(R.id.tvIncome1)).getText().toString());
        assertEquals("50", ((TextView) home.findViewById(R.id.tvIncome2)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.tvOrderReceiving)).getText().toString());
        List<String> trips = Taxi.texts(home.findViewById(R.id.rv_driver_appointment));
        assertTrue(trips.toString(), trips.containsAll(List.of("待接驾", "天府广场", "双流机场", "待支付", "春熙路")));
        assertEquals("30.5,104.06", server.last(API + "getneworderlist").params.get("coordinate"));
        assertEquals("D1", server.last(API + "getneworderlist").params.get("departurecode"));

        TextView goOnline = home.findViewById(R.id.btn_goto_work);
        assertEquals("点击出车", goOnline.getText().toString());
        server.seed(API + "driverdeparturestop", "{\"data\":{\"driverDepartureStatusVo\":{\"departureresult\":\"1\",\"departurecode\":\"D1\",\"vehicleno\":\"川A12345\"}}}");
        goOnline.performClick();
        await(() -> "出车中...".equals(goOnline.getText().toString()));
        assertEquals("川A12345", ((TextView) home.findViewById(R.id.tv_vehicle)).getText().toString());
        assertEquals("D1", server.last(API + "driverdeparturestop").params.get("departurecode"));

        int before = server.requests().size();
        home.findViewById(R.id.btn_getoff_work).performClick();
        Taxi.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收车");
        await(() -> "点击出车".equals(goOnline.getText().toString()));
        assertTrue(server.requests().size() > before);
        assertEquals(View.GONE, home.findViewById(R.id.btn_getoff_work).getVisibility());
    }

    @Test
    public void severalVehiclesAskWhichOneAndOfflineDriverCannotEnterOrderHall() {
        DriverClientHomeActivity home = openHome();
        home.findViewById(R.id.ll_order_listener).performClick();
        assertEquals("请先出车", ShadowToast.getTextOfLatestToast());

        server.seed(API + "driverdeparturestop", "[{\"when\":{\"vehiclecode\":\"V2\"},\"data\":{\"driverDepartureStatusVo\":{\"departureresult\":\"1\",\"departurecode\":\"D1\",\"vehicleno\":\"川A00002\"}}},"
                + "{\"data\":{\"driverDepartureStatusVo\":{\"departureresult\":\"2\"},\"taxiDepartureVehicleVos\":[{\"vehiclecode\":\"V1\",\"vehicleno\":\"川A00001\"},{\"vehiclecode\":\"V2\",\"vehicleno\":\"川A00002\"}]}}]");
        home.findViewById(R.id.btn_goto_work).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && Taxi.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("川A00002"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Taxi.click(dialog, "川A00002");
        dialog.findViewById(R.id.tv_determine).performClick();
        TextView vehicle = home.findViewById(R.id.tv_vehicle);
        await(() -> "川A00002".equals(vehicle.getText().toString()));
        assertEquals("V2", server.last(API + "driverdeparturestop").params.get("vehiclecode"));
    }
}
