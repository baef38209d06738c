package ch999.app.UI.helper

import android.content.Context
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
    }
}
