/*
 * Shows a grid-like row of order-type menu entries, each with an icon and a title. Tapping an
 * entry first sends a click statistic, tagged with the business value passed to the constructor,
 * and then routes to the entry's link. Each cell's width is a third of the screen width minus a 20
 * dp allowance.
 */
package com.ch999.order.adapter

import com.ch999.commonUI.CommonDialog
import com.ch999.jiujibase.util.ScreenUtil
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.order.R
import com.ch999.order.databinding.ItemOrderListOtherOrderBinding
import com.ch999.order.model.bean.NewMyOrderData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader

class MyOrderMenusAdapter(private val business: String?) :
    BaseQuickAdapter<NewMyOrderData.MenusBean, BaseViewHolder>(R.layout.item_order_list_other_order) {


    override fun convert(helper: BaseViewHolder, item: NewMyOrderData.MenusBean) {
        // The item view is bound on each convert call instead of keeping a cached binding in the
        // holder.
        var b = ItemOrderListOtherOrderBinding.bind(helper.itemView)
        ImageLoader.load(item.imagePath,b.ivIcon, R.mipmap.default_log)
        b.tvTitle.text=item.title
        b.root.setOnClickListener {
            // The event is tracked before navigating and carries the adapter's business value
            // under "from".
            StatisticsTracker.track(
                "orderListOrderTypeClick",
                item.title,
                title = "订单列表页订单类型点击",
                params = linkedMapOf("from" to business)
            )
            Router.Builder()
                .build(item.link)
                .create(context)
                .go()
        }
        // Integer arithmetic truncates. For example, a 1080 px screen where dp2px(20) returns 60
        // gives (1080 - 60) / 3 = 340 px per cell.
        b.root.layoutParams.width = (ScreenUtil.getScreenWidth(context) - CommonDialog.dp2px(context,
            20f
        )) / 3
    }
}
