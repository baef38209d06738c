/*
 * Shows a horizontal list of mixed items by pairing data classes with provider view types. Each
 * addItemProvider records a class and its type and registers the provider with the adapter.
 * getItemType returns the type of the first recorded class the item is an instance of.
 * Param-column data is registered at construction; callers add other providers, feed items through
 * setData and may attach one scroll helper.
 */
package com.ch999.product.compare.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider
import com.ch999.product.compare.helper.ProductCompareScrollHelper
import com.ch999.product.compare.model.data.ProductCompareParamColumnData
import com.ch999.product.compare.view.adapter.holder.ProductCompareParamColumnProvider

/**
 * A horizontal row of product columns; each item is shown by the provider of its class.
 */
class ProductCompareRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Checked in registration order, so an item that matches several entries gets the type of the
     * earliest one.
     */
    private val classes = ArrayList<Pair<Class<*>, Int>>()

    private val compareAdapter = object : BaseProviderMultiAdapter<Any>() {
        override fun getItemType(data: List<Any>, position: Int): Int =
            classes.firstOrNull { it.first.isInstance(data[position]) }?.second ?: 0
    }

    private var scrollHelper: ProductCompareScrollHelper? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = compareAdapter
        addItemProvider(ProductCompareParamColumnData::class.java, ProductCompareParamColumnProvider())
    }

    fun addItemProvider(provider: BindingItemProvider<*, *>) {
        // Binding providers carry their own data class.
        classes.add(provider.itemDataClass to provider.itemViewType)
        compareAdapter.addItemProvider(provider)
    }

    /** For items shown by a plain provider of [dataClass]. */
    fun addItemProvider(dataClass: Class<*>, provider: BaseItemProvider<Any>) {
        classes.add(dataClass to provider.itemViewType)
        compareAdapter.addItemProvider(provider)
    }

    fun bindScrollHelper(helper: ProductCompareScrollHelper?) {
        // The same helper again does nothing. Otherwise the old helper is unbound before the new
        // one binds, so the view is never bound to two helpers.
        if (scrollHelper === helper) return
        scrollHelper?.unbind(this)
        scrollHelper = helper
        helper?.bind(this)
    }

    fun setData(list: List<Any>) {
        compareAdapter.setList(list)
    }
}
