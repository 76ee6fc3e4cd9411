/*
 * Captures the transparent background view as a bitmap on demand, returning null when
 * getBitmapOfView gives none.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.graphics.Bitmap
import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding
import com.peltalia.leto.utils.getBitmapOfView

internal class TransparentBackgroundBitmapLambda(private val binding: FragmentStaticFontEditorBinding) : Function0<Bitmap?> {
    override fun invoke(): Bitmap? {
        return binding.transparentBackground.getBitmapOfView()
    }
}
