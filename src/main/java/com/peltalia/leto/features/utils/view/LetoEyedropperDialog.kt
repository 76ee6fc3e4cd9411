package com.peltalia.leto.features.utils.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import com.peltalia.leto.databinding.DialogEyedropperBinding

/**
 * Full-screen dialog that shows a snapshot of the canvas and lets the user pick a color from it.
 *
 * Usage:
 *   LetoEyedropperDialog.show(context, canvasBitmap) { pickedColor ->
 *       ...
 *   }
 *
 * The caller is responsible for capturing [canvasBitmap] before calling show().
 */
object LetoEyedropperDialog {

    fun show(
        context: Context,
        canvasBitmap: Bitmap,
        onColorPicked: (Int) -> Unit,
    ) {
        val binding = DialogEyedropperBinding.inflate(LayoutInflater.from(context))
        val dialog  = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(binding.root)

        // Load snapshot into the picker view
        binding.eyedropperCanvasView.setBitmap(canvasBitmap)

        // Closing never reports a color.
        binding.btnEyedropperClose.setOnClickListener { dialog.dismiss() }

        binding.btnEyedropperDone.setOnClickListener {
            val color = binding.eyedropperCanvasView.getPickedColorOrNull()
            // Done with nothing picked closes the dialog without calling onColorPicked.
            if (color != null) onColorPicked(color)
            dialog.dismiss()
        }

        // The window can be null, so these settings are skipped rather than crashing. They are
        // applied before show() so the first frame is already full-size.
        dialog.window?.apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.BLACK))
            // The black background already hides the screen behind, so no dim is added.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog.show()
    }
}
