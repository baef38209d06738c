/*
 * Tests WebActivity and the pages it launches (share sheet, face verify, camera, product compare)
 * by calling its JavaScript bridge and WebViewClient directly, as the page's script and link taps
 * would. setUp starts ShopServer, agrees to privacy, registers a bus subscriber and starts
 * MainScreen; tearDown undoes these, destroying every activity built through open() newest first
 * before the main screen. open() checks that the next started intent names the expected class and
 * builds that activity from it, so each step reads the launch the step before caused. Answers to a
 * page are read as the last JavaScript evaluated on its WebView, and bus events are collected in
 * events.
 */
package ch999.app.UI.View

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import ch999.app.UI.R
import com.baidu.ocr.ui.camera.CameraActivity
import ch999.app.UI.helper.BankCardRecognizer
import ch999.app.UI.helper.JiujiJavascriptHelper
import com.ch999.jiujibase.data.ShareData
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.jiujibase.view.MyShareActivity
import com.ch999.product.compare.view.ProductCompareActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import com.scorpio.mylib.Routers.PageRouter
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import com.tencent.smtt.sdk.WebView
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.ShopServer
import com.ch999.testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * A shop-host link; several tests compare it with the WebView's last loaded URL.
     */
    private val link = "https://m.shop.example/activity/spring.html"
    private lateinit var screen: MainScreen
    /**
     * Every activity built by open() or by the camera step, destroyed in reverse order in
     * tearDown.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * The action of every BusEvent posted while subscribed, in order of arrival; tests filter out
     * the two actions they check.
     */
    private val events = mutableListOf<Int>()
    private val subscriber = object {
        @Subscribe
        fun on(event: BusEvent) {
            events += event.action
        }
    }

    @Before
    fun setUp() {
        ShopServer.start()
        PrivacyHelper.agree()
        BusProvider.getInstance().register(subscriber)
        // MainScreen is created last, once server, privacy and subscriber are in place, since its
        // constructor sets up the activity and idles.
        screen = MainScreen()
    }

    @After
    fun tearDown() {
        BusProvider.getInstance().unregister(subscriber)
        // Reversed, so a page is destroyed before the page that started it, for example the share
        // sheet before its web page.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        screen.destroy()
        ShopServer.stop()
    }

    /** Opens [route] from [from] as a link tap does, and shows the page it starts. */
    private fun <T : Activity> open(route: String?, cls: Class<T>, from: Activity = screen.activity): ActivityController<T> {
        // With a null route nothing is launched here, and the intent read next is the one an
        // earlier bridge call already started.
        if (route != null) assertTrue(PageRouter.Builder().path(route).from(from).go())
        // nextStartedActivity removes the intent it returns, so each launch is read once and a
        // later call sees the following one.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // setup() takes the activity to resumed and visible; idling afterwards lets posted work
        // such as the first page load run.
        return Robolectric.buildActivity(cls, intent).setup().also { controllers += it; screen.idle() }
    }

    /**
     * The SDK WebView's inner view is cast to the platform WebView so Robolectric's shadow can
     * report loads, reloads and scripts.
     */
    private fun web(page: Activity) = page.requireViewById<WebView>(R.id.web_view).view as android.webkit.WebView

    /** What the page's script calls under the bridge's name. */
    private fun bridge(page: Activity) =
        shadowOf(web(page)).getJavascriptInterface(JiujiJavascriptHelper.NATIVE_METHOD_TAG) as JiujiJavascriptHelper

    /** Taps and lets a second pass, so the share items' global click debouncing is over again. */
    private fun tap(page: Activity, id: Int) {
        page.requireViewById<View>(id).performClick()
        screen.idle(1100)
    }

    /**
     * Null until the page has evaluated a script.
     */
    private fun lastScript(page: Activity) = shadowOf(web(page)).lastEvaluatedJavascript

    /**
     * Each package gets an ApplicationInfo with the same package name, so lookups of either the
     * package or its app info find it.
     */
    private fun install(vararg packages: String) = packages.forEach { name ->
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            PackageInfo().apply { packageName = name; applicationInfo = ApplicationInfo().apply { packageName = name } }
        )
    }

    @Test
    fun aLinkThatNoPageDeclaresOpensInTheWebPage() {
        val page = open(link, WebActivity::class.java).get()
        // No page declares this route, so the router falls back to WebActivity, which loads the
        // link unchanged.
        assertEquals(link, shadowOf(web(page)).lastLoadedUrl)

        // The page's script hides the header, holds the back key, reloads, then lets back close the page.
        bridge(page).toggleAppHeader("""{"action":0}""")
        bridge(page).appCanBack("""{"canBack":false}""")
        bridge(page).backToWebDialogAndReload()
        screen.idle()
        assertEquals(View.GONE, page.requireViewById<View>(R.id.web_header).visibility)
        // The reload count must be exactly one, from backToWebDialogAndReload.
        assertEquals(1, shadowOf(web(page)).reloadInvocations)
        page.onBackPressedDispatcher.onBackPressed()
        assertFalse(page.isFinishing)
        // Only once the script sets canBack to true does the next back press finish the page.
        bridge(page).appCanBack("""{"canBack":true}""")
        screen.idle()
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theShopPagesGetTheAppCookies() {
        // No web page is opened, so the cookies checked here are the ones set for the shop host
        // while MainScreen started in setUp.
        val cookies = CookieManager.getInstance().getCookie("https://m.shop.example/activity/spring.html")
        assertTrue(cookies, cookies.contains("device=") && cookies.contains("version="))
    }

    @Test
    fun aShareFromThePageGoesToQqAndWeiboAndTheirAnswersAreReported() {
        install("com.tencent.mobileqq", "com.sina.weibo")
        // Weibo answers the SDK's identity query, as the Weibo app does.
        val weiboSdk = ComponentName("com.sina.weibo", "com.sina.weibo.SdkIdentity")
        // Adding the service and then a filter with the default category lets the identity action
        // resolve to the Weibo service.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addServiceIfNotPresent(weiboSdk)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addIntentFilterForService(
            weiboSdk, IntentFilter("com.sina.weibo.action.sdkidentity").apply { addCategory(Intent.CATEGORY_DEFAULT) }
        )
        val page = open(link, WebActivity::class.java).get()
        // appShare makes the web page start MyShareActivity, which is then read from the page's
        // next started intent with its ShareData under "data".
        bridge(page).appShare("""{"url":"$link","title":"春季上新","dialogType":0}""")
        screen.idle()
        val sheet = open(null, MyShareActivity::class.java, from = page).get()
        assertEquals(link, (sheet.intent.getSerializableExtra("data") as ShareData).url)

        tap(sheet, com.ch999.jiujibase.R.id.item_share_xinlang)
        // Weibo is started for result; an answer with _weibo_resp_errcode 2 must post only action
        // 10015 and leave the sheet open.
        val weibo = shadowOf(sheet).nextStartedActivityForResult
        assertEquals("com.sina.weibo.sdk.share.ShareTransActivity", weibo.intent.component!!.className)
        shadowOf(sheet).receiveResult(weibo.intent, Activity.RESULT_OK, Intent().putExtra("_weibo_resp_errcode", 2))
        assertEquals(listOf(10015), events.filter { it == 10014 || it == 10015 })
        assertFalse(sheet.isFinishing)

        tap(sheet, com.ch999.jiujibase.R.id.item_share_qq)
        // The QQ answer with ret 0 must add 10014 after the earlier 10015 and finish the sheet.
        val qq = shadowOf(sheet).nextStartedActivityForResult
        assertEquals("com.tencent.mobileqq", qq.intent.`package`)
        assertEquals("春季上新", qq.intent.getStringExtra("title"))
        shadowOf(sheet).receiveResult(qq.intent, Activity.RESULT_OK, Intent().putExtra("key_response", "{\"ret\":0}"))
        assertEquals(listOf(10015, 10014), events.filter { it == 10014 || it == 10015 })
        assertTrue(sheet.isFinishing)
    }

    @Test
    fun aShareToWeComGoesToTheInstalledApp() {
        install("com.tencent.wework")
        // The wework_enabled switch is turned on only for this test and reset in finally, so later
        // tests see it off.
        AppConfig.putBoolean("wework_enabled", true)
        try {
            val page = open(link, WebActivity::class.java).get()
            bridge(page).appShare("""{"url":"$link","title":"春季上新","dialogType":0}""")
            screen.idle()
            val sheet = open(null, MyShareActivity::class.java, from = page).get()
            tap(sheet, com.ch999.jiujibase.R.id.itemShareWorkWxShare)
            // The WeCom share is a plain start, not for result, addressed to the package with the
            // link as EXTRA_TEXT, and the sheet finishes at once.
            val wecom = shadowOf(sheet).nextStartedActivity
            assertEquals("com.tencent.wework", wecom.`package`)
            assertEquals(link, wecom.getStringExtra(Intent.EXTRA_TEXT))
            assertTrue(sheet.isFinishing)
        } finally {
            AppConfig.putBoolean("wework_enabled", false)
        }
    }

    @Test
    fun theShareDialogShowsOnlyTheItemsThatWorkForIt() {
        val page = open(link, WebActivity::class.java).get()
        // With dialogType 1 the sheet is built with the three items below hidden.
        bridge(page).appShare("""{"url":"$link","title":"邀请好友","dialogType":1}""")
        screen.idle()
        val sheet = open(null, MyShareActivity::class.java, from = page).get()
        val hidden = listOf(
            com.ch999.jiujibase.R.id.itemShareWorkWxShare, com.ch999.jiujibase.R.id.item_save_image,
            com.ch999.jiujibase.R.id.item_share_mail
        )
        // The visibilities are compared as one list, so a failure shows all three.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), hidden.map { sheet.requireViewById<View>(it).visibility })
    }

    @Test
    fun theFaceVerifyPageAnswersItsPageAndThePageThatAskedForIt() {
        val page = open(link, WebActivity::class.java).get()
        // needFinish 1 from the page opens a second WebActivity whose URL carries needFinish=1 and
        // needResult=1.
        bridge(page).appFaceVerify("""{"needFinish":1}""")
        screen.idle()
        val verify = open(null, WebActivity::class.java, from = page)
        assertTrue(shadowOf(web(verify.get())).lastLoadedUrl.endsWith("/member/face-verify?needFinish=1&needResult=1"))

        install("com.eg.android.AlipayGphone")
        // With Alipay installed, startFaceVerify starts an intent for its package whose data URI
        // carries the certifyId.
        bridge(verify.get()).startFaceVerify("""{"certifyId":"c2"}""")
        screen.idle()
        val alipay = shadowOf(verify.get()).nextStartedActivity
        assertEquals("com.eg.android.AlipayGphone", alipay.`package`)
        assertEquals("c2", alipay.data!!.getQueryParameter("certifyId"))
        // The user comes back from Alipay.
        verify.pause().resume()
        // The resume alone triggers both answers: status 1 to the verify page's script and
        // resultStatus 9000 to the page that asked.
        screen.idle()
        assertEquals("""javascript:startFaceVerifyCallback('{"status":"1"}')""", lastScript(verify.get()))
        assertEquals("""javascript:appFaceVerifyCallBack('{"resultStatus":"9000"}')""", lastScript(page))

        // Without the Alipay app the vendor cannot verify; the page that asked has had its one answer.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).removePackage("com.eg.android.AlipayGphone")
        bridge(verify.get()).startFaceVerify("""{"certifyId":"c3"}""")
        screen.idle()
        assertEquals("""javascript:startFaceVerifyCallback('{"status":"0","userMsg":"客户端接入异常，请您稍后再试"}')""", lastScript(verify.get()))
        // The asking page's last script is still the first answer; the second attempt only
        // answered the verify page.
        assertEquals("""javascript:appFaceVerifyCallBack('{"resultStatus":"9000"}')""", lastScript(page))
    }

    @Test
    fun aLinkTappedInThePageLoadsInItAndTheComparePageOpensTheAppsCompareScreen() {
        val page = open(link, WebActivity::class.java).get()
        // shouldOverrideUrlLoading returns true for every link below; what differs is whether the
        // WebView loads it or an activity is started.
        val engine = shadowOf(web(page)).webViewClient
        val next = "https://m.shop.example/activity/summer.html"
        // A link on the shop host is loaded in the same WebView.
        assertTrue(engine.shouldOverrideUrlLoading(web(page), next))
        assertEquals(next, shadowOf(web(page)).lastLoadedUrl)
        // The ids after /product/contrast/ become the compare screen's "id" extra, while the
        // WebView keeps its previous URL.
        assertTrue(engine.shouldOverrideUrlLoading(web(page), "https://m.shop.example/product/contrast/201,202"))
        val compare = shadowOf(page).nextStartedActivity
        assertEquals(ProductCompareActivity::class.java.name, compare.component!!.className)
        assertEquals("201,202", compare.getStringExtra("id"))
        assertEquals(next, shadowOf(web(page)).lastLoadedUrl)
        val pay = "https://m.store.example/order/pay"
        // A link on the store host is loaded in the WebView as well.
        assertTrue(engine.shouldOverrideUrlLoading(web(page), pay))
        assertEquals(pay, shadowOf(web(page)).lastLoadedUrl)
        // A link on another host goes to an ACTION_VIEW intent, and the WebView stays on the pay
        // URL.
        assertTrue(engine.shouldOverrideUrlLoading(web(page), "https://www.example.org/"))
        assertEquals(pay, shadowOf(web(page)).lastLoadedUrl)
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).nextStartedActivity.action)
    }

    /** A camera picture of a card whose number is in a barcode (or none). */
    private fun picture(number: String?): Bitmap {
        // A 400x120 white canvas; the barcode, requested at 360x80, is drawn from offset 20,20,
        // leaving a 20-pixel margin on every side.
        val bitmap = Bitmap.createBitmap(400, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // With a null number the let chain draws nothing, so the picture is plain white and has no
        // barcode to find.
        number?.let { Code128Writer().encode(it, BarcodeFormat.CODE_128, 360, 80) }?.let { bars ->
            for (y in 0 until bars.height) for (x in 0 until bars.width) if (bars[x, y]) bitmap.setPixel(x + 20, y + 20, Color.BLACK)
        }
        return bitmap
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBankCardPhotoFromThePageGoesToRecognition() {
        // Camera and image permissions are granted first, so the scan starts the camera without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val page = open(link, WebActivity::class.java).get()
        // One scan is the whole round trip: bridge call, camera page started for result, system
        // capture, then the camera page's result passed back to the web page.
        fun scan(number: String?) {
            bridge(page).scanBankCard()
            var camera: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            // The camera launch can come after posted work, so the next for-result intent is
            // polled until one is there.
            awaitUntil { camera = shadowOf(page).nextStartedActivityForResult; camera != null }
            assertEquals(BankCardRecognizer.REQUEST_CODE_BANKCARD, camera!!.requestCode)
            // the camera page takes the picture with the system camera
            val cameraPage = Robolectric.buildActivity(CameraActivity::class.java, camera!!.intent).setup().also { controllers += it }.get()
            val capture = shadowOf(cameraPage).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
            // The capture answers with the picture as the "data" bitmap extra, the way the system
            // camera returns a thumbnail.
            shadowOf(cameraPage).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("data", picture(number)))
            // The camera page's own result code and intent are passed on, so the web page gets
            // exactly what the camera page set.
            shadowOf(page).receiveResult(camera!!.intent, shadowOf(cameraPage).resultCode, shadowOf(cameraPage).resultIntent)
        }
        scan("6222021234567890123")
        // Recognition finishes after the result arrives, so the test waits for the callback script
        // before checking its full text.
        awaitUntil { lastScript(page)?.contains("scanBankCardCallback") == true }
        assertEquals("""javascript:scanBankCardCallback('{"cardNum":"6222021234567890123","type":"0"}')""", lastScript(page))

        scan(null)
        // The blank picture must end in the failure toast, which carries the recognizer's reason
        // in parentheses.
        awaitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("银行卡识别失败") == true }
        assertEquals("银行卡识别失败(no bank card number in the photo)，请稍后再试", ShadowToast.getTextOfLatestToast())
    }
}
