package com.ch999.lib.jiujihttp

import android.os.Looper
import app.config.ServerConfig
import com.ch999.lib.jiujihttp.callback.ResultCallback
import exception.ApiException
import http.HttpRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ShopServer
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class JiujiHttpTest {
    class Tag(val text: String?)
    class Label(val ppid: String?, val hintTag: Tag?)
    class Labels(val timelinessLabels: List<Label>?)

    private class Recorder<T> : ResultCallback<T>() {
        var result: T? = null
        var error: Throwable? = null
        var thread: Thread? = null

        override fun onSuccess(result: T) {
            this.result = result
            thread = Thread.currentThread()
        }

        override fun onError(e: Throwable) {
            error = e
            thread = Thread.currentThread()
        }
    }

    @Before
    fun setUp() {
        ShopServer.start()
    }

    @After
    fun tearDown() {
        ShopServer.stop()
    }

    private fun awaitCallback(recorder: Recorder<*>) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (recorder.thread != null) return
            Thread.sleep(10)
        }
    }

    @Test
    fun postDeliversParsedDataOnTheMainThread() {
        val recorder = Recorder<Labels>()
        // next to store 1, which holds ppid 101; 999 is unknown
        HttpRequest.post<Labels>(ServerConfig.getBaseUrl() + "nc/products/getLogisticsInfo/v1")
            .addParam("ppids", "101,999")
            .addParam("position", "102.7120,25.0400")
            .request(recorder)
        awaitCallback(recorder)

        assertSame(Looper.getMainLooper().thread, recorder.thread)
        val labels = recorder.result!!.timelinessLabels!!
        assertEquals(listOf("101"), labels.map { it.ppid })
        assertEquals("今日达", labels[0].hintTag!!.text)
    }

    @Test
    fun nonZeroCodeReachesOnErrorAsApiException() {
        val recorder = Recorder<Labels>()
        JiujiHttp.post(Labels::class.java, ServerConfig.getBaseUrl() + "nc/products/getLogisticsInfo/v1")
            .enqueue(recorder)
        awaitCallback(recorder)

        assertNull(recorder.result)
        assertTrue(recorder.error is ApiException)
        assertEquals("missing param ppids", recorder.error!!.message)
    }

    @Test
    fun awaitResultFailsOnHttp404() {
        val result = runBlocking {
            JiujiHttp.get(Any::class.java, ServerConfig.getBaseUrl() + "no/such/path").awaitResult()
        }
        assertTrue(result.exceptionOrNull() is IOException)
    }
}
