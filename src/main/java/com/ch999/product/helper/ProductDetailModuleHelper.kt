/*
 * Extension helpers that bind product-detail data onto views: a subsidy price button, a deposit
 * progress bar, a row of promotion tags with a coupon headline, a stock availability check and a
 * product title with a leading tag image. Each binder first hides or clears its target views and
 * only then fills them, so calling it again with new or empty data does not leave stale content.
 * Colors from the server go through AppSwitchUtil.parseColorSafely with a hard-coded default as
 * the second argument. The functions share no state. Each one works only on the views and binding
 * it is given.
 */
package com.ch999.product.helper

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.commonUI.CommonDialog
import com.ch999.jiujibase.exposure.ExposureTracker
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.DarkModeUtil as NightModeUtil
import com.ch999.jiujibase.util.RouteHelper
import com.ch999.jiujibase.view.RadiusGradientDrawable
import com.ch999.jiujibase.view.RoundButton
import com.ch999.jiujibase.view.TextSizeSpan
import com.ch999.lib.common.extension.dpToPx
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.PointExchangeCoupon
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.databinding.ItemProductDetailAppointmentBinding
import com.ch999.product.databinding.ItemProductDetailProductNameBinding
import com.ch999.product.databinding.ItemProductDetailPromotionBinding
import com.ch999.product.databinding.LayoutReservationInfoBinding
import com.ch999.product.databinding.LayoutSubsidyStyleBinding
import com.ch999.product.detail.staffmode.util.loadUrl
import com.ch999.util.CenterAlignImageSpan
import com.scorpio.mylib.utils.ImageLoader

/**
 * Loads only a non-null, non-empty link; otherwise the view keeps whatever image it already had.
 */
inline fun ImageView.loadAdImage(adLink: String?) {
    if (!adLink.isNullOrEmpty()) {
        ImageLoader.loadImage(adLink, this)
    }
}

