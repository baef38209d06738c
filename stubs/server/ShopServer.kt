// Stand-in for the app's server: a small HTTP server on 127.0.0.1 that answers the app's API paths from shop-data.json.
package server

import app.config.ServerConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Each route returns the `data` of the envelope {"code":0,"msg":"","userMsg":"","data":...};
 * a route throws [Fail] for a non-zero code. An unknown method and path answers HTTP 404.
 */
object ShopServer {
    /** The routes of each part; one line per routes object. */
    private val ROUTES: List<(ShopServer) -> Unit> = listOf(
        BaseRoutes::register,
        UiHelperRoutes::register,
        MainRoutes::register,
        ShareRoutes::register,
        ImRoutes::register,
        ConfigRoutes::register,
        HomeRoutes::register,
        ProductCompareRoutes::register,
        UserRoutes::register,
        CartRoutes::register,
        ProductDetailRoutes::register,
        StoreRoutes::register,
        ProductSearchRoutes::register,
        ProductDetailResultRoutes::register,
    )

    class Fail(val code: Int, msg: String) : RuntimeException(msg)

    /** An answer sent as it is, outside the envelope (e.g. a server-sent event stream). */
    class Raw(val contentType: String, val text: String)

    /** The data files of each part (beside this file); their top-level keys are merged. */
    private val DATA_FILES = listOf("shop-data.json", "mainfix-data.json", "product1-data.json", "user-data.json", "cart-data.json", "product2-data.json", "store-data.json", "product-search-data.json", "product3-data.json")

    /** The parsed data files, merged. */
    val data: JsonObject by lazy {
        JsonObject().apply {
            DATA_FILES.forEach { name ->
                ShopServer::class.java.getResourceAsStream(name)!!.reader().use {
                    JsonParser.parseReader(it).asJsonObject.entrySet().forEach { (key, value) -> add(key, value) }
                }
            }
        }
    }

    private val gson = Gson()
    private val routes = HashMap<String, (ShopRequest) -> Any?>()
    private var server: HttpServer? = null
    private var baseUrl = ""

    fun get(path: String, handler: (ShopRequest) -> Any?) {
        routes["GET " + cleanPath(path)] = handler
    }

    fun post(path: String, handler: (ShopRequest) -> Any?) {
        routes["POST " + cleanPath(path)] = handler
    }

    /** Starts the server once, points ServerConfig at it and returns its base URL. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            routes.clear()
            ROUTES.forEach { it(this) }
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            http.createContext("/") { handle(it) }
            http.start()
            server = http
            baseUrl = "http://127.0.0.1:${http.address.port}/"
        }
        ServerConfig.setBaseUrl(baseUrl)
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val request = readRequest(exchange)
            val route = routes[request.method + " " + request.path]
            if (route == null) {
                send(exchange, 404, "no route ${request.method} /${request.path}")
                return
            }
            val envelope = try {
                val answer = route(request)
                if (answer is Raw) {
                    send(exchange, 200, answer.text, answer.contentType)
                    return
                }
                envelope(0, "", gson.toJsonTree(answer))
            } catch (fail: Fail) {
                envelope(fail.code, fail.message.orEmpty(), JsonNull.INSTANCE)
            }
            send(exchange, 200, envelope.toString(), "application/json; charset=utf-8")
        } catch (e: Exception) {
            send(exchange, 500, e.toString())
        }
    }

    private fun envelope(code: Int, msg: String, data: JsonElement) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        addProperty("userMsg", msg)
        add("data", data)
    }

    private fun readRequest(exchange: HttpExchange): ShopRequest {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val form = if (contentType.startsWith("application/x-www-form-urlencoded")) decodeForm(body) else emptyMap()
        return ShopRequest(
            exchange.requestMethod,
            cleanPath(exchange.requestURI.path),
            decodeForm(exchange.requestURI.rawQuery.orEmpty()),
            form,
            body,
            exchange.requestHeaders
        )
    }

    private fun decodeForm(text: String): Map<String, String> =
        text.split("&").filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore("=")
            val value = it.substringAfter("=", "")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    /** "/a//b/" and "a/b" are the same path, as callers join the base URL with or without "/". */
    private fun cleanPath(path: String) = path.split("/").filter { it.isNotEmpty() }.joinToString("/")

    private fun send(exchange: HttpExchange, status: Int, text: String, type: String = "text/plain; charset=utf-8") {
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
