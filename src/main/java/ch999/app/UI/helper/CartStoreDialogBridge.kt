/*
 * Adapts the store-choosing dialog helper to the cart store interface by forwarding area IDs to
 * it.
 */
package ch999.app.UI.helper

import com.ch999.jiujibase.dependency.CartStoreHelper
import com.ch999.jiujibase.helper.CartChoseStoreDialogHelper

class CartStoreDialogBridge(
    private val helper: CartChoseStoreDialogHelper
) : CartStoreHelper {
    override fun applyAreaId(areaId: String?) {
        // A null area ID becomes an empty string.
        helper.showStores(
            areaId ?: "",
            null,
            null
        )
    }
}
