/*
 * Publishes a plain string response or the error message, wrapped in BaseObserverData, to the
 * holder from getStringData().
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.StringHttpCallback

import okhttp3.Call

class StringCallback(
    context: Context?,
    private val model: ProductDetailFragmentViewModel,
) : StringHttpCallback<String>(context) {
    override fun onSucc(response: String, extra: String?, extraMsg: String?, requestId: Int) {
        // The response arrives already typed as a String, so it is wrapped without a cast.
        model.getStringData().value = BaseObserverData.obtainSuccData(response)
    }

    override fun onError(call: Call, e: Exception, requestId: Int) {
        model.getStringData().value = BaseObserverData.obtainFailData(e.message)
    }
}
