/*
 * Keeps objects by key in a memory map. Serializable values are also kept in one file per key
 * under the app's cache directory. After a restart, a read falls back to that file and puts the
 * result back in memory. A single instance, made on the first get, is shared.
 */
package com.scorpio.mylib.utils

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * 对象缓存：存在内存，可序列化的同时写入缓存目录的文件，进程重启后可读回
 */
class CacheStore private constructor(private val dir: File) {
    private val memory = HashMap<String, Any>()

    fun put(key: String, value: Any) {
        memory[key] = value
        if (value is Serializable) {
            // A failed write is swallowed, and the value then stays in memory only.
            runCatching { ObjectOutputStream(file(key).outputStream()).use { it.writeObject(value) } }
        }
    }

    /** [key] 的对象，没有时 null */
    fun getAsObject(key: String): Any? = memory[key] ?: file(key).takeIf { it.isFile }?.let { f ->
        runCatching { ObjectInputStream(f.inputStream()).use { it.readObject() } }.getOrNull()
    }?.also { memory[key] = it }

    /**
     * The file name comes from the key's hashCode, so a key needs no escaping to be a file name.
     */
    private fun file(key: String) = File(dir, key.hashCode().toString())

    companion object {
        private var instance: CacheStore? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context): CacheStore = instance ?: CacheStore(
            File(context.applicationContext.cacheDir, "CacheStore").apply { mkdirs() }
        ).also { instance = it }
    }
}
