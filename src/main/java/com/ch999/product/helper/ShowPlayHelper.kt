/*
 * Keeps the demo product's ppid in AppConfig and opens the show-play page with it, tracking two
 * in-memory flags: playing, for whether the page was opened, and showing, for whether its floating
 * window should show. startPlay sets both flags from the router's result, and stopPlay clears
 * playing. setShowing(false) also hides the floating window. changePpid writes the id that the
 * next startPlay reads, and an empty id makes startPlay do nothing.
 */
package com.ch999.product.helper

import android.content.Context
import android.os.Bundle
import com.ch999.jiujibase.util.floatUtil.FloatWindow
import com.ch999.product.view.ShowPlayFloatView
import com.scorpio.mylib.Routers.PageRouter
import config.AppConfig

/**
 * 门店演示机展播：演示的商品 ppid 保存在 AppConfig，展播页由路由 "showPlay" 打开
 */
object ShowPlayHelper {
    private const val KEY_PPID = "show_play_ppid"
    const val ROUTE_SHOW_PLAY = "showPlay"

    /**
     * True from a successful startPlay until stopPlay, and read through isPlaying.
     */
    private var playing = false
    /**
     * True only when the page opened and showFloat was asked for; setShowing can also set it
     * either way.
     */
    private var showing = false

    /** 演示的商品，非演示机时为空 */
    fun getPpid(): String = AppConfig.getString(KEY_PPID, "")

    fun isPlaying(): Boolean = playing

    /** 展播悬浮窗是否显示；不显示时隐藏悬浮窗 */
    fun setShowing(showing: Boolean) {
        this.showing = showing
        if (!this.showing) FloatWindow.get(ShowPlayFloatView.TAG)?.hide()
    }

    /** 展播页关闭了，新的主页可再开展播 */
    fun stopPlay() {
        playing = false
    }

    /**
     * 打开展播页播放当前商品
     * @param showFloat 播放时显示悬浮窗
     * @param extras 传给展播页的参数
     * @param fromFloat 从悬浮窗打开
     */
    fun startPlay(context: Context, showFloat: Boolean, extras: Bundle?, fromFloat: Boolean) {
        val ppid = getPpid()
        // With no demo product, nothing opens and both flags keep their values.
        if (ppid.isEmpty()) return
        // Copies extras so the caller's bundle is left unchanged; the three keys below overwrite
        // any keys of the same name in it.
        val bundle = Bundle(extras ?: Bundle()).apply {
            putString("ppid", ppid)
            putBoolean("fromFloat", fromFloat)
            putBoolean("showFloat", showFloat)
        }
        // playing takes whatever go() returns, so a route that fails leaves it false and showing
        // false too.
        playing = PageRouter.Builder().path(ROUTE_SHOW_PLAY).bundle(bundle).from(context).go()
        showing = playing && showFloat
    }

    /** 订阅主题里的设备 id：AppConfig "UUID" 去掉横线 */
    fun getDeviceTopicId(): String = AppConfig.getString("UUID", "").replace("-", "")

    /** 后台换了演示商品 */
    fun changePpid(ppid: String?) {
        // A null id is stored as empty, which getPpid then reports as no demo product.
        AppConfig.putString(KEY_PPID, ppid.orEmpty())
    }

    /** Opens the show-play page from [activity] (the floating window's tap); see [startPlay]. */
    fun openShowPlay(activity: android.app.Activity, showFloat: Boolean, extras: Bundle?, fromFloat: Boolean) =
        startPlay(activity, showFloat, extras, fromFloat)
}
