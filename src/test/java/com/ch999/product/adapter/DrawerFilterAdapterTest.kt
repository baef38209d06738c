/*
 * Checks how DrawerFilterAdapter folds filter groups. Each row's inner category_detail list shows
 * a limited number of values until its all control is tapped, and the tv_folder text switches
 * between 全部 and 收起. group() builds a group with count values named after the group plus 1..count.
 * The list is measured and laid out by hand after every change, because no frame is drawn.
 */
package com.ch999.product.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R
import com.ch999.product.data.ProducListSearchEntity.ScreeningBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawerFilterAdapterTest {
    private fun group(name: String, count: Int) = ScreeningBean().apply {
        idStr = name
        this.name = name
        value = (1..count).map { n -> ScreeningBean.ValueBean().apply { id = "$n"; this.name = "$name$n" } }
    }

    private fun RecyclerView.layOut() {
        // An exact 20000 px height keeps all four rows attached, so getChildAt(i) is the row at
        // adapter position i.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    private fun RecyclerView.row(i: Int) = getChildAt(i)
    private fun RecyclerView.shown(i: Int) = row(i).requireViewById<RecyclerView>(R.id.category_detail).adapter?.itemCount ?: 0
    private fun RecyclerView.toggle(i: Int) = row(i).requireViewById<TextView>(R.id.tv_folder)

    @Test
    fun groupsShowSixThreeOrAllValuesUntilExpandedAndThePriceGroupShowsNone() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        // The three callbacks are stubs; the first returns an empty map.
        val adapter = DrawerFilterAdapter({ HashMap() }, {}, { _, _ -> })
        list.adapter = adapter
        adapter.setNewData(listOf(group("品牌", 20), group("分类", 10), group("颜色", 2), group("价格", 5)))
        list.layOut()

        // Worked through: 品牌 with 20 values shows 6, 分类 with 10 shows 3, 颜色 with 2 shows both, and
        // 价格 shows none.
        assertEquals(listOf(6, 3, 2, 0), (0..3).map { list.shown(it) })
        assertEquals(listOf("全部", "全部", "全部"), (0..2).map { list.toggle(it).text.toString() })
        // 颜色 has nothing more to reveal, so its all control is INVISIBLE, still taking its space,
        // while the last row's divider is GONE.
        assertEquals(View.INVISIBLE, list.row(2).requireViewById<View>(R.id.all).visibility)
        assertEquals(View.GONE, list.row(3).requireViewById<View>(R.id.divider).visibility)

        // Tapping all on 分类 expands it to its full 10 and turns the label to 收起; a second tap
        // folds it back to 3 and 全部.
        list.row(1).requireViewById<View>(R.id.all).performClick()
        list.layOut()
        assertEquals(10, list.shown(1))
        assertEquals("收起", list.toggle(1).text.toString())
        list.row(1).requireViewById<View>(R.id.all).performClick()
        list.layOut()
        assertEquals(3, list.shown(1))
        assertEquals("全部", list.toggle(1).text.toString())
    }
}
