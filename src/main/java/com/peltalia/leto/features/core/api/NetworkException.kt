/*
 * Unchecked exception that carries a NetworkErrorCode to the code that catches it.
 */
package com.peltalia.leto.features.core.api

class NetworkException(val error: NetworkErrorCode) : RuntimeException()
