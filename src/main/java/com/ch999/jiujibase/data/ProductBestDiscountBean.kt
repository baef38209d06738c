package com.ch999.jiujibase.data

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/**
 * The best price a product can be had for, e.g. "到手价 ¥4799".
 */
class ProductBestDiscountBean {
    var ppid: String? = null
    var text: String? = null
    var price: String? = null

    /** "text ¥price" with the price [priceSizeDp] dp large; null without a price. */
    fun getTextSpan(priceSizeDp: Int): CharSequence? {
        val amount = price?.takeIf { it.isNotEmpty() } ?: return null
        val label = text.orEmpty().let { if (it.isEmpty()) "" else "$it " }
        return SpannableString("$label¥$amount").apply {
            setSpan(AbsoluteSizeSpan(priceSizeDp, true), label.length + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
