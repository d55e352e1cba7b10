/*
 * Manual MQTT test screen whose client is built at construction from cached host and port and the
 * device token, then driven by four buttons: connect, subscribe, publish and unsubscribe. Incoming
 * messages are logged, echoed back through the same client with the topic appended, written to the
 * output field and spoken by VoicePlayer. Each button calls the client directly, with no check of
 * connection state here, and onDestroy releases the client.
 */
package com.test

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.config.AppPreferences
import app.tts.VoicePlayer
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.util.LogUtils
import com.alrolix.ytdriver.MyApplication
import com.gitee.zalbetec.communicate.Communicate
import com.gitee.zalbetec.communicate.DefaultConnectionCallback
import com.gitee.zalbetec.communicate.Qos
import com.gitee.zalbetec.communicate.createMqttCommunicate

class TestMqttActivity : BaseTranslucentActivity() {
    private var textOutput: EditText? = null

    private var textInput: EditText? = null

    /**
     * Built at construction from the device token, e.g. a token abc gives kydDriver/abc; the same
     * token also serves as the client id below.
     */
    private val mInMessageTopic = "kydDriver/" + AppPreferences.getInstance().deviceToken

    private val mOutMessageTopic = "kydDriver_callback"

    /**
     * Runs for each message on the subscribed topic: it logs the message, publishes the payload
     * with the topic appended through communicate, appends a line to the output field, speaks the
     * topic text and returns true. The body reads communicate only when invoked, after
     * construction has already set it.
     */
    private val onReceive: (message: String, topic: Any?) -> Boolean = { message, topic ->
        LogUtils.logWarning("MQTT", "接收消息:$topic" + "data:$message")
        communicate.send("$message" + "已收到：$topic")
        getTextOutput()?.let {
            it.text?.append("接收消息:$topic")?.append("\n")
        }
        VoicePlayer.getInstance().play("$topic")
        true
    }


    override fun initData2(savedInstanceState: Bundle?) {
        title = "测试一下"
        setContentView(R.layout.activity_test_mqtt)
        textOutput = findViewById(R.id.output)
        textInput = findViewById(R.id.input)
        VoicePlayer.getInstance().play("")

    }




    /**
     * Declared after mInMessageTopic and mOutMessageTopic because property initializers run top to
     * bottom; placed above them, topic and publishTopic would be read before they are assigned. A
     * cached port such as 1883 parses to 1883, while a non-numeric value makes toInt throw during
     * construction.
     */
    private val communicate = Communicate.createMqttCommunicate().apply {
        host = MyApplication.getUserCache().getString(MyApplication.MQTT_HOST, "mqtt.broker.example") //mqtt的服务器域名或IP
        port = MyApplication.getUserCache().getString(MyApplication.MQTT_PORT, "1883").toInt() //mqtt的端口
        receiveCharset = Charsets.UTF_8 //字符集
        sendCharset = Charsets.UTF_8 //字符集
        clientId = AppPreferences.getInstance().deviceToken //MQTT连接的ClientId
        username = "mqtt_online" //MQTT连接的onlineTopic
        password = "Mqtt_online" //MQTT连接的onlineMessage
        topic = mInMessageTopic //MQTT连接的订阅主题
        publishTopic = mOutMessageTopic //MQTT连接的发布主题
        setQos(Qos.AtLeastOnce) //设置QoS为消息至少送达一次
        keepAlive = 10 //设置连接超时时间为10秒
        cleanSession = false //设置断线重连为false
        maxInflight = 20 //设置心跳为20秒
    }

    private fun startReceiving() {
        LogUtils.logWarning("MQTT", "开始接收:")
        getTextOutput()?.let {
            it.text?.append("开始接收:")?.append("\n")
        }
        communicate.subscribe(mInMessageTopic, onReceive)
    }

    fun getTextOutput(): EditText? {
        return textOutput
    }

    override fun onDestroy() {
        communicate.unsubscribe() //停止监听
        communicate.close()
        super.onDestroy()
    }

    override fun setListenerAction(v: View) {
        when (v.id) {
            R.id.btnStart -> {
                LogUtils.logWarning("MQTT", "开始连接")
                communicate.connect(DefaultConnectionCallback().apply {
                    onConnected {
                        LogUtils.logWarning("MQTT", "连接成功")
                        getTextOutput()?.let {
                            it.text?.append("连接成功")?.append("\n")
                        }
                    }
                    onConnectFailed {
                        LogUtils.logWarning("MQTT", "链接失败，2s后开始重连")
                        // Blocks whichever thread calls this callback for 2000 ms, then returns
                        // true.
                        Thread.sleep(2000)
                        return@onConnectFailed true
                    }
                })
            }
            R.id.btnReceive -> {
                startReceiving()
            }
            R.id.btnSend -> {
                // If textInput is null, this expression becomes the text "null", because toString
                // on a null receiver returns that.
                val message = textInput?.text.toString()
                LogUtils.logWarning("MQTT", "客户端发送消息:$message")
                getTextOutput()?.let {
                    it.text?.append("客户端发送消息:$message")?.append("\n")
                }
                communicate.send(message)
            }
            R.id.btnStop -> {
                LogUtils.logWarning("MQTT", "停止接收")
                getTextOutput()?.let {
                    it.text?.append("停止接收")?.append("\n")
                }
                communicate.unsubscribe(mInMessageTopic)
                communicate.unsubscribe() //停止监听
            }
        }
    }
}
