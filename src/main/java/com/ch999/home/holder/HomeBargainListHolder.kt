package com.ch999.home.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean

/**
 * The bargain floor: its goods and a button that sets or cancels the reminder of the floor's first
 * good ([remind]: the user's reminder is set).
 */
class HomeBargainListHolder(view: View, private val callback: Callback?) : BaseHolder<HomeStyleBean>(view) {
    interface Callback {
        /** An action on the item at [position], e.g. "remind" for a reminder. */
        fun onItemAction(position: Int, value: String)

        fun showToast(toastTxt: String)
    }

    var remind = false
    private lateinit var goods: LinearLayout
    private lateinit var remindButton: TextView

    override fun initViews(view: View) {
        goods = LinearLayout(view.context).apply { orientation = LinearLayout.VERTICAL }
        (view as LinearLayout).addView(goods)
        remindButton = addLine(view, null) {
            val position = floorPosition()
            if (position != RecyclerView.NO_POSITION) callback?.onItemAction(position, if (remind) "0" else "1")
        }
    }

    override fun bindData(bean: HomeStyleBean?) {
        @Suppress("UNCHECKED_CAST")
        val items = bean?.`object` as? List<CommonProductBean> ?: return
        goods.removeAllViews()
        items.forEach { addLine(goods, "${it.title} 砍后 ¥${it.price}") }
        remindButton.text = if (remind) "取消提醒" else "提醒我"
    }
}
