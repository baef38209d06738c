package com.ch999.product.compare.helper

import com.ch999.product.compare.model.data.ProductCompareData

/**
 * Keeps the list a compare tab shows and has [render] show it again when it changes.
 */
abstract class BaseProductCompareRefreshHelper {
    protected var list: List<ProductCompareData> = emptyList()
        private set

    protected abstract fun render(list: List<ProductCompareData>)

    fun clear() {
        list = emptyList()
        render(list)
    }

    fun updateList(list: List<ProductCompareData>) {
        this.list = list
        render(list)
    }

    /** Drops the product whose ppid or id is [keyword] (a deleted product) and shows the rest. */
    fun filterByKeyword(keyword: String): List<ProductCompareData> {
        list = list.filter { it.productInfo?.ppid != keyword && it.id != keyword }
        render(list)
        return list
    }
}
