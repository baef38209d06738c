package com.ch999.lib.common.extension

/** The number in this text; 0 when it is none. */
fun String?.toSafeDouble(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0
