/*
 * Wraps the live address response or error message in BaseObserverData and publishes it to the
 * holder from getLiveAddressData(); unlike the city detail callback, it handles no cache and uses
 * no error handler.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.product.data.ProductLiveAddress
import com.scorpio.baselib.http.callback.ResponseSerializer

import okhttp3.Call

class LiveAddressCallback(
    context: Context?,
    private val model: ProductDetailFragmentViewModel,
    callback: ResponseSerializer
) : JsonCallback<ProductLiveAddress>(context, callback) {
    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        requestId: Int
    ) {
        // The single-argument obtainSuccData is used here, with no cache flag.
        model.getLiveAddressData().value = BaseObserverData.obtainSuccData(response as ProductLiveAddress)

    }

    override fun onError(call: Call, e: Exception, requestId: Int) {
        // The message may be null.
        model.getLiveAddressData().value = BaseObserverData.obtainFailData(e.message)
    }
}
