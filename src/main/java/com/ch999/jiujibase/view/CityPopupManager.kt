package com.ch999.jiujibase.view

import config.AppConfig

/**
 * The "switch to the located city?" prompt: whether it is on, and the answer the user gave, which
 * is consumed once handled.
 */
object CityPopupManager {
    private const val KEY_ENABLED = "city_popup_enabled"
    private var result: Int? = null
    private var consumed = false

    @JvmStatic
    fun isEnabled(): Boolean = AppConfig.getBoolean(KEY_ENABLED, true)

    /** Stores the user's answer: 0 keeps the chosen city, 1 switches. */
    fun setResult(answer: Int) {
        result = answer
        consumed = false
    }

    fun hasResult(): Boolean = result != null

    fun isConsumed(): Boolean = consumed

    fun getResult(): Int = result ?: 0

    fun markHandled() {
        consumed = true
    }
}
