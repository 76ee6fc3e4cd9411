package com.peltalia.leto.features.core.api

import com.peltalia.leto.utils.AppSettings
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands out the base URLs of the app's servers. Every URL comes from [ServerSettings], so runs
 * and tests talk to the server that setting names (127.0.0.1 by default).
 */
@Singleton
class BaseUrlSelectionManager @Inject constructor(
    private val appSettings: AppSettings,
) {

    /** Base of the content/app-info API and of the content asset URLs, without a trailing slash. */
    fun getLetoApiBaseUrl(): String = ServerSettings.serverUrl

    fun getGeoApiBaseUrl(): String = ServerSettings.serverUrl

    /** Content hosts in the order [ContentServerFallbackInterceptor] tries them. */
    fun getContentServersFallback(): List<String> = ServerSettings.contentServers
}
