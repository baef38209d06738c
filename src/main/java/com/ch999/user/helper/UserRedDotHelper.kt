/*
 * Keeps in memory the latest red-dot key fetched from the server and compares it with the key last
 * marked viewed, which is stored in AppConfig. fetchRedDot replaces the key and posts
 * EVENT_CHANGED so listeners re-read hasRedDot. markViewed stores the current key, and clear drops
 * only the in-memory key, leaving the stored one.
 */
package com.ch999.user.helper

import app.config.ServerConfig
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.ResultCallback
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import config.AppConfig

/**
 * “我的” tab 的红点：服务端给出最新的用户中心消息标记，用户看过后不再显示
 */
object UserRedDotHelper {
    private const val KEY_VIEWED = "user_red_dot_viewed"

    /** 红点状态变化时发出（主界面刷新红点） */
    const val EVENT_CHANGED = 10114

    private var latestKey: String? = null

    class RedDotBean(val key: String?)

    @JvmStatic
    fun hasRedDot(): Boolean {
        val key = latestKey
        /**
         * Example: a fetched key "k2" against a stored "k1" shows the dot; once markViewed stores
         * "k2", the dot stays hidden until the server sends a different key.
         */
        return !key.isNullOrEmpty() && key != AppConfig.getString(KEY_VIEWED, "")
    }

    /** 用户看过了 */
    @JvmStatic
    fun markViewed() {
        latestKey?.let { AppConfig.putString(KEY_VIEWED, it) }
    }

    /** 从服务端取最新的标记 */
    @JvmStatic
    fun fetchRedDot() {
        val info = BaseInfo.getInstance(JiujiContextProvider.getContext()).info
        if (!info.isLogin) return
        JiujiHttp.get(RedDotBean::class.java, ServerConfig.getBaseUrl() + "user/redDot/v1")
            .addParam("userId", info.userId)
            .enqueue(object : ResultCallback<RedDotBean>() {
                override fun onSuccess(result: RedDotBean) {
                    latestKey = result.key
                    BusProvider.getInstance().post(BusEvent(EVENT_CHANGED))
                }
            })
    }

    /** 退出登录等情况下清掉 */
    @JvmStatic
    fun clear() {
        latestKey = null
    }
}
