/*
 * Wraps the IM chat backend calls in one class that holds no state between calls. Most methods
 * build a URL from ServerConfig's base URL, configure a request through the aliased HttpApi, and
 * then either suspend on awaitResult to return a Result or enqueue it with a callback. Successful
 * product, order and welcome-info responses are written to local storage before the Result is
 * returned, so callers get data that is already cached.
 */
package com.ch999.imjiuji.activity.model.repository

import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.im.util.IMIntentData
import com.ch999.imjiuji.activity.model.data.IMCustomerUrgencyBean
import com.ch999.imjiuji.model.IMOrderDataListBean
import com.ch999.imjiuji.realm.`object`.IMProductDataBean
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.CacheUtil
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.jiujihttp.callback.HttpCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.config.ServerConfig
import feature.FeatureSwitch
import com.ch999.lib.jiujihttp.JiujiHttp as HttpApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.IMOrderDataManager
import storage.IMProductDataManager

class IMChatRepository {
    /**
     * A getter rather than a stored value, so the base URL is reread on each request; a base of
     * "B" yields "B/imservice/api".
     */
    private val imApi: String
        get() = ServerConfig.getBaseUrl() + "/imservice/api"

    suspend fun customerUrgency(): Result<IMCustomerUrgencyBean> {
        val url = "$imApi/kefu/newIM/customerUrgency/v1"
        val request = HttpApi.post(IMCustomerUrgencyBean::class.java, url)
        return request.awaitResult()
    }

    suspend fun diamondUrgency(): Result<IMCustomerUrgencyBean> {
        val url = "$imApi/kefu/newIM/diamondUrgency/v1"
        val request = HttpApi.post(IMCustomerUrgencyBean::class.java, url)
        return request.awaitResult()
    }

    /**
     * Uses a callback instead of suspending. The TypeToken keeps the List<String> element type
     * past erasure so the response can be parsed into strings.
     */
    fun getSensitiveWords(callback: HttpCallback<List<String>>) {
        val url = "$imApi/kefu/getAllSensitiveWords/v1"
        val type = object : TypeToken<List<String>>() {}.type
        HttpApi.getWithType<List<String>>(type, url).enqueue(callback)
    }

    suspend fun getProductInfo(
        ppid: String?,
        type: String?
    ): Result<List<IMProductDataBean>> {
        // Not under imApi; only the base URL is shared with the other endpoints.
        val url = "${ServerConfig.getBaseUrl()}/web/api/im/getProductInfo/v2"
        val typeToken = object : TypeToken<List<IMProductDataBean>>() {}.type
        val request = HttpApi.postWithType<List<IMProductDataBean>>(url, typeToken)
            .addParam("ppids", ppid)
            .addParam("type", type)

        // onSuccess runs only on success, so a failure returns without touching storage. The
        // uqId-to-ppid copy happens before saving, so both the stored and the returned beans carry
        // it. Saving runs on Dispatchers.Default and finishes before this function returns.
        return request.awaitResult().onSuccess { list ->
            list.forEach { it.ppid = it.uqId }
            // Store the fetched products locally
            withContext(Dispatchers.Default) {
                IMProductDataManager.getInstance().saveAll(list)
            }
        }
    }

    suspend fun getUserOrderByTypeAndIds(
        orderId: String,
        orderType: String
    ): Result<IMOrderDataListBean> {
        val url = "${ServerConfig.getBaseUrl()}/cloudapi_nc/orderservice/InApi/webOrder/getOrderByTypeAndUserId/v2"
        // The body is a one-element JSON array holding the ids and type strings, and the header
        // names the target service.
        val request =
            HttpApi.post(IMOrderDataListBean::class.java, url)
                .addHeader("xservicename", "oa-orderservice")
                .setJsonBody(listOf(mapOf("ids" to orderId, "type" to orderType)))
        return request.awaitResult().onSuccess {
            withContext(Dispatchers.Default) {
                IMOrderDataManager.getInstance().saveAll(it.list)
            }
        }
    }

    suspend fun getWelcomeInfo(intentData: IMIntentData): Result<IMWelcomeInfoBean> {
        // The switch chooses between a v4 POST that sends the route from intentData as a URL
        // parameter and a v1 GET without a route.
        val request = if (FeatureSwitch.isRouteConfigEnabled()) {
            HttpApi.post(
                IMWelcomeInfoBean::class.java,
                imApi + "/imHomeConfig/getClientConfig/v4"
            ).addUrlParam(
                "route",
                intentData.getRoute()
            )
        } else {
            HttpApi.get(
                IMWelcomeInfoBean::class.java,
                imApi + "/imHomeConfig/getClientConfig/v1"
            )
        }
        // On success the bean is serialized with a new Gson and saved through CacheUtil, replacing
        // whatever that cache held before.
        return request.awaitResult().onSuccess {
            // Keep the latest welcome info as JSON
            CacheUtil.saveIMWelcomeInfo(Gson().toJson(it))
        }
    }

    /**
     * The response body is typed as Any because only success or failure matters to callers.
     */
    suspend fun onClick(messageScene: String?): Result<Any> {
        val url = "$imApi/imHomeConfig/saveClickRecord/v1"
        val request = HttpApi.post(Any::class.java, url)
            .addParam("messageScene", messageScene)
        return request.awaitResult()
    }

    /**
     * Fire and forget: EmptyCallback discards the outcome. When BaseInfo has no info, the safe
     * calls pass null for the city and coordinates.
     */
    fun reportPosition(groupId: Long) {
        val base = BaseInfo.getInstance(JiujiContextProvider.getContext()).info
        val url = "$imApi/imDialogueRecord/reportPosition/v1"
        HttpApi.post(Any::class.java, url)
            .addParam("groupId", groupId)
            .addParam("cityId", base?.cityId)
            .addParam("latitude", base?.latStr)
            .addParam("longitude", base?.lngStr)
            .enqueue(com.ch999.lib.jiujihttp.callback.EmptyCallback())
    }

    /**
     * Sends fromType and fromId as request params, and returns a Result with an untyped body.
     */
    suspend fun uploadEntrance(fromType: String?, fromId: String?): Result<Any> {
        val url = "$imApi/entrance/upload/v1"
        val request =
            HttpApi.post(Any::class.java, url)
                .addParam("fromType", fromType)
                .addParam("fromId", fromId)

        return request.awaitResult()
    }
}
