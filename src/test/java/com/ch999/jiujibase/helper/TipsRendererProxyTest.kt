package com.ch999.jiujibase.helper

import android.widget.ImageView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TipsRendererProxyTest {
    @Test
    fun rendersThroughTheLatestDependency() {
        val iv = ImageView(RuntimeEnvironment.getApplication())
        val calls = mutableListOf<String>()
        TipsRendererProxy.render(JsonObject(), iv)
        TipsRendererProxy.setDependency(object : TipsRenderer {
            override fun render(json: JsonObject?, ivTips: ImageView) { calls += "first" }
        })
        TipsRendererProxy.setDependency(object : TipsRenderer {
            override fun render(json: JsonObject?, ivTips: ImageView) { calls += "second:" + json?.get("tip")?.asString }
        })
        TipsRendererProxy.render(JsonObject().apply { addProperty("tip", "new") }, iv)
        assertEquals(listOf("second:new"), calls)
    }
}
