package com.ch999.home.holder.base

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.CommonDialog
import com.scorpio.mylib.ottoBusProvider.BusProvider

/**
 * A floor's holder. The adapter calls [initViews] once after creating it, then [bindData] per bind.
 */
abstract class BaseHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun initViews(view: View)

    abstract fun bindData(bean: T?)

    /** The floor's row in the list: the list holds it under the adapter's own holder, so the list is asked. */
    protected fun floorPosition(): Int =
        (itemView.parent as? RecyclerView)?.getChildAdapterPosition(itemView) ?: RecyclerView.NO_POSITION

    private var onBus = false

    /** Keeps this holder on the app's bus from its first showing until its list leaves the window (scrolled off, it still hears). */
    protected fun listenToBus(view: View) {
        val bus = BusProvider.getInstance()
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val list = v.parent as? View
                if (onBus || list == null) return
                onBus = true
                bus.register(this@BaseHolder)
                list.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(l: View) = Unit

                    override fun onViewDetachedFromWindow(l: View) {
                        list.removeOnAttachStateChangeListener(this)
                        onBus = false
                        bus.unregister(this@BaseHolder)
                    }
                })
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }

    /** Adds a line of [text] to [parent] that runs [onClick] when tapped. */
    protected fun addLine(parent: LinearLayout, text: CharSequence?, onClick: (() -> Unit)? = null): TextView =
        TextView(parent.context).apply {
            val padding = CommonDialog.dip2px(context, 10f)
            setPadding(padding, padding / 2, padding, padding / 2)
            textSize = 14f
            this.text = text
            if (onClick != null) setOnClickListener { onClick() }
            parent.addView(this)
        }
}
