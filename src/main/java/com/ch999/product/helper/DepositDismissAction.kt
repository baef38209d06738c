/*
 * Closes the chosen dialog first, then reports deposit action 3 to the listener if one is set.
 */
package com.ch999.product.helper

import listener.InteractionListener

/**
 * 关闭选择弹窗并通知监听者
 */
internal class DepositDismissAction(
    private val closeChosenDialog: () -> Unit,
    private val interactionListener: InteractionListener?
) : () -> Unit {

    override fun invoke() {
        closeChosenDialog.invoke()
        interactionListener?.onDepositAction(3)
    }
}
