/*
 * Runs HomeNoticeRepository against the local ShopServer, which is started before and stopped
 * after each test. One test loads the popup windows first with the first-opening flag set,
 * expecting three titled popups, and then with it cleared, expecting an empty list. The other
 * points the base URL at an address with no server and expects the weak check to come back as a
 * failed Result.
 */
package com.ch999.home.model

import androidx.lifecycle.MutableLiveData
import com.ch999.home.model.bean.HomePopupWindow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ShopServer
import com.ch999.testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class HomeNoticeRepositoryTest {
    private val repository = HomeNoticeRepository()

    @Before
    fun setUp() {
        ShopServer.start()
    }

    @After
    fun tearDown() = ShopServer.stop()

    @Test
    fun popupWindowsAreListedOnlyOnTheFirstOpening() {
        val first = MutableLiveData<Result<HomePopupWindow>>()
        repository.loadPopupWindows(true, first)
        // The LiveData is filled asynchronously, so the test polls until it holds a result.
        awaitUntil { first.value != null }
        assertEquals(listOf("隐私政策更新", "保价提醒", "首页公告"), first.value!!.getOrThrow().list!!.map { it.title })
        val later = MutableLiveData<Result<HomePopupWindow>>()
        repository.loadPopupWindows(false, later)
        awaitUntil { later.value != null }
        assertTrue(later.value!!.getOrThrow().list!!.isEmpty())
    }

    @Test
    fun unknownServerFailsTheCall() = runBlocking {
        ShopServer.stop()
        // The base URL is changed after the server stops, so the call has nowhere to connect.
        app.config.ServerConfig.setBaseUrl("http://127.0.0.1:1/")
        // The failure comes back inside the Result rather than being thrown.
        assertTrue(repository.getWeakCheck().isFailure)
    }
}
