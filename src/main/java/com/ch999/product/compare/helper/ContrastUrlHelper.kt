/*
 * Turns web compare-page URLs into the app's own compare pages. Each handler returns true only
 * when the URL contains its web path, and then opens the URL with the tag swapped for its app
 * variant. A null or non-matching URL returns false and opens nothing. The second-hand handler
 * checks its feature flag first and matches against ServerConfig's base URL.
 */
package com.ch999.product.compare.helper

import android.content.Context
import com.ch999.jiujibase.util.JiujiTools
import com.ch999.jiujibase.util.RouteHelper
import app.config.ServerConfig

object ContrastUrlHelper {

    private const val COMPARE_TAG = "product/contrast"

    private const val SECOND_COMPARE_TAG = "secondHand/contrast"

    @JvmStatic
    fun handleContrastUrl(context: Context, url: String?): Boolean {
        val matchUrl = url?.contains("https://m.shop.example/$COMPARE_TAG") ?: false
        if (matchUrl) {
            // replace swaps every occurrence of the tag, not just the one in the path.
            RouteHelper.openUrl(
                context,
                url?.replace(
                    COMPARE_TAG,
                    "product/appContrast"
                )
            )
        }
        return matchUrl
    }

    @JvmStatic
    fun handleSecondHandContrastUrl(context: Context, url: String?): Boolean {
        if (!JiujiTools.isSecondHandEnabled()) return false
        val matchUrl = url?.contains(ServerConfig.getBaseUrl() + "/$SECOND_COMPARE_TAG") ?: false
        if (matchUrl) {
            RouteHelper.openUrl(
                context,
                url?.replace(
                    SECOND_COMPARE_TAG,
                    "secondHand/appContrast"
                )
            )
        }
        return matchUrl
    }

}
