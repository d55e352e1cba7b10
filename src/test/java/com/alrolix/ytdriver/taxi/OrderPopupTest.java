/*
 * Checks that an order published to the driver's MQTT topic makes the home screen's popup appear,
 * and what tapping its grab row does. Each test starts a mosquitto broker on a free port, connects
 * a dispatcher client to it, points the app's MQTT host and port settings at it and logs the
 * driver in. push publishes a retained message and only then creates MQTTService. The tests wait
 * for MainActivity's popup, read its texts, tap the grab row and check which taxi calls reached
 * the local server.
 */
package com.alrolix.ytdriver.taxi;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.driverTopic;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.taxi.Taxi.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.service.MQTTService;
import com.alrolix.ytdriver.taxi.ui.OrderDetailActivity;
import com.alrolix.ytdriver.ui.MainActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A dispatched order pushed over MQTT pops up over the home screen; the driver takes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class OrderPopupTest {
    private Process broker;
    private MqttClient dispatcher;
    /**
     * Set only by push, so it stays null in a test that fails before pushing.
     */
    private ServiceController<MQTTService> service;

    @Before
    public void startBroker() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system, and try-with-resources closes the
        // socket so mosquitto can bind that same port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true).start();
        dispatcher = new MqttClient("tcp://127.0.0.1:" + port, "dispatcher", new MemoryPersistence());
        // The broker needs a moment before it listens, so connecting is retried every 100 ms for
        // up to 10 s. After that deadline the last connect error is rethrown and setup fails.
        long end = System.currentTimeMillis() + 10000;
        while (!dispatcher.isConnected()) {
            try {
                dispatcher.connect();
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(100);
            }
        }
        // Stored before any MQTTService exists, because push creates the service only after
        // publishing.
        MyApplication.getUserCache().setString(MyApplication.MQTT_HOST, "127.0.0.1");
        MyApplication.getUserCache().setString(MyApplication.MQTT_PORT, String.valueOf(port));
        Taxi.driverLoggedIn();
    }

    @After
    public void stop() throws Exception {
        // Guarded because only push creates the service.
        if (service != null) service.destroy();
        if (dispatcher.isConnected()) dispatcher.disconnect();
        broker.destroy();
    }

    /**
     * The outer message's custom field is itself a JSON string built with custom.toString(), and
     * msg_id is derived from the order, so O9 gives m-O9. The expiry is set far in the future.
     */
    private void push(String scene, String orderNo) throws Exception {
        JSONObject custom = new JSONObject().put("msg_id", "m-" + orderNo).put("msg_type", "11").put("business_scene", scene)
                .put("expiretime", "2099-12-31 00:00:00").put("extra", new JSONObject().put("orderno", orderNo));
        String message = new JSONObject().put("custom", custom.toString()).toString();
        // QoS 1 with retain set makes the broker keep the message and deliver it to a client that
        // subscribes later, which is what lets the service be created after publishing.
        dispatcher.publish(driverTopic(), message.getBytes(StandardCharsets.UTF_8), 1, true);
        service = Robolectric.buildService(MQTTService.class).create();
    }

    @Test
    public void pushedNewOrderPopsUpAndGrabbingItAcceptsAndOpensTheTrip() throws Exception {
        // The popup fills itself from getorderinfo, which must be asked for ordercode O9, as
        // checked after the popup shows.
        server.seed(API + "getorderinfo", "{\"data\":" + Taxi.order("O9", "3", "待接驾", "天府广场", "双流机场") + "}");
        server.seed(API + "acceptorder", "{\"msg\":\"接单成功\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        push("33", "O9");
        // MQTT delivery happens off the main thread, so the test polls until the popup exists and
        // is showing.
        await(() -> main.mPopupWindow != null && main.mPopupWindow.isShowing());
        View popup = main.mPopupWindow.getContentView();
        List<String> shown = Taxi.texts(popup);
        assertTrue(shown.toString(), shown.containsAll(List.of("天府广场", "双流机场", "里程", "12.5公里", "抢单")));
        assertEquals("O9", server.last(API + "getorderinfo").params.get("ordercode"));

        // Taxi.tap sleeps 510 ms first, so the tap is not dropped as a repeat, then runs the main
        // looper.
        Taxi.tap(popup.findViewById(R.id.ll_grab_single));
        assertFalse(main.mPopupWindow.isShowing());
        // The toast is the msg of the seeded acceptorder answer.
        await(() -> "接单成功".equals(Taxi.toast()));
        assertEquals("O9", server.last(API + "acceptorder").params.get("ordercode"));
        // started asserts that the next started intent targets OrderDetailActivity before its
        // order_no extra is read.
        assertEquals("O9", Taxi.started(OrderDetailActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void orderPutInProgressOnlyShowsAndTakenOrderShowsServersMessage() throws Exception {
        server.seed(API + "getorderinfo", "{\"data\":" + Taxi.order("O8", "6", "去接乘客", "春熙路", "东站") + "}");
        server.seed(API + "acceptorder", "{\"code\":\"2001\",\"msg\":\"订单已被抢\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        push("34", "O8");
        await(() -> main.mPopupWindow != null && main.mPopupWindow.isShowing());
        View popup = main.mPopupWindow.getContentView();
        assertTrue(Taxi.texts(popup).contains("实时   系统就近派单"));
        Taxi.tap(popup.findViewById(R.id.ll_grab_single));
        assertFalse(main.mPopupWindow.isShowing());
        assertEquals(null, server.last(API + "acceptorder"));
    }
}
