// Stand-in for the app's server: the detail page's live entry, the chooser's instalments, a store area's stock and a store's gift stock.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Answers from `productDetails` (prices, stock by store), `cities` (stores) and product3-data.json:
 * `productLives` by ppid, `instalmentMethods` with their periods, `giftStocks` by store id.
 */
object ProductDetailResultRoutes {
    fun register(server: ShopServer) {
        val data = server.data
        fun detail(ppid: String?) = data.getAsJsonArray("productDetails").map { it.asJsonObject }
            .firstOrNull { it.get("ppid").asString == ppid } ?: throw ShopServer.Fail(404, "商品不存在")

        server.get("live/getLiveAddress/v2") { req ->
            data.getAsJsonObject("productLives").getAsJsonObject(detail(req.param("ppid")).get("ppid").asString)
                ?: throw ShopServer.Fail(404, "暂无直播")
        }

        // Each period's monthly pay is the product's price times the count, split evenly.
        server.post("installment/getSpecPopupInstallment/v1") { req ->
            val body = req.json().asJsonObject
            val total = BigDecimal(detail(body.get("ppid")?.asString).get("price").asString) * BigDecimal(body.get("count")?.asInt ?: 1)
            JsonObject().apply {
                add("methods", JsonArray().apply {
                    data.getAsJsonArray("instalmentMethods").map { it.asJsonObject }.forEach { method ->
                        add(JsonObject().apply {
                            addProperty("name", method.get("name").asString)
                            add("list", JsonArray().apply {
                                method.getAsJsonArray("periods").map { it.asInt }.forEach { period ->
                                    add(JsonObject().apply {
                                        addProperty("monthPaysCompact", "${period}期")
                                        addProperty("description", "每期¥" + total.divide(BigDecimal(period), 2, RoundingMode.HALF_UP).toPlainString())
                                    })
                                }
                            })
                        })
                    }
                })
            }
        }

        // The product's stock in each store of the city that store `areaId` is in.
        server.get("nc/products/getStaffMode/getStockDetailByAreaAndPpid/v1") { req ->
            val stock = detail(req.param("ppid")).getAsJsonObject("stock")
            val stores = data.getAsJsonArray("cities").map { it.asJsonObject.getAsJsonArray("stores").map { s -> s.asJsonObject } }
                .firstOrNull { city -> city.any { it.get("id").asString == req.param("areaId") } }
                ?: throw ShopServer.Fail(404, "门店不存在")
            stores.map { mapOf("name" to it.get("name").asString, "count" to (stock.get(it.get("id").asString)?.asInt ?: 0)) }
        }

        server.get("nc/staffMode/giftStock/v1") { req ->
            data.getAsJsonObject("giftStocks").getAsJsonArray(req.param("areaId").orEmpty()) ?: JsonArray()
        }
    }
}
