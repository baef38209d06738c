package com.ch999.jiujibase.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.viewpager2.widget.ViewPager2
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.ch999.jiujibase.model.DialogBean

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

/** [text] with its characters [start] until [end] in [color]. */
fun colorText(text: String, color: Int, start: Int, end: Int): CharSequence = applyColorSpan(text, color, start, end)

/** [text] with its characters [start] until [end] (clamped to the text) in [color]. */
fun applyColorSpan(text: String?, color: Int, start: Int, end: Int): SpannableString {
    val span = SpannableString(text ?: "")
    val from = start.coerceIn(0, span.length)
    val to = end.coerceIn(from, span.length)
    if (to > from) span.setSpan(ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return span
}

/** [text] with its first character (the currency sign) at [sizeSp]. */
fun applySizeSpan(text: String?, sizeSp: Int): CharSequence {
    val span = SpannableString(text ?: "")
    if (span.isNotEmpty()) span.setSpan(AbsoluteSizeSpan(sizeSp, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return span
}

/** The colour [color] names ("#RRGGBB"); black when it names none. */
fun parseColor(color: String?): Int = ColorUtils.parseColor(color, Color.BLACK)

/** Drawable [resId] sized [sizeDp] square, ready for a compound drawable. */
fun loadIconDrawable(context: Context, resId: Int, sizeDp: Int): Drawable? =
    ContextCompat.getDrawable(context, resId)?.mutate()?.apply {
        val size = (sizeDp * context.resources.displayMetrics.density + 0.5f).toInt()
        setBounds(0, 0, size, size)
    }

/**
 * The server's dialog [bean]: its title and content, its button (or "确定") and "取消"; nothing
 * when the page is gone or the bean is empty.
 */
fun showDialog(context: Context, bean: DialogBean?, onConfirm: DialogInterface.OnClickListener?, onCancel: DialogInterface.OnClickListener?) {
    if (bean == null || !bean.isDataNotEmpty()) return
    if (context is android.app.Activity && (context.isFinishing || context.isDestroyed)) return
    AlertDialog.Builder(context)
        .setTitle(bean.title)
        .setMessage(bean.content)
        .setPositiveButton(bean.buttonText?.takeIf { it.isNotEmpty() } ?: "确定", onConfirm)
        .setNegativeButton("取消", onCancel)
        .setCancelable(false)
        .show()
}

