/*
 * Checks that TopicViewModel.loadShopLocation reports ShopServer's answer through mShopInfoResult.
 * A known store id yields its name and coordinates, while an unknown id and a failed request each
 * yield an unsuccessful result with its own message. The server is started before each test and
 * stopped after it.
 */
package com.ch999.topic.viewmodel

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.testing.awaitUntil
import com.ch999.topic.model.ShopLocationInfoBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
class TopicViewModelTest {
    @Before
    fun setUp() {
        ShopServer.start()
    }

    @After
    fun tearDown() {
        ShopServer.stop()
    }

    private fun load(storeId: String): BaseObserverData<ShopLocationInfoBean> {
        val model = TopicViewModel()
        model.loadShopLocation(storeId, null)
        // The request answers asynchronously, so the main looper runs until the LiveData holds a
        // value; awaitUntil fails the test once its 500 rounds run out.
        awaitUntil("the result") { model.mShopInfoResult.value != null }
        return model.mShopInfoResult.value!!
    }

    @Test
    fun loadsTheStoreLocationFromTheServer() {
        val result = load("3")

        assertTrue(result.isSucc)
        assertEquals("成都春熙路店", result.data.name)
        // Coordinates are compared with a tolerance of 1e-6 because they are doubles.
        assertEquals(104.0817, result.data.lng, 1e-6)
        assertEquals(30.6571, result.data.lat, 1e-6)
    }

    @Test
    fun unknownStoreIsReportedAsNotFound() {
        val result = load("404")

        assertFalse(result.isSucc)
        assertEquals("没有查询到门店位置信息", result.msg)
    }

    @Test
    fun failedRequestIsReportedAsLoadFailure() {
        // An empty store id is expected to make the request fail, which gives a different message
        // from the not-found case.
        val result = load("")

        assertFalse(result.isSucc)
        assertEquals("获取门店位置信息失败", result.msg)
    }
}
