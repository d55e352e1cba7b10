/*
 * Implements ConnectionCallback by delegating to replaceable lambdas: by default it logs success,
 * answers a failed connect by logging, sleeping five seconds and asking to retry, and answers a
 * lost connection by asking to reconnect immediately.
 */
package com.gitee.zalbetec.communicate

open class DefaultConnectionCallback : ConnectionCallback {
    private var connectedHandler: (communicate: Communicate) -> Unit = { communicate ->
        loge(communicate.host + ":建立连接成功")
    }
    /**
     * The sleep blocks whichever thread runs the retry loop, pacing each attempt.
     */
    private var connectFailedHandler: (communicate: Communicate) -> Boolean = { communicate ->
        loge(communicate.host + ":建立连接失败，等待5秒后尝试重新连接")
        Thread.sleep(5000)
        loge(communicate.host + ":尝试重新连接...")
        true
    }
    private var connectionLostHandler: (communicate: Communicate) -> Boolean = { communicate ->
        loge(communicate.host + ":失去连接，尝试重新连接...")
        true
    }

    override fun onConnected(communicate: Communicate) {
        connectedHandler.invoke(communicate)
    }

    override fun onConnectFailed(communicate: Communicate): Boolean {
        return connectFailedHandler.invoke(communicate)
    }

    override fun onConnectionLost(communicate: Communicate): Boolean {
        return connectionLostHandler.invoke(communicate)
    }

    /**
     * Replaces the failure handler; returning false ends the retry loop.
     */
    fun onConnectFailed(method: (communicate: Communicate) -> Boolean) {
        connectFailedHandler = method
    }

    fun onConnected(method: (communicate: Communicate) -> Unit) {
        connectedHandler = method
    }
}
