package com.ch999.product.detail.ai.view.dialog

/**
 * What the AI is asked (sent as the request's JSON body); equal params share a dialog and a
 * stored reply under [cacheKey].
 */
interface AIResponseDialogParam {
    val type: Int
    val cacheKey: String
}
