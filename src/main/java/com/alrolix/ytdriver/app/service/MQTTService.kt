/*
 * Runs an Android service that keeps an MQTT client on a per-device topic and turns push payloads
 * into local broadcasts, order handling, voice playback, acknowledgements and stored ids. The
 * client is configured once at construction. onCreate connects, and when the connection succeeds,
 * receiveMessages subscribes and prunes the stored-id table. Payloads arrive from the
 * subscription, wrapped in an MqttMessage whose custom field is unpacked, or from the in-app
 * broadcast sent by send, which carries the custom JSON directly. Both paths end in
 * processCustomMessage. The connected and destroyed flags are shared between the connection
 * callbacks and disconnect.
 */
package com.alrolix.ytdriver.app.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import com.alrolix.ytdriver.app.bean.ActionCommon
import com.alrolix.ytdriver.app.util.JsonUtils
import com.alrolix.ytdriver.app.util.LogUtils
import com.alrolix.ytdriver.app.util.NotificationUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.util.roomutil.AppDatabase
import com.alrolix.ytdriver.bean.MqttMessage
import com.alrolix.ytdriver.bean.PushMessageCustom
import com.alrolix.ytdriver.bean.PushMessageLocalId
import com.alrolix.ytdriver.MyApplication
import com.gitee.zalbetec.communicate.Communicate
import com.gitee.zalbetec.communicate.DefaultConnectionCallback
import com.gitee.zalbetec.communicate.MqttCommunicate
import com.gitee.zalbetec.communicate.Qos
import com.gitee.zalbetec.communicate.createMqttCommunicate
import app.config.AppPreferences
import com.alrolix.ytdriver.app.util.DateUtils
import registry.HandlerRegistry
import app.tts.ActivityStackManager
import app.tts.VoicePlayer
import java.util.Calendar

/*
 * @Description MQTT服务
 */
class MQTTService : Service() {


    //MQTT客户端
    private val client: MqttCommunicate

    //标记MQTT状态
    private var connected = false

    //标记服务是否已销毁
    @Volatile
    private var destroyed = false

    /**
     * Registered in onCreate and unregistered in onDestroy. It feeds broadcast payloads into the
     * same path as MQTT messages.
     */
    private var receiver = MqttMsgReceiver()


    /**
     * Runs at construction, before onCreate, so the cached host, port and device token are read
     * then. A cached port that is not numeric makes toInt throw here.
     */
    init {
        val mqtt = Communicate.createMqttCommunicate()
        mqtt.host = MyApplication.getUserCache().getString(MyApplication.MQTT_HOST, "mqtt.service.example")
        mqtt.port = MyApplication.getUserCache().getString(MyApplication.MQTT_PORT, "1883").toInt()
        mqtt.receiveCharset = Charsets.UTF_8
        mqtt.sendCharset = Charsets.UTF_8
        mqtt.clientId = AppPreferences.getInstance().deviceToken
        mqtt.username = "mqtt_online"
        mqtt.password = "Mqtt_online"
        // The subscription topic ends with the device token, the same value used as the client id.
        mqtt.topic = "kydDriver/" + AppPreferences.getInstance().deviceToken
        mqtt.publishTopic = "kydDriver_callback"
        mqtt.setQos(Qos.ExactlyOnce)
        mqtt.keepAlive = 10
        mqtt.cleanSession = true
        mqtt.maxInflight = 20

        client = mqtt
    }


    /**
     * 连接MQTT连接
     *
     */
    private fun connect() {
        //连接

        LogUtils.logWarning("zby", "开始连接")
        // The outcome arrives through callbacks. connected is set there and read later by
        // receiveMessages and disconnect.
        client.connect(DefaultConnectionCallback().apply {
            onConnected {
                LogUtils.logWarning("zby", "连接成功")
                this@MQTTService.connected = true
                receiveMessages()
            }
            // Returns false once destroyed is set, checked both before and after the 3 s sleep, so
            // a teardown during the wait also gives false. Otherwise it returns true, which the
            // log treats as a reconnect.
            onConnectFailed {
                this@MQTTService.connected = false
                if (this@MQTTService.destroyed) return@onConnectFailed false
                LogUtils.logWarning("zby", "链接失败，3s后开始重连")
                Thread.sleep(3000)
                return@onConnectFailed !this@MQTTService.destroyed
            }
        })
    }


