/*
 * Rebuilds the floor's LinearLayout as one text line per product, showing its title and group
 * price. Every line reports the whole floor bean, not its own product.
 */
package com.ch999.home.holder

import android.view.View
import android.widget.LinearLayout
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean

/**
 * The group-buy floor: its goods; a tap hands the floor to the page, which opens it.
 */
class HomePintuanHolder(view: View, private val callback: Callback?) : BaseHolder<HomeStyleBean>(view) {
    interface Callback {
        fun onStyleItemClick(it: HomeStyleBean)
    }

    override fun initViews(view: View) {
    }

    override fun bindData(bean: HomeStyleBean?) {
        @Suppress("UNCHECKED_CAST")
        val items = bean?.`object` as? List<CommonProductBean> ?: return
        val list = itemView as LinearLayout
        // Clearing first keeps a rebound, recycled holder from stacking old lines.
        list.removeAllViews()
        items.forEach { addLine(list, "${it.title} 拼团价 ¥${it.price}") { callback?.onStyleItemClick(bean) } }
    }
}
