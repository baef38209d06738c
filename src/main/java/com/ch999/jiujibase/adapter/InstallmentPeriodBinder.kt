/*
 * Writes one InstallmentPeriodItem into views the caller passes in, so different period layouts
 * can share the same binding. It fills the payment text, tip and free label, then sets the select
 * icon, colors, style-based background and click listener. The periodContent argument is optional.
 * When it is null, or its params lack margins, the margin step is skipped.
 */
package com.ch999.jiujibase.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateMarginsRelative
import com.ch999.jiujibase.R
import com.ch999.jiujibase.view.InstallmentStyle
import com.ch999.lib.common.extension.dp
import com.ch999.lib.common.extension.setTextWithTips

object InstallmentPeriodBinder {

    fun bindPeriod(
        root: View,
        periodText: TextView,
        periodTip: TextView,
        periodFree: TextView,
        periodSelect: ImageView,
        item: InstallmentPeriodItem,
        periodContent: View? = null
    ) {
        periodText.text = item.bean.monthPaysCompact
        periodTip.text = item.bean.description ?: ""
        // The tip is hidden when the description is null or empty, and the text falls back to an
        // empty string.
        periodTip.visibility = if (item.bean.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        periodFree.setTextWithTips(item.bean.tips)
        periodSelect.visibility = if (item.showSelectIcon) View.VISIBLE else View.GONE
        (periodContent?.layoutParams as? ViewGroup.MarginLayoutParams)?.updateMarginsRelative(
            start = if (item.style == InstallmentStyle.SPEC_RED && item.showTopGap) {
                0
            } else {
                8.dp
            }
        )
        // The radio icon is red only for DIALOG_RED. All other styles use the brown icon, and
        // isSelected then switches its state.
        periodSelect.setImageResource(
            if (item.style == InstallmentStyle.DIALOG_RED) R.drawable.ic_installment_radio_red
            else R.drawable.ic_installment_radio_brown
        )
        periodSelect.isSelected = item.selected
        periodText.setTextColor(root.textColor(item.selected, item.style))
        // Only DETAIL_GOLD and DIALOG_RED set a background. Other styles leave the root's current
        // background untouched.
        when (item.style) {
            InstallmentStyle.DETAIL_GOLD -> {
                root.setBackgroundResource(
                    if (item.selected) R.drawable.bg_installment_period_selected
                    else R.drawable.bg_installment_period_unselected
                )
            }
            InstallmentStyle.DIALOG_RED -> {
                root.setBackgroundResource(
                    if (item.selected) R.drawable.bg_installment_period_row_selected
                    else R.drawable.bg_installment_period_row_unselected
                )
            }
            else -> Unit
        }
        // A null onClick passes a null listener, which removes any listener left from an earlier
        // bind.
        root.setOnClickListener(item.onClick?.let { callback ->
            View.OnClickListener { callback() }
        })
    }
}
