/*
 * Checks how HintTagViewUtil and ProductHintTagBinder turn tag text and colour strings into text
 * styled with HintTagSpan. One span covers the tag text and carries the resolved text colour.
 * applyHintTagToView appends the tag to the caller's builder and adds size and bold spans. With no
 * tag text, it shows plain fallback text or hides the view.
 */
package com.ch999.jiujibase.helper.tag.view

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HintTagViewUtilTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Collects the HintTagSpan instances, which are the spans these utilities use to draw a tag.
     */
    private fun tagSpans(text: CharSequence) =
        (text as Spanned).getSpans(0, text.length, HintTagSpan::class.java).toList()

    @Test
    fun buildsTheTagAsOneSpanOverItsText() {
        // The explicit text colour #FF0000 wins over the last colour argument.
        val text = HintTagViewUtil.buildHintTagText(context, "次日达", "#FF0000", null, "#00FF00")
        assertEquals("次日达", text.toString())
        val span = tagSpans(text).single()
        assertEquals(0, text.getSpanStart(span))
        assertEquals(3, text.getSpanEnd(span))
        assertEquals(Color.RED, span.textColor)
        // no tag text, no tag
        assertEquals(0, HintTagViewUtil.buildHintTagText(context, "", "#FF0000", null, null).length)
    }

    @Test
    fun tagTextColourFallsBackToWhiteOnAFillElseTheBorder() {
        // Without a text colour, the middle colour argument alone gives white text, and the last
        // colour argument alone lends its own colour.
        assertEquals(Color.WHITE, tagSpans(HintTagViewUtil.buildHintTagText(context, "a", null, "#0000FF", null)).single().textColor)
        assertEquals(Color.GREEN, tagSpans(HintTagViewUtil.buildHintTagText(context, "a", null, null, "#00FF00")).single().textColor)
    }

    @Test
    fun appliesTheTagWithSizeAndBoldAfterWhatTheBuilderHolds() {
        val view = TextView(context)
        val builder = SpannableStringBuilder("iPhone ")
        // The AbsoluteSizeSpan of 12 starts at 7, the length of "iPhone " with its space, so only
        // the tag is sized; the fallback text is not shown because tag text is present.
        HintTagViewUtil.applyHintTagToView(view, builder, "自提", "#333333", 12, true, "#FFEEEE", null, "none")
        assertEquals("iPhone 自提", view.text.toString())
        assertEquals(View.VISIBLE, view.visibility)
        val shown = view.text as Spanned
        val size = shown.getSpans(0, shown.length, AbsoluteSizeSpan::class.java).single()
        assertEquals(12, size.size)
        assertEquals(7, shown.getSpanStart(size))
        assertEquals(Typeface.BOLD, shown.getSpans(0, shown.length, StyleSpan::class.java).single().style)
        assertEquals(1, tagSpans(shown).size)
    }

    @Test
    fun withoutTagTextTheFallbackIsShownOrTheViewHidden() {
        val view = TextView(context)
        // With null tag text, the last argument is shown as plain text with no tag span.
        HintTagViewUtil.applyHintTagToView(view, SpannableStringBuilder(), null, null, null, false, null, null, "明天到")
        assertEquals("明天到", view.text.toString())
        assertTrue(tagSpans(view.text).isEmpty())
        // Empty tag text with no fallback hides the view.
        HintTagViewUtil.applyHintTagToView(view, SpannableStringBuilder(), "", null, null, false, null, null, null)
        assertEquals(View.GONE, view.visibility)
        // a missing view is left alone
        HintTagViewUtil.applyHintTagToView(null, SpannableStringBuilder(), "x", null, null, false, null, null, null)
    }

    @Test
    fun appendTagMakesAChipOrAnOutlinedLabel() {
        val view = TextView(context)
        val builder = SpannableStringBuilder()
        // A chip takes chipTextColor (white here), the outlined label takes textColor, and null
        // text appends nothing.
        ProductHintTagBinder.appendTag(view, builder, "包邮", chipBackgroundColor = "#FF0000", chipGradientEndColor = "#FF8800", chipTextColor = "#FFFFFF")
        ProductHintTagBinder.appendTag(view, builder, "现货", textColor = Color.BLUE, hasBorder = false)
        ProductHintTagBinder.appendTag(view, builder, null, textColor = Color.BLUE)
        assertEquals("包邮现货", builder.toString())
        val spans = tagSpans(builder).sortedBy { builder.getSpanStart(it) }
        assertEquals(listOf(Color.WHITE, Color.BLUE), spans.map { it.textColor })
    }
}
