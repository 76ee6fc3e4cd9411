@file:JvmName("ErrorsHandlerInterceptorKt")

package com.peltalia.leto.features.core.api

/** HTTP status codes treated as server errors. */
internal val INTERNAL_SERVER_ERROR_RANGE = 402..599
