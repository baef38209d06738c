/*
 * Binds a product card from a HomeStyleBean whose object is a CommonProductBean: title, price,
 * description and picture. A tap follows the product's link. A long press opens a feedback panel,
 * whose close icon reports onNoAction and whose three answer buttons report onItemRemoved with the
 * card's adapter position. Handlers that don't depend on the product are set once in initViews;
 * the tap handler is set again on each bindData.
 */
package com.ch999.home.adapter.viewHolder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.databinding.ItemCommodityFlowBinding
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader

/**
 * A product card of the recommend waterfall. A tap opens the product; a long press shows the
 * feedback panel, whose answers drop the card from the list.
 */
class NewCommodityFlowViewHolder(
    private val binding: ItemCommodityFlowBinding,
    private val callback: Callback?
) : BaseHolder<HomeStyleBean>(binding.root) {

    /**
     * Of these methods, this holder calls only onItemRemoved and onNoAction.
     */
    interface Callback {
        fun onListReplaced(list: MutableList<HomeStyleBean>)

        fun onItemRemoved(index: Int)

        fun onStyleClosed(position: Int)

        fun getFloorCount(): Int

        fun onNoAction()

        fun onExtraData(obj: Any?)
    }

    override fun initViews(view: View) {
        binding.rlFeedback.isVisible = false
        // Returning true consumes the long press, so no tap follows it and the link is not opened.
        binding.root.setOnLongClickListener {
            binding.rlFeedback.isVisible = true
            binding.ivFeedbackClose.isVisible = true
            true
        }
        binding.ivFeedbackClose.setOnClickListener {
            binding.rlFeedback.isVisible = false
            callback?.onNoAction()
        }
        val remove = View.OnClickListener {
            binding.rlFeedback.isVisible = false
            // The list holds the card under the adapter's own holder; its position is asked of the list.
            val position = (binding.root.parent as? RecyclerView)?.getChildAdapterPosition(binding.root) ?: RecyclerView.NO_POSITION
            // NO_POSITION, which includes a card that is not inside a RecyclerView, removes
            // nothing.
            if (position != RecyclerView.NO_POSITION) callback?.onItemRemoved(position)
        }
        binding.btnNotInterested.setOnClickListener(remove)
        binding.btnAlreadyBuy.setOnClickListener(remove)
        binding.btnNotWant.setOnClickListener(remove)
    }

    override fun bindData(bean: HomeStyleBean?) {
        // A bean that is null or whose object is not a CommonProductBean returns here, and none of
        // the views are touched.
        val product = bean?.`object` as? CommonProductBean ?: return
        // A recycled card must not keep a panel left open for the product it showed before.
        binding.rlFeedback.isVisible = false
        binding.productNameTv.text = product.title
        // Example: a price of 1999 shows as ¥1999. A null price leaves the text empty.
        binding.productPriceTv.text = product.price?.let { "¥$it" }
        binding.marketRemarksTv.text = product.description
        binding.marketRemarksTv.isVisible = !product.description.isNullOrEmpty()
        binding.videoView.tag = null
        ImageLoader.load(product.imagePath, binding.ivProduct)
        binding.root.setOnClickListener {
            // The handler is set again on each bind so it uses this product's link. An empty or
            // null link makes the tap do nothing.
            if (!product.link.isNullOrEmpty()) Router.Builder().build(product.link).create(it.context).go()
        }
    }
}
