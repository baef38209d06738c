/*
 * Checks a small top-banner view holder on its own, in a bare AppCompat activity. The test
 * inflates the holder's layout and gives it a callback that records each background it applies. It
 * then binds a style-1 bean of two banner items built with Gson. Binding must apply the first
 * item's image and color once, and post one bus event of action 10099 with content 0 and object 1.
 */
package com.ch999.home.holder

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ch999.home.BusRecorder
import com.ch999.home.R
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTopBannerSmallHolderTest {
    @Test
    fun bindingTheBannerHandsItsPageBackgroundToThePageAndTellsTheBus() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The parent is set as the content view, so the inflated layout gets the parameters of an
        // attached parent.
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val backgrounds = mutableListOf<Pair<String, String>>()
        // The second constructor argument is null here.
        val holder = HomeTopBannerSmallHolder(
            LayoutInflater.from(activity).inflate(R.layout.item_home_top_banner_small, parent, false), null,
            object : HomeTopBannerSmallHolder.Callback {
                override fun applyBackground(imgUrl: String, color: String) {
                    backgrounds += imgUrl to color
                }
            })
        // initViews is called by hand to find the child views before binding.
        holder.initViews(holder.itemView)
        val bean = HomeStyleBean().apply {
            style = 1
            // Each color becomes an item whose image path is the color prefixed with img and whose
            // background is the color itself.
            `object` = listOf("#FF5A1F", "#2A7AFF").map {
                Gson().fromJson("{\"imagePath\":\"img$it\",\"bgColor\":\"$it\"}", CommonProductBean::class.java)
            }
        }
        // Registered before binding so it catches the event the bind posts; only action 10099 is
        // kept.
        val bus = BusRecorder(10099).start()
        holder.bindData(bean)
        // Banner item 1 shows the data at index 0 (the first picture).
        assertEquals(listOf("img#FF5A1F" to "#FF5A1F"), backgrounds)
        // single fails unless exactly one such event was posted.
        assertEquals("0", bus.events.single().content)
        assertEquals(1, bus.events.single().`object`)
        bus.stop()
    }
}
