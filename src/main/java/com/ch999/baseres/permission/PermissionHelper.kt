package com.ch999.baseres.permission

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions and reports whether all of them were granted. The table of
 * request codes (permissions and rationale) is set once at app start.
 */
class PermissionHelper(private val activity: Activity) {

    companion object {
        private var requests: Map<Int, PermissionRequest> = emptyMap()
        private var nextKey = 0

        @JvmStatic
        fun setRequests(requests: Map<Int, PermissionRequest>) {
            this.requests = requests
        }

        /** The request registered for [code], or null when the table has none. */
        @JvmStatic
        fun getRequest(code: Int): PermissionRequest? = requests[code]
    }

    fun request(permissions: List<String>, result: (Boolean) -> Unit) {
        request(permissions, null, result)
    }

    /** As [request], showing the title and desc of [rationale] while the system asks. */
    fun request(permissions: List<String>, rationale: PermissionRequest?, result: (Boolean) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            result(true)
            return
        }
        val registry = (activity as? ComponentActivity)?.activityResultRegistry
        if (registry == null || activity.isFinishing || activity.isDestroyed) {
            result(false)
            return
        }
        val tip = rationale?.takeIf { it.title.isNotEmpty() }?.let { showRationale(it) }
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register("permission_${nextKey++}", ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            tip?.dismiss()
            launcher?.unregister()
            result(missing.all { grants[it] == true })
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun showRationale(rationale: PermissionRequest): Dialog =
        AlertDialog.Builder(activity)
            .setTitle(rationale.title)
            .setMessage(rationale.desc)
            .create()
            .apply { show() }
}
