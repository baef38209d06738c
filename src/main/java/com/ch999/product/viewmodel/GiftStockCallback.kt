/*
 * Wraps the gift stock list from a string-based request in a Result and posts it to
 * giftStockLiveData, so observers receive either the list or the exception through one stream.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.product.data.ProDetailGiftStock
import okhttp3.Call

class GiftStockCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel
) : StringHttpCallback<MutableList<ProDetailGiftStock>>(context) {

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.giftStockLiveData.value = Result.failure(e)
    }
    override fun onSucc(response: MutableList<ProDetailGiftStock>, extra: String?, extraMsg: String?, id: Int) {
        viewModel.giftStockLiveData.value = Result.success(response)
    }
}
