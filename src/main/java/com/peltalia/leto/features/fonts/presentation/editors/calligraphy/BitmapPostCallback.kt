/*
 * Takes a rendered bitmap and, after posting to the transparent background, hands it to the view
 * model with the text overlay's size as fractions of that background plus the current test input
 * text.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap
import com.peltalia.leto.databinding.FragmentCalligraphyEditorBinding

class BitmapPostCallback(
    private val binding: FragmentCalligraphyEditorBinding,
    private val fragment: CalligraphyEditorFragment
) : Function1<Bitmap, Unit> {

    override fun invoke(bitmap: Bitmap) {
        // Posting runs the size reads after layout work already queued on the UI thread.
        binding.transparentBackground.post {
            val canvasHeight = binding.transparentBackground.height
            val canvasWidth = binding.transparentBackground.width

            val overlayHeight = binding.textOverlay.height
            val overlayWidth = binding.textOverlay.width

            // For example, a 300 px tall overlay on a 1200 px background gives 0.25.
            val topPosition = overlayHeight / canvasHeight.toDouble()
            val widthPercent = overlayWidth / canvasWidth.toDouble()

            fragment.viewModel.createOrEditObject(
                bitmap,
                topPosition,
                widthPercent,
                binding.testInput.text.toString()
            )
        }
    }
}
