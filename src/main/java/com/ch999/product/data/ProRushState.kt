/*
 * Bundles limit-buy, city-stock and style data; visible when stock is deposit or appointment, or a
 * purchase limit is set.
 */
package com.ch999.product.data

data class ProRushState(
    var limitbuy: DetailNoCacheEntity.LimitBuyEntity? = null,
    var cityStock: DetailNoCacheEntity.CityStockBean? = null,
    var style: ProSpecialStyle? = null
) {

    val isVisible: Boolean
        get() = cityStock?.isDepositOrAppointment() == true || limitbuy?.isSetLimit() == true


}
