/*
 * Tests AbstractProductHintTagHelper against the local ShopServer through a minimal subclass that
 * stores tags and marks on plain Row items. Rows are keyed by a string, and RowAdapter records
 * each notified position, so the tests can see which rows were refreshed and how often. The
 * location set in setUp, together with the permission granted or denied, decides whether a nearby
 * store and its same-day tag come back. Requests finish off the main thread, so the tests wait
 * with awaitUntil, or with a sleep followed by a looper idle.
 */
package com.ch999.jiujibase.helper.tag.view

import android.Manifest
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.HintTag
import com.ch999.jiujibase.data.ProductMainImageMarkBean
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.testing.awaitUntil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
class AbstractProductHintTagHelperTest {
    class Row(val key: String?) {
        var tags: List<HintTag>? = null
        var mark: ProductMainImageMarkBean? = null
    }

    /**
     * Each onItemRangeChanged call appends its start position, so a row refreshed twice appears
     * twice.
     */
    class RowAdapter(rows: List<Row>) : BaseQuickAdapter<Row, BaseViewHolder>(android.R.layout.simple_list_item_1, rows.toMutableList()) {
        val changed = mutableListOf<Int>()

        init {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    changed += positionStart
                }
            })
        }

        override fun convert(holder: BaseViewHolder, item: Row) {
            // Shows the first tag's text, or the key when there are no tags.
            holder.setText(android.R.id.text1, item.tags?.firstOrNull()?.text ?: item.key)
        }
    }

    /** Keys rows by ppid (or salfGoodId) and keeps the tags and mark of each row on it. */
    class RowTagHelper(private val marks: Boolean = true) : AbstractProductHintTagHelper<Row>() {
        /**
         * When false, no mark is loaded, as the permission test shows.
         */
        override fun getNeedMainImgMark() = marks
        override fun getItemKey(item: Row) = item.key
        override fun applyHintTags(item: Row, loadedHintTags: List<HintTag>) {
            item.tags = loadedHintTags
        }

        /**
         * Called with each mark; storing it here and returning false means no mark is skipped.
         */
        override fun isMainImageMarkSkipped(item: Row, specialPriceBean: ProductMainImageMarkBean): Boolean {
            item.mark = specialPriceBean
            return false
        }
    }

    // the application the helper checks the permission on
    private val app get() = JiujiContextProvider.getApplication()

    @Before
    fun setUp() {
        ShopServer.start()
        // beside the Kunming store 1, which holds ppid 101 but not 102
        BaseInfo.getInstance(app).update("lng", "102.7120")
        BaseInfo.getInstance(app).update("lat", "25.0400")
    }

    @After
    fun tearDown() {
        // Restores the global switch in case a test turned it off.
        AppSwitchUtil.isEnabled = true
        ShopServer.stop()
    }

    private fun rows(vararg keys: String?) = keys.map { Row(it) }

    @Test
    fun tagsAndMarksFromTheServerRefreshTheirRows() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // 999 has no data on the server, and the null row has no key.
        val adapter = RowAdapter(rows("101", "102", "999", null))
        RowTagHelper().bindHintTags(adapter.data, adapter)
        // Four changes are expected: rows 0 and 1 are each refreshed once for tags and once for
        // marks.
        awaitUntil { adapter.data[0].tags != null && adapter.data[1].tags != null && adapter.changed.size >= 4 }

        assertEquals("今日达", adapter.data[0].tags!!.single().text)
        assertEquals("#FF5A1F", adapter.data[0].tags!!.single().bgStartColor)
        assertEquals("快递配送", adapter.data[1].tags!!.single().text)
        assertNull(adapter.data[2].tags)
        // 101 has a mark image: the prices are copied onto it
        val markBO = adapter.data[0].mark!!.mainImageMarkBO
        assertEquals("4999.00", markBO.areaPrice)
        assertEquals("4799.00", markBO.onHandPrice)
        // The area price and the on-hand price become the two label texts, and the second is
        // flagged as the on-hand price.
        assertEquals(listOf("4999.00", "4799.00"), markBO.otherConfigBeans.map { it.priceText })
        assertEquals(true, markBO.otherConfigBeans[1].isOnHandPrice)
        // 102 has only an on-hand bar
        assertNull(adapter.data[1].mark!!.mainImageMarkBO)
        assertEquals(true, adapter.data[1].mark!!.mainImageOnHandTemplate.isDataValid)
        assertEquals(listOf(0, 0, 1, 1), adapter.changed.sorted())
    }

    @Test
    fun withoutLocationPermissionNoPositionIsSent() {
        // Both location permissions are denied, so no coordinates are available.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val adapter = RowAdapter(rows("101"))
        RowTagHelper(marks = false).bindHintTags(adapter.data, adapter)
        awaitUntil { adapter.data[0].tags != null }
        // no position, no nearby store
        assertEquals("快递配送", adapter.data[0].tags!!.single().text)
        // With marks = false, no mark is loaded.
        assertNull(adapter.data[0].mark)
    }

    @Test
    fun secondHandGoodsAreMatchedBySalfGoodId() {
        // Coarse location alone is enough for the position to be sent.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // good 9001 lies in the Chengdu store 3
        BaseInfo.getInstance(app).update("lng", "104.08")
        BaseInfo.getInstance(app).update("lat", "30.65")
        val adapter = RowAdapter(rows("9001", "101"))
        // The ids go out as one comma-separated string; only 9001 gets a tag, and only row 0 is
        // refreshed.
        RowTagHelper().requestLogisticsBySalfGoodIds("9001,101", adapter)
        awaitUntil { adapter.data[0].tags != null }
        assertEquals("今日达", adapter.data[0].tags!!.single().text)
        assertNull(adapter.data[1].tags)
        assertEquals(listOf(0), adapter.changed)
    }

    @Test
    fun switchedOffOrWithoutKeysNothingIsLoaded() {
        // With the switch off nothing is requested; with it back on, a null key, a null list and
        // an empty id string still load nothing.
        AppSwitchUtil.isEnabled = false
        val adapter = RowAdapter(rows("101"))
        RowTagHelper().bindHintTags(adapter.data, adapter)
        AppSwitchUtil.isEnabled = true
        RowTagHelper().bindHintTags(rows(null), adapter)
        RowTagHelper().bindHintTags(null, adapter)
        // a failed answer (no ids) leaves the rows as they are
        RowTagHelper().requestLogisticsBySalfGoodIds("", adapter)
        // Gives any stray request time to finish and post to the main looper before asserting that
        // nothing changed.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(adapter.data[0].tags)
        assertEquals(emptyList<Int>(), adapter.changed)
    }
}
