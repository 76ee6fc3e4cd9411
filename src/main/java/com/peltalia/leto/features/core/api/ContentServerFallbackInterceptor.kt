package com.peltalia.leto.features.core.api

import com.peltalia.leto.utils.debugConsole
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that retries a request against the content servers from
 * [BaseUrlSelectionManager.getContentServersFallback], in order.
 *
 * The first entry is tried with the original request unchanged; later entries rebuild the
 * request URL onto that server. Successful and 4xx responses are returned as is; any other
 * response or an IOException moves on to the next server.
 */
@Singleton
class ContentServerFallbackInterceptor @Inject constructor(
    private val baseUrlSelectionManager: BaseUrlSelectionManager,
) : Interceptor {

    /**
     * Rewrites the scheme and host (+ port) of [originalUrl] to match [newBaseUrl],
     * keeping the path and query intact. Returns null if either URL can't be parsed.
     */
    private fun rebuildUrl(originalUrl: String, newBaseUrl: String): String? {
        val original = originalUrl.toHttpUrlOrNull() ?: return null
        val alt = newBaseUrl.toHttpUrlOrNull() ?: return null

        return original.newBuilder()
            .scheme(alt.scheme)
            .host(alt.host)
            .port(alt.port)
            .build()
            .toString()
    }

    /**
     * With an empty fallback list, no request is made and IOException("All content servers
     * unavailable") is thrown.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val fallbacks = baseUrlSelectionManager.getContentServersFallback()

        var lastError: IOException? = null
            // forEachIndexed is inline, so "return response" exits intercept, while
            // return@forEachIndexed only skips to the next server.
            fallbacks.forEachIndexed { index, fallbackBaseUrl ->
                try {
                    // If either URL fails to parse, the original URL is used, so that attempt goes
                    // to the original host again.
                    val newUrl = rebuildUrl(
                        original.url.toString(),
                        fallbackBaseUrl
                    ) ?: original.url.toString()
                    // Entry 0 always sends the untouched request; its URL only appears in the
                    // logs.
                    val targetRequest = if (index == 0) {
                        original
                    } else {
                        // Rebuild the URL: keep path + query, swap scheme + host (+ port)
                        val parsed = newUrl.toHttpUrlOrNull() ?: return@forEachIndexed
                        debugConsole("ContentFallback: retry #$index → $fallbackBaseUrl")
                        original.newBuilder().url(parsed).build()
                    }

                    val response = chain.proceed(targetRequest)

                    // Successful and 4xx responses are returned without retrying.
                    if (response.isSuccessful || response.code in 400..499) {
                        return response
                    }

                    // Close body immediately to free the connection before retrying
                    response.close()
                    debugConsole("ContentFallback: server $fallbackBaseUrl returned ${response.code}")
                } catch (e: IOException) {
                    // Only IOExceptions are kept; if every server answered with an error code, the
                    // generic message is thrown instead.
                    lastError = e
                    debugConsole("ContentFallback: server $fallbackBaseUrl failed — ${e.message}")
                }
            }

            // All servers exhausted — throw the last error
            throw lastError ?: IOException("All content servers unavailable")
    }
}
