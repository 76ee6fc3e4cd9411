/*
 * Image provider for the effect palette that renders a fresh preview bitmap from the render view
 * on each request and always returns an empty image string.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.graphics.Bitmap
import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding
import com.peltalia.leto.features.stickers.presentation.effect.view.ImageProvider

class PreviewImageProvider(private val binding: FragmentStaticFontEditorBinding) : ImageProvider {
    override fun getCurrentBitmap(): Bitmap = binding.stRender.generatePreviewFont()

    override fun getCurrentImage(): String = ""
}
