package com.ch999.jiujibase.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.torvinor.bauhinia.helper.IMHelper

/**
 * Catches up on IM messages on the main thread, one action per start.
 */
class IMChatService : Service() {
    enum class Action {
        /** Pages reload the read and recall marks of the messages they show. */
        DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS,

        /** The messages kept back during the offline sync reach the pages as new ones. */
        DEAL_NEW_MSG_READ_STATUS
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.getStringExtra(EXTRA_ACTION)) {
            Action.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS.name -> BusProvider.getInstance().post(BusEvent(10078))
            Action.DEAL_NEW_MSG_READ_STATUS.name -> {
                val messages = IMHelper.offlineMessage.toList()
                IMHelper.offlineMessage.clear()
                messages.forEach { msg ->
                    BusProvider.getInstance().post(BusEvent(10071, "true").apply { `object` = msg })
                }
            }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        private const val EXTRA_ACTION = "action"

        @JvmStatic
        fun start(context: Context, action: Action) {
            context.startService(Intent(context, IMChatService::class.java).putExtra(EXTRA_ACTION, action.name))
        }
    }
}
