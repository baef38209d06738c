/*
 * Drives the share sheet activity under Robolectric. Each test parses a JSON string into ShareData
 * with Gson, passes it as the "data" extra and starts the activity through setup. It then taps
 * items and checks which targets are visible, what intent, clipboard text or result comes out, and
 * whether the activity finishes. ShopServer is started before every test and stopped after it.
 * Taps go through tap, which idles the main looper past the click debounce so a later tap in the
 * same test still registers. Asynchronous results such as poster rendering, image recompression
 * and bus events are waited for with awaitUntil instead of fixed sleeps.
 */
package com.ch999.jiujibase.view

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.ShareData
import com.google.gson.Gson
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import java.io.File
import server.ShopServer
import java.time.Duration
import com.ch999.testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyShareActivityTest {
    /**
     * The one product link every test uses; it is placed inside each JSON payload, and the copy
     * and SMS tests expect it back verbatim in their output.
     */
    private val link = "https://m.shop.example/product/101.html"

    @Before
    fun setUp() {
        // Started before each test so any request the activity makes while a test runs has a
        // server to reach.
        ShopServer.start()
    }

    @After
    fun tearDown() {
        // Runs after every test, including failed ones, so each test gets its own server start and
        // stop.
        ShopServer.stop()
    }

    /**
     * Builds the activity the way a caller would. The JSON keys must match ShareData's serialized
     * field names exactly, spelled as they are (for instance copyURl and imagerUrl), because Gson
     * leaves a field whose key is missing at its default. setup() drives create, start, resume and
     * visible, so the sheet is laid out when this returns.
     */
    private fun open(json: String): MyShareActivity {
        val data = Gson().fromJson(json, ShareData::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), MyShareActivity::class.java).putExtra("data", data)
        return Robolectric.buildActivity(MyShareActivity::class.java, intent).setup().get()
    }

    /** Taps and lets a second pass, so the items' global click debouncing is over again. */
    private fun tap(activity: Activity, id: Int) {
        activity.requireViewById<View>(id).performClick()
        // 1100 ms is just over one second; with a shorter idle the next tap in the same test could
        // fall inside the debounce window and be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    /**
     * Keeps the ids whose view is VISIBLE, in the order given, so expected lists must follow
     * allItems order; GONE and INVISIBLE both count as hidden, and requireViewById throws if an id
     * is not in the layout.
     */
    private fun visible(activity: Activity, vararg ids: Int) = ids.filter { activity.requireViewById<View>(it).visibility == View.VISIBLE }

    /**
     * Every selectable target in one fixed order; visible() filters this array, so each expected
     * list below is a subsequence of it.
     */
    private val allItems = intArrayOf(
        R.id.item_share_wx, R.id.item_share_wxquan, R.id.item_share_qq, R.id.item_share_qzone, R.id.item_share_msg,
        R.id.item_share_xinlang, R.id.item_share_wxfav, R.id.item_share_copy, R.id.item_save_image,
        R.id.item_share_mail, R.id.iv_bigimage, R.id.itemShareWorkWxShare
    )

    @Test
    fun showsTheTargetsOfEachDialogType() {
        // dialogType 0 is the link sheet: the first eight targets are shown, while save, mail, the
        // big image, itemShareWorkWxShare and the poster row stay hidden.
        val link = open("""{"url":"$link","dialogType":0}""")
        assertEquals("分享到", link.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(
            listOf(R.id.item_share_wx, R.id.item_share_wxquan, R.id.item_share_qq, R.id.item_share_qzone,
                R.id.item_share_msg, R.id.item_share_xinlang, R.id.item_share_wxfav, R.id.item_share_copy),
            visible(link, *allItems)
        )
        assertEquals(View.GONE, link.requireViewById<View>(R.id.layout_content_poster).visibility)

        // dialogType 2 is the image sheet: its title changes, and only three share targets plus
        // save and the iv_bigimage preview remain.
        val image = open("""{"url":"$link","dialogType":2}""")
        assertEquals("分享当前图片到", image.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(
            listOf(R.id.item_share_wx, R.id.item_share_wxquan, R.id.item_share_qq, R.id.item_save_image, R.id.iv_bigimage),
            visible(image, *allItems)
        )

        // dialogType 4 narrows the sheet to four targets; mail is not among them here, while the
        // same type with hasPoster shows it in mailReturnsOkAndCloses.
        val short = open("""{"url":"$link","dialogType":4}""")
        assertEquals(
            listOf(R.id.item_share_wx, R.id.item_share_qq, R.id.item_share_msg, R.id.item_share_copy),
            visible(short, *allItems)
        )
    }

    @Test
    fun aPosterMovesCopyIntoThePosterRow() {
        // With hasPoster, the copy item is expected to sit inside layout_content_poster next to
        // item_share_poster, so anything that finds copy through its old parent would miss it.
        val activity = open("""{"url":"$link","dialogType":0,"hasPoster":true}""")
        val posterRow = activity.requireViewById<View>(R.id.layout_content_poster)
        assertEquals(View.VISIBLE, posterRow.visibility)
        assertEquals(posterRow, activity.requireViewById<View>(R.id.item_share_copy).parent)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.item_share_poster).visibility)
    }

    @Test
    fun theDialogLayoutShowsLabelsAndSubLabel() {
        // dialogType 1 joins the label contents in order as the title, so "领" and "红包" give "领红包",
        // and tv_desc shows subLabel instead of description; label colors are not checked.
        val activity = open(
            """{"url":"$link","dialogType":1,"title":"t","description":"d","subLabel":"邀请好友",
               "label":[{"content":"领","color":"#FF0000"},{"content":"红包","color":"#00FF00"}]}"""
        )
        assertEquals("领红包", activity.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("邀请好友", activity.requireViewById<TextView>(R.id.tv_desc).text.toString())
    }

    @Test
    fun copyPutsTheCopyTextOnTheClipboardAndCloses() {
        // The copied text comes from copyURl, not url, so the clipboard must hold the ?from=copy
        // variant.
        val activity = open("""{"url":"$link","copyURl":"$link?from=copy","dialogType":0}""")
        // Clicked directly rather than through tap, so the looper does not advance and the success
        // dialog can be seen before it closes itself.
        activity.requireViewById<View>(R.id.item_share_copy).performClick()

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("$link?from=copy", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Right after the tap the success message is up and the activity is still alive; it only
        // finishes once that message's own timer has run.
        assertEquals("复制成功", shadowOf(dialog).message.toString())
        assertFalse(activity.isFinishing)
        // The message closes itself, and the sheet closes with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun smsSendsTheTextAndTheLotteryPromptGoesOnTheBus() {
        // Collects every BusEvent posted during the test; Otto finds the @Subscribe method on this
        // anonymous object by reflection.
        val events = mutableListOf<BusEvent>()
        val subscriber = object {
            @Subscribe
            fun on(event: BusEvent) {
                events += event
            }
        }
        // Registered before the activity opens so no event from startup or the tap is missed; the
        // finally block unregisters it so this subscriber does not stay on the shared bus
        // singleton for later tests.
        BusProvider.getInstance().register(subscriber)
        try {
            // smscontent supplies the message body, and lotteryId is set so that a prompt event is
            // expected after the share.
            val activity = open("""{"url":"$link","dialogType":0,"smscontent":"看看这个 $link","lotteryId":"L100"}""")
            tap(activity, R.id.item_share_msg)

            // The SMS is started for a result as ACTION_SENDTO with a bare smsto: address, so no
            // recipient is filled in; the text rides in sms_body, the request code is
            // REQUEST_CODE_SMS, and the sheet is already finishing.
            val sms = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_SENDTO, sms.intent.action)
            assertEquals("smsto:", sms.intent.dataString)
            assertEquals("看看这个 $link", sms.intent.getStringExtra("sms_body"))
            assertEquals(MyShareActivity.REQUEST_CODE_SMS, sms.requestCode)
            assertTrue(activity.isFinishing)

            // The prompt arrives asynchronously, so the test waits for an event with action 10093
            // and then requires exactly one; a second such post would fail single().
            awaitUntil { events.any { it.action == 10093 } }
            val prompt = events.single { it.action == 10093 }
            assertEquals("分享成功，获得 1 次抽奖机会", prompt.content)
        } finally {
            BusProvider.getInstance().unregister(subscriber)
        }
    }

    @Test
    fun mailReturnsOkAndCloses() {
        // On the type 4 sheet, mail appears only with hasPoster; tapping it sets RESULT_OK for the
        // caller and finishes the sheet.
        val activity = open("""{"url":"$link","dialogType":4,"hasPoster":true}""")
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.item_share_mail).visibility)
        tap(activity, R.id.item_share_mail)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePosterTurnsTheSheetIntoImageModeWithAPreview() {
        // Tapping the poster item turns the same activity into image mode: the title becomes the
        // image sheet's title, and iv_bigimage shows the poster once its drawable arrives, which
        // is awaited because rendering is asynchronous.
        val activity = open("""{"url":"$link","dialogType":0,"hasPoster":true,"productInfo":{"name":"Phone X","price":"4999"}}""")
        tap(activity, R.id.item_share_poster)
        val preview = activity.requireViewById<com.gcssloop.widget.RCImageView>(R.id.iv_bigimage)
        awaitUntil { preview.drawable != null }
        assertEquals("分享当前图片到", activity.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, preview.visibility)
        assertNotNull(preview.drawable)
    }

    @Test
    fun theImageSheetLoadsItsImageCompressedIntoALocalFileAndPreviewsIt() {
        // A 300×200 red PNG is written to the cache directory and passed as imagerUrl, so the
        // sheet starts from a local file path.
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "share.png")
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        val activity = open("""{"url":"$link","dialogType":2,"imagerUrl":"${image.absolutePath}"}""")
        // isLocalImg turns true once the image has been recompressed; imagerUrl then points at a
        // new non-empty .jpg, and shareBitmap's width of 300 shows the bitmap kept its original
        // size.
        awaitUntil { activity.shareData.isLocalImg }

        val local = File(activity.shareData.imagerUrl)
        assertTrue(local.name.endsWith(".jpg") && local.length() > 0)
        assertEquals(300, activity.shareBitmap.width)
        assertNotNull(activity.requireViewById<com.gcssloop.widget.RCImageView>(R.id.iv_bigimage).drawable)
    }

    @Test
    fun savingThePosterAsksForThePermissionThenSavesAndCloses() {
        // Saving needs the rendered poster, so the test waits for posterBitmap before it taps
        // save.
        val activity = open("""{"url":"$link","dialogType":0,"hasPoster":true,"productInfo":{"name":"Phone X"}}""")
        tap(activity, R.id.item_share_poster)
        awaitUntil { activity.posterBitmap != null }

        // Not granted yet: the system is asked, and the sheet stays.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // With READ_MEDIA_IMAGES denied, save starts the system request for that one permission
        // instead of saving, and the sheet stays open.
        tap(activity, R.id.item_save_image)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
        assertEquals(
            listOf(Manifest.permission.READ_MEDIA_IMAGES),
            request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList()
        )
        assertFalse(activity.isFinishing)
        // Once granted, the same tap saves and toasts, and the activity has finished by the end of
        // two seconds of idle time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tap(activity, R.id.item_save_image)
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
    }
}
