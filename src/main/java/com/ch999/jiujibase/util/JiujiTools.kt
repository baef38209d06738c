package com.ch999.jiujibase.util

import config.AppConfig
import java.math.RoundingMode

object JiujiTools {
    const val KEY_SIMPLE_DETAIL = "simple_detail_enabled"

    /**
     * Whether goods open in the simple detail sheet instead of the product screen (app config,
     * on by default).
     */
    @JvmStatic
    fun isSimpleDetailEnabled(): Boolean = AppConfig.getBoolean(KEY_SIMPLE_DETAIL, true)

    /**
     * A price string as a number; 0.0 when it is not one.
     */
    @JvmStatic
    fun parseDouble(value: String): Double = value.trim().toDoubleOrNull() ?: 0.0

    /**
     * A price with at most two decimals and no trailing zeros ("80.0" gives "80", "12.50" gives
     * "12.5"); text that is not a number is returned as it is.
     */
    @JvmStatic
    fun formatPrice(value: String): String {
        val number = value.trim().toBigDecimalOrNull() ?: return value
        return number.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }

    /** Whether second-hand goods are sold (app config, on by default). */
    @JvmStatic
    fun isSecondHandEnabled(): Boolean = AppConfig.getBoolean("second_hand_enabled", true)
}
