package com.ch999.jiujibase.util

import android.content.Context

/**
 * Opens the product screen from lists that know the product's ppid.
 */
object ProductJumpUtil {
    /** Opens the product screen of [ppid]; the image, name, price and source are not needed to open it. */
    @JvmStatic
    fun toProductDetail(context: Context, ppid: String, imagePath: String, name: String, price: String, from: String) {
        if (ppid.isEmpty()) return
        ProductNavigator.openProduct(context, ppid, false)
    }
}
