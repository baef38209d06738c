package com.ch999.jiujibase

import android.app.Application
import com.blankj.utilcode.util.AppUtils

open class JiujiBaseApplication : Application() {
    companion object {
        /** 本进程的启动初始化已做过（主界面再次初始化时只刷新用户信息） */
        @JvmField
        var initialized = false

        /** 应用有页面在前台 */
        @JvmStatic
        fun isForeground(): Boolean = AppUtils.isAppForeground()
    }
}
