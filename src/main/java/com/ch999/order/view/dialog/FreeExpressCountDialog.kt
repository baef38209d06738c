/*
 * Shows a centered dialog for free-express information. The constructor inflates the layout, sizes
 * the window and makes the button dismiss the dialog. bindInfo then fills text and images from an
 * ExpressFreeInfoBean and colors the text, lines, background and button from the bean's colors,
 * using fixed fallbacks where needed. It calls refreshViews as its last step. Because canceling is
 * turned off, the button is the only way inside the dialog to close it.
 */
package com.ch999.order.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.ch999.commonUI.BaseCenterDialog
import com.ch999.lib.common.extension.dp
import com.ch999.order.databinding.DialogFreeExpressCountTipsBinding
import com.ch999.order.model.bean.OrderDynamicsEntity
import com.ch999.jiujibase.util.AppSwitchUtil
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtMost
import imageloader.ImageDisplay

class FreeExpressCountDialog(context: Context): BaseCenterDialog(context) {

    private val context: Context
    private val binding: DialogFreeExpressCountTipsBinding
    init {
        this.context = context
        binding = DialogFreeExpressCountTipsBinding.inflate(LayoutInflater.from(context))

        // The width is 80% of the screen width, capped at 400dp. For example, a 1080px screen at
        // density 3 gives 864px, which stays below the 1200px cap.
        val width = (context.resources.displayMetrics.widthPixels * 0.8f).roundToInt().coerceAtMost(400.dp)
        setWidth(width)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setMargin(0)
        setGravity(Gravity.CENTER)
        setCustomView(binding.root)
        binding.tvButton.setOnClickListener {
            dismissDialog()
        }
        initView()
        // Back presses and taps outside no longer close the dialog, so tvButton's listener has to
        // dismiss it.
        dialog.setCancelable(false)
    }

    fun bindInfo(data: OrderDynamicsEntity.ExpressFreeInfoBean) {
        ImageDisplay.loadImage(binding.ivTopImage, data.getTopImageUrl())
        // Null text fields are set to empty strings, which clears any text from an earlier bind.
        binding.tvTitle.text = data.getTitle() ?: ""
        ImageDisplay.loadImage(binding.ivContentIcon, data.getContentIconUrl())
        binding.tvContent.text = data.getContent() ?: ""
        // The description is parsed as HTML in compact mode, so markup in the field shows as
        // styled text instead of raw tags.
        binding.tvDescription.text = HtmlCompat.fromHtml(
            data.getDescription() ?: "",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.tvButton.text = data.getButtonText() ?: ""
        // One primary color, falling back to this brown, tints the title, content, description and
        // both lines. It is also the fallback for the start of the button gradient.
        val defaultColor = Color.parseColor("#995B1f")
        val textColor = AppSwitchUtil.getColorOrDefault(
            data.getPrimaryColor(),
            defaultColor
        )
        binding.tvTitle.setTextColor(textColor)
        binding.tvContent.setTextColor(textColor)
        binding.tvDescription.setTextColor(textColor)
        // The two gradients are mirror images: the left line fades in from transparent to the
        // primary color, and the right line fades from that color back to transparent.
        binding.viewLineLeft.setGradient(intArrayOf(Color.TRANSPARENT, textColor))
        binding.viewLineRight.setGradient(intArrayOf(textColor, Color.TRANSPARENT))
        // The background is a top-to-bottom gradient between the bean's start and end colors. Each
        // end falls back to its own light color when the bean gives none.
        binding.layoutBackground.setGradientBackground(
            0,
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                AppSwitchUtil.getColorOrDefault(data.getBgStartColor(),
                    Color.parseColor("#FFF7F0")),
                AppSwitchUtil.getColorOrDefault(data.getBgEndColor(),
                    Color.parseColor("#FEEFE0"))
            )
        )
        binding.tvButton.setGradientBackground(
            0, GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                AppSwitchUtil.getColorOrDefault(
                    data.getButtonStartColor(),
                    defaultColor
                ),
                AppSwitchUtil.getColorOrDefault(
                    data.getButtonEndColor(),
                    Color.parseColor("#663D15")
                )
            )
        )

        refreshViews()
    }

}
