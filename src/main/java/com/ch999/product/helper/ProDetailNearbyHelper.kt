package com.ch999.product.helper

/**
 * The product detail's nearby-store floor.
 */
object ProDetailNearbyHelper {
    /** What the page does when the floor's store row is tapped. */
    interface StoreCallBack {
        fun onNearbyStoreClick(storeId: String)
    }
}
