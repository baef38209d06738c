/*
 * Streams a URL into a file on a new thread and retries the whole fetch on any exception. It
 * reports start, progress, completion or failure through posts to the main thread. The shared
 * OkHttpClient is made on first use.
 */
package com.scorpio.mylib.utils

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a URL into a file on a worker thread; the callback runs on the main thread.
 */
object Downloader {
    private val client by lazy { OkHttpClient() }
    private val main = Handler(Looper.getMainLooper())

    interface Callback {
        /** The size in bytes, -1 when the server does not say. */
        fun start(total: Long)

        fun loading(current: Long)

        fun complete(filePath: String)

        fun fail(msg: String)
    }

    /** Downloads [url] into [file], trying again up to [retries] more times after a failure. */
    @JvmStatic
    fun download(url: String?, callback: Callback, file: File, retries: Int) {
        Thread {
            var error: Exception? = null
            // retries counts extra tries: retries = 2 gives attempts 0, 1 and 2, three in all, and
            // a negative value still makes one try.
            for (attempt in 0..retries.coerceAtLeast(0)) {
                try {
                    fetch(url.orEmpty(), callback, file)
                    main.post { callback.complete(file.absolutePath) }
                    return@Thread
                } catch (e: Exception) {
                    error = e
                    // The partial file is deleted before the next try and after the last failure.
                    file.delete()
                }
            }
            // error holds only the exception of the last attempt.
            main.post { callback.fail(error.toString()) }
        }.start()
    }

    private fun fetch(url: String, callback: Callback, file: File) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("empty body")
            val total = body.contentLength()
            // start is posted once per attempt, so a retried download calls start again.
            main.post { callback.start(total) }
            file.parentFile?.mkdirs()
            var current = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        current += read
                        // The running total is copied so each posted progress call reports the
                        // count at that moment, not the final one.
                        val now = current
                        main.post { callback.loading(now) }
                    }
                }
            }
        }
    }
}
