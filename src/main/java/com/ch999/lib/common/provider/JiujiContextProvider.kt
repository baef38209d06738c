package com.ch999.lib.common.provider

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * Gives code without a context of its own the running application.
 */
object JiujiContextProvider {
    @JvmStatic
    fun getApplication(): Application = Utils.getApp()

    @JvmStatic
    fun getContext(): Context = getApplication()

    /** The activity on top, null when none is alive. */
    @JvmStatic
    fun getCurrentActivity(): android.app.Activity? = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
}
