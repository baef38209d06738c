/*
 * Lists the stock-status nodes of a product. setNodes stores the single-product flag and replaces
 * the list, and convert binds each node's title, title color and time.
 */
package com.ch999.order.adapter

import android.graphics.Color
import com.ch999.order.R
import com.ch999.order.model.bean.NewOrderData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 商品库存状态节点：已到达的节点高亮；单件商品时显示各节点时间
 */
class ProStateAdapter : BaseQuickAdapter<NewOrderData.MkcNode, BaseViewHolder>(R.layout.item_order_pro_state) {
    private var singlePro = false

    /**
     * The flag is set before setList so that rows rebound by the refresh already read the new
     * value.
     */
    fun setNodes(nodes: List<NewOrderData.MkcNode>?, singlePro: Boolean) {
        this.singlePro = singlePro
        setList(nodes)
    }

    override fun convert(holder: BaseViewHolder, item: NewOrderData.MkcNode) {
        // The time shows only for a single product with a non-empty time. A null title or time
        // binds as empty text.
        holder.setText(R.id.tvNodeTitle, item.title ?: "")
            .setTextColor(R.id.tvNodeTitle, if (item.isDone) Color.parseColor("#333333") else Color.parseColor("#999999"))
            .setText(R.id.tvNodeTime, item.time ?: "")
            .setGone(R.id.tvNodeTime, !singlePro || item.time.isNullOrEmpty())
    }
}
