/*
 * Errors for a Bitmap that is unavailable, either null or already recycled.
 */
package com.peltalia.leto.utils

sealed class CommonException(override val message: String) : Exception(message) {

    class BitmapIsNull(override val message: String) : CommonException(message)
    class BitmapIsRecycled(override val message: String) : CommonException(message)
}
