package com.ch999.baseres.permission

import android.app.Activity

/**
 * Asks for the permissions behind a request code and reports whether all of them were granted.
 * The codes, their permissions and rationale are the app's table (PermissionHelper.setRequests,
 * filled at app start). When they are already granted the callback runs at once.
 */
class PermissionRequester(private val activity: Activity) {

    fun interface Callback {
        fun onResult(granted: Boolean)
    }

    /** A code missing from the table is reported as not granted. */
    fun request(requestCode: Int, callback: Callback) {
        val request = PermissionHelper.getRequest(requestCode)
        if (request == null) {
            callback.onResult(false)
            return
        }
        PermissionHelper(activity).request(request.permissions, request) { callback.onResult(it) }
    }
}
