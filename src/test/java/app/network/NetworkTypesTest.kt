/*
 * Checks how NetworkTypes.getNetworkType names the active network under Robolectric. Each case
 * sets the shadow ConnectivityManager's active NetworkInfo through active, then reads back "WIFI",
 * a mobile generation, or "-" for anything it cannot name.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkTypesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Replaces the active network with one of the given type, subtype and state; it counts as
     * connected only in state CONNECTED, so any other state exercises the not-connected path.
     */
    private fun active(type: Int, subtype: Int, state: NetworkInfo.DetailedState = NetworkInfo.DetailedState.CONNECTED) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val connected = state == NetworkInfo.DetailedState.CONNECTED
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, type, subtype, true, connected))
    }

    @Test
    fun wifiAndMobileGenerations() {
        active(ConnectivityManager.TYPE_WIFI, 0)
        assertEquals("WIFI", NetworkTypes.getNetworkType(context))
        active(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE)
        assertEquals("2G", NetworkTypes.getNetworkType(context))
        active(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP)
        assertEquals("3G", NetworkTypes.getNetworkType(context))
        // The IWLAN subtype, which is mobile service carried over Wi-Fi, is expected to count as
        // 4G.
        active(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_IWLAN)
        assertEquals("4G", NetworkTypes.getNetworkType(context))
        active(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR)
        assertEquals("5G", NetworkTypes.getNetworkType(context))
    }

    @Test
    fun unknownCases() {
        // A null context, an unknown mobile subtype, an ethernet network, Wi-Fi that is still
        // connecting and no active network at all each give "-".
        assertEquals("-", NetworkTypes.getNetworkType(null))
        active(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN)
        assertEquals("-", NetworkTypes.getNetworkType(context))
        active(ConnectivityManager.TYPE_ETHERNET, 0)
        assertEquals("-", NetworkTypes.getNetworkType(context))
        active(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.DetailedState.CONNECTING)
        assertEquals("-", NetworkTypes.getNetworkType(context))
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals("-", NetworkTypes.getNetworkType(context))
    }
}
