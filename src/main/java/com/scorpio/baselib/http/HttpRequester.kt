package com.scorpio.baselib.http

import android.content.Context

/**
 * Cancels the requests a page made (tagged with its context).
 */
class HttpRequester {
    fun cancel(context: Context) = HttpHelper().cancelTag(context)
}
