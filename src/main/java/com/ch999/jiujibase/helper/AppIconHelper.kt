/*
 * Switches which launcher entry the app shows by enabling one activity-alias of this package and
 * disabling the other; e.g. isVip true enables ALIAS_VIP and disables ALIAS_DEFAULT. It returns
 * true when both settings went through and false when the package manager threw.
 */
package com.ch999.jiujibase.helper

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager

/**
 * 切换桌面图标：启用会员/默认图标对应的 activity-alias，停用另一个
 */
class AppIconHelper(private val activity: Activity) {

    fun changeAppIcon(isVip: Boolean): Boolean {
        return try {
            val packageManager = activity.packageManager
            // Enabling comes first, so if the disable call then throws, the result is false with
            // both entries enabled rather than neither.
            setAliasEnabled(packageManager, if (isVip) ALIAS_VIP else ALIAS_DEFAULT, true)
            setAliasEnabled(packageManager, if (isVip) ALIAS_DEFAULT else ALIAS_VIP, false)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun setAliasEnabled(packageManager: PackageManager, alias: String, enabled: Boolean) {
        packageManager.setComponentEnabledSetting(
            ComponentName(activity.packageName, alias),
            if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    companion object {
        const val ALIAS_DEFAULT = "ch999.app.UI.LauncherDefault"
        const val ALIAS_VIP = "ch999.app.UI.LauncherVip"
    }
}
