package com.ch999.jiujibase.service

import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IMChatServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = ArrayList<BusEvent>()
    private val subscriber = object {
        @Subscribe
        fun onEvent(event: BusEvent) {
            events += event
        }
    }

    @Before
    fun register() = BusProvider.getInstance().register(subscriber)

    @After
    fun unregister() = BusProvider.getInstance().unregister(subscriber)

    private fun run(action: IMChatService.Action) {
        IMChatService.start(app, action)
        val intent = shadowOf(app).nextStartedService
        Robolectric.buildService(IMChatService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun statsActionAsksPagesToReloadTheirMarks() {
        run(IMChatService.Action.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS)
        assertEquals(listOf(10078), events.map { it.action })
    }
}
