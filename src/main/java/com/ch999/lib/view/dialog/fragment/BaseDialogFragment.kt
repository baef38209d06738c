/*
 * Shows the view of a UserDisplay as a full-width dialog at the bottom of the window. onCreateView
 * asks the subclass for a display and passes it a dismiss callback. onStart styles the window each
 * time the fragment starts.
 */
package com.ch999.lib.view.dialog.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ch999.lib.view.dialog.base.UserDisplay

/**
 * A bottom dialog whose content comes from [createDisplay].
 */
abstract class BaseDialogFragment : DialogFragment() {
    private var cancelableOutside = true

    abstract fun createDisplay(context: Context): UserDisplay

    /**
     * The value is read in onStart, so a change takes effect the next time the fragment starts.
     */
    fun setCancelableOutside(cancelable: Boolean) {
        cancelableOutside = cancelable
    }

    /**
     * dismissAllowingStateLoss lets the content close the dialog even after the fragment state has
     * been saved, where a plain dismiss would throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createDisplay(requireContext()).createView(requireContext()) { dismissAllowingStateLoss() }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(cancelableOutside)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
