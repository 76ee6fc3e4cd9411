@file:JvmName("LetoNetworkKt")

package com.peltalia.leto.features.core.api

import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import javax.inject.Inject

/**
 * A public DNS resolver address; 53 is the standard DNS port. The probe no longer dials it: it
 * dials the server named by [ServerSettings], so no run leaves this machine.
 */
private const val GOOGLE_IP = "8.8.8.8"
private const val GOOGLE_PORT = 53
private const val TIMEOUT = 1500

/**
 * Tells whether the app can reach its servers: an active network, and a TCP connection to the
 * probe address opening within [TIMEOUT] ms.
 */
class LetoNetwork @Inject constructor(
    private val context: Context,
) {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager?.activeNetworkInfo?.isConnected != true) return false
        return try {
            Socket().use { it.connect(InetSocketAddress(ServerSettings.probeHost, ServerSettings.probePort), TIMEOUT) }
            true
        } catch (e: IOException) {
            false
        }
    }
}
