// Stand-in for the Ktor 1.x client members the old ui.* download code calls (io.ktor; only Ktor 3.x is served,
// where these were removed or renamed): a plain HTTP client over HttpURLConnection.
package io.ktor.client.call

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.response.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import java.net.HttpURLConnection
import java.net.URL
import java.util.TreeMap

private const val CONNECT_TIMEOUT_MS = 15_000
private const val READ_TIMEOUT_MS = 30_000

/** One request made by an [HttpClient] and its response. */
class HttpClientCall internal constructor(val response: HttpResponse)

/** Sends the request [block] describes and returns once the status and headers have arrived; the body is read from response.content. */
suspend fun HttpClient.call(block: HttpRequestBuilder.() -> Unit): HttpClientCall {
    val request = HttpRequestBuilder().apply(block)
    val connection = URL(request.urlString).openConnection() as HttpURLConnection
    connection.requestMethod = request.method.value
    connection.connectTimeout = CONNECT_TIMEOUT_MS
    connection.readTimeout = READ_TIMEOUT_MS
    val code = connection.responseCode
    val headers = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
    connection.headerFields.forEach { (name, values) -> if (name != null) headers[name] = values }
    val body = (if (code >= 400) connection.errorStream else connection.inputStream)
        ?: java.io.ByteArrayInputStream(ByteArray(0))
    val status = HttpStatusCode(code, connection.responseMessage.orEmpty())
    return HttpClientCall(HttpResponse(status, headers, ByteReadChannel(body), connection::disconnect))
}
