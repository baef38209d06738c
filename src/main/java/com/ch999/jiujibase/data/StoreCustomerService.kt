package com.ch999.jiujibase.data

/**
 * The customer service of a store for a product.
 */
class StoreCustomerService {
    /** The staff who answer about the product on WeChat. */
    var wechatService: List<CustomerServiceBean>? = null
}
