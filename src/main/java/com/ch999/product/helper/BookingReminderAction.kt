/*
 * Reacts to a boolean result: false does nothing, while true either asks the listener to start a
 * booking or, when the stock is already flagged as reminded, shows a dialog that links to the
 * member booking page.
 */
package com.ch999.product.helper

import app.config.ServerConfig
import com.ch999.product.data.DetailNoCacheEntity
import listener.InteractionListener

/**
 * 预约提醒
 */
internal class BookingReminderAction(
    private val cityStock: DetailNoCacheEntity.CityStockBean,
    private val interactionListener: InteractionListener?
) : (Boolean) -> Unit {

    override fun invoke(aBoolean: Boolean) {
        if (aBoolean) {
            if (!cityStock.isRemind) {
                interactionListener?.onBookingRequest()
            } else {
                val title = "温馨提示"
                val content = "您已经预约过此商品，开抢前5分钟将提醒您"
                val linkStr = "我的预约"
                // The link is built from the configured base URL each time the action runs.
                val link = ServerConfig.baseUrl() + "/member/mybooking"
                val left = "知道了"
                interactionListener?.showReminderDialog(title, content, linkStr, link, left)
            }
        }
    }
}
