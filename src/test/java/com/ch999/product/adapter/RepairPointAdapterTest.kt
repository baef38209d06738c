/*
 * Drives the repair floor of the product detail page through the ShopSession rule. open writes the
 * city id into BaseInfo, opens product 201 through the router, and polls with layout passes until
 * the floor's texts appear. tap waits past the tap guard, taps a text and returns the intent it
 * started. With city 530100 a station row is shown, and the test follows it into a phone dialog, a
 * store page, ProductRepairListActivity and a geo intent. With 510100 only the brand row remains.
 */
package com.ch999.product.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import ch999.app.UI.View.WebActivity
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.product.shownDialogOf
import com.ch999.product.view.activity.ProductRepairListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.ch999.testing.awaitUntil
import com.ch999.testing.tapText
import com.ch999.testing.texts
import com.ch999.product.openProduct
import com.ch999.product.layOutFloors
import org.junit.Rule
import com.ch999.testing.ShopSession

/** The repair points floor of the product detail page: the city's repair station and the brand's service. */
@RunWith(RobolectricTestRunner::class)
class RepairPointAdapterTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * ShopSession supplies openProduct and startPage; as a JUnit rule it wraps each test.
     */
    @get:Rule val session = ShopSession()

    /** Opens the product's page in [cityId] from the program's start and waits for its repair floor. */
    private fun open(cityId: String, vararg shown: String): Activity {
        // Written before the page opens so the page starts with this city.
        BaseInfo.getInstance(app).update("cityid", cityId)
        val page = session.openProduct("201")
        // Each poll idles 10 ms and lays out the floors again, ending once 售后维修 and every expected
        // text are on the page.
        awaitUntil("the repair floor") { settle(page, 10); texts(page.window.decorView).containsAll(listOf("售后维修", *shown)) }
        return page
    }

    /** Lets [millis] pass on the main looper and lays the page's floors out again. */
    private fun settle(page: Activity, millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        layOutFloors(page)
    }

    /** Taps [text] on [page] (after the tap guard's half second) and returns the page it opened. */
    private fun tap(page: Activity, text: String): Intent {
        // 600 ms is past the half-second tap guard, so a tap right after an earlier one still
        // registers.
        settle(page, 600)
        tapText(page.window.decorView, text)
        // nextStartedActivity is null when the tap started nothing; checkNotNull turns that into a
        // message naming the text.
        return checkNotNull(shadowOf(page).nextStartedActivity) { "\"$text\" opened nothing" }
    }

    @Test
    fun theStationIsCalledOpenedAndGoneTo() {
        val page = open("530100", "昆明官方维修站", "北京路 99 号", "营业中", "09:00-21:00", "Phone 官方售后", "原厂维修点")

        settle(page, 600)
        // Tapping 营业中 opens a list dialog of the station's phone numbers; shownDialogOf skips
        // dialogs that belong to the home screen behind the page.
        tapText(page.window.decorView, "营业中")
        val dialog = shownDialogOf(page) as AlertDialog
        assertEquals(listOf("0871-6500001", "0871-6500002"), (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it) })
        // Choosing item 1 starts ACTION_DIAL with the second number.
        shadowOf(dialog).clickOnItem(1)
        val dial = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0871-6500002", dial.dataString)

        // The address opens the store detail in WebActivity, with shopId 31 as an extra.
        val store = tap(page, "北京路 99 号")
        assertEquals(WebActivity::class.java.name, store.component?.className)
        assertEquals("https://m.store.example/store/detail", store.dataString)
        assertEquals("31", store.getStringExtra("shopId"))

        // The go-here text holds a line break and the distance, so the tapped text must include
        // both lines.
        val goHere = tap(page, "到这去\n2.1km")
        assertEquals(ProductRepairListActivity::class.java.name, goHere.component?.className)
        assertEquals("北京路 99 号", goHere.getStringExtra("position"))
        // The list page is started through the session from the intent the tap produced, which
        // carries the address as position.
        val list = session.startPage(Robolectric.buildActivity(ProductRepairListActivity::class.java, goHere))
        assertTrue(texts(list.window.decorView).containsAll(listOf("< 返回维修点", "昆明官方维修站", "北京路 99 号")))
        tapText(list.window.decorView, "昆明官方维修站")
        // Tapping the station starts a geo: intent at its coordinates, with the station name
        // URL-encoded as the label.
        assertEquals("geo:25.052,102.721?q=25.052,102.721(%E6%98%86%E6%98%8E%E5%AE%98%E6%96%B9%E7%BB%B4%E4%BF%AE%E7%AB%99)",
            shadowOf(list).nextStartedActivity.dataString)
    }

    @Test
    fun withoutAStationInTheCityTheBrandRowLeadsToTheBrandsServiceAndStations() {
        val page = open("510100", "Phone 官方售后")
        // With 510100 no station row appears; the brand row leads to the brand service page, and
        // 更多维修站 leads to its stations page.
        assertFalse(texts(page.window.decorView).contains("昆明官方维修站"))

        assertEquals("https://m.shop.example/repair/brand/phone", tap(page, "Phone 官方售后").dataString)
        assertEquals("https://m.shop.example/repair/brand/phone/stations", tap(page, "更多维修站").dataString)
    }
}
