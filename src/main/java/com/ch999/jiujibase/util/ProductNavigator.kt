package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object ProductNavigator {
    const val PRODUCT_ROUTE = "https://m.shop.example/product/"
    const val KEY_PPID = "ppid"

    /**
     * Opens the product screen of ppid through its route. newTask starts it in a new task, as a
     * context that is not an activity always does.
     */
    @JvmStatic
    fun openProduct(context: Context, ppid: String, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(PRODUCT_ROUTE + ppid))
            .putExtra(KEY_PPID, ppid)
        if (newTask || context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
