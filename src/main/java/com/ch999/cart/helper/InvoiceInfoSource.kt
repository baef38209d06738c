package com.ch999.cart.helper

import com.ch999.cart.model.CommitOrderEntity
import com.ch999.cart.model.StockStateTimeData

/**
 * Invoice (real-name) information of the confirm-order page for the government coupon.
 */
interface InvoiceInfoSource {
    /** The summary shown on the invoice row. */
    val invoiceText: String

    val isEmptyRealName: Boolean

    fun fillCommitOrder(commitOrderEntity: CommitOrderEntity)

    fun showRealNameDialog(data: StockStateTimeData?)

    /** Invoice information is still to be filled in. */
    fun needInvoiceInfo(): Boolean = isEmptyRealName
}
