package com.scorpio.mylib.Routers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.github.mzule.activityrouter.router.Routers
import routing.RoutePath

/**
 * Opens the activity of the manifest whose [RoutePath] matches a route name or URL, with the
 * route's parameters and the given bundle as extras; the raw route goes under [Routers.KEY_RAW_URL].
 */
object PageRouter {
    class Builder {
        private var path: String? = null
        private var bundle: Bundle? = null
        private var context: Context? = null

        fun path(path: String?) = apply { this.path = path }

        fun bundle(bundle: Bundle?) = apply { this.bundle = bundle }

        fun from(context: Context?) = apply { this.context = context }

        /** Starts the matching activity; false when no activity declares the route. */
        fun go(): Boolean {
            val context = context ?: return false
            val intent = resolve(context, path ?: return false) ?: return false
            bundle?.let { intent.putExtras(it) }
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        }
    }

    /** The intent for [route], or null when no activity of the manifest declares it (nor, for an http(s) link, opens it). */
    @JvmStatic
    fun resolve(context: Context, route: String): Intent? {
        val activities = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities ?: return null
        for (info in activities) {
            val routes = try {
                Class.forName(info.name).getAnnotation(RoutePath::class.java)
            } catch (e: ClassNotFoundException) {
                null
            } ?: continue
            for (pattern in routes.value) {
                val params = match(pattern, route) ?: continue
                val intent = Intent().setClassName(context, info.name).putExtra(Routers.KEY_RAW_URL, route)
                params.forEach { (key, value) -> putTyped(intent, routes, key, value) }
                return intent
            }
        }
        // An http(s) link that no activity declares opens in the app's web page.
        val uri = Uri.parse(route)
        if (uri.scheme != "http" && uri.scheme != "https") return null
        val web = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName).putExtra(Routers.KEY_RAW_URL, route)
        val page = context.packageManager.resolveActivity(web, 0) ?: return null
        return web.setClassName(context, page.activityInfo.name)
    }

    /** The parameters of [route] when it matches [pattern], else null. */
    private fun match(pattern: String, route: String): Map<String, String>? {
        val target = Uri.parse(pattern)
        val uri = Uri.parse(route)
        if (target.scheme == null) {
            return if (route.substringBefore('?').equals(pattern, ignoreCase = true)) queryOf(uri) else null
        }
        if (!target.host.equals(uri.host, ignoreCase = true)) return null
        val expected = target.pathSegments
        val actual = uri.pathSegments
        if (expected.size != actual.size) return null
        val params = mutableMapOf<String, String>()
        for (i in expected.indices) {
            if (expected[i].startsWith(":")) params[expected[i].substring(1)] = actual[i]
            else if (expected[i] != actual[i]) return null
        }
        return params + queryOf(uri)
    }

    private fun queryOf(uri: Uri): Map<String, String> =
        if (uri.isOpaque) emptyMap()
        else uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }

    private fun putTyped(intent: Intent, routes: RoutePath, key: String, value: String) {
        when (key) {
            in routes.intParams -> value.toIntOrNull()?.let { intent.putExtra(key, it) }
            in routes.longParams -> value.toLongOrNull()?.let { intent.putExtra(key, it) }
            in routes.booleanParams -> intent.putExtra(key, value.toBoolean())
            else -> intent.putExtra(key, value)
        }
    }
}
