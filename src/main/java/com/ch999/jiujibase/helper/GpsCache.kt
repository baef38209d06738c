/*
 * Keeps the encrypted form of the latest GPS string; empty input or a failed encryption stores an
 * empty string.
 */
package com.ch999.jiujibase.helper

import com.ch999.lib.statistics.model.data.StatisticsData

object GpsCache {
    var cachedEncryptedGps: String = ""
        private set

    fun updateGps(gps: String) {
        try {
            cachedEncryptedGps = if (gps.isNotEmpty()) StatisticsData.encryptGps(gps) else ""
        } catch (e: Exception) {
            e.printStackTrace()
            cachedEncryptedGps = ""
        }
    }
}
