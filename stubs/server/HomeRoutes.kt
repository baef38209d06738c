// Stand-in for the app's server: the home tab's paths (page of a tab, recommend, category tabs, theme, user hints, located city, notices).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.math.ceil

/**
 * Data under "home" of shop-data.json. Pictures all use `home.image`. A product card tells whether a
 * store of the requested city (`cityId`, a city or county id) holds the good.
 */
object HomeRoutes {
    fun register(server: ShopServer) {
        server.get("home/page/v1") { req -> page(home(server), req) }
        server.get("home/recommend/v1") { req ->
            val home = home(server)
            val goods = home.getAsJsonArray("goods").map { it.asJsonObject }
            mapOf("list" to slice(goods, pageOf(req), home).map { card(home, it, 3, storesOf(server, req.param("cityId"))) })
        }
        server.get("home/headTab/v1") { req ->
            val home = home(server)
            val cateIds = req.param("cateIds")?.split(",")?.filter { it.isNotEmpty() }
                ?: throw ShopServer.Fail(400, "missing param cateIds")
            val goods = home.getAsJsonArray("goods").map { it.asJsonObject }.filter { it.get("cateId").asString in cateIds }
            val page = pageOf(req)
            mapOf(
                "list" to slice(goods, page, home).map { card(home, it, 994, storesOf(server, req.param("cityId"))) },
                "hasMore" to (page < totalPages(goods.size, home))
            )
        }
        server.get("home/theme/v1") { _ ->
            val home = home(server)
            val image = home.get("image").asString
            val head = mapOf("up" to image, "down" to image)
            mapOf("theme" to mapOf(
                "image" to mapOf("mRecommendHead" to head, "mHomeHead" to head),
                "home" to home.getAsJsonObject("theme").get("home")
            ))
        }
        server.get("home/userInfo/v1") { req ->
            val home = home(server)
            // The user's own settings (recommend switch, crowds, nickname) come with a logged-in user's answer.
            val settings = server.data.getAsJsonObject("userSettings").getAsJsonObject(req.param("userId").orEmpty())
            val user = server.data.getAsJsonObject("user").takeIf { it.get("userId").asString == req.param("userId") }
            mapOf(
                "userLevel" to user?.get("userLevel")?.asString.orEmpty(),
                "searchHints" to home.get("searchHints"),
                "cartCount" to (home.getAsJsonObject("cartCounts").get(req.param("userId").orEmpty())?.asInt ?: 0)
            ) + settings?.entrySet()?.associate { it.key to it.value }.orEmpty()
        }
        server.get("home/locationCity/v1") { req -> locationCity(server, req) }
        // A deferred link is given once to the device: served, it is recorded like a confirmation and no link follows.
        server.get("home/deepLink/v1") { _ ->
            synchronized(this) { if ("deepLink" in confirmed(server)) null else home(server).get("deepLink").also { confirm(server, "deepLink") } }
        }
        server.get("home/extraFloor/v1") { _ -> mapOf("newMemberPromotion" to home(server).get("newMemberPromotion")) }
        server.get("home/bargain/v1") { req ->
            val home = home(server)
            mapOf("home_style_list" to floors(home, tab(home, req.param("tabId"))))
        }
        server.post("home/bargain/remind/v1") { req ->
            if (req.param("id").isNullOrEmpty()) throw ShopServer.Fail(400, "missing param id")
            val remind = req.param("remind") == "1"
            mapOf("remind" to remind, "message" to if (remind) "已设置提醒" else "已取消提醒")
        }
        // HomeNoticeRepository
        server.get("homepage/pop-up/windows") { req ->
            val confirmed = confirmed(server)
            val notices = home(server).getAsJsonArray("notices").filter { it.asJsonObject.let(::confirmKey) !in confirmed }
            mapOf("list" to if (req.param("isFirstIn") == "1") notices else emptyList())
        }
        // The asking user's number, until that user confirms it.
        server.get("user/loginCheck/phoneBanner/v1") { req ->
            val user = server.data.getAsJsonObject("user")
            val userId = req.param("userId")
            if (user.get("userId").asString != userId || "banner:$userId" in confirmed(server)) return@get mapOf("show" to false)
            val mobile = user.get("mobile").asString
            mapOf(
                "show" to true,
                "text" to "你的手机号 ${mobile.take(3)}****${mobile.takeLast(4)} 还在使用吗？",
                "changeLink" to home(server).getAsJsonObject("weakCheck").get("changeLink").asString
            )
        }
        server.post("user/loginCheck/confirmBanner/v1") { req ->
            val userId = req.param("userId")
            if (userId.isNullOrEmpty()) throw ShopServer.Fail(401, "请先登录")
            confirm(server, "banner:$userId")
            mapOf("confirmed" to true)
        }
        // Confirmations are recorded under "home.confirmed"; a confirmed notice is not served again.
        server.post("cloudapi_nc/huishou/api/cloud/recycle/priceProtectNoticeCallBack/v1") { req ->
            val noticeType = req.json().asJsonObject.get("noticeType") ?: throw ShopServer.Fail(400, "missing noticeType")
            confirm(server, "noticeType:${noticeType.asInt}")
            mapOf("noticeType" to noticeType.asInt)
        }
        server.post("popWindow/indexConfirmByType") { req ->
            val popType = req.param("popType")?.toIntOrNull() ?: throw ShopServer.Fail(400, "missing param popType")
            confirm(server, "popType:$popType")
            mapOf("popType" to popType)
        }
        server.get("web/api/popWindow/indexConfirm") { _ ->
            confirm(server, "index")
            "confirmed"
        }
    }

