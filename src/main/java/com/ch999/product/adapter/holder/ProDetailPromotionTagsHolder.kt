/*
 * Renders the product detail promotion floor as a row of tags, with a "领X元券" label or a more
 * indicator at the end. bind builds one list from three sources: an optional VIP free-shipping tag
 * placed first, the server promotions minus the callback's excluded types, and a points-exchange
 * coupon tag inserted by rank. It then creates one view per entry, registers exposure tracking,
 * and keeps the highest-priced coupon promotion for the end label. Any tap on the row is routed to
 * the tag area, which opens the promotion list through the callback.
 */
package com.ch999.product.adapter.holder

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.ColorUtils
import com.ch999.jiujibase.exposure.ExposureTracker
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.DarkModeUtil as ThemeUtil
import com.ch999.jiujibase.view.RoundButton
import com.ch999.lib.common.extension.dp
import com.ch999.product.R
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailPromotions
import com.ch999.product.databinding.ItemProductDetailPromotionBinding
import com.ch999.product.databinding.LayoutSubsidyStyleBinding
import com.ch999.product.helper.CouponIdExtractor
import com.ch999.product.helper.ProductDetailCallbacks
import com.ch999.product.helper.openPromotionList

/**
 * @FileName:
 *          com.ch999.product.adapter.holder.ProDetailPromotionTagsHolder
 * @Description: 商详促销标签
 */
