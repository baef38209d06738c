package com.ch999.jiujibase.util.floatUtil

import android.view.View
import android.view.ViewGroup

/**
 * 浮在页面上的窗口，按 tag 找到
 */
class FloatWindow(val tag: String, val view: View) {
    init {
        windows[tag] = this
    }

    /** 从页面上移除 */
    fun dismiss() {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    companion object {
        private val windows = HashMap<String, FloatWindow>()

        /** The window of [tag], null when none shows. */
        @JvmStatic
        fun get(tag: String): FloatWindow? = windows[tag]

        /** 移除并销毁 [tag] 的窗口 */
        @JvmStatic
        fun destroy(tag: String) {
            windows.remove(tag)?.dismiss()
        }
    }

    /** Set while the page under the window scrolls down; the window then steps aside. */
    fun setScrolling(scrolling: Boolean) {
        view.alpha = if (scrolling) 0.5f else 1f
    }
}
