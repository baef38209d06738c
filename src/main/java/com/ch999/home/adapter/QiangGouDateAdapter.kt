/*
 * Shows the flash-sale time slots as a horizontal row, each slot with a time line and a status
 * line, both red when selected. The adapter keeps the RecyclerView it is attached to, so
 * scrollToDate can scroll it, and it sets a horizontal LinearLayoutManager there if none is set. A
 * tap marks the slot selected, redraws all rows and then gives the listener the slot and its
 * index.
 */
package com.ch999.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.CommonDialog
import com.ch999.home.model.bean.QiangGouBean

/**
 * The time slots of the flash sale, in a row; the selected one is red. [floating]: the copy pinned
 * over the list (white background) rather than the one inside the floor.
 */
class QiangGouDateAdapter(private val context: Context, private val floating: Boolean) :
    RecyclerView.Adapter<QiangGouDateAdapter.DateHolder>() {

    fun interface OnDateClickListener {
        fun onDateClick(date: QiangGouBean, position: Int)
    }

    class DateHolder(val timeText: TextView, val statusText: TextView, root: LinearLayout) : RecyclerView.ViewHolder(root)

    private var dates: List<QiangGouBean> = emptyList()
    private var listener: OnDateClickListener? = null
    private var hasInterval = false
    private var selectedIndex = 0
    /**
     * Set in onAttachedToRecyclerView; it stays null before that, and scrollToDate then does
     * nothing.
     */
    private var recyclerView: RecyclerView? = null

    fun setOnDateClickListener(listener: OnDateClickListener) {
        this.listener = listener
    }

    fun setHasInterval(hasInterval: Boolean) {
        this.hasInterval = hasInterval
    }

    fun setDates(dates: List<QiangGouBean>?) {
        this.dates = dates.orEmpty()
        notifyDataSetChanged()
    }

    /** Height in px of the floor's part above its dates (the gap before the floor). */
    fun getFloorHeight(): Int = if (hasInterval) CommonDialog.dip2px(context, 10f) else 0

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    fun scrollToDate(index: Int) {
        // The index is clamped to the existing slots. With 5 dates, 9 becomes 4 and -1 becomes 0;
        // with no dates the range collapses to 0..0.
        recyclerView?.smoothScrollToPosition(index.coerceIn(0, (itemCount - 1).coerceAtLeast(0)))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // An existing layout manager is kept, so the caller can still choose a different one.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val padding = CommonDialog.dip2px(context, 12f)
            setPadding(padding, 0, padding, 0)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonDialog.dip2px(context, 44f))
            // Only the floating copy gets a white background; the copy inside the floor keeps
            // whatever lies behind it.
            if (floating) setBackgroundColor(Color.WHITE)
        }
        val time = TextView(context).apply { textSize = 15f }
        val status = TextView(context).apply { textSize = 10f }
        root.addView(time)
        root.addView(status)
        return DateHolder(time, status, root)
    }

    override fun onBindViewHolder(holder: DateHolder, position: Int) {
        val date = dates[position]
        // The time and status lines always share one colour, so a whole slot turns red together.
        val color = if (position == selectedIndex) Color.parseColor("#F21C1C") else Color.parseColor("#333333")
        holder.timeText.text = date.time
        holder.timeText.setTextColor(color)
        holder.statusText.text = date.status
        holder.statusText.setTextColor(color)
        holder.itemView.setOnClickListener {
            // The position is read at tap time so rows that have moved report their current index.
            // NO_POSITION means the holder is not bound, and the tap is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            setSelectedIndex(index)
            listener?.onDateClick(dates[index], index)
        }
    }

    override fun getItemCount(): Int = dates.size
}
