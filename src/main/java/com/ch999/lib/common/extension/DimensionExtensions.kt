/*
 * Turns dp values into pixels using the system display density, and reads colours through
 * ContextCompat. Most functions here are aliases that end in dpToPxF or getColorCompat.
 */
package com.ch999.lib.common.extension

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat

/** Density-independent pixels to pixels, rounded. */
val Number.dp: Int
    get() = dp()

fun Number.dp(): Int = dpToPx()

/**
 * Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5, which becomes 28.
 */
fun Number.dpToPx(): Int = (dpToPxF() + 0.5f).toInt()

/**
 * Resources.getSystem() gives the system density, not a Context's.
 */
fun Number.dpToPxF(): Float = toFloat() * Resources.getSystem().displayMetrics.density

fun Context.getColorCompat(id: Int): Int = ContextCompat.getColor(this, id)

val Number.dpToPx: Int
    get() = dpToPx()

@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, id: Int): Int = context.getColorCompat(id)

fun Context.resourceColor(id: Int): Int = getColorCompat(id)

fun Int.dp2px(): Int = dpToPx()

@JvmName("dpToPxOf")
fun dpToPx(dp: Number): Int = dp.dpToPx()

fun dpToPxFloat(dp: Number): Float = dp.dpToPxF()

val Number.dpFloat: Float
    get() = dpToPxF()

fun getColor(context: Context, id: Int): Int = context.getColorCompat(id)

@JvmName("numberDpToPxFloat")
fun Number.dpToPxFloat(): Float = dpToPxF()
