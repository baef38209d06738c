/*
 * Works out and shows the government-subsidy price block at the bottom of the confirm-order
 * screen. bind is the entry point. canShowSubsidyPrice combines the delivery fee, stored as a
 * Double tag on yejkPricText, with govInfo.haveGov. bind uses that result and hideExpressHint to
 * switch between the plain price layout and the subsidy layout, and to show the shop-subsidy row
 * and the express hint. bindPriceInfo then writes govPrice into the GovInfoSubsidyData before one
 * of two layout styles reads it. getSubsidyAmount and canUseInstallment reuse the same visibility
 * check, so all of them agree on when a subsidy applies.
 */
package com.ch999.cart.helper

import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.core.view.children
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.ch999.cart.CartSuspensionDelegate
import com.ch999.cart.R
import com.ch999.cart.databinding.ActivityCartConfirmOrder2Binding
import com.ch999.cart.databinding.ItemOrderSubsidyPriceInfoBinding
import com.ch999.cart.model.GovInfoSubsidyData
import com.ch999.cart.model.StockStateTimeData
import com.ch999.jiujibase.dependency.AppDependency
import com.ch999.jiujibase.util.ColorUtils
import com.ch999.jiujibase.util.formatPrice
import com.ch999.jiujibase.util.toColorOrDefault
import com.ch999.jiujibase.view.RoundButton
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.common.extension.openLink
import com.ch999.lib.common.extension.toSafeDouble
import java.math.BigDecimal
import java.math.RoundingMode

class OrderSubsidyPriceInfoHelper(private val activity: ComponentActivity) {

