/*
 * Chooses between showing a deposit confirmation and closing the chosen dialog, based on a
 * boolean. The confirmation gets a DepositDismissAction, so dismissing it also closes the dialog
 * and notifies the listener.
 */
package com.ch999.product.helper

import com.ch999.product.data.DetailNoCacheEntity
import listener.InteractionListener

/**
 * 为 true 时展示定金确认，否则关闭选择弹窗
 */
internal class DepositConfirmAction(
    private val helper: ProductChosenDialogHelper,
    private val cityStock: DetailNoCacheEntity.CityStockBean,
    private val ppid: String?,
    private val closeChosenDialog: () -> Unit,
    private val interactionListener: InteractionListener?
) : (Boolean) -> Unit {

    override fun invoke(aBoolean: Boolean) {
        if (aBoolean) {
            // A null ppid is passed on as an empty string.
            helper.showDepositConfirm(
                0,
                cityStock.depositInfo,
                ppid ?: "",
                DepositDismissAction(closeChosenDialog, interactionListener)
            )
        } else {
            closeChosenDialog.invoke()
        }
    }
}
