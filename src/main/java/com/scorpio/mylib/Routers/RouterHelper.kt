package com.scorpio.mylib.Routers

import android.content.Context

/**
 * Opens a link through [PageRouter]; an empty link opens nothing.
 */
class RouterHelper {
    class Builder {
        private var url: String? = null
        private var context: Context? = null

        fun url(url: String?) = apply { this.url = url }

        fun context(context: Context?) = apply { this.context = context }

        fun go(): Boolean =
            !url.isNullOrEmpty() && PageRouter.Builder().path(url).from(context).go()
    }
}
