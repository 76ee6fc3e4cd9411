/*
 * Error categories stored in NetworkErrorCode; ERROR is the only constant.
 */
package com.peltalia.leto.features.core.api

enum class ErrorCode {
    ERROR,
}
