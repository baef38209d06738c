package com.ch999.jiujibase.util

import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.data.ProductPackageBean

/**
 * The goods by the package's groups, in the order of [types]; a good in no group goes under a null
 * name when [keepUngrouped] (no groups at all: every good under null). Empty groups are left out.
 */
fun List<ProductNewPackageBean.GoodsBean>.groupByTypes(
    types: List<ProductPackageBean.TypeBean>?,
    keepUngrouped: Boolean
): Map<String?, List<ProductNewPackageBean.GoodsBean>> {
    val groups = LinkedHashMap<String?, MutableList<ProductNewPackageBean.GoodsBean>>()
    val grouped = HashSet<ProductNewPackageBean.GoodsBean>()
    types.orEmpty().forEach { type ->
        val goods = filter { type.ppids.orEmpty().contains(it.ppid) }
        if (goods.isNotEmpty()) {
            groups.getOrPut(type.name) { ArrayList() }.addAll(goods)
            grouped.addAll(goods)
        }
    }
    if (keepUngrouped) {
        val rest = filter { it !in grouped }
        if (rest.isNotEmpty()) groups.getOrPut(null) { ArrayList() }.addAll(rest)
    }
    return groups
}
