/*
 * Extends the transport contract with MQTT session settings, per-topic subscriptions whose handler
 * decides whether listening continues, and a delivery-level choice; create() returns an
 * MqttCommunicateImpl with its defaults.
 */
package com.gitee.zalbetec.communicate

interface MqttCommunicate: Communicate {
    var keepAlive: Int
    var cleanSession: Boolean
    var maxInflight: Int
    var username: String
    var password: String
    /**
     * 注意，在同一个MQTT服务器上，ClientId不能重复，否则后连接成功的一方会让前一方强制断开，并立刻建立连接。
     */
    var clientId: String

    var topic: String
    var publishTopic: String

    /**
     * 订阅
     * @param onReceive fun(msg: String, topic: Any?): Boolean 返回true 继续监听，false取消监听
     */
    fun subscribe(topic: String, onReceive: (msg: String, topic: Any?) -> Boolean)
    fun unsubscribe(topic: String)
    fun setQos(qos: Qos)

    companion object {
        fun create(): MqttCommunicate = MqttCommunicateImpl()
    }
}
