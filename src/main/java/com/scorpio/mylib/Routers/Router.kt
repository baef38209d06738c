/*
 * Wraps a PageRouter.Builder so callers can set the route, extras and context under several alias
 * methods. Each alias writes the same field, so the last call wins. go, open and navigate all
 * launch through the same go().
 */
package com.scorpio.mylib.Routers

import android.content.Context
import android.os.Bundle

/**
 * Opens a route (a name or URL) through [PageRouter].
 */
class Router {
    class Builder {
        private val builder = PageRouter.Builder()

        fun build(path: String?) = apply { builder.path(path) }

        fun bundle(bundle: Bundle?) = apply { builder.bundle(bundle) }

        fun create(context: Context?) = apply { builder.from(context) }

        /** False when no activity declares the route. */
        fun go(): Boolean = builder.go()

        fun setUrl(url: String?) = build(url)

        fun setContext(context: Context?) = create(context)

        fun open(): Boolean = go()

        fun navigate(): Boolean = go()

        fun extras(bundle: Bundle?) = bundle(bundle)

        fun path(path: String?) = build(path)

        fun context(context: Context?) = create(context)
    }
}
