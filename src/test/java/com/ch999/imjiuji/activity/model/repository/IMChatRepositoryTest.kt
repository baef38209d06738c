/*
 * Runs IMChatRepository's suspend calls against a local ShopServer that is started before each
 * test and stopped after it, blocking on each call with runBlocking and unwrapping the Result it
 * returns. The tests check the answer and also what lands in the KeyValueStore maps and in
 * JiujiCache, so each call is expected both to answer and to keep its data locally. Refusals are
 * read through exceptionOrNull and isFailure, because the calls report errors inside the Result
 * rather than throwing them.
 */
package com.ch999.imjiuji.activity.model.repository

import com.ch999.im.util.IMIntentData
import com.ch999.lib.jiujicache.JiujiCache
import config.AppConfig
import exception.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ShopServer
import storage.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class IMChatRepositoryTest {
    /**
     * JUnit makes a new instance of the test class for each test method, so every test gets a
     * fresh repository.
     */
    private val repository = IMChatRepository()

    @Before
    fun setUp() {
        ShopServer.start()
    }

    @After
    fun tearDown() {
        ShopServer.stop()
    }

    @Test
    fun productsAreKeyedByUqIdAndStored() = runBlocking {
        // Of the two ids asked for, only 101 is expected back, with the ppid 101_1, and 999 yields
        // nothing.
        val list = repository.getProductInfo("101,999", "1").getOrThrow()

        assertEquals(listOf("101_1"), list.map { it.ppid })
        assertTrue(KeyValueStore.getMap("im_products")!!.containsKey("101_1"))
    }

    @Test
    fun ordersAreTheUsersOfTheAskedIdsAndType() = runBlocking {
        // Three ids are asked for, and only 5001 is expected back as the user's order of type 1.
        val orders = repository.getUserOrderByTypeAndIds("5001,5002,5003", "1").getOrThrow()

        assertEquals(listOf("5001"), orders.list!!.map { it.orderId })
        assertTrue(KeyValueStore.getMap("im_orders")!!.containsKey("5001"))
    }

    @Test
    fun welcomeInfoIsCachedAndUrgencyAnswers() = runBlocking {
        // The flag is on only for the welcome call and is reset in finally, so a failed assertion
        // cannot leave it on for later tests.
        AppConfig.putBoolean("feature_route_config", true)
        try {
            assertTrue(repository.getWelcomeInfo(IMIntentData("product")).isSuccess)
        } finally {
            AppConfig.putBoolean("feature_route_config", false)
        }
        // The welcome answer is expected to be cached as raw JSON text, here an empty object.
        assertEquals("{}", JiujiCache.getString("KEY_IM_WELCOME_INFO"))
        assertTrue(repository.customerUrgency().isSuccess)
        assertTrue(repository.diamondUrgency().isSuccess)
    }

    @Test
    fun clicksAreCountedPerScene() = runBlocking {
        // Two clicks on the same scene must give consecutive counts, for example 3 and then 4, and
        // the starting value is not asserted.
        val first = repository.onClick("evaluate").getOrThrow() as Number
        val second = repository.onClick("evaluate").getOrThrow() as Number
        assertEquals(first.toInt() + 1, second.toInt())
    }

    @Test
    fun missingParamsAreRefused() = runBlocking {
        // A null first argument comes back as an ApiException inside the Result instead of being
        // thrown.
        val error = repository.getProductInfo(null, "1").exceptionOrNull()
        assertTrue(error is ApiException)
        // A null second argument fails, while 42 succeeds.
        assertTrue(repository.uploadEntrance("1", null).isFailure)
        assertTrue(repository.uploadEntrance("1", "42").isSuccess)
    }
}
