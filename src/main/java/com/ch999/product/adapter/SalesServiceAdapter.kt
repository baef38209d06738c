/*
 * Binds service-description rows on the product detail page. Each row always shows a title, but
 * the description is set only when isDialogAdapter is true. The arrow is hidden when jumpLinks is
 * null or empty. Tapping a row passes jumpLinks to RouteHelper, using the adapter's context.
 */
package com.ch999.product.adapter

import com.ch999.jiujibase.util.RouteHelper
import com.ch999.jiujibase.util.click
import com.ch999.product.R
import com.ch999.product.data.DetailStaticEntity.ServiceContentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 作用：商品详情服务说明
 */
class SalesServiceAdapter(
    layoutResId: Int,
    data: MutableList<ServiceContentBean>,
    private val isDialogAdapter: Boolean = false
) :
    BaseQuickAdapter<ServiceContentBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: ServiceContentBean) {
        holder.setText(R.id.tv_service_title, item.title)
        // Outside the dialog, tv_service_content is left as the layout defines it.
        if (isDialogAdapter){
            holder.setText(R.id.tv_service_content, item.description)
        }
        holder.setGone(R.id.link_arrow_iv, item.jumpLinks.isNullOrEmpty())

        // The click handler is attached even when the arrow is hidden, so the link is handed to
        // RouteHelper as it is.
        holder.itemView.click {
            RouteHelper.routeTo(context, item.jumpLinks)
        }
    }
}
