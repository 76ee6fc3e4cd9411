/*
 * Binding adapters that let layout expressions set image sources, tints, progress colors and
 * visibility on views.
 */
package com.peltalia.leto.tools

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.android.material.progressindicator.CircularProgressIndicator

object CustomBindingAdapters {

    /**
     * Two android:src adapters share the attribute. Data binding picks one by the type of the
     * bound value: an Int resource id, or a String URL loaded through ImageUtil. A null value
     * leaves the view unchanged.
     */
    @JvmStatic
    @BindingAdapter("android:src")
    fun setImage(view: ImageView, src: Int?) {
        src?.let { view.setImageResource(src) }
    }

    @JvmStatic
    @BindingAdapter("android:src")
    fun setImage(view: ImageView, src: String?) {
        src?.let { ImageUtil.loadImage(view, src) }
    }

    @JvmStatic
    @BindingAdapter("indicatorColor")
    fun setIndicatorColor(view: CircularProgressIndicator, color: Int?) {
        color?.let { view.setIndicatorColor(color) }
    }

    @JvmStatic
    @BindingAdapter("tint")
    fun setTint(view: ImageView, color: Int?) {
        color?.let {
            view.imageTintList = ColorStateList.valueOf(color)
        }
    }

    @JvmStatic
    @BindingAdapter("android:visibility")
    fun setVisibility(view: View, visibility: Boolean) {
        // false maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.visibility = if (visibility) View.VISIBLE else View.GONE
    }
}
