/*
 * Tests the JavaScript bridge helper on an X5 WebView placed in a bare activity. A listener
 * records each header-visibility change; all other listener calls are ignored. Callbacks into the
 * page are read back as the last script the underlying system web view was asked to evaluate. The
 * main looper is idled after each call before anything is checked. The cases cover the header
 * toggle with and without an action, escaping of callback arguments, and Alipay auth when the
 * Alipay app is absent.
 */
package ch999.app.UI.helper

import android.app.Activity
import android.os.Looper
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JiujiJavascriptHelperTest {
    private lateinit var activity: Activity
    private lateinit var webView: WebView
    private lateinit var helper: JiujiJavascriptHelper
    private val headerVisible = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        webView = WebView(activity)
        activity.setContentView(webView)
        helper = JiujiJavascriptHelper(activity, webView)
        helper.setListener(object : JiujiJavascriptHelper.JavascriptListener {
            override fun share(json: String?) {}
            override fun onBack() {}
            override fun setCanBack(canBack: Boolean) {}
            override fun setHeaderVisible(isShow: Boolean) {
                headerVisible.add(isShow)
            }
            override fun reloadWebDialog() {}
        })
    }

    /**
     * Runs the work posted to the main looper, so anything the helper posts there is done before
     * the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** X5 runs on the system web view here (no X5 core): the script it was last given. */
    private fun scripts() = listOfNotNull(shadowOf(webView.view as android.webkit.WebView).lastEvaluatedJavascript)

    @Test
    fun toggleAppHeaderShowsTheHeaderAndAnswersTheStatusBarHeight() {
        helper.toggleAppHeader("""{"action":1,"callback":"onHeader"}""")
        idle()

        assertEquals(listOf(true), headerVisible)
        val scripts = scripts()
        assertEquals(1, scripts.size)
        // The status bar height depends on the device configuration, so only its digits are
        // matched. The callback name and the JSON shape are fixed.
        assertTrue(scripts[0], scripts[0].matches(Regex("""javascript:onHeader\('\{"statusBarHeight":\d+}'\)""")))
    }

    @Test
    fun aCallbackTextWithAQuoteOrBackslashStaysOneScriptString() {
        helper.callJs("onVerify", """{"userMsg":"it's \\ done"}""")
        idle()

        // The raw input holds two backslashes and a single quote. In the expected script each
        // backslash is doubled (two become four) and the quote becomes \', so the argument stays
        // inside the single-quoted string.
        assertEquals(listOf("""javascript:onVerify('{"userMsg":"it\'s \\\\ done"}')"""), scripts())
    }

    @Test
    fun toggleAppHeaderWithoutActionDoesNothing() {
        helper.toggleAppHeader("""{"callback":"onHeader"}""")
        idle()

        // Without an action the listener is not called and no script is evaluated, so both lists
        // stay empty.
        assertEquals(emptyList<Boolean>(), headerVisible)
        assertEquals(emptyList<String>(), scripts())
    }

    @Test
    fun alipayAuthNeedsTheAlipayApp() {
        helper.getAlipayAuth("""{"authInfo":"a=1"}""")
        idle()

        // No Alipay app is installed under Robolectric, so the helper shows its install toast and
        // sends nothing back to the page.
        assertEquals("请先安装支付宝客户端", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), scripts())
    }
}
