/*
 * Sends an image URL to the product image-search endpoint under the configured base URL. The
 * parsed product bean result is delivered to the caller's callback.
 */
package com.ch999.product.model

import android.content.Context
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.product.data.ProducListSearchEntity
import com.scorpio.baselib.http.HttpClient
import app.config.ServerConfig

class ImageSearchHelper {
    fun searchByImage(context: Context, imgUrl: String, resultCallback: JsonCallback<ProducListSearchEntity.ProductBean>) {
        // Nothing is returned. Results and errors reach the caller only through resultCallback,
        // and the request is tagged with the given context.
        HttpClient().newRequest()
            .url(ServerConfig.baseUrl() + "/web/api/products/imageSearch/v1")
            .param("image", imgUrl)
            .tag(context)
            .build()
            .execute(resultCallback)
    }
}
