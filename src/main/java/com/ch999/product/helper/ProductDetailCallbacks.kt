package com.ch999.product.helper

/**
 * What the product detail floors ask of their page.
 */
object ProductDetailCallbacks {
    interface Callback {
        /** Promotion types the page does not show as tags. */
        fun excludedPromotionTypes(): List<Int>?

        /** Shows the product's promotions; [source] names the floor that asked. */
        fun showPromotionList(source: String)
    }
}

/** Opens the promotion list of the page of [callback]. */
fun openPromotionList(callback: ProductDetailCallbacks.Callback, source: String) {
    callback.showPromotionList(source)
}
