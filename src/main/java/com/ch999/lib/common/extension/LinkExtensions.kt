package com.ch999.lib.common.extension

import android.content.Context
import com.ch999.jiujibase.util.RouteHelper

/** Opens [link] through the app's router. */
fun Context.openLink(link: String?) = LinkExtensions.openLink(this, link)

object LinkExtensions {
    @JvmStatic
    fun openLink(context: Context?, link: String?) {
        RouteHelper.openUrl(context, link)
    }
}

/** Opens [url] through the app's router. */
fun handleUrl(context: Context?, url: String?) = LinkExtensions.openLink(context, url)
