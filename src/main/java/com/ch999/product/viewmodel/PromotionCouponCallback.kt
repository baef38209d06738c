/*
 * Publishes the promotion coupon list as a kotlin Result, so observers get either the list or the
 * whole exception rather than only its message.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.product.data.PromotionCouponBean

import okhttp3.Call

import kotlin.Result

class PromotionCouponCallback(
        context: Context?,
        private val model: ProductDetailFragmentViewModel
) : StringHttpCallback<List<PromotionCouponBean>>(context) {
    override fun onSucc(
            response: List<PromotionCouponBean>,
            extra: String?,
            extraMsg: String?,
            requestId: Int
    ) {
        // The response is already typed by StringHttpCallback, so no cast is needed.
        model.getPromotionCouponData().value = Result.success(response)
    }

    override fun onError(call: Call, e: Exception, requestId: Int) {
        // Result.failure keeps the exception object and its type.
        model.getPromotionCouponData().value = Result.failure(e)
    }
}
