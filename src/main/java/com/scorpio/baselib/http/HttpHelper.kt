/*
 * Cancels, by tag, every call the shared JiujiHttp client has queued or running, then hands the
 * tag to each pending entry.
 */
package com.scorpio.baselib.http

import com.ch999.lib.jiujihttp.JiujiHttp

/**
 * 网络请求的管理
 */
class HttpHelper {
    /** 取消标记为 [tag] 的请求（排队中和进行中的） */
    fun cancelTag(tag: Any) {
        val dispatcher = JiujiHttp.client.dispatcher
        (dispatcher.queuedCalls() + dispatcher.runningCalls())
            .filter { it.request().tag() == tag }
            .forEach { it.cancel() }
        JiujiHttp.pending.forEach { it.cancel(tag) }
    }
}
