package com.peltalia.leto.features.core.api

import java.io.IOException

/**
 * Thrown by [ErrorsHandlerInterceptor] when the backend returns a server error.
 *
 * @param errorBody Up to 4096 bytes of the response body, if it could be read.
 */
class InternalServerException(
    val code: Int,
    val errorBody: String? = null,
) : IOException("HTTP $code Internal server error") {

    /** Value of the first `"code"` string field found in [errorBody], or null. */
    val apiErrorCode: String? get() = errorBody?.takeIf { it.isNotBlank() }
        ?.let { body ->
            try {
                // For {"code":"X1","msg":"m"} this gives "X1"; a non-string value such as "code":
                // 5 gives null.
                Regex("\"code\"\\s*:\\s*\"([^\"]+)\"").find(body)?.groupValues?.getOrNull(1)
            } catch (e: Exception) {
                null
            }
        }
}
