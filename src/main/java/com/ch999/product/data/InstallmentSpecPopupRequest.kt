package com.ch999.product.data

/**
 * Body of the installment request of the spec chooser: the product and how many.
 */
class InstallmentSpecPopupRequest(val ppid: String, val count: Int)
