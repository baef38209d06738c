/*
 * Sends a GET request built from a url and a tag through the shared JiujiHttp client. The HTTP
 * status and the JSON envelope's code are checked on the OkHttp thread, and the outcome is posted
 * to the main thread. The type that data is read as comes from the callback's class. A call
 * cancelled in the meantime gets no callback.
 */
package com.scorpio.baselib.http

import android.os.Handler
import android.os.Looper
import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.lib.jiujihttp.JiujiHttp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType

/**
 * Requests whose answer (the server's envelope) goes to a [StringHttpCallback] on the main
 * thread: `data` read as the callback's type, with `msg` and `userMsg`. A tagged request can be
 * cancelled with [HttpHelper.cancelTag].
 */
class HttpUtils {
    fun get() = GetBuilder()

    class GetBuilder {
        private var url: String? = null
        private var tag: Any? = null

        fun url(url: String) = apply { this.url = url }

        fun tag(tag: Any?) = apply { this.tag = tag }

        fun build() = RequestCall(Request.Builder().url(url.orEmpty().replace(Regex("(?<=[^:/])//+"), "/")).tag(tag).build())
    }

    class RequestCall(private val request: Request) {
        fun <T> execute(callback: StringHttpCallback<T>) {
            val main = Handler(Looper.getMainLooper())
            JiujiHttp.client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    main.post { if (!call.isCanceled()) callback.onError(call, e, 0) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val result = runCatching {
                        val text = response.use { it.body?.string().orEmpty() }
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        val envelope = JsonParser.parseString(text).asJsonObject
                        // A missing code reads as null, which is not 0, so an envelope without
                        // code is an error; its message is userMsg.
                        if (envelope.get("code")?.asInt != 0) throw IOException(envelope.get("userMsg")?.asString)
                        envelope to data(envelope, callback)
                    }
                    main.post {
                        if (!call.isCanceled()) result.fold({ callback.onSucc(it.second, it.first.string("msg"), it.first.string("userMsg"), 0) },
                            { callback.onError(call, it as? Exception ?: IOException(it), 0) })
                    }
                }
            })
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> data(envelope: JsonObject, callback: StringHttpCallback<T>): T {
            // This is the first type argument of the callback's superclass: an anonymous subclass
            // of StringHttpCallback<Foo> gives Foo, and a class with none gives null.
            val type = (callback.javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
            val data = envelope.get("data")
            // A null or String type returns data as text: null or absent data gives "", a
            // primitive gives its string value, and an object or array gives its JSON.
            return if (type == null || type == String::class.java) {
                (if (data == null || data.isJsonNull) "" else if (data.isJsonPrimitive) data.asString else data.toString()) as T
            } else {
                Gson().fromJson(data, type)
            }
        }

        private fun JsonObject.string(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
    }
}
