/*
 * Checks the detail page's store floor in several cities. Before the product route opens, the
 * stored city id is set; the test then polls until a row of the product list that holds
 * layout_store is bound and passes an optional readiness test. The checks read the store name and
 * stock text, the colour of the stock text's first ForegroundColorSpan, the staff cards, and the
 * page a tap starts. In one city the in-stock text is es_red1 and in another the no-stock text is
 * es_o1; a city without stores shows the prompt strings and hides the stock.
 */
package com.ch999.product.view.activity

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch999.app.UI.View.CityActivity
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.product.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.ch999.product.openProduct
import com.ch999.product.layOutFloors
import com.ch999.product.productPage
import org.junit.Rule
import com.ch999.testing.ShopSession
import com.ch999.testing.awaitUntil

/** The detail page's store floor: the nearest store with its stock, the staff cards, the store query. */
@RunWith(RobolectricTestRunner::class)
class ProDetailStoreFloorTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule val session = ShopSession()

    /** Opens the product route from the program's start in city [cityId] and waits for its store floor to be [ready]. */
    private fun openStoreFloor(ppid: String, cityId: String, ready: (View) -> Boolean = { true }): View {
        // The city has to be stored before openProduct, because the page is opened with whatever
        // city id is stored then.
        BaseInfo.getInstance(app).update("cityid", cityId)
        val page = session.openProduct(ppid)
        var floor: View? = null
        awaitUntil("the store floor") {
            // Each poll lays the floors out again, so rows bound after a late answer are seen.
            layOutFloors(page)
            val list = page.requireViewById<RecyclerView>(R.id.rlv_product)
            // Only the list's attached children are searched, so the store floor has to be among
            // the rows laid out.
            floor = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<View>(R.id.layout_store) != null && ready(it) }
            floor != null
        }
        return floor!!
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text

    /**
     * Throws if the text is not Spanned or carries no ForegroundColorSpan; with several spans,
     * only the first one's colour is read.
     */
    private fun colourOf(text: CharSequence) = (text as Spanned).getSpans(0, text.length, ForegroundColorSpan::class.java).first().foregroundColor

    @Test
    fun theNearestStoreShowsItsStockAndStaffConsultOnWeChatAndTheRowOpensTheStoreQuery() {
        // The staff cards load after the floor itself, so the test waits until both cards are
        // bound.
        val floor = openStoreFloor("201", "530100") { it.requireViewById<RecyclerView>(R.id.layout_staff).childCount == 2 }
        assertEquals("昆明南屏街店", floor.text(R.id.tv_store_name).toString())
        val stock = floor.text(R.id.tv_stock)
        // Only the text's start and end are fixed; the middle is left unchecked.
        assertTrue(stock.toString(), stock.startsWith("有货") && stock.endsWith("现货 3 件"))
        assertEquals(ContextCompat.getColor(app, R.color.es_red1), colourOf(stock))

        val staff = floor.requireViewById<RecyclerView>(R.id.layout_staff)
        assertEquals(listOf("李店长", "王顾问"), (0 until staff.childCount).map { staff.getChildAt(it).text(R.id.customer_name_tv).toString() })
        assertEquals("服务326人", staff.getChildAt(0).text(R.id.service_num_tv).toString())
        // the rating is a line of small stars
        assertTrue(staff.getChildAt(0).requireViewById<View>(R.id.tv_store_rating).height < 20 * app.resources.displayMetrics.density)
        staff.getChildAt(0).requireViewById<View>(R.id.lnquiry_bt).performClick()
        // No WeChat app exists in the test environment, so the consult button shows the
        // not-installed toast.
        assertEquals(app.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast())

        floor.requireViewById<View>(R.id.layout_store).performClick()
        assertEquals(CityActivity::class.java.name, shadowOf(session.productPage!!).nextStartedActivity.component?.className)
    }

    @Test
    fun aStoreWithoutStockIsOrangeAndACityWithoutStoresShowsThePrompt() {
        val floor = openStoreFloor("201", "510100")
        assertEquals("成都春熙路店", floor.text(R.id.tv_store_name).toString())
        assertEquals(ContextCompat.getColor(app, R.color.es_o1), colourOf(floor.text(R.id.tv_stock)))
        // Closing every page lets the next openProduct start a fresh page with the new city.
        session.closeAll()

        val empty = openStoreFloor("201", "110100")
        assertEquals(app.getString(R.string.no_store_prompt), empty.text(R.id.tv_store_name).toString())
        assertEquals(app.getString(R.string.view_address_stock), empty.text(R.id.tv_store_status).toString())
        // The stock view stays in the layout but is not shown.
        assertFalse(empty.requireViewById<View>(R.id.tv_stock).isShown)
    }
}
