/*
 * Keeps at most one dialog, holding a fresh WebView for each showUrl call and anchored to the
 * bottom of the screen.
 */
package com.ch999.jiujibase.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView

/** A web page in a bottom sheet of the page, [heightRatio] of the screen high. */
class WebContentDialog(private val context: Context) {
    private var dialog: Dialog? = null

    fun showUrl(url: String, heightRatio: Float) {
        // Showing a dialog on a finishing or destroyed activity fails, so such calls are ignored.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        dialog?.dismiss()
        val webView = WebView(context)
        webView.loadUrl(url)
        dialog = Dialog(context).apply {
            setContentView(webView)
            // Each WebView is destroyed once its dialog is dismissed, including when a later
            // showUrl replaces it.
            setOnDismissListener { webView.destroy() }
            window?.setGravity(Gravity.BOTTOM)
            // Height is a share of the screen height in pixels; 0.6 on a 2400px screen gives
            // 1440px.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (context.resources.displayMetrics.heightPixels * heightRatio).toInt()
            )
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
