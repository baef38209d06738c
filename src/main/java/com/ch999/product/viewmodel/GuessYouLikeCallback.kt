/*
 * Writes the guess-you-like response straight into the holder from getGuessYouLikeData(), with no
 * BaseObserverData wrapper, so null is the only failure signal.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.util.JsonCallback
import com.ch999.product.data.ProCityDetailEntity
import com.scorpio.baselib.http.callback.ResponseSerializer

import okhttp3.Call

class GuessYouLikeCallback(
    context: Context?,
    private val model: ProductDetailFragmentViewModel,
    callback: ResponseSerializer?
) : JsonCallback<ProCityDetailEntity.GuessYouLike>(context, callback) {
    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        requestId: Int
    ) {
        // The hard cast throws if the response is not a GuessYouLike.
        model.getGuessYouLikeData().value = response as ProCityDetailEntity.GuessYouLike
    }

    override fun onError(call: Call, e: Exception, requestId: Int) {
        // The exception is dropped, so observers get only null.
        model.getGuessYouLikeData().value = null
    }
}
