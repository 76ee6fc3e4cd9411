/*
 * Loads images into an ImageView through the shared SVG-capable loader and returns the request's
 * Job so callers can cancel it. loadImageWith lets callers customise the request builder, and the
 * overload taking onError uses it to set a fallback drawable.
 */
package com.yandex.pay.core.design.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.request.ImageRequest
import com.yandex.pay.core.design.coil.ImageLoaderProvider
import kotlinx.coroutines.Job

fun ImageView.loadImage(data: Any?): Job {
    val imageLoader = ImageLoaderProvider.getImageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .build()
    return imageLoader.enqueue(request).job
}

fun ImageView.loadImage(data: Any?, @DrawableRes onError: Int): Job =
    loadImageWith(data) {
        error(onError)
    }

fun ImageView.loadImageWith(
    data: Any?,
    builder: ImageRequest.Builder.() -> Unit = {}
): Job {
    val imageLoader = ImageLoaderProvider.getImageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .apply(builder)
        .build()
    return imageLoader.enqueue(request).job
}
