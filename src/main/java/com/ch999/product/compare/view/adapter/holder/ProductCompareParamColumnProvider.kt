/*
 * Renders one product's column of a param group as a vertical stack built in code. For each entry
 * it adds a grey title TextView and a darker value TextView, and sizes the column to the width
 * carried by the data.
 */
package com.ch999.product.compare.view.adapter.holder

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.product.compare.model.data.ProductCompareParamColumnData

/**
 * A product's column of a param group: each param's title over its value.
 */
class ProductCompareParamColumnProvider : BaseItemProvider<Any>() {
    /**
     * ProductCompareRecyclerView registers this type for ProductCompareParamColumnData when it is
     * constructed.
     */
    override val itemViewType: Int = 5
    override val layoutId: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16, 8, 16, 8)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun convert(helper: BaseViewHolder, item: Any) {
        val column = item as ProductCompareParamColumnData
        val layout = helper.itemView as LinearLayout
        // A fixed width from the data, so the column takes its given pixels whatever the length of
        // its text.
        layout.layoutParams.width = column.width
        // Clears the children of the previous binding; otherwise a recycled column would keep its
        // old params and append the new ones.
        layout.removeAllViews()
        column.params.forEach { (title, value) ->
            layout.addView(TextView(layout.context).apply {
                text = title
                textSize = 11f
                setTextColor(Color.GRAY)
            })
            layout.addView(TextView(layout.context).apply {
                // An empty value shows "-" so that a title never stands alone.
                text = value.ifEmpty { "-" }
                textSize = 13f
                setTextColor(Color.DKGRAY)
            })
        }
    }
}
