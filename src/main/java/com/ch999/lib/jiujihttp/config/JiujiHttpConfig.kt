package com.ch999.lib.jiujihttp.config

import com.ch999.jiujibase.data.BaseInfo
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.jiujihttp.request.JiujiRequest
import com.scorpio.mylib.Tools.LogUtil

/**
 * Settings of the HTTP layer shared by requests that go through their own client.
 */
class JiujiHttpConfig {
    /** Logs each request as a curl command line. */
    fun getCurlListener(): ((String) -> Unit)? = { curl -> LogUtil.log(curl) }

    /** The headers every call to the app's server carries: the user and the city. */
    fun commonHeaders(): Map<String, String> {
        val info = BaseInfo.getInstance(JiujiContextProvider.getContext()).info
        return mapOf("userId" to info.userId, "cityId" to info.cityId.toString())
    }
}

/** Puts the common headers of [config] on [request]. */
fun applyCommonHeaders(config: JiujiHttpConfig, request: JiujiRequest<*>) {
    config.commonHeaders().forEach { (key, value) -> request.header(key, value) }
}
