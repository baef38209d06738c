/*
 * Delivers the product detail entity to the view model's detailLiveData from both a cached copy
 * and the network response, and passes request failures to the view model's shared error handler
 * together with this callback.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.product.data.ProductDetailDetailEntity
import com.scorpio.baselib.http.callback.CallbackConfig
import okhttp3.Call

class DetailCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    callback: CallbackConfig?
) : JsonCallback<ProductDetailDetailEntity>(context, callback) {

    override fun onCache(response: Any?, extra: String?, id: Int) {
        // A cached result is dropped entirely, the superclass handling included, when the view
        // model is no longer attached.
        if(!viewModel.isAttached()){
            return
        }
        super.onCache(response, extra, id)
        if(response == null){
            return
        }
        viewModel.detailLiveData.value = response as ProductDetailDetailEntity
    }
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.detailLiveData.value = response as ProductDetailDetailEntity
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.handleRequestError(call, e, this)
    }
}
