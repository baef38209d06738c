/*
 * Sends the installed version code to the server's app/checkVersion/v1 endpoint and reads the JSON
 * reply. It reports through Callback whether a newer version exists and may show an alert. check
 * is the entry point, and Config decides whether an up-to-date result also gets a dialog. The
 * reply is handled in the HttpCallback after the request completes, so a dialog appears only if
 * the context is an Activity that is not finishing by then.
 */
package com.ch999.upgrade

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.config.ServerConfig
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.HttpCallback
import com.google.gson.JsonObject

/**
 * Asks the server whether a newer version of the app exists, and tells the user.
 */
class UpgradeChecker {
    /** [showLatest]: also say so when the app is up to date. */
    class Config(val showLatest: Boolean)

    /**
     * Receives the outcome; a failed request is reported as false.
     */
    fun interface Callback {
        fun onChecked(hasNewVersion: Boolean)
    }

    companion object {
        /**
         * With this config, only a newer version brings up a dialog.
         */
        fun getDefaultConfig(): Config = Config(showLatest = false)

        /** [silent]: no dialog unless a newer version exists (or [config] asks for one). */
        @JvmStatic
        fun check(context: Context?, silent: Boolean, config: Config, callback: Callback?) {
            // A null context ends the check with no request and no callback.
            context ?: return
            // If the package lookup throws, version code 0 is sent.
            val versionCode = runCatching {
                PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
            }.getOrDefault(0L)
            JiujiHttp.get(JsonObject::class.java, ServerConfig.getBaseUrl() + "app/checkVersion/v1")
                .addParam("versionCode", versionCode)
                .enqueue(object : HttpCallback<JsonObject> {
                    override fun onSuccess(result: JsonObject) {
                        // A missing key or a false value counts as no new version. For example,
                        // {"hasNewVersion":true} gives true and {} gives false.
                        val hasNew = result.get("hasNewVersion")?.asBoolean == true
                        // The callback runs before the context check, so it is called even when no
                        // dialog can be shown.
                        callback?.onChecked(hasNew)
                        if (context !is Activity || context.isFinishing) return
                        // For example, silent=false with showLatest=true and no new version shows
                        // "已是最新版本", while silent=true shows nothing in that case.
                        if (hasNew || (!silent && config.showLatest)) {
                            AlertDialog.Builder(context)
                                .setMessage(if (hasNew) "发现新版本，请前往应用市场更新" else "已是最新版本")
                                .setPositiveButton("知道了", null)
                                .show()
                        }
                    }

                    // Any failure is passed on as no new version, with no dialog.
                    override fun onError(e: Throwable) {
                        callback?.onChecked(false)
                    }
                })
        }
    }
}
