/*
 * Carries the real-name and invoice fields plus a nested instance of the same type for filled-in
 * values. newEmptyData returns an instance whose fields are all null.
 */
package com.ch999.jiujibase.data

/**
 * 发票/实名信息：服务端下发的初始数据，以及用户已填写的数据（[filledRealNameData]）
 */
class RealNameData {
    var id: String? = null
    var realName: String? = null
    var idCard: String? = null
    var phone: String? = null
    var email: String? = null

    /** 已填写的数据，弹窗打开时回填 */
    var filledRealNameData: RealNameData? = null

    /** 弹窗中的提示 */
    var invoiceTip: String? = null

    companion object {
        @JvmStatic
        fun newEmptyData(): RealNameData = RealNameData()
    }
}
