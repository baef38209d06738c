// Stand-in for the app's server: delivery hint tags and main-image price marks of product lists.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * A product or second-hand good gets the "sameDay" tag when the store nearest to `position`
 * ("lng,lat") holds it, else the "express" tag. Unknown ids are left out of the answers.
 */
object BaseRoutes {
    fun register(server: ShopServer) {
        server.post("nc/products/getLogisticsInfo/v1") { req ->
            val store = nearestStore(server.data, req.param("position"))
            labels(ids(req, "ppids").mapNotNull { ppid ->
                val product = find(server.data, "products", "ppid", ppid) ?: return@mapNotNull null
                val inStock = store != null && (product.getAsJsonObject("stock").get(store)?.asInt ?: 0) > 0
                label("ppid", ppid, tag(server.data, inStock))
            })
        }
        server.post("second/getLogisticsInfo/v1") { req ->
            val store = nearestStore(server.data, req.param("position"))
            labels(ids(req, "salfGoodIds").mapNotNull { id ->
                val good = find(server.data, "secondGoods", "salfGoodId", id) ?: return@mapNotNull null
                label("salfGoodId", id, tag(server.data, good.get("storeId").asString == store))
            })
        }
        server.post("nc/products/getMainMarkMessage/v1") { req ->
            ids(req, "ppids").mapNotNull { ppid ->
                val product = find(server.data, "products", "ppid", ppid) ?: return@mapNotNull null
                mainMark(product)
            }
        }
    }

    private fun ids(req: ShopRequest, name: String): List<String> {
        val ids = req.param(name)?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        if (ids.isNullOrEmpty()) throw ShopServer.Fail(400, "missing param $name")
        return ids
    }

    private fun find(data: JsonObject, list: String, key: String, id: String): JsonObject? =
        data.getAsJsonArray(list).map { it.asJsonObject }.firstOrNull { it.get(key).asString == id }

    /** Id of the store of any city nearest to "lng,lat", or null without a position. */
    private fun nearestStore(data: JsonObject, position: String?): String? {
        val (lng, lat) = parsePosition(position) ?: return null
        return data.getAsJsonArray("cities")
            .flatMap { it.asJsonObject.getAsJsonArray("stores").map { s -> s.asJsonObject } }
            .minByOrNull { store ->
                val (sLng, sLat) = parsePosition(store.get("position").asString)!!
                (sLng - lng) * (sLng - lng) + (sLat - lat) * (sLat - lat)
            }?.get("id")?.asString
    }

    private fun parsePosition(position: String?): Pair<Double, Double>? {
        val parts = position?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() } ?: return null
        return if (parts.size == 2) parts[0] to parts[1] else null
    }

    private fun tag(data: JsonObject, nearby: Boolean): JsonObject =
        data.getAsJsonObject("deliveryTags").getAsJsonObject(if (nearby) "sameDay" else "express")

    private fun label(key: String, id: String, hintTag: JsonObject) = JsonObject().apply {
        addProperty(key, id)
        add("hintTag", hintTag)
    }

    private fun labels(items: List<JsonObject>) = JsonObject().apply {
        add("timelinessLabels", JsonArray().apply { items.forEach { add(it) } })
    }

    /** Price labels show the area price, or the on-hand price where the label says so. */
    private fun mainMark(product: JsonObject) = JsonObject().apply {
        val areaPrice = product.get("price").asString
        val onHandPrice = product.get("onHandPrice").asString
        addProperty("ppid", product.get("ppid").asString)
        addProperty("areaPrice", areaPrice)
        addProperty("onHandPrice", onHandPrice)
        product.getAsJsonObject("onHandTemplate")?.let { template ->
            add("mainImageOnHandTemplate", template.deepCopy().apply { addProperty("onHandPrice", onHandPrice) })
        }
        val mark = product.getAsJsonObject("mark") ?: return@apply
        add("mainImageMarkBO", JsonObject().apply {
            addProperty("imagePath", mark.get("imagePath").asString)
            add("otherConfigBeans", JsonArray().apply {
                mark.getAsJsonArray("priceLabels").forEach {
                    val label = it.asJsonObject.deepCopy()
                    label.addProperty("priceText", if (label.get("onHandPrice").asBoolean) onHandPrice else areaPrice)
                    add(label)
                }
            })
        })
    }
}