class ProDetailPromotionTagsHolder(
    parent: ViewGroup,
    private val callback: ProductDetailCallbacks.Callback
) : ProDetailBaseHolder<ItemProductDetailPromotionBinding>(
    ItemProductDetailPromotionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    init {
        // Only the top padding is replaced, with 10dp. The other three sides keep the values the
        // layout gives them.
        binding.root.setPadding(
            binding.root.paddingLeft,
            10.dp,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
        binding.llPromotion.setOnClickListener(this::onTagsClicked)//点击标签区域
        // Tapping outside the tags forwards to the tag area's listener, so the whole row acts as
        // one tap target.
        binding.root.setOnClickListener(this::onRootClicked)//点击其他地方
    }

    override fun bind(item: ProDetailFloorBean) {
        val data = item.data as ProDetailPromotions
        val promotions = data.promotions
        val integral = data.pointExchangeCoupon
        val vipFreeExpress = data.vipFreeExpressTag
        val ppid = item.ppid
        val excluded = callback.excludedPromotionTypes()
        // The holder can be bound again with new data, so old tags are cleared first. Without
        // this, each bind would add another copy of the tags.
        binding.llPromotion.removeAllViews()
        // 过滤掉需要忽略的 promotionType
        val filtered = promotions?.filterNot { it.promotionType in (excluded ?: emptyList()) }
        // Build order is the final display order: the VIP tag first, then the filtered promotions,
        // then the points tag placed by rank.
        val combined = mutableListOf<ProCityDetailEntity.PromotionsBean>()
        if (!vipFreeExpress.isNullOrEmpty()){
            val vipPromotions = ProCityDetailEntity.PromotionsBean().apply {
                promotionType=-998
                title=vipFreeExpress
            }
            // ✅ 插入 VIP免邮标签
            combined.add(vipPromotions)
        }
        // When promotions is null, nothing is added here. The floor can still show the VIP or
        // points tag.
        filtered?.let { combined.addAll(it) }
        if (null != integral && !integral.maxCoupon.isNullOrEmpty()) {
            val rank = integral.rank
            val integralBean = ProCityDetailEntity.PromotionsBean().apply {
                promotionType = -999 // 假值类型：积分兑换
                title = integral.maxCoupon
            }
            // ✅ 插入积分兑换标签
            val index = combined.indexOfFirst { o -> o.rank < rank }
            // The tag goes before the first entry whose rank is lower than its own. For example,
            // ranks [5,3,1] with a points rank of 2 give index 2, so the tag lands before the rank
            // 1 entry. If no entry has a lower rank, it is appended.
            combined.add(if (index < 0) combined.size else index, integralBean)
        }
        // The floor is hidden only when all three sources are empty.
        binding.root.visibility = if (combined.isEmpty()) View.GONE else View.VISIBLE
        val context = binding.root.context
        val darkMode = ThemeUtil.isDarkMode(context)
        // The default tag background is switched for dark mode. Other colors below are fixed.
        val textBgColor= if(darkMode){
            ColorUtils.string2Int("#402D2D")
        }else{
            ColorUtils.string2Int("#1AF21C1C")
        }
        val textColor = Color.parseColor("#FF6404")
        val textColor2 = Color.parseColor("#F21C1C")
        val margin4dp = 4.dp
        val padding3dp = 3.dp
        val padding10 = 10.dp
        val minHeight = 22.dp
        var bestCouponTag: ProCityDetailEntity.PromotionsBean? = null
        // The index is used only by the points tag, to give the first tag a wider start margin.
        for ((i, promo) in combined.withIndex()) {
            //积分兑换
            if (promo.isIntegralExchange && AppSwitchUtil.isIntegralEnabled(binding.root.context)) {
                // attachToRoot is true, so the tag is already a child of llPromotion. Its
                // layoutParams are the parent's type, which lets the margin cast below succeed.
                val tagBinding = LayoutSubsidyStyleBinding.inflate(
                    LayoutInflater.from(binding.llPromotion.context),
                    binding.llPromotion,
                    true
                )
                tagBinding.tvTitle.text = promo.title
                integral?.let {
                    // Colors are applied only when couponColor is present. Each one falls back to
                    // its default when colorOrDefault does not accept the server value.
                    it.couponColor?.let {
                        tagBinding.tvTitle.setBackgroundColor(AppSwitchUtil.colorOrDefault(it.textBgColor, Color.parseColor("#0FF21C1C")))
                        tagBinding.tvTitle.setTextColor(AppSwitchUtil.colorOrDefault(it.textColor, textColor2))
                        tagBinding.btnTag.setGradient(
                            intArrayOf(
                                AppSwitchUtil.colorOrDefault(it.tagBgColorStart, Color.parseColor("#FFC284")),
                                AppSwitchUtil.colorOrDefault(it.textColor, Color.parseColor("#FF4D4D"))
                            )
                        )
                    }
                }
                tagBinding.root.minimumHeight = minHeight
                (tagBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // A points tag in first position gets a 10dp start margin, otherwise 4dp.
                    // Plain tags always get 4dp.
                    marginStart = if (i == 0) padding10 else margin4dp
                }

                // Exposure is registered only with a product id and a non-empty coupon list. The
                // joined coupon ids go as the extra value.
                if (!ppid.isNullOrEmpty() && !integral?.couponList.isNullOrEmpty()) {
                    ExposureTracker.track(
                        tagBinding.root,
                        "商详积分兑券标签曝光",
                        ppid,
                        integral?.couponList?.joinToString(",", transform = CouponIdExtractor::getCouponId)
                    )
                }
            } else {
                // priceText takes priority. Types 3 and 10 with a positive price fall back to the
                // formatted price. In every other case the prefix is empty and the tag shows only
                // the title.
                val text = if (promo.priceText.isNullOrEmpty().not()) {
                    promo.priceText
                } else if (((promo.promotionType == 3) || (promo.promotionType == 10)) && AppSwitchUtil.priceValue(promo.price) > 0) {
                    AppSwitchUtil.formatPrice(promo.price)
                } else {
                    ""
                }
                val button = RoundButton(binding.llPromotion.context)
                button.text = "${text}${promo.title}"
                // Style 1 is the orange-to-red gradient and style 2 is green. Any other style uses
                // the default colors, or beige for the VIP free-shipping tag.
                when (promo.style) {
                    1 -> { // 样式一
                        button.setGradient(intArrayOf(textColor, textColor2))
                        button.setTextColor(ColorUtils.getColor(R.color.es_w))
                    }

                    2 -> { // 样式二
                        button.setBackgroundColor(ColorUtils.getColor(R.color.color_0aad48_alpha10))
                        button.setTextColor(ColorUtils.getColor(R.color.color_0aad48))
                    }

                    else -> { // 样式三/其他情况,默认样式
                        if (promo.isVipFreeExpress){
                            button.setBackgroundColor(Color.parseColor("#FFF0E0"))
                            button.setTextColor(Color.parseColor("#995B1F"))
                        }else{
                            button.setBackgroundColor(textBgColor)
                            button.setTextColor(ColorUtils.getColor(R.color.es_red1))
                        }
                    }
                }
                button.setRadius(padding3dp)
                button.setPadding(margin4dp, padding3dp, margin4dp, padding3dp)
                button.textSize = 12f
                button.gravity = Gravity.CENTER
                button.includeFontPadding = false
                button.minimumHeight = minHeight
                // The view is added before its params are changed, because LinearLayout only gives
                // it LayoutParams on addView. MATCH_PARENT height makes every tag as tall as the
                // row.
                binding.llPromotion.addView(button)
                (button.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    setMargins(margin4dp, 0, 0, 0)
                }
                //选择最大
                if (promo.promotionType == 7 || promo.promotionType == 13) {
                    // Keeps the highest price among types 7 and 13. On a tie the earlier tag
                    // stays, because the comparison is strict.
                    if (bestCouponTag == null || AppSwitchUtil.priceValue(promo.price) > AppSwitchUtil.priceValue(bestCouponTag.price)) {
                        bestCouponTag = promo
                    }
                }
                // This branch also receives points-exchange tags when the app switch disables
                // them. Those tags are drawn as plain buttons but excluded from this tracking.
                if (!ppid.isNullOrEmpty() && !promo.isIntegralExchange) {
                    ExposureTracker.track(button, "商详优惠标签曝光", ppid, promo.promotionType.toString())
                }
            }
        }
        // The coupon label replaces the more indicator only when the best coupon price is
        // positive. For example, a best price of 50 shows "领" + formatPrice(50) + "元券".
        if ((bestCouponTag != null) && (AppSwitchUtil.priceValue(bestCouponTag.price) > 0)) {
            binding.viewMore.visibility = View.GONE
            binding.tvGetCoupon.visibility = View.VISIBLE
            binding.tvGetCoupon.text = "领" + AppSwitchUtil.formatPrice(bestCouponTag.price) + "元券"
        } else {
            binding.viewMore.visibility = View.VISIBLE
            binding.tvGetCoupon.visibility = View.GONE
        }
    }

    /**
     * 点击标签，打开促销列表
     * @param view View
     */
    private fun onTagsClicked(view: View) {
        // The source value "promotionTags" is passed to the opener for both tag taps and forwarded
        // root taps.
        openPromotionList(callback, source = "promotionTags")
    }

    /**
     * 点击其他区域，转交给标签区域处理
     * @param view View
     */
    private fun onRootClicked(view: View) {
        // callOnClick runs the tag area's listener directly, with no click sound or pressed state.
        binding.llPromotion.callOnClick()
    }
}
