/*
 * Builds the member-centre GET requests against the server base URL and suspends until each parsed
 * Result arrives. One request loads the page info for an optional order, and the other loads one
 * page of waterfall products.
 */
package com.ch999.user.request

import app.config.ServerConfig
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.user.model.MemberCenterData
import com.ch999.user.model.MemberCenterProductBean

class MemberCenterRepository {

    /**
     * Both order arguments may be null and are handed to addParam unchanged.
     */
    suspend fun getMemberCenterInfo(orderId: String?, orderType: String?): Result<MemberCenterData> {
        return JiujiHttp.get(MemberCenterData::class.java, ServerConfig.getBaseUrl() + "bottomTabUc/v3")
            .addParam("orderId", orderId)
            .addParam("orderType", orderType)
            .await()
    }

    suspend fun getMemberWaterfallProduct(page: Int, partitionId: Int, key: String?, type: Int?, shopId: Int?): Result<MemberCenterProductBean> {
        return JiujiHttp.get(MemberCenterProductBean::class.java, ServerConfig.getBaseUrl() + "bottomTabUc/waterfall/v1")
            .addParam("page", page)
            .addParam("partitionId", partitionId)
            .apply {
                // The type value is sent under the given key, or under "type" when no key is given
                type?.let {
                    addParam(if (key.isNullOrEmpty()) "type" else key, it)
                }
                // A null type adds no type parameter, and a null shopId likewise adds no shopId
                // parameter.
                shopId?.let {
                    addParam("shopId", it)
                }
            }
            .addParam("pageSize", 20)
            .await()
    }
}
