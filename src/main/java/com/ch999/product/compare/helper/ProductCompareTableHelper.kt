/*
 * Renders the compared products into three lists: a product-info row, a row of delete cells and a
 * vertical list of param groups. The base helper calls render whenever its list changes. render
 * sets up the views once per Views instance, wiring the item providers, the shared horizontal
 * scroll helper and the param adapter, then rebuilds all three lists from the current products.
 * Param groups are merged across products and aligned by param title, so each group shows one
 * column per product.
 */
package com.ch999.product.compare.helper

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.ch999.lib.common.extension.dpToPx
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.model.data.ProductCompareParamColumnData
import com.ch999.product.compare.model.data.ProductCompareProductInfoData
import com.ch999.product.compare.model.data.ProductCompareProductParamGroupData
import com.ch999.product.compare.view.adapter.holder.ProductCompareDeleteProvider
import com.ch999.product.compare.view.adapter.holder.ProductCompareProductInfoProvider
import com.ch999.product.compare.view.adapter.holder.ProductCompareProductParamGroupProvider
import com.ch999.product.compare.view.widget.ProductCompareRecyclerView

/**
 * Shows the compared products as a table: the product row (with an "add" cell while fewer than
 * [MAX_PRODUCTS] are compared), a delete cell per product and one row per param group. The
 * comprehensive table keeps only the params marked isContrastFine.
 */
class ProductCompareTableHelper(
    private val comprehensive: Boolean,
    private val views: () -> Views?,
    private val addProduct: () -> Unit,
    private val deleteProduct: (String) -> Unit,
    private val groupCheck: (String) -> Unit
) : BaseProductCompareRefreshHelper() {

    class Views(
        val tvProductNum: TextView?,
        val rvProductInfo: ProductCompareRecyclerView,
        val rvProductImage: ProductCompareRecyclerView,
        val rvParams: RecyclerView
    )

    val scrollHelper = ProductCompareScrollHelper()
    private var setUpViews: Views? = null
    /**
     * Every row reports type 4, so all rows go to the single group provider added below, which is
     * handed the same scroll helper as the product rows.
     */
    private val groupAdapter = object : BaseProviderMultiAdapter<Any>() {
        override fun getItemType(data: List<Any>, position: Int): Int = 4
    }.apply { addItemProvider(ProductCompareProductParamGroupProvider(scrollHelper, groupCheck)) }

    /**
     * One width in pixels is shared by the info cells, the delete cells and the param columns.
     */
    private val columnWidth = 120.dpToPx()

    override fun render(list: List<ProductCompareData>) {
        val views = views() ?: return
        // Setup runs again only when the provider returns a different Views object, so providers
        // and scroll listeners are not added twice to the same views.
        if (setUpViews !== views) setUp(views)
        views.tvProductNum?.text = "共${list.size}款商品"
        // Every product cell gets the same price-tag flag: true if any compared product has a best
        // discount. For example, one discounted product out of three sets the flag on all three.
        val cells: MutableList<Any> = list.map { data ->
            val info = data.productInfo
            ProductCompareProductInfoData(
                columnWidth, 150.dpToPx(), false, null,
                ProductCompareProductInfoData.Info(info?.name, info?.price, info?.originalPrice, info?.bestDiscount, info?.ppid),
                list.any { it.productInfo?.bestDiscount != null }, info?.link
            )
        }.toMutableList()
        // With three products the row gets a fourth cell, the add cell; with four, no add cell is
        // added.
        if (list.size < MAX_PRODUCTS) {
            cells.add(ProductCompareProductInfoData(columnWidth, 150.dpToPx(), true, "添加商品", null, false, null))
        }
        views.rvProductInfo.setData(cells)
        views.rvProductImage.setData(list.map { ProductCompareDeleteProvider.Data(it.productInfo?.ppid.orEmpty(), columnWidth) })
        groupAdapter.setList(groups(list))
    }

    /** The param groups of every product, once each, with every product's params of that group. */
    private fun groups(list: List<ProductCompareData>): List<Any> =
        list.flatMap { it.params.orEmpty() }.distinctBy { it.groupId }.mapNotNull { group ->
            val titles = list.flatMap { data -> data.params.orEmpty().filter { it.groupId == group.groupId }.flatMap { it.items.orEmpty() } }
                .filter { !comprehensive || it.isContrastFine == true }
                .mapNotNull { it.title }.distinct()
            // A group left with no titles is dropped, for example in the comprehensive table when
            // none of its params is isContrastFine.
            if (titles.isEmpty()) return@mapNotNull null
            // Each product gets one column with a value per title, in title order, taken from its
            // first group with this id. A missing param or group gives an empty string: for titles
            // [Screen, CPU] and a product with only CPU, the column is [(Screen, ""), (CPU,
            // value)].
            val columns = list.map { data ->
                val items = data.params?.firstOrNull { it.groupId == group.groupId }?.items.orEmpty()
                ProductCompareParamColumnData(columnWidth, titles.map { title ->
                    title to items.firstOrNull { it.title == title }?.value.orEmpty()
                })
            }
            ProductCompareProductParamGroupData(
                ProductCompareProductParamGroupData.Group(group.title, group.groupId), comprehensive, columns
            )
        }

    /** The position of the group [groupId] in the param list; -1 when it is not shown. */
    fun groupPosition(groupId: String): Int =
        groupAdapter.data.indexOfFirst { (it as ProductCompareProductParamGroupData).group?.groupId == groupId }

    private fun setUp(views: Views) {
        setUpViews = views
        views.rvProductInfo.addItemProvider(ProductCompareProductInfoProvider(addProduct))
        views.rvProductImage.addItemProvider(ProductCompareDeleteProvider.Data::class.java, ProductCompareDeleteProvider(deleteProduct))
        views.rvProductInfo.bindScrollHelper(scrollHelper)
        views.rvProductImage.bindScrollHelper(scrollHelper)
        views.rvParams.layoutManager = LinearLayoutManager(views.rvParams.context)
        views.rvParams.adapter = groupAdapter
    }

    /**
     * Clearing setUpViews makes the next render set the views up again, after the scroll helper
     * has dropped its bound lists and offset.
     */
    fun release() {
        scrollHelper.release()
        setUpViews = null
    }

    companion object {
        const val MAX_PRODUCTS = 4
    }
}
