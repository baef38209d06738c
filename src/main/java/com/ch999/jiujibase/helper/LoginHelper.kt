/*
 * Checks login before an action: a logged-in user passes with true; otherwise the login route
 * opens and the callback gets false.
 */
package com.ch999.jiujibase.helper

import android.app.Activity
import com.ch999.jiujibase.data.BaseInfo
import com.scorpio.mylib.Routers.PageRouter

/**
 * 登录校验：已登录直接通过，未登录时打开登录页
 */
class LoginHelper(private val activity: Activity) {
    /**
     * [callback] 收到 true 表示已登录；未登录时打开登录页（路由 "login"）并收到 false
     */
    fun checkLogin(callback: (Boolean) -> Unit) {
        if (BaseInfo.getInstance(activity).info.isLogin) {
            callback(true)
            return
        }
        PageRouter.Builder().path(ROUTE_LOGIN).from(activity).go()
        // False comes straight after the route starts, not when the login page closes.
        callback(false)
    }

    companion object {
        const val ROUTE_LOGIN = "login"
    }
}
