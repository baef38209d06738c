package com.ch999.product.compare.model.repository

import app.config.ServerConfig
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.view.pageloader.PageLoadResult
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.google.gson.reflect.TypeToken

/**
 * The compare screen's calls to the server.
 */
class ProductCompareRepository {

    /** The compared products of `ppids` ("1,2") with their params. */
    suspend fun loadCompareData(map: Map<String, Any?>): Result<List<ProductCompareData>> =
        JiujiHttp.getWithType<List<ProductCompareData>>(
            object : TypeToken<List<ProductCompareData>>() {}.type,
            ServerConfig.getBaseUrl() + "products/contrast/v1"
        ).apply { map.forEach { (key, value) -> addParam(key, value) } }
            .awaitResult()

    /** A page of the products of source [type] (0 hot, 1 compare history, 2 browse history, 3 cart). */
    suspend fun loadSourceList(type: Int, params: Map<String, Any?>): Result<PageLoadResult<ProductCompareSourceData>> =
        JiujiHttp.get(SourcePage::class.java, ServerConfig.getBaseUrl() + "products/contrast/source/v1")
            .addParam("type", type)
            .apply { params.forEach { (key, value) -> addParam(key, value) } }
            .awaitResult()
            .map { PageLoadResult(it.list.orEmpty(), it.isOver) }

    private class SourcePage {
        var list: List<ProductCompareSourceData>? = null
        var isOver: Boolean = true
    }
}
