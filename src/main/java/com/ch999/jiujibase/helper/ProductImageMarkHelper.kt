/*
 * Draws price marks over a product's main image: a template corner mark, an on-hand price bar
 * along the bottom, and positioned price labels over a mark image. bindProductImageMarks clears
 * both containers, binds the template into productImageMarkNew and the bar into
 * productImageMarkBottom, then binds the price labels. Templates and the bar are built at fixed
 * design sizes and then scaled to the parent's width; if that width is not known yet, sizing is
 * deferred with parent.post. The dp pixel fields are shared state: bindMainImageTemplate
 * recomputes them before any template is inflated, and the inflaters and layoutMainImageTemplate
 * read them afterwards. Everything here touches views, so it belongs on the UI thread.
 */
package com.ch999.jiujibase.helper

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SpanUtils
import com.ch999.commonUI.CommonDialog
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.MainImageMarkBO
import com.ch999.jiujibase.data.OnHandPriceMarkBean
import com.ch999.jiujibase.data.ProductImageMarkBeanNew
import com.ch999.jiujibase.data.ProductImageMarkPriceBean
import com.ch999.jiujibase.databinding.ItemOnHandMarkColumnBinding
import com.ch999.jiujibase.databinding.ItemProductMainImgMarkPriceBinding
import com.ch999.jiujibase.databinding.ItemProductMainImgMarkPriceViewBinding
import com.ch999.jiujibase.databinding.LayoutProductImageMark10Binding
import com.ch999.jiujibase.databinding.LayoutProductImageMark1Binding
import com.ch999.jiujibase.databinding.LayoutProductImageMark2Binding
import com.ch999.jiujibase.databinding.LayoutProductImageMark3Binding
import com.ch999.jiujibase.databinding.LayoutProductImageMark4Binding
import com.ch999.jiujibase.databinding.LayoutProductImageMark5Binding
import com.ch999.jiujibase.databinding.LayoutProductImageMark67Binding
import com.ch999.jiujibase.databinding.LayoutProductImageMark8Binding
import com.ch999.jiujibase.databinding.LayoutProductImageMark9Binding
import com.ch999.jiujibase.databinding.LayoutProductImageMarkBottomPriceBinding
import com.ch999.jiujibase.databinding.LayoutProductImageMarkGridBinding
import com.ch999.jiujibase.databinding.LayoutProductImageMarkOnHandPriceBinding
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.ColorUtils
import com.ch999.jiujibase.util.buildPriceText
import com.ch999.jiujibase.util.parseColorInt
import com.ch999.jiujibase.view.TextSizeSpan
import com.ch999.lib.common.extension.bindTextWithSpan
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.common.extension.dpToPxF
import com.ch999.lib.common.extension.resourceColor
import kotlin.jvm.internal.Ref
import imageloader.ImageDisplay

/**
 * 商品主图标价工具:
 * - [bindProductImageMarks]: 依次绑定下列各类标记。
 * - [bindMainImageTemplate]: 商品主图类模板角标（离手价/回收价等）。
 * - [bindOnHandPriceMark]: 主图底部离手价条带。
 * - [bindMainImageMarkPrice]: 商品图标价标签。
 */
@SuppressLint("SetTextI18n")
object ProductImageMarkHelper {

    /**
     * Design size of the on-hand price bar in dp. The bar is laid out at this size and then scaled
     * by parentWidth / width. For example, at density 3 the width is 1125 px and the height 240
     * px; a 1080 px parent gives scale 0.96 and a visible height of 230 px.
     */
    private const val ON_HAND_MARK_REF_WIDTH_DP = 375f
    private const val ON_HAND_MARK_REF_HEIGHT_DP = 80f

