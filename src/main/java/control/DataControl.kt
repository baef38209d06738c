package control

import app.config.ServerConfig
import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.HttpCallback
import com.ch999.topic.model.ShopLocationInfoBean
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Server calls of the topic pages, answered through [StringHttpCallback] on the main thread.
 */
class DataControl {

    private companion object {
        /** Makes the (not executed) Call that names the failed request in onError. */
        val callFactory by lazy { OkHttpClient() }
    }

    /** The location of store [storeId]; the bean is null when the server knows no such store. */
    fun getShopLocation(storeId: String, xtenant: String?, callback: StringHttpCallback<ShopLocationInfoBean>) {
        val url = ServerConfig.getBaseUrl() + "web/api/store/location/v1"
        JiujiHttp.getWithType<ShopLocationInfoBean?>(ShopLocationInfoBean::class.java, url)
            .addParam("storeId", storeId)
            .addParam("xtenant", xtenant)
            .enqueue(object : HttpCallback<ShopLocationInfoBean?> {
                override fun onSuccess(result: ShopLocationInfoBean?) {
                    callback.onSucc(result, "", "", 0)
                }

                override fun onError(e: Throwable) {
                    val call = callFactory.newCall(Request.Builder().url(url).build())
                    callback.onError(call, e as? Exception ?: Exception(e), 0)
                }
            })
    }
}
