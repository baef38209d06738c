// Stand-in for the app's server: page configs, the user's theme setting and the log-file upload service.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.MessageDigest
import java.util.Base64

/**
 * Page configs are filtered by `type` and `module`; the theme list marks the user's chosen theme
 * as selected. An upload token is bound to the collection and user; an upload checks it and
 * answers one file id per file, made from the content.
 */
object ConfigRoutes {
    fun register(server: ShopServer) {
        server.get("appConfig/pageConfigs/v1") { req ->
            val type = required(req.param("type"), "type")
            val module = required(req.param("module"), "module")
            JsonArray().apply {
                server.data.getAsJsonArray("pageConfigs").map { it.asJsonObject }
                    .filter { it.get("type").asString == type && it.get("module").asString == module }
                    .forEach {
                        add(JsonObject().apply {
                            add("subTitle", it.get("subTitle"))
                            add("image", it.get("image"))
                        })
                    }
            }
        }
        server.get("appConfig/themeSetting/v1") { req ->
            val userId = req.param("userId")
            if (userId.isNullOrEmpty()) throw ShopServer.Fail(401, "请先登录")
            val setting = server.data.getAsJsonObject("themeSetting")
            // the skin menu is shown to the users listed in userThemes, with their chosen theme selected
            val userThemes = setting.getAsJsonObject("userThemes")
            val chosen = userThemes.get(userId)?.asString
            JsonObject().apply {
                addProperty("display", userThemes.has(userId))
                add("themeList", JsonArray().apply {
                    setting.getAsJsonArray("themes").map { it.asJsonObject }.forEach {
                        add(JsonObject().apply {
                            addProperty("selected", it.get("id").asString == chosen)
                            add("theme", it.get("theme"))
                        })
                    }
                })
            }
        }
        server.post("upload/token/v1") { req ->
            val collection = required(req.param("collection"), "collection")
            val userId = required(req.param("userId"), "userId")
            checkCollection(server, collection)
            JsonObject().apply { addProperty("token", token(server, collection, userId)) }
        }
        server.post("upload/file/v1") { req ->
            val body = req.json().asJsonObject
            val collection = body.get("collection").asString
            val userId = body.get("userId").asString
            checkCollection(server, collection)
            if (body.get("token")?.asString != token(server, collection, userId)) {
                throw ShopServer.Fail(403, "上传凭证无效")
            }
            val files = body.getAsJsonArray("files")
            if (files == null || files.size() == 0) throw ShopServer.Fail(400, "没有文件")
            JsonArray().apply {
                files.map { it.asJsonObject }.forEach {
                    val content = Base64.getDecoder().decode(it.get("content").asString)
                    add(JsonObject().apply {
                        addProperty("fid", "$collection/" + sha256(content).take(16))
                        addProperty("fileName", it.get("name").asString)
                        addProperty("size", content.size)
                    })
                }
            }
        }
    }

    private fun required(value: String?, name: String): String {
        if (value.isNullOrEmpty()) throw ShopServer.Fail(400, "missing param $name")
        return value
    }

    private fun checkCollection(server: ShopServer, collection: String) {
        val allowed = server.data.getAsJsonObject("upload").getAsJsonArray("collections").map { it.asString }
        if (collection !in allowed) throw ShopServer.Fail(403, "未知的上传集合 $collection")
    }

    private fun token(server: ShopServer, collection: String, userId: String): String {
        val secret = server.data.getAsJsonObject("upload").get("secret").asString
        return sha256("$secret|$collection|$userId".toByteArray()).take(32)
    }

    private fun sha256(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}
