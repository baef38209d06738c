/*
 * Builds a list dialog of deduction amounts for one money type. A factory sets the type, the
 * account data and the cap. options() turns these into amounts with 0.0 first, and onCreateDialog
 * labels them. A tap logs an event and passes the tapped index and amount to the activity, if the
 * activity implements the listener.
 */
package com.ch999.jiujibase.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.IntegralBean
import com.ch999.lib.statistics.StatisticsTracker

/**
 * How much of the points, coin or balance an order uses: "不使用" or one of the amounts the
 * account allows, capped at what the order still pays ([maxDeduct]). The choice goes to the
 * hosting activity as [OnMoneyUseListener.onMoneyUseChanged].
 */
class CartConfirmMoneyUseFragment : DialogFragment() {
    /**
     * value is the number sent to the listener as moneyType.
     */
    enum class MoneyType(val value: Int) {
        TYPE_INTEGRAL(1),
        TYPE_JIUJI_COIN(2),
        TYPE_BALANCE(3)
    }

    interface OnMoneyUseListener {
        fun onMoneyUseChanged(ci: Int, count: Double, mi: Int, moneyType: Int, isCleanCoupon: Boolean)
    }

    private var type = MoneyType.TYPE_INTEGRAL
    private var bean: IntegralBean? = null
    private var maxDeduct = 0.0
    private var cleanCoupon = false
    private var trackPageKey: String? = null

    fun setTrackPageKey(key: String?): CartConfirmMoneyUseFragment = apply { trackPageKey = key }

    /** The amounts on offer: points for [MoneyType.TYPE_INTEGRAL] (100 points = ¥1), money otherwise. */
    private fun options(): List<Double> {
        // Without account data only the 不使用 entry is offered.
        val account = bean ?: return listOf(0.0)
        // Points are counted at 100 per yuan, so a ¥8.00 cap allows 800 points.
        val cap = if (type == MoneyType.TYPE_INTEGRAL) maxDeduct * 100 else maxDeduct
        val amounts = if (type == MoneyType.TYPE_INTEGRAL && !account.enableItems.isNullOrEmpty()) {
            account.enableItems!!.map { it.toDouble() }
        } else {
            listOf(account.enable)
        }
        // For example, cap 800 with enableItems [500, 1000, 900] becomes [500, 800, 800] and then
        // [500, 800], giving [0.0, 500.0, 800.0]. Amounts at or below zero are dropped, and 0.0
        // always stays first as the no-use entry.
        return listOf(0.0) + amounts.map { minOf(it, cap) }.filter { it > 0 }.distinct()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = options()
        val labels = options.map { amount ->
            when {
                amount <= 0 -> "不使用"
                type == MoneyType.TYPE_INTEGRAL -> "使用%d积分，抵扣¥%.2f".format(amount.toLong(), amount / 100)
                else -> "使用¥%.2f".format(amount)
            }
        }.toTypedArray()
        val title = when (type) {
            MoneyType.TYPE_INTEGRAL -> "积分抵扣"
            MoneyType.TYPE_JIUJI_COIN -> "%s币抵扣".format(getString(R.string.comp_jiuji_short_name))
            MoneyType.TYPE_BALANCE -> "余额抵扣"
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setItems(labels) { _, which ->
                val amount = options[which]
                // After tracking, the listener gets the row index as ci and mi 1 for a real amount
                // or 0 for 不使用. isCleanCoupon is true only when cleanCoupon is set and an amount
                // was chosen.
                StatisticsTracker.trackEvent("confirmTradeMoneyUse", trackPageKey, title)
                (activity as? OnMoneyUseListener)?.onMoneyUseChanged(which, amount, if (amount > 0) 1 else 0, type.value, cleanCoupon && amount > 0)
            }
            .create()
    }

    companion object {
        @JvmStatic
        fun newIntegralInstance(
            type: MoneyType, bean: IntegralBean?, ci: Int, mi: Int, maxDeduct: Double, used: Double, cleanCoupon: Boolean
        ): CartConfirmMoneyUseFragment = newMoneyInstance(type, bean, ci, mi, maxDeduct, used).also { it.cleanCoupon = cleanCoupon }

        @JvmStatic
        fun newMoneyInstance(
            type: MoneyType, bean: IntegralBean?, ci: Int, mi: Int, maxDeduct: Double, used: Double
        ): CartConfirmMoneyUseFragment = CartConfirmMoneyUseFragment().also {
            it.type = type
            it.bean = bean
            // The cap includes what the order already uses, so the current choice stays on offer;
            // maxDeduct 5.0 with used 3.0 gives 8.0.
            it.maxDeduct = maxDeduct + used
        }
    }
}
