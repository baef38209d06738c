package com.ch999.lib.jiujihttp

import android.os.Handler
import android.os.Looper
import com.ch999.lib.jiujihttp.request.JiujiRequest
import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import com.ch999.lib.jiujihttp.response.ResponseValidator
import com.google.gson.Gson
import okhttp3.OkHttpClient
import validation.ResponseCodeValidator
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Entry point of the HTTP layer. Each request's `data` is parsed as the given class or type.
 */
object JiujiHttp {
    /** Every call carries the common headers (the user and the city). */
    internal val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { getConfig().commonHeaders().forEach { (k, v) -> header(k, v) } }.build())
        }.build()
    }
    internal val gson = Gson()
    internal val validator: ResponseValidator<BaseGenericResponse<*>> = ResponseCodeValidator()
    internal val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }
    internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /** Tagged requests whose answer has not been handed to their callback yet. */
    internal val pending: MutableSet<JiujiRequest<*>> = ConcurrentHashMap.newKeySet()

    @JvmStatic
    fun <T> get(cls: Class<T>, url: String): JiujiRequest<T> = JiujiRequest("GET", url, cls)

    @JvmStatic
    fun <T> post(cls: Class<T>, url: String): JiujiRequest<T> = JiujiRequest("POST", url, cls)

    @JvmStatic
    fun <T> getWithType(type: Type, url: String): JiujiRequest<T> = JiujiRequest("GET", url, type)

    @JvmStatic
    fun <T> postWithType(url: String, type: Type): JiujiRequest<T> = JiujiRequest("POST", url, type)

    private val httpConfig by lazy { com.ch999.lib.jiujihttp.config.JiujiHttpConfig() }

    @JvmStatic
    fun getConfig(): com.ch999.lib.jiujihttp.config.JiujiHttpConfig = httpConfig
}
