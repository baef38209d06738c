// Stand-in for the app's server: the confirm-order page's paths (order preview, stock and price, delivery info, coupons, points, parts, installments, commit).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * An order's products come from its ids: a product's ppid, or a part's cart id "P<ppid>" (see
 * cartParts). Stores are the cities' stores of shop-data.json; addresses, coupons, points and the
 * pay password are the user's in cart-data.json. A commit adds an order to cartOrders.
 */
object CartRoutes {
    /** Members save 5% of the goods. */
    private const val MEMBER_DISCOUNT = 0.05

    /** What trading in an old phone takes off the first product (order type tradeIn). */
    private const val TRADE_IN_REDUCE = 300

    fun register(server: ShopServer) {
        server.get("cart/api/confirm/order/v1") { req ->
            val user = user(req)
            val items = items(server.data, req.param("id"))
            val total = total(items)
            val shop = "shop".equals(req.param("deliveryType"), true)
            JsonObject().apply {
                add("product", productGroups(items))
                add("distribution", JsonArray().apply {
                    add(distribution(1, "到店自取", shop))
                    add(distribution(4, "快递配送", !shop))
                })
                stores(server.data, req.param("cityId")).let { stores ->
                    (stores.firstOrNull { it.get("id").asString == req.param("storeId") } ?: stores.firstOrNull())?.let { add("store", storeBean(it)) }
                }
                val addressId = req.param("addressId")
                add("address", JsonArray().apply {
                    addresses(server.data, user).forEach { address ->
                        add(address.deepCopy().apply {
                            addProperty("selected", if (addressId.isNullOrEmpty()) get("isDefault").asBoolean else get("id").asString == addressId)
                        })
                    }
                })
                add("coupon", coupons(server.data, total, null))
                val account = account(server.data, user)
                add("integral", money(account.get("integral").asDouble, total * 100))
                add("jiujiCorn", money(account.get("jiujiCorn").asDouble, total))
                add("balance", money(account.get("balance").asDouble, total))
                add("appointPerson", JsonObject().apply {
                    add("name", server.data.getAsJsonObject("user").get("userName"))
                    add("phone", server.data.getAsJsonObject("user").get("mobile"))
                })
                addProperty("submitOrderText", "提交订单")
                addProperty("isShowGuide", true)
                if (req.param("type") == "tradeIn") {
                    add("tradeIn", JsonObject().apply {
                        addProperty("title", "旧机补贴")
                        addProperty("subsidyMoney", TRADE_IN_REDUCE)
                        addProperty("content", "到店验机后补贴")
                    })
                    add("tradeInTheOldPops", JsonObject().apply {
                        addProperty("totalSubsidyAmount", TRADE_IN_REDUCE.toString())
                        add("items", JsonArray().apply {
                            add(JsonObject().apply { addProperty("value", 1); addProperty("title", "换新立减"); addProperty("text", "立减¥$TRADE_IN_REDUCE") })
                            add(JsonObject().apply { addProperty("value", 2); addProperty("title", "换新补贴"); addProperty("text", "到店验机后补贴") })
                        })
                    })
                }
                val memberSaving = BigDecimal(total * MEMBER_DISCOUNT).setScale(2, RoundingMode.HALF_UP).toPlainString()
                add("memberInterest", JsonObject().apply {
                    addProperty("isDisplay", true)
                    addProperty("title", "会员权益")
                    add("items", JsonArray().apply {
                        add(JsonObject().apply { addProperty("title", "不使用会员折扣"); addProperty("savedMoney", "0"); addProperty("savedMoneyText", "") })
                        add(JsonObject().apply { addProperty("title", "会员95折 省¥$memberSaving"); addProperty("savedMoney", memberSaving); addProperty("savedMoneyText", "¥$memberSaving") })
                    })
                    add("memberDiscountTag", JsonObject().apply {
                        addProperty("isDisplay", true)
                        addProperty("text", "会员")
                        addProperty("textColor", "#FFFFFF")
                        addProperty("startColor", "#FF6404")
                        addProperty("endColor", "#F21C1C")
                    })
                })
                addProperty("isShowShareCodeEdit", true)
                addProperty("isSelectRecover", req.param("selectRecover") == "true")
            }
        }
        // The price and stock preview of the order's ids for the chosen delivery.
        server.post("cart/api/confirm/stock/v1") { req ->
            user(req)
            val items = items(server.data, req.param("orderId"))
            val total = total(items)
            val shop = req.param("type") == "shop"
            val partIds = req.param("orderId").orEmpty().split(",").map { it.trim() }
            val tradeIn = req.param("selectTradeInTheOld") == "1"
            val quickPickUp = req.param("selectQuickPickUp") == "1"
            val storeId = req.param("shopId")
            val freight = server.data.getAsJsonObject("cartFreight")
            val expedited = !shop && req.param("isExpeditedDelivery") == "true"
            val fee = (if (shop || total >= freight.get("freeFrom").asDouble) BigDecimal.ZERO else BigDecimal(freight.get("fee").asString))
                .add(if (expedited) BigDecimal(freight.get("expeditedFee").asString) else BigDecimal.ZERO)
            JsonObject().apply {
                add("product", productGroups(items.filter { it.has("stock") || !it.has("productCode") }, if (tradeIn) TRADE_IN_REDUCE else 0))
                if (tradeIn) {
                    add("access", JsonObject().apply {
                        addProperty("rightText", "换新立减")
                        addProperty("rightPrice", "-¥$TRADE_IN_REDUCE")
                        addProperty("bottomText", "提交订单后请在 7 天内到店交付旧机")
                    })
                }
                if (shop) {
                    val missing = items.filter { it.has("stock") && (it.getAsJsonObject("stock").get(storeId ?: "")?.asInt ?: 0) <= 0 }
                    if (missing.isNotEmpty()) {
                        addProperty("isHour3RemindFlag", true)
                        add("hour3RemindMsgs", JsonArray().apply {
                            missing.forEach { item ->
                                add(JsonObject().apply { addProperty("msg", "${item.get("name").asString} 门店暂无现货，调货约 3 小时到店") })
                            }
                        })
                    }
                    add("streetPickUpInfo", JsonObject().apply {
                        addProperty("canShow", true)
                        addProperty("title", "街边取货")
                        addProperty("text", "到店后店员送到路边")
                    })
                    add("quickPickUpInfo", JsonObject().apply {
                        addProperty("canShow", true)
                        addProperty("title", "极速取")
                        addProperty("text", if (quickPickUp) "已为您预留，到店 5 分钟取货" else "到店 5 分钟取货")
                        addProperty("isNeedConfirm", true)
                        add("dialogInfo", JsonObject().apply {
                            addProperty("title", "极速取")
                            addProperty("content", "请在预约时间内到店，超时将取消预留")
                            addProperty("buttonText", "开启")
                        })
                    })
                }
                add("orderRecommendParts", JsonObject().apply {
                    addProperty("descrip", "为您推荐的配件")
                    add("list", JsonArray().apply {
                        server.data.getAsJsonArray("cartParts").map { it.asJsonObject }.forEach { part ->
                            val cartId = "P" + part.get("ppid").asString
                            add(JsonObject().apply {
                                add("ppid", part.get("ppid"))
                                add("productCode", part.get("productCode"))
                                add("name", part.get("name"))
                                add("totalPrice", part.get("price"))
                                addProperty("count", if (cartId in partIds) 1 else 0)
                                add("cartIdList", JsonArray().apply { add(cartId) })
                            })
                        }
                    })
                })
                add("expressFee", JsonObject().apply {
                    addProperty("actualFee", fee.setScale(2).toPlainString())
                    addProperty("originalFee", freight.get("fee").asString)
                    addProperty("discountFee", "0")
                    addProperty("normalText", if (shop) "" else "满${freight.get("freeFrom").asInt}元包邮")
                    addProperty("isCanExpeditedDelivery", !shop)
                    addProperty("isSelectFastSend", expedited)
                    addProperty("title", "加急配送")
                    add("fastFee", freight.get("expeditedFee"))
                    addProperty("fastText", "下单后 2 小时内送达")
                })
                add("stock", JsonArray().apply {
                    items.forEachIndexed { index, item ->
                        val count = item.get("stock")?.asJsonObject?.get(storeId ?: "")?.asInt ?: 0
                        add(JsonObject().apply {
                            addProperty("stockStateAssociatedId", index + 1)
                            addProperty("stockStatus", if (!shop || count > 0) "有货" else "无货")
                            addProperty("stockTitle", "库存")
                            addProperty("stockText", if (!shop) "现货，今日发货" else if (count > 0) "门店有货" else "门店无货，预计3天到店")
                        })
                    }
                })
                add("appointToShopTime", appointDays())
                add("express", JsonObject().apply {
                    addProperty("isDisplay", !shop)
                    addProperty("sendStockName", "昆明仓")
                    add("expressDeliveryTime", JsonObject().apply {
                        addProperty("isHaveExpressDeliveryTime", !shop)
                        addProperty("expressDeliveryTimeLabel", "预计送达")
                        addProperty("expressDeliveryTime", "明天 18:00 前")
                    })
                    add("jiujiExpress", JsonObject().apply {
                        addProperty("isSupport", !shop)
                        add("appointTime2", appointDays())
                    })
                })
                add("pay", JsonArray().apply {
                    add(JsonObject().apply { addProperty("type", 1); addProperty("name", "在线支付"); addProperty("isSelected", true) })
                    if (shop) add(JsonObject().apply { addProperty("type", 2); addProperty("name", "到店支付") })
                })
                addProperty("stockPosition", storeId ?: "")
                subsidy(server.data, items)?.let { subsidy ->
                    add("govInfo", JsonObject().apply {
                        addProperty("haveGov", true)
                        addProperty("price", BigDecimal(total).setScale(2, RoundingMode.HALF_UP).toPlainString())
                        add("subsidyRatio", subsidy.get("subsidyRatio"))
                        add("maxSubsidyPrice", subsidy.get("maxSubsidyPrice"))
                        addProperty("canOnlineGov", true)
                        addProperty("shopPayTips", "到店支付 国补价")
                        addProperty("onlinePayTips", "在线支付 国补价")
                        add("productDiscountDescription", JsonObject().apply {
                            addProperty("title", "国家补贴")
                            addProperty("content", "补贴 ${subsidy.get("subsidyRatio").asString}%，最高 ${subsidy.get("maxSubsidyPrice").asString} 元")
                        })
                    })
                    add("governmentCouponInfo", JsonObject().apply {
                        addProperty("isHaveGovernmentCoupon", true)
                        addProperty("isShowInvoice", true)
                        addProperty("isNeedInvoiceInfo", true)
                        addProperty("needInvoiceInfoTip", "国补订单需填写发票实名信息")
                    })
                }
            }
        }
        // The page's last delivery choice, kept per user.
        server.post("cart/api/confirm/delivery/v1") { req ->
            val user = user(req)
            val deliveries = server.data.getAsJsonObject("cartDeliveryInfo") ?: JsonObject().also { server.data.add("cartDeliveryInfo", it) }
            deliveries.add(user, JsonObject().apply {
                listOf("type", "id", "distribution", "pay", "appointToShopName", "appointToShopPhone", "storeOrAddress", "shopId")
                    .forEach { addProperty(it, req.param(it)) }
            })
            JsonObject().apply { addProperty("refresh", false) }
        }
        server.get("cart/api/confirm/coupons/v1") { req ->
            user(req)
            coupons(server.data, total(items(server.data, req.param("ids"))), req.param("coupon"))
        }
        server.get("cart/api/confirm/payPassword/v1") { req ->
            JsonObject().apply { addProperty("hasPassword", account(server.data, user(req)).has("payPassword")) }
        }
        server.get("cart/api/confirm/goodProductLimit/v1") { req ->
            JsonObject().apply {
                addProperty("isBlack", account(server.data, user(req)).get("black")?.asBoolean == true)
                addProperty("content", "您的账号近期退货较多，良品购买需同意以下规则")
                addProperty("ruleTitle", "《良品购买规则》")
                addProperty("ruleLink", "https://m.store.example/rule/goodProduct")
            }
        }
        // Adds a part to the order (count > 0) or takes it out; answers the part's cart id.
        server.post("cart/api/confirm/part/v1") { req ->
            user(req)
            val part = server.data.getAsJsonArray("cartParts").map { it.asJsonObject }
                .firstOrNull { it.get("productCode").asString == req.param("code") || it.get("ppid").asString == req.param("ppid") }
                ?: throw ShopServer.Fail(404, "配件不存在")
            JsonObject().apply { addProperty("cartId", "P" + part.get("ppid").asString) }
        }
        server.get("cart/api/confirm/installment/v1") { req ->
            val price = req.param("price")?.toDoubleOrNull() ?: 0.0
            JsonObject().apply {
                add("methods", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("name", "花呗分期")
                        add("list", JsonArray().apply {
                            listOf(3, 6, 12).forEach { period ->
                                add(JsonObject().apply {
                                    addProperty("monthPaysCompact", "${period}期")
                                    addProperty("description", "每期¥" + BigDecimal(price / period).setScale(2, RoundingMode.HALF_UP).toPlainString())
                                })
                            }
                        })
                    })
                })
            }
        }
        server.post("cart/api/order/commit/v1") { req -> commit(server.data, user(req), req.json().asJsonObject) }
    }

    /** Checks the order and adds it to cartOrders. */
    private fun commit(data: JsonObject, user: String, entity: JsonObject): JsonObject {
        fun str(name: String) = entity.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val items = items(data, str("id"))
        if (items.isEmpty()) throw ShopServer.Fail(400, "订单中没有商品")
        when (str("distribution")) {
            "1" -> if (str("store").isEmpty() || str("appointToShopName").isEmpty()) throw ShopServer.Fail(400, "请选择门店并填写取件人")
            "4" -> if (addresses(data, user).none { it.get("id").asString == str("address") }) throw ShopServer.Fail(400, "收货地址不存在")
            else -> throw ShopServer.Fail(400, "请选择配送方式")
        }
        val account = account(data, user)
        val coin = str("jiujiCorn").toDoubleOrNull() ?: 0.0
        val balance = str("balance").toDoubleOrNull() ?: 0.0
        if ((coin > 0 || balance > 0) && str("payPwd") != account.get("payPassword")?.asString) throw ShopServer.Fail(1004, "支付密码错误")
        val total = total(items)
        val coupons = coupons(data, total, str("coupon")).getAsJsonArray("allList").map { it.asJsonObject }
            .filter { it.get("isUse").asBoolean }.sumOf { it.get("price").asDouble }
        val reduce = if (entity.get("selectTradeInTheOld")?.asInt == 1) TRADE_IN_REDUCE.toDouble() else 0.0
        val member = if (entity.get("useMemberInterest")?.asBoolean == true) BigDecimal(total * MEMBER_DISCOUNT).setScale(2, RoundingMode.HALF_UP).toDouble() else 0.0
        val payable = BigDecimal(maxOf(0.0, total - reduce - coupons - coin - balance - member - (entity.get("integralUse")?.asDouble ?: 0.0) / 100))
            .setScale(2, RoundingMode.HALF_UP).toPlainString()
        val orders = data.getAsJsonArray("cartOrders")
        val orderId = (10001 + orders.size()).toString()
        orders.add(JsonObject().apply {
            addProperty("id", orderId)
            addProperty("userId", user)
            addProperty("ids", str("id"))
            addProperty("distribution", str("distribution"))
            addProperty("backup", str("backup"))
            addProperty("installmentName", str("installmentName"))
            addProperty("installmentPeriod", entity.get("installmentPeriod")?.asInt ?: 0)
            addProperty("invoiceTitle", str("invoiceTitle"))
            addProperty("selectExpedited", entity.get("selectExpedited")?.asBoolean == true)
            addProperty("selectTradeInTheOld", entity.get("selectTradeInTheOld")?.asInt ?: 0)
            addProperty("selectStreetPickUp", entity.get("selectStreetPickUp")?.asBoolean == true)
            addProperty("selectQuickPickUp", entity.get("selectQuickPickUp")?.asInt ?: 0)
            addProperty("ch999_id", str("ch999_id"))
            addProperty("shareCode", str("shareCode"))
            addProperty("payable", payable)
        })
        return JsonObject().apply {
            add("order", JsonObject().apply {
                addProperty("id", orderId)
                addProperty("type", 1)
            })
            addProperty("orderDetailUrl", "")
            addProperty("isOnlinePay", entity.get("pay")?.asInt == 1)
            addProperty("payable", payable)
        }
    }

    /** Today's and tomorrow's time slots. */
    private fun appointDays() = JsonArray().apply {
        listOf("今天", "明天").forEach { day ->
            add(JsonObject().apply {
                addProperty("label", day)
                add("item", JsonArray().apply {
                    listOf("10:00-14:00", "14:00-18:00").forEach { slot ->
                        add(JsonObject().apply {
                            addProperty("label", slot)
                            addProperty("value", "$day $slot")
                        })
                    }
                })
            })
        }
    }

    /** The government subsidy of the first subsidized item (cartGovSubsidy by ppid). */
    private fun subsidy(data: JsonObject, items: List<JsonObject>): JsonObject? =
        items.firstNotNullOfOrNull { data.getAsJsonObject("cartGovSubsidy").getAsJsonObject(it.get("ppid").asString) }

    private fun user(req: ShopRequest): String =
        req.param("userId")?.takeIf { it.isNotEmpty() } ?: throw ShopServer.Fail(401, "请先登录")

    /** The products of [ids]: each a ppid of products, "P<ppid>" of a part, or a buy-now basket's id (productTmpBaskets: its product and package goods). */
    private fun items(data: JsonObject, ids: String?): List<JsonObject> {
        val products = data.getAsJsonArray("products").map { it.asJsonObject }
        val parts = data.getAsJsonArray("cartParts").map { it.asJsonObject }
        val baskets = data.getAsJsonArray("productTmpBaskets")?.map { it.asJsonObject }.orEmpty()
        val details = data.getAsJsonArray("productDetails")?.map { it.asJsonObject }.orEmpty()
        return ids.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }.flatMap { id ->
            listOfNotNull(products.firstOrNull { it.get("ppid").asString == id }
                ?: parts.firstOrNull { "P" + it.get("ppid").asString == id })
                .ifEmpty { baskets.firstOrNull { it.get("id").asString == id }?.let { basketGoods(details, it) }.orEmpty() }
        }
    }

    /** A basket's product and its package's goods (ppidInGroup, less the package's goodsReduce), each of the basket's count. */
    private fun basketGoods(details: List<JsonObject>, basket: JsonObject): List<JsonObject> {
        val main = details.firstOrNull { it.get("ppid") == basket.get("ppid") } ?: return emptyList()
        val inGroup = basket.get("ppidInGroup")?.asString.orEmpty().split(",").filter { it.isNotEmpty() }
        val pack = main.getAsJsonArray("packages")?.map { it.asJsonObject }
            ?.firstOrNull { pack -> inGroup.isNotEmpty() && pack.getAsJsonArray("goods").map { it.asString }.containsAll(inGroup) }
        return (listOf(main) + inGroup.mapNotNull { ppid -> details.firstOrNull { it.get("ppid").asString == ppid } }).map { good ->
            val reduce = pack?.getAsJsonObject("goodsReduce")?.get(good.get("ppid").asString)?.asBigDecimal ?: BigDecimal.ZERO
            good.deepCopy().apply {
                addProperty("price", good.get("price").asBigDecimal.subtract(reduce).toPlainString())
                add("count", basket.get("count"))
            }
        }
    }

    private fun total(items: List<JsonObject>): Double = items.sumOf { it.get("price").asDouble * (it.get("count")?.asInt ?: 1) }

    private fun productGroups(items: List<JsonObject>, reduce: Int = 0): JsonArray = JsonArray().apply {
        add(JsonObject().apply {
            addProperty("id", 1)
            addProperty("totalPrice", BigDecimal(total(items) - reduce).setScale(2, RoundingMode.HALF_UP).toPlainString())
            add("product", JsonArray().apply {
                items.forEachIndexed { index, item ->
                    add(JsonObject().apply {
                        add("ppid", item.get("ppid"))
                        add("basketId", item.get("ppid"))
                        add("name", item.get("name"))
                        addProperty("price", BigDecimal(item.get("price").asString).subtract(BigDecimal(if (index == 0) reduce else 0)).setScale(2).toPlainString())
                        addProperty("count", item.get("count")?.asInt ?: 1)
                        addProperty("stockStateAssociatedId", index + 1)
                        add("sevenDaysReturn", JsonObject().apply { addProperty("text", "支持7天无理由退货") })
                    })
                }
            })
        })
    }

    private fun distribution(id: Int, name: String, selected: Boolean) = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
        addProperty("isSelected", selected)
        addProperty("isEnable", true)
    }

    /** The stores of the city of [cityId] (a district id falls in its city), else of every city. */
    private fun stores(data: JsonObject, cityId: String?): List<JsonObject> {
        val cities = data.getAsJsonArray("cities").map { it.asJsonObject }
        val city = cities.firstOrNull { it.get("cityId").asString == cityId }
            ?: cities.firstOrNull { cityId != null && cityId.length >= 4 && it.get("cityId").asString.startsWith(cityId.substring(0, 4)) }
        return (city?.let { listOf(it) } ?: cities).flatMap { it.getAsJsonArray("stores").map { s -> s.asJsonObject } }
    }

    private fun storeBean(store: JsonObject) = JsonObject().apply {
        addProperty("id", store.get("id").asInt)
        add("name", store.get("name"))
        add("address", store.get("address"))
    }

    private fun addresses(data: JsonObject, user: String): List<JsonObject> =
        data.getAsJsonObject("cartAddresses").getAsJsonArray(user)?.map { it.asJsonObject }.orEmpty()

    private fun account(data: JsonObject, user: String): JsonObject =
        data.getAsJsonObject("cartAccounts").getAsJsonObject(user) ?: JsonObject().apply {
            addProperty("integral", 0); addProperty("jiujiCorn", 0); addProperty("balance", 0)
        }

    /** What an account offers against [cap]: all of it up to the cap. */
    private fun money(total: Double, cap: Double): JsonElement = JsonObject().apply {
        addProperty("display", total > 0)
        addProperty("total", total)
        addProperty("enable", minOf(total, cap))
        addProperty("enableDeduction", minOf(total, cap))
    }

    /** The coupons for an order of [total]; those in [codes] that are usable are marked in use. */
    private fun coupons(data: JsonObject, total: Double, codes: String?): JsonObject {
        val chosen = codes.orEmpty().split(",").filter { it.isNotEmpty() }.toSet()
        return JsonObject().apply {
            addProperty("isDisplay", true)
            add("allList", JsonArray().apply {
                data.getAsJsonArray("cartCoupons").map { it.asJsonObject }.forEach { coupon ->
                    val enable = total >= coupon.get("minAmount").asDouble
                    add(JsonObject().apply {
                        add("code", coupon.get("code"))
                        add("name", coupon.get("name"))
                        add("price", coupon.get("price"))
                        addProperty("isEnable", enable)
                        addProperty("isUse", enable && coupon.get("code").asString in chosen)
                    })
                }
            })
        }
    }
}
