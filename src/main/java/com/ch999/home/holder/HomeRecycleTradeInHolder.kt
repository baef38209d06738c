package com.ch999.home.holder

import com.ch999.home.model.bean.RecycleFloorBean

/**
 * The trade-in floor's callbacks to its page.
 */
class HomeRecycleTradeInHolder {
    interface Callback {
        fun onTradeInClick(tradeIn: RecycleFloorBean.RankVOBean.TradeInBean)
    }
}
