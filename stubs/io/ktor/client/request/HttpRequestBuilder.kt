// Stand-in for the Ktor 1.x client members the old ui.* download code calls (io.ktor; only Ktor 3.x is served,
// where these were removed or renamed): a plain HTTP client over HttpURLConnection.
package io.ktor.client.request

import io.ktor.http.HttpMethod

/** What to request: the address and the method. */
class HttpRequestBuilder {
    var urlString: String = ""
    var method: HttpMethod = HttpMethod.Get
}

fun HttpRequestBuilder.url(urlString: String) {
    this.urlString = urlString
}
