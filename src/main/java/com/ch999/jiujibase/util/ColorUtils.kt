package com.ch999.jiujibase.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Colours from server strings ("#RRGGBB", "#AARRGGBB"), where a missing or bad value gives 0 or a default.
 */
object ColorUtils {
    @JvmStatic
    fun parseColor(color: String?): Int = parseColor(color, 0)

    @JvmStatic
    fun parseColor(color: String?, default: Int): Int =
        if (color.isNullOrBlank()) default else try {
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            default
        }

    @JvmStatic
    fun safeParseColor(color: String?): Int = parseColor(color)

    @JvmName("parseColorOf")
    fun String?.parseColor(): Int = parseColor(this)

    /** [color] with its alpha multiplied by [alpha] (0..1). */
    @JvmStatic
    fun applyAlpha(color: Int, alpha: Float): Int =
        (color and 0x00FFFFFF) or ((Color.alpha(color) * alpha).toInt().coerceIn(0, 255) shl 24)

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? =
        if (resId == 0) null else ContextCompat.getDrawable(context, resId)

    /** Height of the navigation bar last measured (px). */
    @JvmField
    var navigationBarHeight = 0

    /** Height of the navigation bar under [view]'s window, -1 when the window does not tell. */
    @JvmStatic
    fun getNavigationBarHeight(view: View): Int =
        ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: -1

    /** A price with the yuan sign, to cents and without trailing zeros ("135.0" -> "¥135"). */
    @JvmStatic
    fun formatPrice(price: String?): String =
        "¥" + AppSwitchUtil.formatPrice(
            price?.trim()?.toBigDecimalOrNull()?.setScale(2, java.math.RoundingMode.HALF_UP)?.toPlainString() ?: price
        )
}
