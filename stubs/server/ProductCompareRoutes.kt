// Stand-in for the app's server: the products part 1 paths (compare, AI reply, show-play).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Compare: the compared products of `ppids` (recorded as the compare history of the `userId` header), their best
 * discounts (the on-hand price of shop-data's products) and the add-product sources by type (0 hot,
 * 1 compare history, 2 browse history, 3 cart; per `userId`). AI: a question (the JSON body: type,
 * ppids) has a stored reply once it was answered; `chat` streams the answer as server-sent events
 * and stores it, built from the compared products' param values; `use` records the user's like (1)
 * or dislike (2) of a reply. Image search: the products (name, price, image) that look like an image (by its URL). Show-play: the demo
 * product's info and the reports of how long it was shown. Data in product1-data.json.
 */
object ProductCompareRoutes {
    fun register(server: ShopServer) {
        val data = server.data
        fun products() = data.getAsJsonArray("compareProducts").map { it.asJsonObject }
        fun product(ppid: String) = products().firstOrNull { it.get("ppid").asString == ppid }
        fun ppidList(text: String?) = text.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        fun userList(key: String, userId: String?): List<String> =
            data.getAsJsonObject(key).getAsJsonArray(userId.orEmpty())?.map { it.asString }.orEmpty()

        server.get("products/contrast/v1") { req ->
            val found = ppidList(req.param("ppids")).mapNotNull { product(it) }
            if (found.isEmpty()) throw ShopServer.Fail(404, "暂无对比商品")
            val userId = req.header("userId").orEmpty()
            if (userId.isNotEmpty()) {
                val history = found.map { it.get("ppid").asString } + userList("compareHistory", userId)
                data.getAsJsonObject("compareHistory").add(userId, JsonArray().apply { history.distinct().forEach { add(it) } })
            }
            found.map { p ->
                mapOf(
                    "id" to p.get("ppid").asString,
                    "productInfo" to mapOf(
                        "ppid" to p.get("ppid").asString, "name" to p.get("name").asString,
                        "price" to p.get("price").asString, "originalPrice" to p.get("originalPrice").asString,
                        "cateId" to p.get("cateId").asString
                    ),
                    "params" to p.get("params")
                )
            }
        }

        server.get("products/bestDiscount/v1") { req ->
            val wanted = ppidList(req.param("ppids"))
            data.getAsJsonArray("products").map { it.asJsonObject }
                .filter { it.get("ppid").asString in wanted && it.has("onHandPrice") }
                .map { mapOf("ppid" to it.get("ppid").asString, "text" to "到手价", "price" to it.get("onHandPrice").asString) }
        }

        server.get("products/contrast/source/v1") { req ->
            val userId = req.param("userId")
            val ppids = when (req.param("type")) {
                "0" -> data.getAsJsonArray("compareHot").map { it.asString }
                "1" -> userList("compareHistory", userId)
                "2" -> userList("compareBrowse", userId)
                "3" -> userList("compareCart", userId)
                else -> throw ShopServer.Fail(400, "未知的商品来源")
            }
            val list = ppids.mapNotNull { product(it) }.map {
                mapOf("ppid" to it.get("ppid").asString, "name" to it.get("name").asString, "price" to it.get("price").asString)
            }
            mapOf("list" to list, "isOver" to true)
        }

        // A comparison summary (type 5) is the finished comparison (type 3) of the same products.
        fun replyKey(body: JsonObject): String {
            val type = body.get("type")?.asInt ?: 0
            val ppids = body.getAsJsonArray("ppids")?.map { it.asString }.orEmpty().joinToString(",")
            return "${if (type == 5) 3 else type}:${body.get("ppid")?.asString}:$ppids"
        }
        fun replies() = data.getAsJsonArray("aiReplies").map { it.asJsonObject }
        fun reply(replyId: String?) = replies().firstOrNull { it.get("replyId").asString == replyId }
            ?: throw ShopServer.Fail(404, "回复不存在")

        server.post("cloudapi_nc/zeus/api/ai/getReply/v1") { req ->
            val stored = replies().firstOrNull { it.get("key").asString == replyKey(req.json().asJsonObject) }
            if (stored == null) mapOf("status" to 0, "replyId" to 0)
            else mapOf("status" to 2, "replyId" to stored.get("replyId").asInt, "content" to stored.get("content").asString)
        }

        server.post("cloudapi_nc/zeus/api/ai/chat/v1") { req ->
            val body = req.json().asJsonObject
            val template = data.getAsJsonObject("aiChats").get(body.get("type")?.asString.orEmpty())?.asString
                ?: throw ShopServer.Fail(1, "暂不支持该类问题")
            val found = body.getAsJsonArray("ppids")?.mapNotNull { product(it.asString) }.orEmpty()
            if (found.isEmpty()) throw ShopServer.Fail(1, "请选择要对比的商品")
            fun name(p: JsonObject) = p.get("name").asString
            fun groups(p: JsonObject) = p.getAsJsonArray("params").map { it.asJsonObject }
            fun value(p: JsonObject, groupId: String, title: String) = groups(p).filter { it.get("groupId").asString == groupId }
                .flatMap { it.getAsJsonArray("items").map { i -> i.asJsonObject } }.firstOrNull { it.get("title").asString == title }?.get("value")?.asString ?: "无"
            // Each param of the compared products, with every product's value of it; then the choice by price.
            val params = found.flatMap { groups(it) }.groupBy { it.get("groupId").asString }.map { (groupId, group) ->
                val titles = group.flatMap { it.getAsJsonArray("items").map { i -> i.asJsonObject.get("title").asString } }.distinct()
                group.first().get("title").asString + "：" + titles.joinToString("；") { title ->
                    "$title " + found.joinToString("、") { "${name(it)} ${value(it, groupId, title)}" }
                }
            }
            val byPrice = found.sortedBy { it.get("price").asString.toDouble() }
            val answer = params.joinToString("。") + "。" +
                template.replace("{cheap}", name(byPrice.first())).replace("{dear}", name(byPrice.last()))
            val replyId = replies().size + 1
            data.getAsJsonArray("aiReplies").add(JsonObject().apply {
                addProperty("replyId", replyId)
                addProperty("key", replyKey(body))
                addProperty("content", answer)
                addProperty("use", 0)
            })
            val events = answer.chunked(8).map { part ->
                JsonObject().apply {
                    addProperty("replyId", replyId)
                    add("choices", JsonArray().apply {
                        add(JsonObject().apply { add("delta", JsonObject().apply { addProperty("content", part) }) })
                    })
                }
            } + JsonObject().apply {
                addProperty("replyId", replyId)
                add("choices", JsonArray().apply { add(JsonObject().apply { addProperty("finishReason", "stop") }) })
            }
            ShopServer.Raw("text/event-stream", events.joinToString("") { "data: $it\n\n" })
        }

        server.get("cloudapi_nc/zeus/api/ai/getUse/v1") { req -> reply(req.param("replyId")).get("use").asInt }

        server.get("cloudapi_nc/zeus/api/ai/use/v1") { req ->
            val use = req.param("use")?.toIntOrNull()?.takeIf { it in 0..2 } ?: throw ShopServer.Fail(400, "参数错误")
            reply(req.param("replyId")).addProperty("use", use)
            true
        }

        server.get("web/api/products/imageSearch/v1") { req ->
            val ppids = data.getAsJsonObject("imageSearch").getAsJsonArray(req.param("image").orEmpty())
                ?: throw ShopServer.Fail(404, "未找到相似商品")
            mapOf("list" to ppids.mapNotNull { product(it.asString) }.map {
                mapOf("ppid" to it.get("ppid").asString, "name" to it.get("name").asString,
                    "price" to it.get("price").asString, "imagePath" to it.get("image")?.asString)
            })
        }

        server.get("showPlay/goodsInfo/v1") { req ->
            val ppid = req.param("goodsId").orEmpty()
            val p = product(ppid) ?: throw ShopServer.Fail(404, "演示商品不存在")
            mapOf(
                "goodsId" to ppid, "name" to p.get("name").asString, "price" to p.get("price").asString,
                "sellingPoints" to (data.getAsJsonObject("showPlayGoods").get(ppid) as JsonElement?)
            )
        }

        server.post("showPlay/reportTime/v1") { req ->
            val ppid = req.param("goodsId").orEmpty()
            if (product(ppid) == null) throw ShopServer.Fail(404, "演示商品不存在")
            data.getAsJsonArray("showPlayReports").add(JsonObject().apply {
                addProperty("goodsId", ppid)
                addProperty("custId", req.param("custId").orEmpty())
                addProperty("time", req.param("time")?.toIntOrNull() ?: 0)
            })
            ""
        }
    }
}
