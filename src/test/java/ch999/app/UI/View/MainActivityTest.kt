package ch999.app.UI.View

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ch999.app.UI.R
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.helper.TabLoginChecker
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.product.view.fragment.ProductCategoryFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scorpio.mylib.Routers.PageRouter
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.torvinor.bauhinia.db.model.ConversationDB
import com.torvinor.bauhinia.helper.IMHelper
import com.torvinor.im.IMConnection
import com.torvinor.im.IMMessage
import prefs.KvStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {
    private val tabFragments = listOf(
        "com.ch999.home.view.HomeFragment",
        "com.ch999.product.view.fragment.ProductCategoryFragment",
        "com.ch999.user.view.fragment.MemberCenterFragment",
        "com.ch999.cart.view.CartInfoFragment",
        "com.ch999.user.view.NewUserCenterFragment"
    )
    private val screens = mutableListOf<MainScreen>()
    private lateinit var savedData: JsonObject

    @Before
    fun setUp() {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", null)
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        if (::savedData.isInitialized) savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
    }


    @Test
    fun incomingImMessagesCountOnTheHomeBadgeAndWaitDuringTheSync() {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
        val screen = start()
        screen.settle()
        fun im(sender: Long, receiver: Long, uuid: String) = IMMessage().apply {
            this.sender = sender
            this.receiver = receiver
            content = """{"uuid":"$uuid","text":"hello"}"""
        }
        val before = KvStore.getInt("UnReadMsgCount")
        IMConnection.receivePeerMessage(im(30002, 10001, "m1"))
        IMConnection.receivePeerMessage(im(30002, 10001, "m2"))
        screen.waitUntil { ConversationDB.getInstance().getConversation(30002, 1)?.unreadCount == 2 }
        assertEquals("${before + 2}", screen.view<TextView>(R.id.tv_home_top_msg_count).text.toString())

        IMConnection.receiveSync(true)
        IMConnection.receiveGroupMessages(listOf(im(30003, 30777, "m3")))
        screen.idle()
        try {
            assertEquals("m3", IMHelper.offlineMessage.last().uuid)
        } finally {
            IMHelper.offlineMessage.clear()
            IMConnection.receiveSync(false)
            screen.idle()
            BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", null)
        }
    }

    private fun start(intent: Intent? = null, agreed: Boolean = true, withAd: Boolean = false): MainScreen {
        if (agreed) PrivacyHelper.agree()
        if (!withAd) ShopServer.data.add("launchAds", JsonArray())
        return MainScreen(intent).also { screens += it }
    }

    /** Without a launch ad the home shows again 1.5 s after the server said so. */
    private fun MainScreen.settle() {
        repeat(30) { idle(); Thread.sleep(10) }
        idle(2000)
    }

    private fun MainScreen.shownName() = shownFragment()?.javaClass?.name

    private fun Int.tabText(screen: MainScreen): TextView =
        screen.view(intArrayOf(R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4, R.id.tv_tab_5)[this])

    @Test
    fun startsOnTheHomeTab() {
        val screen = start()
        screen.settle()
        assertEquals(tabFragments[0], screen.shownName())
        assertEquals(View.VISIBLE, screen.view<View>(R.id.radiogroup).visibility)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.main_content).visibility)
        assertEquals(listOf("首页", "分类", "会员中心", "购物车", "我的"), (0..4).map { it.tabText(screen).text.toString() })
    }

    @Test
    fun tapsOnTheTabIconsSwitchTheTabs() {
        val screen = start()
        screen.settle()
        val selected = screen.activity.getColor(R.color.es_red1)
        for (i in listOf(1, 2, 3, 4, 0)) {
            screen.tapTab(i)
            assertEquals(tabFragments[i], screen.shownName())
            assertEquals(selected, i.tabText(screen).currentTextColor)
            (0..4).filter { it != i }.forEach { assertNotEquals(selected, it.tabText(screen).currentTextColor) }
        }
    }

    @Test
    fun routeUrlsOpenTheirTabs() {
        val context = RuntimeEnvironment.getApplication()
        val category = PageRouter.resolve(context, "https://m.shop.example/category?tabid=3&tab=1")!!
        val screen = start(category)
        screen.settle()
        assertEquals(tabFragments[1], screen.shownName())
        val selection = (screen.shownFragment() as ProductCategoryFragment).requireView()
            .findViewById<TextView>(R.id.tv_category_selected)
        assertEquals("tabid=3 tab=1", selection!!.text.toString())

        val userCenter = PageRouter.resolve(context, "https://m.shop.example/member/user-center")!!
        val second = start(userCenter)
        second.settle()
        assertEquals(tabFragments[2], second.shownName())
        assertTrue(second.waitUntil { "会员折扣抢购" in second.visibleTexts() })
    }

    @Test
    fun launchAdFromTheServerShowsAndSkips() {
        val screen = start(withAd = true)
        val adv = screen.view<AdvLeadView>(R.id.img_adv)
        assertTrue(screen.waitUntil { adv.visibility == View.VISIBLE && adv.skipBt.visibility == View.VISIBLE })
        assertEquals("跳过 3", adv.skipBt.text.toString())
        assertEquals(View.INVISIBLE, screen.view<View>(R.id.main_content).visibility)

        adv.skipBt.performClick()
        screen.idle(700)
        assertEquals(View.GONE, adv.visibility)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.main_content).visibility)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.radiogroup).visibility)
        assertEquals(tabFragments[0], screen.shownName())
    }

    @Test
    fun busEventsSwitchTabs() {
        val screen = start()
        screen.settle()
        BusProvider.getInstance().post(BusEvent(10053).apply { `object` = 3 })
        screen.idle()
        assertEquals(tabFragments[3], screen.shownName())
        BusProvider.getInstance().post(BusEvent(10096).apply { `object` = 1 })
        screen.idle()
        assertEquals(tabFragments[1], screen.shownName())
    }

    @Test
    fun backOnAnotherTabReturnsHomeThenLeaves() {
        val screen = start()
        screen.settle()
        screen.tapTab(3)
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        assertTrue(screen.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        screen.idle()
        assertEquals(tabFragments[0], screen.shownName())
        assertFalse(screen.activity.isFinishing)

        screen.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun launcherShortcutsAreSet() {
        val screen = start()
        screen.settle()
        val shortcuts = screen.activity.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts
        assertEquals(mapOf("门店查询" to 2, "会员识别码" to 1, "扫一扫" to 0), shortcuts.associate { it.id to it.rank })
        val targets = shortcuts.associate { it.id to it.intent!!.component!!.className }
        assertEquals(CityActivity::class.java.name, targets["门店查询"])
        assertEquals(MainActivity::class.java.name, targets["会员识别码"])
        assertEquals("com.ch999.topic.view.fragment.ZxingScanActivity", targets["扫一扫"])
        assertTrue(shortcuts.all { it.intent!!.getStringExtra("shortcut") == "shortcut" })
    }

    @Test
    fun memberCodeShortcutOpensTheUserTabWithTheCode() {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("shortcut", "shortcut")
        val screen = start(intent)
        screen.settle()
        assertEquals(tabFragments[4], screen.shownName())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("会员识别码", shadowOf(dialog).title.toString())
        // back closes nothing else while the code shows
        assertTrue(screen.activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(tabFragments[4], screen.shownName())
    }

    @Test
    fun beforeThePrivacyAgreementOnlyHomeOpens() {
        val screen = start(agreed = false)
        screen.settle()
        screen.tapTab(1)
        assertEquals(tabFragments[0], screen.shownName())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("隐私政策", shadowOf(dialog).title.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.settle()
        screen.tapTab(1)
        assertEquals(tabFragments[1], screen.shownName())
    }

    @Test
    fun aTabThatNeedsLoginOpensOnlyWhenLoggedIn() {
        ShopServer.data.getAsJsonObject("appConfig").add("loginTabs", JsonArray().apply { add(4) })
        val screen = start()
        val context = screen.activity
        assertTrue(screen.waitUntil { TabLoginChecker.needLogin(context, 4) })
        screen.settle()
        screen.tapTab(4)
        assertEquals(tabFragments[0], screen.shownName())

        BaseInfo.getInstance(context).update("userid", "10001")
        screen.tapTab(4)
        assertEquals(tabFragments[4], screen.shownName())
    }

    @Test
    fun aNewerVersionShowsTheRedDotUntilTheUserTabIsOpened() {
        ShopServer.data.getAsJsonObject("appConfig").addProperty("latestVersionCode", 2)
        val screen = start()
        val dot = screen.view<View>(R.id.viewUserRedDot)
        assertTrue(screen.waitUntil { dot.visibility == View.VISIBLE })
        screen.settle()
        screen.tapTab(4)
        assertEquals(View.GONE, dot.visibility)
    }

    @Test
    fun floatingWindowShowsOnHomeOnly() {
        val screen = start(withAd = true)
        val adv = screen.view<AdvLeadView>(R.id.img_adv)
        assertTrue(screen.waitUntil { adv.skipBt.visibility == View.VISIBLE })
        adv.skipBt.performClick()
        screen.idle(700)
        val content = screen.view<ViewGroup>(android.R.id.content)
        assertTrue(screen.waitUntil { content.getChildAt(content.childCount - 1) is ImageView })
        val icon = content.getChildAt(content.childCount - 1)
        assertEquals(View.VISIBLE, icon.visibility)
        screen.tapTab(1)
        assertEquals(View.GONE, icon.visibility)
        screen.tapTab(0)
        assertEquals(View.VISIBLE, icon.visibility)
    }
}
