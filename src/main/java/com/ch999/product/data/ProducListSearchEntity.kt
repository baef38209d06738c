package com.ch999.product.data

import com.ch999.jiujibase.data.HintTag
import com.ch999.jiujibase.data.OnHandPriceMarkBean

/**
 * A page of the product search list.
 */
class ProducListSearchEntity {
    /** The products of the page. */
    class ProductBean {
        /** One product of the list, with its hint tags and on-hand price mark once loaded. */
        class PorductListEntity {
            var ppid: String? = null
            var loadedHintTags: List<HintTag>? = null
            var mainImageOnHandTemplate: OnHandPriceMarkBean? = null
            var name: String? = null
            var price: String? = null
            var imagePath: String? = null
        }

        var list: List<PorductListEntity>? = null
    }

    /** A group of filter values of the page (brand, category, price...), [idStr] naming it in the request. */
    class ScreeningBean {
        /** One value of a group. */
        class ValueBean {
            var id: String? = null
            var name: String? = null
        }

        var idStr: String? = null
        var name: String? = null
        var value: List<ValueBean> = emptyList()
    }

    var product: ProductBean? = null
    var screening: List<ScreeningBean>? = null
}
