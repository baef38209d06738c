package com.ch999.product.compare.model.data

/**
 * A param group row: its title and one child column per product, holding that product's params.
 */
class ProductCompareProductParamGroupData(
    val group: Group?,
    val comprehensive: Boolean,
    val children: List<ProductCompareParamColumnData>
) {
    class Group(val title: String?, val groupId: String?)
}

/** The params of one group of one product, as (title, value) pairs, in a column [width] px wide. */
class ProductCompareParamColumnData(val width: Int, val params: List<Pair<String, String>>)