    private fun home(server: ShopServer) = server.data.getAsJsonObject("home")

    private fun confirmed(server: ShopServer): List<String> =
        home(server).getAsJsonArray("confirmed")?.map { it.asString }.orEmpty()

    @Synchronized
    private fun confirm(server: ShopServer, key: String) {
        val home = home(server)
        if (!home.has("confirmed")) home.add("confirmed", JsonArray())
        if (key !in confirmed(server)) home.getAsJsonArray("confirmed").add(key)
    }

    /** A price-protect notice is confirmed by its type, a typed popup by its popType, the rest as the index popup. */
    private fun confirmKey(notice: JsonObject): String = when {
        notice.has("noticeType") -> "noticeType:${notice.get("noticeType").asInt}"
        (notice.get("popType")?.asInt ?: 0) > 0 -> "popType:${notice.get("popType").asInt}"
        else -> "index"
    }

    private fun pageOf(req: ShopRequest) = (req.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)

    private fun tab(home: JsonObject, tabId: String?): JsonObject {
        val tabs = home.getAsJsonArray("tabs").map { it.asJsonObject }
        if (tabId.isNullOrEmpty()) return tabs.first()
        return tabs.firstOrNull { it.get("id").asString == tabId } ?: throw ShopServer.Fail(404, "no tab $tabId")
    }

    /** The first tab serves its floors and the first recommend page; the recommend path pages on. */
    private fun page(home: JsonObject, req: ShopRequest): Map<String, Any?> {
        val tab = tab(home, req.param("tabId"))
        val isFirst = tab == home.getAsJsonArray("tabs")[0]
        val stores = storesOf(ShopServer, req.param("cityId"))
        // A page with a category-tab floor (995) shows its first category's goods as 994 rows, which a tab switch replaces.
        val headTab = tab.getAsJsonArray("floors").map { it.asJsonObject }.firstOrNull { it.get("style").asInt == 995 }
            ?.getAsJsonArray("object")?.get(0)?.asJsonObject?.get("cateIds")?.asString?.split(",")
        val goods = home.getAsJsonArray("goods").map { it.asJsonObject }
            .filter { headTab?.contains(it.get("cateId").asString) ?: (isFirst || it.get("cateId").asString == tab.get("cateId").asString) }
        val total = if (isFirst) 1 else totalPages(goods.size, home)
        val current = pageOf(req).coerceAtMost(total)
        val rows = JsonArray()
        if (current == 1) floors(home, tab).forEach { rows.add(it) }
        slice(goods, current, home).forEach { rows.add(card(home, it, if (headTab != null) 994 else 3, stores)) }
        val floors = tab.getAsJsonArray("floors").map { it.asJsonObject.get("style").asInt }
        val cityId = req.param("cityId")?.toIntOrNull() ?: 0
        return mapOf(
            "labels" to home.getAsJsonArray("tabs").map { t ->
                t.asJsonObject.let { mapOf("id" to it.get("id"), "title" to it.get("title"), "tabKey" to it.get("tabKey"), "noCache" to it.get("noCache")) }
            },
            "searchAd" to if (stores.isEmpty()) null else withImage(home, "searchAd"),
            "dropDownFloat" to withImage(home, "dropDownFloat"),
            "extra" to mapOf("hasBanner" to (2 in floors), "topRight" to JsonObject()),
            "shakeAdFloat" to home.get("shakeAdFloat"),
            "home_style_list" to rows,
            "currentPage" to current,
            "totalPage" to total,
            "float" to withImage(home, "float"),
            "popup_adv" to withImage(home, "popupAdv"),
            "setGrey" to home.getAsJsonArray("greyCityIds").any { it.asInt == cityId }
        )
    }

