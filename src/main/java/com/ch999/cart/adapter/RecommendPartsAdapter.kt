/*
 * Feeds a ViewPager2 with one page per recommended part: bind swaps in the list and attaches the
 * adapter to the pager, and each page's rows are built in code on every bind of a holder. Taps on
 * the name or on the add/remove label hand the part's codes to the Callback. The adapter never
 * changes a part's count itself, so the label only flips when new data arrives through bind.
 * selectionChanged records that the user toggled a part until a caller clears it.
 */
package com.ch999.cart.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ch999.cart.model.StockStateTimeData

/**
 * The recommended parts under the order, one page each: name, price and a count that adds the part
 * to the order or takes it out.
 */
class RecommendPartsAdapter(
    private val context: Context,
    private val callback: Callback
) : RecyclerView.Adapter<RecommendPartsAdapter.Holder>() {
    interface Callback {
        fun onProductClick(productCode: String)
        fun onCountChanged(productCode: String, ppid: String, count: Int)
        fun getPageKey(): String
    }

    class Holder(val view: LinearLayout) : RecyclerView.ViewHolder(view)

    private var items: List<StockStateTimeData.OrderRecommendPartsBean.ListBean> = emptyList()
    private var keyword: String? = null
    private var selectionChanged = false

    fun bind(list: List<StockStateTimeData.OrderRecommendPartsBean.ListBean>, pager: ViewPager2) {
        items = list
        // Sets the adapter only when the pager is not already using this instance, so repeated
        // binds refresh the data without reattaching.
        if (pager.adapter !== this) pager.adapter = this
        notifyDataSetChanged()
    }

    /** Lets every part be tapped again after a request ends. */
    fun reset() {
        items.forEach { it.isCanClickLocal = true }
        notifyDataSetChanged()
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun setSelectionChanged(changed: Boolean) {
        selectionChanged = changed
    }

    fun isSelectionChanged(): Boolean = selectionChanged

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // ViewPager2 requires each page to fill the pager, hence MATCH_PARENT on both axes.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Holders are reused, so the old rows are cleared before the three new ones are added;
        // without this they would pile up.
        holder.view.removeAllViews()
        holder.view.addView(TextView(context).apply {
            text = item.name
            setOnClickListener { callback.onProductClick(item.productCode ?: "") }
        })
        holder.view.addView(TextView(context).apply {
            text = "¥${item.totalPrice ?: ""}  x${item.count}"
        })
        holder.view.addView(TextView(context).apply {
            text = if (item.count > 0) "移出订单" else "加入订单"
            setOnClickListener {
                selectionChanged = true
                // Sends the target count, not a delta: count 2 sends 0 (remove), count 0 sends 1;
                // a null productCode or ppid is sent as an empty string.
                callback.onCountChanged(item.productCode ?: "", item.ppid ?: "", if (item.count > 0) 0 else 1)
            }
        })
    }
}
