/*
 * Binds one member-center waterfall card, either a product with a money price or a points-mall
 * item priced in points plus cash. convert fills the picture through the companion's bindImage and
 * colors the action button and status badge with the points-mall gradient from the member data. It
 * makes a tap on the card open the item's link and report the item's index to statistics. Height
 * is measured after layout and passed to onItemHeight only when it changes. For products with a
 * tag image, TagImageCallback writes the title later and uses the title view's tag to skip views
 * that now show another item.
 */
package com.ch999.user.adapter.provider

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.RegexUtils
import com.bumptech.glide.request.transition.Transition
import com.ch999.jiujibase.util.ColorUtils
import com.ch999.jiujibase.util.PriceUtil
import com.ch999.jiujibase.util.RoundBackgroundSpan
import com.ch999.jiujibase.util.TextUtil
import com.ch999.lib.common.extension.bindText
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.common.extension.dpToPxFloat
import com.ch999.lib.common.extension.getColor
import com.ch999.lib.common.extension.toSafeDouble
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.user.R
import com.ch999.user.adapter.MemberCenterAdapter
import com.ch999.user.adapter.provider.base.BaseMemberCenterProvider
import com.ch999.user.databinding.ItemMemberWaterfallProductBinding
import com.ch999.user.databinding.ItemMemberWaterfallProductImgBinding
import com.ch999.user.model.MemberCenterProductBean
import com.scorpio.mylib.Tools.TextTools
import com.scorpio.mylib.utils.ImageLoader
import imageloader.ImageDisplay

/**
 * The 7 given to the base is the item type that trackItemClick also searches the adapter for, so
 * the two numbers must stay equal.
 */
