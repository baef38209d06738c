package com.scorpio.baselib.http

import android.content.Context
import java.util.Collections
import java.util.WeakHashMap

/**
 * Requests registered under a page's context: once the page cancels them, their late answers are
 * dropped ([isCancelled]).
 */
class HttpManager {
    fun cancelRequests(context: Context?) {
        if (context != null) cancelled.add(context)
    }

    companion object {
        private val cancelled: MutableSet<Context> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

        /** The requests of [context] were cancelled: its answers call nothing back. */
        @JvmStatic
        fun isCancelled(context: Context?): Boolean = context != null && cancelled.contains(context)
    }
}
