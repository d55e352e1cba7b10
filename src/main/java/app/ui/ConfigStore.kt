/*
 * Holds shared mutable state; intervalMillis stays 1000 because only ConfigStore may set it.
 */
package app.ui

// 模式缓存
object ConfigStore {
    var timestamp: Long = 0L

    var intervalMillis: Long = 1000L
        private set

    var lastClickedViewHash:Int = 0
}
