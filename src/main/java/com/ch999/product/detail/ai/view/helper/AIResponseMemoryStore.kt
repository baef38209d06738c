package com.ch999.product.detail.ai.view.helper

import com.ch999.product.detail.ai.model.data.AIResponseData
import com.ch999.product.detail.ai.view.dialog.AIResponseDialogParam

/**
 * The finished AI replies of this run of the app, by their param's cache key.
 */
object AIResponseMemoryStore : AIResponseStore {
    private val replies = HashMap<String, AIResponseData>()

    @Synchronized
    override fun saveResponseData(param: AIResponseDialogParam, data: AIResponseData) {
        replies[param.cacheKey] = data
    }

    @Synchronized
    override fun getResponseData(param: AIResponseDialogParam): AIResponseData? = replies[param.cacheKey]
}
