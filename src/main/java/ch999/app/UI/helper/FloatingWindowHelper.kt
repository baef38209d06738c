/*
 * Keeps one floating icon over the activity's content view and binds it to the latest
 * FloatingWindowBean. bind adds the icon on first use, loads its image and shows it only when the
 * current tab is 0. A tap opens the bean's link through AdvDetailRouter. dismiss removes the icon
 * and forgets the bean, and setVisible keeps the icon hidden until a new bind.
 */
package ch999.app.UI.helper

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import ch999.app.UI.Model.Bean.FloatingWindowBean
import com.ch999.commonUI.CommonDialog
import com.ch999.jiujibase.util.AdvDetailRouter
import com.scorpio.mylib.utils.ImageLoader

/**
 * 首页右下角的悬浮图标：点击打开配置的地址，只在首页 tab 显示
 */
class FloatingWindowHelper(private val activity: Activity) {
    private var bean: FloatingWindowBean? = null
    private val iconView = ImageView(activity).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        // The bean is read when the icon is tapped, so a rebind changes the target; an empty or
        // missing link does nothing.
        setOnClickListener { bean?.link?.takeIf { it.isNotEmpty() }?.let { AdvDetailRouter.open(activity, it) } }
    }

    /** 显示 [entity] 的图标；[currentTab] 不是首页时先隐藏 */
    fun bind(entity: FloatingWindowBean, currentTab: Int) {
        bean = entity
        // The parent check keeps repeated binds from adding the icon twice.
        if (iconView.parent == null) {
            val size = CommonDialog.dip2px(activity, 64f)
            val params = FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.BOTTOM)
            params.rightMargin = CommonDialog.dip2px(activity, 12f)
            params.bottomMargin = CommonDialog.dip2px(activity, 200f)
            activity.findViewById<ViewGroup>(android.R.id.content)?.addView(iconView, params)
        }
        reload()
        setVisible(currentTab == 0)
    }

    /** 重新加载图标 */
    fun reload() {
        bean?.icon?.let { ImageLoader.load(it, iconView) }
    }

    fun show() = setVisible(true)

    fun setVisible(visible: Boolean) {
        // Without a bean the icon stays hidden even when visible is true, e.g. after dismiss.
        iconView.visibility = if (visible && bean != null) View.VISIBLE else View.GONE
    }

    fun isShowing(): Boolean = iconView.parent != null && iconView.visibility == View.VISIBLE

    /** 移除图标 */
    fun dismiss() {
        (iconView.parent as? ViewGroup)?.removeView(iconView)
        bean = null
    }
}
