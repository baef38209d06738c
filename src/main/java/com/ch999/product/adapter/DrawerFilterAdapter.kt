/*
 * Renders a drawer list of filter groups, each with a title, a three-column grid of its values and
 * a toggle that expands or folds that grid. Each bind builds a fresh CategoryDetailAdapter for the
 * group and hands it three things: the group's current selections, fetched through the map lambda,
 * and the two setter lambdas. Selection handling therefore sits in that child adapter. Which
 * groups are expanded is kept by adapter position in filterConditionShowAll, which toggleExpand
 * writes and every rebind reads. initLayout must run before any bind, since that array is created
 * there and is dereferenced with !!.
 */
package com.ch999.product.adapter

import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R
import com.ch999.product.common.RecyclerViewAdapterCommon
import com.ch999.product.common.RecyclerViewHolderCommon
import com.ch999.product.data.ProducListSearchEntity

class DrawerFilterAdapter(
    getSelectedFilterMap: (String?) -> HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>,
    setDefaultCate: (String?) -> Unit,
    setFilterBean: (String?, String?) -> Unit
) : RecyclerViewAdapterCommon<ProducListSearchEntity.ScreeningBean>() {

    /**
     * The three constructor lambdas are kept so every bind can pass them to a new child adapter;
     * the first is called with a group's idStr to get that group's selected values.
     */
    private val selectedFilterMapProvider = getSelectedFilterMap
    private val defaultCateSetter = setDefaultCate
    private val filterBeanSetter = setFilterBean

    // Positions whose filter values are shown in full
    var filterConditionShowAll: SparseBooleanArray? = null

    override fun initLayout() {
        setItemLayout(R.layout.item_product_filter_list)
        // A SparseBooleanArray reads absent positions as false, so with a fresh array every group
        // starts folded.
        filterConditionShowAll = SparseBooleanArray()
    }

    override fun onBindItem(
        holder: RecyclerViewHolderCommon,
        itemEntity: ProducListSearchEntity.ScreeningBean,
        position: Int
    ) {
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        val values = itemEntity.value
        // A group with no values stays in the list but collapses to zero height and GONE, since a
        // RecyclerView row cannot simply be skipped.
        if (values.isNullOrEmpty()) {
            params.height = 0
            holder.itemView.layoutParams = params
            holder.itemView.visibility = View.GONE
            return
        }

        // Height and visibility are restored here because a recycled holder may have been
        // collapsed by the branch above.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.itemView.layoutParams = params
        holder.itemView.visibility = View.VISIBLE

        val recyclerView = holder.getView(R.id.category_detail) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(holder.itemView.context, 3, GridLayoutManager.VERTICAL, false)

        val categoryDetailAdapter = CategoryDetailAdapter(true, true, defaultCateSetter, filterBeanSetter)
        val selectedFilterMap = selectedFilterMapProvider(itemEntity.idStr)
        categoryDetailAdapter.setSelectedFilter(itemEntity.idStr, selectedFilterMap)

        // The folded size comes from the value count: 20 values show 6, 10 show 3, and 3 or fewer
        // show all; an expanded group always shows all.
        val valueSize = itemEntity.value.size
        val isExpanded = filterConditionShowAll!!.get(position)
        if (isExpanded) {
            categoryDetailAdapter.setShowCount(valueSize)
        } else if (valueSize > 15) {
            categoryDetailAdapter.setShowCount(6)
        } else if (valueSize > 3) {
            categoryDetailAdapter.setShowCount(3)
        } else {
            categoryDetailAdapter.setShowCount(valueSize)
        }

        // The group named 价格 gets no data on its child adapter and no divider, so its grid stays
        // empty.
        if (itemEntity.name != "价格") {
            categoryDetailAdapter.setData(itemEntity.value)
            holder.divider().visibility = View.VISIBLE
        } else {
            holder.divider().visibility = View.GONE
        }

        recyclerView.adapter = categoryDetailAdapter
        (holder.getView(R.id.category) as TextView).text = itemEntity.name

        val allView = holder.getView(R.id.all) as LinearLayout
        val folderText = holder.getView(R.id.tv_folder) as TextView
        val arrowView = holder.getView(R.id.all_flag) as ImageView

        // With fewer than 4 values the toggle is INVISIBLE rather than GONE, so it keeps its
        // space; such groups already show every value.
        if (itemEntity.value.size < 4) {
            allView.visibility = View.INVISIBLE
        } else {
            allView.visibility = View.VISIBLE
        }

        if (filterConditionShowAll!!.get(position)) {
            folderText.text = "收起"
            arrowView.isSelected = true
            arrowView.setImageResource(R.mipmap.icon_arrow_up_gray)
        } else {
            folderText.text = "全部"
            arrowView.isSelected = false
            arrowView.setImageResource(R.mipmap.icon_arrow_down_gray)
        }

        // The listener captures this bind's child adapter and position, so a tap updates the grid
        // in place without rebinding the row.
        allView.setOnClickListener {
            toggleExpand(
                arrowView = arrowView,
                folderText = folderText,
                adapter = categoryDetailAdapter,
                itemEntity = itemEntity,
                drawerAdapter = this,
                position = position,
                valueSize = valueSize,
                clickedView = it
            )
        }
    }

    private fun toggleExpand(
        arrowView: ImageView,
        folderText: TextView,
        adapter: CategoryDetailAdapter,
        itemEntity: ProducListSearchEntity.ScreeningBean,
        drawerAdapter: DrawerFilterAdapter,
        position: Int,
        valueSize: Int,
        clickedView: View
    ) {
        // The arrow's selected flag doubles as the expanded state and is copied into
        // filterConditionShowAll, so a later rebind shows the same state.
        arrowView.isSelected = !arrowView.isSelected
        if (arrowView.isSelected) {
            folderText.text = "收起"
            adapter.setShowCount(itemEntity.value.size)
            arrowView.setImageResource(R.mipmap.icon_arrow_up_gray)
            drawerAdapter.filterConditionShowAll!!.put(position, true)
        } else {
            folderText.text = "全部"
            if (valueSize > 15) {
                adapter.setShowCount(6)
            } else if (valueSize > 3) {
                adapter.setShowCount(3)
            } else {
                adapter.setShowCount(valueSize)
            }
            // Deleting instead of storing false keeps the array holding only expanded positions.
            drawerAdapter.filterConditionShowAll!!.delete(position)
            arrowView.setImageResource(R.mipmap.icon_arrow_down_gray)
        }
        // Only the inner grid is refreshed; this adapter's row is not rebound.
        adapter.notifyDataSetChanged()
    }

    /**
     * States are keyed by position, so they must be cleared when the group list is replaced, or
     * old expansions would land on new groups.
     */
    fun clearExpandedStates() {
        filterConditionShowAll!!.clear()
    }
}
