/*
 * Keeps the last version-check result for the whole process: onChecked stores it and forwards it
 * to the one listener, and hasNewVersion reads false until onChecked first runs.
 */
package com.ch999.upgrade

/**
 * 版本更新：记住服务端最近一次的检查结果，并通知监听者
 */
object UpgradeManager {
    private var hasNewVersion = false
    /**
     * Setting a listener replaces the previous one; null clears it.
     */
    private var listener: OnCheckedListener? = null

    fun interface OnCheckedListener {
        fun onChecked(hasNewVersion: Boolean)
    }

    fun hasNewVersion(): Boolean = hasNewVersion

    fun setOnCheckedListener(listener: OnCheckedListener?) {
        this.listener = listener
    }

    /** 版本检查的结果 */
    fun onChecked(hasNewVersion: Boolean) {
        this.hasNewVersion = hasNewVersion
        listener?.onChecked(hasNewVersion)
    }
}
