// Stand-in for the Ktor 1.x client members the old ui.* download code calls (io.ktor; only Ktor 3.x is served,
// where these were removed or renamed): a plain HTTP client over HttpURLConnection.
package io.ktor.http

/** An HTTP method. */
class HttpMethod(val value: String) {
    companion object {
        val Get = HttpMethod("GET")
    }
}

/** An HTTP status: code and reason phrase. */
data class HttpStatusCode(val value: Int, val description: String)

fun HttpStatusCode.isSuccess(): Boolean = value in 200 until 300

/** A message with headers (names matched without regard to case). */
interface HttpMessage {
    val headers: Map<String, List<String>>
}

/** The Content-Length header as a number, or null when absent or not a number. */
fun HttpMessage.contentLength(): Long? = headers["Content-Length"]?.firstOrNull()?.trim()?.toLongOrNull()
