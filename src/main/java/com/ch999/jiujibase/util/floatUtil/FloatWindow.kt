package com.ch999.jiujibase.util.floatUtil

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * 浮在页面上的窗口，按 tag 找到: an overlay window (it needs the overlay permission) that shows
 * over the app's pages except the filtered ones. [FloatWindowManager] builds it.
 */
class FloatWindow(val tag: String, val view: View) {
    init {
        windows.put(tag, this)?.dismiss()
    }

    internal lateinit var context: Context
    internal val params = WindowManager.LayoutParams()
    internal var filterShow = true
    internal var filterClasses: List<Class<*>> = emptyList()
    internal var showEventListener: FloatWindowManager.ShowEventListener? = null
    internal var collapseListener: FloatWindowManager.CollapseListener? = null
    private var wanted = false
    private var added = false
    private var currentActivity: Activity? = null
    private var permitted: Boolean? = null

    private val lifecycle = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
            // The system's overlay switch: its listener hears when the user turned it off or on.
            val now = FloatPermissionHelper.hasPermission(activity)
            if (permitted != null && permitted != now) showEventListener?.onShowEvent(now)
            permitted = now
            update()
        }

        override fun onActivityPaused(activity: Activity) {
            if (currentActivity === activity) currentActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    internal fun attach(context: Context) {
        this.context = context.applicationContext
        (this.context as? Application)?.registerActivityLifecycleCallbacks(lifecycle)
        // A page resumed before the window was built is its current page until another resumes.
        currentActivity = JiujiContextProvider.getCurrentActivity()
            ?.takeIf { (it as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED }
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        }
        params.format = PixelFormat.RGBA_8888
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.gravity = Gravity.START or Gravity.TOP
    }

    private fun allowedOn(activity: Activity?): Boolean {
        if (activity == null) return false
        val listed = filterClasses.any { it.isInstance(activity) }
        return if (filterShow) listed else !listed
    }

    private val windowManager: WindowManager
        get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /** Shown from now on, over the pages it is allowed on. */
    fun show() {
        wanted = true
        update()
    }

    fun hide() {
        wanted = false
        update()
    }

    /** Whether the window is on screen now. */
    fun isShowing(): Boolean = added

    /** Moves the window to [ratio] of the screen's width (type 0) or height (type 1) across. */
    fun updateX(type: Int, ratio: Float) {
        params.x = FloatWindowManager.size(context, type, ratio)
        if (added) windowManager.updateViewLayout(view, params)
    }

    fun updateY(type: Int, ratio: Float) {
        params.y = FloatWindowManager.size(context, type, ratio)
        if (added) windowManager.updateViewLayout(view, params)
    }

    private fun update() {
        val visible = wanted && allowedOn(currentActivity) && FloatPermissionHelper.hasPermission(context)
        if (visible && !added) {
            windowManager.addView(view, params)
            added = true
        } else if (!visible && added) {
            windowManager.removeView(view)
            added = false
        }
    }

    /** 从页面上移除 */
    fun dismiss() {
        wanted = false
        update()
        (view.parent as? ViewGroup)?.removeView(view)
        if (::context.isInitialized) (context as? Application)?.unregisterActivityLifecycleCallbacks(lifecycle)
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
        val listener = collapseListener
        if (listener != null) listener.onCollapse(scrolling) else view.alpha = if (scrolling) 0.5f else 1f
    }
}
