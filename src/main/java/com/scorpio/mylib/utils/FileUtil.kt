package com.scorpio.mylib.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Where the app keeps its own files.
 */
object FileUtil {
    /** The path of [name] in the app's cache folder (external when there is one). */
    @JvmStatic
    fun getFilePath(context: Context, name: String): String =
        File(context.externalCacheDir ?: context.cacheDir, name).absolutePath

    /** The path of [name] in the app's files folder (external when there is one). */
    @JvmStatic
    fun getExternalFile(context: Context, name: String): String =
        File(context.getExternalFilesDir(null) ?: context.filesDir, name).absolutePath

    /** The file behind [uri]; a content Uri is copied into the cache folder first. */
    @JvmStatic
    fun getFileFromUri(context: Context, uri: Uri): File {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return File(uri.path!!)
        }
        val file = File(getFilePath(context, "${System.currentTimeMillis()}_${uri.lastPathSegment}"))
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
