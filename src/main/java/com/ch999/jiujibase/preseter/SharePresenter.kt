package com.ch999.jiujibase.preseter

import android.content.Context
import app.config.ServerConfig
import com.ch999.jiujibase.data.LotteryInfoEntity
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.ResultCallback

/**
 * Server calls of the share sheet.
 */
class SharePresenter(private val context: Context?) {

    /** Loads the lottery [lotteryId]; [onLoaded] runs on the main thread, a failure is dropped. */
    fun loadLotteryInfo(lotteryId: String, onLoaded: (LotteryInfoEntity) -> Unit) {
        JiujiHttp.getWithType<LotteryInfoEntity?>(LotteryInfoEntity::class.java, ServerConfig.getBaseUrl() + "activity/lottery/info/v1")
            .addParam("lotteryId", lotteryId)
            .enqueue(object : ResultCallback<LotteryInfoEntity?>() {
                override fun onSuccess(result: LotteryInfoEntity?) {
                    result?.let(onLoaded)
                }
            })
    }
}
