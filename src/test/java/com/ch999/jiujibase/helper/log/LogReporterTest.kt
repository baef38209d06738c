/*
 * Drives LogReporter.uploadLogs against the local ShopServer and checks the dialog the upload ends
 * with. Setup starts the server and seeds a user id and a UUID. Each test then calls uploadLogs
 * with a plain Dialog as the loading indicator, which is showing right after the call and gone
 * once the result AlertDialog appears. The cases are a successful upload of two log files, an
 * upload with no log files, and a server that cannot be reached.
 */
package com.ch999.jiujibase.helper.log

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import app.config.ServerConfig
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.testing.awaitUntil
import config.AppConfig
import logger.LogUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.ShopServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogReporterTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity
    private lateinit var loading: Dialog

    @Before
    fun setUp() {
        ShopServer.start()
        // User id 10001 and UUID AB12 combine into the reported id 10001-ab12, with the UUID
        // lowercased.
        BaseInfo.getInstance(context).update("userid", "10001")
        AppConfig.putString("UUID", "AB12")
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        loading = Dialog(activity)
    }

    @After
    fun tearDown() {
        ShopServer.stop()
    }

    /**
     * The upload runs asynchronously, so this waits until an alert dialog exists and returns the
     * latest one.
     */
    private fun awaitResult(): AlertDialog {
        awaitUntil("the result dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun uploadsTheLogFilesAndListsTheirIds() {
        LogUtil.d("LogReporterTest", "today")
        // A second, dated log beside today's, so two uploads and two distinct ids are expected.
        File(LogUtil.logDir(context), "2024-01-01.log").writeText("older log")

        LogReporter.uploadLogs(activity, loading)
        assertTrue(loading.isShowing)
        val dialog = awaitResult()

        assertEquals("10001-ab12", LogReporter.currentUserId)
        assertFalse(loading.isShowing)
        assertEquals("上传成功", shadowOf(dialog).title)
        val ids = shadowOf(dialog).message.toString().split("\n")
        assertEquals(2, ids.toSet().size)
        // Each id is the report folder followed by 16 lowercase hex digits.
        ids.forEach { assertTrue(it, it.matches(Regex("app-android-log-report/[0-9a-f]{16}"))) }
    }

    @Test
    fun reportsAFailureWithoutLogFiles() {
        LogReporter.uploadLogs(activity, loading)
        val dialog = awaitResult()

        assertFalse(loading.isShowing)
        assertEquals("上传失败", shadowOf(dialog).title)
        assertEquals("没有可上传的日志文件", shadowOf(dialog).message)
    }

    @Test
    fun reportsAFailureWhenTheServerIsGone() {
        LogUtil.d("LogReporterTest", "today")
        ShopServer.stop()
        // Port 1 on localhost refuses the connection, so the upload fails.
        ServerConfig.setBaseUrl("http://127.0.0.1:1/")

        LogReporter.uploadLogs(activity, loading)
        val dialog = awaitResult()

        assertEquals("上传失败", shadowOf(dialog).title)
    }
}
