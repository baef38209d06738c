/*
 * Sends an ad link to an in-app page or to an outside viewer, never both.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.scorpio.mylib.Routers.PageRouter

/**
 * 打开广告详情：应用内有页面声明了该地址时打开该页面，否则交给浏览器
 */
object AdvDetailRouter {
    fun open(activity: Activity, url: String) {
        if (PageRouter.Builder().path(url).from(activity).go()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // When no app can view the URL, only the stack trace is printed and nothing opens.
            e.printStackTrace()
        }
    }
}
