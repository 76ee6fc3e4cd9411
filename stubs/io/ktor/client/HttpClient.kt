// Stand-in for the Ktor 1.x client members the old ui.* download code calls (io.ktor; only Ktor 3.x is served,
// where these were removed or renamed): a plain HTTP client over HttpURLConnection.
package io.ktor.client

/** Makes HTTP calls (see io.ktor.client.call.call). */
class HttpClient {
    /** Releases the client; this stand-in keeps no connection between calls. */
    fun close() {}
}
