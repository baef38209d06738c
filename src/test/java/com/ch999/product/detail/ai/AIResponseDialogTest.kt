/*
 * Robolectric tests of the AI comparison dialog, opened from the compare page's "AI对比" button
 * against the local ShopServer. openAiDialog opens the page and taps the button. It returns the
 * page's controller and a lambda that looks up the dialog fragment by a tag built from the ppids
 * and yields its window, or null while none is shown. Tests read and change the server's aiChats
 * and aiReplies. tearDown empties the replies and puts back the chats copied when the test
 * instance was built, because some tests replace aiChats.
 */
package com.ch999.product.detail.ai

import android.view.View
import androidx.fragment.app.DialogFragment
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.product.compare.view.ProductCompareActivity
import com.ch999.product.openRoute
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.ShopServer
import java.time.Duration
import com.ch999.testing.tapText
import com.ch999.testing.texts
import com.ch999.testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class AIResponseDialogTest {
    /**
     * Copied on construction, before setUp runs, so the later replacements of aiChats can be
     * undone.
     */
    private val chats = ShopServer.data.getAsJsonObject("aiChats").deepCopy()

    @Before
    fun setUp() {
        ShopServer.start()
        PrivacyHelper.agree()
    }

    @After
    fun tearDown() {
        ShopServer.data.add("aiReplies", JsonArray())
        ShopServer.data.add("aiChats", chats)
    }

    /** Opens the compare screen of [ppids] and taps its AI button; the dialog's window. */
    private fun openAiDialog(ppids: String): Pair<ActivityController<ProductCompareActivity>, () -> View?> {
        val page = openRoute("https://m.shop.example/product/appContrast/$ppids", ProductCompareActivity::class.java)
        awaitUntil(step = 10) { texts(page.get().window.decorView).contains("详细参配") }
        tapText(page.get().window.decorView, "AI对比")
        // The fragment tag ends with the ppids, so each comparison has its own dialog tag.
        val tag = "AIResponseDialogFragment-3-0-0-$ppids"
        return page to {
            (page.get().supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.window?.decorView
        }
    }

    /**
     * The stored AI replies as objects, read to check what a tap wrote to the server.
     */
    private fun replies() = ShopServer.data.getAsJsonArray("aiReplies").map { it.asJsonObject }

    @Test
    fun theAiButtonStreamsTheAnswerAndALikeIsRecorded() {
        val (_, dialog) = openAiDialog("301,302")
        // The "有用" like button appearing is taken as the sign that the streamed answer has
        // finished.
        awaitUntil(step = 10) { dialog()?.let { texts(it).contains("有用") } == true }
        val texts = texts(dialog()!!)
        assertTrue(texts.contains("AI对比"))
        // kettles get advice from their own params
        assertTrue(texts.contains("基本参数：容量 Kettle S 1.5L、Kettle L 1.7L；功率 Kettle S 1500W、Kettle L 1800W。预算充足选Kettle L，注重性价比选Kettle S。"))

        tapText(dialog()!!, "有用")
        // single() also asserts that exactly one reply was stored; liking sets its use to 1.
        awaitUntil(step = 10) { replies().single().get("use").asInt == 1 }
        awaitUntil(step = 10) { dialog()!!.findViewById<View>(com.ch999.product.R.id.tvLike)!!.isSelected }
    }

    @Test
    fun aDialogOpenWhenThePageIsRecreatedCloses() {
        val (page, dialog) = openAiDialog("301,302")
        awaitUntil(step = 10) { dialog() != null }
        page.recreate()
        awaitUntil(step = 10) { texts(page.get().window.decorView).contains("详细参配") }
        // After recreation no DialogFragment is left in the page's fragment manager.
        assertTrue(page.get().supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun closingTheDialogStopsTheReplayOfAStoredReply() {
        // A reply already stored for 101,104 makes the dialog replay it character by character
        // instead of asking again.
        ShopServer.data.getAsJsonArray("aiReplies").add(JsonObject().apply {
            addProperty("replyId", 7)
            addProperty("key", "3:0:101,104")
            addProperty("content", "这是一段已经写好的对比回复，会逐字展示出来。")
            addProperty("use", 2)
        })
        val (page, dialog) = openAiDialog("101,104")
        val answer = { dialog()!!.findViewById<android.widget.TextView>(com.ch999.product.R.id.tvAnswer)!!.text.toString() }
        awaitUntil(step = 10) { dialog() != null }
        // Advances the main looper 1300 ms so the replay has started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        awaitUntil(step = 10) { answer().isNotEmpty() }
        // The view is kept because dialog() may return null after dismissal.
        val answerView = dialog()!!.findViewById<android.widget.TextView>(com.ch999.product.R.id.tvAnswer)!!
        (page.get().supportFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).dismiss()
        val shown = answerView.text.toString()
        // After 3000 ms more the text is unchanged and still shorter than the full reply, so the
        // replay stopped when the dialog closed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(shown, answerView.text.toString())
        assertFalse(shown == "这是一段已经写好的对比回复，会逐字展示出来。")
    }

    @Test
    fun aFailedAnswerShowsTheServersMessageAndRetryAsksAgain() {
        // With an empty aiChats the answer fails, showing the server's message and a retry button.
        ShopServer.data.add("aiChats", JsonObject())
        val (_, dialog) = openAiDialog("101,103")
        awaitUntil(step = 10) { dialog()?.let { texts(it).contains("重试") } == true }
        assertTrue(texts(dialog()!!).contains("暂不支持该类问题"))

        // The chats are restored before retrying, so the second request succeeds and the retry
        // button goes.
        ShopServer.data.add("aiChats", chats.deepCopy())
        tapText(dialog()!!, "重试")
        awaitUntil(step = 10) { dialog()?.let { texts(it).contains("有用") } == true }
        assertFalse(texts(dialog()!!).contains("重试"))
    }
}
