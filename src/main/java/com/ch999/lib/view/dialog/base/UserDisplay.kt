package com.ch999.lib.view.dialog.base

import android.content.Context
import android.view.View

/**
 * The content of a dialog: builds its view; [dismiss] closes the dialog that shows it.
 */
interface UserDisplay {
    fun createView(context: Context, dismiss: () -> Unit): View
}
