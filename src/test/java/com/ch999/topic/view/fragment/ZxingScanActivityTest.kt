/*
 * Tests the scan page reached through the main screen's dynamic shortcut, feeding it camera
 * pictures that the test draws itself. The session rule starts ShopServer. The shortcut's intent
 * starts ZxingScanActivity, and each camera request is answered through Robolectric with a bitmap
 * holding either no code or a QR code of the authorization page's declared route. A picture
 * without a code must leave the page open with a toast. A picture with a coded link must start
 * AuthorizationLoginActivity with the code extra and finish the scan page.
 */
package com.ch999.topic.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import com.ch999.testing.tapText
import com.ch999.user.authorization.AuthorizationLoginActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import routing.RoutePath
import org.junit.Rule
import com.ch999.testing.ShopSession

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ZxingScanActivityTest {
    @get:Rule val session = ShopSession()

    /** A camera picture: white, with the QR code of [text] when given. */
    private fun picture(text: String?): Bitmap {
        // The picture is 200 by 200 and white, and with a null text it is returned blank.
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 200, 200) } ?: return bitmap
        // Each set module of the 200 by 200 QR matrix is painted black at the same pixel, so the
        // matrix maps onto the bitmap one to one.
        for (y in 0 until 200) for (x in 0 until 200) if (matrix[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        return bitmap
    }

    @Test
    fun theScanShortcutTakesAPictureAndOpensTheLinkOfItsQrCode() {
        val screen = session.mainScreen()
        screen.idle(2000)
        // The shortcut is looked up by its short label in ShortcutManager's dynamic list after the
        // main screen has run 2 s; first throws if no label matches.
        val shortcut = screen.activity.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.first { it.shortLabel == "扫一扫" }
        // The camera permission is granted before setup, since the first takePicture expects the
        // capture request to be started already.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val page = Robolectric.buildActivity(ZxingScanActivity::class.java, shortcut.intent).setup()
        val scan = page.get()
        // Each call takes the next activity started for a result, checks that it is the
        // image-capture request, answers it with RESULT_OK and the bitmap under the "data" extra,
        // then idles so the page can read it.
        fun takePicture(text: String?) {
            val camera = shadowOf(scan).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
            shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", picture(text)))
            screen.idle()
        }

        takePicture(null)
        assertEquals("未识别到二维码，请点击“扫一扫”重新拍照", ShadowToast.getTextOfLatestToast())
        assertFalse(scan.isFinishing)

        // Tapping the scan text must start a new capture request, which the next takePicture
        // consumes.
        tapText(scan.window.decorView, "扫一扫")
        // The route is read from the page's own RoutePath annotation, so the QR link matches
        // whatever route that page declares.
        val route = AuthorizationLoginActivity::class.java.getAnnotation(RoutePath::class.java)!!.value[0]
        takePicture("$route?code=pc-7f3a")
        val opened = shadowOf(scan).nextStartedActivity
        assertEquals(AuthorizationLoginActivity::class.java.name, opened.component!!.className)
        assertEquals("pc-7f3a", opened.getStringExtra("code"))
        assertTrue(scan.isFinishing)
        page.pause().stop().destroy()
    }
}
