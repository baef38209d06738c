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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun toggleAppHeaderShowsTheHeaderAndAnswersTheStatusBarHeight() {
        helper.toggleAppHeader("""{"action":1,"callback":"onHeader"}""")
        idle()

        assertEquals(listOf(true), headerVisible)
        val scripts = webView.evaluatedScripts
        assertEquals(1, scripts.size)
        assertTrue(scripts[0], scripts[0].matches(Regex("""javascript:onHeader\('\{"statusBarHeight":\d+}'\)""")))
    }

    @Test
    fun toggleAppHeaderWithoutActionDoesNothing() {
        helper.toggleAppHeader("""{"callback":"onHeader"}""")
        idle()

        assertEquals(emptyList<Boolean>(), headerVisible)
        assertEquals(emptyList<String>(), webView.evaluatedScripts)
    }

    @Test
    fun faceVerifyFailureIsAnsweredToThePage() {
        helper.startFaceVerify("""{"certifyId":"c1"}""")
        idle()

        // Without the privacy agreement the face SDK is not set up: a system error.
        assertEquals(
            listOf("""javascript:startFaceVerifyCallback('{"status":"0","userMsg":"系统异常，请您稍后再试"}')"""),
            webView.evaluatedScripts
        )
    }

    @Test
    fun alipayAuthNeedsTheAlipayApp() {
        helper.getAlipayAuth("""{"authInfo":"a=1"}""")
        idle()

        assertEquals("请先安装支付宝客户端", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), webView.evaluatedScripts)
    }
}
