/*
 * Before each test, starts mosquitto on a free local port and connects a Paho client as the
 * dispatcher, which collects every payload on kydDriver_callback. It also stores the broker's host
 * and port in the user cache so the app's MQTT code connects there. The push test publishes
 * retained messages, creates MQTTService, waits for the acknowledgement of its own message id,
 * then checks that the other device's id never came back and that a list-refresh broadcast went
 * out. The second test connects MqttCommunicate directly without a topic. @After destroys the
 * service, disconnects the dispatcher and kills the broker.
 */
package com.alrolix.ytdriver;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.driverTopic;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrolix.ytdriver.app.bean.ActionCommon;
import com.alrolix.ytdriver.app.service.MQTTService;
import com.gitee.zalbetec.communicate.Communicate;
import com.gitee.zalbetec.communicate.DefaultConnectionCallback;
import com.gitee.zalbetec.communicate.MqttCommunicate;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** A push on the driver's topic reaches MQTTService, which acknowledges it (local mosquitto broker). */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class MqttServiceTest {
    private int port;
    private Process broker;
    private MqttClient dispatcher;
    private ServiceController<MQTTService> service;
    private final List<String> acks = new CopyOnWriteArrayList<>();

    @Before
    public void startBroker() throws Exception {
        // Binding port 0 lets the system pick a free port; the socket is closed before mosquitto
        // starts so the broker can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true).start();
        dispatcher = new MqttClient("tcp://127.0.0.1:" + port, "dispatcher", new MemoryPersistence());
        // The broker needs time before it listens, so connecting is retried every 100 ms for up to
        // 10 s, after which the last failure is rethrown.
        long end = System.currentTimeMillis() + 10000;
        while (!dispatcher.isConnected()) {
            try {
                dispatcher.connect();
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(100);
            }
        }
        // Acknowledgements arrive on the client's callback thread; the copy-on-write list lets
        // await read them from the test thread while they are added.
        dispatcher.subscribe("kydDriver_callback", (topic, message) -> acks.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
        // Stored before any service is built, so the connection made on create uses this broker.
        MyApplication.getUserCache().setString(MyApplication.MQTT_HOST, "127.0.0.1");
        MyApplication.getUserCache().setString(MyApplication.MQTT_PORT, String.valueOf(port));
    }

    @After
    public void stop() throws Exception {
        // service stays null in a test that never builds it, as in the direct-connect test.
        if (service != null) service.destroy();
        if (dispatcher.isConnected()) dispatcher.disconnect();
        broker.destroy();
    }

    @Test
    public void pushOnDriverTopicIsHandledAndAcknowledged() throws Exception {
        // custom is itself JSON text nested as a string inside the outer object; msg_id is the
        // value that comes back on the callback topic.
        String custom = "{\"msg_id\":\"m-29\",\"msg_type\":\"3\",\"business_scene\":\"29\",\"expiretime\":\"2099-12-31 00:00:00\"}";
        String message = new org.json.JSONObject().put("custom", custom).toString();
        String other = new org.json.JSONObject().put("custom", custom.replace("m-29", "m-other")).toString();
        // retained, so the service gets them once it has subscribed; the other device's push is not for it
        dispatcher.publish("kydDriver/other-device", other.getBytes(StandardCharsets.UTF_8), 1, true);
        // driverTopic is built from the push token the app stored at start; the service is created
        // only afterwards, so both retained messages already wait on the broker when it
        // subscribes.
        dispatcher.publish(driverTopic(), message.getBytes(StandardCharsets.UTF_8), 1, true);
        service = Robolectric.buildService(MQTTService.class).create();

        await(() -> acks.contains("m-29"));
        // Checked after the app's own acknowledgement arrived, showing the service did not take
        // the push retained on the other device's topic.
        assertFalse(acks.contains("m-other"));
        boolean refreshed = false;
        // Scans every broadcast the application sent; any one with the refresh action is enough.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            refreshed |= ActionCommon.DRIVER_REFRESH_LIST_ACTION.equals(sent.getAction());
        }
        assertTrue(refreshed);
    }

    @Test
    public void connectWithoutTopicReportsConnected() {
        AtomicBoolean connected = new AtomicBoolean();
        MqttCommunicate mqtt = MqttCommunicate.Companion.create();
        mqtt.setHost("127.0.0.1");
        mqtt.setPort(port);
        // await idles the main looper while it waits, which lets a callback posted there run.
        mqtt.connect(new DefaultConnectionCallback() {
            @Override
            public void onConnected(Communicate communicate) {
                connected.set(true);
            }
        });
        await(connected::get);
        // Closes the client so its connection does not outlive the test and the broker can be
        // stopped.
        mqtt.close();
    }
}
