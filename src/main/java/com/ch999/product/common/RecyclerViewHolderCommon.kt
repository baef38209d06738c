package com.ch999.product.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R

/** A row of [RecyclerViewAdapterCommon]: finds its views by id. */
class RecyclerViewHolderCommon(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun getView(id: Int): View? = itemView.findViewById(id)

    fun getContentView(): View = itemView

    /** The row's divider (id `divider`). */
    fun divider(): View = getView(R.id.divider)!!
}
