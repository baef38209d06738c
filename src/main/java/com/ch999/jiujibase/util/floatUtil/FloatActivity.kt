/*
 * Opens the overlay-permission settings for this package and reports to a callback kept in a
 * static field, either when settings returns or when it fails to open, then finishes.
 * requestPermission stores the callback before starting the activity, and only one request is
 * pending at a time: a second call replaces the first callback.
 */
package com.ch999.jiujibase.util.floatUtil

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

/**
 * A see-through page that opens the system's overlay-permission setting and tells the waiting
 * callback whether the permission was given.
 */
class FloatActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Settings is opened only on first creation, so an activity recreated while settings is
        // open does not launch it again.
        if (savedInstanceState == null) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
            runCatching { startActivityForResult(intent, REQUEST_CODE) }.onFailure { finishWith() }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored; the outcome is judged by checking the permission again.
        if (requestCode == REQUEST_CODE) finishWith()
    }

    private fun finishWith() {
        // The callback is cleared before it is invoked, so each request is answered at most once
        // and the callback is not kept afterwards.
        val callback = pending
        pending = null
        if (FloatPermissionHelper.hasPermission(this)) callback?.onSuccess() else callback?.onFail()
        finish()
    }

    companion object {
        private const val REQUEST_CODE = 7001
        private var pending: FloatActivityCallback? = null

        @JvmStatic
        fun requestPermission(context: Context, callback: FloatActivityCallback) {
            pending = callback
            val intent = Intent(context, FloatActivity::class.java)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
