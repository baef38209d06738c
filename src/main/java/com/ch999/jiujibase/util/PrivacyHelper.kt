/*
 * Gates the app on a consent flag stored in AppConfig. isAgreed reads the flag. checkAgreed either
 * passes or shows the consent dialog. agree stores the flag and then posts EVENT_AGREED on the
 * bus, so listeners that call isAgreed already see true.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.ch999.jiujibase.R
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import config.AppConfig

/**
 * 隐私协议：同意前只能浏览首页
 */
object PrivacyHelper {
    private const val KEY_AGREED = "privacy_agreed"

    /** 同意后发出的事件（主界面收到后完成初始化） */
    const val EVENT_AGREED = 10011

    @JvmStatic
    fun isAgreed(): Boolean = AppConfig.getBoolean(KEY_AGREED, false)

    /**
     * 已同意时返回 true；未同意时弹出隐私协议，返回 false（同意后记下并发出 [EVENT_AGREED]）
     */
    @JvmStatic
    fun checkAgreed(context: Context): Boolean {
        if (isAgreed()) return true
        // The dialog needs an activity window, so for any other context, or a finishing activity,
        // nothing is shown and false is still returned. The negative button only closes the
        // dialog, so the next check asks again.
        if (context is Activity && !context.isFinishing) {
            AlertDialog.Builder(context)
                .setTitle(R.string.mainact_privacy_title)
                .setMessage(R.string.mainact_privacy_message)
                .setNegativeButton(R.string.mainact_privacy_disagree, null)
                .setPositiveButton(R.string.mainact_privacy_agree) { _, _ -> agree() }
                .show()
        }
        return false
    }

    /** 记下同意并通知 */
    @JvmStatic
    fun agree() {
        // The flag is written before the event is posted; a receiver that re-checks isAgreed on
        // the event would otherwise still read false.
        AppConfig.putBoolean(KEY_AGREED, true)
        BusProvider.getInstance().post(BusEvent(EVENT_AGREED))
    }
}
