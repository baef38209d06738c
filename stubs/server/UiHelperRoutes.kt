// Stand-in for the app's server: store locations, store lists, the cities with stores and government-subsidy coupons (main-screen helpers, topic pages).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Stores come from the cities of shop-data.json; an area id is a city id.
 */
object UiHelperRoutes {
    fun register(server: ShopServer) {
        server.get("web/api/store/location/v1") { req ->
            val storeId = req.param("storeId")
            if (storeId.isNullOrEmpty()) throw ShopServer.Fail(400, "missing param storeId")
            stores(server.data).firstOrNull { it.get("id").asString == storeId }?.let { location(it) }
        }
        // The stores of city areaId, else of city cityId, else of every city.
        server.get("web/api/stores/list/v1") { req ->
            val cityId = req.param("areaId")?.takeIf { it.isNotEmpty() } ?: req.param("cityId")
            JsonArray().apply {
                server.data.getAsJsonArray("cities").map { it.asJsonObject }
                    .filter { cityId == null || it.get("cityId").asString == cityId }
                    .flatMap { it.getAsJsonArray("stores").map { s -> s.asJsonObject } }
                    .forEach { add(storeBean(it)) }
            }
        }
        // The cities that have stores (the city picker); none is refused.
        server.get("web/api/stores/cities/v1") { _ ->
            server.data.getAsJsonArray("cities").map { it.asJsonObject }
                .filter { it.getAsJsonArray("stores").size() > 0 }
                .map { mapOf("cityId" to it.get("cityId"), "cityName" to it.get("cityName")) }
                .ifEmpty { throw ShopServer.Fail(404, "暂无门店城市") }
        }
        // The coupons of city cityId, or all without one.
        server.get("web/api/govSubsidy/coupons/v1") { req ->
            val cityId = req.param("cityId")
            JsonArray().apply {
                server.data.getAsJsonArray("govSubsidyCoupons").map { it.asJsonObject }
                    .filter { coupon -> cityId == null || coupon.getAsJsonArray("cityIds").any { it.asString == cityId } }
                    .forEach { coupon ->
                        add(JsonObject().apply {
                            add("id", coupon.get("id"))
                            add("title", coupon.get("title"))
                            add("amount", coupon.get("amount"))
                        })
                    }
            }
        }
    }

    /** A store as the app's StoreBean reads it (numeric id). */
    private fun storeBean(store: JsonObject) = JsonObject().apply {
        addProperty("id", store.get("id").asInt)
        add("name", store.get("name"))
        add("address", store.get("address"))
        add("position", store.get("position"))
    }

    private fun stores(data: JsonObject): List<JsonObject> =
        data.getAsJsonArray("cities").flatMap { it.asJsonObject.getAsJsonArray("stores").map { s -> s.asJsonObject } }

    /** A store's location, its "lng,lat" position split into numbers. */
    private fun location(store: JsonObject) = JsonObject().apply {
        val (lng, lat) = store.get("position").asString.split(",").map { it.trim().toDouble() }
        addProperty("storeId", store.get("id").asString)
        addProperty("name", store.get("name").asString)
        addProperty("address", store.get("address").asString)
        addProperty("lng", lng)
        addProperty("lat", lat)
    }
}
