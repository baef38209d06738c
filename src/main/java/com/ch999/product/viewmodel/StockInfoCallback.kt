/*
 * Loads the per-area stock list for a ProDetailStockStore. On success it stores the list on the
 * store and posts the whole store; on failure it turns off area stock expansion and posts fail
 * data.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.product.data.ProDetailStockInfo
import com.ch999.product.data.ProDetailStockStore
import okhttp3.Call

class StockInfoCallback(
    context: Context,
    private val store: ProDetailStockStore,
    private val viewModel: ProductDetailFragmentViewModel
) : StringHttpCallback<MutableList<ProDetailStockInfo>>(context) {

    override fun onError(call: Call, e: Exception, id: Int) {
        // The flag is cleared before observers are notified, so they see the store with
        // areaStockExpand false.
        store.areaStockExpand = false
        viewModel.stockInfoLiveData.value = BaseObserverData.obtainFailData(e.message)
    }
    override fun onSucc(response: MutableList<ProDetailStockInfo>, extra: String?, extraMsg: String?, id: Int) {
        store.stockInfo = response
        viewModel.stockInfoLiveData.value = BaseObserverData.obtainSuccData(store)
    }

}
