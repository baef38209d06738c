// Stand-in for the app's server: the product search list (the store-mode tab "本店现货").
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * A page of the search list: the screening groups and the products (name and price from
 * shop-data's products) whose value of each filtered group is one of the picked values;
 * `filters` is a JSON object of group id to picked value ids. Data in product-search-data.json.
 */
object ProductSearchRoutes {
    private const val PAGE_SIZE = 20

    fun register(server: ShopServer) {
        server.get("products/searchList/v1") { req ->
            val search = server.data.getAsJsonObject("productSearch")
            val filters = req.param("filters")?.takeIf { it.isNotBlank() }
                ?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
            val page = req.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val found = search.getAsJsonArray("products").map { it.asJsonObject }.filter { product ->
                filters.entrySet().all { (group, picked) ->
                    val value = product.getAsJsonObject("filters").get(group)?.asString
                    picked.asJsonArray.map { it.asString }.let { it.isEmpty() || value in it }
                }
            }
            val shopProducts = server.data.getAsJsonArray("products").map { it.asJsonObject }
            JsonObject().apply {
                add("screening", search.getAsJsonArray("screening"))
                add("product", JsonObject().apply {
                    add("list", JsonArray().apply {
                        found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach { product ->
                            val ppid = product.get("ppid").asString
                            val shop = shopProducts.first { it.get("ppid").asString == ppid }
                            add(JsonObject().apply {
                                addProperty("ppid", ppid)
                                addProperty("name", shop.get("name").asString)
                                addProperty("price", shop.get("price").asString)
                                addProperty("imagePath", product.get("imagePath").asString)
                            })
                        }
                    })
                })
            }
        }
    }
}
