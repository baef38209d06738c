package com.ch999.cart.helper.bottom

import androidx.core.view.isVisible
import com.ch999.cart.databinding.ActivityCartConfirmOrder2Binding
import com.ch999.cart.model.StockStateTimeData

/**
 * The bottom bar's saving line: what the order saves in total, with the server's label.
 */
class BottomHelper {
    fun update(stock: StockStateTimeData?, binding: ActivityCartConfirmOrder2Binding) {
        val saved = stock?.totalEconomize ?: 0.0
        binding.finalPriceDeclare.isVisible = saved > 0
        if (saved > 0) {
            binding.finalPriceDeclare.text = "${stock?.totalEconomizeLabel ?: "共省"} ¥%.2f".format(saved)
        }
    }
}
