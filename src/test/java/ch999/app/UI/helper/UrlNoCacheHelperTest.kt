/*
 * Tests how URLs get cache-busting parameters, depending on two switches held in AppConfig. The
 * helper function writes both switches before it builds a UrlNoCacheHelper, so every test fixes
 * both switches first. With the no-cache switch, mdev=1 is appended, or it replaces an existing
 * mdev value. With the front-end switch, a time stamp also replaces t. With both switches off, the
 * URL is left unchanged.
 */
package ch999.app.UI.helper

import com.ch999.jiujibase.util.WebConfigUtil
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlNoCacheHelperTest {
    private fun helper(noCache: Boolean, frontEnd: Boolean): UrlNoCacheHelper {
        AppConfig.putBoolean(WebConfigUtil.KEY_WEB_NO_CACHE, noCache)
        AppConfig.putBoolean(WebConfigUtil.KEY_WEB_FRONT_END_PROCESSOR_NO_CACHE, frontEnd)
        return UrlNoCacheHelper()
    }

    @Test
    fun noCacheAddsOrReplacesMdev() {
        val helper = helper(noCache = true, frontEnd = false)

        assertEquals("https://m.shop.example/a?mdev=1", helper.addNoCacheParams("https://m.shop.example/a"))
        assertEquals("https://m.shop.example/a?x=1&mdev=1", helper.addNoCacheParams("https://m.shop.example/a?x=1"))
        // An existing mdev keeps its place in the query, and only its value becomes 1.
        assertEquals("https://m.shop.example/a?mdev=1&x=1", helper.addNoCacheParams("https://m.shop.example/a?mdev=0&x=1"))
        assertTrue(helper.needsNoCacheParam("https://m.shop.example/a"))
        // A URL that already carries mdev=1 needs nothing more.
        assertFalse(helper.needsNoCacheParam("https://m.shop.example/a?mdev=1"))
    }

    @Test
    fun frontEndSwitchAlsoAddsATimeStamp() {
        val helper = helper(noCache = false, frontEnd = true)

        val url = helper.addNoCacheParams("https://m.shop.example/a?t=5")
        // The old t=5 is replaced in place by a thirteen-digit time stamp. mdev=1 is still
        // appended even though the no-cache switch is off.
        assertTrue(url, url.matches(Regex("""https://m\.shop\.example/a\?t=\d{13}&mdev=1""")))
        assertTrue(helper.needsNoCacheParam("https://m.shop.example/a?mdev=1"))
        // Under this switch a URL still needs parameters until it carries both mdev=1 and t.
        assertFalse(helper.needsNoCacheParam("https://m.shop.example/a?mdev=1&t=5"))
    }

    @Test
    fun bothSwitchesOffLeaveTheUrl() {
        val helper = helper(noCache = false, frontEnd = false)

        assertEquals("https://m.shop.example/a?x=1", helper.addNoCacheParams("https://m.shop.example/a?x=1"))
        // A null URL comes back as an empty string, not null.
        assertEquals("", helper.addNoCacheParams(null))
        assertFalse(helper.needsNoCacheParam("https://m.shop.example/a"))
        assertFalse(helper.isFrontEndNoCacheEnabled())
    }
}
