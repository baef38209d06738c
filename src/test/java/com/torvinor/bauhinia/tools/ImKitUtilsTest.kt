/*
 * Checks ImKitUtils with Robolectric: removing a conversation's send-fail mark from the map in
 * KeyValueStore, plus its number parsing and time formatting.
 */
package com.torvinor.bauhinia.tools

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class ImKitUtilsTest {
    @Test
    fun sendFailMarkOfTheConversationIsRemoved() {
        KeyValueStore.putMap("sendFailForConv", mapOf("peer_1" to true, "group_2" to true))
        ImKitUtils.checkAndRemoveSendFail("peer_1")
        // An id that isn't in the map leaves the map unchanged and doesn't throw.
        ImKitUtils.checkAndRemoveSendFail("peer_9")
        assertEquals(setOf("group_2"), KeyValueStore.getMap("sendFailForConv")!!.keys)
    }

    @Test
    fun parsingFailsToZero() {
        assertEquals(0L, ImKitUtils.parseToLong("12a"))
        assertEquals(42L, ImKitUtils.parseToLong("42"))
        // 125 seconds is 2 minutes 5 seconds, with each part padded to two digits.
        assertEquals("02:05", ImKitUtils.secondToMinuteStr(125))
    }
}
