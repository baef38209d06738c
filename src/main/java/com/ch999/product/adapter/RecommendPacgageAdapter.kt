/*
 * Binds recommended-package rows in a list, one row per package. Each row shows the package name,
 * a goods-count label, a picture of the package's second good and an optional tag. Every row
 * reuses one lazily built rounded gray drawable as the image background.
 */
package com.ch999.product.adapter

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.jiujibase.data.ProductPackageBean
import com.ch999.jiujibase.view.RoundedColorDrawable
import com.ch999.product.R
import com.ch999.product.databinding.ItemProductRecommendedPackageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class RecommendPacgageAdapter(data: MutableList<ProductPackageBean>?) :
    BaseQuickAdapter<ProductPackageBean, BaseViewHolder>(R.layout.item_product_recommended_package, data) {

    /**
     * One drawable instance is created on first use and then shared as the background of every
     * row's image.
     */
    private val grayBg: RoundedColorDrawable by lazy {
        RoundedColorDrawable().apply {
            setColor(ColorUtils.getColor(R.color.es_gr9))
            setCornerRadius(SizeUtils.dp2px(4f).toFloat())
        }
    }

    private fun buildGoodsCountText(bean: ProductPackageBean): CharSequence {
        // For example, a package with 3 goods yields 含3件商品.
        return "含" + bean.goodsList.size + "件商品"
    }

    override fun convert(holder: BaseViewHolder, item: ProductPackageBean) {
        // The binding is rebuilt from itemView on every convert call.
        val binding = ItemProductRecommendedPackageBinding.bind(holder.itemView)
        binding.image.background = grayBg

        binding.nameText.text = item.name

        binding.countText.text = buildGoodsCountText(item)

        // Needs at least two goods. Otherwise the placeholder is shown for this row.
        ImageLoader.loadWithPlaceholder(
            item.goodsList.getOrNull(1)?.picUrl,
            binding.image,
            R.mipmap.default_log
        )

        binding.tagText.text = item.tag
        // GONE rather than INVISIBLE, so an empty or null tag takes up no space in the row.
        binding.tagText.visibility = if (item.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

}
