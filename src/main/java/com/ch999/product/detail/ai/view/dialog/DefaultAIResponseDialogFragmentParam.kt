package com.ch999.product.detail.ai.view.dialog

/**
 * The AI question of a page: [type] 1 a product review, 3 a comparison, 5 a comparison summary;
 * the product ([ppid], [productId]) or the compared products ([ppids]).
 */
data class DefaultAIResponseDialogFragmentParam(
    override val type: Int,
    val title: String,
    val ppid: Int,
    val productId: Int,
    val ppids: ArrayList<Int>?
) : AIResponseDialogParam {
    override val cacheKey: String
        get() = "$type-$ppid-$productId-${ppids.orEmpty().joinToString(",")}"
}
