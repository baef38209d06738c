// Stand-in for the app's server: the member centre, the user tab, PC scan-login, login risk checks and the recommendation switch.
package server

import kotlin.random.Random

/**
 * Member-centre answers come from `memberCenter` (the waterfall paged and filtered by partition and
 * type, the flash sale counting down to the end of its period); the user tab's from `user` and
 * `userCenter` by `userId`; confirmed scan logins and sent check codes are recorded in the data.
 */
object UserRoutes {

    fun register(server: ShopServer) {
        fun member() = server.data.getAsJsonObject("memberCenter")
        server.get("bottomTabUc/v3") { req ->
            val orderType = req.param("orderType").orEmpty()
            val divisions = member().getAsJsonArray("divisions").map { it.asJsonObject }
            val division = divisions.firstOrNull { it.get("orderType").asString == orderType } ?: divisions.first()
            val discount = member().getAsJsonObject("discount").deepCopy()
            val periodMs = discount.remove("periodMinutes").asLong * 60_000
            discount.addProperty("countDown", periodMs - System.currentTimeMillis() % periodMs)
            mapOf(
                "memberData" to member().get("memberData"),
                "advImageBanner" to mapOf("list" to member().get("advImages")),
                "discount" to discount,
                "vipSale" to member().get("vipSale"),
                "membershipDivision" to division
            )
        }
        server.get("bottomTabUc/waterfall/v1") { req ->
            val partitionId = req.param("partitionId")?.toIntOrNull() ?: throw ShopServer.Fail(400, "missing param partitionId")
            val division = member().getAsJsonArray("divisions").map { it.asJsonObject }
                .firstOrNull { it.get("id").asInt == partitionId } ?: throw ShopServer.Fail(404, "分区不存在")
            // the client sends the type under "type" when the division has no key
            val type = req.param(division.get("key").asString.ifEmpty { "type" })?.toIntOrNull()
            val page = req.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val pageSize = req.param("pageSize")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            val items = member().getAsJsonArray("waterfall").map { it.asJsonObject }
                .filter { it.get("partitionId").asInt == partitionId && (type == null || it.get("type").asInt == type) }
            val from = (page - 1) * pageSize
            mapOf("list" to items.drop(from).take(pageSize), "hasMore" to (items.size > from + pageSize))
        }

        fun userCenter() = server.data.getAsJsonObject("userCenter")
        server.get("user/center/v1") { req ->
            val userId = req.param("userId")
            val user = server.data.getAsJsonObject("user")
            if (userId.isNullOrEmpty() || user.get("userId").asString != userId) throw ShopServer.Fail(404, "用户不存在")
            val ingOrders = userCenter().getAsJsonArray("orders").map { it.asJsonObject }
                .filter { it.get("userId").asString == userId && it.get("inProgress").asBoolean }
            mapOf(
                "userName" to user.get("userName"),
                "levelName" to userCenter().getAsJsonObject("levelNames").get(user.get("userLevel").asString),
                "orders" to mapOf("menus" to userCenter().get("menus"), "ingOrders" to ingOrders)
            )
        }

        fun scanLogin() = server.data.getAsJsonObject("scanLogin")
        server.get("user/scanLogin/background/v1") { _ -> scanLogin().get("background") }
        server.post("user/scanLogin/confirm/v1") { req ->
            val userId = req.param("userId")
            if (userId.isNullOrEmpty()) throw ShopServer.Fail(401, "请先登录")
            synchronized(scanLogin()) {
                val code = scanLogin().getAsJsonObject("codes").getAsJsonObject(req.param("code").orEmpty())
                if (code == null || code.get("status").asString != "waiting") throw ShopServer.Fail(410, "二维码已失效，请刷新后重新扫码")
                code.addProperty("status", "confirmed")
                code.addProperty("userId", userId)
            }
            "登录成功"
        }

        fun tokens() = server.data.getAsJsonObject("loginCheck").getAsJsonObject("tokens")
        server.post("user/loginCheck/sendCode/v1") { req ->
            val check = tokens().getAsJsonObject(req.param("verifyToken").orEmpty()) ?: throw ShopServer.Fail(401, "验证已过期，请重新登录")
            if (check.get("mobile").asString != req.param("mobile")) throw ShopServer.Fail(400, "手机号与账号不符")
            synchronized(tokens()) { check.addProperty("sentCode", "%06d".format(Random.nextInt(1_000_000))) }
            mapOf("expireSeconds" to 60)
        }
        server.post("user/loginCheck/submitVerify/v1") { req ->
            val check = tokens().getAsJsonObject(req.param("verifyToken").orEmpty()) ?: throw ShopServer.Fail(401, "验证已过期，请重新登录")
            when (req.param("verifyType")?.toIntOrNull()) {
                VERIFY_SMS -> {
                    val sent = check.get("sentCode")?.asString
                    if (sent == null || sent != req.param("code")) throw ShopServer.Fail(400, "验证码错误")
                }
                VERIFY_NAME -> {
                    val name = check.get("userName").asString
                    if (req.param("name") != name) throw ShopServer.Fail(400, "姓名不正确")
                }
                else -> throw ShopServer.Fail(400, "不支持的验证方式")
            }
            synchronized(tokens()) { check.remove("sentCode") }
            mapOf(
                "userId" to check.get("userId").asString,
                "userName" to check.get("userName").asString,
                "mobile" to check.get("mobile").asString,
                "token" to "token-" + req.param("verifyToken")
            )
        }

        server.get("recommend/getRecommend") { _ -> server.data.getAsJsonObject("recommendSwitch").get("enabled").asInt }
    }

    private const val VERIFY_SMS = 1
    private const val VERIFY_NAME = 2

}
