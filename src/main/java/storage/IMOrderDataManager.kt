/*
 * Merges orders into the map that KeyValueStore keeps under "im_orders", keyed by order id, so a
 * later order with the same id replaces the stored one.
 */
package storage

import com.ch999.imjiuji.realm.`object`.IMOrderDataBean

/** The orders shown in chats, kept by order id. */
class IMOrderDataManager private constructor() {
    fun saveAll(list: List<IMOrderDataBean>?) {
        if (list.isNullOrEmpty()) return
        val map = KeyValueStore.getMap(KEY) ?: LinkedHashMap()
        // Orders with a null id are left out.
        list.forEach { order -> order.orderId?.let { map[it] = order } }
        KeyValueStore.putMap(KEY, map)
    }

    companion object {
        private const val KEY = "im_orders"
        private val instance = IMOrderDataManager()

        @JvmStatic
        fun getInstance(): IMOrderDataManager = instance
    }
}
