/*
 * Builds a vertical list of text rows from an installment offer: a header for each method,
 * followed by one clickable row for each of its periods. The selection lives in the view. bindData
 * sets the offer, the style and whether a tap can clear the selection. Every tap rebuilds all rows
 * through render and then notifies the listener. The listener is called only from taps, never from
 * bindData.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.jiujibase.data.installment.InstallmentSelection
import com.ch999.jiujibase.data.installment.InstalmentBean

/**
 * Lists the periods of each installment method; tapping one selects it (tapping it again clears
 * the selection) and reports the selection.
 */
class InstallmentPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var onSelectionChanged: ((InstallmentSelection?) -> Unit)? = null
    private var bean: InstalmentBean? = null
    private var selection: InstallmentSelection? = null
    private var style = InstallmentStyle.DIALOG_RED
    private var cancelable = true

    init {
        orientation = VERTICAL
    }

    fun setOnSelectionChanged(listener: (InstallmentSelection?) -> Unit) {
        onSelectionChanged = listener
    }

    /** [backfill] keeps [current] selected when the offer holds it. */
    fun bindData(bean: InstalmentBean?, current: InstallmentSelection?, cancelable: Boolean, style: InstallmentStyle, backfill: Boolean) {
        this.bean = bean
        this.style = style
        this.cancelable = cancelable
        // Without backfill any earlier choice is dropped. The render below marks current only if
        // some row matches it.
        selection = if (backfill) current else null
        render()
    }

    private fun render() {
        removeAllViews()
        val selectedColor = if (style == InstallmentStyle.DETAIL_GOLD) Color.parseColor("#B8860B") else Color.parseColor("#F21C1C")
        bean?.methods.orEmpty().forEach { method ->
            addView(TextView(context).apply { text = method.name; setPadding(0, 24, 0, 8) })
            method.list.orEmpty().forEach { period ->
                val selected = selection?.method?.name == method.name && selection?.period?.monthPaysCompact == period.monthPaysCompact
                addView(TextView(context).apply {
                    text = listOfNotNull(period.monthPaysCompact, period.description, period.tips).joinToString("  ")
                    setPadding(24, 16, 24, 16)
                    setTextColor(if (selected) selectedColor else Color.DKGRAY)
                    isSelected = selected
                    setOnClickListener {
                        // Tapping the selected row clears it only when cancelable is set.
                        // Otherwise, and for any other row, that row becomes the selection and is
                        // reported again; the listener gets null after a clear.
                        selection = if (selected && cancelable) null else InstallmentSelection(method, period)
                        render()
                        onSelectionChanged?.invoke(selection)
                    }
                })
            }
        }
    }
}
