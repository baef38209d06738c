/*
 * Drives MainActivity under Robolectric with ShopServer's data, through MainScreen. The tests
 * cover the five tabs and how taps, routes, bus events, back keys, the privacy agreement and login
 * rules switch between them. They also cover the launch ad, launcher shortcuts, the floating
 * window and location, and the IM paths: counting unread messages, holding back messages during a
 * sync, applying read, recall and log-report commands, and opening the new-message dialog. Each
 * test starts its screens through start, which records them for tearDown, and setUp copies the
 * server data so tearDown can put it back.
 */
package ch999.app.UI.View

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutManager
import android.location.Location
import android.location.LocationManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config.UserInfoConfig
import ch999.app.UI.R
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.helper.TabLoginChecker
import com.ch999.jiujibase.service.IMChatService
import com.ch999.imjiuji.activity.IMGlobalDialogActivity
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.product.view.fragment.ProductSearchListFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scorpio.mylib.Routers.PageRouter
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.ch999.testing.awaitUntil
import com.ch999.testing.texts
import com.ch999.testing.touchText
import com.squareup.otto.Subscribe
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.model.ConversationDB
import com.torvinor.bauhinia.helper.IMHelper
import com.torvinor.im.IMConnection
import com.torvinor.im.IMMessage
import com.torvinor.im.RTMessage
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.KvStore
import server.ShopServer
import com.ch999.testing.awaitUntil
import com.ch999.testing.texts
import com.ch999.testing.touch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {
    /**
     * Fragment class names in tab order; an index into this list is the tab index used by tapTab,
     * tabText and the tab-switching bus events.
     */
    private val tabFragments = listOf(
        "com.ch999.home.view.HomeFragment",
        "com.ch999.product.view.fragment.ProductCategoryFragment",
        "com.ch999.user.view.fragment.MemberCenterFragment",
        "com.ch999.cart.view.CartInfoFragment",
        "com.ch999.user.view.NewUserCenterFragment"
    )
    /**
     * Every screen a test started, so tearDown destroys all of them even after a failed assert.
     */
    private val screens = mutableListOf<MainScreen>()
    private lateinit var savedData: JsonObject

    @Before
    fun setUp() {
        // Each test starts logged out unless it sets a user id itself.
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", null)
        ShopServer.start()
        // A deep copy, so the changes a test makes to ShopServer.data do not reach the saved
        // values.
        savedData = ShopServer.data.deepCopy()
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        // Each saved top-level entry replaces the current one; the initialisation check covers a
        // setUp that failed before the copy was taken.
        if (::savedData.isInitialized) savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
    }


    @Test
    fun incomingImMessagesCountOnTheHomeBadgeAndWaitDuringTheSync() {
        // The IM paths need a logged-in user id.
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
        val screen = start()
        screen.settle()
        // Builds a message from sender to receiver whose content JSON carries the uuid the asserts
        // look for.
        fun im(sender: Long, receiver: Long, uuid: String) = IMMessage().apply {
            this.sender = sender
            this.receiver = receiver
            content = """{"uuid":"$uuid","text":"hello"}"""
        }
        // The badge is compared with the stored count taken here, so counts left over from earlier
        // tests do not matter.
        val before = KvStore.getInt("UnReadMsgCount")
        IMConnection.receivePeerMessage(im(30002, 10001, "m1"))
        IMConnection.receivePeerMessage(im(30002, 10001, "m2"))
        // Waits until the conversation with 30002 holds both messages as unread before the badge
        // is read.
        awaitUntil { ConversationDB.getInstance().getConversation(30002, 1)?.unreadCount == 2 }
        assertEquals("${before + 2}", screen.view<TextView>(R.id.tv_home_top_msg_count).text.toString())

        // While a sync is running, a group message is held back in IMHelper.offlineMessage rather
        // than delivered.
        IMConnection.receiveSync(true)
        IMConnection.receiveGroupMessages(listOf(im(30003, 30777, "m3")))
        screen.idle()
        val reached = mutableListOf<Any?>()
        // Collects the object of every bus event with action 10071, which is how the held-back
        // messages reach the pages.
        val page = object {
            @Subscribe
            fun onEvent(event: BusEvent) {
                if (event.action == 10071) reached += event.`object`
            }
        }
        BusProvider.getInstance().register(page)
        try {
            assertEquals("m3", IMHelper.offlineMessage.last().uuid)
            // The sync's end hands the kept-back messages to the pages.
            IMConnection.receiveSync(false)
            screen.idle(2100)
            // Robolectric only records started services, so each recorded IMChatService is created
            // and given one start here; after that the collected events hold only m3 and the
            // held-back list is empty.
            runStartedImChatServices()
            assertEquals(listOf("m3"), reached.map { (it as IMessage).uuid })
            assertTrue(IMHelper.offlineMessage.isEmpty())
        } finally {
            BusProvider.getInstance().unregister(page)
            // The finally block clears the held-back list, ends the sync and logs out, so that a
            // failed assert leaves no IM state for later tests.
            IMHelper.offlineMessage.clear()
            IMConnection.receiveSync(false)
            screen.idle()
            BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", null)
        }
    }

    /**
     * By default the privacy policy is agreed and the server's launch ads are emptied, so no ad
     * delays the home; each screen is recorded for tearDown.
     */
    private fun start(intent: Intent? = null, agreed: Boolean = true, withAd: Boolean = false): MainScreen {
        if (agreed) PrivacyHelper.agree()
        if (!withAd) ShopServer.data.add("launchAds", JsonArray())
        return MainScreen(intent).also { screens += it }
    }

    /** Without a launch ad the home shows again 1.5 s after the server said so. */
    private fun MainScreen.settle() {
        // Thirty idle rounds with 10 ms of real sleep give background requests time to answer, and
        // the final idle covers the delayed return of the home.
        repeat(30) { idle(); Thread.sleep(10) }
        idle(2000)
    }

    /**
     * The class name of the fragment the screen shows, or null when none is shown.
     */
    private fun MainScreen.shownName() = shownFragment()?.javaClass?.name

    /**
     * Maps tab index 0 to 4 to that tab's label; any other index throws.
     */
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
        // The selected tab's label is drawn in this red.
        val selected = screen.activity.getColor(R.color.es_red1)
        // Visits every tab and ends back on home, checking each time that only the tapped tab's
        // label is red.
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
        // Resolves a category route to an intent for the main screen; tab 1 opens and none of the
        // route's query names appears as text.
        val category = PageRouter.resolve(context, "https://m.shop.example/category?tabid=3&tab=1")!!
        val screen = start(category)
        screen.settle()
        assertEquals(tabFragments[1], screen.shownName())
        assertTrue(texts(screen.activity.window.decorView).none { it.contains("tabid") })

        // The member user-center route opens tab 2, and the content the server sends for it loads.
        val userCenter = PageRouter.resolve(context, "https://m.shop.example/member/user-center")!!
        val second = start(userCenter)
        second.settle()
        assertEquals(tabFragments[2], second.shownName())
        awaitUntil { "会员折扣抢购" in texts(second.activity.window.decorView) }
    }

    @Test
    fun launchAdFromTheServerShowsAndSkips() {
        val screen = start(withAd = true)
        val adv = screen.view<AdvLeadView>(R.id.img_adv)
        // The ad and its skip button appear, with the skip label counting down from three.
        awaitUntil { adv.visibility == View.VISIBLE && adv.skipBt.visibility == View.VISIBLE }
        assertEquals("跳过 3", adv.skipBt.text.toString())
        // The main content is invisible, not gone, while the ad covers it.
        assertEquals(View.INVISIBLE, screen.view<View>(R.id.main_content).visibility)

        adv.skipBt.performClick()
        // Lets the ad's hiding finish before the layout is checked.
        screen.idle(700)
        assertEquals(View.GONE, adv.visibility)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.main_content).visibility)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.radiogroup).visibility)
        assertEquals(tabFragments[0], screen.shownName())
    }

    @Test
    fun aWideLaunchAdScrollsAndItsSkipShowsTheHome() {
        // Gives the ad image a size much wider than it is tall, so the ad shows in the scrolling
        // view with its own skip button.
        ShopServer.data.getAsJsonArray("launchAds")[0].asJsonObject.addProperty("imgUrl", "https://img.shop.example/launch.png?size=1080,400")
        val screen = start(withAd = true)
        awaitUntil { screen.view<View>(R.id.adv_scroll).visibility == View.VISIBLE }
        screen.view<View>(R.id.btn_skip).performClick()
        screen.idle(700)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.main_content).visibility)
        // the home is ready: its floating window comes
        val content = screen.view<ViewGroup>(android.R.id.content)
        // The floating window is taken to be the ImageView that was added last to the content view
        // once the home is ready.
        awaitUntil { content.getChildAt(content.childCount - 1) is ImageView }
    }

    @Test
    fun busEventsSwitchTabs() {
        val screen = start()
        screen.settle()
        // Bus action 10053 with object 3 switches to tab 3, and action 10096 with object 1
        // switches to tab 1.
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
        // On a tab other than home, back is consumed and returns to home without finishing the
        // activity.
        assertTrue(screen.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        screen.idle()
        assertEquals(tabFragments[0], screen.shownName())
        assertFalse(screen.activity.isFinishing)

        // A second back, on home, finishes the activity.
        screen.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun launcherShortcutsAreSet() {
        val screen = start()
        screen.settle()
        val shortcuts = screen.activity.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts
        // Shortcuts are keyed by id; the member-code shortcut opens MainActivity itself, and every
        // shortcut carries the extra that marks the launch as coming from a shortcut.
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
        // The shortcut extra alone makes this launch open the user tab and show the member-code
        // dialog.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("shortcut", "shortcut")
        val screen = start(intent)
        screen.settle()
        assertEquals(tabFragments[4], screen.shownName())
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { shadowOf(it).title == "会员识别码" }
        assertTrue(dialog.isShowing)
        // back closes nothing else while the code shows
        assertTrue(screen.activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        // Back is consumed while the code dialog shows, and the user tab stays shown.
        assertEquals(tabFragments[4], screen.shownName())
    }

    @Test
    fun theHomeLocationAskWaitsWhileTheUserTabShowsAndGoesWithItsPage() {
        val app = RuntimeEnvironment.getApplication()
        // With GPS enabled and the app opened on the user tab, the home's location-permission ask
        // is created but stays hidden.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        BaseInfo.getInstance(app).update("userid", "10001")
        val screen = start(Intent(app, MainActivity::class.java).putExtra("shortcut", "shortcut"))
        screen.settle()
        assertEquals(tabFragments[4], screen.shownName())
        val ask = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { shadowOf(it).title == "开启定位权限" }
        assertFalse(ask.isShowing)
        // Switching to home shows the ask that was waiting.
        screen.tapTab(0)
        assertTrue(ask.isShowing)
        screens.remove(screen)
        // Destroying the screen dismisses the ask and clears the global flag for a permission
        // dialog being shown.
        screen.destroy()
        assertFalse(ask.isShowing)
        assertFalse(com.ch999.jiujibase.util.isPermissionDialogShowing)
    }

    @Test
    fun beforeThePrivacyAgreementOnlyHomeOpens() {
        val screen = start(agreed = false)
        screen.settle()
        // Before the agreement, a tab tap keeps home shown and brings up the privacy dialog.
        screen.tapTab(1)
        assertEquals(tabFragments[0], screen.shownName())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("隐私政策", shadowOf(dialog).title.toString())

        // Agreeing through the positive button lets the next tab tap switch tabs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.settle()
        screen.tapTab(1)
        assertEquals(tabFragments[1], screen.shownName())
    }

    @Test
    fun aTabThatNeedsLoginOpensOnlyWhenLoggedIn() {
        // The server marks tab 4 as needing login; the test waits until the app has loaded that
        // rule.
        ShopServer.data.getAsJsonObject("appConfig").add("loginTabs", JsonArray().apply { add(4) })
        val screen = start()
        val context = screen.activity
        awaitUntil { TabLoginChecker.needLogin(context, 4) }
        screen.settle()
        screen.tapTab(4)
        // While logged out, the tap keeps home shown.
        assertEquals(tabFragments[0], screen.shownName())

        BaseInfo.getInstance(context).update("userid", "10001")
        screen.tapTab(4)
        assertEquals(tabFragments[4], screen.shownName())
    }

    @Test
    fun aNewerVersionShowsTheRedDotUntilTheUserTabIsOpened() {
        // A latestVersionCode of 2 from the server shows the user tab's red dot, and opening that
        // tab hides it.
        ShopServer.data.getAsJsonObject("appConfig").addProperty("latestVersionCode", 2)
        val screen = start()
        val dot = screen.view<View>(R.id.viewUserRedDot)
        awaitUntil { dot.visibility == View.VISIBLE }
        screen.settle()
        screen.tapTab(4)
        assertEquals(View.GONE, dot.visibility)
    }

    @Test
    fun floatingWindowShowsOnHomeOnly() {
        val screen = start(withAd = true)
        val adv = screen.view<AdvLeadView>(R.id.img_adv)
        awaitUntil { adv.skipBt.visibility == View.VISIBLE }
        adv.skipBt.performClick()
        screen.idle(700)
        val content = screen.view<ViewGroup>(android.R.id.content)
        awaitUntil { content.getChildAt(content.childCount - 1) is ImageView }
        val icon = content.getChildAt(content.childCount - 1)
        // The floating icon is visible only while home is the shown tab.
        assertEquals(View.VISIBLE, icon.visibility)
        screen.tapTab(1)
        assertEquals(View.GONE, icon.visibility)
        screen.tapTab(0)
        assertEquals(View.VISIBLE, icon.visibility)
    }

    @Test
    fun withoutALaunchAdTheHomeStillLocatesTheUser() {
        val app = RuntimeEnvironment.getApplication()
        // Granted location permissions and a recent last known GPS location let the home locate
        // the user, and the area label is expected to show the district and store for that place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 25.04
            longitude = 102.71
            time = System.currentTimeMillis()
        })
        val screen = start()
        screen.settle()
        val area = screen.view<TextView>(com.ch999.home.R.id.tv_area)
        awaitUntil { area.text.toString() == "五华区 昆明南屏街店" }
    }

    @Test
    fun answersArrivingAfterTheMainScreenIsDestroyedCallBackNothing() {
        // A slow server: the floating window's answer comes after the page has gone.
        val window = ShopServer.data.getAsJsonArray("floatingWindows")[0]
        // The floating-window endpoint answers only after 500 ms of real time.
        ShopServer.get("app/floatingWindow/v1") { Thread.sleep(500); window }
        val screen = start()
        repeat(30) { screen.idle(); Thread.sleep(10) }
        screen.idle(600)
        // The screen is destroyed while the request is still running, and removed from the list so
        // that tearDown does not destroy it again.
        screen.destroy()
        screens -= screen
        // Waits past the slow answer, then lets the main looper deliver it.
        Thread.sleep(700)
        screen.settle()
        val content = screen.view<ViewGroup>(android.R.id.content)
        // No ImageView was added, so the late answer reached no view.
        assertFalse((0 until content.childCount).any { content.getChildAt(it) is ImageView })
    }

    @Test
    fun tapsOnTheTabLabelsSwitchTabsAndInStoreModeTheBigIconOpensTheStoreStock() {
        // Store mode is on for this test only; the finally block switches it off for later tests.
        AppConfig.putBoolean("KEY_STORE_MODE", true)
        try {
            val screen = start()
            screen.settle()
            // The tab's container is tapped here, not its icon.
            screen.view<View>(R.id.ll_tab_2).performClick()
            screen.idle()
            assertEquals(tabFragments[1], screen.shownName())
            // In store mode, tab index 2 shows the store-stock label.
            assertEquals("本店现货", 2.tabText(screen).text.toString())
            // A finger on the big icon's place reaches it.
            touch(screen.view<View>(R.id.iv_tab_3_big))
            // A touch where the big icon sits opens the product search list instead of a tab
            // fragment.
            assertEquals(ProductSearchListFragment::class.java.name, screen.shownName())
        } finally {
            AppConfig.putBoolean("KEY_STORE_MODE", false)
        }
    }

    @Test
    fun aRecreatedMainScreenCountsAGroupMessageOnce() {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
        val screen = start()
        screen.settle()
        // After the activity is recreated, a group message must still count once on its
        // conversation and once on the badge.
        screen.controller.recreate()
        screen.settle()
        // A group id that changes with the clock, so its conversation has no earlier messages.
        val group = 30000L + (System.nanoTime() % 9000)
        val before = KvStore.getInt("UnReadMsgCount")
        IMConnection.receiveGroupMessages(listOf(IMMessage().apply {
            sender = 30005
            receiver = group
            content = """{"uuid":"g$group","text":"hello"}"""
        }))
        screen.idle()
        assertEquals(1, ConversationDB.getInstance().getConversation(group, 2)!!.unreadCount)
        assertEquals("${before + 1}", screen.view<TextView>(R.id.tv_home_top_msg_count).text.toString())
    }

    @Test
    fun readAndRecallCommandsOfTheServerMarkTheMessagesAndAReportSendsTheLog() {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
        val screen = start()
        screen.settle()
        // A clock-based id keeps both uuids new to the message database.
        val id = System.nanoTime()
        fun rt(json: String) = RTMessage().apply {
            sender = 30006
            content = json
        }
        listOf("r$id", "s$id").forEach { uuid ->
            IMConnection.receivePeerMessage(IMMessage().apply {
                sender = 30006
                receiver = 10001
                content = """{"uuid":"$uuid","text":"hello"}"""
            })
        }
        // The read command names r, and the recall that follows names both r and s.
        IMConnection.receiveRTMessage(rt("""{"cmd":"read","args":"r$id"}"""), false)
        IMConnection.receiveRTMessage(rt("""{"cmd":"recall","args":"r$id,s$id"}"""), false)
        screen.idle()
        // A message already read is not recalled.
        assertEquals(1, PeerMessageDB.getInstance().getMessageStatsForUUID("r$id"))
        // Only s, which was not read first, takes the status the recall sets.
        assertEquals(2, PeerMessageDB.getInstance().getMessageStatsForUUID("s$id"))

        // A reportLog command sends its args to the server, and ShopServer collects them in
        // imLogReports.
        IMConnection.receiveRTMessage(rt("""{"cmd":"reportLog","args":"day-$id"}"""), false)
        val reports = ShopServer.data.getAsJsonArray("imLogReports")
        awaitUntil { reports.size() == 1 }
        assertEquals("day-$id", reports[0].asJsonObject.get("args").asString)
    }

    @Test
    fun aSystemMessageOfTheServerShowsAsANotice() {
        val screen = start()
        screen.settle()
        // The text of a system message is shown unchanged as a toast.
        IMConnection.receiveSystemMessage("你的账号已在另一台设备登录")
        screen.idle()
        assertEquals("你的账号已在另一台设备登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theUserInfoFetchedAtTheStartSavesTheRecommendSwitch() {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
        val screen = start()
        screen.settle()
        // Waits for the user info fetched at start to turn the switch on; the same answer also
        // carries the crowd ids.
        awaitUntil { UserInfoConfig.recommendSwitch }
        assertEquals("1,5", UserInfoConfig.crowdIds)
    }

    /**
     * Drains every service start Robolectric recorded and runs only the IMChatService ones,
     * through create and one startCommand; all other starts are dropped.
     */
    private fun runStartedImChatServices() =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
            .filter { it.component?.className == IMChatService::class.java.name }
            .forEach { Robolectric.buildService(IMChatService::class.java, it).create().startCommand(0, 1) }

    /**
     * Sends a peer message to user 10001 with a uuid based on the clock, so each call is a new
     * message.
     */
    private fun peerSays(sender: Long, text: String) = IMConnection.receivePeerMessage(IMMessage().apply {
        this.sender = sender
        receiver = 10001
        content = """{"uuid":"p${System.nanoTime()}","text":"$text"}"""
    })

    /** A peer the server knows and the app has not met yet. */
    private fun newPeer(): Long = (21000 + System.nanoTime() % 8000).also { uid ->
        ShopServer.data.getAsJsonObject("im").getAsJsonArray("users").add(JsonObject().apply { addProperty("uid", uid) })
    }

    /** The new-message dialogs opened since the last call. */
    private fun newMessageDialogs() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .filter { it.component?.className == IMGlobalDialogActivity::class.java.name }.toList()

    /**
     * Collects dialog intents until at least one has arrived; because newMessageDialogs drains the
     * started-activity queue, the caller has to keep the list this returns.
     */
    private fun awaitNewMessageDialogs() = mutableListOf<Intent>().also { opened ->
        awaitUntil("the new-message dialog") { opened.addAll(newMessageDialogs()); opened.isNotEmpty() }
    }

    @Test
    fun aPeersMessageWithTheAppInFrontShowsTheNewMessageDialogWhichCloses() {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
        start().settle()
        peerSays(newPeer(), "您的订单已发货")
        // Exactly one dialog opens for the message.
        val page = Robolectric.buildActivity(IMGlobalDialogActivity::class.java, awaitNewMessageDialogs().single()).setup()
        val root = page.get().window.decorView
        // The dialog shows a title, the message text and two buttons.
        assertEquals(listOf("温馨提示", "您的订单已发货", "我知道了", "查看"), texts(root))
        // The dismiss button finishes the dialog page.
        touchText(root, "我知道了")
        assertTrue(page.get().isFinishing)
        page.destroy()
    }

    @Test
    fun aPeerMetBeforeGetsTheDialogWithoutAskingTheServerAgain() {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
        val screen = start()
        screen.settle()
        val peer = newPeer()
        peerSays(peer, "在吗")
        awaitNewMessageDialogs()
        // Removes the peer from the server's users again, so a second dialog can come only from
        // what the app already knows about the peer.
        ShopServer.data.getAsJsonObject("im").getAsJsonArray("users").apply { remove(size() - 1) }
        peerSays(peer, "在吗")
        screen.idle()
        // The repeated message opens exactly one more dialog, for the same peer.
        assertEquals(listOf(peer), newMessageDialogs().map { it.getLongExtra("uid", 0) })
    }

    @Test
    fun aPeerTheServerDoesNotKnowGetsNoDialog() {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
        val screen = start()
        screen.settle()
        // 29999 is never added to the server's users, so its message opens no dialog.
        peerSays(29999, "在吗")
        val known = newPeer()
        peerSays(known, "在吗")
        val opened = awaitNewMessageDialogs()
        screen.settle()
        // The dialogs collected while waiting, together with those that came after settling, hold
        // only the known peer.
        assertEquals(listOf(known), (opened + newMessageDialogs()).map { it.getLongExtra("uid", 0) })
    }

    @Test
    fun theMainScreenShownAsksThePagesToReloadTheReadAndRecallMarks() {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
        val asked = mutableListOf<Int>()
        val page = object {
            @Subscribe
            fun onEvent(event: BusEvent) {
                // Counts only bus events with action 10078.
                if (event.action == 10078) asked += event.action
            }
        }
        BusProvider.getInstance().register(page)
        try {
            start().settle()
            runStartedImChatServices()
            // Showing the main screen and running the started IMChatService posts action 10078
            // exactly once.
            assertEquals(listOf(10078), asked)
        } finally {
            BusProvider.getInstance().unregister(page)
        }
    }
}
