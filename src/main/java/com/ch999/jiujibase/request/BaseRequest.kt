package com.ch999.jiujibase.request

import app.config.ServerConfig

/**
 * Base of the repositories that call the app's server.
 */
open class BaseRequest {
    /** The server's base URL, ending with "/". */
    fun baseUrl(): String = ServerConfig.getBaseUrl()
}
