/*
 * Captures the editor canvas container as a bitmap and opens the eyedropper dialog over that
 * image. The picked color goes to BackdropEyedropperColorHandler.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.peltalia.leto.R
import com.peltalia.leto.features.utils.view.LetoEyedropperDialog

internal class BackdropEyedropperLauncher(private val fragment: EditorFragment) : () -> Unit {
    override fun invoke() {
        // Nothing happens if the fragment has no view or the container is not found.
        val canvasContainer = fragment.view?.findViewById<View>(R.id.rootCanvasContainer) ?: return
        // The bitmap matches the container's current size, so createBitmap throws if the width or
        // height is zero, as before layout.
        val bitmap = Bitmap.createBitmap(canvasContainer.width, canvasContainer.height, Bitmap.Config.ARGB_8888)
        canvasContainer.draw(Canvas(bitmap))
        LetoEyedropperDialog.show(fragment.requireContext(), bitmap, BackdropEyedropperColorHandler(fragment))
    }
}