fun DetailNoCacheEntity.DiscountAfterPriceBean?.setupSubsidyButton(
    subsidy: RoundButton,
    pkgPrice: Double?,
    textColor: Int,
    priceTxtSize: Int,
    fromChosen: Boolean,
    hasSelectedPpid: Boolean,
    textSize: Float = 12f,
    isAtmosphere: Boolean = false,
    showDialog: () -> Unit
) {
    // The button is hidden and cleared before any early return, so every return below leaves it
    // hidden and empty.
    subsidy.visibility = View.GONE
    subsidy.text = ""
    val bean = this ?: return
    // Atmosphere mode needs discountText. Otherwise a missing pkgPrice needs a tag, and a present
    // pkgPrice needs discountText.
    if (isAtmosphere) {
        if (bean.discountText.isNullOrEmpty()) {
            return
        }
    } else {
        if (pkgPrice == null && bean.tag.isNullOrEmpty()) {
            return
        }
        if (pkgPrice != null && bean.discountText.isNullOrEmpty()) {
            return
        }
    }

    // When opened from the chosen flow, the button appears only once a ppid has been selected.
    if (fromChosen && !hasSelectedPpid) {
        return
    }
    val context = subsidy.context
    subsidy.visibility = View.VISIBLE
    // This label is temporary; the styled SpannableString replaces it below.
    subsidy.text = bean.tag
    val price: String
    // Atmosphere mode shows discountText with no arrow. The normal mode adds a 4x5 dp arrow tinted
    // with textColor and takes its text from getTag(pkgPrice), or from tag when there is no
    // package price.
    if (isAtmosphere) {
        price = bean.discountText ?: ""
        subsidy.setCompoundDrawables(null, null, null, null)
    } else {
        val subsidyDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_subsidies_next_white)
            ?.apply {
                setBounds(
                    0,
                    0,
                    CommonDialog.dip2px(context, 4f),
                    CommonDialog.dip2px(context, 5f)
                )
                DrawableCompat.setTintList(this, ColorStateList.valueOf(textColor))

            }
        subsidy.setCompoundDrawables(null, null, subsidyDrawable, null)

        price = if (pkgPrice != null) bean.getTag(pkgPrice) else bean.tag
    }

    subsidy.textSize = textSize
    val builder = SpannableString(price)

    // For "到手¥1999": index = 3 and end = 7. The digits "1999" get priceTxtSize dp, "¥1999" is
    // bold, and TextSizeSpan covers "到手¥". Any exception is printed and the text is shown without
    // those spans.
    if (builder.contains("¥")) {
        try {
            val index = builder.indexOf("¥") + 1
            val end = builder.length
            builder.setSpan(AbsoluteSizeSpan(priceTxtSize, true), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(StyleSpan(Typeface.BOLD), index - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val pixelBean = TextSizeSpan(priceTxtSize)
            builder.setSpan(pixelBean, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    subsidy.text = builder
    subsidy.setTextColor(textColor)
    // The "newCustomer" action routes to labelLink; any other action runs the caller's showDialog.
    subsidy.setOnClickListener {
        if ("newCustomer" == bean.action) {
            RouteHelper.navigate(context, bean.labelLink)
        } else {
            showDialog.invoke()
        }
    }
}

/**
 * Shows the container only when the bar has items, and rebuilds all rows on each call.
 */
fun ItemProductDetailAppointmentBinding.bindDepositBar(
    depositBar: DetailNoCacheEntity.CityStockBean.DepositBar?,
    tagIcon: String? = null,
    color: String? = null,
){
    // When color is missing, #FE6316 is the default passed in, and that one color is used for
    // every dot, line and label.
    val priceTxtColorInt = AppSwitchUtil.parseColorSafely(color, Color.parseColor("#FE6316"))
    tvDepositBarContainer.visibility = View.GONE
    val items = depositBar?.barItems
    if (!items.isNullOrEmpty()) {
        tvDepositBarContainer.visibility = View.VISIBLE
        // 设置left icon
        ivVipTag.isVisible = !tagIcon.isNullOrEmpty()
        // Called even for an empty tagIcon; the view is already hidden in that case.
        ivVipTag.loadUrl(tagIcon)
        // Clears rows from an earlier bind, because each item below inflates and attaches a new
        // row.
        tvDepositBarItemsLayout.removeAllViews()
        val noteBg = RadiusGradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                AppSwitchUtil.parseColorSafely(depositBar?.bgStartColor, Color.parseColor("#0AFF6404")),
                AppSwitchUtil.parseColorSafely(depositBar?.bgEndColor, Color.parseColor("#0AF21C1C"))
            )
        )
        val radius = SizeUtils.dp2px(4f)
        noteBg.setCornerRadii(radius, radius, radius, radius)
        tvDepositBarContainer.background = noteBg
        // Connector lines link neighbouring dots. With 3 items, the first shows only lineEnd, the
        // middle shows both and the last shows only lineStart; a single item shows neither.
        items.forEachIndexed { index, item ->
            val itemBinding =
                LayoutReservationInfoBinding.inflate(
                    LayoutInflater.from(tvDepositBarItemsLayout.context),
                    tvDepositBarItemsLayout,
                    true
                )
            itemBinding.lineStart.isVisible = index > 0
            itemBinding.lineEnd.isVisible = index < items.size - 1
            itemBinding.tvContent.text = item.text
            //set colors
            itemBinding.tvPoint.setStrokeColors(priceTxtColorInt)
            itemBinding.lineStart.setBackgroundColor(priceTxtColorInt)
            itemBinding.lineEnd.setBackgroundColor(priceTxtColorInt)
            itemBinding.tvContent.setTextColor(priceTxtColorInt)
        }
    }
}

/**
 * Returns false for a null entity, a null cityStock, a set purchase limit, a deposit item, or a
 * status of 3, 4, 5, 8 or 9; any other status gives true.
 */
fun DetailNoCacheEntity?.isCityStockAvailable(): Boolean {
    val entity = this ?: return false
    val cityStock = entity.cityStock ?: return false
    if (entity.limitbuy.isSetLimit()
        || cityStock.isIsDeposit
        || cityStock.status == 3
        || cityStock.status == 4
        || cityStock.status == 5
        || cityStock.status == 8
        || cityStock.status == 9
    ) {
        return false
    }
    return true
}

/**
 * Builds one ordered tag list and renders it. The list holds an optional VIP free-express tag
 * (type -998), then the promotions left after filtering, with an optional point-exchange coupon
 * tag (type -999) placed by rank. The highest type 7 or 13 voucher drives the coupon headline.
 */
inline fun ItemProductDetailPromotionBinding.renderPromotions(
    promotions: List<ProCityDetailEntity.PromotionsBean>?,
    pointExchangeCoupon: PointExchangeCoupon?,
    vipFreeExpressTag: String?,
    ppid: String? = null,
    hideTypes: List<Int>? = null
) {
    promotionViewFollowVouchers.removeAllViews()
    // A null hideTypes filters nothing out.
    val filteredPromotions = promotions?.filter { !(hideTypes ?: emptyList()).contains(it.promotionType) }
    val quickStamp = ArrayList<ProCityDetailEntity.PromotionsBean>()
    if (!vipFreeExpressTag.isNullOrEmpty()) {
        val pro = ProCityDetailEntity.PromotionsBean()
        pro.promotionType = -998
        pro.title = vipFreeExpressTag
        quickStamp.add(pro)
    }
    filteredPromotions?.let { quickStamp.addAll(it) }
    pointExchangeCoupon?.let { coupon ->
        val priceText = coupon.maxCoupon
        if (!priceText.isNullOrEmpty()) {
            val priorityValue = coupon.rank
            val pro = ProCityDetailEntity.PromotionsBean()
            pro.promotionType = -999
            pro.title = coupon.maxCoupon
            // The coupon tag goes before the first tag whose rank is lower than the coupon's rank.
            // With ranks [5,3,1] and a coupon rank of 3, indexOfFirst returns 2, giving
            // [5,3,coupon,1]. If no rank is lower, the tag is appended.
            val insertIndex = quickStamp.indexOfFirst { it.rank < priorityValue }
            quickStamp.add(if (insertIndex < 0) quickStamp.size else insertIndex, pro)
        }
    }

    // The row is hidden when the list is empty, but the headline section at the end is still
    // reset.
    root.visibility = if (quickStamp.isEmpty()) {
        View.GONE
    } else {
        View.VISIBLE
    }
    val vouchers = root.context
    // The plain tag background depends on night mode.
    val bgNormal = if (NightModeUtil.isNightMode(vouchers)) {
        ColorUtils.string2Int("#402D2D")
    } else {
        ColorUtils.string2Int("#1AF21C1C")
    }

    val subsidyBg = Color.parseColor("#FF6404")
    val subsidyTxt = Color.parseColor("#F21C1C")
    val subsidyMargin = dpToPx(4)
    val subsidyHMargin = dpToPx(10)
    val subsidyPadding = dpToPx(3)
    val subsidyMinHeight = dpToPx(22)
    var voucher: ProCityDetailEntity.PromotionsBean? = null
    quickStamp.forEachIndexed { index, it ->

        if (it.isIntegralExchange && AppSwitchUtil.isIntegralExchangeEnabled(root.context)) {
            val tvPromotion = LayoutSubsidyStyleBinding.inflate(
                LayoutInflater.from(promotionViewFollowVouchers.context),
                promotionViewFollowVouchers,
                true
            )
            tvPromotion.tagFreeShipping.text = it.title
            // Without couponColor, the layout keeps its own default colors. The gradient runs from
            // tagBgColorStart to textColor.
            pointExchangeCoupon?.couponColor?.let { config ->
                tvPromotion.tagFreeShipping.setBackgroundColor(
                    AppSwitchUtil.parseColorSafely(
                        config.textBgColor,
                        Color.parseColor("#0FF21C1C")
                    )
                )
                tvPromotion.tagFreeShipping.setTextColor(
                    AppSwitchUtil.parseColorSafely(
                        config.textColor,
                        subsidyTxt
                    )
                )
                tvPromotion.tagBackground.setGradient(
                    intArrayOf(
                        AppSwitchUtil.parseColorSafely(
                            config.tagBgColorStart,
                            Color.parseColor("#FFC284")
                        ),
                        AppSwitchUtil.parseColorSafely(
                            config.textColor,
                            Color.parseColor("#FF4D4D")
                        )
                    )
                )
            }
            tvPromotion.root.minimumHeight = subsidyMinHeight
            (tvPromotion.root.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.marginStart = if (index == 0) subsidyHMargin else subsidyMargin

            // Reports exposure once per rendered tag, with all coupon confIds joined by commas,
            // but only when both ppid and couponList are present.
            if (!ppid.isNullOrEmpty() && !pointExchangeCoupon?.couponList.isNullOrEmpty()) {
                ExposureTracker.track(
                    tvPromotion.root,
                    "商详积分兑券标签曝光", ppid,
                    pointExchangeCoupon?.couponList?.joinToString(",") { couponIt -> couponIt.confId })
            }

        } else {
            // priceText wins. Otherwise types 3 and 10 show the formatted price when it parses
            // above 0, and every other case shows no prefix. For type 3 with price "50", the text
            // becomes formatPrice("50") followed by the title.
            val price = if (!it.priceText.isNullOrEmpty()) {
                it.priceText
            } else if (it.promotionType == 3 || it.promotionType == 10) {
                if (AppSwitchUtil.toDoubleSafely(it.price) > 0) {
                    AppSwitchUtil.formatPrice(it.price)
                } else {
                    ""
                }
            } else {
                ""
            }
            val tvPromotion = RoundButton(promotionViewFollowVouchers.context)
            tvPromotion.text = price + it.title
            // Style 1 is an orange-to-red gradient with white text and style 2 is green. Any other
            // style uses the VIP free-express colors or the night-aware plain background.
            when (it.style) {
                1 -> {
                    tvPromotion.setGradient(intArrayOf(subsidyBg, subsidyTxt))
                    tvPromotion.setTextColor(ColorUtils.getColor(R.color.es_w))
                }

                2 -> {
                    tvPromotion.setBackgroundColor(ColorUtils.getColor(R.color.color_0aad48_alpha10))
                    tvPromotion.setTextColor(ColorUtils.getColor(R.color.color_0aad48))
                }

                else -> {
                    if (it.isVipFreeExpress) {
                        tvPromotion.setBackgroundColor(Color.parseColor("#FFF0E0"))
                        tvPromotion.setTextColor(Color.parseColor("#995B1F"))

                    } else {
                        tvPromotion.setBackgroundColor(bgNormal)
                        tvPromotion.setTextColor(ColorUtils.getColor(R.color.es_red1))
                    }
                }
            }
            tvPromotion.setRadius(subsidyPadding)
            tvPromotion.setPadding(
                subsidyMargin, subsidyPadding,
                subsidyMargin, subsidyPadding
            )
            tvPromotion.textSize = 12f
            tvPromotion.gravity = Gravity.CENTER
            tvPromotion.includeFontPadding = false
            tvPromotion.minimumHeight = subsidyMinHeight
            promotionViewFollowVouchers.addView(tvPromotion)
            // The params are adjusted after addView, because addView is what assigns them.
            // MATCH_PARENT height gives all tags the row's height.
            val lp = tvPromotion.layoutParams as? LinearLayout.LayoutParams
            lp?.apply {
                width = LinearLayout.LayoutParams.WRAP_CONTENT
                height = LinearLayout.LayoutParams.MATCH_PARENT
                setMargins(subsidyMargin, 0, 0, 0)
            }

            // 优惠券标签最高金额
            val currentVoucher = voucher
            // Keeps the voucher with the largest parsed price. For prices "10", "30", "20" it
            // keeps 30; a tie keeps the earlier one.
            if ((it.promotionType == 7 || it.promotionType == 13)
                && (currentVoucher == null || AppSwitchUtil.toDoubleSafely(it.price) > AppSwitchUtil.toDoubleSafely(currentVoucher.price))
            )
                voucher = it

            if (!ppid.isNullOrEmpty() && !it.isIntegralExchange) {
                ExposureTracker.track(tvPromotion, "商详优惠标签曝光", ppid, it.promotionType.toString())
            }
        }
    }

    val maxVoucher = voucher
    // A voucher priced above 0 replaces the plain title with "领…元券"; otherwise the title comes
    // back and the price text is hidden.
    if (maxVoucher != null && AppSwitchUtil.toDoubleSafely(maxVoucher.price) > 0) {
        tvProductVouchersTitle.visibility = View.GONE
        vouchersTvPrice.visibility = View.VISIBLE
        vouchersTvPrice.text =
            "领${AppSwitchUtil.formatPrice(maxVoucher.price)}元券"
    } else {
        tvProductVouchersTitle.visibility = View.VISIBLE
        vouchersTvPrice.visibility = View.GONE
    }
}

/**
 * Loading is asynchronous. Until a callback runs, the view keeps its previous text.
 */
inline fun ItemProductDetailProductNameBinding.showProductName(productName: String?, tagImgLink: String?) {
    ImageLoader.loadDrawable(tagImgLink, object : ImageLoader.Callback<Drawable>() {
        // On failure the name is shown without a tag image.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            root.text = productName
        }

        override fun onResourceReady(
            drawable: Drawable,
            transition: Transition<in Drawable>?
        ) {
            val builder = SpannableString("image $productName")
            //设置Drawable大小
            val height = root.textSize.toInt()
            drawable.setBounds(0,0,SizeUtils.dp2px(32f), height)
            // Drawable is turned into a bitmap, given 2 dp rounded corners and wrapped back into a
            // drawable. The new drawable needs its own bounds before the span can size it.
            val tempDrawable = ImageUtils.bitmap2Drawable(
                ImageUtils.toRoundCorner(
                    ImageUtils.drawable2Bitmap(drawable),
                    SizeUtils.dp2px(2f).toFloat()
                )
            )
            tempDrawable.setBounds(0,0,SizeUtils.dp2px(32f), height)
            val span = CenterAlignImageSpan(tempDrawable)
            // the image span covers the "image" placeholder prefix
            builder.setSpan(span, 0, 5, 1)
            root.text = builder
        }
    })
}
