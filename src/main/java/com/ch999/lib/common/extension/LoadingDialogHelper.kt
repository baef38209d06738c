package com.ch999.lib.common.extension

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

/**
 * Shows and dismisses loading dialogs, skipping dialogs whose activity is gone (for a dismiss: destroyed).
 */
object LoadingDialogHelper {
    @JvmStatic
    fun show(dialog: Dialog?) {
        if (dialog == null || dialog.isShowing || !isHostAlive(dialog)) return
        dialog.show()
    }

    @JvmStatic
    fun dismiss(dialog: Dialog?) {
        if (dialog == null || !dialog.isShowing || host(dialog)?.isDestroyed == true) return
        dialog.dismiss()
    }

    @JvmStatic
    fun showDialog(dialog: Dialog?) = show(dialog)

    @JvmStatic
    fun dismissDialog(dialog: Dialog?) = dismiss(dialog)

    private fun isHostAlive(dialog: Dialog): Boolean = host(dialog)?.let { !(it.isFinishing || it.isDestroyed) } ?: true

    private fun host(dialog: Dialog): Activity? {
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        return context as? Activity
    }
}

/** Shows this loading dialog unless it shows already or its page is gone. */
fun Dialog?.showLoading() = LoadingDialogHelper.show(this)

/** Dismisses this loading dialog. */
fun Dialog?.dismissLoading() = LoadingDialogHelper.dismiss(this)
