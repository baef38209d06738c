/*
 * Shows a row of text tabs whose widths split the screen width evenly, with the selected tab in
 * red. The list is replaced through setTabs, and selection changes go through setSelectedIndex,
 * which redraws every tab. A tap reads the holder's current adapter position, marks that tab
 * selected and then passes its index to the OnTabClickListener.
 */
package com.ch999.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.CommonDialog
import com.ch999.home.model.bean.CommonProductBean

/**
 * The tabs of the new-product floor, sharing the screen width; a tab's text is its description.
 */
class NewProductTabAdapter(private val context: Context) : RecyclerView.Adapter<NewProductTabAdapter.TabHolder>() {
    fun interface OnTabClickListener {
        fun onTabClick(index: Int)
    }

    class TabHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Never null: setTabs turns a null list into an empty one.
     */
    private var tabs: List<CommonProductBean> = emptyList()
    private var listener: OnTabClickListener? = null
    private var hasInterval = false
    /**
     * Starts at 0, so the first tab shows red until another is chosen.
     */
    private var selectedIndex = 0

    fun setOnTabClickListener(listener: OnTabClickListener) {
        this.listener = listener
    }

    fun setHasInterval(hasInterval: Boolean) {
        this.hasInterval = hasInterval
    }

    fun setTabs(tabs: List<CommonProductBean>?) {
        this.tabs = tabs.orEmpty()
        notifyDataSetChanged()
    }

    fun getTabs(): List<CommonProductBean> = tabs

    fun getSelectedIndex(): Int = selectedIndex

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    /** Height in px of the tab bar, with the floor's gap above it. */
    fun getTabHeight(): Int = CommonDialog.dip2px(context, if (hasInterval) 50f else 40f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        // Example: 1080 px across 4 tabs gives each tab 270 px. An empty list is counted as 1 to
        // avoid dividing by zero.
        val width = context.resources.displayMetrics.widthPixels / tabs.size.coerceAtLeast(1)
        val text = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 10f
            layoutParams = RecyclerView.LayoutParams(width, CommonDialog.dip2px(context, 40f))
        }
        return TabHolder(text)
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        holder.text.layoutParams = holder.text.layoutParams.apply {
            // The width is worked out again on every bind, because a recycled holder may have been
            // sized for an earlier tab count.
            width = context.resources.displayMetrics.widthPixels / tabs.size.coerceAtLeast(1)
        }
        holder.text.text = tabs[position].description
        holder.text.setTextColor(if (position == selectedIndex) Color.parseColor("#F21C1C") else Color.parseColor("#333333"))
        holder.text.setOnClickListener {
            // The position is read at tap time rather than captured at bind. It is NO_POSITION
            // while the holder is not bound to a row, and then the tap is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            setSelectedIndex(index)
            listener?.onTabClick(index)
        }
    }

    override fun getItemCount(): Int = tabs.size
}
