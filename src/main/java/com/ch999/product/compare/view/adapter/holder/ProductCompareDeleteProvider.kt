/*
 * Builds the delete cell in code and binds it to one ppid. The cell takes the column's width so it
 * lines up with that product's column, and a tap passes the ppid to deleteCallback.
 */
package com.ch999.product.compare.view.adapter.holder

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The "删除" cell above a product's column; a tap removes that product from the comparison.
 */
class ProductCompareDeleteProvider(private val deleteCallback: (String) -> Unit) : BaseItemProvider<Any>() {
    /** The cell of the product [ppid], [width] px wide. */
    class Data(val ppid: String, val width: Int)

    /**
     * Must differ from the types of the other providers on the same adapter, such as 5 for param
     * columns.
     */
    override val itemViewType: Int = 6
    /**
     * Unused because onCreateViewHolder builds the view itself.
     */
    override val layoutId: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(TextView(parent.context).apply {
            text = "删除"
            textSize = 12f
            gravity = Gravity.END
            setPadding(16, 8, 16, 8)
            setTextColor(Color.GRAY)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun convert(helper: BaseViewHolder, item: Any) {
        val data = item as Data
        helper.itemView.layoutParams.width = data.width
        // Set on every bind, since a recycled cell may have belonged to another product.
        helper.itemView.setOnClickListener { deleteCallback(data.ppid) }
    }
}
