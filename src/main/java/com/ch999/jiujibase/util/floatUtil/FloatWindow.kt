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

        /** 移除并销毁 [tag] 的窗口 */
        @JvmStatic
        fun destroy(tag: String) {
            windows.remove(tag)?.dismiss()
        }
    }
}
