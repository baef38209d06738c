/*
 * Feeds the static product detail into staticDetailLiveData as success or fail data, with a
 * boolean set to true when the success came from cache and false when it came from the network.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.product.data.DetailStaticEntity
import com.scorpio.baselib.http.callback.CallbackConfig
import okhttp3.Call

class StaticDetailCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    callback: CallbackConfig?
) : JsonCallback<DetailStaticEntity>(context, callback) {

    override fun onCache(response: Any?, extra: String?, id: Int) {
        // Skips cached data, and the superclass handling, once the view model is detached.
        if(!viewModel.isAttached()){
            return
        }
        super.onCache(response, extra, id)
        if(response == null){
            return
        }
        viewModel.staticDetailLiveData.value = BaseObserverData.obtainSuccData(response as DetailStaticEntity, true)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        // Unlike DetailCallback, the failure is posted to the LiveData before the shared handler
        // sees it, so observers of staticDetailLiveData learn of it too.
        viewModel.staticDetailLiveData.value = BaseObserverData.obtainFailData(e.message)
        viewModel.handleRequestError(call, e, this)
    }
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.staticDetailLiveData.value = BaseObserverData.obtainSuccData(response as DetailStaticEntity, false)

    }
}
