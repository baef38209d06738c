/*
 * Shows a multi-choice dialog of the coupons held by setup, so setup must run before show. show
 * labels each coupon with its price and name and keeps disabled ones unchecked. On confirm it
 * writes the checks back into the beans, then notifies the listener and runs the refresh.
 */
package com.ch999.jiujibase.page

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ch999.cart.presenter.CouponPresenter
import com.ch999.jiujibase.model.CouponBean

/**
 * The coupons an order can use, each checkable (only enabled ones); confirming hands the sum and
 * the codes of the checked ones to the listener, then runs the refresh.
 */
class CouponPicker(private val context: Context, private val listener: CouponPresenter.OnCouponSelectedListener?) {
    private var coupon: CouponBean? = null
    private var onRefresh: (() -> Unit)? = null

    fun setup(
        ids: String?, orderType: String?, code: String?, distribution: String?, store: String?, address: String?,
        coupon: CouponBean?, extra: String?, useMemberInterest: Boolean, tradeInReduceType: Int, tradeInSubsidyType: Int,
        quickPickUp: Boolean, halfPriceIds: String?, useStateSubsidy: Boolean, onRefresh: () -> Unit
    ): CouponPicker = apply {
        this.coupon = coupon
        this.onRefresh = onRefresh
    }

    fun show() {
        val list = coupon?.allList.orEmpty()
        // With no coupons, or when setup has not run, a notice is shown instead of the picker.
        if (list.isEmpty()) {
            AlertDialog.Builder(context).setTitle("优惠券").setMessage("暂无可用优惠券").setPositiveButton("知道了", null).show()
            return
        }
        // Initial checks come from isUse, so a reopened dialog shows the last confirmed choice.
        val checked = BooleanArray(list.size) { list[it].isUse }
        val labels = list.map { "¥${it.price ?: "0"} ${it.name ?: ""}" + if (it.isEnable) "" else "（不可用）" }.toTypedArray()
        val dialog = AlertDialog.Builder(context)
            .setTitle("选择优惠券")
            .setMultiChoiceItems(labels, checked) { d, which, isChecked ->
                if (!list[which].isEnable) {
                    // A disabled row is forced back to unchecked in both the array and the list
                    // view.
                    checked[which] = false
                    (d as AlertDialog).listView.setItemChecked(which, false)
                } else {
                    checked[which] = isChecked
                }
            }
            .setPositiveButton("确定") { _, _ ->
                list.forEachIndexed { i, item -> item.isUse = checked[i] }
                val used = list.filter { it.isUse }
                // Prices are parsed one by one, and a missing or non-numeric price counts as 0:
                // "10" and "abc" sum to 10.0. Codes are comma-joined, with a null code as an empty
                // slot.
                listener?.onCouponSelected(used.sumOf { it.price?.toDoubleOrNull() ?: 0.0 }, used.joinToString(",") { it.code ?: "" }, false)
                onRefresh?.invoke()
            }
            .setNegativeButton("取消", null)
            .create()
        dialog.show()
    }
}
