package com.ch999.jiujibase.util.floatUtil

import android.content.Context
import android.view.View

/**
 * Builds and finds the app's overlay windows by tag.
 */
object FloatWindowManager {
    fun interface ShowEventListener {
        /** The user turned the app's overlay permission on ([show]) or off. */
        fun onShowEvent(show: Boolean)
    }

    fun interface CollapseListener {
        /** The window steps aside ([collapsed]) or comes back. */
        fun onCollapse(collapsed: Boolean)
    }

    @JvmStatic
    fun get(tag: String): FloatWindow? = FloatWindow.get(tag)

    @JvmStatic
    fun destroy(tag: String) = FloatWindow.destroy(tag)

    @JvmStatic
    fun newBuilder(context: Context) = Builder(context)

    /** [ratio] of the screen's width (type 0) or height (type 1), in px. */
    internal fun size(context: Context, type: Int, ratio: Float): Int {
        val metrics = context.resources.displayMetrics
        return ((if (type == 0) metrics.widthPixels else metrics.heightPixels) * ratio).toInt()
    }

    class Builder(private val context: Context) {
        private var tag = "default"
        private var view: View? = null
        private val sizes = IntArray(4)
        private var filterShow = false
        private var filterClasses: List<Class<*>> = emptyList()
        private var showEventListener: ShowEventListener? = null
        private var collapseListener: CollapseListener? = null

        fun setTag(tag: String) = apply { this.tag = tag }

        fun setView(view: View) = apply { this.view = view }

        fun setWidth(type: Int, ratio: Float) = apply { sizes[0] = size(context, type, ratio) }

        fun setHeight(type: Int, ratio: Float) = apply { sizes[1] = size(context, type, ratio) }

        fun setX(type: Int, ratio: Float) = apply { sizes[2] = size(context, type, ratio) }

        fun setY(type: Int, ratio: Float) = apply { sizes[3] = size(context, type, ratio) }

        /** How the user may drag the window; it stays where it is placed. */
        fun setMoveType(moveType: Int) = this

        /** [show]: the window shows only on [activities]; otherwise on every page but those. */
        fun setFilter(show: Boolean, vararg activities: Class<*>) = apply {
            filterShow = show
            filterClasses = activities.toList()
        }

        fun setShowEventListener(listener: ShowEventListener) = apply { showEventListener = listener }

        fun setCollapseListener(listener: CollapseListener) = apply { collapseListener = listener }

        fun build() {
            val window = FloatWindow(tag, view ?: return)
            window.attach(context)
            window.params.width = sizes[0]
            window.params.height = sizes[1]
            window.params.x = sizes[2]
            window.params.y = sizes[3]
            window.filterShow = filterShow
            window.filterClasses = filterClasses
            window.showEventListener = showEventListener
            window.collapseListener = collapseListener
        }
    }
}
