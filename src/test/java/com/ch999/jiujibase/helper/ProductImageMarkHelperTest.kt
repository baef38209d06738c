/*
 * Checks under Robolectric how ProductImageMarkHelper fills product main-image marks: price labels
 * placed on an 800-unit canvas, the fixed price templates, the on-hand price bar, and the combined
 * bind that decides whether the mark root is visible. Each test builds real views and feeds beans
 * that Gson parses from JSON strings. It then calls one helper entry point and reads the result
 * back through the matching view bindings. Text sizes are checked only after the root is attached
 * to an activity and the main looper is idled, because they follow the laid-out height.
 */
package com.ch999.jiujibase.helper

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ch999.jiujibase.data.MainImageMarkBO
import com.ch999.jiujibase.data.OnHandPriceMarkBean
import com.ch999.jiujibase.data.ProductImageMarkBeanNew
import com.ch999.jiujibase.databinding.ItemOnHandMarkColumnBinding
import com.ch999.jiujibase.databinding.ItemProductMainImgMarkPriceBinding
import com.ch999.jiujibase.databinding.ItemProductMainImgMarkPriceViewBinding
import com.ch999.jiujibase.databinding.LayoutProductImageMark1Binding
import com.ch999.jiujibase.databinding.LayoutProductImageMark67Binding
import com.ch999.jiujibase.databinding.LayoutProductImageMarkOnHandPriceBinding
import com.ch999.jiujibase.helper.ProductImageMarkHelper.bindMainImageMarkPrice
import com.ch999.jiujibase.view.TextSizeSpan
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductImageMarkHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val gson = Gson()

    /**
     * Inflates the mark layout without a parent, so its visibility and children can be checked
     * before any layout pass.
     */
    private fun markBinding() = ItemProductMainImgMarkPriceBinding.inflate(LayoutInflater.from(context))

    /**
     * A parent whose layout params fix both sides to the given pixels; the template and bar tests
     * read its width as the size to scale to.
     */
    private fun parent(width: Int) = FrameLayout(context).apply { layoutParams = ViewGroup.LayoutParams(width, width) }

    /**
     * Wraps the given label objects into a mark bean with a non-empty image path; an empty string
     * gives an empty label list.
     */
    private fun markBO(labels: String) = gson.fromJson(
        """{"imagePath":"https://img.example/mark.png","otherConfigBeans":[$labels]}""", MainImageMarkBO::class.java
    )

    private fun template(json: String) =
        gson.fromJson(json, ProductImageMarkBeanNew.MainImageTemplateProductVo::class.java)

    private fun onHand(json: String) = gson.fromJson(json, OnHandPriceMarkBean::class.java)

    /**
     * A guideline keeps its position as a fraction of the parent, so label coordinates are checked
     * through that fraction.
     */
    private fun guidePercent(view: View) = (view.layoutParams as ConstraintLayout.LayoutParams).guidePercent

    @Test
    fun priceLabelsArePlacedOnThe800UnitCanvas() {
        val binding = markBinding()
        // There are three labels, but the second has an empty priceText and is expected to be
        // dropped, which leaves two child views.
        binding.bindMainImageMarkPrice(
            markBO(
                """{"priceText":"4999.00","fill":"#FFFFFF","bold":true,"left":200,"top":600,"fontSize":40},
                   {"priceText":"","left":1,"top":1},
                   {"priceText":"4799.50","fill":"#FFE000","left":400,"top":700,"fontSize":20,"onHandPrice":true}"""
            )
        )
        assertEquals(View.VISIBLE, binding.root.visibility)
        assertEquals(2, binding.prices.childCount)
        val first = ItemProductMainImgMarkPriceViewBinding.bind(binding.prices.getChildAt(0))
        val second = ItemProductMainImgMarkPriceViewBinding.bind(binding.prices.getChildAt(1))
        // Trailing zeros are trimmed: 4999.00 shows as 4999, and 4799.50 as 4799.5.
        assertEquals("4999", first.tvPrice.text.toString())
        // On the 800-unit canvas, left 200 and top 600 give 200/800 = 0.25 and 600/800 = 0.75.
        assertEquals(0.25f, guidePercent(first.guidelineLeft))
        assertEquals(0.75f, guidePercent(first.guidelineTop))
        assertEquals(Color.WHITE, first.tvPrice.currentTextColor)
        assertEquals(Typeface.BOLD, first.tvPrice.typeface.style)
        assertEquals("4799.5", second.tvPrice.text.toString())
        assertEquals(0.5f, guidePercent(second.guidelineLeft))
        // Top 700 gives 700/800 = 0.875, and left 400 gives 0.5.
        assertEquals(0.875f, guidePercent(second.guidelineTop))
        assertEquals(Color.parseColor("#FFE000"), second.tvPrice.currentTextColor)

        // font sizes follow the laid-out height: 40 units of 800 at 600 px is 30 px
        Robolectric.buildActivity(Activity::class.java).setup().get()
            .setContentView(binding.root, ViewGroup.LayoutParams(600, 600))
        // Idling lets the pending layout run before the text sizes are read; 20 units at 600 px
        // give 15 px for the second label.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30f, first.tvPrice.textSize)
        assertEquals(15f, second.tvPrice.textSize)
    }

    @Test
    fun reboundMarksReuseLabelsAndDropTheRest() {
        val binding = markBinding()
        // All three labels sit at left 0; the rebind below moves one label to left 80.
        binding.bindMainImageMarkPrice(markBO("""{"priceText":"1","left":0},{"priceText":"2","left":0},{"priceText":"3","left":0}"""))
        val kept = binding.prices.getChildAt(0)
        binding.bindMainImageMarkPrice(markBO("""{"priceText":"9","left":80}"""))
        assertEquals(1, binding.prices.childCount)
        // The first label view is reused as the same instance and only given the new text, while
        // the other two are removed.
        assertTrue(kept === binding.prices.getChildAt(0))
        assertEquals("9", ItemProductMainImgMarkPriceViewBinding.bind(kept).tvPrice.text.toString())
        // a mark without labels keeps its image but has no labels
        binding.bindMainImageMarkPrice(markBO(""))
        assertEquals(0, binding.prices.childCount)
        assertEquals(View.VISIBLE, binding.root.visibility)
    }

    @Test
    fun withoutMarkDataOnlyAPlainMarkImageIsShownElseNothing() {
        val binding = markBinding()
        // A first bind with a label, so the next call must clear it.
        binding.bindMainImageMarkPrice(markBO("""{"priceText":"1"}"""))
        // With no mark bean but a plain image path, the root stays visible and has no labels.
        binding.bindMainImageMarkPrice(null, "https://img.example/plain.png")
        assertEquals(View.VISIBLE, binding.root.visibility)
        assertEquals(0, binding.prices.childCount)
        // A bean with an empty image path, together with no plain path, hides the whole root.
        binding.bindMainImageMarkPrice(gson.fromJson("""{"imagePath":""}""", MainImageMarkBO::class.java), null)
        assertEquals(View.GONE, binding.root.visibility)
    }

    @Test
    fun templateType1ShowsBothDiscountsAndTheOnHandPrice() {
        // The width param starts at 1, so the width assertion at the end proves the helper
        // replaced it.
        val container = FrameLayout(context).apply { layoutParams = FrameLayout.LayoutParams(1, 1) }
        val vo = template(
            """{"type":1,"style":1,"officialWebsiteDescentPrice":"300","officialWebsiteDescentPriceText":"官方直降",
               "tradeInPrice":"500","tradeInPriceText":"以旧换新","marketPrice":"5999","onHandPrice":"5199","onHandTitle":"到手价"}"""
        )
        // Returns true when a template was added, and the container then holds exactly one
        // inflated template.
        assertTrue(ProductImageMarkHelper.bindMainImageTemplate(context, vo, container, parent(1080)))
        assertEquals(1, container.childCount)
        val mark = LayoutProductImageMark1Binding.bind(container.getChildAt(0))
        // Each discount label gets the currency sign appended, while the on-hand title is shown as
        // given.
        assertEquals("官方直降¥", mark.tvOfficialDescentLabel.text.toString())
        assertEquals("300", mark.tvOfficialDescentPrice.text.toString())
        assertEquals("以旧换新¥", mark.tvTradeInLabel.text.toString())
        assertEquals("到手价", mark.tvOnHandTitle.text.toString())
        assertEquals("¥5199", mark.tvOnHandPrice.text.toString())
        // only the sign is small
        val onHand = mark.tvOnHandPrice.text as Spanned
        val sign = onHand.getSpans(0, onHand.length, AbsoluteSizeSpan::class.java).single()
        // There is exactly one AbsoluteSizeSpan of size 40, and it ends at index 1, so it ends
        // right after the ¥ of ¥5199.
        assertEquals(40, sign.size)
        assertEquals(1, onHand.getSpanEnd(sign))
        assertEquals(View.VISIBLE, mark.tvMarketPrice.visibility)
        val market = mark.tvMarketPrice.text as Spanned
        assertEquals("官网原价¥5999", market.toString())
        // The strikethrough starts at index 4, right after the four-character prefix 官网原价, so that
        // prefix is not struck.
        assertEquals(4, market.getSpanStart(market.getSpans(0, market.length, StrikethroughSpan::class.java).single()))
        // the 800 dp canvas scaled to the 1080 px parent: 380 x 460 dp template
        val density = context.resources.displayMetrics.density
        // 800 dp is converted to px with the usual +0.5 rounding; at density 1 this gives 800 px
        // and a scale of 1080/800 = 1.35.
        val scale = 1080f / (800 * density + 0.5f).toInt()
        assertEquals(scale, mark.root.scaleX)
        // The container width is the 380 dp template width in px times the scale, truncated; at
        // density 1 this is 380 × 1.35 = 513.
        assertEquals(((380 * density + 0.5f).toInt() * scale).toInt(), container.layoutParams.width)
    }

    @Test
    fun templateType6RowsAndBottomPrice() {
        val container = FrameLayout(context).apply { layoutParams = FrameLayout.LayoutParams(1, 1) }
        val vo = template(
            """{"type":6,"style":2,"officialWebsiteDescentPrice":"300","officialWebsiteDescentPriceText":"官方直降",
               "tradeInPrice":"500","tradeInPriceText":"换新补贴","governmentCouponPrice":"800.00","governmentCouponPriceText":"国家补贴",
               "marketPrice":"5000","onHandPrice":"5000","onHandTitle":"到手价"}"""
        )
        assertTrue(ProductImageMarkHelper.bindMainImageTemplate(context, vo, container, parent(1080)))
        val mark = LayoutProductImageMark67Binding.bind(container.getChildAt(0))
        assertEquals("官方直降¥300", mark.tvRowPrice1.text.toString())
        assertEquals("换新补贴¥500", mark.tvRowPrice2.text.toString())
        // 800.00 is trimmed to 800 in the row, as with the main-image labels.
        assertEquals("国家补贴¥800", mark.tvRowPrice3.text.toString())
        val row3 = mark.tvRowPrice3.text as Spanned
        assertEquals(2, row3.getSpans(0, row3.length, TextSizeSpan::class.java).size)
        assertEquals(View.GONE, mark.extraRow.visibility)
        // The row size is checked in sp by dividing the px text size by scaledDensity, with a 0.01
        // tolerance.
        assertEquals(24f, mark.tvRowPrice1.textSize / context.resources.displayMetrics.scaledDensity, 0.01f)
        // not above the on-hand price: the market price keeps its space but is hidden
        assertEquals(View.INVISIBLE, mark.llPrice.tvMarketPrice.visibility)
        assertEquals("¥5000", mark.llPrice.tvOnHandPrice.text.toString())
    }

    @Test
    fun unsupportedTemplatesClearTheContainer() {
        // The container starts with a stray child, so each false result is seen to clear it.
        val container = FrameLayout(context).apply { addView(View(context)) }
        val base = """"officialWebsiteDescentPrice":"300","tradeInPrice":"500""""
        // Type 1 with style 3 is rejected, and so is type 11 with style 1 below.
        assertFalse(ProductImageMarkHelper.bindMainImageTemplate(context, template("""{"type":1,"style":3,$base}"""), container, parent(1080)))
        assertEquals(0, container.childCount)
        container.addView(View(context))
        assertFalse(ProductImageMarkHelper.bindMainImageTemplate(context, template("""{"type":11,"style":1,$base}"""), container, parent(1080)))
        assertEquals(0, container.childCount)
        // a required price at 0 gives no template either
        assertFalse(ProductImageMarkHelper.bindMainImageTemplate(context, template("""{"type":1,"style":1,"officialWebsiteDescentPrice":"300","tradeInPrice":"0"}"""), container, parent(1080)))
    }

    @Test
    fun onHandPriceBarHasThePriceAndOneColumnPerDiscount() {
        val container = FrameLayout(context)
        // The second label has an empty name and is expected to be left out of the columns.
        val bean = onHand(
            """{"onHandPrice":4799.0,"onHandPriceSuffix":"起","onHandPriceDesc":"到手价","officialWebsiteName":"官网价",
               "officialWebsitePrice":5999,"colorConfigBean":{"handPriceText":"#FFFF00","discountText":"#000000"},
               "labelItems":[{"name":"国补","price":"800","mark":"限时"},{"name":"","price":"1"},{"name":"券","price":"400.00"}]}"""
        )
        assertTrue(ProductImageMarkHelper.bindOnHandPriceMark(context, bean, container, parent(750)))
        val bar = LayoutProductImageMarkOnHandPriceBinding.bind(container.getChildAt(0))
        // 4799.0 shows as 4799, in the colour taken from handPriceText.
        assertEquals("4799", bar.price.text.toString())
        assertEquals(Color.YELLOW, bar.price.currentTextColor)
        assertEquals("起", bar.start.text.toString())
        assertEquals("到手价", bar.label.text.toString())
        // official price, then a divider before each of the two valid labels
        assertEquals(5, bar.llOnHandMarkColumns.childCount)
        val official = ItemOnHandMarkColumnBinding.bind(bar.llOnHandMarkColumns.getChildAt(0))
        assertEquals("官网价", official.name.text.toString())
        assertEquals("¥", official.prefix.text.toString())
        assertEquals("5999", official.amount.text.toString())
        // Only the discount columns carry the minus sign and a badge; the official column hides
        // its badge.
        assertEquals(View.GONE, official.badge.visibility)
        val subsidy = ItemOnHandMarkColumnBinding.bind(bar.llOnHandMarkColumns.getChildAt(2))
        assertEquals("-¥", subsidy.prefix.text.toString())
        assertEquals("800", subsidy.amount.text.toString())
        // The badge mark 限时 is stacked vertically, with one character per line.
        assertEquals("限\n时", subsidy.badge.text.toString())
        assertEquals("400", ItemOnHandMarkColumnBinding.bind(bar.llOnHandMarkColumns.getChildAt(4)).amount.text.toString())
        // 375 x 80 dp design scaled to the parent width, pinned to the bottom
        val designWidth = (375 * context.resources.displayMetrics.density + 0.5f).toInt()
        // The bar's scale is the parent width over the 375 dp design width in px; at density 1
        // this is 750/375 = 2.
        assertEquals(750f / designWidth, bar.root.scaleX)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.layoutParams.width)
    }

    @Test
    fun allMarksTogetherAndInvalidOnHandDataLeavesNoBar() {
        val binding = markBinding()
        // A stray child in the bottom container shows that an invalid on-hand bean clears it.
        binding.productImageMarkBottom.addView(View(context))
        // The three nulls leave only the on-hand data; an onHandPrice of 0 counts as invalid, so
        // no bar is added and the root is hidden.
        ProductImageMarkHelper.bindProductImageMarks(
            context, binding, parent(1080), null, null, null, onHand("""{"onHandPrice":0}""")
        )
        assertEquals(0, binding.productImageMarkBottom.childCount)
        assertEquals(View.GONE, binding.root.visibility)
        // the on-hand bar alone shows the mark root again
        ProductImageMarkHelper.bindProductImageMarks(
            context, binding, parent(1080), null, null, null, onHand("""{"onHandPrice":99}""")
        )
        assertEquals(1, binding.productImageMarkBottom.childCount)
        assertEquals(View.VISIBLE, binding.root.visibility)
    }
}
