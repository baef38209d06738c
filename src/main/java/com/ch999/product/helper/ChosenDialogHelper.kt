/*
 * Passes every argument unchanged to createChosenDialog on the same handler, giving
 * canBackAllPromotion a default of false.
 */
package com.ch999.product.helper

import android.view.View

fun ChosenDialogHandler.createChosenDialog(
    anchorView: View,
    ppid: String,
    num: Int,
    isStandMode: Boolean,
    canBackAllPromotion: Boolean = false,
) {
    createChosenDialog(anchorView, ppid, num, isStandMode, canBackAllPromotion)
}
