/*
 * Handles the first-screen product request for the view model. On success it records the request
 * time, posts the data to the first-screen LiveData and stores it as JSON in DiskCache under
 * cacheKey. On error it posts fail data and then passes the call to the view model.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.product.data.ProductFirstScreenData
import com.google.gson.Gson
import com.scorpio.mylib.RxTools.cache.DiskCache

import kotlin.jvm.internal.Ref

import okhttp3.Call

class FirstScreenCallback(
    private val context: Context,
    private val viewModel: NewProductDetailFragmentViewModel,
    private val stringRef: Ref.ObjectRef<String>,
    private val requestTime: Long,
    private val cacheKey: String?
) : StringHttpCallback<ProductFirstScreenData>(context) {

    /**
     * Cached data delivered here is ignored, so the LiveData only receives network results.
     */
    override fun onCache(cacheData: ProductFirstScreenData?, id: Int) {
    }

    override fun onSucc(firstScreenData: ProductFirstScreenData, msg: String?, log: String?, id: Int) {
        // stringRef.element is read when the response arrives, so the key that gets recorded is
        // whatever the holder contains at that moment.
        viewModel.recordRequestTime(stringRef.element, requestTime)
        viewModel.getFirstScreenLiveData().value = BaseObserverData.obtainSuccData(firstScreenData, false)
        // Keep the latest first-screen response for the next start
        DiskCache.getInstance(context).put(cacheKey, Gson().toJson(firstScreenData))
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.getFirstScreenLiveData().value = BaseObserverData.obtainFailData(e)
        // The failure is posted before the error handler runs, and this callback is passed along
        // with the call.
        viewModel.handleRequestError(call, e, this)
    }

}
