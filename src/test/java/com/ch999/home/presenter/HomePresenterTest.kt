package com.ch999.home.presenter

import android.os.Looper
import com.ch999.home.awaitUntil
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HeadNewTabBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.jiujibase.data.BaseInfo
import com.google.gson.Gson
import contract.HomeSubView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
class HomePresenterTest {
    private class SubRecorder : HomeSubView {
        val answers = mutableListOf<Triple<Int, Boolean, Any?>>()
        val fails = mutableListOf<Pair<Int, String?>>()
        var recommend: List<HomeStyleBean>? = null
        override fun onSuccess(mode: Int, sameUrl: Boolean, o: Any?) { answers += Triple(mode, sameUrl, o) }
        override fun onFail(mode: Int, message: String?) { fails += mode to message }
        override fun onRecommendListLoaded(list: MutableList<HomeStyleBean>?) { recommend = list }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val view = SubRecorder()
    private lateinit var presenter: HomePresenter

    @Before
    fun setUp() {
        ShopServer.start()
        BaseInfo.getInstance(app).update("cityid", "510104")
        presenter = HomePresenter(app, view)
    }

    @After
    fun tearDown() = ShopServer.stop()

    @Suppress("UNCHECKED_CAST")
    private fun page(): Map<String, Any?> = view.answers.last { it.first == 0 }.third as Map<String, Any?>

    @Test
    fun aTabsPageIsComputedFromTabPageAndCity() {
        presenter.loadHomeData(510104, "101", false, 1)
        awaitUntil { view.answers.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val rows = page()["home_style_list"] as List<HomeStyleBean>
        // Tab 101 pages the phones two a page; Chengdu's store holds good 202 only.
        assertEquals(listOf(2, 3, 3), rows.map { it.style })
        assertEquals(listOf("快递配送", "本地门店有货"), rows.drop(1).map { (it.`object` as CommonProductBean).description })
        assertEquals(2, page()["totalPage"])
        presenter.loadHomeData(510104, "101", false, 2)
        awaitUntil { view.answers.size == 2 }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Phone Z mini"), (page()["home_style_list"] as List<HomeStyleBean>).map { (it.`object` as CommonProductBean).title })
        assertEquals(2, page()["currentPage"])
    }

    @Test
    fun theSameAnswerAgainIsMarkedSameUrl() {
        presenter.loadHomeData(530102, "100", false, 1)
        awaitUntil { view.answers.size == 1 }
        presenter.loadHomeData(530102, "100", false, 1)
        awaitUntil { view.answers.size == 2 }
        assertEquals(listOf(false, true), view.answers.map { it.second })
    }

    @Test
    fun anUnknownTabFails() {
        presenter.loadHomeData(530102, "999", false, 1)
        awaitUntil { view.fails.isNotEmpty() }
        assertEquals(0, view.fails.single().first)
        assertFalse(presenter.isLoading)
    }

    @Test
    fun theRecommendListEndsWithAnEmptyPage() {
        presenter.loadRecommendData(3)
        awaitUntil { view.recommend != null }
        assertEquals(listOf("Phone Z mini"), view.recommend!!.map { (it.`object` as CommonProductBean).title })
        view.recommend = null
        presenter.loadRecommendData(4)
        awaitUntil { view.recommend != null }
        assertTrue(view.recommend!!.isEmpty())
    }

    @Test
    fun aCategoryTabPagesOnAndTellsWhetherMoreFollow() {
        val tab = Gson().fromJson("{\"title\":\"手机\",\"cateIds\":\"1\"}", HeadNewTabBean::class.java)
        presenter.loadHeadTabData(tab, false)
        awaitUntil { view.answers.size == 1 }
        assertEquals(Triple(11, true, 2), view.answers[0].let { Triple(it.first, it.second, (it.third as List<*>).size) })
        presenter.loadHeadTabData(tab, true)
        awaitUntil { view.answers.size == 2 }
        assertEquals(2, tab.current)
        assertFalse(view.answers[1].second)
        assertEquals(1, (view.answers[1].third as List<*>).size)
    }

    @Test
    fun aReminderWithoutAnItemIsRefused() {
        // Position 0 of an empty tab holds no item, so nothing is sent.
        presenter.handleAction(0, "1")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.answers.isEmpty())
        presenter.loadHomeData(530102, "100", false, 1)
        awaitUntil { view.answers.size == 1 }
        presenter.handleAction(4, "0")
        awaitUntil { view.answers.size == 2 }
        assertEquals(3 to "已取消提醒", view.answers[1].let { it.first to it.third })
    }
}
