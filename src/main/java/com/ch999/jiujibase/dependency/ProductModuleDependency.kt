package com.ch999.jiujibase.dependency

import android.content.Context
import androidx.activity.ComponentActivity
import com.ch999.jiujibase.data.StoreBean

/**
 * What the base module needs from the product module: a store chooser, the product detail page
 * and the government-subsidy coupons. The app registers its implementation at start.
 */
interface ProductModuleDependency {
    fun createCartStoreHelper(context: Context, needWaterMark: Boolean, onStoreItemClick: (StoreBean) -> Unit): CartStoreHelper

    fun getActivityClass(): Class<*>

    fun showSubsidyCoupon(activity: ComponentActivity, params: String)

    companion object {
        /** The registered implementation; null until the app registers one. */
        @JvmStatic
        var instance: ProductModuleDependency? = null
    }
}
