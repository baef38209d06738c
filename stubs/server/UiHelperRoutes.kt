// Stand-in for the app's server: store locations and store lists (main-screen helpers, topic pages) and government-subsidy coupons.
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
