/*
 * Publishes instalment results as a Pair keyed by the id given at construction, so an observer can
 * match each result to the request it belongs to.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.util.JsonCallback
import com.scorpio.baselib.http.callback.ResponseSerializer

import okhttp3.Call

class InstalmentCallback(
    context: Context?,
    private val model: ProductDetailFragmentViewModel,
    private val id: Int,
    callback: ResponseSerializer
) : JsonCallback<InstalmentBean>(context, callback) {

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        requestId: Int
    ) {
        // The safe cast yields null for a response of the wrong type, which observers cannot tell
        // apart from an error.
        model.getInstalmentData().value = Pair(id, response as? InstalmentBean)
    }

    override fun onError(call: Call, e: Exception, requestId: Int) {
        // A failure keeps the id but leaves the bean null.
        model.getInstalmentData().value = Pair(id, null)
    }


}
