/*
 * Writes each debug line to logcat and appends it, with the time and tag, to a file named after
 * the day in the app's log directory; if the file write fails, only a warning is logged.
 */
package logger

import android.content.Context
import android.util.Log
import com.ch999.lib.common.provider.JiujiContextProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日志：写 logcat，同时按天追加到应用日志目录（供日志上报上传）
 */
object LogUtil {

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
        try {
            val dir = logDir(JiujiContextProvider.getContext())
            dir.mkdirs()
            val now = Date()
            // The date names the file, so all lines of one day share a file and the next day
            // starts a new one.
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
            val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
            File(dir, "$day.log").appendText("$time D/$tag: $msg\n")
        } catch (e: Exception) {
            Log.w("LogUtil", "log file not written", e)
        }
    }

    /** 应用日志目录 */
    @JvmStatic
    fun logDir(context: Context): File = File(context.filesDir, "log")
}
