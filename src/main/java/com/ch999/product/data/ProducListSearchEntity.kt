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
        }
    }
}