    /**
     * 消息处理：更新+回传+语音
     */
    private fun handleMqttMessage(message: String) {
        LogUtils.logWarning("zby", "消息处理：更新+回传+语音")
        //更新：以刷新数据的方式实现在不同Activity刷新数据
        //回传：传至客户端，客户端配合后台
        val customStr: String =
            JsonUtils.fromJson(message, MqttMessage::class.java).custom
        //语音：播放返回数据中的语音

        processCustomMessage(customStr)
    }

    /**
     * Filters in order: expired, then already stored by msg_id. Only a message passing both is
     * dispatched, voiced, acknowledged and then stored, so a redelivered id is dropped.
     */
    private fun processCustomMessage(customString: String) {

        val cc = JsonUtils.fromJson(customString, PushMessageCustom::class.java)
        //此消息已经过期
        val nowTime = DateUtils.getNowTime()
        // String compareTo is lexical, so this check orders correctly only when both values share
        // the same zero-padded layout. An empty expiretime means the message never expires.
        if (cc.expiretime.isNotEmpty() && nowTime.compareTo(cc.expiretime) > 0) {
            LogUtils.logWarning("zby", "消息已过期:${cc.msg_id}")
            return
        }
        //此消息已收到，直接丢弃
        val msgid = AppDatabase.getInstance()
            .pushMessageLocalIdDao()
            .getListByMsgId(cc.msg_id)
        // The check depends on the insert at the end of this method. A message that throws before
        // that insert is not stored and is processed again if it arrives again.
        if (msgid.isNotEmpty()) {
            LogUtils.logWarning("zby", "消息已重复:${cc.msg_id}")
            return
        }

        if (cc.msg_type == "3") {//内部消息
            // Clearing extra for type 3 means the voice step below never plays anything for these
            // messages.
            cc.extra = null
            when (cc.business_scene) {
                "29" -> {
                    val intent = Intent(ActionCommon.DRIVER_REFRESH_LIST_ACTION)
                    sendBroadcast(intent)
                }
                "30" -> {
                    val intent = Intent(ActionCommon.REGISTER_DRIVER_ACTION)
                    sendBroadcast(intent)
                }
                "31" -> {
                    val intent = Intent(ActionCommon.CJPC_DISPATCHER_REFRESH_LIST_ACTION)
                    sendBroadcast(intent)
                }
                "32" -> {
                    //检测当前是否在确认行程页面
                    var intent: Intent? = null
                    // Scene 32 sends the pick-send dispatch action when that activity is on top,
                    // and the main-activity action otherwise.
                    val context = ActivityStackManager.getInstance().topActivity
                    val name = context.javaClass.name
                    if (ActionCommon.PICK_SEND_DISPATCH_ACTIVITY == name) {
                        intent = Intent(ActionCommon.PICK_SEND_DISPATCH_ACTIVITY)
                    } else {
                        intent = Intent(ActionCommon.MAIN_ACTIVITY)
                    }
                    sendBroadcast(intent)
                }
            }

        }

        if (cc.msg_type == "11") { //线上打车消息
            when (cc.business_scene) {
                "33" -> { //进入待确认行程
                    val intent =
                        Intent(ActionCommon.TAXI_DRIVER_CLIENT_HOME_ACTIVITY)
                    // A valid orderno goes to HandlerRegistry without a broadcast. A missing extra
                    // or an invalid orderno sends only the refresh broadcast.
                    cc.extra?.let {
                        if (!StringUtils.isValid(it.orderno)) {
                            sendBroadcast(intent)
                        } else {
                            HandlerRegistry.handleWaitingOrder(it.orderno)
                        }
                    } ?: run {
                        sendBroadcast(intent)
                    }
                }
                "34" -> { //进入进行中
                    // With no extra, scene 34 does nothing.
                    cc.extra?.let {
                        HandlerRegistry.handleOngoingOrder(it.orderno)
                    }
                }
            }
        }

        //播放推送语音
        cc.extra?.run {
            this.voiceMsg?.run {
                // Voice comes only from extra.voiceMsg. A null extra or voiceMsg skips playback.
                VoicePlayer.getInstance().play(this)
            }
        }
        //回传
        cc.msg_id?.let { sendClientMessage(it) }

        //数据库记录
        AppDatabase.getInstance().pushMessageLocalIdDao().insert(PushMessageLocalId(cc))
    }

