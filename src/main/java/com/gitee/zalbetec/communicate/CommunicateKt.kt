package com.gitee.zalbetec.communicate

/**
 * Allows Communicate.createMqttCommunicate(). Each call returns a new, unconnected instance.
 */
fun Communicate.Companion.createMqttCommunicate(): MqttCommunicate {
    return MqttCommunicate.create()
}

/**
 * The package's log line (error level, tag "Communicate").
 */
internal fun loge(message: String) {
    android.util.Log.e("Communicate", message)
}
