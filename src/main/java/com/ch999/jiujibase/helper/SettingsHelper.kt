/*
 * Opens the system location-source settings screen from any Context.
 */
package com.ch999.jiujibase.helper

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system's settings pages.
 */
object SettingsHelper {
    @JvmStatic
    fun openLocationSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            // A non-Activity context has no task to start into, so the new-task flag is needed.
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