    private fun floors(home: JsonObject, tab: JsonObject): JsonArray {
        val image = home.get("image")
        val rows = JsonArray()
        tab.getAsJsonArray("floors").forEach { floor ->
            val row = floor.asJsonObject.deepCopy()
            row.getAsJsonArray("object").forEach { item ->
                val o = item.asJsonObject
                if (o.has("link")) o.add("imagePath", image)
            }
            rows.add(row)
        }
        return rows
    }

    private fun card(home: JsonObject, good: JsonObject, style: Int, stores: List<String>) = JsonObject().apply {
        addProperty("style", style)
        addProperty("type", 3)
        add("object", JsonObject().apply {
            listOf("id", "title", "price", "link").forEach { add(it, good.get(it)) }
            add("imagePath", home.get("image"))
            val local = good.getAsJsonArray("stores").any { it.asString in stores }
            addProperty("description", if (local) "本地门店有货" else "快递配送")
        })
    }

    private fun withImage(home: JsonObject, key: String): JsonElement =
        home.getAsJsonObject(key).deepCopy().apply { add(if (has("size")) "image" else "imagePath", home.get("image")) }

    private fun <T> slice(items: List<T>, page: Int, home: JsonObject): List<T> {
        val size = home.get("pageSize").asInt
        return items.drop((page - 1) * size).take(size)
    }

    private fun totalPages(count: Int, home: JsonObject) =
        ceil(count / home.get("pageSize").asDouble).toInt().coerceAtLeast(1)

    /** Store ids of the city of [cityId] (a county id counts as its city). */
    private fun storesOf(server: ShopServer, cityId: String?): List<String> {
        val id = cityId?.toIntOrNull() ?: return emptyList()
        return server.data.getAsJsonArray("cities").map { it.asJsonObject }
            .firstOrNull { it.get("cityId").asInt == id || it.get("cityId").asInt == id / 100 * 100 }
            ?.getAsJsonArray("stores")?.map { it.asJsonObject.get("id").asString }.orEmpty()
    }

    /** The area nearest to "lat","lng" with its nearest store; "0","0" gives the default area only. */
    private fun locationCity(server: ShopServer, req: ShopRequest): Map<String, Any?> {
        val home = home(server)
        val areas = home.getAsJsonArray("areas").map { it.asJsonObject }
        val lat = req.param("lat")?.toDoubleOrNull() ?: 0.0
        val lng = req.param("lng")?.toDoubleOrNull() ?: 0.0
        // Without a position the area has no coordinates, which tells the app to take the default area.
        if (lat == 0.0 && lng == 0.0) {
            val area = areas.first().deepCopy().apply { remove("lat"); remove("lng") }
            return mapOf("area" to area, "defaultArea" to areas.first(), "popUp" to false)
        }
        val area = areas.minByOrNull { dist(lat, lng, it.get("lat").asDouble, it.get("lng").asDouble) }!!
        val store = server.data.getAsJsonArray("cities").map { it.asJsonObject }
            .first { it.get("cityId").asInt == area.get("cityId").asInt }
            .getAsJsonArray("stores").map { it.asJsonObject }
            .minByOrNull { s ->
                val (sLng, sLat) = s.get("position").asString.split(",").map { it.toDouble() }
                dist(lat, lng, sLat, sLng)
            }
        return mapOf(
            "area" to area,
            "defaultArea" to areas.first(),
            "popUp" to true,
            "storeSimInfo" to store?.let {
                mapOf("id" to it.get("id"), "name" to it.get("name"), "tagList" to home.get("storeTags"), "deliveryTimeInfo" to mapOf("text" to "今日达"))
            }
        )
    }

    private fun dist(lat: Double, lng: Double, lat2: Double, lng2: Double) =
        (lat - lat2) * (lat - lat2) + (lng - lng2) * (lng - lng2)
}
