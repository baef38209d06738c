// Stand-in for the app's server: the main screen's paths (launch ad, login banner, sign-in, first start, config, version, floating window, red dot).
package server

import com.google.gson.JsonObject
import java.util.Collections
import java.util.UUID

/**
 * Launch ads and floating windows are chosen by `cityId`, falling back to the entry of city 0.
 */
object MainRoutes {
    private val startedDevices = Collections.synchronizedSet(HashSet<String>())

    fun register(server: ShopServer) {
        server.get("app/launchAd/v1") { req -> byCity(server.data, "launchAds", req.param("cityId")) }
        server.get("app/loginBanner/v1") { req ->
            if (req.param("userId").isNullOrEmpty()) server.data.getAsJsonObject("loginBanner") else null
        }
        server.get("user/info/v1") { req ->
            val user = server.data.getAsJsonObject("user")
            if (user.get("userId").asString != req.param("userId")) throw ShopServer.Fail(404, "用户不存在")
            user
        }
        // The sign-in stand-in: the user of the mobile, with the user's own settings and a token.
        server.post("user/login/v1") { req ->
            val mobile = req.param("mobile")?.trim()
            if (mobile.isNullOrEmpty()) throw ShopServer.Fail(400, "请输入手机号")
            val user = server.data.getAsJsonObject("user")
            if (user.get("mobile").asString != mobile) throw ShopServer.Fail(404, "该手机号未注册")
            val settings = server.data.getAsJsonObject("userSettings").getAsJsonObject(user.get("userId").asString)
            // Each sign-in gets its own token, recorded with its user under "sessions".
            val token = UUID.randomUUID().toString()
            synchronized(server.data) { server.data.getAsJsonObject("sessions").addProperty(token, user.get("userId").asString) }
            (user.entrySet() + settings?.entrySet().orEmpty()).associate { it.key to it.value } + ("token" to token)
        }
        server.post("app/firstStart/v1") { req ->
            val deviceId = req.param("deviceId")
            if (deviceId.isNullOrEmpty()) throw ShopServer.Fail(400, "missing param deviceId")
            mapOf("deviceId" to deviceId, "firstStart" to startedDevices.add(deviceId))
        }
        server.get("app/commonConfig/v1") { _ ->
            mapOf("loginTabs" to server.data.getAsJsonObject("appConfig").get("loginTabs"))
        }
        server.get("app/checkVersion/v1") { req ->
            val latest = server.data.getAsJsonObject("appConfig").get("latestVersionCode").asLong
            val current = req.param("versionCode")?.toLongOrNull() ?: throw ShopServer.Fail(400, "missing param versionCode")
            mapOf("latestVersionCode" to latest, "hasNewVersion" to (current < latest))
        }
        server.get("app/floatingWindow/v1") { req -> byCity(server.data, "floatingWindows", req.param("cityId")) }
        server.post("app/demoMachine/record/v1") { req ->
            mapOf("ppid" to req.param("ppid"), "minutes" to req.param("minutes"))
        }
        server.get("user/redDot/v1") { req ->
            mapOf("key" to server.data.getAsJsonObject("userRedDot").get(req.param("userId").orEmpty())?.asString.orEmpty())
        }
    }

    private fun byCity(data: JsonObject, list: String, cityId: String?): JsonObject? {
        val entries = data.getAsJsonArray(list).map { it.asJsonObject }
        return entries.firstOrNull { it.get("cityId").asString == cityId }
            ?: entries.firstOrNull { it.get("cityId").asInt == 0 }
    }
}
