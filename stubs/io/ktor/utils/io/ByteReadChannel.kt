// Stand-in for the Ktor 1.x client members the old ui.* download code calls (io.ktor; only Ktor 3.x is served,
// where these were removed or renamed): a plain HTTP client over HttpURLConnection.
package io.ktor.utils.io

import java.io.InputStream

/** The bytes of a response body, read as they arrive. */
class ByteReadChannel(private val input: InputStream) {

    /** Reads up to [length] bytes into [dst] at [offset]; the count read, or -1 at the end. */
    suspend fun readAvailable(dst: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        return input.read(dst, offset, length)
    }

    fun cancel() {
        input.close()
    }
}
