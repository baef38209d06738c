// Stand-in for the app's server: one request as the routes see it.
package server

import com.google.gson.JsonElement
import com.google.gson.JsonParser

class ShopRequest(
    val method: String,
    val path: String,
    private val query: Map<String, String>,
    private val form: Map<String, String>,
    private val body: String,
    private val headers: com.sun.net.httpserver.Headers
) {
    /** A header of the request (the app's common headers: `userId`, `cityId`). */
    fun header(name: String): String? = headers.getFirst(name)

    /** A query param, else a form param. */
    fun param(name: String): String? = query[name] ?: form[name]

    /** The JSON body. */
    fun json(): JsonElement = JsonParser.parseString(body)
}
