/*
 * Turns a nullable DeliveryTimeInfo into either a rounded-background span over its text or a
 * styled RoundButton. Both paths apply the same gate, returning null for a null receiver, empty
 * text or alpha of exactly 0. They then parse the three color strings and, when alpha is strictly
 * between 0 and 1, pass each color through ColorUtils.applyAlpha.
 */
package com.ch999.jiujibase.data

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import com.ch999.jiujibase.util.ColorParseUtil
import com.ch999.jiujibase.util.ColorUtils
import com.ch999.jiujibase.util.RoundBackgroundSpan
import com.ch999.jiujibase.view.RoundButton
import com.ch999.lib.common.extension.dp

fun DeliveryTimeInfo?.buildSpan(context: Context): SpannableStringBuilder? {
    if (this == null) {
        return null
    }
    val text = this.text
    val alpha = this.alpha
    if (text.isNullOrEmpty() || alpha == 0f) {
        return null
    }
    val spannableStringBuilder = SpannableStringBuilder(text)
    var borderColor = ColorParseUtil.parseColor(this.borderColor)
    var textColor = ColorParseUtil.parseColor(this.textColor)
    var backgroundColor = ColorParseUtil.parseColor(this.backgroundColor)
    // Example: alpha 0.5 adjusts all three colors, while alpha 1, anything above 1 or a negative
    // alpha keeps the colors as parsed.
    if (alpha > 0f && alpha < 1f) {
        borderColor = ColorUtils.applyAlpha(borderColor, alpha)
        textColor = ColorUtils.applyAlpha(textColor, alpha)
        backgroundColor = ColorUtils.applyAlpha(backgroundColor, alpha)
    }
    val roundBackgroundSpan = RoundBackgroundSpan(context, 10f, 4f, 4f, 1f, backgroundColor, textColor, 3f)
    roundBackgroundSpan.setBorderColor(borderColor)
    // A border color of 0 gets no explicit width, so only a non-zero border color is widened to
    // 0.5dp.
    if (borderColor != 0) {
        roundBackgroundSpan.setBorderWidth( 0.5.dp().toFloat())
    }
    // The span covers the whole text, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either end
    // outside it.
    spannableStringBuilder.setSpan(roundBackgroundSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableStringBuilder
}

/**
 * JvmOverloads gives Java callers a version without borderAlpha, which defaults to 1 and so leaves
 * the border color untouched.
 */
@JvmOverloads
fun DeliveryTimeInfo?.buildTextView(
    context: Context,
    borderAlpha: Float = 1.0f
): com.ch999.jiujibase.view.RoundButton? {
    if (this == null) {
        return null
    }
    val text = this.text
    val alpha = this.alpha
    if (text.isNullOrEmpty() || alpha == 0f) {
        return null
    }
    var borderColor = ColorParseUtil.parseColor(this.borderColor)
    var textColor = ColorParseUtil.parseColor(this.textColor)
    var backgroundColor = ColorParseUtil.parseColor(this.backgroundColor)
    if (alpha > 0f && alpha < 1f) {
        borderColor = ColorUtils.applyAlpha(borderColor, alpha)
        textColor = ColorUtils.applyAlpha(textColor, alpha)
        backgroundColor = ColorUtils.applyAlpha(backgroundColor, alpha)
    }
    // This runs after the shared alpha step, so with alpha 0.5 and borderAlpha 0.5 the border
    // color goes through applyAlpha twice.
    if (borderAlpha > 0f && borderAlpha < 1f) {
        borderColor = ColorUtils.applyAlpha(borderColor, borderAlpha)
    }
    return RoundButton(context).apply {
        setSingleLine(true)
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        includeFontPadding = false
        textSize = 10f
        // The label is needed because a plain text inside apply refers to the button's own text.
        this.text = this@buildTextView.text
        setTextColor(textColor)
        setRadius( 3.dp())
        setBorder(0.5.dp(), borderColor)
        setBackgroundColor(backgroundColor)
        setPadding(4.dp(), 2.dp(), 4.dp(), 2.dp())
    }
}
