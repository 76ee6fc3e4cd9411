/*
 * Gives a snapshot bitmap of the editor's root canvas container when asked. It returns null if
 * getBitmapOfView yields none.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.Bitmap

import com.peltalia.leto.utils.getBitmapOfView

class InlineEditorBitmapProvider(
    private val fragment: EditorFragment
) : Function0<Bitmap?> {
    override fun invoke(): Bitmap? {
        // The binding is read on every call, so it must still exist when invoke runs.
        val rootCanvasContainer = fragment.binding.rootCanvasContainer
        return rootCanvasContainer.getBitmapOfView()
    }
}
