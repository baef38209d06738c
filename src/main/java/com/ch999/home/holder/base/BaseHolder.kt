package com.ch999.home.holder.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A floor's holder. The adapter calls [initViews] once after creating it, then [bindData] per bind.
 */
abstract class BaseHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun initViews(view: View)

    abstract fun bindData(bean: T?)
}
