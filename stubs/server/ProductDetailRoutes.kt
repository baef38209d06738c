// Stand-in for the app's server: the product detail page's paths (first screen, static and city detail, stock, introduction, recommendations, buying).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Answers come from `productDetails` of product2-data.json and the city's stores of `cities`;
 * an unknown ppid fails with 404. Products of one `productSpecGroups` entry are the values of its
 * specs. Buy now and add to cart record a basket in `productTmpBaskets`, a user's booking of an
 * `appointment` product goes into `productReminds`, a user's coupon takes and point exchanges into
 * `productCouponTakes` (points from `cartAccounts`); a promotion's coupons and the city detail's
 * points coupons show those the user took as received.
 */
object ProductDetailRoutes {
    fun register(server: ShopServer) {
        server.get("nc/products/getFirstScreen/v1") { req ->
            val product = product(server, req)
            JsonObject().apply {
                addProperty("wordPpid", product.get("ppid").asString)
                addProperty("productPic", product.get("pic").asString)
                addProperty("buyName", product.get("price").asString)
            }
        }
        server.get("sc/products/getDetailStatic/v3") { req ->
            val product = product(server, req)
            JsonObject().apply {
                addProperty("ppid", product.get("ppid").asString)
                addProperty("name", product.get("name").asString)
                addProperty("price", product.get("price").asString)
                addProperty("closeUpPic", product.get("pic").asString)
                product.get("nameTag")?.let { add("tagImgLink", it) }
                add("serviceContent", product.get("services"))
            }
        }
        server.get("nc/products/getDetailNotCache/v1") { req ->
            val product = product(server, req)
            val stock = product.getAsJsonObject("stock")
            val stores = cityStores(server, cityOf(req))
            val cityStock = stores.sumOf { stock.get(it.get("id").asString)?.asInt ?: 0 }
            JsonObject().apply {
                addProperty("price", product.get("price").asString)
                add("cityStock", JsonObject().apply {
                    addProperty("isAppointment", product.get("appointment")?.asBoolean == true)
                    addProperty("isRemind", booked(server, req.param("userId").orEmpty(), product))
                    addProperty("status", if (cityStock > 0) 1 else 3)
                    addProperty("stockText", if (cityStock > 0) "有货，库存 $cityStock 件" else "本地暂时缺货")
                    product.get("depositBar")?.let { add("depositBar", it) }
                    product.get("deposit")?.let { addProperty("isDeposit", true); add("depositInfo", it) }
                })
                product.get("buyType")?.let { add("buyType", it) }
                product.get("tradeIn")?.let { add("tradeIn", it) }
                product.get("discountAfterPrice")?.let { add("discountAfterPrice", it) }
                add("limitbuy", JsonObject().apply { addProperty("limitCount", product.get("limit").asInt) })
                // the product brand's repair station in the city and the brand's own service
                product.getAsJsonArray("repairStations")?.firstOrNull { it.asJsonObject.get("cityId").asString == cityOf(req) }
                    ?.let { add("maintainStation", it) }
                product.get("brandService")?.let { add("brandServiceBo", it) }
                add("shopStock", JsonObject().apply {
                    add("shopList", JsonArray().apply {
                        stores.forEach { store ->
                            val count = stock.get(store.get("id").asString)?.asInt ?: 0
                            add(JsonObject().apply {
                                addProperty("id", store.get("id").asString)
                                addProperty("name", store.get("name").asString)
                                addProperty("address", store.get("address").asString)
                                addProperty("status", if (count > 0) 1 else 3)
                                addProperty("statusText", if (count > 0) "有货" else "无货")
                                addProperty("stockText", if (count > 0) "现货 $count 件" else "缺货")
                            })
                        }
                    })
                })
            }
        }
        server.get("cc/products/productCityDetail/v4") { req ->
            val product = product(server, req)
            val cityId = cityOf(req)?.toIntOrNull()
            JsonObject().apply {
                product.get("pointExchange")?.let { add("pointExchangeCoupon", exchanged(server, req, it.asJsonObject)) }
                add("packages", JsonArray().apply {
                    product.getAsJsonArray("packages")?.map { it.asJsonObject }?.forEach { pack ->
                        add(JsonObject().apply {
                            addProperty("name", pack.get("name").asString)
                            addProperty("tag", pack.get("tag").asString)
                            addProperty("idCompact", pack.get("id")?.asInt ?: 0)
                            addProperty("isSelectSelfPick", pack.get("selfPick")?.asBoolean ?: false)
                            pack.get("types")?.let { add("types", it) }
                            val goods = pack.getAsJsonArray("goods").mapNotNull { id -> details(server).firstOrNull { it.get("ppid") == id } }
                            addProperty("originalPrice", goods.fold(java.math.BigDecimal.ZERO) { sum, good -> sum.add(good.get("price").asBigDecimal) }.toPlainString())
                            addProperty("reducedPrice", pack.get("reduce")?.asString ?: "0")
                            add("goodsList", JsonArray().apply {
                                goods
                                    .forEach { good ->
                                        add(JsonObject().apply {
                                            addProperty("ppid", good.get("ppid").asInt)
                                            addProperty("name", good.get("name").asString)
                                            addProperty("picUrl", good.get("pic").asString)
                                            addProperty("originalPrice", good.get("price").asDouble)
                                            addProperty("reducedPrice", pack.getAsJsonObject("goodsReduce")?.get(good.get("ppid").asString)?.asString ?: "0")
                                        })
                                    }
                            })
                        })
                    }
                })
                add("promotions", JsonArray().apply {
                    product.getAsJsonArray("promotions").map { it.asJsonObject }
                        .filter { p -> p.getAsJsonArray("cityIds").any { it.asInt == cityId } }
                        .forEach { add(it) }
                })
            }
        }
        server.get("nc/products/getProductPromotionCoupons/v1") { req ->
            val ids = req.param("promotionIds").orEmpty().split(",")
            JsonArray().apply {
                details(server).flatMap { it.getAsJsonArray("promotions").map { p -> p.asJsonObject } }
                    .filter { it.get("id").asString in ids && it.has("coupons") }
                    .forEach { p -> add(JsonObject().apply { add("promotionId", p.get("id")); add("couponList", coupons(server, req, p)) }) }
            }
        }
        server.get("cc/products/detailIntroduction/v2") { req ->
            JsonObject().apply { addProperty("content", product(server, req).get("introduction").asString) }
        }
        server.get("nocache/recommendProducts/v1") { req ->
            val product = product(server, req)
            val page = req.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val others = details(server).filter { it.get("ppid") != product.get("ppid") }
                .sortedBy { if (it.get("cateId") == product.get("cateId")) 0 else 1 }
            val items = others.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
            JsonObject().apply {
                addProperty("isOver", page * PAGE_SIZE >= others.size)
                add("list", JsonArray().apply {
                    items.forEach { item ->
                        add(JsonObject().apply {
                            addProperty("ppid", item.get("ppid").asString)
                            addProperty("name", item.get("name").asString)
                            addProperty("price", item.get("price").asString)
                            addProperty("imagePath", item.get("pic").asString)
                        })
                    }
                })
            }
        }
        server.get("cc/products/changeSpec/v1") { req ->
            val product = product(server, req)
            val members = groupMembers(server, product)
            val specs = product.getAsJsonObject("specs") ?: JsonObject()
            JsonObject().apply {
                addProperty("ppid", product.get("ppid").asString)
                add("sku", JsonArray().apply {
                    group(server, product)?.getAsJsonArray("specs")?.map { it.asJsonObject }?.forEach { spec ->
                        val standId = spec.get("standId").asString
                        add(JsonObject().apply {
                            addProperty("title", spec.get("title").asString)
                            addProperty("standId", standId)
                            addProperty("isColor", spec.get("isColor")?.asBoolean ?: false)
                            add("list", JsonArray().apply {
                                spec.getAsJsonArray("values").map { it.asJsonObject }.forEach { value ->
                                    val detailId = value.get("detailId").asString
                                    // the product with this value and the other specs kept
                                    val wanted = specs.entrySet().associate { it.key to it.value.asString } + (standId to detailId)
                                    val target = members.firstOrNull { specsOf(it) == wanted }
                                    add(JsonObject().apply {
                                        addProperty("value", value.get("value").asString)
                                        addProperty("standId", standId)
                                        addProperty("detailId", detailId)
                                        target?.let { addProperty("ppid", it.get("ppid").asString) }
                                        addProperty("enable", target != null)
                                        addProperty("selected", specs.get(standId)?.asString == detailId)
                                    })
                                }
                            })
                        })
                    }
                })
            }
        }
        server.get("products/getSkus/v1") { req ->
            val product = product(server, req)
            val stores = cityStores(server, cityOf(req)).map { it.get("id").asString }
            JsonArray().apply {
                groupMembers(server, product).forEach { member ->
                    val stock = member.getAsJsonObject("stock")
                    add(JsonObject().apply {
                        addProperty("ppid", member.get("ppid").asString)
                        add("specs", member.get("specs"))
                        addProperty("isBackOrder", stores.sumOf { stock.get(it)?.asInt ?: 0 } == 0)
                    })
                }
            }
        }
        server.post("querecord/addAppointment/v1") { req ->
            val product = product(server, req)
            val userId = req.param("userId").orEmpty()
            if (userId.isEmpty()) throw ShopServer.Fail(401, "请先登录")
            if (product.get("appointment")?.asBoolean != true) throw ShopServer.Fail(1003, "该商品无需预约")
            if (booked(server, userId, product)) throw ShopServer.Fail(1004, "您已经预约过此商品")
            server.data.getAsJsonArray("productReminds").add(JsonObject().apply {
                addProperty("userId", userId)
                addProperty("ppid", product.get("ppid").asString)
            })
            "预约成功，开抢前5分钟将提醒您"
        }
        server.post("youhuima/receive/v1") { req -> takeCoupon(server, req, "id", req.param("id")) }
        server.post("youhuima/receiveByRuleCode/v1") { req -> takeCoupon(server, req, "ruleCode", req.param("ruleCode")) }
        server.post("integral/exchangeCoupon/v1") { req ->
            val confId = req.param("confId")
            val coupon = details(server).mapNotNull { it.getAsJsonObject("pointExchange") }.flatMap { it.getAsJsonArray("couponList") }
                .map { it.asJsonObject }.firstOrNull { it.get("confId").asString == confId } ?: throw ShopServer.Fail(404, "券不存在")
            val account = server.data.getAsJsonObject("cartAccounts").getAsJsonObject(req.param("userId").orEmpty())
            val points = coupon.get("points")?.asInt ?: 0
            if ((account?.get("integral")?.asInt ?: 0) < points) throw ShopServer.Fail(1007, "积分不足，需要${points}积分")
            takeCoupon(server, req, "confId", confId).also { account?.addProperty("integral", account.get("integral").asInt - points) }
        }
        server.post("tmpBasket/buy/direct/v1") { req -> addBasket(server, req, "direct") }
        server.post("tmpBasket/buy/v5") { req -> addBasket(server, req, "cart"); "" }
    }

