/*
 * Exposes ProductHintTagBinder's companion helpers for building and applying hint-tag text as
 * static methods, and passes every argument through unchanged.
 */
package com.ch999.jiujibase.helper.tag.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView

object HintTagViewUtil {

    @JvmStatic
    fun buildHintTagText(
        context: Context,
        hintTagText: String?,
        hintTagTextColor: String?,
        hintTagBackgroundColor: String?,
        hintTagBorderColor: String?
    ): SpannableStringBuilder {
        return ProductHintTagBinder.buildHintTagText(context,
            hintTagText,
            hintTagTextColor,
            hintTagBackgroundColor,
            hintTagBorderColor
        )
    }

    /**
     * Forwards to ProductHintTagBinder.applyHintTagToView with the arguments in the same order,
     * and leaves null and fallback handling entirely to that method.
     */
    @JvmStatic
    fun applyHintTagToView(
        tvHintTag: TextView?,
        builder: SpannableStringBuilder,
        hintTagText: String?,
        hintTagTextColor: String?,
        hintTagTextSize: Int?,
        hintTagTextBold: Boolean,
        hintTagBackgroundColor: String?,
        hintTagBorderColor: String?,
        fallbackText: String?
    ) {
        ProductHintTagBinder.applyHintTagToView(tvHintTag,
            builder,
            hintTagText,
            hintTagTextColor,
            hintTagTextSize,
            hintTagTextBold,
            hintTagBackgroundColor,
            hintTagBorderColor,
            fallbackText
        )
    }
}
