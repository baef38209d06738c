/*
 * Shows the buy-type tab only for non-null data whose stock is neither deposit nor appointment and
 * whose buyType allows it.
 */
package com.ch999.product.data

fun DetailNoCacheEntity?.shouldShowBuyTypeTab(): Boolean {
    return this != null
        && cityStock?.isDepositOrAppointment() != true
        && buyType?.shouldShowBuyTypeTab == true
}
