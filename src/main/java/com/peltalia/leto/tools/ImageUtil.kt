/*
 * Loads images from URLs into ImageViews with Glide, using automatic disk caching on each request.
 * loadImage shows a cross-faded bitmap and can also pass that bitmap to a callback.
 * loadImageWithModifier recolors the decoded bitmap with a blend mode and color before showing it.
 * ImageView extension versions forward to the same functions.
 */
package com.peltalia.leto.tools

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.utils.GraphicsUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

object ImageUtil {

    /**
     * AUTOMATIC lets Glide choose the disk cache form from the data source of each load.
     */
    private fun getRequestOptions() = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    private fun loadStaticImage(view: ImageView, url: String, imageCallback: ((Bitmap) -> Unit)? = null) {
        Glide.with(view.context)
            .applyDefaultRequestOptions(getRequestOptions())
            .asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                // Returning false lets Glide carry on with its usual failure handling for the view
                // target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ) = false

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ) : Boolean {
                    // The callback runs only when a bitmap arrives. Returning false still lets
                    // Glide set the bitmap into the view with the crossfade, so the callback is an
                    // extra hook, not a replacement.
                    resource?.let { imageCallback?.invoke(it) }
                    return false
                }
            })
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(view)
    }

    private fun loadWebpImage(view: ImageView, url: String) {
        Glide.with(view.context)
            .applyDefaultRequestOptions(getRequestOptions())
            .asDrawable()
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?) {
                    view.setImageDrawable(resource)
                    if (resource is Animatable) resource.start()
                }
            })
    }

    fun loadImage(view: ImageView, url: String, imageCallback: ((Bitmap) -> Unit)? = null) {
        loadStaticImage(view, url, imageCallback)
    }

    fun loadImageWithModifier(view: ImageView, url: String, modifier: ContentModifier, useMask: Boolean = false) {
        // The bitmap goes to a custom target instead of the view because it must be recolored
        // first; no transition is applied.
        Glide.with(view.context)
            .applyDefaultRequestOptions(getRequestOptions())
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                // An empty clear leaves the view's current image in place.
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // useMask picks between the two GraphicsUtils blends. Both take the modifier's
                    // blend mode and its color value.
                    view.setImageBitmap(
                        if (useMask) GraphicsUtils.applyBlendModeOnImageWithMask(
                            resource, modifier.blendMode, modifier.color.color
                        )
                        else GraphicsUtils.applyBlendModeOnImage(
                            resource, modifier.blendMode, modifier.color.color
                        )
                    )
                }

            })
    }

    // The same loads called on the view itself.
    @JvmName("loadImageOf")
    fun ImageView.loadImage(url: String, imageCallback: ((Bitmap) -> Unit)? = null) =
        loadImage(this, url, imageCallback)

    /**
     * Without distinct JVM names, these extensions would compile to the same signatures as the
     * member functions that take the view first, a platform declaration clash. Inside them, the
     * extra view argument resolves the call to the member rather than back to the extension.
     */
    @JvmName("loadImageWithModifierOf")
    fun ImageView.loadImageWithModifier(url: String, modifier: ContentModifier, useMask: Boolean = false) =
        loadImageWithModifier(this, url, modifier, useMask)
}
