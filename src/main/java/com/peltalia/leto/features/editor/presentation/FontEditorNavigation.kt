/*
 * Throwable callback passed to createInlineTextLayer by FontPickerEventListener. It ignores the
 * error and opens the font editor for the font, passing the canvas's current width and height as a
 * Point.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.Point
import com.peltalia.leto.features.fonts.domain.model.BaseContent

internal class FontEditorNavigation(private val fragment: EditorFragment, private val font: BaseContent) : (Throwable) -> Unit {
    override fun invoke(_error: Throwable) {
        val canvas = fragment.binding.rootCanvas
        fragment.viewModel.navigateToFontEditor(font, Point(canvas.width, canvas.height))
    }
}
