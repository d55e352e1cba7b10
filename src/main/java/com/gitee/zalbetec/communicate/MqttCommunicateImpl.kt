/*
 * Wraps a Paho MqttClient behind the Communicate contract. connect() stores the callback, clears
 * handlers and, on a new thread, closes any earlier client, builds a fresh one with file
 * persistence in the temp directory, copies the fields into the connect options, sets an optional
 * will and runs the blocking retry loop. Incoming messages are decoded with receiveCharset and
 * passed on the Android main thread to the handler stored for their topic; a false reply or a
 * missing handler unsubscribes that topic. Each publish runs on its own thread. The handler map is
 * locked on every access.
 */
package com.gitee.zalbetec.communicate

import android.os.Handler
import android.os.Looper
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence
import java.nio.charset.Charset
import java.util.UUID
import kotlin.concurrent.thread

class MqttCommunicateImpl : MqttCommunicate {
    /**
     * Stays null until connect()'s thread creates it, and subscribe(topic) and unsubscribe(topic)
     * do nothing while it is null.
     */
    private var client: MqttClient? = null

    /**
     * Retain flag passed to every publish and to the will.
     */
    private var retained = false

    /**
     * Public so callers can preset other options; connect() creates it if null, then overwrites
     * keep-alive, clean session, user name and password from this object's fields.
     */
    var connectOptions: MqttConnectOptions? = null

    override var keepAlive: Int = 10

    override var cleanSession: Boolean = true

    override var maxInflight: Int = 20

    override var username: String = ""

    override var password: String = ""

    /**
     * If empty, connect() fills it with a random UUID, which later connects keep.
     */
    override var clientId: String = ""

    /**
     * topic, when set, is also the will topic and the one unsubscribe() clears. publishTopic is where
     * send() publishes.
     */
    override var topic: String = ""
    override var publishTopic: String = ""

    override var port: Int = 9000

    /**
     * Set when the default topic is subscribed; unsubscribe() without arguments acts only while it
     * is true.
     */
    private var subscribed = false

    override var host: String = "10.0.2.2"

    override var receiveCharset: Charset = Charsets.UTF_8

    override var sendCharset: Charset = Charsets.UTF_8

    /**
     * Ordinal of the chosen Qos, 2 by default, used for subscribe, publish and the will.
     */
    private var qosLevel: Int = Qos.ExactlyOnce.ordinal

    /**
     * Keyed by the exact string given to subscribe; messageArrived looks up the topic a message
     * actually arrived on.
     */
    private val subscriptions = HashMap<String, (String, Any?) -> Boolean>(3)

    /**
     * Replaced by each connect() and consulted on success, failure and connection loss.
     */
    private var connectionCallback: ConnectionCallback = DefaultConnectionCallback()

    /**
     * Blocks its thread until connected or until onConnectFailed returns false; returns at once
     * without a client or when already connected. With the default callback, two failures mean two
     * five-second sleeps before the third attempt.
     */
    private fun connectWithRetry() {
        if (client == null || client!!.isConnected) return
        var done: Boolean
        do {
            done = try {
                loge("开始进行连接 {uri: '${brokerUri()}', username: '${username}', password: '******'}")
                client?.connect(connectOptions)
                loge("连接成功 {uri: '${brokerUri()}', username: '${username}', password: '******'}")
                connectionCallback.onConnected(this)
                true
            } catch (e: Exception) {
                loge("连接失败 {uri: '${brokerUri()}', username: '${username}', password: '******'}")
                e.printStackTrace()
                // done is the negation of the reply: true (retry) makes done false, so the loop
                // repeats.
                !connectionCallback.onConnectFailed(this).apply {
                    if (!this) loge("回调返回false,放弃连接 {uri: '${brokerUri()}', username: '${username}', password: '******'}")
                }
            }
        } while (!done)
    }

    private fun brokerUri(): String = "tcp://${host}:${port}"

