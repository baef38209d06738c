/*
 * Close callback that sends action code 2 to the optional listener, runs the supplied close
 * function, and then clears the helper's dialog-shown flag.
 */
package com.ch999.product.helper

import listener.InteractionListener

/**
 * 关闭弹窗操作
 */
class DialogCloseAction(
    private val interactionListener: InteractionListener?,
    private val closeChosenDialog: () -> Unit,
    private val helper: ProductChosenDialogHelper
) : () -> Unit {
    override fun invoke() {
        interactionListener?.onAction(2)
        closeChosenDialog.invoke()
        helper.setChooseDialogShown(false)
    }
}
