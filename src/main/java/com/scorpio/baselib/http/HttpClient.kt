package com.scorpio.baselib.http

import com.ch999.jiujibase.util.JsonCallback

/**
 * GET requests whose answer goes to a [JsonCallback] on the main thread (see [OKHttpUtils]).
 */
class HttpClient {
    fun newRequest() = Builder()

    class Builder {
        private val builder = OKHttpUtils().get()

        fun url(url: String) = apply { builder.url(url) }

        fun param(key: String, value: String?) = apply { builder.param(key, value) }

        fun tag(tag: Any?) = apply { builder.tag(tag) }

        fun build() = Call(builder.build())
    }

    class Call(private val call: OKHttpUtils.RequestCall) {
        fun execute(callback: JsonCallback<*>) = call.enqueue(callback)
    }
}
