/*
 * Runs an image search through ImageSearchHelper against the local ShopServer. The JsonCallback
 * stores a success in found and a failure's message in error, and the test waits on these fields.
 * A known image's URL returns a product list; another URL fails with the server's message.
 */
package com.ch999.product.model

import com.ch999.jiujibase.util.JsonCallback
import com.ch999.product.data.ProducListSearchEntity
import okhttp3.Call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ShopServer
import com.ch999.testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class ImageSearchHelperTest {
    /**
     * Written by the callback and polled by awaitUntil; found is not cleared between searches.
     */
    private var found: Any? = null
    private var error: String? = null

    private fun search(image: String) {
        val app = RuntimeEnvironment.getApplication()
        // Passes the application as context and null as the callback's second argument.
        ImageSearchHelper().searchByImage(app, image, object : JsonCallback<ProducListSearchEntity.ProductBean>(app, null) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                found = response
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                error = e.message
            }
        })
    }

    @Test
    fun anImageOfAKnownProductFindsItAndAnOtherImageGetsTheServersMessage() {
        ShopServer.start()
        search("https://img.shop.example/search/phone.jpg")
        awaitUntil(step = 10) { found is ProducListSearchEntity.ProductBean }
        val first = (found as ProducListSearchEntity.ProductBean).list!!.first()
        // The first result's name, price and image path, compared as one list.
        assertEquals(listOf("Phone X 128G", "4999.00", "https://img.shop.example/p/101.png"), listOf(first.name, first.price, first.imagePath))

        search("https://img.shop.example/search/cat.jpg")
        // found still holds the first result, so the second search is awaited through error.
        awaitUntil(step = 10) { error != null }
        // The server's message arrives as the exception's message.
        assertEquals("未找到相似商品", error)
    }
}
