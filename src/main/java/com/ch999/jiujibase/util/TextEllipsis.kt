package com.ch999.jiujibase.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.viewpager2.widget.ViewPager2

/** Set while the location permission explanation is up, so a second one is not stacked. */
var isPermissionDialogShowing: Boolean = false

/** Shows and returns the location permission explanation; button 0 (positive) goes on to the request, 1 refuses. */
fun showLocationPermissionDialog(context: Context, listener: DialogInterface.OnClickListener): Dialog =
    AlertDialog.Builder(context)
        .setTitle("开启定位权限")
        .setMessage("用于为你推荐附近门店与配送时效")
        .setPositiveButton("去开启") { dialog, _ -> listener.onClick(dialog, 0) }
        .setNegativeButton("暂不") { dialog, _ -> listener.onClick(dialog, 1) }
        .setCancelable(false)
        .show()

/** A shown dialog asking to turn the location service on; button 0 (positive) opens its settings. */
fun createLocationServiceDialog(context: Context, cancelable: Boolean, listener: DialogInterface.OnClickListener): Dialog =
    AlertDialog.Builder(context)
        .setTitle("定位服务未开启")
        .setMessage("开启定位服务后可为你推荐附近门店")
        .setPositiveButton("去设置") { dialog, _ -> listener.onClick(dialog, 0) }
        .setNegativeButton("取消") { dialog, _ -> listener.onClick(dialog, 1) }
        .setCancelable(cancelable)
        .show()

/** The home pager: pages keep their neighbours and are not over-scrolled. */
fun setupViewPager(viewPager: ViewPager2) {
    viewPager.getChildAt(0)?.overScrollMode = android.view.View.OVER_SCROLL_NEVER
}
