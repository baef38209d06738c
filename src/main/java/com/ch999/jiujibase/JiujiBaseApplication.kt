package com.ch999.jiujibase

import android.app.Application
import ch999.app.UI.helper.AppStartRegistration
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

/**
 * 应用入口（清单中的 application），持有应用实例
 */
open class JiujiBaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // JiujiContextProvider answers with this application
        Utils.init(this)
        AppStartRegistration.register(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: JiujiBaseApplication
            private set

        /** 本进程的启动初始化已做过（主界面再次初始化时只刷新用户信息） */
        @JvmField
        var initialized = false

        /** 应用有页面在前台 */
        @JvmStatic
        fun isForeground(): Boolean = AppUtils.isAppForeground()
    }
}
