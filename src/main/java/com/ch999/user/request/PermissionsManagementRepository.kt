/*
 * Fetches an integer from the recommend endpoint, suspending until the Result arrives;
 * javaObjectType asks for the boxed Integer class.
 */
package com.ch999.user.request

import app.config.ServerConfig
import com.ch999.lib.jiujihttp.JiujiHttp

class PermissionsManagementRepository {

    suspend fun getRecommend(): Result<Int> {
        return JiujiHttp.get(Int::class.javaObjectType, ServerConfig.getBaseUrl() + "recommend/getRecommend")
            .await()
    }

}
