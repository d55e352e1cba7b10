/*
 * Runs a real MQTT broker as a child process on a free local port, points the app's cached MQTT
 * host and port at it, and checks that two dispatcher list screens request their list again when a
 * message for their business scene is published. Each test seeds the list response, opens the
 * screen through its home-menu route, and takes the number of list requests as a baseline once the
 * first loads have settled. It then publishes a retained message to the driver topic, and only
 * after that creates MQTTService. The test passes once the request count rises above the baseline.
 * Teardown stops the service, the publishing client and the broker, in that order.
 */
package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.driverTopic;
import static com.alrolix.ytdriver.LocalServer.server;

import android.app.Activity;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.service.MQTTService;
import com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherListActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendDispatchActivity;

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

/** MQTT scenes 31 and 32: a dispatcher's open list reloads when the server pushes a change (local mosquitto broker). */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class DispatchPushTest {
    /**
     * The mosquitto process started per test; destroyed in stop.
     */
    private Process broker;
    /**
     * Stands in for the server side that publishes pushes; in-memory persistence keeps the client
     * from writing state files.
     */
    private MqttClient pusher;
    /**
     * Stays null until pushReloads creates the service, so stop skips it in a test that failed
     * before that point.
     */
    private ServiceController<MQTTService> service;

    @Before
    public void startBroker() throws Exception {
        int port;
        // Port 0 makes the OS pick a free port; the socket closes at the end of the block so the
        // broker can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true).start();
        pusher = new MqttClient("tcp://127.0.0.1:" + port, "server", new MemoryPersistence());
        // The broker needs time to start listening, so connect is retried every 100 ms; after 10 s
        // the last connect failure is rethrown.
        long end = System.currentTimeMillis() + 10000;
        while (!pusher.isConnected()) {
            try {
                pusher.connect();
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(100);
            }
        }
        MyApplication.getUserCache().setString(MyApplication.MQTT_HOST, "127.0.0.1");
        MyApplication.getUserCache().setString(MyApplication.MQTT_PORT, String.valueOf(port));
        Dispatch.loggedIn();
    }

    @After
    public void stop() throws Exception {
        if (service != null) service.destroy();
        if (pusher.isConnected()) pusher.disconnect();
        broker.destroy();
    }

    /** Opens the screen, waits for its first loads, pushes the scene and waits for one more load. */
    private void pushReloads(Class<? extends Activity> screen, String route, String path, String scene) throws Exception {
        Dispatch.openRoute(route, screen);
        await(() -> Dispatch.count(path) > 0);
        // The half-second wait lets any further loads caused by opening the screen land before the
        // baseline is read, so only a load after the push can raise the count past it.
        long settle = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settle);
        int before = Dispatch.count(path);

        // The scene payload is a JSON string nested as the value of "custom" in the outer message,
        // not a nested object.
        String custom = new JSONObject().put("msg_id", "m-" + scene).put("msg_type", "3").put("business_scene", scene)
                .put("expiretime", "2099-12-31 00:00:00").toString();
        String message = new JSONObject().put("custom", custom).toString();
        // QoS 1, retained: the broker keeps the message, so a client that subscribes afterwards
        // still receives it.
        pusher.publish(driverTopic(), message.getBytes(StandardCharsets.UTF_8), 1, true);
        // The service is created only after the publish; the retained message makes this order
        // work.
        service = Robolectric.buildService(MQTTService.class).create();
        await(() -> Dispatch.count(path) > before);
    }

    @Test
    public void scene31ReloadsTheCarpoolOrders() throws Exception {
        server.seed(CarpoolDispatchTest.ORDERS, CarpoolDispatchTest.SEED);
        pushReloads(CJPCDispatcherListActivity.class, "ralvator-cjpc-tasklist", CarpoolDispatchTest.ORDERS, "31");
    }

    @Test
    public void scene32ReloadsTheShuttleDispatchShownOnTop() throws Exception {
        // The shuttle list is seeded empty: the test counts requests, not rows.
        server.seed(ShuttleDispatchTest.ORDERS, "{\"style\":\"ApiResult\",\"data\":{\"shuttleorderlist\":[]}}");
        pushReloads(PickSendDispatchActivity.class, "ralvator-picksend-dispatch", ShuttleDispatchTest.ORDERS, "32");
    }
}
