package com.ch999.lib.mqtt.util

import android.app.Activity
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.MqttBroker

@RunWith(RobolectricTestRunner::class)
class MqttHelperTest {
    private val topic = "web/web-api/0/demo-phone-change/abc"
    private lateinit var helper: MqttHelper

    @Before
    fun setUp() {
        MqttBroker.start()
    }

    @After
    fun tearDown() {
        helper.disconnect()
        MqttBroker.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun messagesOfTheTopicReachTheListenerOnTheMainThread() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val received = mutableListOf<Pair<String, Boolean>>()
        helper = MqttHelper(activity, topic, "abc")
        helper.setOnMessageListener { received += it to (Looper.myLooper() == Looper.getMainLooper()) }
        helper.connect()
        waitUntil { MqttBroker.subscribers(topic) == 1 }

        MqttBroker.publish("web/web-api/0/demo-phone-change/other", "{}")
        MqttBroker.publish(topic, """{"data":{"type":1,"extra":{"ppid":"102"}}}""")
        waitUntil { received.isNotEmpty() }
        assertEquals(listOf("""{"data":{"type":1,"extra":{"ppid":"102"}}}""" to true), received)
    }
}
