/*
 * Publishes a store customer-service response to the view model's customer-service LiveData as a
 * Kotlin Result, either success or failure. Each callback keeps the request key it was built with,
 * and both paths drop their result unless that key still equals the view model's latest key.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.StoreCustomerService
import com.ch999.jiujibase.util.StringHttpCallback

import okhttp3.Call

class CustomerServiceCallback(
    context: Context,
    private val viewModel: NewProductDetailFragmentViewModel,
    private val requestKey: String?
) : StringHttpCallback<StoreCustomerService>(context) {

    override fun onSucc(succResult: StoreCustomerService, msg: String?, log: String?, id: Int) {
        // Ignore responses that belong to an outdated request
        if (viewModel.getLatestRequestKey() != requestKey) {
            return
        }
        viewModel.getCustomerServiceLiveData().value = Result.success(succResult)


    }

    override fun onError(call: Call, e: Exception, id: Int) {
        // The same stale-request check as onSucc, so an old failure cannot overwrite a newer
        // success.
        if (viewModel.getLatestRequestKey() != requestKey) {
            return
        }
        // The exception is wrapped in a Result rather than thrown, so observers tell failure from
        // success by the Result alone.
        viewModel.getCustomerServiceLiveData().value = Result.failure(e)
    }


}
