// Stand-in for the app's server: the staff who answer about a product on WeChat (the detail page's store floor).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * `yunWuVip/getCS/v1` answers the staff of `storeStaff` (store-data.json) who serve the category
 * of the product `ppid` of `productDetails`; an unknown ppid fails with 404.
 */
object StoreRoutes {
    fun register(server: ShopServer) {
        server.get("yunWuVip/getCS/v1") { req ->
            val ppid = req.param("ppid")
            val product = server.data.getAsJsonArray("productDetails").map { it.asJsonObject }
                .firstOrNull { it.get("ppid").asString == ppid } ?: throw ShopServer.Fail(404, "商品不存在")
            JsonObject().apply {
                add("wechatService", JsonArray().apply {
                    server.data.getAsJsonArray("storeStaff").map { it.asJsonObject }
                        .filter { staff -> staff.getAsJsonArray("cateIds").contains(product.get("cateId")) }
                        .forEach { staff -> add(staff.deepCopy().apply { remove("cateIds") }) }
                })
            }
        }
    }
}
