/*
 * Supplies product-module pieces through ProductModuleDependency: a cart store helper, the
 * activity class to open, and a coupon dialog. The cart store helper is a store dialog helper
 * wrapped in the bridge. A store picked in that dialog goes through its listener back to the
 * caller's onStoreItemClick callback.
 */
package ch999.app.UI.helper

import android.content.Context
import androidx.activity.ComponentActivity
import com.ch999.jiujibase.data.StoreBean
import com.ch999.jiujibase.dependency.CartStoreHelper
import com.ch999.jiujibase.dependency.ProductModuleDependency
import com.ch999.jiujibase.helper.CartChoseStoreDialogHelper
import com.ch999.product.view.activity.SimpleProDetailActivity
import com.ch999.product.view.dialog.GovSubsidyCouponDialog

class CartStoreDialogProvider : ProductModuleDependency {
    override fun createCartStoreHelper(
        context: Context,
        needWaterMark: Boolean,
        onStoreItemClick: (StoreBean) -> Unit
    ): CartStoreHelper {
        // Each call builds a new dialog helper and a new bridge, and the caller's needWaterMark
        // flag is passed through unchanged.
        return CartStoreDialogBridge(
            CartChoseStoreDialogHelper(
                context,
                "",
                "",
                "",
                0,
                true,
                "",
                needWaterMark,
                object : CartChoseStoreDialogHelper.OnStoreChosenListener {
                    override fun onStoreChosen(storeBean: StoreBean) {
                        onStoreItemClick(storeBean)
                    }
                }
            )
        )
    }

    override fun getActivityClass(): Class<*> {
        return SimpleProDetailActivity::class.java
    }

    /**
     * Creates a new coupon dialog on each call and hands it the params string unchanged.
     */
    override fun showSubsidyCoupon(activity: ComponentActivity, params: String) {
        GovSubsidyCouponDialog(activity).showCoupons(params)
    }
}
