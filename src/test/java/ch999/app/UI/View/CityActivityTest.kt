/*
 * Drives the city picker under Robolectric with the ShopServer data and a ShopSession that starts
 * on city 530100. The first test opens the picker from the home's area label, picks a city, and
 * checks the result, the stored city id, one bus event and the home reloading with that city's
 * stock. The second empties each city's store list and expects the server's message as a toast.
 */
package ch999.app.UI.View

import android.app.Activity
import android.widget.TextView
import com.ch999.home.BusRecorder
import com.ch999.home.R
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.testing.awaitUntil
import com.ch999.testing.tapText
import com.ch999.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Rule
import com.ch999.testing.ShopSession
import com.google.gson.JsonArray
import com.scorpio.mylib.Routers.PageRouter
import org.robolectric.shadows.ShadowToast
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CityActivityTest {
    @get:Rule val session = ShopSession(cityId = "530100")

    @Test
    fun theHomeAreaButtonPicksACityAndTheHomeReloadsWithIt() {
        val info = BaseInfo.getInstance(RuntimeEnvironment.getApplication())
        info.update("cityname", "昆明")
        val screen = session.mainScreen()
        // Gives the home's start-up requests time to answer before its stock labels are read.
        repeat(30) { screen.idle(); Thread.sleep(10) }
        screen.idle(2000)
        // A product's stock label is taken as the second text after the product's name, in the
        // screen's text order.
        fun stockOf(product: String) = texts(screen.activity.window.decorView).let { it[it.indexOf(product) + 2] }
        assertEquals("本地门店有货" to "快递配送", stockOf("Phone X 128G") to stockOf("Phone Y 256G"))
        val area = screen.view<TextView>(R.id.tv_area)
        tapText(area.rootView, "昆明")

        val intent = shadowOf(screen.activity).nextStartedActivity
        assertEquals(CityActivity::class.java.name, intent.component!!.className)
        // The home is paused as if the picker covered it, and the recorder for bus action 10013
        // starts only now, so it counts only the events of the pick.
        screen.controller.pause()
        val recorder = BusRecorder(10013).start()
        val picker = Robolectric.buildActivity(CityActivity::class.java, intent).setup()
        val root = picker.get().window.decorView
        awaitUntil("the cities") { "成都" in texts(root) }
        assertEquals(listOf("门店查询", "昆明", "成都"), texts(root))
        tapText(root, "成都")
        recorder.stop()
        assertTrue(picker.get().isFinishing)
        val result = shadowOf(picker.get()).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).resultCode)
        assertEquals("510100" to "成都", result.getStringExtra("cityId") to result.getStringExtra("cityName"))
        // The picked id is written into BaseInfo as a number, and the pick posts exactly one
        // recorded event.
        assertEquals(510100 to 1, info.info.cityId to recorder.events.size)
        picker.pause().stop().destroy()

        screen.controller.resume()
        // Once resumed, the home shows the picked city, and the two products' stock labels swap
        // compared with the first city.
        awaitUntil("the home of the picked city") { area.text.startsWith("成都") && stockOf("Phone Y 256G") == "本地门店有货" }
        assertEquals("快递配送", stockOf("Phone X 128G"))
    }

    @Test
    fun aRefusedCityListShowsTheServersMessage() {
        // With an empty store list for every city, the server refuses the city list.
        ShopServer.data.getAsJsonArray("cities").forEach { it.asJsonObject.add("stores", JsonArray()) }
        val screen = session.mainScreen()
        PageRouter.Builder().path("City").from(screen.activity).go()
        session.startPage(Robolectric.buildActivity(CityActivity::class.java, shadowOf(screen.activity).nextStartedActivity))
        awaitUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "暂无门店城市" }
    }
}
