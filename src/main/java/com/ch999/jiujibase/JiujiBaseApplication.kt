package com.ch999.jiujibase

import android.app.Application
import ch999.app.UI.helper.AppStartRegistration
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
    }
}
