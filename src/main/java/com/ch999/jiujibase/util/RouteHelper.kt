package com.ch999.jiujibase.util

import android.content.Context
import android.os.Bundle
import com.scorpio.mylib.Routers.PageRouter

/**
 * Opens pages by route name or URL through [PageRouter].
 */
object RouteHelper {
    @JvmStatic
    fun openUrl(context: Context?, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return PageRouter.Builder().path(url).from(context).go()
    }

    /** Opens route [route] with [bundle] as extras. */
    fun navigate(context: Context?, route: String?, bundle: android.os.Bundle? = null): Boolean {
        if (route.isNullOrEmpty()) return false
        return PageRouter.Builder().path(route).bundle(bundle).from(context).go()
    }

    /** Opens the page of [route] with [bundle] as its extras. */
    @JvmStatic
    fun open(context: Context?, route: String, bundle: Bundle? = null): Boolean =
        PageRouter.Builder().path(route).bundle(bundle).from(context).go()

    /** Opens [link] (a route name or URL); nothing for an empty link. */
    @JvmStatic
    fun routeTo(context: Context?, link: String?): Boolean = openUrl(context, link)
}
