/*
 * Asks for calendar read and write access, then writes one event into the first calendar the user
 * may add to, and reports the outcome as one of three results. requestAndCreateEvent passes the
 * grant to createEvent, which reads both times, picks a calendar through firstCalendarId and
 * inserts through the content resolver. Any failing step ends as FAILED.
 */
package com.ch999.jiujibase.helper

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.ch999.baseres.permission.PermissionHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Adds events to the phone's calendar after asking for the calendar permissions.
 */
object CalendarEventHelper {

    /**
     * DENIED means only that access was refused; FAILED covers an unreadable start, no writable
     * calendar, or an insert that returns null.
     */
    enum class CalendarResult { CREATED, DENIED, FAILED }

    /**
     * SimpleDateFormat.parse ignores text left after a match, so the longest pattern goes first;
     * "yyyy-MM-dd" first would match a full timestamp and drop its time.
     */
    private val TIME_FORMATS = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")

    /**
     * Times are epoch milliseconds or local "yyyy-MM-dd HH:mm:ss" (also without seconds or time);
     * an end time that cannot be read makes the event one hour long.
     */
    fun requestAndCreateEvent(
        activity: Activity,
        title: String,
        description: String,
        startTimeStr: String,
        endTimeStr: String,
        callback: (CalendarResult) -> Unit,
    ) {
        val permissions = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        PermissionHelper(activity).request(permissions) { granted ->
            when {
                // Checked first, so createEvent never touches the provider without access.
                !granted -> callback(CalendarResult.DENIED)
                createEvent(activity, title, description, startTimeStr, endTimeStr) -> callback(CalendarResult.CREATED)
                else -> callback(CalendarResult.FAILED)
            }
        }
    }

    private fun createEvent(context: Context, title: String, description: String, startTimeStr: String, endTimeStr: String): Boolean {
        val start = parseTime(startTimeStr) ?: return false
        // 60 * 60 * 1000 = 3,600,000 ms, one hour after start.
        val end = parseTime(endTimeStr) ?: (start + 60 * 60 * 1000L)
        val calendarId = firstCalendarId(context) ?: return false
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DTEND, end)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // A null URI from insert means the provider stored nothing.
        return context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) != null
    }

    /**
     * Only calendars at contributor access or above; a null cursor or no rows gives null.
     */
    private fun firstCalendarId(context: Context): Long? =
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ${CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR}",
            null,
            null
        )?.use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else null }

    private fun parseTime(text: String): Long? {
        // Whole-number text counts as epoch milliseconds before any pattern is tried.
        text.trim().toLongOrNull()?.let { return it }
        for (pattern in TIME_FORMATS) {
            // Non-lenient, so a field out of range, such as month 13, fails instead of rolling
            // over.
            val format = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
            // A ParseException becomes null here, and the next pattern is tried.
            runCatching { format.parse(text.trim()) }.getOrNull()?.let { return it.time }
        }
        return null
    }
}
