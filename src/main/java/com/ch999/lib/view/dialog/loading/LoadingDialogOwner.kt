package com.ch999.lib.view.dialog.loading

/**
 * Something that shows a loading dialog while it waits for the server.
 */
interface LoadingDialogOwner {
    fun showLoadingDialog()

    fun dismissLoadingDialog()
}
