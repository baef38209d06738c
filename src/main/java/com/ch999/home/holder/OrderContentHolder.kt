package com.ch999.home.holder

import android.view.View
import android.widget.LinearLayout
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.jiujibase.model.DialogBean

/**
 * The floor of the user's current orders; a tap shows the order's dialog or opens its link.
 */
class OrderContentHolder(view: View, private val callback: Callback?) : BaseHolder<HomeStyleBean>(view) {
    interface Callback {
        /** Shows [dialogStatusBean], or opens [position] (a link) when there is none. */
        fun onDialogAction(dialogStatusBean: DialogBean?, position: String)

        fun onToastMessage(message: String)
    }

    override fun initViews(view: View) {
    }

    override fun bindData(bean: HomeStyleBean?) {
        @Suppress("UNCHECKED_CAST")
        val items = bean?.`object` as? List<CommonProductBean> ?: return
        val list = itemView as LinearLayout
        list.removeAllViews()
        items.forEach { addLine(list, "${it.title} ${it.description.orEmpty()}") { callback?.onDialogAction(it.dialog, it.link.orEmpty()) } }
    }
}
