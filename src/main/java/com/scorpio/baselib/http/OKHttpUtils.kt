/*
 * Builds GET, form POST or JSON POST requests and runs them on the shared JiujiHttp client. send
 * does the common work on the OkHttp thread: it reads the body, rejects non-2xx statuses, parses
 * the envelope and rejects a nonzero code. Each enqueue then turns the envelope's data into its
 * callback's type. deliver passes every outcome to the main thread, dropping it when the call was
 * cancelled or the tagging Activity is finishing or destroyed.
 */
package com.scorpio.baselib.http

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.lib.jiujihttp.JiujiHttp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Requests built from a url, form/query params or a JSON body, whose answer (the server's
 * envelope) goes to a [JsonCallback] or [StringHttpCallback] on the main thread. A request tagged
 * with a page is dropped once the page is gone; [HttpHelper.cancelTag] cancels it.
 */
class OKHttpUtils {
    fun get() = Builder("GET")

    fun post() = Builder("POST")

    fun postJson() = Builder("JSON")

    class Builder(private val method: String) {
        private var url = ""
        private var tag: Any? = null
        private var body: Any? = null
        // Insertion order is kept, so fields go out in the order added; a repeated key keeps its
        // first place but takes the last value.
        private val params = LinkedHashMap<String, String>()

        fun url(url: String) = apply { this.url = url }

        /** A null value is left out. */
        fun param(key: String, value: String?) = apply { if (value != null) params[key] = value }

        fun intParam(key: String, value: Int) = apply { params[key] = value.toString() }

        fun booleanParam(key: String, value: Boolean) = apply { params[key] = value.toString() }

        fun params(map: Map<String, Any>) = apply { map.forEach { (k, v) -> params[k] = v.toString() } }

        /** The JSON body of a postJson request. */
        fun body(body: Any) = apply { this.body = body }

        fun tag(tag: Any?) = apply { this.tag = tag }

        fun build(): RequestCall {
            val cleanUrl = url.replace(Regex("(?<=[^:/])//+"), "/")
            val builder = Request.Builder().tag(tag)
            // GET adds params as query parameters, and an unparseable url makes toHttpUrl throw
            // here. POST sends them as a form. Any other method posts the JSON of body or, without
            // one, of the params map, e.g. {"a":"1"}.
            when (method) {
                "GET" -> builder.url(cleanUrl.toHttpUrl().newBuilder()
                    .apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build())
                "POST" -> builder.url(cleanUrl).post(FormBody.Builder()
                    .apply { params.forEach { (k, v) -> add(k, v) } }.build())
                else -> builder.url(cleanUrl).post(Gson().toJson(body ?: params).toRequestBody(JSON))
            }
            return RequestCall(builder.build())
        }
    }

    class RequestCall(private val request: Request) {
        fun request(): Request? = request

        /**
         * requestCode is set to the envelope's code before onError, and to 0 for transport and
         * HTTP failures.
         */
        fun enqueue(callback: JsonCallback<*>) {
            send({ envelope, call ->
                val data = runCatching { data(envelope, callback.dataType) }.getOrElse { return@send callback.onError(call, it as? Exception ?: IOException(it), 0) }
                // Only a Gson result can be null, e.g. missing or null data read as a class,
                // because text types give "" instead. The second onSucc argument is data as text.
                if (data == null) callback.onError(call, IOException("no data"), 0)
                else callback.onSucc(data, data(envelope, String::class.java) as String, envelope.string("userMsg"), 0)
            }, { call, e, code -> callback.requestCode = code; callback.onError(call, e, 0) })
        }

        fun <T> enqueue(callback: StringHttpCallback<T>) {
            @Suppress("UNCHECKED_CAST")
            send({ envelope, call ->
                val data = runCatching { data(envelope, typeOf(callback)) }.getOrElse { return@send callback.onError(call, it as? Exception ?: IOException(it), 0) }
                callback.onSucc(data as T, envelope.string("msg"), envelope.string("userMsg"), 0)
            },
                { call, e, _ -> callback.onError(call, e, 0) })
        }

        private fun send(onSucc: (JsonObject, Call) -> Unit, onError: (Call, Exception, Int) -> Unit) {
            JiujiHttp.client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = deliver(call) { onError(call, e, 0) }

                override fun onResponse(call: Call, response: Response) {
                    var code = 0
                    // code lives outside runCatching so the error path learns the envelope's code;
                    // it stays 0 when the status or JSON fails first.
                    val result = runCatching {
                        val text = response.use { it.body?.string().orEmpty() }
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        val envelope = JsonParser.parseString(text).asJsonObject
                        // An envelope without code counts as 0, which means success.
                        code = envelope.get("code")?.asInt ?: 0
                        // The message is userMsg, or msg when userMsg is empty:
                        // {"code":5,"userMsg":"","msg":"busy"} fails with "busy".
                        if (code != 0) throw IOException(envelope.string("userMsg").ifEmpty { envelope.string("msg") })
                        envelope
                    }
                    deliver(call) {
                        result.fold({ onSucc(it, call) }, { onError(call, it as? Exception ?: IOException(it), code) })
                    }
                }
            })
        }

        /** On the main thread, unless the call was cancelled or its page is gone. */
        private fun deliver(call: Call, block: () -> Unit) {
            Handler(Looper.getMainLooper()).post {
                val page = request.tag() as? Activity
                // The check runs when the post executes, so a page finished while the answer was
                // in flight gets nothing. A tag that is not an Activity is checked for
                // cancellation only.
                if (call.isCanceled() || page != null && (page.isFinishing || page.isDestroyed)) return@post
                block()
            }
        }

        private fun typeOf(callback: Any): Type? =
            (callback.javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull()

        private fun data(envelope: JsonObject, type: Type?): Any? {
            val data: JsonElement? = envelope.get("data")
            return if (type == null || type == String::class.java) {
                if (data == null || data.isJsonNull) "" else if (data.isJsonPrimitive) data.asString else data.toString()
            } else {
                Gson().fromJson<Any>(data, type)
            }
        }

        private fun JsonObject.string(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
    }

    private companion object {
        /**
         * Content type of the JSON body made in build.
         */
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
