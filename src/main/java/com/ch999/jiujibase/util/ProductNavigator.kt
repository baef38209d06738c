package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.scorpio.mylib.Routers.PageRouter

object ProductNavigator {
    /** Route of the product screen, whose activity declares PRODUCT_ROUTE + ":ppid". */
    const val PRODUCT_ROUTE = "https://m.shop.example/product/"

    /**
     * Opens the product screen of ppid through the router; while no activity declares the route,
     * the router opens the link in the web page. newTask starts it in a new task, as a context that is not an activity
     * always does.
     */
    @JvmStatic
    fun openProduct(context: Context, ppid: String, newTask: Boolean) {
        val intent = PageRouter.resolve(context, PRODUCT_ROUTE + ppid) ?: return
        if (newTask || context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
