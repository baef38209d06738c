/*
 * Tracks which bottom tabs need login: their indexes are saved comma-joined in AppConfig and
 * cached in memory, and init refreshes that cache.
 */
package com.ch999.jiujibase.helper

import android.content.Context
import com.ch999.jiujibase.data.BaseInfo
import config.AppConfig

/**
 * 主界面底部哪些 tab 需要先登录（服务端通用配置给出，保存在 AppConfig）
 */
object TabLoginChecker {
    private const val KEY_LOGIN_TABS = "tab_login_required"
    private var loginTabs: Set<Int> = emptySet()

    /** 读出保存的配置 */
    fun init() {
        // Unparseable parts are dropped: "1, x,3" gives {1, 3}.
        loginTabs = AppConfig.getString(KEY_LOGIN_TABS, "").split(",").mapNotNull { it.trim().toIntOrNull() }.toSet()
    }

    /** 保存服务端给出的需要登录的 tab */
    fun update(tabs: List<Int>?) {
        AppConfig.putString(KEY_LOGIN_TABS, tabs.orEmpty().joinToString(","))
        // Refreshes the cache at once; null tabs save an empty list.
        init()
    }

    /** 第 [index] 个 tab 需要登录而当前未登录 */
    @JvmStatic
    fun needLogin(context: Context, index: Int): Boolean =
        index in loginTabs && !BaseInfo.getInstance(context).info.isLogin
}
