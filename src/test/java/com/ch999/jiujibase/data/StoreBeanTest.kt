/*
 * Checks StoreBean's availability rule across statuses 0 to 12, and checks that the address is
 * read as plain text with its markup removed.
 */
package com.ch999.jiujibase.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreBeanTest {

    @Test
    fun onlyStatusesOneSixAndElevenAreAvailable() {
        val available = (0..12).filter { status -> StoreBean().apply { this.status = status }.isAvailable }
        assertEquals(listOf(1, 6, 11), available)
    }

    @Test
    fun addressIsReadAsPlainText() {
        // The entity &amp; is expected to become &, and the bold tags are dropped while their
        // inner text is kept.
        val store = StoreBean().apply { address = "南屏街 1 号 &amp; <b>2 楼</b>" }
        assertEquals("南屏街 1 号 & 2 楼", store.address)
    }
}
