/*
 * Declares the common transport contract, gives its empty companion a factory extension for the
 * MQTT implementation, and defines the package's error-level log helper.
 */
package com.gitee.zalbetec.communicate

import java.nio.charset.Charset

/**
 * 通用的通讯接口，包括数据接收和发送
 */
interface Communicate {

    var host: String

    var port: Int

    var receiveCharset: Charset

    var sendCharset: Charset

    /**
     * 配置连接所需的参数
     */
    fun connect(onOpenCallback: ConnectionCallback)

    /**
     * 发送消息
     */
    fun send(message: String)

    /**
     * 取消订阅
     */
    fun unsubscribe()

    /**
     * 断开连接
     */
    fun close()

    /**
     * Exists so createMqttCommunicate can be called as Communicate.createMqttCommunicate().
     */
    companion object
}

fun Communicate.Companion.createMqttCommunicate(): MqttCommunicate {
    return MqttCommunicate.create()
}

/**
 * The package's log line (error level, tag "Communicate").
 */
internal fun loge(message: String) {
    android.util.Log.e("Communicate", message)
}
