package com.gitee.zalbetec.communicate

/**
 * Allows Communicate.createMqttCommunicate(). Each call returns a new, unconnected instance.
 */
fun Communicate.Companion.createMqttCommunicate(): MqttCommunicate {
    return MqttCommunicate.create()
}
