package com.ch999.baseres.permission

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.Fragment
import android.content.pm.PackageManager

/**
 * Asks for runtime permissions and reports whether all of them were granted. When they are
 * already granted the result comes at once; otherwise the system asks the user through a
 * headless fragment of the activity. The table of request codes (permissions and rationale)
 * is set once at app start.
 */
class PermissionHelper(private val activity: Activity) {

    companion object {
        private const val TAG = "PermissionHelper"
        private const val REQUEST_CODE = 0x1001
        private var requests: Map<Int, PermissionRequest> = emptyMap()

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
        val missing = permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            result(true)
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            result(false)
            return
        }
        val tip = rationale?.takeIf { it.title.isNotEmpty() }?.let { showRationale(it) }
        val fragment = RequestFragment()
        fragment.onResult = { granted ->
            tip?.dismiss()
            result(granted)
        }
        @Suppress("DEPRECATION")
        activity.fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        @Suppress("DEPRECATION")
        fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
    }

    private fun showRationale(rationale: PermissionRequest): Dialog =
        AlertDialog.Builder(activity)
            .setTitle(rationale.title)
            .setMessage(rationale.desc)
            .create()
            .apply { show() }

    @Suppress("DEPRECATION")
    class RequestFragment : Fragment() {
        var onResult: ((Boolean) -> Unit)? = null

        @Deprecated("platform fragment")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
            onResult?.invoke(granted)
        }
    }
}
