package com.ch999.lib.common.extension

import android.content.Context
import androidx.core.content.ContextCompat

/** The colour of resource [colorRes] in [context]'s theme. */
fun colorOf(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