    /**
     * 客户端发送消息
     *
     * @param message 消息ID
     */
    private fun sendClientMessage(message: String) {
        //发送消息
        LogUtils.logWarning("zby", "客户端发送消息:$message")
        // Publishes the bare msg_id as the acknowledgement. processCustomMessage calls this once
        // per new message, before storing the id.
        this@MQTTService.client.send(message)
    }

    /**
     * 接收消息
     */
    private fun receiveMessages() {
        // Only the onConnected callback sets connected, so an unconnected call does nothing.
        if (!connected) return
        //开启消息接收
        val key = client.topic
        // Unsubscribing first means repeated calls leave a single handler on the topic.
        this@MQTTService.client.unsubscribe(key)
        LogUtils.logWarning("zby", "开始接收:")
        this@MQTTService.client.subscribe(key) { str, data ->
            LogUtils.logWarning("zby", "接收消息:$str" + "data:" + data)
            handleMqttMessage(str)
            true
        }

        //移除此表中四天前的记录
        val calendar = Calendar.getInstance()
        //正数往后推,负数往前移动
        calendar.add(Calendar.DAY_OF_MONTH, -4)
        // Deletes stored ids older than four days, with the cutoff formatted in the same layout.
        // For example, a run at day 10, 12:00:00 removes entries before day 6, 12:00:00. This runs
        // on each successful connection.
        val newDate = calendar.time
        val format = "yyyy-MM-dd HH:mm:ss"
        val time = DateUtils.formatDate(newDate, format)
        AppDatabase.getInstance()
            .pushMessageLocalIdDao()
            .deleteBeForeTime(time)
    }

    /**
     * 断开MQTT连接
     */
    private fun disconnect() {
        LogUtils.logWarning("zby", "关闭连接")
        // Set before closing so a pending connect-failure callback returns false.
        destroyed = true
        try {
            // When never connected, only close is called. Any exception is caught so onDestroy can
            // still call super.
            if (!connected) {
                client.close()
                return
            }
            client.unsubscribe()
            client.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    inner class MqttMsgReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // toString turns a missing extra into the text "null", which is then passed to JSON
            // parsing.
            val mqttMsgStr = intent.getStringExtra("mqttMSG").toString()
            LogUtils.logWarning("zby", "广播接到消息：$mqttMsgStr")
            processCustomMessage(mqttMsgStr)
        }
    }

    //消息广播
    companion object {
        /**
         * Lets app code push a custom JSON payload, the same shape as MqttMessage.custom, through
         * processCustomMessage without MQTT.
         */
        fun send(customString: String, mContext: Context) {
            mContext.sendBroadcast(Intent("com.zyq.lib.mqttMSG").apply {
                putExtra("mqttMSG", customString)
            })
        }
    }

    override fun onCreate() {
        super.onCreate()
        connect()

        val filter = IntentFilter()
        filter.addAction("com.zyq.lib.mqttMSG")
        // On Android 13 and later the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    override fun onDestroy() {
        LogUtils.logWarning("zby", "MQTT服务销毁")
        unregisterReceiver(receiver)
        disconnect()
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // On Android 8 and later, each start command promotes the service to foreground with
        // notification id 2001. START_STICKY asks the system to recreate the service after it is
        // killed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(2001, NotificationUtils.buildForegroundNotification())
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
