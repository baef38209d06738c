// Stand-in for fastandroid (com.monkeylu.fastandroid.safe): shows and dismisses dialogs only while their activity is alive.
package com.monkeylu.fastandroid.safe

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

class SafeDialog {
    companion object {
        fun show(dialog: Dialog?) {
            if (dialog != null && !dialog.isShowing && activityOf(dialog)?.let { it.isFinishing || it.isDestroyed } != true) {
                dialog.show()
            }
        }

        fun dismiss(dialog: Dialog?) {
            // A destroyed activity has no window left to remove the dialog from.
            if (dialog != null && dialog.isShowing && activityOf(dialog)?.isDestroyed != true) {
                dialog.dismiss()
            }
        }

        private fun activityOf(dialog: Dialog): Activity? {
            var context = dialog.context
            while (context is ContextWrapper && context !is Activity) {
                context = context.baseContext
            }
            return context as? Activity
        }
    }
}
