/*
 * Reports a string request's outcome to requestLiveData. On success the parsed body is ignored,
 * and observers get extra and extraMsg along with the key and code given at construction.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.JsonCallback
import com.scorpio.baselib.http.callback.CallbackConfig
import okhttp3.Call

class StringRequestCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val key:String,
    private val code:Int,
    callback: CallbackConfig?
) : JsonCallback<String>(context, callback) {

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.requestLiveData.value = BaseObserverData.obtainFailData(e.message)
    }
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // The key and code let one observer tell which request produced this result.
        viewModel.requestLiveData.value = BaseObserverData.obtainSuccData(extra, extraMsg, key, code)

    }
}
