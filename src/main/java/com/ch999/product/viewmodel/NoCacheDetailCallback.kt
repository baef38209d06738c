/*
 * Handles the non-cached part of the product detail. Cached and network results both go to
 * handleNoCacheDetail with a flag telling them apart, and a network success first records the
 * request time. Failures post fail data to noCacheDetailLiveData and then reach the shared error
 * handler.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.product.data.DetailNoCacheEntity
import com.scorpio.baselib.http.callback.CallbackConfig
import kotlin.jvm.internal.Ref
import okhttp3.Call

class NoCacheDetailCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val keyRef: Ref.ObjectRef<String?>,
    private val time:Long,
    private val key:String,
    callback: CallbackConfig?
) : JsonCallback<DetailNoCacheEntity>(context, callback) {

    override fun onCache(response: Any?, extra: String?, id: Int) {
        if(!viewModel.isAttached()){
            return
        }
        super.onCache(response, extra, id)
        if(response == null){
            return
        }
        viewModel.handleNoCacheDetail(key, response as DetailNoCacheEntity, true)
    }
    override fun onError(call: Call, e: Exception, id: Int) {
        // the error message is only shown for requests with a non-zero request code
        viewModel.noCacheDetailLiveData.value = BaseObserverData.obtainFailData(if (requestCode != 0) e.message else "")
        viewModel.handleRequestError(call, e, this)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // keyRef.element is read when the response arrives, so if the key changed after the
        // request was issued, the current key is the one stamped with this request's time.
        viewModel.updateRequestTime(keyRef.element, time)
        viewModel.handleNoCacheDetail(key, response as DetailNoCacheEntity, false)
    }
}
