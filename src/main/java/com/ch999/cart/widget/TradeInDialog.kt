package com.ch999.cart.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ch999.cart.model.CartConfirmOrderEntity

/**
 * The trade-in offer on entering the page: the subsidy of each way to trade in; picking one hands
 * it back as chosen, closing hands back the first as not chosen.
 */
class TradeInDialog(
    private val context: Context,
    private val onSelect: (CartConfirmOrderEntity.TradeInTheOldPops.ItemBean, Boolean) -> Unit
) {
    /** True when the offer has items and is shown. */
    fun showPops(pops: CartConfirmOrderEntity.TradeInTheOldPops?): Boolean {
        val items = pops?.items.orEmpty()
        if (items.isEmpty()) return false
        AlertDialog.Builder(context)
            .setTitle("以旧换新 最高补贴¥${pops?.totalSubsidyAmount ?: ""}")
            .setItems(items.map { listOfNotNull(it.title, it.text).joinToString(" ") }.toTypedArray()) { _, which ->
                onSelect(items[which], true)
            }
            .setNegativeButton("暂不需要") { _, _ -> onSelect(items[0], false) }
            .show()
        return true
    }
}
