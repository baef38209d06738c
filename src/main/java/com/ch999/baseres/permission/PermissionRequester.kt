package com.ch999.baseres.permission

import android.Manifest
import android.app.Activity
import android.app.Fragment
import android.content.pm.PackageManager
import android.os.Build

/**
 * Asks for the permissions behind a request code and reports whether all of them were granted.
 * When they are already granted the callback runs at once; otherwise the system asks the user
 * through a headless fragment of [activity].
 */
class PermissionRequester(private val activity: Activity) {

    fun interface Callback {
        fun onResult(granted: Boolean)
    }

    fun request(requestCode: Int, callback: Callback) {
        val permissions = permissionsOf(requestCode)
        if (permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onResult(true)
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            callback.onResult(false)
            return
        }
        val fragment = RequestFragment()
        fragment.callback = callback
        @Suppress("DEPRECATION")
        activity.fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        @Suppress("DEPRECATION")
        fragment.requestPermissions(permissions.toTypedArray(), requestCode)
    }

    @Suppress("DEPRECATION")
    class RequestFragment : Fragment() {
        var callback: Callback? = null

        @Deprecated("platform fragment")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
            callback?.onResult(granted)
        }
    }

    companion object {
        private const val TAG = "PermissionRequester"

        /** The request codes of the app and the permissions each stands for. */
        private fun permissionsOf(requestCode: Int): List<String> = when (requestCode) {
            4097 -> listOf(Manifest.permission.CAMERA)
            4099 -> listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            4103 -> listOf(Manifest.permission.CAMERA) + readImages()
            4105 -> readImages()
            else -> emptyList()
        }

        private fun readImages(): List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.READ_MEDIA_IMAGES)
            else listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
