package com.ch999.jiujibase.data

/**
 * 定金订单流程：步骤列表与底色/文字色
 */
data class OrderDepositProcessInfoBean(
    var processInfoList: List<ProcessInfo>? = null,
    var bgColor: String? = null,
    var textColor: String? = null
) {
    /** type: 1 已完成，2 当前步骤 */
    data class ProcessInfo(
        var text: String? = null,
        var textColor: String? = null,
        var type: Int = 0
    )
}
