// Stand-in for the app's server: the lottery a share takes part in.
package server

/**
 * A lottery is looked up by `lotteryId` in the "lotteries" of shop-data.json; its prompt is the
 * text shown after sharing.
 */
object ShareRoutes {
    fun register(server: ShopServer) {
        server.get("activity/lottery/info/v1") { req ->
            val id = req.param("lotteryId")
            server.data.getAsJsonArray("lotteries").map { it.asJsonObject }
                .firstOrNull { it.get("lotteryId").asString == id }
                ?.let { lottery -> mapOf("prompt" to lottery.get("prompt").asString) }
                ?: throw ShopServer.Fail(404, "no lottery $id")
        }
    }
}
