/*
 * Posts the outcome of a request whose body parses as a Boolean to the view model's
 * booleanResultLiveData, as a Result that is either the exception or the code given at
 * construction paired with the value.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.JsonCallback
import com.scorpio.baselib.http.callback.CallbackConfig
import okhttp3.Call

class BooleanRequestCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val code:Int,
    callback: CallbackConfig?
) : JsonCallback<Boolean>(context, callback) {

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.booleanResultLiveData.value = Result.failure(e)
    }
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // The cast assumes the parsed body is a Boolean; for example, code 3 and true arrive as
        // Result.success(3 to true).
        viewModel.booleanResultLiveData.value = Result.success(code to response as Boolean)
    }
}