    /**
     * Resolved only on first access through colorGreen; it is the fallback colour for tip text and
     * button text and stroke.
     */
    private val colorGreenLazy = lazy {
        com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_0aad48)
    }

    /**
     * 优惠价计算公式
     *
     * @param price "优惠价"为展示价格（仅作为优惠价格展示，不参与支付价格算）
     * @param subsidyPercentage  优惠价格额度（百分比）
     * @param maxSubsidyAmount  补贴上限金额（尝试补贴的金额最大值）
     * 公式：优惠价 = price - min(price * subsidyPercentage/100, maxSubsidyAmount) 结果四舍五入保留两位小数
     */
    private fun calculateSubsidizedPrice(
        price: String,
        subsidyPercentage: String,
        maxSubsidyAmount: String
    ): String {
        // BigDecimal(String) needs numeric text, so callers pass "0" in place of empty values.
        // Dividing by 100 always ends in a finite decimal, so divide without a scale cannot throw
        // here. Example: price 5000, ratio 15, cap 500 gives 5000 × 0.15 = 750, capped to 500.
        val priceDecimal = BigDecimal(price)
        val maxSubsidyAmountDecimal = BigDecimal(maxSubsidyAmount)
        val subsidyAmount = priceDecimal.multiply(
            BigDecimal(subsidyPercentage).divide(
                BigDecimal(100)
            )
        )
            .min(maxSubsidyAmountDecimal)

        // Rounding happens only after subtracting. Example: 99.99 at 12.5% gives 99.99 − 12.49875
        // = 87.49125, which becomes "87.49"; for 5000 with a cap of 500 the result is "4500.00".
        return priceDecimal.subtract(subsidyAmount)
            .setScale(2, RoundingMode.HALF_UP)
            .toString()
    }

    private val colorGreen: Int
        get() = colorGreenLazy.value

    private fun updateGovPrice(data: GovInfoSubsidyData) {
        // The government subsidy is applied to the price after the shop subsidy discount is
        // removed, not to the raw price. The Double result is turned back into text for
        // BigDecimal, so 4999.0 − 100.0 becomes "4899.0".
        val priceWithOutBabySubsidyAmount = data.price.toSafeDouble() - data.totalShopSubsidyAmountDiscount.toSafeDouble()

        // Price type 2, or a zero price, ratio or cap, means no government reduction, so govPrice
        // is only the shop-discounted price. A null price makes that comparison false rather than
        // equal to zero.
        if (data.priceType == 2 || data.price?.toSafeDouble() == 0.0
            || data.subsidyRatio.toSafeDouble() == 0.0 || data.maxSubsidyPrice.toSafeDouble() == 0.0) {
            data.govPrice = priceWithOutBabySubsidyAmount.toString().formatPrice()
            return
        }

        // Null or empty ratio and cap strings become "0" so the BigDecimal constructor always gets
        // a number.
        data.govPrice = calculateSubsidizedPrice(
            priceWithOutBabySubsidyAmount.toString(),
            data.subsidyRatio?.takeIf { it.isNotEmpty() } ?: "0",
            data.maxSubsidyPrice?.takeIf { it.isNotEmpty() } ?: "0"
        ).formatPrice()
    }

    /**
     * Style 1 puts the subsidized price first, with the original price struck through below it and
     * the pay tip in the data's text colour.
     */
    private fun bindStyle1(
        binding: ItemOrderSubsidyPriceInfoBinding,
        data: GovInfoSubsidyData,
        tipsText: String,
        storeClick: () -> Unit
    ) {
        binding.llStyle1.isVisible = true
        binding.llStyle2.isVisible = false
        // 政府补贴后价格
        SpanUtils.with(binding.tvGovPrice1)
            .append("¥")
            .setFontSize(12, true)
            .append(data.govPrice ?: "")
            .setFontSize(17, true)
            .create()

        binding.tvPayTips1.text = tipsText
        binding.tvPayTips1.setTextColor(data.textColor.toColorOrDefault(colorGreen))


        // 原价
        SpanUtils.with(binding.tvOriginalPrice1)
            .append("\u00a5" + (data.price ?: ""))
            .setStrikethrough()
            .create()

        bindGovernmentButton(binding.btnStyle1, data.governmentCouponButton, storeClick)

        // Must run after bindGovernmentButton because it reads the button visibility set there;
        // with a button the content stacks vertically, otherwise it stays on one row.
        binding.llStyle1.orientation = if (binding.btnStyle1.isVisible) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL

        CartSuspensionDelegate.bindPriceTips(data.productDiscountDescription, binding.ivPriceTips1, binding.llPriceTips1)
    }

    /**
     * Style 2 puts the pre-subsidy price first and shows the tip plus the subsidized price as a
     * secondary bold line.
     */
    private fun bindStyle2(
        binding: ItemOrderSubsidyPriceInfoBinding,
        data: GovInfoSubsidyData,
        tipsText: String,
        storeClick: () -> Unit
    ) {
        binding.llStyle1.isVisible = false
        binding.llStyle2.isVisible = true

        // 当前价格(政府补贴前价格)
        SpanUtils.with(binding.tvPrice2)
            .append("¥")
            .setFontSize(12, true)
            .append(data.price ?: "")
            .setFontSize(17, true)
            .create()

        // 展示价格
        SpanUtils.with(binding.tvGovPrice2)
            .append(tipsText)
            .setFontSize(10, true)
            .append(" ¥")
            .setFontSize(12, true)
            .setBold()
            .append(data.govPrice ?: "")
            .setFontSize(17, true)
            .setBold()
            .create()
        binding.tvGovPrice2.setTextColor(data.textColor.toColorOrDefault(colorGreen))

        // 地方政府补贴
        bindGovernmentButton(binding.btnStyle2, data.governmentCouponButton, storeClick)

        CartSuspensionDelegate.bindPriceTips(data.productDiscountDescription, binding.ivPriceTips2, binding.tvGovPrice2)
    }

    /**
     * A null data returns early and leaves the views showing whatever they were last bound with.
     */
    private fun bindPriceInfo(
        binding: ItemOrderSubsidyPriceInfoBinding,
        data: GovInfoSubsidyData?,
        isStore: Boolean,
        storeClick: () -> Unit
    ) {
        if (data == null) {
            return
        }

        // Must run before either style is bound, since both read data.govPrice, which only this
        // call fills in.
        updateGovPrice(data)

        // Online payment without online government subsidy uses style 2 with the online tip. Every
        // other case uses style 1, taking the shop tip when isStore is true and the online tip
        // otherwise.
        if (data.onlinePay && !data.canOnlineGov) {
            bindStyle2(binding, data, data.onlinePayTips ?: "", storeClick)
        } else {
            bindStyle1(binding, data,
                if (isStore) data.shopPayTips ?: ""
                else data.onlinePayTips ?: "", storeClick)
        }
    }

    /**
     * Compares each child's tag with the boxed Int 1 and clicks only the first match, so that
     * option's own click handler performs the selection. If no child matches, nothing happens.
     */
    private fun selectDefaultDistribution(binding: ActivityCartConfirmOrder2Binding) {
        // 选中 tag 为 1 的配送方式
        for (child in binding.clDistribution.llDistributionSelector.children) {
            if (child.tag == 1) {
                child.callOnClick()
                break
            }
        }
    }

    /**
     * With no button or empty text, the button is hidden and keeps no new listener.
     */
    private fun bindGovernmentButton(
        roundButton: RoundButton,
        governmentButton: GovInfoSubsidyData.Button?,
        storeClick: () -> Unit
    ) {
        if (null == governmentButton || governmentButton.text.isNullOrEmpty()) {
            roundButton.isVisible = false
            return
        }
        roundButton.isVisible = true
        roundButton.text = governmentButton.text
        roundButton.setTextColor(ColorUtils.parseColor(governmentButton.textColor, colorGreen))
        roundButton.setStrokeStyle(0.5.dpToPx(), ColorUtils.parseColor(governmentButton.bgColor, colorGreen))
        // Type 2 runs storeClick, which bind wires to selecting the default distribution. Type 1
        // prefers the pop-link when popLinkParam is non-empty and otherwise opens the link. Any
        // other type opens the link.
        roundButton.setOnClickListener {
            when {
                governmentButton.type == 2 -> storeClick()
                governmentButton.type == 1 -> {
                    if (governmentButton.popLinkParam?.isNotEmpty() == true) {
                        // When getInstance returns null, the click does nothing.
                        AppDependency.getInstance()?.showPopLink(activity, governmentButton.popLinkParam)
                    } else {
                        activity.openLink(governmentButton.link)
                    }
                }
                else -> activity.openLink(governmentButton.link)
            }
        }
    }

    /**
     * Returns 0.0 unless the subsidy check passes, govInfo exists and showShopSubsidyPrice is set;
     * hideExpressHint plays no part here.
     */
    fun getSubsidyAmount(
        binding: ActivityCartConfirmOrder2Binding,
        data: StockStateTimeData?
    ): Double {
        if (!canShowSubsidyPrice(binding, data)) {
            return 0.0
        }

        val govInfo = data?.govInfo ?: return 0.0
        if (!govInfo.showShopSubsidyPrice) {
            return 0.0
        }
        return govInfo.totalShopSubsidyAmount.toSafeDouble()
    }

    /**
     * 底部区域公共绑定入口：
     * 1. 原价样式、商家补贴金额及配送提示展示
     * 2. 满足条件时绑定补贴样式视图展示
     */
    fun bind(
        binding: ActivityCartConfirmOrder2Binding,
        data: StockStateTimeData?,
        isStore: Boolean,
        hideExpressHint: Boolean = false
    ) {
        val canShowSubsidy = canShowSubsidyPrice(binding, data)
        // hideExpressHint only suppresses the subsidy layout; the shop-subsidy row below still
        // depends on canShowSubsidy alone.
        val showSubsidyPrice = canShowSubsidy && !hideExpressHint

        // 监测原价样式是否展示
        binding.clPriceStyle1.isVisible = !showSubsidyPrice

        // 补贴价格样式
        binding.subsidyPriceInfo.root.isVisible = showSubsidyPrice

        // 展示商家补贴金额
        val canShowShopSubsidyPrice = canShowSubsidy && data?.govInfo?.showShopSubsidyPrice == true
        binding.llShopSubsidy.isVisible = canShowShopSubsidyPrice
        // Reads back the visibility just set, so the texts are filled only while the row is shown.
        if (binding.llShopSubsidy.isVisible) {
            binding.shopSubsidyLabelText.text = data?.govInfo?.totalShopSubsidyAmountLabel
            binding.shopSubsidyPriceText.text = "-\u00a5${data?.govInfo?.totalShopSubsidyAmount.formatPrice()}"
        }

        // Order matters: updateExpressHint sets the hint's visibility first, then hideExpressHint
        // can override it to hidden.
        updateExpressHint(binding, data)
        if (hideExpressHint) {
            binding.confirmOrderBottomExpressHint.isVisible = false
        }

        if (showSubsidyPrice) {
            bindPriceInfo(
                binding.subsidyPriceInfo,
                data?.govInfo,
                isStore
            ) {
                selectDefaultDistribution(binding)
            }
        }
    }

    /**
     * 无配送费且有政府补贴时展示补贴价格
     */
    fun canShowSubsidyPrice(
        binding: ActivityCartConfirmOrder2Binding,
        data: StockStateTimeData?
    ): Boolean {
        // A null tag counts as zero fee; a non-null tag must hold a Double for the cast. Any
        // non-zero fee disables the subsidy price.
        val deliverFee = if (binding.yejkPricText.tag != null) binding.yejkPricText.tag as Double else 0.0
        val haveGov = data?.govInfo?.haveGov == true
        return haveGov && deliverFee == 0.0
    }


    private fun updateExpressHint(
        binding: ActivityCartConfirmOrder2Binding,
        data: StockStateTimeData?
    ) {
        val deliverFee = if (binding.yejkPricText.tag != null) binding.yejkPricText.tag as Double else 0.0
        // 有配送费且有政府补贴时，底部不展示配送提示
        binding.confirmOrderBottomExpressHint.text = data?.expressFee?.normalText ?: ""
        // The hint shows only when it has text and there is not both a positive delivery fee and a
        // government subsidy.
        binding.confirmOrderBottomExpressHint.isVisible = !data?.expressFee?.normalText.isNullOrEmpty() &&
                !(deliverFee > 0 && data?.govInfo?.haveGov == true)
    }

    /** 可展示政府补贴价时不能分期付款 */
    fun canUseInstallment(binding: ActivityCartConfirmOrder2Binding, data: StockStateTimeData?): Boolean =
        !canShowSubsidyPrice(binding, data)
}
