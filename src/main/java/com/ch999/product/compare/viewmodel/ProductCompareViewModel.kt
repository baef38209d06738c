/*
 * The compare screen's concrete view model: loadSourceList passes straight to the repository, and
 * requestBestDiscounts exposes the inherited best-discount lookup, which returns its result to
 * callback as a map.
 */
package com.ch999.product.compare.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.ProductBestDiscountBean
import com.ch999.lib.view.pageloader.PageLoadResult
import com.ch999.product.compare.model.data.ProductCompareSourceData

/**
 * The compare screen's view model, shared by its tabs and its add-product dialog.
 */
class ProductCompareViewModel : BaseProductCompareViewModel() {

    override suspend fun loadSourceList(
        type: Int,
        params: HashMap<String, Any?>
    ): Result<PageLoadResult<ProductCompareSourceData>> = repository.loadSourceList(type, params)

    /**
     * Public entry point for the inherited loadBestDiscount.
     */
    fun requestBestDiscounts(
        context: Context,
        ppids: List<String>,
        callback: (Map<String, ProductBestDiscountBean>) -> Unit
    ) = loadBestDiscount(context, ppids, callback)
}
