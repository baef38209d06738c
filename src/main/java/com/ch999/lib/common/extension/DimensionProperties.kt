package com.ch999.lib.common.extension

/** This many dp in px. */
val Int.dp: Int get() = dpToPx()
