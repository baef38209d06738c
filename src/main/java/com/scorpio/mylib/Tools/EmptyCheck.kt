/*
 * Top-level helpers for text checks, screen width and network type, callable from Kotlin as plain
 * functions.
 */
package com.scorpio.mylib.Tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** null 或空串 */
fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

/** 屏幕宽度（像素） */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

/** 当前网络是 wifi */
fun isWifi(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // A missing service, no active network or unavailable capabilities all count as not wifi.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}

/** True for null and "". */
fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

/** 11 位、以 1 开头的手机号 */
fun isValidPhone(phone: String?): Boolean = phone != null && Regex("^1\\d{10}$").matches(phone.trim())
