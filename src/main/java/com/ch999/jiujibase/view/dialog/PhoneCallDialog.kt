/*
 * Lists one or two phone numbers in an AlertDialog and opens the dialler with the tapped one. At
 * construction it looks for the page's lifecycle and dismisses the dialog when that page is
 * destroyed. A new showPhones call replaces any dialog still open.
 */
package com.ch999.jiujibase.view.dialog

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ch999.jiujibase.R

/**
 * Offers a place's phone numbers; the one taken is dialled (the dialler opens with it). The dialog
 * belongs to the page of [context] and goes with it.
 */
class PhoneCallDialog(private val context: Context) {
    private var dialog: AlertDialog? = null

    init {
        var page: Context? = context
        // Unwraps ContextWrapper layers until a LifecycleOwner appears. If none is found, no
        // observer is added and the dialog is not closed automatically.
        while (page !is LifecycleOwner && page is ContextWrapper) page = page.baseContext
        (page as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialog?.dismiss()
                dialog = null
            }
        })
    }

    /** Shows the numbers that are set; nothing when neither is. */
    fun showPhones(phone: String?, backupPhone: String?) {
        // Null or blank numbers are dropped and the rest trimmed before duplicates are removed, so
        // "123 " and "123" give one entry.
        val phones = listOf(phone, backupPhone).filterNot { it.isNullOrBlank() }.map { it!!.trim() }.distinct()
        if (phones.isEmpty()) return
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.jiujibase_phone_call_title)
            .setItems(phones.toTypedArray()) { _, which -> dial(phones[which]) }
            .setNegativeButton(R.string.jiujibase_phone_call_cancel, null)
            .show()
    }

    private fun dial(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // ACTION_DIAL only fills in the dialler without placing the call. When no app can handle
        // it, a toast is shown instead.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.jiujibase_phone_call_no_dialer, Toast.LENGTH_SHORT).show()
        }
    }
}
