/*
 * Draws a deposit order's progress steps as a vertical timeline, using an extension function on
 * the layout binding. bindProcessInfo hides the whole block when there are no steps. Otherwise it
 * tints the background and the arrow, clears the row container and inflates one row per step. Each
 * row's text weight and its dot and line opacity come from that step's type and the next step's
 * type, so the order of the list decides how the lines join.
 */
package com.ch999.jiujibase.helper

import android.graphics.Color
import android.graphics.Typeface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.ch999.jiujibase.data.OrderDepositProcessInfoBean
import com.ch999.jiujibase.databinding.ItemDepositOrderProcessBinding
import com.ch999.jiujibase.databinding.LayoutDepositOrderProcessBinding
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.view.ShapeHelper
import com.ch999.lib.common.extension.dp

class DepositOrderProcessHelper {
    companion object {
        fun LayoutDepositOrderProcessBinding.bindProcessInfo(
            data: OrderDepositProcessInfoBean?,
            showArrow: Boolean
        ) {
            // Null data or an empty step list hides the block and skips all other binding.
            if (data == null || data.processInfoList.isNullOrEmpty()) {
                root.visibility = View.GONE
                return
            }

            val context = root.context
            root.visibility = View.VISIBLE
            ivArrow.isVisible = showArrow

            val def = Color.parseColor("#FE5400")
            val bgColor = AppSwitchUtil.parseColor(data.bgColor, AppSwitchUtil.getAlphaColor(def, 0.06f))
            root.background = ShapeHelper.rect(4.dp, bgColor)

            val arrowTint = AppSwitchUtil.parseColor(data.textColor, def)
            ImageViewCompat.setImageTintList(ivArrow, ColorStateList.valueOf(arrowTint))

            // Clearing first stops rows from piling up when the same binding is bound again.
            container.removeAllViews()
            data.processInfoList?.forEachIndexed { index, item ->
                val ivBinding = ItemDepositOrderProcessBinding.inflate(
                    LayoutInflater.from(context),
                    container,
                    true
                )
                ivBinding.tvText.text = item.text ?: ""
                ivBinding.tvText.setTextColor(AppSwitchUtil.parseColor(item.textColor, def))
                ivBinding.tvText.typeface = if (item.type == 2) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
                // Type 1 steps are fully opaque and all others are at half opacity; the top line
                // copies this row's dot opacity.
                ivBinding.ivDot.alpha = if (item.type == 1) 1f else 0.5f
                ivBinding.lineTop.isVisible = index != 0
                ivBinding.lineTop.alpha = ivBinding.ivDot.alpha
                // Only the last row has no bottom line. Example with types 1, 1, 2: row 0 has dot
                // 1, no top line and bottom 1. Row 1 has dot 1, top 1 and bottom 0.5. Row 2 is
                // bold, with dot 0.5, top 0.5 and no bottom line.
                if (index < data.processInfoList!!.size - 1) {
                    ivBinding.lineBottom.visibility = View.VISIBLE
                    // the connecting line takes the state of the following step
                    ivBinding.lineBottom.alpha = if (data.processInfoList!![index + 1].type == 1) {
                        1f
                    } else {
                        0.5f
                    }
                } else {
                    ivBinding.lineBottom.visibility = View.GONE
                }
            }
        }

    }
}
