package com.ch999.baseres.permission

import android.app.Activity

/**
 * Asks for the permissions that the app's table registers under a request code.
 */
class PermissionRequester(private val activity: Activity) {

    fun interface Callback {
        fun onResult(isGranted: Boolean)
    }

    /** A code missing from the table is reported as not granted. */
    fun request(code: Int, callback: Callback) {
        val request = PermissionHelper.getRequest(code)
        if (request == null) {
            callback.onResult(false)
            return
        }
        PermissionHelper(activity).request(request.permissions, request) { callback.onResult(it) }
    }
}
