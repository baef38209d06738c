package routes

/**
 * 路由名与路由参数名
 */
object RouteConstants {
    /** 客服聊天页 */
    const val IM_CHAT = "imChat"

    /** 参数：广告来源 */
    const val AD_SOURCE = "adSource"
}
