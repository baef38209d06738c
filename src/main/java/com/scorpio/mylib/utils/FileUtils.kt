package com.scorpio.mylib.utils

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * Files of the app.
 */
object FileUtils {

    /**
     * Creates the empty file [name] in the app's external files folder (the internal one when there
     * is none) and returns its path; null when it cannot be created.
     */
    @JvmStatic
    fun createFile(context: Context, name: String): String? {
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        val file = File(dir, name)
        return try {
            file.parentFile?.mkdirs()
            if (file.exists() || file.createNewFile()) file.absolutePath else null
        } catch (e: IOException) {
            null
        }
    }
}
