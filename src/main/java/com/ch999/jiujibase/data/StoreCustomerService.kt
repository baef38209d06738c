package com.ch999.jiujibase.data

/**
 * The customer service of a store for a product.
 */
class StoreCustomerService
