package com.ch999.jiujibase.data.installment

/**
 * Installment offer of a product or order, as the server sends it.
 */
class InstalmentBean {

    /**
     * An installment method (or a sub-group of one): its name, logo and periods.
     */
    class MethodBean {
        var name: String? = null
        var imagePath: String? = null
        var list: List<PeriodBean>? = null
    }

    /**
     * One period choice: the monthly pay text, a description and a "free" tip.
     */
    class PeriodBean {
        var monthPaysCompact: String? = null
        var description: String? = null
        var tips: String? = null
    }

    /** The installment methods on offer. */
    var methods: List<MethodBean>? = null
}
