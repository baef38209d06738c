package com.ch999.lib.view.dialog.uiconfigurable

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup

/**
 * What a common dialog shows: its content layout, its title and its window width.
 */
open class DialogUIConfig {
    var layoutRes: Int = 0
        private set
    var title: String = ""
    var windowWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        private set

    fun setLayoutRes(layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    /** [width] in px, or MATCH_PARENT (-1) / WRAP_CONTENT (-2). */
    fun setupWindow(context: Context, width: Int) {
        windowWidth = width
    }

    /** Called once the dialog's content is set. */
    open fun onDialogCreated(dialog: Dialog?) {
    }
}
