/*
 * Extension functions give the package view handler getters, setters and a dialog trigger for
 * promotion and installment choices. Each public getter or setter delegates to a matching find,
 * create, check, apply or reset function. Those functions return fixed results: no installment
 * selection, an empty map and "not chosen". The setters and clearChosen leave no state behind.
 */
package com.ch999.product.helper

import com.ch999.jiujibase.data.installment.InstallmentSelection
import com.ch999.product.data.ProductBuyTypeBean

fun ProductChosenDialogHelper.PackageViewHandler.findInstallmentSelection(): InstallmentSelection? = null

/**
 * Builds a new LinkedHashMap on every call. Entries put into one returned map are not seen by
 * later calls, and iteration follows insertion order.
 */
fun ProductChosenDialogHelper.PackageViewHandler.createPromotionMap(): MutableMap<Any?, Any?> = LinkedHashMap()

fun ProductChosenDialogHelper.PackageViewHandler.checkPromotionChosen(): Boolean = false

fun ProductChosenDialogHelper.PackageViewHandler.applyChosenBean(bean: ProductBuyTypeBean.ItemBean?) {}

fun ProductChosenDialogHelper.PackageViewHandler.applyChosenIndex(index: Int) {}

fun ProductChosenDialogHelper.PackageViewHandler.resetChosen() {}

fun ProductChosenDialogHelper.PackageViewHandler.applyInstallmentSelection(selection: InstallmentSelection?) {}

fun ProductChosenDialogHelper.PackageViewHandler.applyPromotionRule(rule: String) {}

/**
 * getInstallmentSelection always yields null, since findInstallmentSelection returns null
 * unconditionally.
 */
fun ProductChosenDialogHelper.PackageViewHandler.getInstallmentSelection(): InstallmentSelection? = findInstallmentSelection()

fun ProductChosenDialogHelper.PackageViewHandler.getPromotionMap(): MutableMap<Any?, Any?> = createPromotionMap()

fun ProductChosenDialogHelper.PackageViewHandler.isPromotionChosen(): Boolean = checkPromotionChosen()

/**
 * The setters forward to apply functions that have empty bodies, so the chosen bean, index,
 * selection and rule are not stored anywhere in this code.
 */
fun ProductChosenDialogHelper.PackageViewHandler.setChosenBean(bean: ProductBuyTypeBean.ItemBean?) {
    applyChosenBean(bean)
}

fun ProductChosenDialogHelper.PackageViewHandler.setChosenIndex(index: Int) {
    applyChosenIndex(index)
}

fun ProductChosenDialogHelper.PackageViewHandler.clearChosen() {
    resetChosen()
}

fun ProductChosenDialogHelper.PackageViewHandler.setInstallmentSelection(selection: InstallmentSelection?) {
    applyInstallmentSelection(selection)
}

fun ProductChosenDialogHelper.PackageViewHandler.setPromotionRule(rule: String) {
    applyPromotionRule(rule)
}

/**
 * Forwards to showPromotionDialogByChosen with position defaulting to 2333 and msg to null when
 * the caller omits them.
 */
fun ProductChosenDialogHelper.PackageViewHandler.showPromotionDialogByChosen(
    position: Int = 2333,
    msg: String? = null,
) {
    showPromotionDialogByChosen(position, msg)
}
