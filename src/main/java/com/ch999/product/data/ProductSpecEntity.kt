package com.ch999.product.data

/**
 * The specs of a product (colour, storage, ...) with their values; each value names the ppid
 * that picking it leads to.
 */
class ProductSpecEntity {
    var ppid: String? = null
    var sku: List<SkuBean>? = null

    class SkuBean {
        var title: String? = null
        var standId: String? = null
        var isColor: Boolean = false
        var list: List<ListBeanX>? = null

        class ListBeanX {
            var rank: Int = 0
            var value: String? = null
            var ppid: String? = null
            var standId: String? = null
            var detailId: String? = null
            var tipsList: List<String>? = null
            var enable: Boolean = true
            var selected: Boolean = false
            var tips: String? = null
            var diy: String? = null
            var popLink: String? = null
        }
    }
}
