package com.ch999.product.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of [RecyclerViewAdapterCommon]: finds its views by id. */
class RecyclerViewHolderCommon(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun getView(id: Int): View? = itemView.findViewById(id)

    fun getContentView(): View = itemView
}
