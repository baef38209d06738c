/*
 * Merges products into the map that KeyValueStore keeps under "im_products", keyed by ppid; a
 * product whose ppid is already stored replaces it, and one without a ppid is skipped.
 */
package storage

import com.ch999.imjiuji.realm.`object`.IMProductDataBean

/** The products shown in chats, kept by ppid. */
class IMProductDataManager private constructor() {
    fun saveAll(list: List<IMProductDataBean>) {
        val map = KeyValueStore.getMap(KEY) ?: LinkedHashMap()
        list.forEach { product -> product.ppid?.let { map[it] = product } }
        KeyValueStore.putMap(KEY, map)
    }

    companion object {
        private const val KEY = "im_products"
        private val instance = IMProductDataManager()

        @JvmStatic
        fun getInstance(): IMProductDataManager = instance
    }
}
