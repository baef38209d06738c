/*
 * Fetches the government-subsidy coupons for a promotion, sending each pair of the query string as
 * a request parameter. Then it shows each coupon's title and amount in a plain list dialog. If the
 * list is empty, or the request fails, it shows a toast instead.
 */
package com.ch999.product.view.dialog

import android.app.AlertDialog
import androidx.activity.ComponentActivity
import app.config.ServerConfig
import com.ch999.commonUI.ToastUtils
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.HttpCallback
import com.google.gson.reflect.TypeToken

/**
 * Lists the government-subsidy coupons that the server offers for a promotion.
 */
class GovSubsidyCouponDialog(private val activity: ComponentActivity) {

    class Coupon {
        var id: String? = null
        var title: String? = null
        var amount: String? = null
    }

    /** [params] is the promotion's query string ("cityId=530100&ppid=101"); its pairs go to the server. */
    fun showCoupons(params: String) {
        val type = object : TypeToken<List<Coupon>>() {}.type
        val request = JiujiHttp.getWithType<List<Coupon>?>(type, ServerConfig.getBaseUrl() + "web/api/govSubsidy/coupons/v1")
        // Pieces without '=' are dropped, and each kept pair splits at its first '='. So "a=b=c"
        // sends a with the value "b=c", and an empty params string sends no parameters.
        params.split("&").filter { it.contains("=") }.forEach {
            request.addParam(it.substringBefore("="), it.substringAfter("="))
        }
        request.enqueue(object : HttpCallback<List<Coupon>?> {
            override fun onSuccess(result: List<Coupon>?) {
                // The answer can arrive after the activity has closed, and a dialog needs a live
                // activity window, so such late answers are dropped.
                if (activity.isFinishing || activity.isDestroyed) return
                if (result.isNullOrEmpty()) {
                    ToastUtils.show(activity, "暂无可用的补贴券")
                    return
                }
                AlertDialog.Builder(activity)
                    .setTitle("国家补贴")
                    .setItems(result.map { "${it.title.orEmpty()}  ¥${it.amount.orEmpty()}" }.toTypedArray(), null)
                    .setPositiveButton("知道了", null)
                    .show()
            }

            override fun onError(e: Throwable) {
                ToastUtils.show(activity, e.message)
            }
        })
    }

    /** The coupons for the promotion's pop-up parameters. */
    fun showWithParam(params: String?) = showCoupons(params.orEmpty())
}