    /**
     * Returns nothing; root visibility is the only outward signal of whether any mark is shown.
     */
    fun bindProductImageMarks(
        context: Context,
        markBinding: ItemProductMainImgMarkPriceBinding,
        parent: View,
        mainImageMarkBO: MainImageMarkBO?,
        mainImgMarkUrl: String?,
        mainImageTemplate: ProductImageMarkBeanNew.MainImageTemplateProductVo?,
        onHandPriceMark: OnHandPriceMarkBean?,
    ) {
        // Both containers are emptied on every call so a reused item never keeps a previous
        // product's marks. bindOnHandPriceMark does not clear its container when the data is
        // invalid, so this line is what removes an old bar.
        markBinding.productImageMarkNew.removeAllViews()
        markBinding.productImageMarkBottom.removeAllViews()
        // The && short-circuits, so a null template skips the binding call and counts as no
        // template.
        val hasTemplate = mainImageTemplate != null &&
            bindMainImageTemplate(context, mainImageTemplate, markBinding.productImageMarkNew, parent)
        val hasOnHandMark = bindOnHandPriceMark(context, onHandPriceMark, markBinding.productImageMarkBottom, parent)
        // This may set root to GONE when it has no price-label data. It must run before the
        // visibility check below, which turns root back on if a template or bar was bound;
        // reversing the order would hide those marks.
        markBinding.bindMainImageMarkPrice(mainImageMarkBO, mainImgMarkUrl)
        // root is only ever forced to VISIBLE here, never hidden, so hiding is left entirely to
        // bindMainImageMarkPrice.
        if (hasTemplate || hasOnHandMark) {
            markBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the mark image and places one price label per non-empty config bean at a position
     * given on an 800-unit canvas. Existing children of prices are reused by index, missing ones
     * are inflated, and any left over are removed at the end, so repeated binds do not rebuild the
     * whole list.
     */
    fun ItemProductMainImgMarkPriceBinding.bindMainImageMarkPrice(
        mainImageMarkBO: MainImageMarkBO?,
        mainImgMark: String? = null,
    ) {
        // Without usable structured data, a non-empty plain image URL is shown with no labels;
        // with neither, the whole mark is hidden.
        if (mainImageMarkBO == null || !mainImageMarkBO.isDataNotEmpty) {
            if (mainImgMark.isNullOrEmpty().not()) {
                root.visibility = View.VISIBLE
                prices.removeAllViews()
                ImageDisplay.display(markImage, mainImgMark)
            } else {
                root.visibility = View.GONE
            }
            return
        }
        root.visibility = View.VISIBLE
        ImageDisplay.display(markImage, mainImageMarkBO.imagePath)

        // The mark image is already displayed at this point, so an empty config list leaves the
        // image visible with no labels.
        val otherConfigBeans = mainImageMarkBO.otherConfigBeans
        if (otherConfigBeans.isNullOrEmpty()) {
            prices.removeAllViews()
            return
        }
        // count is the number of reusable children and index is the next slot to fill. Beans whose
        // data is empty are skipped and do not use up a slot.
        var count = prices.childCount
        var index = 0
        otherConfigBeans.forEach {
            if (!it.isDataEmpty) {
                val priceItemBinding: ItemProductMainImgMarkPriceViewBinding
                // While index is below count, an existing child is rebound and index advances past
                // it.
                if (index < count) {
                    priceItemBinding = ItemProductMainImgMarkPriceViewBinding.bind(
                        prices.getChildAt(
                            index++
                        )
                    )
                } else {
                    // attachToRoot is true, so the new label is appended at the end of prices,
                    // which is exactly slot index because every earlier slot is filled.
                    priceItemBinding = ItemProductMainImgMarkPriceViewBinding.inflate(
                        LayoutInflater.from(root.context), prices, true
                    )
                    index++
                }
                priceItemBinding.tvPrice.text = AppSwitchUtil.formatPrice(it.priceText)
                // Sizing is posted so it runs after root has been measured. Before layout,
                // measuredHeight is 0 and the text size would be computed as 0.
                root.post {
                    updateMarkPriceTextSize(priceItemBinding, it, 800f, this@bindMainImageMarkPrice)
                }
                priceItemBinding.tvPrice.setTextColor(parseColorInt(it.fill))
                priceItemBinding.tvPrice.setTypeface(if (it.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                val constraintLayout = priceItemBinding.guidelineLeft
                val params = constraintLayout.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                // guidePercent is the fraction of the container, so a left of 400 on the 800-unit
                // canvas puts the label's left guideline at 0.5.
                params.guidePercent = it.left / 800f
                constraintLayout.layoutParams = params

                val constraintLayout2 = priceItemBinding.guidelineTop
                val params2 = constraintLayout2.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                params2.guidePercent = it.top / 800f
                constraintLayout2.layoutParams = params2
            }
        }
        // Removes surplus children from the end. For example, with 3 old children and 2 labels
        // bound, index is 2: count goes to 2 and child 2 is removed, then count goes to 1, which
        // is below index, so the loop stops.
        while (--count >= index) {
            prices.removeViewAt(count)
        }
        // Logs the final label count and the price text of the first bean flagged as an on-hand
        // price.
        com.scorpio.mylib.Tools.Logger.debug("showMainImageMarkPrice ${prices.childCount} ${otherConfigBeans.firstOrNull { it.isOnHandPrice }?.priceText}")
    }


    /**
     * Converts a canvas font size to pixels relative to the mark's measured height. For example,
     * fontSize 40 on the 800 canvas with a 400 px tall root gives 40 / 800 * 400 = 20 px.
     */
    private fun updateMarkPriceTextSize(
        binding: ItemProductMainImgMarkPriceViewBinding,
        it: ProductImageMarkPriceBean,
        defaultWidth: Float,
        markBinding: ItemProductMainImgMarkPriceBinding,
    ) {
        binding.tvPrice.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            it.fontSize / defaultWidth * markBinding.root.measuredHeight
        )
    }

    /**
     * Pixel values of the named dp sizes, cached on the object. bindMainImageTemplate recomputes
     * them on every call before inflating, and they keep the density of the last context passed
     * in. Layouts posted for later read whatever values are current when they run.
     */
    private var dp2 = 0
    private var dp4 = 0
    private var dp7 = 0
    private var dp10 = 0
    private var dp13 = 0
    private var dp20 = 0
    private var dp27 = 0
    private var dp29 = 0
    private var dp30 = 0
    private var dp31 = 0
    private var dp14 = 0
    private var dp40 = 0
    private var dp42 = 0
    private var dp44 = 0
    private var dp46 = 0
    private var dp88 = 0
    private var dp110 = 0
    private var dp198 = 0
    /**
     * 绑定商品主图类模板 View；模板类型不支持或数据缺失时清空并返回 false。
     */
    fun bindMainImageTemplate(
        context: Context,
        mainImageMarkBean: ProductImageMarkBeanNew.MainImageTemplateProductVo,
        view: FrameLayout,
        parent: View,
    ): Boolean {
        // Only style 1 and style 2 have layouts; any other style clears the container and reports
        // that nothing was bound.
        if (mainImageMarkBean.style <= 0 || mainImageMarkBean.style > 2) {
            // 仅支持风格 1、2，其余清空
            view.removeAllViews()
            return false
        }
        // These values must be set before the inflaters and layoutMainImageTemplate run, because
        // both read them.
        dp2 = CommonDialog.dip2px(context, 2f)
        dp4 = CommonDialog.dip2px(context, 4f)
        dp7 = CommonDialog.dip2px(context, 7f)
        dp10 = CommonDialog.dip2px(context, 10f)
        dp13 = CommonDialog.dip2px(context, 13f)
        dp20 = CommonDialog.dip2px(context, 20f)
        dp27 = CommonDialog.dip2px(context, 27f)
        dp29 = CommonDialog.dip2px(context, 29f)
        dp30 = CommonDialog.dip2px(context, 30f)
        dp31 = CommonDialog.dip2px(context, 31f)
        dp14 = CommonDialog.dip2px(context, 14f)
        dp40 = CommonDialog.dip2px(context, 40f)
        dp42 = CommonDialog.dip2px(context, 42f)
        dp44 = CommonDialog.dip2px(context, 44f)
        dp46 = CommonDialog.dip2px(context, 46f)
        dp88 = CommonDialog.dip2px(context, 88f)
        dp110 = CommonDialog.dip2px(context, 110f)
        dp198 = CommonDialog.dip2px(context, 198f)
        // Holds the extra bottom padding. Types 1 to 5 keep 0. Every other type first gets dp20,
        // including unknown types, which then return null and never use it.
        val paddingBottom = Ref.IntRef()
        // Each inflater returns null when a price it needs parses to 0 or less, which is treated
        // the same as an unsupported type.
        val templateView: View? = when (mainImageMarkBean.type) {
            1 -> inflateTemplate1(context, mainImageMarkBean)
            2 -> inflateTemplate2(context, mainImageMarkBean)
            3 -> inflateTemplate3(context, mainImageMarkBean)
            4 -> inflateTemplate4(context, mainImageMarkBean)
            5 -> inflateTemplate5(context, mainImageMarkBean)
            else -> {
                paddingBottom.element = dp20
                when (mainImageMarkBean.type) {
                    6, 7 -> inflateTemplate67(context, mainImageMarkBean)
                    8 -> inflateTemplate8(context, mainImageMarkBean)
                    9 -> inflateTemplate9(context, mainImageMarkBean)
                    10 -> inflateTemplate10(context, mainImageMarkBean)
                    else -> null
                }
            }
        }
        // An unusable template clears any old mark so a reused view shows nothing stale.
        if (templateView == null) {
            view.removeAllViews()
            return false
        }
        // Uses the measured width first, then a fixed positive layout width. MATCH_PARENT and
        // WRAP_CONTENT are negative and are skipped. 0 means the width is not known yet.
        val parentWidth = when {
            parent.width > 0 -> parent.width
            parent.layoutParams.width > 0 -> parent.layoutParams.width
            else -> 0
        }
        if (parentWidth > 0) {
            layoutMainImageTemplate(
                context,
                templateView,
                view,
                parentWidth.toFloat(),
                mainImageMarkBean,
                paddingBottom.element,
            )
        } else {
            // The layout is deferred until after the parent's next layout pass. true is still
            // returned because the template is already inflated and will be attached when the
            // posted call runs.
            parent.post { postLayoutMainImageTemplate(parent, context, templateView, view, mainImageMarkBean, paddingBottom) }
        }
        return true
    }

    private fun postLayoutMainImageTemplate(
        parent: View,
        context: Context,
        templateView: View,
        view: FrameLayout,
        mainImageMarkBean: ProductImageMarkBeanNew.MainImageTemplateProductVo,
        paddingBottom: Ref.IntRef,
    ) {
        // Same width lookup as the immediate path, but after posting it falls back to 1080 px
        // instead of waiting again.
        val parentWidth = when {
            parent.width > 0 -> parent.width
            parent.layoutParams.width > 0 -> parent.layoutParams.width
            else -> 1080
        }
        layoutMainImageTemplate(
            context,
            templateView,
            view,
            parentWidth.toFloat(),
            mainImageMarkBean,
            paddingBottom.element,
        )
    }

    /**
     * Deferred counterpart of the bar sizing, with the same 1080 px fallback as the template path.
     */
    private fun postFitPriceBar(
        parent: View,
        root: View,
        view: FrameLayout,
    ) {
        val parentWidth = when {
            parent.width > 0 -> parent.width
            parent.layoutParams.width > 0 -> parent.layoutParams.width
            else -> 1080
        }
        fitPriceBarToWidth(root, view, parentWidth)
    }

    /**
     * Lays the bar out at its design size in pixels, then scales it so its width matches
     * parentWidth. Scaling does not change layout bounds, so the container's height is set to the
     * scaled height explicitly, and the container is anchored to the bottom. The container's
     * layout params are replaced with new FrameLayout params.
     */
    private fun fitPriceBarToWidth(
        priceBarView: View,
        view: FrameLayout,
        parentWidth: Int,
    ) {
        val context = view.context
        val priceBarDesignWidth = CommonDialog.dip2px(context, ON_HAND_MARK_REF_WIDTH_DP)
        val priceBarDesignHeight = CommonDialog.dip2px(context, ON_HAND_MARK_REF_HEIGHT_DP)
        val scale = parentWidth / priceBarDesignWidth.toFloat()
        priceBarView.layoutParams = FrameLayout.LayoutParams(priceBarDesignWidth, priceBarDesignHeight)
        // A top-left pivot keeps the scaled bar flush with the container's left and top edges; the
        // default centre pivot would shift it inward.
        priceBarView.pivotX = 0f
        priceBarView.pivotY = 0f
        priceBarView.scaleX = scale
        priceBarView.scaleY = scale

        // Truncated to whole pixels, for example 240 * 0.96 = 230.4, which becomes 230.
        val scaledHeight = (priceBarDesignHeight * scale).toInt()
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            scaledHeight,
            Gravity.BOTTOM
        )
        // Replaces any earlier bar, so repeated binds do not stack bars.
        view.removeAllViews()
        view.addView(priceBarView)
    }

    /**
     * Builds the template at a fixed design size, centres it inside the container, and scales it
     * by parentWidth / 800 dp. For example, at density 3 the canvas is 2400 px and a 1080 px
     * parent gives 0.45; a style 1 template of 1140x1380 px then sizes the container to 513x621.
     * The template is scaled about its centre, which is the default pivot, so it stays centred in
     * the smaller container.
     */
    private fun layoutMainImageTemplate(
        context: Context,
        templateView: View,
        view: FrameLayout,
        parentWidth: Float,
        mainImageMarkBean: ProductImageMarkBeanNew.MainImageTemplateProductVo,
        paddingBottom: Int,
    ) {
        // 设计稿画布宽度 800，模板原始尺寸按 style 区分（style=2:366x451，其他:380x460）
        val designWidth = CommonDialog.dip2px(context, 800f)
        // Float division, because parentWidth is passed in as a Float.
        val scale = parentWidth / designWidth
        val width = CommonDialog.dip2px(context, if (mainImageMarkBean.style == 2) 366f else 380f)
        val height = CommonDialog.dip2px(context, if (mainImageMarkBean.style == 2) 451f else 460f)
        val frameLayoutParams = FrameLayout.LayoutParams(
            width,
            height,
        ).apply {
            gravity = Gravity.CENTER
        }
        templateView.layoutParams = frameLayoutParams

        // Style 1 pads both sides equally. Style 2 uses asymmetric padding plus dp29 at the
        // bottom. The type-based paddingBottom is added in both cases.
        if (mainImageMarkBean.style == 1) {
            templateView.setPadding(dp40, 0, dp40, paddingBottom)
        } else {
            templateView.setPadding(dp20, dp44, dp46, dp29 + paddingBottom)
        }

        templateView.scaleX = scale
        templateView.scaleY = scale

        // If the container's params do not support margins, its size and position are left
        // unchanged; only the template is scaled.
        val parentLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (parentLayoutParams != null) {
            parentLayoutParams.width = (width * scale).toInt()
            parentLayoutParams.height = (height * scale).toInt()

            // Style 2 sits near the top right at a scaled 198 dp top margin. Other styles hug the
            // end edge with no top margin and are centred vertically below.
            if (mainImageMarkBean.style == 2) {
                parentLayoutParams.rightMargin = (dp14 * scale).toInt()
                parentLayoutParams.topMargin = (dp198 * scale).toInt()
            } else {
                parentLayoutParams.rightMargin = (dp20 * scale).toInt()
                parentLayoutParams.topMargin = 0
            }
            // The same placement is applied through whichever parent layout type the container
            // belongs to; any other type keeps only the size and margins.
            when (parentLayoutParams) {
                is FrameLayout.LayoutParams -> {
                    if (mainImageMarkBean.style != 2) {
                        parentLayoutParams.gravity =
                            Gravity.CENTER_VERTICAL or Gravity.END
                    } else {
                        parentLayoutParams.gravity =
                            Gravity.END
                    }
                }

                is RelativeLayout.LayoutParams -> {
                    if (mainImageMarkBean.style != 2) {
                        parentLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                    } else {
                        // addRule with 0 clears CENTER_VERTICAL, so a style 2 mark reused from a
                        // style 1 bind does not stay centred.
                        parentLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0)
                    }
                }

                is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams -> {
                    // Top and end are always tied to the parent. Tying the bottom as well centres
                    // style 1 vertically, while style 2 unsets it so the top margin decides its
                    // position.
                    parentLayoutParams.leftToLeft = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
                    parentLayoutParams.topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                    parentLayoutParams.rightToRight = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                    if (mainImageMarkBean.style != 2) {
                        parentLayoutParams.bottomToBottom =
                            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                    } else {
                        parentLayoutParams.bottomToBottom =
                            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
                    }
                }
            }
        }
        // Replaces the previous template so only one is shown.
        view.removeAllViews()
        view.addView(templateView)
    }

    /**
     * Returns false without touching the container when the data is missing or invalid; the caller
     * clears the container beforehand.
     */
    fun bindOnHandPriceMark(context: Context, onHandPriceMark: OnHandPriceMarkBean?, view: FrameLayout, parent: View) : Boolean{
        if (onHandPriceMark == null || !onHandPriceMark.isDataValid) {
            return false
        }

        // The view is built before the width is known so the deferred path only needs to size and
        // attach it.
        val root = createOnHandPriceView(context, onHandPriceMark)

        val parentWidth = when {
            parent.width > 0 -> parent.width
            parent.layoutParams.width > 0 -> parent.layoutParams.width
            else -> 0
        }

        if (parentWidth > 0) {
            fitPriceBarToWidth(root, view, parentWidth)
        } else {
            parent.post {
                postFitPriceBar(parent, root, view)
            }
        }
        return true
    }
    /**
     * Builds the bar: a price block on the left and a row of columns, one for the official price
     * followed by one per label item, with dividers between them. Each configured color that
     * parses to 0 is replaced by a built-in default.
     */
    private fun createOnHandPriceView(context: Context, bean: OnHandPriceMarkBean) : View {
        val binding = LayoutProductImageMarkOnHandPriceBinding.inflate(LayoutInflater.from(context))
        val config = bean.colorConfigBean
        val barBg = with(ColorUtils) { config?.handPriceBg.parseColor() }.takeIf { it != 0 } ?: 0xFF0EBE59.toInt()
        val priceColor = with(ColorUtils) { config?.handPriceText.parseColor() }.takeIf { it != 0 } ?: 0xFFF2F76A.toInt()
        val discountBg = with(ColorUtils) { config?.discountBg.parseColor() }.takeIf { it != 0 } ?: 0xFF029759.toInt()
        val discountText = with(ColorUtils) { config?.discountText.parseColor() }.takeIf { it != 0 } ?: Color.WHITE
        binding.onHandPriceBlock.apply {
            background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(barBg))
                // The corner radii are given in top-left, top-right, bottom-right, bottom-left
                // order, so only the top-right corner is rounded, by 16 dp.
                cornerRadii = floatArrayOf(0f, 0f, 16.dpToPxF(), 16.dpToPxF(), 0f, 0f, 0f, 0f)
            }
        }
        binding.currency.setTextColor(priceColor)
        binding.price.setTextColor(priceColor)
        binding.price.text = AppSwitchUtil.formatPrice(bean.onHandPrice.toString())
        binding.start.bindTextWithSpan(bean.onHandPriceSuffix)
        binding.start.setTextColor(priceColor)
        binding.label.bindTextWithSpan(bean.onHandPriceDesc)
        binding.label.setTextColor(discountText)
        binding.llOnHandMarkColumns.apply {
            setBackgroundColor(discountBg)
            removeAllViews()
        }
        // Dividers are 0.5 dp wide and use the discount text color at 20% alpha, so they follow
        // custom colors.
        val dividerWidth = 0.5.dpToPx()
        val dividerColor = AppSwitchUtil.colorWithAlpha(discountText, 0.2f)
        // Column margins shrink as columns are added. A null list counts as 0 items. With 0 to 2
        // items each column gets 8 dp per side, with 3 items 4 dp, and with more items none.
        val columnMinMargin = when (bean.validLabelItems?.size ?: 0) {
            3 -> 4.dpToPx()
            in 0..2 -> 8.dpToPx()
            else-> 0
        }
        // The first column always shows the official website price with a plain ¥ prefix and no
        // badge.
        binding.llOnHandMarkColumns.addView(
            createOnHandMarkColumn(
                context = context,
                name = bean.officialWebsiteName ?: "",
                prefix = "¥",
                amount = AppSwitchUtil.formatPrice(bean.officialWebsitePrice.toString()),
                mark = null,
                textColor = discountText,
                badgeTextColor = discountBg,
                horizontalMargin = columnMinMargin
            )
        )
        // Each label item adds a divider followed by a column, and its amount is shown as a
        // deduction with a -¥ prefix.
        bean.validLabelItems?.forEach { item ->
            binding.llOnHandMarkColumns.addView(
                View(context).apply {
                    setBackgroundColor(dividerColor)
                    layoutParams = LinearLayout.LayoutParams(dividerWidth, 32.dpToPx())
                }
            )
            binding.llOnHandMarkColumns.addView(
                createOnHandMarkColumn(
                    context = context,
                    name = item.name ?: "",
                    prefix = "-¥",
                    amount = AppSwitchUtil.formatPrice(item.price ?: ""),
                    mark = item.mark,
                    textColor = discountText,
                    badgeTextColor = discountBg,
                    horizontalMargin = columnMinMargin
                )
            )
        }
        return binding.root
    }

    /**
     * Builds one column that fills the row's height and wraps its content width.
     */
    private fun createOnHandMarkColumn(
        context: Context,
        name: String,
        prefix: String,
        amount: String?,
        mark: String?,
        textColor: Int,
        badgeTextColor: Int,
        horizontalMargin: Int
    ): View {
        val binding = ItemOnHandMarkColumnBinding.inflate(LayoutInflater.from(context))
        binding.root.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            leftMargin = horizontalMargin
            rightMargin = horizontalMargin
        }
        binding.name.text = name
        binding.name.setTextColor(textColor)
        binding.prefix.text = prefix
        binding.prefix.setTextColor(textColor)
        binding.amount.text = amount
        binding.amount.setTextColor(textColor)
        // Puts each character of the mark on its own line so the badge reads vertically; for
        // example, "AB" becomes "A\nB".
        binding.badge.bindTextWithSpan(mark?.toCharArray()?.joinToString("\n"))
        binding.badge.setTextColor(badgeTextColor)
        return binding.root
    }

    //<editor-fold defaultstate="collapsed" desc="主图类模板渲染逻辑（模板1~10）">
    private fun inflateTemplate1(context: Context, vo: ProductImageMarkBeanNew.MainImageTemplateProductVo): View? {
        if (AppSwitchUtil.parseDouble(vo.officialWebsiteDescentPrice) <= 0 || AppSwitchUtil.parseDouble(vo.tradeInPrice) <= 0) return null
        val binding = LayoutProductImageMark1Binding.inflate(LayoutInflater.from(context))
        if (vo.style == 1) {
            binding.officialDescentBlock.layoutParams.height = dp110
            binding.tradeInBlock.layoutParams.height = dp110
            // The single-argument setTextSize is in sp.
            binding.tvOnHandPrice.setTextSize(80f)
            binding.tvMarketPrice.setTextSize(30f)
            binding.tvOnHandTitle.setTextSize(30f)
            (binding.tvOnHandTitle.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = dp7
        } else {
            binding.officialDescentBlock.layoutParams.height = dp88
            binding.tradeInBlock.layoutParams.height = dp88
            binding.tvOnHandPrice.setTextSize(64f)
            binding.tvMarketPrice.setTextSize(24f)
            binding.tvOnHandTitle.setTextSize(24f)
            (binding.tvOnHandTitle.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = dp2
        }
        // The label carries the currency sign and the price field holds only the number.
        binding.tvOfficialDescentLabel.text = vo.officialWebsiteDescentPriceText + "¥"
        binding.tvOfficialDescentPrice.text = vo.officialWebsiteDescentPrice
        binding.tvTradeInLabel.text = vo.tradeInPriceText + "¥"
        binding.tvTradeInPrice.text = vo.tradeInPrice
        // The struck-through original price appears only when it is above the on-hand price.
        // INVISIBLE keeps its space so the rows below do not move.
        if (AppSwitchUtil.parseDouble(vo.marketPrice) > AppSwitchUtil.parseDouble(vo.onHandPrice)) {
            binding.tvMarketPrice.setVisibility(View.VISIBLE)
            SpanUtils.with(binding.tvMarketPrice).append("官网原价").append("¥" + vo.marketPrice).setStrikethrough().create()
        } else {
            binding.tvMarketPrice.setVisibility(View.INVISIBLE)
        }
        binding.tvOnHandTitle.text = vo.onHandTitle
        binding.tvOnHandPrice.text = buildPriceText("¥" + vo.onHandPrice, 40)
        return binding.root
    }

    /**
     * Template 2 has the same layout as template 1 but uses the promotion coupon price in place of
     * trade-in, and both prices must be positive.
     */
    private fun inflateTemplate2(context: Context, vo: ProductImageMarkBeanNew.MainImageTemplateProductVo): View? {
        if (AppSwitchUtil.parseDouble(vo.officialWebsiteDescentPrice) <= 0 || AppSwitchUtil.parseDouble(vo.promotionCouponPrice) <= 0) return null
        val binding = LayoutProductImageMark2Binding.inflate(LayoutInflater.from(context))
        if (vo.style == 1) {
            binding.officialDescentBlock.layoutParams.height = dp110
            binding.promotionCouponBlock.layoutParams.height = dp110
            binding.tvOnHandPrice.setTextSize(80f)
            (binding.tvMarketPrice.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = dp20
            (binding.tvOnHandTitle.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = dp10
        } else {
            binding.officialDescentBlock.layoutParams.height = dp88
            binding.promotionCouponBlock.layoutParams.height = dp88
            binding.tvOnHandPrice.setTextSize(64f)
            (binding.tvMarketPrice.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = dp14
            (binding.tvOnHandTitle.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = dp2
        }
        binding.tvOfficialDescentLabel.text = vo.officialWebsiteDescentPriceText + "¥"
        binding.tvOfficialDescentPrice.text = vo.officialWebsiteDescentPrice
        binding.tvPromotionCouponLabel.text = vo.promotionCouponPriceText + "¥"
        binding.tvPromotionCouponPrice.text = vo.promotionCouponPrice
        if (AppSwitchUtil.parseDouble(vo.marketPrice) > AppSwitchUtil.parseDouble(vo.onHandPrice)) {
            binding.tvMarketPrice.setVisibility(View.VISIBLE)
            SpanUtils.with(binding.tvMarketPrice).append("官网原价").append("¥" + vo.marketPrice).setStrikethrough().create()
        } else {
            binding.tvMarketPrice.setVisibility(View.INVISIBLE)
        }
        binding.tvOnHandTitle.text = vo.onHandTitle
        binding.tvOnHandPrice.text = buildPriceText("¥" + vo.onHandPrice, 40)
        return binding.root
    }

    /**
     * Template 3 needs only a positive official-site reduction and shows it as a large price.
     * Style 1 makes its text and rows taller than style 2 does.
     */
    private fun inflateTemplate3(context: Context, vo: ProductImageMarkBeanNew.MainImageTemplateProductVo): View? {
        if (AppSwitchUtil.parseDouble(vo.officialWebsiteDescentPrice) <= 0) return null
        val binding = LayoutProductImageMark3Binding.inflate(LayoutInflater.from(context))
        if (vo.style == 1) {
            binding.tvOfficialDescentPrice.setTextSize(80f)
            binding.tvOnHandPrice.setTextSize(80f)
            binding.tvOnHandPrice.layoutParams.height = CommonDialog.dip2px(context, 100f)
            (binding.officialDescentContainer.layoutParams as android.widget.RelativeLayout.LayoutParams).topMargin = dp27
            val lp = binding.tvOfficialDescentPrice.layoutParams as android.widget.RelativeLayout.LayoutParams
            lp.height = CommonDialog.dip2px(context, 100f)
            lp.bottomMargin = dp13
            (binding.tvOnHandTitle.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = dp7
        } else {
            binding.tvOfficialDescentPrice.setTextSize(64f)
            binding.tvOnHandPrice.setTextSize(64f)
            binding.tvOnHandPrice.layoutParams.height = dp88
            (binding.officialDescentContainer.layoutParams as android.widget.RelativeLayout.LayoutParams).topMargin = dp13
            val lp = binding.tvOfficialDescentPrice.layoutParams as android.widget.RelativeLayout.LayoutParams
            lp.height = CommonDialog.dip2px(context, 78f)
            lp.bottomMargin = CommonDialog.dip2px(context, 2f)
            (binding.tvOnHandTitle.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = 0
        }
        binding.tvOfficialDescentLabel.text = vo.officialWebsiteDescentPriceText
        binding.tvOfficialDescentPrice.text = buildPriceText("¥" + vo.officialWebsiteDescentPrice, 40)
        if (AppSwitchUtil.parseDouble(vo.marketPrice) > AppSwitchUtil.parseDouble(vo.onHandPrice)) {
            binding.tvMarketPrice.setVisibility(View.VISIBLE)
            SpanUtils.with(binding.tvMarketPrice).append("官网原价").append("¥" + vo.marketPrice).setStrikethrough().create()
        } else {
            binding.tvMarketPrice.setVisibility(View.INVISIBLE)
        }
        binding.tvOnHandTitle.text = vo.onHandTitle
        binding.tvOnHandPrice.text = buildPriceText("¥" + vo.onHandPrice, 40)
        return binding.root
    }

    /**
     * Template 4 needs only a positive promotion coupon price. Style 1 enlarges the label, its
     * container and both prices compared with style 2.
     */
    private fun inflateTemplate4(context: Context, vo: ProductImageMarkBeanNew.MainImageTemplateProductVo): View? {
        if (AppSwitchUtil.parseDouble(vo.promotionCouponPrice) <= 0) return null
        val binding = LayoutProductImageMark4Binding.inflate(LayoutInflater.from(context))
        if (vo.style == 1) {
            binding.tvPromotionCouponLabel.setTextSize(40f)
            val lp = binding.tvPromotionCouponLabel.layoutParams as android.widget.RelativeLayout.LayoutParams
            lp.height = CommonDialog.dip2px(context, 100f)
            lp.topMargin = 0
            binding.promotionCouponContainer.layoutParams.height = CommonDialog.dip2px(context, 150f)
            binding.tvPromotionCouponPrice.setTextSize(80f)
            binding.tvOnHandPrice.setTextSize(80f)
            (binding.tvOnHandTitle.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = dp10
        } else {
            binding.tvPromotionCouponLabel.setTextSize(32f)
            val lp = binding.tvPromotionCouponLabel.layoutParams as android.widget.RelativeLayout.LayoutParams
            lp.height = CommonDialog.dip2px(context, 52f)
            lp.topMargin = dp20
            binding.promotionCouponContainer.layoutParams.height = CommonDialog.dip2px(context, 130f)
            binding.tvPromotionCouponPrice.setTextSize(64f)
            binding.tvOnHandPrice.setTextSize(64f)
            (binding.tvOnHandTitle.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = dp2
        }
        binding.tvPromotionCouponLabel.text = vo.promotionCouponPriceText
        binding.tvPromotionCouponPrice.text = buildPriceText("¥" + vo.promotionCouponPrice, 40)
        if (AppSwitchUtil.parseDouble(vo.marketPrice) > AppSwitchUtil.parseDouble(vo.onHandPrice)) {
            binding.tvMarketPrice.setVisibility(View.VISIBLE)
            SpanUtils.with(binding.tvMarketPrice).append("官网原价").append("¥" + vo.marketPrice).setStrikethrough().create()
        } else {
            binding.tvMarketPrice.setVisibility(View.INVISIBLE)
        }
        binding.tvOnHandTitle.text = vo.onHandTitle
        binding.tvOnHandPrice.text = buildPriceText("¥" + vo.onHandPrice, 40)
        return binding.root
    }

    /**
     * Template 5 needs only a positive trade-in price and swaps its background image per style,
     * along with the text sizes and market-price row height.
     */
    private fun inflateTemplate5(context: Context, vo: ProductImageMarkBeanNew.MainImageTemplateProductVo): View? {
        if (AppSwitchUtil.parseDouble(vo.tradeInPrice) <= 0) return null
        val binding = LayoutProductImageMark5Binding.inflate(LayoutInflater.from(context))
        if (vo.style == 1) {
            binding.tvTradeInPrice.setTextSize(80f)
            binding.tvOnHandPrice.setTextSize(80f)
            binding.tvMarketPrice.layoutParams.height = CommonDialog.dip2px(context, 80f)
            binding.ivBackground.setImageResource(R.mipmap.bg_image_mark)
            (binding.tvOnHandTitle.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = dp10
        } else {
            binding.tvTradeInPrice.setTextSize(64f)
            binding.tvOnHandPrice.setTextSize(64f)
            binding.tvMarketPrice.layoutParams.height = CommonDialog.dip2px(context, 56f)
            binding.ivBackground.setImageResource(R.mipmap.bg_image_mark2)
            (binding.tvOnHandTitle.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = 0
        }
        binding.tvTradeInLabel.text = vo.tradeInPriceText
        binding.tvTradeInPrice.text = buildPriceText("¥" + vo.tradeInPrice, 40)
        if (AppSwitchUtil.parseDouble(vo.marketPrice) > AppSwitchUtil.parseDouble(vo.onHandPrice)) {
            binding.tvMarketPrice.setVisibility(View.VISIBLE)
            SpanUtils.with(binding.tvMarketPrice).append("官网原价").append("¥" + vo.marketPrice).setStrikethrough().create()
        } else {
            binding.tvMarketPrice.setVisibility(View.INVISIBLE)
        }
        binding.tvOnHandTitle.text = vo.onHandTitle
        binding.tvOnHandPrice.text = buildPriceText("¥" + vo.onHandPrice, 40)
        return binding.root
    }

    /**
     * Templates 6 and 7 share three price rows: official reduction, then trade-in for type 6 or
     * promotion coupon for type 7, then the government coupon. All three prices must be positive.
     * A LinkedHashMap keeps the rows in insertion order.
     */
    private fun inflateTemplate67(context: Context, vo: ProductImageMarkBeanNew.MainImageTemplateProductVo): View? {
        if (AppSwitchUtil.parseDouble(vo.officialWebsiteDescentPrice) <= 0 || AppSwitchUtil.parseDouble(vo.governmentCouponPrice) <= 0) return null
        val binding = LayoutProductImageMark67Binding.inflate(LayoutInflater.from(context))
        val height = if (vo.style == 2) 64.dpToPx() else 80.dpToPx()
        val nTextSize = if (vo.style == 2) 32 else 40
        val mTextSize = if (vo.style == 2) 24f else 30f
        val colorBlack = context.resourceColor(R.color.font_dark)
        val views = linkedMapOf(
            binding.tvRowPrice1 to Triple(vo.officialWebsiteDescentPriceText, vo.officialWebsiteDescentPrice, colorBlack)
        )
        // There is no else branch; for any type other than 6 or 7, the second row is left unbound.
        when (vo.type) {
            6 -> {
                if (AppSwitchUtil.parseDouble(vo.tradeInPrice) <= 0) return null
                views[binding.tvRowPrice2] = Triple(vo.tradeInPriceText, vo.tradeInPrice, colorBlack)
            }
            7 -> {
                if (AppSwitchUtil.parseDouble(vo.promotionCouponPrice) <= 0) return null
                views[binding.tvRowPrice2] = Triple(vo.promotionCouponPriceText, vo.promotionCouponPrice, colorBlack)
            }
        }
        // The government coupon row gets a white label, and an empty string stands in when its
        // text or formatted price is null.
        views[binding.tvRowPrice3] = Triple(vo.governmentCouponPriceText ?: "", AppSwitchUtil.formatPrice(vo.governmentCouponPrice) ?: "", Color.WHITE)
        views.forEach { (v, data) ->
            val (label, price, labelColor) = data
            // mTextSize is the view's base text size, while nTextSize sizes the spans inside each
            // row.
            v.setTextSize(mTextSize)
            v.layoutParams.height = height
            bindPriceSpan(v, label, price, nTextSize, labelColor)
        }
        // The extra row is always hidden for these templates.
        binding.extraRow.setVisibility(View.GONE)
        bindBottomPrice(binding.llPrice, vo)
        return binding.root
    }

    /**
     * Template 8 needs positive official-reduction and government coupon prices. Style 2 shrinks
     * the label text, its padding and the tag to roughly 80% of style 1.
     */
    private fun inflateTemplate8(context: Context, vo: ProductImageMarkBeanNew.MainImageTemplateProductVo): View? {
        if (AppSwitchUtil.parseDouble(vo.officialWebsiteDescentPrice) <= 0 || AppSwitchUtil.parseDouble(vo.governmentCouponPrice) <= 0) return null
        val binding = LayoutProductImageMark8Binding.inflate(LayoutInflater.from(context))
        val height = if (vo.style == 2) 96.dpToPx() else 120.dpToPx()
        val nTextSize = if (vo.style == 2) 32 else 40
        val mTextSize = if (vo.style == 2) 24f else 30f
        if (vo.style == 2) {
            binding.zhijiang.setTextSize(23f)
            binding.zhijiang.setPadding(29.dpToPx(), binding.zhijiang.paddingTop, 29.dpToPx(), binding.zhijiang.paddingBottom)
            binding.tagView.layoutParams.width = 108.dpToPx()
            binding.tagView.layoutParams.height = 83.dpToPx()
        } else {
            binding.zhijiang.setTextSize(28f)
            binding.zhijiang.setPadding(36.dpToPx(), binding.zhijiang.paddingTop, 36.dpToPx(), binding.zhijiang.paddingBottom)
            binding.tagView.layoutParams.width = 134.dpToPx()
            binding.tagView.layoutParams.height = 103.dpToPx()
        }
        binding.officialDescentRow.layoutParams.height = height
        binding.tvOfficialDescentPrice.setTextSize(nTextSize.toFloat())
        binding.tvGovPrice.layoutParams.height = height
        binding.zhijiang.text = vo.officialWebsiteDescentPriceText
        binding.tvOfficialDescentPrice.text = buildPriceText("¥" + vo.officialWebsiteDescentPrice, mTextSize.toInt())
        binding.tvGovPrice.setTextSize(mTextSize)
        bindPriceSpan(binding.tvGovPrice, vo.governmentCouponPriceText ?: "", AppSwitchUtil.formatPrice(vo.governmentCouponPrice) ?: "", nTextSize, Color.WHITE)
        bindBottomPrice(binding.llPrice, vo)
        return binding.root
    }

    /**
     * Template 9 needs positive promotion coupon and government coupon prices. Style 2 narrows the
     * promotion label and its start margin.
     */
    private fun inflateTemplate9(context: Context, vo: ProductImageMarkBeanNew.MainImageTemplateProductVo): View? {
        if (AppSwitchUtil.parseDouble(vo.promotionCouponPrice) <= 0 || AppSwitchUtil.parseDouble(vo.governmentCouponPrice) <= 0) return null
        val binding = LayoutProductImageMark9Binding.inflate(LayoutInflater.from(context))
        val height = if (vo.style == 2) 96.dpToPx() else 120.dpToPx()
        val nTextSize = if (vo.style == 2) 32 else 40
        val mTextSize = if (vo.style == 2) 24f else 30f
        if (vo.style == 2) {
            val lp = binding.tvPromotionCouponLabel.layoutParams as ViewGroup.MarginLayoutParams
            lp.width = 112.dpToPx()
            lp.height = 64.dpToPx()
            lp.setMarginStart(16.dpToPx())
            binding.tvPromotionCouponLabel.setTextSize(21f)
        } else {
            val lp = binding.tvPromotionCouponLabel.layoutParams as ViewGroup.MarginLayoutParams
            lp.width = 140.dpToPx()
            lp.height = 80.dpToPx()
            lp.setMarginStart(dp20)
            binding.tvPromotionCouponLabel.setTextSize(26f)
        }
        binding.promotionCouponRow.layoutParams.height = height
        binding.tvPromotionCouponPrice.setTextSize(nTextSize.toFloat())
        binding.tvGovPrice.layoutParams.height = height
        binding.tvPromotionCouponLabel.text = vo.promotionCouponPriceText
        binding.tvPromotionCouponPrice.text = buildPriceText("¥" + vo.promotionCouponPrice, mTextSize.toInt())
        binding.tvGovPrice.setTextSize(mTextSize)
        bindPriceSpan(binding.tvGovPrice, vo.governmentCouponPriceText ?: "", AppSwitchUtil.formatPrice(vo.governmentCouponPrice) ?: "", nTextSize, Color.WHITE)
        bindBottomPrice(binding.llPrice, vo)
        return binding.root
    }

    /**
     * Template 10 needs positive trade-in and government coupon prices. Here nTextSize is the
     * smaller size and mTextSize the larger, and the government coupon row is shorter than the
     * trade-in row.
     */
    private fun inflateTemplate10(context: Context, vo: ProductImageMarkBeanNew.MainImageTemplateProductVo): View? {
        if (AppSwitchUtil.parseDouble(vo.tradeInPrice) <= 0 || AppSwitchUtil.parseDouble(vo.governmentCouponPrice) <= 0) return null
        val binding = LayoutProductImageMark10Binding.inflate(LayoutInflater.from(context))
        val height = if (vo.style == 2) 104.dpToPx() else 130.dpToPx()
        val h2Height = if (vo.style == 2) 81.dpToPx() else 101.dpToPx()
        val nTextSize = if (vo.style == 2) 24 else 30
        val mTextSize = if (vo.style == 2) 32f else 40f
        if (vo.style == 2) {
            binding.tvTradeInLabel.setTextSize(23f)
            binding.tvTradeInLabel.layoutParams.width = 136.dpToPx()
            binding.tvTradeInLabel.layoutParams.height = 43.dpToPx()
        } else {
            binding.tvTradeInLabel.setTextSize(28f)
            binding.tvTradeInLabel.layoutParams.width = 169.dpToPx()
            binding.tvTradeInLabel.layoutParams.height = 53.dpToPx()
        }
        binding.tradeInRow.layoutParams.height = height
        binding.tvTradeInPrice.setTextSize(mTextSize)
        binding.tvGovPrice.layoutParams.height = h2Height
        binding.tvTradeInLabel.text = vo.tradeInPriceText
        binding.tvTradeInPrice.text = buildPriceText("¥" + vo.tradeInPrice, nTextSize)
        binding.tvGovPrice.setTextSize(nTextSize.toFloat())
        // No label color is passed, so the label keeps the TextView's own text color.
        bindPriceSpan(binding.tvGovPrice, vo.governmentCouponPriceText ?: "", AppSwitchUtil.formatPrice(vo.governmentCouponPrice) ?: "", mTextSize.toInt())
        bindBottomPrice(binding.llPrice, vo)
        return binding.root
    }

    /**
     * Fills the grid layout. The second row shows trade-in for type 1 or promotion coupon for type
     * 2; any other type leaves that row as inflated. The recycle label falls back to fixed text
     * when its text is null.
     */
    private fun inflateTemplateGrid(context: Context, vo: ProductImageMarkBeanNew.MainImageTemplateProductVo): View {
        val binding = LayoutProductImageMarkGridBinding.inflate(LayoutInflater.from(context))
        binding.tvOfficialDescentLabel.text = vo.officialWebsiteDescentPriceText
        binding.tvOfficialDescentPrice.text = "¥" + vo.officialWebsiteDescentPrice
        when (vo.type) {
            1 -> {
                binding.tvSecondLabel.text = vo.tradeInPriceText
                binding.tvSecondPrice.text = "¥" + vo.tradeInPrice
            }
            2 -> {
                binding.tvSecondLabel.text = vo.promotionCouponPriceText
                binding.tvSecondPrice.text = "¥" + vo.promotionCouponPrice
            }
        }
        binding.tvGovernmentCouponLabel.text = "国家补贴"
        binding.tvGovernmentCouponPrice.text = "¥" + vo.governmentCouponPrice
        binding.tvRecycleLabel.text = vo.recyclePriceText ?: "回收加价"
        binding.tvRecyclePrice.text = "¥" + vo.recyclePrice
        binding.recycleRow.setVisibility(View.VISIBLE)
        bindBottomPrice(binding.llPrice, vo)
        return binding.root
    }

    /**
     * Builds label + ¥ + price. SpanUtils applies each setter to the segment appended just before
     * it, so the optional color affects only the label, and only the price is given an sp font
     * size.
     */
    private fun bindPriceSpan(textView: TextView, label: String, price: String, titleTextSize: Int, labelColor: Int? = null) {
        val sb = SpanUtils.with(textView).append(label)
        labelColor?.let { sb.setForegroundColor(it) }
        sb.setSpans(TextSizeSpan(titleTextSize))
            .append("¥")
            .setSpans(TextSizeSpan(titleTextSize))
            .append(price)
            .setFontSize(titleTextSize, true)
            .create()
    }

    /**
     * Binds the strip shared by templates 6 to 10 and the grid: the market price is struck through
     * when it is above the on-hand price, and text sizes depend on style. Only style 2 sets a
     * minimum height on the price.
     */
    private fun bindBottomPrice(
        binding: LayoutProductImageMarkBottomPriceBinding,
        vo: ProductImageMarkBeanNew.MainImageTemplateProductVo,
    ) {
        if (AppSwitchUtil.parseDouble(vo.marketPrice) > AppSwitchUtil.parseDouble(vo.onHandPrice)) {
            binding.tvMarketPrice.setVisibility(View.VISIBLE)
            SpanUtils.with(binding.tvMarketPrice).append("官网原价").append("¥" + vo.marketPrice).setStrikethrough().create()
        } else {
            binding.tvMarketPrice.setVisibility(View.INVISIBLE)
        }
        if (vo.style == 2) {
            binding.tvMarketPrice.setTextSize(20f)
            binding.tvMarketPrice.layoutParams.height = 35.dpToPx()
            binding.tvOnHandTitle.setTextSize(20f)
            binding.tvOnHandPrice.setTextSize(64f)
            binding.tvOnHandPrice.setMinimumHeight(64.dpToPx())
        } else {
            binding.tvMarketPrice.setTextSize(24f)
            binding.tvMarketPrice.layoutParams.height = 43.dpToPx()
            binding.tvOnHandTitle.setTextSize(24f)
            binding.tvOnHandPrice.setTextSize(80f)
        }
        binding.tvOnHandTitle.text = vo.onHandTitle
        binding.tvOnHandPrice.text = buildPriceText("¥" + vo.onHandPrice, 40)
    }
    //</editor-fold>
}
