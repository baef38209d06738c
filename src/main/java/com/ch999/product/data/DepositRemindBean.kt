package com.ch999.product.data

/**
 * Answer of a deposit reminder request.
 */
class DepositRemindBean
