package com.gitee.zalbetec.communicate

/**
 * When a failure callback returns true, the implementation tries again. There is no retry limit.
 */
interface ConnectionCallback {

    /**
     * 连接成功时的回调
     */
    fun onConnected(communicate: Communicate)

    /**
     * 建立连接失败时的回调
     * @return false 放弃重试 true重试
     */
    fun onConnectFailed(communicate: Communicate): Boolean

    /**
     * 连接丢失时的回调
     * @return false 放弃重连 true重连
     */
    fun onConnectionLost(communicate: Communicate): Boolean
}
