package com.ch999.jiujibase.helper.tag.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ch999.jiujibase.util.parseColorInt
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Puts product hint tags (delivery-time labels and the like) on list rows; the companion builds
 * the tag text: a rounded chip or a bordered label drawn inline before other text.
 */
interface ProductHintTagBinder<T> {

    /**
     * Loads the hint tags of the items of [list] and refreshes their rows in [adapter].
     */
    fun bindHintTags(list: List<T>?, adapter: BaseQuickAdapter<T, *>)

    companion object {
        /** Tag colour when the server gives none. */
        private val DEFAULT_TAG_COLOR = Color.parseColor("#F21C1C")

        /**
         * The tag text as a rounded label: [hintTagBackgroundColor] fills it, [hintTagBorderColor]
         * outlines it. Empty when there is no text.
         */
        fun buildHintTagText(
            context: Context,
            hintTagText: String?,
            hintTagTextColor: String?,
            hintTagBackgroundColor: String?,
            hintTagBorderColor: String?
        ): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            if (hintTagText.isNullOrEmpty()) return builder
            val background = colorOrNull(hintTagBackgroundColor)
            val border = colorOrNull(hintTagBorderColor)
            val textColor = colorOrNull(hintTagTextColor)
                ?: if (background != null) Color.WHITE else border ?: DEFAULT_TAG_COLOR
            builder.append(hintTagText)
            builder.setSpan(
                HintTagSpan(context, background, background, border, textColor),
                0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }

        /**
         * Appends the tag (in [hintTagTextSize] sp, bold if asked) to [builder] and shows it in
         * [tvHintTag]; without tag text [fallbackText] is appended instead. The view is hidden
         * when nothing is left to show.
         */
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
            if (tvHintTag == null) return
            if (hintTagText.isNullOrEmpty()) {
                builder.append(fallbackText ?: "")
            } else {
                val start = builder.length
                builder.append(
                    buildHintTagText(
                        tvHintTag.context, hintTagText, hintTagTextColor,
                        hintTagBackgroundColor, hintTagBorderColor
                    )
                )
                if (hintTagTextSize != null && hintTagTextSize > 0) {
                    builder.setSpan(AbsoluteSizeSpan(hintTagTextSize, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (hintTagTextBold) {
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            tvHintTag.text = builder
            tvHintTag.visibility = if (builder.isEmpty()) View.GONE else View.VISIBLE
        }

        /**
         * Appends [text] to [builder] as a tag: a chip filled with the chip colours (a gradient
         * when both are given) when either is set, else a label in [textColor], outlined when
         * [hasBorder]. [asset] is an icon URL drawn before the text once it has loaded.
         */
        fun appendTag(
            textView: TextView,
            builder: SpannableStringBuilder,
            text: String?,
            asset: String? = null,
            chipBackgroundColor: String? = null,
            chipGradientEndColor: String? = null,
            chipTextColor: String? = null,
            textColor: Int? = null,
            hasBorder: Boolean = true
        ) {
            if (text.isNullOrEmpty()) return
            val chipStart = colorOrNull(chipBackgroundColor)
            val chipEnd = colorOrNull(chipGradientEndColor)
            val span = if (chipStart != null || chipEnd != null) {
                HintTagSpan(
                    textView.context, chipStart ?: chipEnd, chipEnd ?: chipStart, null,
                    colorOrNull(chipTextColor) ?: Color.WHITE
                )
            } else {
                val color = textColor ?: colorOrNull(chipTextColor) ?: DEFAULT_TAG_COLOR
                HintTagSpan(textView.context, null, null, if (hasBorder) color else null, color)
            }
            val start = builder.length
            builder.append(text)
            builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (!asset.isNullOrEmpty()) {
                Glide.with(textView).load(asset).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        span.icon = resource
                        // the span is shared by the shown copy of the text; lay it out again
                        textView.text = textView.text
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
        }

        private fun colorOrNull(color: String?): Int? =
            if (color.isNullOrBlank()) null else parseColorInt(color)
    }
}

/**
 * A tag drawn in place of its text: rounded box (fill, gradient fill and/or outline), optional
 * icon, the text centred in it, and a small gap after it.
 */
internal class HintTagSpan(
    context: Context,
    private val fillStart: Int?,
    private val fillEnd: Int?,
    private val border: Int?,
    val textColor: Int,
) : ReplacementSpan() {
    var icon: Drawable? = null
    private val density = context.resources.displayMetrics.density
    private val padding = 4 * density
    private val gap = 4 * density
    private val radius = 2 * density
    private val stroke = 0.5f * density

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return (boxWidth(paint, text, start, end) + gap).roundToInt()
    }

    private fun iconWidth(paint: Paint): Float {
        val d = icon ?: return 0f
        val fm = paint.fontMetrics
        return (fm.descent - fm.ascent) * d.intrinsicWidth / max(1, d.intrinsicHeight) + padding / 2
    }

    private fun boxWidth(paint: Paint, text: CharSequence, start: Int, end: Int) =
        padding * 2 + iconWidth(paint) + paint.measureText(text, start, end)

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val fm = paint.fontMetrics
        val box = RectF(x, y + fm.ascent, x + boxWidth(paint, text, start, end), y + fm.descent)
        val p = Paint(paint)
        p.isAntiAlias = true
        if (fillStart != null && fillEnd != null) {
            p.style = Paint.Style.FILL
            p.shader = LinearGradient(box.left, 0f, box.right, 0f, fillStart, fillEnd, Shader.TileMode.CLAMP)
            canvas.drawRoundRect(box, radius, radius, p)
            p.shader = null
        }
        if (border != null) {
            p.style = Paint.Style.STROKE
            p.strokeWidth = stroke
            p.color = border
            box.inset(stroke / 2, stroke / 2)
            canvas.drawRoundRect(box, radius, radius, p)
        }
        var textX = x + padding
        icon?.let {
            val w = iconWidth(paint) - padding / 2
            it.setBounds(textX.toInt(), (y + fm.ascent).toInt(), (textX + w).toInt(), (y + fm.descent).toInt())
            it.draw(canvas)
            textX += w + padding / 2
        }
        p.style = Paint.Style.FILL
        p.color = textColor
        canvas.drawText(text, start, end, textX, y.toFloat(), p)
    }
}
