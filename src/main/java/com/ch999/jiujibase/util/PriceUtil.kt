package com.ch999.jiujibase.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Prices as the server sends them (text) for display.
 */
object PriceUtil {
    /** Two decimals ("12.5" -> "12.50"); "0.00" when it is no number. */
    @JvmStatic
    fun formatPrice(price: String?): String =
        toBigDecimal(price).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /** Without trailing zeros ("12.50" -> "12.5", "3.00" -> "3"). */
    @JvmStatic
    fun formatDisplayPrice(price: String?): String =
        toBigDecimal(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().let {
            if (it.signum() == 0) "0" else it.toPlainString()
        }

    /** The number in [price], 0.0 when there is none. */
    @JvmStatic
    fun toDouble(price: String?): Double = toBigDecimal(price).toDouble()

    private fun toBigDecimal(price: String?): BigDecimal = price?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
