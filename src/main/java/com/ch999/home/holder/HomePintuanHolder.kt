package com.ch999.home.holder

import com.ch999.home.model.bean.HomeStyleBean

/**
 * The group-buy floor's callbacks to its page.
 */
class HomePintuanHolder {
    interface Callback {
        fun onStyleItemClick(it: HomeStyleBean)
    }
}
