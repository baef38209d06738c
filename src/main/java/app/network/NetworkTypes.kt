/*
 * Sorts the active network connection into a short label: WIFI, a mobile generation from 2G to 5G,
 * or "-". The "-" label covers a missing context or connectivity service, no connected network,
 * and any type or subtype that is not listed. It gets the ConnectivityManager through
 * ContextCompat, reads the active network's type and subtype, and maps mobile subtypes with
 * grouped when branches. Each branch returns directly, so any case that does not match falls
 * through to the final return.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_GSM
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import androidx.core.content.ContextCompat

object NetworkTypes {
    /**
     * This fallback label is returned on every path that cannot name a network.
     */
    private const val UNKNOWN = "-"

    fun getNetworkType(context: Context?): String {
        if (context == null) {
            return UNKNOWN
        }

        val connectivityManager = ContextCompat.getSystemService(
            context,
            ConnectivityManager::class.java
        ) ?: return UNKNOWN

        val netinfo = connectivityManager.activeNetworkInfo
        // A network that exists but is not connected is handled the same as no network at all.
        if (netinfo != null && netinfo.isConnected) {
            val type = netinfo.type
            var subtype = netinfo.subtype
            // Types other than WIFI and MOBILE match no branch and reach the final UNKNOWN.
            when (type) {
                TYPE_WIFI -> return "WIFI"
                TYPE_MOBILE -> {
                    // Example: an HSPA subtype falls in the second group and returns 3G, while a
                    // mobile subtype missing from every group returns UNKNOWN.
                    when (subtype) {
                        NETWORK_TYPE_GPRS,
                        NETWORK_TYPE_EDGE,
                        NETWORK_TYPE_CDMA,
                        NETWORK_TYPE_1xRTT,
                        NETWORK_TYPE_IDEN,
                        NETWORK_TYPE_GSM ->
                            return "2G"
                        NETWORK_TYPE_UMTS,
                        NETWORK_TYPE_EVDO_0,
                        NETWORK_TYPE_EVDO_A,
                        NETWORK_TYPE_HSDPA,
                        NETWORK_TYPE_HSUPA,
                        NETWORK_TYPE_HSPA,
                        NETWORK_TYPE_EVDO_B,
                        NETWORK_TYPE_EHRPD,
                        NETWORK_TYPE_HSPAP,
                        NETWORK_TYPE_TD_SCDMA ->
                            return "3G"
                        NETWORK_TYPE_LTE,
                        NETWORK_TYPE_IWLAN,
                        19 -> // LTE carrier aggregation, no public constant
                            return "4G"
                        NETWORK_TYPE_NR ->
                            return "5G"
                    }
                }
            }
        }

        return UNKNOWN
    }
}
