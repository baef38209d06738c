/*
 * Checks DeliveryTimeInfo's two renderings. One is a spannable with a single RoundBackgroundSpan
 * over the whole text. The other is a TextView tag whose text colour is faded by alpha and whose
 * size is 10sp. Each build returns null when the text is null or empty or when alpha is 0, and
 * buildSpan can also be called on a null receiver.
 */
package com.ch999.jiujibase.data

import android.graphics.Color
import android.util.TypedValue
import com.ch999.jiujibase.util.ColorUtils
import com.ch999.jiujibase.util.RoundBackgroundSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeliveryTimeInfoTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The colours are fixed, so only the text and alpha vary between tests.
     */
    private fun info(text: String?, alpha: Float) = DeliveryTimeInfo().apply {
        this.text = text
        this.alpha = alpha
        borderColor = "#FF0000"
        textColor = "#00FF00"
        backgroundColor = "#0000FF"
    }

    @Test
    fun buildsASpanOverTheWholeText() {
        val span = info("明天送达", 1f).buildSpan(context)!!

        assertEquals("明天送达", span.toString())
        val spans = span.getSpans(0, span.length, RoundBackgroundSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(0, span.getSpanStart(spans[0]))
        // The text has four characters, so the span runs from 0 to 4.
        assertEquals(4, span.getSpanEnd(spans[0]))
    }

    @Test
    fun buildsATagWithItsColoursFaded() {
        val tag = info("明天送达", 0.5f).buildTextView(context)!!

        assertEquals("明天送达", tag.text.toString())
        // Green text at alpha 0.5 must equal ColorUtils.applyAlpha applied to the same values.
        assertEquals(ColorUtils.applyAlpha(Color.GREEN, 0.5f), tag.currentTextColor)
        // 10sp is converted with the device's display metrics and compared with a tolerance of
        // 0.01, because text size is a float.
        val tenSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, context.resources.displayMetrics)
        assertEquals(tenSp, tag.textSize, 0.01f)
    }

    @Test
    fun nothingForEmptyTextOrZeroAlpha() {
        assertNull(info("", 1f).buildSpan(context))
        assertNull(info(null, 1f).buildTextView(context))
        assertNull(info("明天送达", 0f).buildSpan(context))
        assertNull(info("明天送达", 0f).buildTextView(context))
        // buildSpan is an extension on the nullable type, so a null receiver returns null instead
        // of throwing.
        assertNull((null as DeliveryTimeInfo?).buildSpan(context))
    }
}
