/*
 * Presents an installment picker in a full-width dialog pinned to the bottom of the screen and
 * returns the user's choice through a callback. showPicker stores the callback and the starting
 * selection, binds the picker and shows the dialog, and each later picker change overwrites the
 * held selection. Confirm dismisses and passes that selection, which may be null. Close and cancel
 * only dismiss, so no callback fires for them.
 */
package com.ch999.cart.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.ch999.cart.databinding.DialogCartConfirmInstallmentBinding
import com.ch999.commonUI.BaseCustomDialog
import com.ch999.jiujibase.data.installment.InstallmentSelection
import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.view.InstallmentStyle as InstallmentPickerStyle
import kotlin.math.roundToInt

internal class InstallmentDialog(
    context: Context
) : BaseCustomDialog(context) {
    private val binding = DialogCartConfirmInstallmentBinding.inflate(LayoutInflater.from(context))

    init {
        binding.btnClose.setOnClickListener(::onCancelClicked)
        binding.btnCancel.setOnClickListener(::onCloseClicked)
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)

        binding.picker.setOnSelectionChanged { currentSelection = it }

        // The height is capped at 70% of the screen height, rounded, so a screen 2400 px tall
        // gives 1680 px.
        val screenWidth = context.resources.displayMetrics.widthPixels
        val maxHeight = (context.resources.displayMetrics.heightPixels * 0.7f).roundToInt()
        setDialogWidth(screenWidth)
        setDialogHeight(maxHeight)
        setMargin(0)
        setGravity(Gravity.BOTTOM)

        setCustomView(binding.root)
        // create() builds the underlying dialog, so the getDialog() calls below come after it to
        // set cancel and dim behaviour.
        create()
        getDialog()?.setCancelable(true)
        getDialog()?.setCanceledOnTouchOutside(true)
        getDialog()?.window?.let {
            it.setDimAmount(0.5f)
        }
    }

    private var currentSelection: InstallmentSelection? = null
    private var onConfirm: ((InstallmentSelection?) -> Unit)? = null

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * The selection is read after dismiss. It is the starting value from showPicker unless the
     * picker changed it.
     */
    private fun onConfirmClicked(view: View) {
        dismiss()
        onConfirm?.invoke(currentSelection)
    }

    fun showPicker(
        instalment: InstalmentBean?,
        current: InstallmentSelection?,
        backfillEnabled: Boolean = true,
        onConfirm: (InstallmentSelection?) -> Unit
    ) {
        this.onConfirm = onConfirm
        this.currentSelection = current
        binding.picker.bindData(instalment, current, true, InstallmentPickerStyle.DIALOG_RED, backfillEnabled)
        show()
    }

}
