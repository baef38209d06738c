/*
 * Checks that GpsCache keeps the GPS text only in encrypted form and that it clears the value on
 * empty input. The test decrypts the cached value with AES in CBC mode with PKCS5 padding, using a
 * fixed key and IV, and expects the original text back.
 */
package com.ch999.jiujibase.helper

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class GpsCacheTest {

    /**
     * Reverses the cache's encryption by Base64-decoding without line wraps and then decrypting
     * with AES using the same fixed key and IV.
     */
    private fun decrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec("JiujiStatGps2024".toByteArray(), "AES"),
            IvParameterSpec("JiujiGpsIv00001!".toByteArray())
        )
        return String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)))
    }

    @Test
    fun keepsTheGpsEncrypted() {
        GpsCache.updateGps("102.7123,25.0406")

        val cached = GpsCache.cachedEncryptedGps
        // The cached value must differ from the input and must decrypt back to it.
        assertNotEquals("102.7123,25.0406", cached)
        assertEquals("102.7123,25.0406", decrypt(cached))
    }

    @Test
    fun emptyGpsClearsTheCache() {
        GpsCache.updateGps("102.7123,25.0406")
        // After an empty update, the cached value is expected to be empty.
        GpsCache.updateGps("")
        assertEquals("", GpsCache.cachedEncryptedGps)
    }
}
