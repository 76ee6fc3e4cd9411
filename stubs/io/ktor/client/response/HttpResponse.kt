// Stand-in for the Ktor 1.x client members the old ui.* download code calls (io.ktor; only Ktor 3.x is served,
// where these were removed or renamed): a plain HTTP client over HttpURLConnection.
package io.ktor.client.response

import io.ktor.http.HttpMessage
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import java.io.Closeable

/** A response: status, headers and the body as a channel. close() releases the connection. */
class HttpResponse internal constructor(
    val status: HttpStatusCode,
    override val headers: Map<String, List<String>>,
    val content: ByteReadChannel,
    private val onClose: () -> Unit,
) : HttpMessage, Closeable {

    override fun close() {
        content.cancel()
        onClose()
    }
}
