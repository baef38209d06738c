/*
 * Builds the upload endpoint URLs from the server base URL on each call.
 */
package com.ch999.jiujibase.request

import app.config.ServerConfig

object RequestUrls {

    /** 上传凭证 */
    @JvmStatic
    fun uploadTokenUrl(): String = ServerConfig.getBaseUrl() + "upload/token/v1"

    /** 文件上传 */
    @JvmStatic
    fun uploadFileUrl(): String = ServerConfig.getBaseUrl() + "upload/file/v1"
}
