/*
 * Holds the shared state and requests for the product compare screens: LiveData fields that views
 * observe, a paged source-list loader supplied by subclasses, a pass-through for compare data, and
 * a callback-based lookup of best discounts. loadCompareData hands its map unchanged to the
 * repository. loadBestDiscount uses a separate AppConfigRequest and answers with an empty map when
 * no ids are given or the request fails.
 */
package com.ch999.product.compare.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.ProductBestDiscountBean
import com.ch999.jiujibase.request.AppConfigRequest
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.lib.view.pageloader.PageLoadResult
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.ch999.product.compare.model.repository.ProductCompareRepository
import com.scorpio.baselib.http.callback.ResponseConverter
import okhttp3.Call

/**
 * Subclasses decide how source lists are loaded, and a default ProductCompareRepository is created
 * when none is passed.
 */
abstract class BaseProductCompareViewModel(
    protected val repository: ProductCompareRepository = ProductCompareRepository()
) : ViewModel() {

    private val commonRepository = AppConfigRequest()
    var compareProductList = MutableLiveData<List<ProductCompareSourceData>>()
    var compareDataList = MutableLiveData<List<ProductCompareData>>()
    var addProduct = MutableLiveData<Boolean>()
    var showGroupParams = MutableLiveData<String>()
    var delProduct = MutableLiveData<String>()
    var cid = ""

    /**
     * Subclasses implement this, and the page of source items comes back wrapped in a Result.
     */
    abstract suspend fun loadSourceList(
        type: Int,
        params: HashMap<String, Any?>
    ): Result<PageLoadResult<ProductCompareSourceData>>

    suspend fun loadCompareData(map: Map<String, Any?>) = repository.loadCompareData(map)

    fun loadBestDiscount(
        context: Context,
        ppids: List<String>,
        callback: (Map<String, ProductBestDiscountBean>) -> Unit
    ) {
        // An empty id list returns at once, so no request is made.
        if (ppids.isEmpty()) {
            callback.invoke(mapOf())
        } else {
            // Duplicate ppids are dropped before joining, so [a, b, a] is sent as "a,b".
            commonRepository.getProductBestDiscount(context, ppids.distinct().joinToString(","),
                object : JsonCallback<List<ProductBestDiscountBean>>(context, ResponseConverter()) {
                    // The cast is a safe cast, so a response that is not a list gives an empty
                    // map. When two entries share a ppid, toMap keeps the later one.
                    override fun onSucc(
                        response: Any,
                        extra: String?,
                        extraMsg: String?,
                        id: Int
                    ) {
                        // Keys each discount by its ppid, skipping entries without one
                        callback.invoke(
                            (response as? List<ProductBestDiscountBean>).orEmpty()
                                .mapNotNull { it.ppid?.let { first ->
                                    first to it
                                } }
                                .toMap())
                    }

                    // A failure reports an empty map, the same result as passing no ids.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        callback.invoke(mapOf())

                    }
                }
            )
        }
    }
}
