/*
 * Reads the app's display label and its installed version code and name from the running context.
 * Version lookups fall back to 0 or an empty string when the package lookup throws.
 */
package app.device

import android.content.Context
import android.os.Build

object AppInfo {
    fun getAppLabel(context: Context): String {
        val info = context.applicationInfo
        val stringRes = context.applicationInfo.labelRes
        // A labelRes of 0 means the label has no string resource, so the raw nonLocalizedLabel is
        // used instead.
        return if (stringRes == 0) info.nonLocalizedLabel.toString()
        else context.getString(stringRes)
    }

    fun getVersionCode(context: Context): Long {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists only from API 28 (P); older releases read the int versionCode
            // and widen it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: Throwable) {
            0
        }
    }

    fun getVersionName(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName ?: ""
        } catch (e: Throwable) {
            ""
        }
    }
}
