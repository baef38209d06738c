/*
 * Sizes the product cards in a multi-type recommended-package list. The product provider reads
 * itemWidth through a lambda, so it always sees the value from the latest updateList call.
 * updateList derives the width from the new items and then hands them to setList for the providers
 * to bind.
 */
package com.ch999.product.adapter

import com.blankj.utilcode.util.ScreenUtils
import com.ch999.lib.common.extension.dp2px
import com.ch999.lib.view.recyclerview.adapter.JiujiMultiEntityProviderAdapter
import com.ch999.product.adapter.provider.PackageSummaryProvider
import com.ch999.product.adapter.provider.RecommendPackageAndProvider
import com.ch999.product.adapter.provider.RecommendPackageDividerProvider
import com.ch999.product.adapter.provider.RecommendPackageProductProvider
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlin.ranges.coerceAtLeast

class RecommendPackageNewAdapter : JiujiMultiEntityProviderAdapter() {

    /**
     * Null leaves product card width to RecommendPackageProductProvider.
     */
    private var itemWidth: Int? = null

    init {
        // A lambda is passed rather than the current value, so widths computed by later updateList
        // calls still reach this provider.
        addItemProvider(RecommendPackageProductProvider {
            itemWidth
        })
        addItemProvider(PackageSummaryProvider())
        addItemProvider(RecommendPackageAndProvider())
        addItemProvider(RecommendPackageDividerProvider())
    }

    private fun calculateItemWidth(list: List<MultiItemEntity>) {
        val productList = list.filterIsInstance<RecommendPackageProductItem>()
        //判断是否单品
        val matchList = list.filterIsInstance<RecommendPackageGroupItem>()
            .map { it.groupKey }
            .toSet()
        // A fixed width is used only when all group items share one groupKey and there are 1 to 3
        // products; otherwise itemWidth is null. Example: 1080 from ScreenUtils.getScreenWidth(), a 30 margin and 96
        // of dividers and "+" signs give (1080 - 30 - 96) / 2 = 477 for two products.
        if (matchList.size != 1 || productList.size !in 1..3) {
            itemWidth = null
        } else {
            //+可占用空间
            val andWidth = dividerWidth
            //分割线因zoom不固定宽度需求反推
            val zoomWidth = list.sumOf {
                when (it) {
                    is RecommendPackageDividerItem -> it.width
                    is RecommendPackageAndItem -> andWidth
                    else -> 0
                }
            }
            //推算item宽度
            itemWidth = ((ScreenUtils.getScreenWidth() - recyclerMargin - zoomWidth).coerceAtLeast(0) / productList.size)
        }
    }

    fun updateList(list: MutableList<MultiItemEntity>) {
        // This must run before setList, so that cards bound for the new list use the new width.
        calculateItemWidth(list)
        setList(list)
    }

    companion object {
        /**
         * Both values are converted from dp once, when the class is loaded.
         */
        private val dividerWidth = 32.dp2px()
        private val recyclerMargin = 10.dp2px()
    }
}
