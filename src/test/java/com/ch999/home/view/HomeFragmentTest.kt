package com.ch999.home.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import com.blankj.utilcode.util.Utils
import com.ch999.home.HomeHost
import com.ch999.home.R
import com.ch999.home.awaitUntil
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeFragmentTest {
    private lateinit var savedData: JsonObject
    private var host: HomeHost? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        BaseInfo.getInstance(app).update("userid", null)
        BaseInfo.getInstance(app).update("cityid", "530102")
        PrivacyHelper.agree()
    }

    @After
    fun tearDown() {
        host?.destroy()
        savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
    }

    @Test
    fun showsTheHomeFrameTabsAndFirstFloorListFromTheServer() {
        val host = HomeHost().also { this.host = it }
        val adapter = host.awaitList()
        val root = host.fragment.requireView()
        val tabs = root.requireViewById<TabLayout>(R.id.tab_layout)
        // Only the first label becomes a tab.
        assertEquals(1, tabs.tabCount)
        assertEquals("推荐", tabs.getTabAt(0)!!.customView!!.requireViewById<TextView>(R.id.label_name_tv).text.toString())
        // Floors of tab 100, then the first recommend page; Kunming stores hold good 201 only.
        assertEquals(listOf(1, 5, 30, 995, 3, 3), adapter.data.map { it.style })
        val card = adapter.data[4].`object` as CommonProductBean
        assertEquals("Phone X 128G", card.title)
        assertEquals("本地门店有货", card.description)
        assertEquals("快递配送", (adapter.data[5].`object` as CommonProductBean).description)
        assertEquals(4, adapter.getFloorCount())
        // The search-side advert shows for a city with stores.
        awaitUntil("search ad") { root.requireViewById<ImageView>(R.id.iv_home_top_activity).visibility == View.VISIBLE }
    }
}
