/*
 * Drives IMSensitiveWordsHelper against ShopServer and the JiujiCache entry that the helper reads
 * and writes. Each test first seeds the cache with an empty JSON list, so a change in that value
 * shows that the server's list has been saved. Matching is expected to ignore spaces and letter
 * case, and the cached list is expected to keep working when the server cannot be reached.
 */
package com.ch999.imjiuji.activity.view.helper

import android.os.Looper
import com.ch999.lib.jiujicache.JiujiCache
import com.ch999.testing.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
class IMSensitiveWordsHelperTest {
    private val key = "KEY_IM_SENSITIVE_WORDS"

    @Before
    fun setUp() {
        ShopServer.start()
        // The cache is seeded before init so that awaitUntil has a known starting value to wait
        // for a change from.
        JiujiCache.putString(key, "[]")
    }

    @After
    fun tearDown() {
        ShopServer.stop()
    }

    @Test
    fun loadsTheServerListAndCachesIt() {
        IMSensitiveWordsHelper.init()
        awaitUntil("the cached list") { JiujiCache.getString(key) != "[]" }

        assertEquals("""["加微信","私下转账","QQ群"]""", JiujiCache.getString(key))
        // The spaced-out text still matches 加微信, so spaces are ignored when matching.
        assertTrue(IMSensitiveWordsHelper.containsSensitiveWord("可以 加 微 信 吗"))
        // The lower-case qq matches QQ群, so letter case is ignored too.
        assertTrue(IMSensitiveWordsHelper.containsSensitiveWord("有qq群吗"))
        // The blank word of the server's list is dropped, so ordinary text passes.
        assertFalse(IMSensitiveWordsHelper.containsSensitiveWord("这台手机有现货吗"))
    }

    @Test
    fun cachedListServesWhenTheServerFails() {
        JiujiCache.putString(key, """["secret"]""")
        // The server is stopped before init, so the cached list is the only source of words.
        ShopServer.stop()
        IMSensitiveWordsHelper.init()
        assertTrue(IMSensitiveWordsHelper.containsSensitiveWord("my SeCrEt"))

        // This gives the failed request time to finish and its main-thread work time to run,
        // before the test checks that the cache was not overwritten.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("""["secret"]""", JiujiCache.getString(key))
        assertTrue(IMSensitiveWordsHelper.containsSensitiveWord("s e c r e t"))
    }
}
