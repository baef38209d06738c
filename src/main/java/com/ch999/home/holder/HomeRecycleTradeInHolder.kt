package com.ch999.home.holder

import android.view.View
import android.widget.LinearLayout
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.RecycleFloorBean

/**
 * The trade-in floor: the models it buys back with their top prices; a tap hands the model to the page.
 */
class HomeRecycleTradeInHolder(view: View, private val callback: Callback?) : BaseHolder<HomeStyleBean>(view) {
    interface Callback {
        fun onTradeInClick(tradeIn: RecycleFloorBean.RankVOBean.TradeInBean)
    }

    override fun initViews(view: View) {
    }

    override fun bindData(bean: HomeStyleBean?) {
        @Suppress("UNCHECKED_CAST")
        val items = bean?.`object` as? List<RecycleFloorBean.RankVOBean.TradeInBean> ?: return
        val list = itemView as LinearLayout
        list.removeAllViews()
        items.forEach { addLine(list, "${it.title} 最高回收 ¥${it.price}") { callback?.onTradeInClick(it) } }
    }
}
