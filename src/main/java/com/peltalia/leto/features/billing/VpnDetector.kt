/*
 * Checks whether the device's active network carries a VPN transport, and returns false whenever
 * the service, network or capabilities are missing or an error occurs.
 */
package com.peltalia.leto.features.billing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.peltalia.leto.utils.debugConsole
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VpnDetector @Inject constructor(
    private val context: Context,
) {
    fun isVpnActive(): Boolean {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            // With no active network, the result is false, the same answer as no VPN.
            val activeNetwork = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
            val isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            debugConsole("VpnDetector: isVpnActive=$isVpn")
            isVpn
        } catch (e: Exception) {
            debugConsole("VpnDetector: error checking VPN — ${e.message}")
            false
        }
    }
}
