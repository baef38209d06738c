/*
 * Routes the city detail request's cached copy, fresh result and failure into the holder from
 * getCityDetailData(), each wrapped in BaseObserverData. The boolean passed to obtainSuccData is
 * true for cache and false for network, so observers can tell a cached value from a fresh one.
 * Failures also go to the view model's handleRequestError.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.product.data.ProCityDetailEntity
import com.scorpio.baselib.http.callback.ResponseSerializer

import okhttp3.Call

class CityDetailCallback(
    context: Context?,
    private val model: ProductDetailFragmentViewModel,
    callback: ResponseSerializer?
) : JsonCallback<ProCityDetailEntity>(context, callback) {
    override fun onCache(o: Any?, extra: String?, requestId: Int) {
        // cached data is only delivered when the view model allows it
        if (!model.isCacheEnabled()) {
            return
        }
        // The base cache handling runs before the null check, so it still runs when no cached
        // object exists.
        super.onCache(o, extra, requestId)
        if (o == null) {
            return
        }
        // The hard cast throws ClassCastException if the cache holds any other type.
        model.getCityDetailData().value = BaseObserverData.obtainSuccData(o as ProCityDetailEntity, true)
    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        requestId: Int
    ) {
        model.getCityDetailData().value = BaseObserverData.obtainSuccData(response as ProCityDetailEntity, false)
    }

    override fun onError(call: Call, e: Exception, requestId: Int) {
        model.getCityDetailData().value = BaseObserverData.obtainFailData(e.message)
        // The failure value is published first, so observers see it before handleRequestError runs
        // with this callback.
        model.handleRequestError(call, e, this)
    }
}
