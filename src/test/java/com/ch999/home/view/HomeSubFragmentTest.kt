/*
 * Checks one tab's floor list on a home launched in setUp, for a logged-out user in city 530102,
 * against ShopServer data restored after each test. Rows are read back through the adapter's data,
 * and floor views are found by adapter position. Position 3 holds the category tabs row and
 * position 4 the first category card. Positions 1 and 2 hold the floors that mirror the pinned
 * date and new-product bars. Taps that fetch goods are awaited until the LoadingDialog closes or
 * the titles change. Load more is driven by scrolling the list to its end.
 */
package com.ch999.home.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.View.LoadingDialog
import ch999.app.UI.View.MainScreen
import com.ch999.home.adapter
import com.ch999.home.awaitList
import com.ch999.home.home
import com.ch999.home.list
import com.ch999.home.startHome
import com.ch999.home.sub
import com.ch999.home.scrollToEnd
import com.ch999.home.R
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.google.gson.JsonObject
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.ShopServer
import java.time.Duration
import com.ch999.testing.awaitUntil

/** A tab's list: load more, category tabs, card feedback, pinned bars, reminders and the new-member guide. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeSubFragmentTest {
    private lateinit var savedData: JsonObject
    /**
     * Launched in setUp, so every test begins with the home already started; tearDown destroys it.
     */
    private var host: MainScreen? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        BaseInfo.getInstance(app).update("userid", null)
        BaseInfo.getInstance(app).update("cityid", "530102")
        PrivacyHelper.agree()
        host = startHome()
    }

    @After
    fun tearDown() {
        host?.destroy()
        savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
    }

    /**
     * Titles of every row that carries a CommonProductBean, in list order, category and recommend
     * rows alike.
     */
    private fun titles() = host!!.adapter()!!.data.mapNotNull { (it.`object` as? CommonProductBean)?.title }

    /** The titles of the category rows (994): recommend rows may follow them, as a load more comes when the list's end shows. */
    private fun categoryTitles() = host!!.adapter()!!.data.filter { it.style == 994 }.mapNotNull { (it.`object` as? CommonProductBean)?.title }

    @Test
    fun scrollingToTheEndLoadsTheNextPagesUntilTheLast() {
        val adapter = host!!.awaitList()
        val list = host!!.list()
        // Showing the list's end is what requests the next page.
        scrollToEnd(list)
        awaitUntil("page 2") { titles().size >= 4 }
        assertEquals(listOf("Phone X 128G", "Phone Y 256G", "Earbuds Pro", "Charger 65W"), titles().take(4))
        // Scrolling on reaches the last page.
        awaitUntil("end") {
            // Each poll scrolls again only while more of the list lies below, so a further page
            // gets requested. The wait ends when the load-more status reads End.
            if (list.canScrollVertically(1)) scrollToEnd(list)
            adapter.loadMoreModule.loadMoreStatus.name == "End"
        }
        // Five titles in all once the last page is in.
        assertEquals(5, titles().size)
        // A category tapped then shows only its goods, not the pages loaded below the tabs before.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        // The tabs row is a HorizontalScrollView whose single LinearLayout child holds one view
        // per category.
        val tabs = (list.findViewHolderForAdapterPosition(3)!!.itemView as HorizontalScrollView).getChildAt(0) as LinearLayout
        tabs.getChildAt(1).performClick()
        // The category request shows a LoadingDialog, and its closing marks the answer as applied.
        awaitUntil("answer") { (ShadowDialog.getLatestDialog() as? LoadingDialog)?.isShowing == false }
        // Only the second category's two goods remain; the loaded pages below the tabs are gone.
        assertEquals(listOf("Earbuds Pro", "Charger 65W"), titles())
    }

    @Test
    fun aCategoryTabShowsItsGoodsInPlaceOfTheChosenOnes() {
        host!!.awaitList()
        assertEquals(listOf("Phone X 128G", "Phone Y 256G"), categoryTitles())
        val row = host!!.list().findViewHolderForAdapterPosition(3)!!.itemView as HorizontalScrollView
        val tabs = row.getChildAt(0) as LinearLayout
        assertEquals("配件", (tabs.getChildAt(1) as TextView).text.toString())
        // The chosen tab tapped again shows its goods once.
        tabs.getChildAt(0).performClick()
        awaitUntil("answer") { (ShadowDialog.getLatestDialog() as? LoadingDialog)?.isShowing == false }
        // Still the same two titles: tapping the chosen tab again does not duplicate them.
        assertEquals(listOf("Phone X 128G", "Phone Y 256G"), categoryTitles())
        tabs.getChildAt(1).performClick()
        awaitUntil("category 2") { categoryTitles() == listOf("Earbuds Pro", "Charger 65W") }
    }

    @Test
    fun feedbackOnACardRemovesIt() {
        host!!.awaitList()
        val card = host!!.list().findViewHolderForAdapterPosition(4)!!.itemView
        // A long press opens the card's feedback panel.
        card.performLongClick()
        assertEquals(View.VISIBLE, card.requireViewById<View>(R.id.rl_feedback).visibility)
        card.requireViewById<View>(R.id.btn_not_interested).performClick()
        // The first card is removed with no wait for a request; its sibling remains.
        assertEquals(listOf("Phone Y 256G"), categoryTitles())
    }

    @Test
    fun flashSaleDatesAndNewProductTabsFillThePinnedBars() {
        host!!.awaitList()
        val root = host!!.sub()!!.requireView()
        val dates = root.requireViewById<RecyclerView>(R.id.sub_qianggou_list)
        val tabs = root.requireViewById<RecyclerView>(R.id.sub_new_product_list)
        // The bars are filled asynchronously: three dates and two new-product tabs.
        awaitUntil("pinned bars") { dates.adapter?.itemCount == 3 && tabs.adapter?.itemCount == 2 }
        // A date picked in the floor is picked in the pinned bar too.
        val floorDates = (host!!.list().findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(1) as RecyclerView
        shadowOf(Looper.getMainLooper()).idle()
        floorDates.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picked = dates.findViewHolderForAdapterPosition(2)?.itemView as? ViewGroup
        // The pinned bar's item 2 takes the same colour the picked date shows in the floor.
        assertEquals(0xFFF21C1C.toInt(), (picked!!.getChildAt(0) as TextView).currentTextColor)
    }

    @Test
    fun aDateOrTabPickedInThePinnedBarsIsPickedInTheFloors() {
        host!!.awaitList()
        val root = host!!.sub()!!.requireView()
        val dates = root.requireViewById<RecyclerView>(R.id.sub_qianggou_list)
        val tabs = root.requireViewById<RecyclerView>(R.id.sub_new_product_list)
        // childCount counts laid-out children, which is what tapHidden walks.
        awaitUntil("pinned bars") { dates.childCount == 3 && tabs.childCount == 2 }
        // The bars show only on a flash-sale tab, which the one-tab home lacks: their items are tapped hidden.
        fun tapHidden(bar: ViewGroup, text: String) = (0 until bar.childCount).map { bar.getChildAt(it) }
            .single { (it as? TextView ?: (it as ViewGroup).getChildAt(0) as TextView).text == text }.performClick()
        tapHidden(dates, "20:00")
        tapHidden(tabs, "耳机")
        shadowOf(Looper.getMainLooper()).idle()
        fun floorRow(position: Int, index: Int): TextView {
            val row = host!!.list().findViewHolderForAdapterPosition(position)!!.itemView
            // A floor row is either the list itself or a group whose second child is the list.
            val list = (row as? RecyclerView) ?: (row as ViewGroup).getChildAt(1) as RecyclerView
            return list.findViewHolderForAdapterPosition(index)!!.itemView.let { (it as? TextView) ?: (it as ViewGroup).getChildAt(0) as TextView }
        }
        // 20:00 sits at index 2 of the date floor at position 1, and 耳机 at index 1 of the tab
        // floor at position 2. Both must now show the picked colour.
        assertEquals(0xFFF21C1C.toInt(), floorRow(1, 2).currentTextColor)
        assertEquals(0xFFF21C1C.toInt(), floorRow(2, 1).currentTextColor)
    }
}
