/*
 * Holds a nullable order and the payment fields. Both classes implement Serializable, so a result
 * serializes together with its nested order.
 */
package com.ch999.cart.model

import java.io.Serializable

/**
 * 提交订单的结果：订单号与类型、是否在线支付、订单详情链接
 */
class CommitOrderRequestEntity : Serializable {
    var order: OrderBean? = null
    var orderDetailUrl: String? = null
    var isOnlinePay: Boolean = false
    var payable: String? = null

    class OrderBean : Serializable {
        var id: String? = null
        /**
         * The type is an Int here, while id is a string.
         */
        var type: Int = 0
    }
}
