/*
 * Lists the gifts of one promotion with image, name, count and a check box, and lets the user tick
 * gifts up to the limit that getType() returns. Selection state is not held here. Each bind calls
 * the supplied lambda for a map keyed by promotionMapKey, whose inner map holds the chosen ppids,
 * and reads it to draw the check mark. A tap on the check box changes that map through
 * PromotionGiftAdapter.addSelectedGift and removeSelectedGift. Before a gift of promotion type 15
 * is added, PromotionDialogListAdapter checks the member level.
 */
package com.ch999.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.RoutePaths
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.RouteHelper
import com.ch999.lib.common.extension.LinkExtensions
import com.ch999.lib.view.recyclerview.adapter.JiujiViewBindingAdapter
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.databinding.ItemDialogProductGiftSubItemBinding
import com.ch999.product.detail.staffmode.util.ImageLoadUtil

class GiftInfoItemAdapter(
    private val promotion: ProCityDetailEntity.PromotionsBean,
    data: MutableList<ProCityDetailEntity.PromotionsBean.Option.ListBean>?,
    getSelectedGift: () -> MutableMap<String, MutableMap<Int, String>>
) : JiujiViewBindingAdapter<ItemDialogProductGiftSubItemBinding, ProCityDetailEntity.PromotionsBean.Option.ListBean>(data) {

    private val selectedGiftProvider = getSelectedGift

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemDialogProductGiftSubItemBinding {
        return ItemDialogProductGiftSubItemBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: ItemDialogProductGiftSubItemBinding,
        item: ProCityDetailEntity.PromotionsBean.Option.ListBean
    ) {
        val selectedGift = selectedGiftProvider.invoke()
        ImageLoadUtil.loadImage(binding.ivImage, item.imagePath, R.mipmap.default_log)
        // Falls back from a null or empty description to the name, and to an empty string if the
        // name is also null.
        binding.tvName.text = item.description.takeIf { !it.isNullOrEmpty() } ?: item.name.orEmpty()
        binding.tvCount.text = "x" + item.count
        if (promotion.getType() > 0) {
            // The check box appears only for a limited promotion (getType() above zero) that has
            // more than one gift, so a lone gift or an unlimited promotion shows no box.
            binding.ivCheck.visibility = if (itemCount > 1) View.VISIBLE else View.GONE
        } else {
            binding.ivCheck.visibility = View.GONE
        }

        binding.ivSVipTag.visibility = if (PromotionGiftAdapter.isSpecialMemberLevel(item.memberLevel)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A gift counts as chosen when its ppid is a key in this promotion's inner map; if the
        // inner map is missing, nothing is chosen.
        val currentPromotionGifts = selectedGift[promotion.promotionMapKey]
        binding.ivCheck.setImageResource(
            if (currentPromotionGifts != null && currentPromotionGifts.containsKey(item.ppid)) {
                R.mipmap.icon_check_true_cart
            } else {
                R.mipmap.icon_check_false_cart
            }
        )
        binding.root.setOnClickListener {
            LinkExtensions.openLink(context, item.link)
        }
        // The position is looked up once at bind time and reused by the click handler for
        // notifyItemChanged.
        val itemPosition = getItemPosition(item)
        binding.ivCheck.setOnClickListener {
            val selectedPromotionGifts = selectedGift[promotion.promotionMapKey]
            if (selectedPromotionGifts == null || !selectedPromotionGifts.containsKey(item.ppid)) {
                // Member-only gifts require the matching member level
                if (promotion.promotionType == 15 &&
                    !PromotionDialogListAdapter.matchesMemberLevel(context, item.memberLevel)
                ) {
                    // Logged-out users are sent to login and logged-in ones see the item's tip; in
                    // both cases the selection is left unchanged.
                    if (!AppSwitchUtil.isLogin(context)) {
                        RouteHelper.navigate(context, RoutePaths.LOGIN)
                    } else {
                        ToastUtils.showTip(context, item.memberLevelTip)
                    }
                    return@setOnClickListener
                }
                when {
                    // With a limit of zero or less, the gift is added without any redraw.
                    promotion.getType() <= 0 -> {
                        PromotionGiftAdapter.addSelectedGift(selectedGift, promotion.promotionMapKey, item.ppid)
                    }

                    (selectedGift[promotion.promotionMapKey]?.size ?: 0) < promotion.getType() -> {
                        // Below the limit the gift is added and only its row is redrawn; e.g. with
                        // a limit of 2 and one gift chosen, a second is added.
                        PromotionGiftAdapter.addSelectedGift(selectedGift, promotion.promotionMapKey, item.ppid)
                        notifyItemChanged(itemPosition)
                    }

                    promotion.getType() == 1 -> {
                        // At the limit of a single-gift promotion, removeSelectedGift is called
                        // with only the key before this gift is added, and all rows are redrawn
                        // because another row's mark may change.
                        PromotionGiftAdapter.removeSelectedGift(selectedGift, promotion.promotionMapKey)
                        PromotionGiftAdapter.addSelectedGift(selectedGift, promotion.promotionMapKey, item.ppid)
                        notifyDataSetChanged()
                    }

                    else -> {
                        // At the limit of a larger promotion, e.g. 2 of 2 chosen, the tap is
                        // refused with a toast naming the limit.
                        ToastUtils.showToast(context, "只能选择" + promotion.getType() + "件赠品哦")
                    }
                }
            } else if (promotion.getType() > 1) {
                // Tapping a chosen gift unticks it only when the limit is above one; with a limit
                // of one it stays chosen.
                PromotionGiftAdapter.removeSelectedGift(selectedGift, promotion.promotionMapKey, item.ppid)
                notifyItemChanged(itemPosition)
            }
        }
    }
}
