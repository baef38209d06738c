/*
 * Runs as a sticky service with no binding. When the system destroys it,
 * ShowPlayHelper.setShowing(false) hides the show-play floating window.
 */
package com.ch999.product.view

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.ch999.product.helper.ShowPlayHelper

/**
 * 演示机展播在后台保持运行；停止时展播悬浮窗不再显示
 */
class ShowService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * START_STICKY asks the system to recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        ShowPlayHelper.setShowing(false)
        super.onDestroy()
    }
}
