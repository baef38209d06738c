/*
 * Adapts a PackageViewHandler into a three-argument function that passes goods position, tab
 * position and the change callback unchanged to viewPackageGood.
 */
package com.ch999.product.helper

/**
 * 引用 viewPackageGood：包装原函数引用为 Function3。
 */
internal class PackageViewFunctionRef(
    private val receiver: ProductChosenDialogHelper.PackageViewHandler
) : Function3<Int, Int, () -> Unit, Unit> {

    override fun invoke(goodsPosition: Int, tabPosition: Int, onPackageChanged: () -> Unit) {
        receiver.viewPackageGood(goodsPosition, tabPosition, onPackageChanged)
    }
}
