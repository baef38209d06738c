package ch999.app.UI.helper

import android.app.Activity
import android.content.Context
import com.ch999.jiujibase.dependency.AppDependency
import com.ch999.lib.common.extension.openLink
import com.ch999.cart.CartSuspensionDelegate
import com.ch999.jiujibase.dependency.ProductModuleDependency

/**
 * What the main-screen helpers install when the app starts; the Application's onCreate calls
 * [register].
 */
object AppStartRegistration {
    @JvmStatic
    fun register(context: Context) {
        // The permission table (texts from the app's resources) and the QR library's permission hook
        PermissionRequester.requestPermissions(context)
        // The store dialog, detail page and subsidy coupons the base module asks the product module for
        ProductModuleDependency.instance = CartStoreDialogProvider()
        // The confirm-order page's suspension bar and price tips
        CartSuspensionDelegate.setDependency(CartSuspensionRenderer())
        // A pop link (e.g. the subsidy button's) opens as a page through the app's router
        AppDependency.register(object : AppDependency {
            override fun showPopLink(activity: Activity, popLinkParam: String?) = activity.openLink(popLinkParam)
        })
    }
}
