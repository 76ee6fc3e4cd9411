/*
 * Applies a percentage opacity to a content view by dividing by 100, so 40 becomes 0.4.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

internal object ObjectToolbarOpacityApplier : (EditorContentView, Int) -> Unit {
    override fun invoke(contentView: EditorContentView, value: Int) = contentView.applyOpacity(value / 100f)
}
