/*
 * Holds one process-wide override: setForceEnabled sets it and reset clears it back to null.
 */
package com.ch999.lib.view.swipeback

/**
 * 页面侧滑返回的总开关：门店模式下按页面自己的设置，否则可强制关闭
 */
object SwipeBackManager {
    /** null 时按页面自己的设置 */
    var forced: Boolean? = null
        private set

    fun setForceEnabled(enabled: Boolean) {
        forced = enabled
    }

    /** 恢复为按页面自己的设置 */
    fun reset() {
        forced = null
    }
}