    private const val PAGE_SIZE = 2

    /** A basket of the product and count; more than the limit or none in stock fails. */
    private fun addBasket(server: ShopServer, req: ShopRequest, kind: String): String {
        val product = product(server, req)
        val count = req.param("count")?.toIntOrNull() ?: 0
        val limit = product.get("limit").asInt
        if (count <= 0) throw ShopServer.Fail(400, "购买数量有误")
        if (limit in 1 until count) throw ShopServer.Fail(1001, "每单限购 $limit 件")
        if (product.getAsJsonObject("stock").entrySet().sumOf { it.value.asInt } < count) {
            throw ShopServer.Fail(1002, "库存不足")
        }
        // picked gifts must be gifts of the product's promotions
        val gifts = req.param("gift").orEmpty().split(",").filter { it.isNotEmpty() }
        val offered = product.getAsJsonArray("promotions").map { it.asJsonObject }
            .flatMap { p -> p.getAsJsonArray("mainTagOptions")?.map { it.asJsonObject }.orEmpty() + p }
            .flatMap { it.getAsJsonArray("options")?.map { o -> o.asJsonObject }.orEmpty() }
            .flatMap { it.getAsJsonArray("list").map { g -> g.asJsonObject.get("ppid").asString } }
        if (!offered.containsAll(gifts)) throw ShopServer.Fail(1005, "赠品已失效")
        val baskets = server.data.getAsJsonArray("productTmpBaskets")
        // "T<n>": the confirm-order paths (CartRoutes) tell a basket from a ppid by it
        val id = "T" + (baskets.size() + 1)
        baskets.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("kind", kind)
            addProperty("ppid", product.get("ppid").asString)
            addProperty("count", count)
            req.param("ppidInGroup")?.takeIf { it.isNotEmpty() }?.let { addProperty("ppidInGroup", it) }
            gifts.takeIf { it.isNotEmpty() }?.let { addProperty("gift", it.joinToString(",")) }
            req.param("selectRecover")?.let { addProperty("selectRecover", it.toBoolean()) }
        })
        return id
    }

    /** The user takes the coupon whose [key] is [value], once (recorded in `productCouponTakes`). */
    private fun takeCoupon(server: ShopServer, req: ShopRequest, key: String, value: String?): String {
        val userId = req.param("userId").orEmpty()
        if (userId.isEmpty()) throw ShopServer.Fail(401, "请先登录")
        if (value.isNullOrEmpty()) throw ShopServer.Fail(400, "missing param $key")
        val takes = server.data.getAsJsonArray("productCouponTakes")
        if (takes.map { it.asJsonObject }.any { it.get("userId").asString == userId && it.get(key)?.asString == value }) {
            throw ShopServer.Fail(1006, "您已领取过该券")
        }
        takes.add(JsonObject().apply { addProperty("userId", userId); addProperty(key, value) })
        return if (key == "confId") "兑换成功" else "领取成功"
    }

    /** The coupons of [promotion], those the `userId` header's user took marked `received`. */
    private fun coupons(server: ShopServer, req: ShopRequest, promotion: JsonObject) = JsonArray().apply {
        val takes = takesOf(server, req)
        promotion.getAsJsonArray("coupons").map { it.asJsonObject.deepCopy() }.forEach { coupon ->
            coupon.addProperty("received", takes.any { take -> listOf("id", "ruleCode").any { coupon.has(it) && take.get(it)?.asString == coupon.get(it).asString } })
            add(coupon)
        }
    }

    /** The points coupons of [exchange], those the `userId` header's user exchanged marked `received`. */
    private fun exchanged(server: ShopServer, req: ShopRequest, exchange: JsonObject) = exchange.deepCopy().apply {
        val taken = takesOf(server, req).mapNotNull { it.get("confId")?.asString }
        getAsJsonArray("couponList")?.forEach { it.asJsonObject.addProperty("received", it.asJsonObject.get("confId")?.asString in taken) }
    }

    /** The coupon takes of the `userId` header's user. */
    private fun takesOf(server: ShopServer, req: ShopRequest) =
        server.data.getAsJsonArray("productCouponTakes").map { it.asJsonObject }.filter { it.get("userId").asString == req.header("userId") }

    /** The city of the request's `cityId` (a county id counts as its city, as in HomeRoutes). */
    private fun cityOf(req: ShopRequest): String? = req.param("cityId")?.toIntOrNull()?.let { (it / 100 * 100).toString() }

    /** Whether [userId] (anyone when the request names no user) booked [product]. */
    private fun booked(server: ShopServer, userId: String, product: JsonObject): Boolean =
        server.data.getAsJsonArray("productReminds").map { it.asJsonObject }
            .any { (userId.isEmpty() || it.get("userId").asString == userId) && it.get("ppid") == product.get("ppid") }

    private fun group(server: ShopServer, product: JsonObject): JsonObject? {
        val id = product.get("group")?.asString ?: return null
        return server.data.getAsJsonArray("productSpecGroups").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }
    }

    /** The products of [product]'s spec group ([product] alone when it has none). */
    private fun groupMembers(server: ShopServer, product: JsonObject): List<JsonObject> {
        val id = product.get("group")?.asString ?: return listOf(product)
        return details(server).filter { it.get("group")?.asString == id }
    }

    private fun specsOf(product: JsonObject): Map<String, String> =
        product.getAsJsonObject("specs")?.entrySet()?.associate { it.key to it.value.asString }.orEmpty()

    private fun details(server: ShopServer) = server.data.getAsJsonArray("productDetails").map { it.asJsonObject }

    private fun product(server: ShopServer, req: ShopRequest): JsonObject {
        val ppid = req.param("ppid") ?: throw ShopServer.Fail(400, "missing param ppid")
        return details(server).firstOrNull { it.get("ppid").asString == ppid } ?: throw ShopServer.Fail(404, "商品不存在")
    }

    private fun cityStores(server: ShopServer, cityId: String?): List<JsonObject> =
        server.data.getAsJsonArray("cities").map { it.asJsonObject }
            .firstOrNull { it.get("cityId").asString == cityId }
            ?.getAsJsonArray("stores")?.map { it.asJsonObject }.orEmpty()
}
