package com.gitee.zalbetec.communicate

/**
 * Order matters: the ordinal is sent as the MQTT QoS level, 0 to 2.
 */
enum class Qos {
    AtMostOnce,
    AtLeastOnce,
    ExactlyOnce
}
