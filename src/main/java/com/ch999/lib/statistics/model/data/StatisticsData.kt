/*
 * Encrypts a location string with AES in CBC mode with PKCS5 padding, using a key and IV fixed in
 * the class. It returns the ciphertext as Base64 without line breaks.
 */
package com.ch999.lib.statistics.model.data

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 统计数据
 */
class StatisticsData {

    companion object {
        // 应用固定的 AES-128 密钥与向量
        private const val GPS_KEY = "JiujiStatGps2024"
        private const val GPS_IV = "JiujiGpsIv00001!"

        /** 定位坐标加密：AES/CBC/PKCS5Padding，结果为 Base64（无换行） */
        @JvmStatic
        fun encryptGps(gps: String): String {
            // Each 16-character string gives 16 UTF-8 bytes, the sizes AES-128 and CBC require.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(GPS_KEY.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(GPS_IV.toByteArray(Charsets.UTF_8))
            )
            // Padding rounds up to the next multiple of 16, so 20 input bytes become 32 bytes,
            // which is 44 Base64 characters.
            return Base64.encodeToString(cipher.doFinal(gps.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }
    }
}