    private val mqttCallback = object : MqttCallback {
        override fun messageArrived(topic: String, message: MqttMessage) {
            val msg = message.payload.toString(receiveCharset)
            loge("收到来自[$topic]的消息\"$msg\"")
            var notStop = true
            // The handler lookup happens inside the post, so a handler removed before it runs is
            // not called.
            Handler(Looper.getMainLooper()).post {
                val callback = synchronized(subscriptions) { subscriptions[topic] }
                // A missing handler counts as false, so the topic is also unsubscribed at the
                // broker.
                notStop = callback != null && callback.invoke(msg, topic)
                if (!notStop) unsubscribe(topic)
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken) {
        }

        // Runs on the client's thread; when reconnecting is requested, the retry loop blocks here
        // until it connects or is abandoned.
        override fun connectionLost(cause: Throwable) {
            if (connectionCallback.onConnectionLost(this@MqttCommunicateImpl)) {
                // With a clean session the broker drops subscriptions on reconnect, so the default
                // topic is marked as unsubscribed before onConnected may subscribe it again.
                if (cleanSession) subscribed = false
                connectWithRetry()
                // Handlers registered with subscribe stay in the map, but with a clean session the
                // broker delivers nothing to them until they are subscribed again.
                if (cleanSession) {
                    loge("重连成功，消息可能需要重新订阅。" +
                            "如果不希望在重连后重新订阅，可以设置连接对象的cleanSession字段为false。 " +
                            "{uri: '${brokerUri()}', username: '${username}', password: '******'}")
                }
            }
        }
    }

    /**
     * Returns immediately; an MqttException is logged on the publishing thread, not returned to
     * the caller.
     */
    fun publish(topic: String, message: String) {
        thread {
            if (client == null) {
                loge("发送消息失败 {uri: '${brokerUri()}', topic: '${topic}', message: '${message}'}")
                return@thread
            }
            try {
                client?.publish(topic, message.toByteArray(sendCharset), qosLevel, retained)
                loge("发送消息 {uri: '${brokerUri()}', topic: '${topic}', message: '${message}'}")
            } catch (e: MqttException) {
                loge("发送消息失败 {uri: '${brokerUri()}', topic: '${topic}', message: '${message}'}")
                e.printStackTrace()
            }
        }
    }

    override fun send(message: String) {
        publish(publishTopic, message)
    }

    /**
     * The handler is stored before the broker request, so an immediate message finds it;
     * subscribing the same topic again replaces the handler.
     */
    override fun subscribe(topic: String, onReceive: (msg: String, topic: Any?) -> Boolean) {
        if (client == null) return
        synchronized(subscriptions) { subscriptions[topic] = onReceive }
        client?.subscribe(topic, qosLevel)
        if (topic == this.topic) subscribed = true
    }

    override fun unsubscribe(topic: String) {
        if (client == null) return
        synchronized(subscriptions) { subscriptions.remove(topic) }
        client?.unsubscribe(topic)
    }

    /**
     * Removes only the default topic, and only after subscribe marked it subscribed.
     */
    override fun unsubscribe() {
        if (!subscribed) return
        synchronized(subscriptions) { subscriptions.remove(this.topic) }
        subscribed = false
        client?.unsubscribe(this.topic)
    }

    override fun setQos(qos: Qos) {
        this.qosLevel = qos.ordinal
    }

    override fun close() {
        client?.disconnect()
        client?.close()
    }

    /**
     * Returns immediately; the client, the options and the connection are set up on a new thread.
     */
    override fun connect(onOpenCallback: ConnectionCallback) {
        // Clearing first keeps handlers from an earlier connection from receiving messages of the
        // new one.
        synchronized(subscriptions) { subscriptions.clear() }
        connectionCallback = onOpenCallback
        thread {
            val tmpDir = System.getProperty("java.io.tmpdir")
            client?.let {
                try {
                    // Errors while closing the earlier client are printed and setup continues.
                    if (it.isConnected) it.disconnect()
                    it.close()
                } catch (e: MqttException) {
                    e.printStackTrace()
                }
            }
            val dataStore = MqttDefaultFilePersistence(tmpDir)
            if (clientId == "") clientId = UUID.randomUUID().toString()
            client = MqttClient(brokerUri(), clientId, dataStore)
            client?.setCallback(mqttCallback)
            // 有无will消息
            var willOk = true
            // Created on the first connect and reused afterwards, so a will set earlier remains if
            // topic later becomes empty.
            if (connectOptions == null) connectOptions = MqttConnectOptions()
            connectOptions?.apply {
                this.keepAliveInterval = keepAlive
                this.isCleanSession = cleanSession
                this.mqttVersion = mqttVersion
                this.userName = username
                this.password = this@MqttCommunicateImpl.password.toCharArray()
            }

            // The will payload is a JSON object whose terminal_uid field holds the client id.
            val msg = "{\"terminal_uid\":\"$clientId\"}"
            try {
                val options = connectOptions!!
                try {
                    // The broker sends this will, carrying the client id, on an abnormal
                    // disconnect. Without a topic no will is set. If setWill throws, for example
                    // on an invalid topic, no connection is attempted.
                    if (topic != "") options.setWill(topic, msg.toByteArray(), qosLevel, retained)
                } catch (e: Exception) {
                    e.printStackTrace()
                    willOk = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 建立连接
            if (willOk) connectWithRetry()
        }
    }
}
