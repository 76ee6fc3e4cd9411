package com.peltalia.leto.features.core.api

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Where the app's servers are: content, geo, app info, subscription backend, card gateway, CRM
 * and the connectivity probe all use this one base URL. It is read from the Java system property
 * [SERVER_URL_PROPERTY] and defaults to the stand-in server on this machine. The content hosts
 * tried in turn by [ContentServerFallbackInterceptor] come from [CONTENT_SERVERS_PROPERTY]
 * (comma-separated), by default just the server URL.
 */
object ServerSettings {

    const val SERVER_URL_PROPERTY = "leto.server.url"
    const val CONTENT_SERVERS_PROPERTY = "leto.content.servers"
    const val DEFAULT_SERVER_URL = "http://127.0.0.1:8480"

    /** The base URL without a trailing slash, e.g. "http://127.0.0.1:8480". */
    @JvmStatic
    val serverUrl: String
        get() = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL).trimEnd('/')

    /** The base URL with a trailing slash, as Retrofit wants it. */
    @JvmStatic
    val retrofitBaseUrl: String
        get() = "$serverUrl/"

    @JvmStatic
    val contentServers: List<String>
        get() = System.getProperty(CONTENT_SERVERS_PROPERTY)
            ?.split(',')?.map { it.trim().trimEnd('/') }?.filter { it.isNotEmpty() }
            ?.takeIf { it.isNotEmpty() }
            ?: listOf(serverUrl)

    val probeHost: String get() = serverUrl.toHttpUrl().host

    val probePort: Int get() = serverUrl.toHttpUrl().port

    /** An absolute URL on the server for [path], e.g. url("api/v1/ping"). */
    @JvmStatic
    fun url(path: String): String = retrofitBaseUrl + path.trimStart('/')
}
