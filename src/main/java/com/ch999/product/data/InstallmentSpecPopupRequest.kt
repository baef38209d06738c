package com.ch999.product.data

/**
 * Body of the installment request of the spec chooser.
 */
class InstallmentSpecPopupRequest
