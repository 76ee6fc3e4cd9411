/*
 * Keeps one process-wide Coil ImageLoader with SVG decoding registered, built lazily on the first
 * request. getImageLoader uses double-checked locking: a volatile read for the fast path, then a
 * synchronized recheck so concurrent first calls build only one loader.
 */
package com.yandex.pay.core.design.coil

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder

object ImageLoaderProvider {

    @Volatile
    private var _imageLoader: ImageLoader? = null

    private fun initImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .components(
                ComponentRegistry.Builder()
                    .add(SvgDecoder.Factory())
                    .build()
            ).build()
    }

    internal fun getImageLoader(context: Context): ImageLoader {
        var instance = _imageLoader

        if (instance != null) {
            return instance
        }

        return synchronized(this) {
            instance = _imageLoader
            if (instance == null) {
                // The first caller's context goes to the builder, and contexts passed on later
                // calls are ignored.
                instance = initImageLoader(context)
                _imageLoader = instance
            }

            instance!!
        }
    }

}
