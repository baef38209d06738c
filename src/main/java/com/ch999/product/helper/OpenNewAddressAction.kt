/*
 * On a true flag, routes to the ReceiveAddress page with isAddNewAddress set, using the helper's
 * activity context; a false flag is ignored.
 */
package com.ch999.product.helper

import android.os.Bundle
import com.ch999.jiujibase.util.RouteHelper

/**
 * 跳转新建地址
 */
internal class OpenNewAddressAction(
    private val helper: ProductChosenDialogHelper
) : (Boolean) -> Unit {

    override fun invoke(aBoolean: Boolean) {
        if (aBoolean) {
            val bundle = Bundle().apply {
                putBoolean("isAddNewAddress", true)
            }
            RouteHelper.open(helper.activityContext(), "ReceiveAddress", bundle)
        }
    }
}
