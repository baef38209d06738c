package ch999.app.UI.View

import android.graphics.Bitmap
import android.graphics.Canvas
import com.ch999.jiujibase.util.PrivacyHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.ShopServer
import java.io.File
import com.ch999.testing.texts

/**
 * Starts the program: `mvn -B test -Dtest=StartMain [-Dtab=N]` (N = 0 home .. 4 user centre).
 * MainActivity runs against the server stand-in; the launch ad runs out, the tab N is tapped,
 * the window's visible texts are printed and its picture is written to target/main-tab-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartMain {
    @Test
    fun start() {
        println("server stand-in: " + ShopServer.start())
        PrivacyHelper.agree()
        val tab = System.getProperty("tab", "0").toInt()
        val screen = MainScreen()
        screen.finishLaunchAd()
        if (tab != 0) screen.tapTab(tab)
        repeat(30) { screen.idle(); Thread.sleep(10) }
        screen.idle(1000)

        println("---- visible texts (tab $tab) ----")
        texts(screen.activity.window.decorView).forEach { println(it) }
        val root = screen.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/main-tab-$tab.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${png.absolutePath}")
        screen.destroy()
        ShopServer.stop()
    }
}
