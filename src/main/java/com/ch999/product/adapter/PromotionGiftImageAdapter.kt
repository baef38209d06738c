/*
 * Supplies the gift thumbnails shown in the product promotion dialog and the static helpers that
 * decide which gifts those thumbnails cover. bindItem lays thumbnails out in a row, with no gap
 * before the first one. getAvailableGifts tries the member-level-filtered list from collectGifts
 * and falls back to collectAllGifts when that list is empty. collectSelectedGifts and
 * countSelectedGifts read a map keyed by promotionMapKey whose inner keys are gift ppids.
 * Promotions with a positive type are treated as pick-limited, and the others contribute every
 * gift that passes the member-level check.
 */
package com.ch999.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.view.recyclerview.adapter.JiujiViewBindingAdapter
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.databinding.ItemProductChosenDialogGiftBinding
import com.ch999.product.detail.staffmode.util.ImageLoadUtil

class PromotionGiftImageAdapter(data: MutableList<ProCityDetailEntity.PromotionsBean.Option.ListBean>) :
    JiujiViewBindingAdapter<ItemProductChosenDialogGiftBinding, ProCityDetailEntity.PromotionsBean.Option.ListBean>(
        data
    ) {
    override fun bindItem(
        binding: ItemProductChosenDialogGiftBinding,
        item: ProCityDetailEntity.PromotionsBean.Option.ListBean
    ) {
        // The image goes onto the root view itself, and the mipmap is shown as the placeholder.
        ImageLoadUtil.loadImage(binding.root, item.imagePath, R.mipmap.default_log)
        // The cast only succeeds because createBinding inflates against the parent, so the root
        // gets the parent's margin-capable layout params.
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // The index comes from getItemPosition(item), so the first thumbnail sits flush and later
        // ones are spaced 4dp apart.
        layoutParams.marginStart =
            if (getItemPosition(item) == 0) 0 else dpToPx(4)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductChosenDialogGiftBinding {
        return ItemProductChosenDialogGiftBinding.inflate(inflater, parent, false)
    }

    companion object {
        /**
         * 按会员等级筛选的赠品，没有时退回全部赠品
         */
        fun getAvailableGifts(
            context: Context,
            promotions: List<ProCityDetailEntity.PromotionsBean>
        ): List<ProCityDetailEntity.PromotionsBean.Option.ListBean> {
            var gifts = collectGifts(context, promotions)
            if (gifts.isEmpty()) {
                gifts = collectAllGifts(promotions)
            }
            return gifts
        }

        /**
         * Gifts are flattened in option order, so any cap keeps the earliest gifts, for example a
         * limit of 2 over 5 gifts keeps gifts one and two.
         */
        fun collectGifts(
            context: Context,
            promotions: List<ProCityDetailEntity.PromotionsBean>
        ): List<ProCityDetailEntity.PromotionsBean.Option.ListBean> {
            val result = mutableListOf<ProCityDetailEntity.PromotionsBean.Option.ListBean>()
            for (promotion in promotions) {
                val options = promotion.options.orEmpty().filter { option ->
                    PromotionDialogListAdapter.matchesMemberLevel(
                        context,
                        option.memberLevel
                    )
                }
                val allGifts = options.flatMap { it.list.orEmpty() }
                // The cap comes from PromotionGiftAdapter.getMaxGiftCount, not from type.
                if (promotion.type >= 1) {
                    val limit = PromotionGiftAdapter.getMaxGiftCount(context, promotion)
                    result.addAll(allGifts.take(limit))
                } else {
                    result.addAll(allGifts)
                }
            }
            return result
        }

        /**
         * This fallback skips the member-level filter and uses type itself as the cap, so type 3
         * over 5 gifts keeps the first 3.
         */
        fun collectAllGifts(promotions: List<ProCityDetailEntity.PromotionsBean>): List<ProCityDetailEntity.PromotionsBean.Option.ListBean> {
            val backupGifts = mutableListOf<ProCityDetailEntity.PromotionsBean.Option.ListBean>()
            for (promotion in promotions) {
                // Null options or null gift lists count as empty, so such a promotion adds
                // nothing.
                val backupOptions = promotion.options.orEmpty()
                val allGifts = backupOptions.flatMap { it.list.orEmpty() }
                if (promotion.type >= 1) {
                    backupGifts.addAll(allGifts.take(promotion.type))
                } else {
                    backupGifts.addAll(allGifts)
                }
            }
            return backupGifts
        }

        /**
         * 已选的赠品数据源
         */
        fun collectSelectedGifts(
            context: Context,
            promotions: List<ProCityDetailEntity.PromotionsBean>,
            selectedGiftMap: MutableMap<String, MutableMap<Int, String>>
        ): List<ProCityDetailEntity.PromotionsBean.Option.ListBean> {
            val result = mutableListOf<ProCityDetailEntity.PromotionsBean.Option.ListBean>()
            for (promotion in promotions) {
                if (promotion.type >= 1) {
                    // 多选活动
                    val selectedIds = selectedGiftMap[promotion.promotionMapKey]
                    // For these promotions the selection decides what is shown, and member level
                    // is not checked.
                    val selectedGifts =
                        promotion.options?.flatMap { it.list.orEmpty() }.orEmpty().filter { gift ->
                            selectedIds != null && selectedIds.containsKey(gift.ppid)
                        }
                    result.addAll(selectedGifts)
                } else {
                    // 默认所有赠品
                    val options = promotion.options.orEmpty().filter { option ->
                        PromotionDialogListAdapter.matchesMemberLevel(
                            context,
                            option.memberLevel
                        )
                    }
                    val allGifts = options.flatMap { it.list.orEmpty() }
                    result.addAll(allGifts)
                }
            }
            return result
        }

        /**
         * The result sums each gift's count field rather than counting entries; for a type-0
         * promotion whose matching gifts have counts 1 and 2, the total is 3.
         */
        fun countSelectedGifts(
            context: Context,
            promotions: List<ProCityDetailEntity.PromotionsBean>,
            selectedMap: MutableMap<String, MutableMap<Int, String>>
        ): Int {
            var total = 0
            for (promotion in promotions) {
                total += if (promotion.type == 0) {
                    // Here, null options give 0 through the elvis operator.
                    val options = promotion.options?.filter { option ->
                        PromotionDialogListAdapter.matchesMemberLevel(
                            context,
                            option.memberLevel
                        )
                    }
                    options?.flatMap { it.list.orEmpty() }?.sumOf { it.count } ?: 0
                } else {
                    val selectedIds = selectedMap[promotion.promotionMapKey]
                    // A missing or empty selection adds 0 for this promotion.
                    if (selectedIds.isNullOrEmpty()) {
                        0
                    } else {
                        promotion.options?.flatMap { it.list.orEmpty() }
                            ?.sumOf { gift ->
                                if (selectedIds.containsKey(gift.ppid)) gift.count else 0
                            } ?: 0
                    }
                }
            }
            return total
        }
    }
}
