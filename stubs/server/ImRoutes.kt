// Stand-in for the app's server: the IM paths (sensitive words, urgency, welcome info, IM users, chat products and orders, records, log reports).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Answers come from the "im" key of shop-data.json; the user is the data's "user".
 */
object ImRoutes {
    private const val IM = "imservice/api"
    private val clicks = HashMap<String, Int>()

    fun register(server: ShopServer) {
        val im = server.data.getAsJsonObject("im")
        server.get("$IM/kefu/getAllSensitiveWords/v1") { im.getAsJsonArray("sensitiveWords") }
        server.post("$IM/kefu/newIM/customerUrgency/v1") { im.getAsJsonObject("urgency").get("customer") }
        server.post("$IM/kefu/newIM/diamondUrgency/v1") { im.getAsJsonObject("urgency").get("diamond") }
        server.get("$IM/imHomeConfig/getClientConfig/v1") { im.getAsJsonObject("welcome").get("default") }
        server.post("$IM/imHomeConfig/getClientConfig/v4") { req ->
            val welcome = im.getAsJsonObject("welcome")
            welcome.getAsJsonObject("routes").get(req.param("route").orEmpty()) ?: welcome.get("default")
        }
        server.post("$IM/imHomeConfig/saveClickRecord/v1") { req ->
            val scene = required(req, "messageScene")
            synchronized(clicks) { clicks.merge(scene, 1, Int::plus) }
        }
        server.post("$IM/imDialogueRecord/reportPosition/v1") { req ->
            required(req, "groupId")
            null
        }
        server.post("$IM/entrance/upload/v1") { req ->
            required(req, "fromType")
            required(req, "fromId")
            true
        }
        server.get("$IM/user/getUserInfo/v1") { req ->
            val uid = required(req, "uid")
            im.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it.get("uid").asString == uid }
                ?: throw ShopServer.Fail(404, "no IM user $uid")
        }
        server.post("$IM/log/report/v1") { req ->
            val log = required(req, "log")
            server.data.getAsJsonArray("imLogReports").add(JsonObject().apply {
                addProperty("args", req.param("args"))
                addProperty("log", log)
            })
            log.lines().size
        }
        server.post("web/api/im/getProductInfo/v2") { req ->
            val type = req.param("type").orEmpty()
            val ppids = required(req, "ppids").split(",").map { it.trim() }
            JsonArray().apply {
                server.data.getAsJsonArray("products").map { it.asJsonObject }
                    .filter { it.get("ppid").asString in ppids }
                    .forEach { add(product(it, type)) }
            }
        }
        server.post("cloudapi_nc/orderservice/InApi/webOrder/getOrderByTypeAndUserId/v2") { req ->
            val userId = server.data.getAsJsonObject("user").get("userId").asLong
            val wanted = req.json().asJsonArray.map { it.asJsonObject }.flatMap { q ->
                val type = q.get("type").asString
                q.get("ids").asString.split(",").map { it.trim() to type }
            }
            JsonObject().apply {
                add("list", JsonArray().apply {
                    im.getAsJsonArray("orders").map { it.asJsonObject }
                        .filter { it.get("userId").asLong == userId }
                        .filter { (it.get("orderId").asString to it.get("type").asString) in wanted }
                        .forEach { add(it) }
                })
            }
        }
    }

    private fun required(req: ShopRequest, name: String): String =
        req.param(name)?.takeIf { it.isNotBlank() } ?: throw ShopServer.Fail(400, "missing param $name")

    /** The uqId tells apart the same ppid shown as different kinds (type). */
    private fun product(product: JsonObject, type: String) = JsonObject().apply {
        val ppid = product.get("ppid").asString
        addProperty("ppid", ppid)
        addProperty("uqId", if (type.isEmpty()) ppid else "${ppid}_$type")
        addProperty("name", product.get("name").asString)
        addProperty("price", product.get("price").asString)
    }
}
