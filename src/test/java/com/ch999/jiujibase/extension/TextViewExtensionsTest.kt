package com.ch999.jiujibase.extension

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ch999.jiujibase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextViewExtensionsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun requiredTextGetsAStarInThePrimaryColour() {
        val textView = TextView(context)
        textView.setMaskedText("姓名", true)

        val text = textView.text as Spanned
        assertEquals("姓名*", text.toString())
        val star = text.getSpans(2, 3, ForegroundColorSpan::class.java).single()
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), star.foregroundColor)
        assertEquals(2, text.getSpanStart(star))

        textView.setMaskedText(null, false)
        assertEquals("", textView.text.toString())
    }

    @Test
    fun firstLineIsIndentedByTheViewWidthPlusTheInterval() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tag = View(activity)
        tag.layout(0, 0, 40, 10)
        val textView = TextView(activity)
        activity.setContentView(textView)
        textView.setFirstLineReduction(tag, 8, "商品标题")
        shadowOf(Looper.getMainLooper()).idle()

        val text = textView.text as Spanned
        assertEquals("商品标题", text.toString())
        val margin = text.getSpans(0, text.length, LeadingMarginSpan.Standard::class.java).single()
        assertEquals(48, margin.getLeadingMargin(true))
        assertEquals(0, margin.getLeadingMargin(false))
        assertTrue(text.getSpanStart(margin) == 0)
    }
}
