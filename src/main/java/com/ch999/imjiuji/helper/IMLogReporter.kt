package com.ch999.imjiuji.helper

import app.config.ServerConfig
import com.alibaba.fastjson.JSONObject
import com.ch999.im.util.IMLogger
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.EmptyCallback

/** Sends the kept IM log to the server when it asks for it (the "reportLog" command). */
object IMLogReporter {
    @JvmStatic
    fun report(command: JSONObject) {
        IMLogger.log("reportLog: $command")
        JiujiHttp.post(Any::class.java, ServerConfig.getBaseUrl() + "imservice/api/log/report/v1")
            .addParam("args", command.getString("args"))
            .addParam("log", IMLogger.recent().joinToString("\n"))
            .enqueue(EmptyCallback())
    }
}
