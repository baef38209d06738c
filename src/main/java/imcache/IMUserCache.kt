package imcache

/** IM users fetched in this run, by uid and source ("" for the app's own users). */
class IMUserCache private constructor() {
    private val users = HashMap<String, Any>()

    @Synchronized
    fun getUser(uid: Long, source: String): Any? = users["$source/$uid"]

    @Synchronized
    fun putUser(uid: Long, source: String, user: Any) {
        users["$source/$uid"] = user
    }

    companion object {
        private val instance = IMUserCache()

        @JvmStatic
        fun getInstance(): IMUserCache = instance
    }
}
