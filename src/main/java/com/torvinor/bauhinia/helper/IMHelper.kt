package com.torvinor.bauhinia.helper

import com.torvinor.bauhinia.db.IMessage

object IMHelper {
    const val IMOA_LOG_TAG = "IMOA"

    /** Messages received while the service was syncing, handled once the sync ends (main thread only). */
    @JvmField
    val offlineMessage: MutableList<IMessage> = ArrayList()
}
