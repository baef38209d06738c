/*
 * Renders the staff share poster and a QR code with real native graphics, then reads their pixels
 * back. The poster test writes a solid blue PNG as the product image, builds ShareData from JSON,
 * and waits for the showStaffImage callback. It then checks the bitmap's size and format, and
 * checks that the poster was saved as a JPG whose path replaced the image in the data. The QR test
 * encodes the link with a rounded logo and decodes it again with ZXing.
 */
package com.ch999.jiujibase.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.ShareData
import com.ch999.util.ImageUtil
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareViewHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val link = "https://m.shop.example/product/101.html?staff=7"

    @Test
    fun rendersTheStaffPosterToABitmapAndAJpgFile() {
        val productImage = File(context.cacheDir, "product.png")
        // A 200×100 pure blue PNG, so any pure blue pixel in the poster comes from this image.
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, productImage.outputStream())
        val data = Gson().fromJson(
            """{"url":"$link","imagerUrl":"${productImage.absolutePath}",
               "label":[{"content":"正品"},{"content":"包邮"}],
               "productInfo":{"productTag":"国行,","name":"Phone X","price":"4999","originalPrice":"5299",
                 "staffName":"小王","areaName":"昆明南屏街店"}}""",
            ShareData::class.java
        )
        var poster: Bitmap? = null
        ShareViewHelper(context, data).showStaffImage { poster = it }
        // The callback can arrive after background work, so the loop drains the main looper and
        // sleeps 10 ms, for up to 300 rounds (about 3 s), before the !! below would fail.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (poster != null) break
            Thread.sleep(10)
        }

        val bitmap = poster!!
        assertEquals(Bitmap.Config.RGB_565, bitmap.config)
        // The poster is as wide as the screen and is stored as RGB_565.
        assertEquals(context.resources.displayMetrics.widthPixels, bitmap.width)
        assertTrue(bitmap.height > 0)
        // The product image is drawn in: it was loaded before the capture.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        assertTrue(pixels.any { it == Color.BLUE })
        // The poster is saved and its path replaces the product image in the share data.
        assertNotEquals(productImage.absolutePath, data.imagerUrl)
        assertTrue(data.imagerUrl.endsWith(".jpg") && File(data.imagerUrl).length() > 0)
    }

    @Test
    fun theQrCodeDecodesBackToTheLinkWithTheLogoInItsCentre() {
        val logo = BitmapFactory.decodeResource(context.resources, R.mipmap.logo_jiuji)
        // Builds a 300 px code in black on white, with the logo's corners rounded by 30.
        val qr = QRCodeEncoder.syncEncodeQRCode(link, 300, Color.BLACK, Color.WHITE, ImageUtil.toRoundCorner(logo, 30))

        val pixels = IntArray(qr.width * qr.height)
        qr.getPixels(pixels, 0, qr.width, 0, 0, qr.width, qr.height)
        val source = RGBLuminanceSource(qr.width, qr.height, pixels)
        // TRY_HARDER helps the reader decode the code even though the logo covers its centre.
        val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true))
        assertEquals(link, result.text)
        // Pixel (150,150) is the centre of the 300 px code and must match the logo's centre pixel.
        assertEquals(logo.getPixel(logo.width / 2, logo.height / 2), qr.getPixel(150, 150))
    }
}
