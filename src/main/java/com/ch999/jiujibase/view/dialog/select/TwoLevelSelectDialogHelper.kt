/*
 * Supplies the view of a dialog through UserDisplay. createView builds a title and two scrolling
 * columns and keeps the dismiss callback. render fills both columns from items and selectedLeft,
 * and runs again on each setItems and on each tap on the left. setItems may come before or after
 * createView, since render does nothing until the columns exist.
 */
package com.ch999.jiujibase.view.dialog.select

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.view.dialog.base.UserDisplay

/**
 * A picker with first-level entries on the left and the children of the chosen one on the right;
 * picking a child calls [onSelect] with both and closes the dialog.
 */
class TwoLevelSelectDialogHelper(
    private val activity: AppCompatActivity?,
    private val title: String,
    private val onSelect: (BaseSelectItem, BaseSelectItem) -> Unit
) : UserDisplay {
    private var items: List<BaseSelectItem> = emptyList()
    private var selectedLeft = 0
    private var leftColumn: LinearLayout? = null
    private var rightColumn: LinearLayout? = null
    /**
     * This is a no-op until createView supplies the dialog's closer.
     */
    private var dismiss: () -> Unit = {}

    fun setItems(items: List<BaseSelectItem>) {
        this.items = items
        // New items always start with the first entry chosen.
        selectedLeft = 0
        render()
    }

    override fun createView(context: Context, dismiss: () -> Unit): View {
        this.dismiss = dismiss
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply {
            text = title
            textSize = 16f
            setTypeface(typeface, Typeface.BOLD)
            gravity = Gravity.CENTER
            setPadding(0, 36, 0, 36)
        })
        val columns = LinearLayout(context)
        leftColumn = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        rightColumn = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Both columns are 900px high, with the left taking one third of the width and the right
        // two thirds.
        columns.addView(ScrollView(context).apply { addView(leftColumn) }, LinearLayout.LayoutParams(0, 900, 1f))
        columns.addView(ScrollView(context).apply { addView(rightColumn) }, LinearLayout.LayoutParams(0, 900, 2f))
        root.addView(columns)
        render()
        return root
    }

    private fun render() {
        val left = leftColumn ?: return
        val right = rightColumn ?: return
        left.removeAllViews()
        right.removeAllViews()
        items.forEachIndexed { index, item ->
            left.addView(row(left.context, item.label, index == selectedLeft) {
                selectedLeft = index
                render()
            })
        }
        // With no items, or an index past the end, the right column stays empty.
        val parent = items.getOrNull(selectedLeft) ?: return
        parent.children.orEmpty().forEach { child ->
            right.addView(row(right.context, child.label, false) {
                // The chosen parent and child are reported before the dialog closes.
                onSelect(parent, child)
                dismiss()
            })
        }
    }

    private fun row(context: Context, label: String?, selected: Boolean, onClick: () -> Unit) = TextView(context).apply {
        text = label
        setPadding(36, 30, 36, 30)
        // The chosen left entry is white and the others light grey; right rows are always grey.
        setBackgroundColor(if (selected) Color.WHITE else Color.parseColor("#F5F5F5"))
        setOnClickListener { onClick() }
    }
}
