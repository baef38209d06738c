package com.ch999.lib.jiujihttp.request

import androidx.lifecycle.MutableLiveData
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.HttpCallback
import com.ch999.lib.jiujihttp.callback.JiujiCallback
import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.lang.reflect.Type

/**
 * One call to the server. Params go into the query of a GET and into the form body of a POST
 * (into the query when a JSON body is set); null values are left out.
 */
class JiujiRequest<T>(
    private val method: String,
    private val url: String,
    private val type: Type
) {
    private val params = LinkedHashMap<String, Any?>()
    private val urlParams = LinkedHashMap<String, String?>()
    val headers = LinkedHashMap<String, String>()
    private var jsonBody: Any? = null

    fun addParam(key: String, value: Any?): JiujiRequest<T> {
        params[key] = value
        return this
    }

    /** Always goes into the query, also for a POST. */
    fun addUrlParam(key: String, value: String?): JiujiRequest<T> {
        urlParams[key] = value
        return this
    }

    fun addHeader(key: String, value: String): JiujiRequest<T> {
        headers[key] = value
        return this
    }

    /** The body of a POST becomes [body] as JSON. */
    fun setJsonBody(body: Any): JiujiRequest<T> {
        jsonBody = body
        return this
    }

    /** Runs in the background; [callback] is called on the main thread, unless the call was cancelled. */
    fun enqueue(callback: HttpCallback<T>) {
        if (tag != null) JiujiHttp.pending += this
        JiujiHttp.executor.execute {
            val result = runCatching { execute() }
            JiujiHttp.mainHandler.post {
                JiujiHttp.pending -= this
                if (!canceled) result.fold({ callback.onSuccess(it) }, { callback.onError(it) })
            }
        }
    }

    fun request(callback: HttpCallback<T>) = enqueue(callback)

    suspend fun awaitResult(): Result<T> = withContext(Dispatchers.IO) { runCatching { execute() } }

    /** Sends the request on the calling thread and returns the validated `data`. */
    private fun execute(): T {
        val isPost = method == "POST"
        val query = LinkedHashMap<String, String?>()
        if (!isPost || jsonBody != null) params.forEach { (k, v) -> query[k] = v?.toString() }
        query.putAll(urlParams)
        // Callers join the base URL, which ends with "/", to paths that start with "/"; "//" becomes "/".
        val httpUrl = url.replace(Regex("(?<=[^:/])//+"), "/").toHttpUrl().newBuilder().apply {
            query.forEach { (k, v) -> if (v != null) addQueryParameter(k, v) }
        }.build()

        val builder = Request.Builder().url(httpUrl)
        headers.forEach { (k, v) -> builder.header(k, v) }
        if (isPost) {
            val body = jsonBody
            if (body != null) {
                builder.post(JiujiHttp.gson.toJson(body).toRequestBody(JSON))
            } else {
                val form = FormBody.Builder()
                params.forEach { (k, v) -> if (v != null) form.add(k, v.toString()) }
                builder.post(form.build())
            }
        }

        val call = client().newCall(builder.build()).also { this.call = it; if (canceled) it.cancel() }
        val text = call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
            response.body?.string().orEmpty()
        }
        // The code is checked before `data` is read as the asked type, so a refusal tells the server's message.
        val envelope: BaseGenericResponse<JsonElement> = JiujiHttp.gson.fromJson(text, object : TypeToken<BaseGenericResponse<JsonElement>>() {}.type)
            ?: throw JsonParseException("empty response from $httpUrl")
        JiujiHttp.validator.validate(envelope)
        return JiujiHttp.gson.fromJson(envelope.data, type)
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }

    private var timeoutMillis: Long? = null

    /** The whole call fails after [millis] ms. */
    fun timeout(millis: Long): JiujiRequest<T> {
        timeoutMillis = millis
        return this
    }

    private fun client() = timeoutMillis?.let {
        JiujiHttp.client.newBuilder().callTimeout(it, java.util.concurrent.TimeUnit.MILLISECONDS).build()
    } ?: JiujiHttp.client

    fun param(key: String, value: Any?): JiujiRequest<T> = addParam(key, value)

    fun header(key: String, value: String): JiujiRequest<T> = addHeader(key, value)

    /** Adds [key] to a JSON object sent as the body. */
    fun jsonParam(key: String, value: Any?): JiujiRequest<T> {
        @Suppress("UNCHECKED_CAST")
        val body = jsonBody as? MutableMap<String, Any?> ?: LinkedHashMap()
        body[key] = value
        jsonBody = body
        return this
    }

    suspend fun await(): Result<T> = awaitResult()

    /** Runs in the background and posts the result into [liveData]. */
    fun intoLiveData(liveData: MutableLiveData<Result<T>>) {
        enqueue(object : HttpCallback<T> {
            override fun onSuccess(result: T) = liveData.postValue(Result.success(result))
            override fun onError(e: Throwable) = liveData.postValue(Result.failure(e))
        })
    }

    private var tag: Any? = null
    @Volatile
    private var call: Call? = null
    @Volatile
    private var canceled = false

    /** The caller's tag: `HttpHelper.cancelTag` with it cancels the request. */
    fun tag(tag: Any?): JiujiRequest<T> {
        this.tag = tag
        return this
    }

    /** Cancels the request if it carries [tag]; a cancelled request calls back nothing. */
    internal fun cancel(tag: Any) {
        if (this.tag != tag) return
        canceled = true
        call?.cancel()
    }

    /** The body of a POST becomes [body] as JSON. */
    fun jsonBody(body: Any): JiujiRequest<T> = setJsonBody(body)

    /** Runs in the background like [enqueue]. */
    fun execute(callback: JiujiCallback<T>) = enqueue(callback)

    /** Each of [params] goes into the query, also for a POST. */
    fun params(params: Map<String, String>): JiujiRequest<T> {
        params.forEach { (k, v) -> addUrlParam(k, v) }
        return this
    }

    /** Goes into the form body of a POST. */
    fun addBodyParam(key: String, value: Any?): JiujiRequest<T> = addParam(key, value)
}
