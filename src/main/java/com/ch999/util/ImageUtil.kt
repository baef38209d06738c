package com.ch999.util

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.ch999.commonUI.ToastUtils
import com.scorpio.mylib.http.iface.DataResponse
import com.scorpio.mylib.utils.FileUtil
import com.scorpio.mylib.utils.ImageLoader
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap files and the phone's gallery.
 */
object ImageUtil {
    /** Writes [bitmap] to [file] as a JPEG (quality 100); false when it could not be written. */
    @JvmStatic
    fun saveBitmapToJPGFile(bitmap: Bitmap?, file: File): Boolean {
        if (bitmap == null || bitmap.isRecycled) return false
        return try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: Exception) {
            false
        }
    }

    /** A copy of [bitmap] with its corners rounded by [radius] pixels. */
    @JvmStatic
    fun toRoundCorner(bitmap: Bitmap, radius: Int): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }

    /** The image in the file at [path], null when there is none. */
    @JvmStatic
    fun getBitmapFromFile(activity: Activity, path: String?): Bitmap? =
        path?.let { BitmapFactory.decodeFile(it) }

    /**
     * Adds the image [file] to the gallery (Pictures) and tells the user; false when it could
     * not be added.
     */
    @JvmStatic
    fun saveImageToGallery(activity: Activity, file: File): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val saved = try {
            val resolver = activity.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            uri != null && (resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null)
        } catch (e: Exception) {
            false
        }
        ToastUtils.show(activity, if (saved) "已保存到相册" else "保存失败")
        return saved
    }

    /**
     * Downloads the image at [url] on a worker thread and adds it to the gallery. [response] gets
     * the saved file, or the error, on the main thread.
     */
    @JvmStatic
    fun downloadAndSaveImg(activity: Activity, url: String?, response: DataResponse) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val bitmap = Glide.with(activity).asBitmap().load(ImageLoader.getGlideModel(url))
                    .submit().get()
                val file = File(FileUtil.getFilePath(activity, "${System.currentTimeMillis()}.jpg"))
                if (!saveBitmapToJPGFile(bitmap, file)) throw IllegalStateException("cannot write $file")
                main.post {
                    if (saveImageToGallery(activity, file)) response.onSucc(file) else response.onFail("保存失败")
                }
            } catch (e: Exception) {
                main.post {
                    ToastUtils.show(activity, "保存失败")
                    response.onFail(e.toString())
                }
            }
        }.start()
    }
}
