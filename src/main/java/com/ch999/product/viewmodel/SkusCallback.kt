/*
 * Publishes the SKU list or the error message, wrapped in BaseObserverData, to the holder from
 * getSkusData().
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.JsonCallback
import com.scorpio.baselib.http.callback.ResponseSerializer

import okhttp3.Call

class SkusCallback(
    context: Context?,
    private val model: ProductDetailFragmentViewModel,
    callback: ResponseSerializer
) : JsonCallback<List<ProductSkusBean?>>(context, callback) {

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        requestId: Int
    ) {
        // Because of type erasure, the cast checks only that the response is a List, and its
        // elements may be null.
        model.getSkusData().value = BaseObserverData.obtainSuccData(response as List<ProductSkusBean?>)

    }

    override fun onError(call: Call, e: Exception, requestId: Int) {
        // A null message still produces a failure value.
        model.getSkusData().value = BaseObserverData.obtainFailData(e.message)

    }
}
