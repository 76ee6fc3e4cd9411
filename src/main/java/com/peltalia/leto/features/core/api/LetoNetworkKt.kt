@file:JvmName("LetoNetworkKt")

package com.peltalia.leto.features.core.api

/**
 * A public DNS resolver address; 53 is the standard DNS port.
 */
private const val GOOGLE_IP = "8.8.8.8"
private const val GOOGLE_PORT = 53
private const val TIMEOUT = 1500
