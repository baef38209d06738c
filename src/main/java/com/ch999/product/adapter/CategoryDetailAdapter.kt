package com.ch999.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R
import com.ch999.product.data.ProducListSearchEntity

/**
 * The values of one screening group as a grid, the first [setShowCount] of them shown; values in
 * the group's selected map are marked. A tap reports the value: to setFilterBean with the group's
 * id when [isFilter] (the host picks or unpicks it), else to setDefaultCate as a category. Unless
 * [isMultiSelect], the group's other picked values are reported first, so one pick stays.
 */
class CategoryDetailAdapter(
    private val isFilter: Boolean,
    private val isMultiSelect: Boolean,
    private val setDefaultCate: (String?) -> Unit,
    private val setFilterBean: (String?, String?) -> Unit
) : RecyclerView.Adapter<CategoryDetailAdapter.ValueHolder>() {

    class ValueHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private val values = ArrayList<ProducListSearchEntity.ScreeningBean.ValueBean>()
    private var groupId: String? = null
    private var selected: Map<String, ProducListSearchEntity.ScreeningBean.ValueBean> = emptyMap()
    private var showCount = 0

    fun setSelectedFilter(groupId: String?, selected: HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>) {
        this.groupId = groupId
        this.selected = selected
    }

    fun setShowCount(count: Int) {
        showCount = count
    }

    fun setData(list: List<ProducListSearchEntity.ScreeningBean.ValueBean>) {
        values.clear()
        values.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = minOf(showCount, values.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueHolder =
        ValueHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product_filter_value, parent, false) as TextView)

    override fun onBindViewHolder(holder: ValueHolder, position: Int) {
        val value = values[position]
        holder.text.text = value.name
        holder.text.isSelected = selected.containsKey(value.id)
        holder.text.setOnClickListener { onValueClick(value) }
    }

    private fun onValueClick(value: ProducListSearchEntity.ScreeningBean.ValueBean) {
        if (!isFilter) {
            setDefaultCate(value.id)
            return
        }
        if (!isMultiSelect) selected.keys.filter { it != value.id }.forEach { setFilterBean(groupId, it) }
        setFilterBean(groupId, value.id)
        notifyDataSetChanged()
    }
}
