package com.ch999.jiujibase.data

import java.io.Serializable

/**
 * 门店营业状态
 */
data class StoreOpenState(
    var statusText: String? = null,
    var statusColor: String? = null,
    var openTime: String? = null
) : Serializable
