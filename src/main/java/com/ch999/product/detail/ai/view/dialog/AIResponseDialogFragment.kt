/*
 * Shows an AI response for one param in a CommonDialog built from the ai_response_dialog layout.
 * Once the dialog exists, its root view is bound by AIResponseBinder together with the param and
 * this fragment. A fragment without a param turns off its dialog and dismisses itself in onCreate.
 * The dialog built on first show is kept in a field, so showing the same instance again reuses it.
 */
package com.ch999.product.detail.ai.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.ch999.lib.view.dialog.common.CommonDialog
import com.ch999.lib.view.dialog.uiconfigurable.DialogUIConfig
import com.ch999.product.R
import com.ch999.product.databinding.AiResponseDialogBinding
import com.ch999.product.detail.ai.view.helper.AIResponseBinder

class AIResponseDialogFragment(val param: AIResponseDialogParam? = null): DialogFragment() {

    private var cachedDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager without its question, so it closes without a dialog.
        if (param == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Returning the kept dialog means a reshown fragment, as the launcher does with cached
        // fragments, does not build a new dialog.
        return cachedDialog ?: CommonDialog(context, ResponseDialog(context)).also {
            cachedDialog = it
        }
    }

    inner class ResponseDialog(context: Context): DialogUIConfig() {
        init {
            setLayoutRes(R.layout.ai_response_dialog)
            // Type 1 gives the review title, 3 or 5 the comparison title, and a null param or any
            // other type the generic assistant title.
            title = when(param?.type) {
                1->"AI点评"
                3, 5->"AI对比"
                else->"智能AI助手"
            }
            setupWindow(context, width = -1)
        }

        override fun onDialogCreated(dialog: Dialog?) {
            super.onDialogCreated(dialog)
            if(dialog != null) {
                dialog.findViewById<View?>(R.id.root)?.let { root ->
                    AIResponseBinder(param!!, this@AIResponseDialogFragment, AiResponseDialogBinding.bind(root)).bind()
                }
            }
        }
    }
}
