/*
 * When logged in, shows the chosen dialog with the selected item's popLink, which may be null.
 */
package com.ch999.product.helper

/**
 * 显示弹窗链接
 */
internal class ShowPopLinkAction(
    private val helper: ProductChosenDialogHelper
) : (Boolean) -> Unit {

    override fun invoke(isLogin: Boolean) {
        if (isLogin) {
            helper.chosenDialog().show(helper.selectedItemBean()?.popLink)
        }
    }
}
