/*
 * Plain store holder: an Int id starting at 0, text fields and a nullable opening state.
 */
package com.ch999.cart.model

import com.ch999.jiujibase.data.StoreOpenState

/**
 * 门店选择页通过总线传回的门店
 */
class SelectBean {
    var id: Int = 0
    var name: String? = null
    var phone: String? = null
    var address: String? = null
    var openTime: String? = null
    var businessStatus: StoreOpenState? = null
}
