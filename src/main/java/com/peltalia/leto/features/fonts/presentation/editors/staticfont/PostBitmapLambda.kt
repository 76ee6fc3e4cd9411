/*
 * Sends the rendered bitmap, its scale against the layers editor frame and the typed text to the
 * view model to create or edit an object.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.graphics.Bitmap
import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding

internal class PostBitmapLambda(private val binding: FragmentStaticFontEditorBinding, private val fragment: StaticFontEditorFragment) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        // View.post runs the call on the main thread after work already queued for the view.
        binding.transparentBackground.post {
            // Height is divided by the frame's second value and width by its first; a 400x200
            // bitmap over a 1000x500 frame gives 0.4 for both.
            fragment.viewModel.createOrEditObject(
                bitmap,
                bitmap.height.toDouble() / fragment.initParams.layersEditorFrame.second,
                bitmap.width.toDouble() / fragment.initParams.layersEditorFrame.first,
                binding.testInput.text.toString()
            )
        }
    }
}
