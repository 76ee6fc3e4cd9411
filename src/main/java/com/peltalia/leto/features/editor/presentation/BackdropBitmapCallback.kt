/*
 * Shows a loaded backdrop bitmap in the preview view, cropped to fill it from the center.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.Bitmap
import android.widget.ImageView

import com.peltalia.leto.databinding.FragmentEditorBinding

internal class BackdropBitmapCallback(
    private val binding: FragmentEditorBinding
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap clears the preview image.
        binding.backdropPreview.setImageBitmap(bitmap)
        binding.backdropPreview.scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
