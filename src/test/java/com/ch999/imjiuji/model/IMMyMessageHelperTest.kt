package com.ch999.imjiuji.model

import android.os.Looper
import com.ch999.imjiuji.realm.`object`.IMUserInfo
import imcache.IMUserCache
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
class IMMyMessageHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ShopServer.start()
    }

    @After
    fun tearDown() {
        ShopServer.stop()
    }

    private fun request(uid: String): IMUserInfo? {
        var info: IMUserInfo? = null
        IMMyMessageHelper.requestImUserInfo(app, uid) { info = it }
        repeat(100) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            if (info != null) return info
        }
        return info
    }

    @Test
    fun knownUserIsHandedOverAndCached() {
        val info = request("20002")
        assertSame(info, IMUserCache.getInstance().getUser(20002, ""))
    }

    @Test
    fun unknownUserCallsNothing() {
        assertNull(request("29999"))
        assertNull(IMUserCache.getInstance().getUser(29999, ""))
    }
}
