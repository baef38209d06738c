package com.ch999.jiujibase.util

/** A price without trailing zeros ("12.50" -> "12.5"); "0" when it is no number. */
fun String?.formatPrice(): String = AppSwitchUtil.formatPrice(this) ?: "0"

/** The colour this text names ("#RRGGBB"), else [default]. */
fun String?.toColorOrDefault(default: Int): Int = ColorUtils.parseColor(this, default)
