package com.ch999.jiujibase.dependency

/**
 * A store chooser that the product module supplies to the base module.
 */
interface CartStoreHelper {
    /** Shows the stores of [areaId]. */
    fun applyAreaId(areaId: String?)
}
