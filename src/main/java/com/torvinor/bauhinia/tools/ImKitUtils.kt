/*
 * Small helpers for the IM toolkit: lenient number parsing that falls back to zero, coloring a
 * range of text, clearing a conversation's send-failure entry from the key-value store, and
 * formatting seconds.
 */
package com.torvinor.bauhinia.tools

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import storage.KeyValueStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object ImKitUtils {
    fun parseToLong(str: String?): Long {
        return try {
            // Null gives 0, and a non-numeric string such as "12a" throws, is caught below, and
            // also gives 0.
            str?.toLong() ?: 0
        } catch (exception: Exception) {
            exception.printStackTrace()
            0
        }
    }

    fun parseToDouble(str: String?): Double {
        return try {
            str?.toDouble() ?: 0.0
        } catch (exception: Exception) {
            exception.printStackTrace()
            0.0
        }
    }

    fun changeTextColor(
        text: String?,
        color: Int,
        start: Int,
        end: Int
    ): SpannableString? {
        val spannableString = SpannableString(text)
        // start and end must lie within text; an out-of-range index makes setSpan throw, uncaught
        // here.
        spannableString.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    fun checkAndRemoveSendFail(convId: String) {
        KeyValueStore.getMap("sendFailForConv")?.let {
            if (it.containsKey(convId)) {
                it.remove(convId)
                KeyValueStore.putMap("sendFailForConv", it)
            }
        }
    }


    /**
     * 秒 转成 mm:ss
     */
    fun secondToMinuteStr(second: Int): String? {
        return try {
            val date = Date(second * 1000L)
            val sdf = SimpleDateFormat("mm:ss")
            // UTC stops the device offset from shifting the result: 75 gives "01:15", but hours
            // are dropped, so 3600 gives "00:00".
            sdf.timeZone = TimeZone.getTimeZone("GMT+0:00")
            sdf.format(date)
        } catch (e: Exception) {
            println(e.message)
            "00:00"
        }
    }
}