class ProductItemProvider(
    private val onItemHeight: (Int) -> Unit
) : BaseMemberCenterProvider<ItemMemberWaterfallProductBinding, MemberCenterProductBean.ItemBean>(
    7
) {

    /**
     * Last height sent to onItemHeight; 0 means nothing has been measured yet, which makes convert
     * wait for a layout pass.
     */
    private var itemHeight = 0

    /**
     * Keeps the binding and the item together so that the loaded image can be checked against what
     * the view shows now.
     */
    private class TagImageCallback(
        val binding: ItemMemberWaterfallProductBinding,
        val item: MemberCenterProductBean.ItemBean
    ) : ImageLoader.Callback<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // The view may have been rebound to another item while the tag image loaded
            if (binding.tvTitle.tag != item) return
            // Rebuilds the title as tag image, a space, then name and color; trimming drops the
            // trailing space when the color is null.
            SpanUtils.with(binding.tvTitle)
                .appendImage(resource, 2)
                .append(" ")
                .append("${item.productName ?: ""} ${item.productColor ?: ""}".trim())
                .create()
        }
    }

    /**
     * Repeated layouts of cards with the same height do not call the callback again.
     */
    private fun setItemHeight(value: Int) {
        if (itemHeight != value) {
            itemHeight = value
            onItemHeight.invoke(value)
        }
    }

    override val itemDataClass: Class<MemberCenterProductBean.ItemBean>
        get() = MemberCenterProductBean.ItemBean::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemMemberWaterfallProductBinding {
        return ItemMemberWaterfallProductBinding.inflate(inflater, parent, false)
    }

    override fun convert(binding: ItemMemberWaterfallProductBinding, item: MemberCenterProductBean.ItemBean) {
        // Until a height is known, every bind adds a one-shot layout listener; several may run,
        // but setItemHeight ignores values that are already stored.
        if (itemHeight == 0) {
            binding.root.doOnLayout {
                setItemHeight(binding.root.height)
            }
        }
        // Each end of the gradient falls back to its own resource color on its own, so member data
        // with only one color set still gives two stops.
        val lineColor = intArrayOf(
            getMemberData()?.pointsMallData?.btnStartColorInt ?: getColor(context, R.color.color_ff6404),
            getMemberData()?.pointsMallData?.btnEndColorInt ?: getColor(context, R.color.es_red1)
        )
        binding.clImageContainer.bindImage(item.imagePath, item.basePic, item.picBorderColor)
        binding.btnAction.setGradient(lineColor)
        // A buttonStatus of 0 only dims the button; a tap on the card still opens the link.
        binding.btnAction.alpha = if (item.buttonStatus != 0) 1f else 0.5f
        binding.btnAction.bindText(item.buttonText)
        binding.layoutItem.setOnClickListener {
            openUrl(item.link)
            trackItemClick(item)
        }
        if (item.isProduct) {
            if (item.productStatus?.text?.isNotEmpty() == true) {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.setGradient(lineColor)
                binding.tvStatus.text = TextUtil.limitLength(item.productStatus?.text, 10)
            } else {
                binding.tvStatus.visibility = View.GONE
            }
            // Set before any load starts and in both branches, so a late tag image meant for an
            // earlier item is dropped.
            binding.tvTitle.tag = item
            if (item.tag?.isNotEmpty() == true) {
                ImageLoader.loadImage(item.tag, TagImageCallback(binding, item))
            } else {
                binding.tvTitle.text = "${item.productName ?: ""} ${item.productColor ?: ""}".trim()
            }
            // Reset because the points branch makes this recycled view bold.
            binding.tvPrice.typeface = Typeface.DEFAULT
            val span = SpanUtils.with(binding.tvPrice)
            val memberPrice = item.memberPrice.toSafeDouble()
            val svipPrice = item.vip2Price.toSafeDouble()
            var mainPrice = item.memberPrice
            var oldPrice = item.marketPrice
            // The vip2 price replaces the member price only when it is above zero and strictly
            // lower; member 99 with vip2 89 shows 89 after the badge, with 99 struck through
            // below.
            if (svipPrice > 0.0 && svipPrice < memberPrice) {
                // When the badge cannot be made, the price is shown without it.
                createSvipBadge()?.let { badge ->
                    span.appendImage(badge, 2)
                        .append(" ")
                        .setFontSize(10, true)
                }
                mainPrice = item.vip2Price
                oldPrice = item.memberPrice
            }
            val mainPriceFormatted = PriceUtil.formatPrice(mainPrice)
            // Only the last append takes each style, so "¥" is bold and the amount gets the size;
            // amounts with a decimal point or exactly 0, like "12.5", get 18, and whole amounts
            // like "199" get 16.
            span.append("¥")
                .setBold()
                .append(mainPriceFormatted)
                .setFontSize(if (RegexUtils.isMatch("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$", mainPriceFormatted)) 18 else 16, true)
                .setBold()
            // The crossed-out line appears only for a higher old price, for example a market price
            // of 129 over a main price of 99.
            if (oldPrice.toSafeDouble() > mainPrice.toSafeDouble()) {
                span.append("\n")
                    .append("¥${PriceUtil.formatDisplayPrice(oldPrice)}")
                    .setForegroundColor(getColor(context, R.color.color_999))
                    .setStrikethrough()
            }
            span.create()
        } else {
            binding.tvStatus.visibility = View.GONE
            if (!TextTools.isEmpty(item.tag)) {
                // The tag text sits directly before the title with no space; the span below marks
                // only the tag's characters.
                val spannableStringBuilder = SpannableStringBuilder(item.tag + item.title)
                val roundBackgroundSpan = RoundBackgroundSpan(
                    context,
                    10f,
                    4f,
                    3f,
                    1f,
                    Color.parseColor("#2D2D32"),
                    0f,
                    2f
                )
                roundBackgroundSpan.setTextColor(Color.parseColor("#F5D493"))
                // The range 0 until the tag length covers just the tag, drawn as a dark rounded
                // chip with gold text.
                spannableStringBuilder.setSpan(
                    roundBackgroundSpan,
                    0,
                    item.tag!!.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.tvTitle.text = spannableStringBuilder
            } else {
                binding.tvTitle.text = item.title
            }
            // Bold here, unlike the product branch, which resets it.
            binding.tvPrice.typeface = Typeface.DEFAULT_BOLD
            val span = SpanUtils.with(binding.tvPrice)
            // Points 500 with price 10 gives "500积分" then "+10元" on the next line; with 0 points
            // only "10元" shows, and with both at zero the text is empty.
            if (item.point > 0) {
                span.append("${item.point}积分").setFontSize(16, true)
            }
            if (PriceUtil.toDouble(item.price) > 0.0) {
                if (item.point > 0) {
                    span.append("\n+")
                }
                span.append("${PriceUtil.formatDisplayPrice(item.price)}元")
            }
            span.create()
        }
    }

    /**
     * The index counts from the first type-7 item: position 12 with the first product card at 8
     * gives 4; without a MemberCenterAdapter it sends index 0 and an empty logo id.
     */
    private fun trackItemClick(bean: MemberCenterProductBean.ItemBean) {
        var logoId: String = ""
        val p: Int
        val ad = getAdapter() as? MemberCenterAdapter
        if (ad != null) {
            // Position counted from the first item of this provider's type
            p = ad.getItemPosition(bean) - ad.data.indexOfFirst { it.itemType == 7 }
            logoId = ad.getMembershipDivision()?.id?.toString() ?: ""
        } else {
            p = 0
        }

        StatisticsTracker.trackEvent(
            "memberCenterPartitionItemClick",
            logoId,
            "会员中心商品瀑布流分区卡片点击",
            params = mutableMapOf<String, Any>(
                "index" to p
            ).apply {
                // Products are reported by ppid, other items by id.
                if (bean.isProduct) {
                    put("ppid", bean.ppid.toString())
                } else {
                    put("id", bean.id)
                }
            }
        )
    }

    /**
     * Decodes the resource on every call and scales both axes by one factor so the width is 30dp;
     * a 60px-wide image on a 3x screen (90px) is scaled by 1.5. Any exception is printed and null
     * is returned.
     */
    private fun createSvipBadge(): Bitmap? {
        return try {
            val originalBitmap = BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.ic_svip_price
            )

            originalBitmap?.let { bitmap ->
                val targetWidth = dpToPxFloat(30)
                val scale = targetWidth.toFloat() / bitmap.width
                val matrix = Matrix().apply {
                    postScale(scale, scale)
                }
                Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The extension works on the image binding alone, with no provider state.
     */
    companion object ImageBinder {
        fun ItemMemberWaterfallProductImgBinding.bindImage(
            imagePath: String?,
            basePic: String?,
            picBorderColor: String?
        ) {
            // With a base picture, the product image shrinks to about 72% of the container width
            // and gets a 2dp border with 15dp corners; without one it is full width with no
            // border. Both branches set these values because views are recycled.
            if (basePic?.isNotEmpty() == true) {
                ivBasePic.visibility = View.VISIBLE
                ImageDisplay.loadImage(ivBasePic, basePic)
                applyWidthPercent(this, 0.72254336f)
                ivImage.setStrokeWidth(dpToPx(2))
                ivImage.setRadius(dpToPx(15))
                ivImage.setStrokeColor(ColorUtils.parseColor(picBorderColor))
            } else {
                ivBasePic.visibility = View.GONE
                applyWidthPercent(this, 1.0f)
                ivImage.setStrokeWidth(0)
                ivImage.setRadius(0)
            }
            // The main image always loads, with default_log as placeholder.
            ImageDisplay.loadImageWithPlaceholder(ivImage, imagePath, R.mipmap.default_log)
        }

        /**
         * The cast requires ivImage to sit in a ConstraintLayout; setting the params back is what
         * makes the new percent take effect.
         */
        private fun applyWidthPercent(binding: ItemMemberWaterfallProductImgBinding, matchConstraintPercentWidth: Float) {
            val layoutParams = binding.ivImage.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = matchConstraintPercentWidth
            binding.ivImage.layoutParams = layoutParams
        }
    }

}
