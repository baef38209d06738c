package com.ch999.product.helper

import android.view.View

/**
 * A page that opens the spec chooser of a product.
 */
interface ChosenDialogHandler {
    fun createChosenDialog(anchorView: View, ppid: String, num: Int, isStandMode: Boolean, canBackAllPromotion: Boolean)
}
