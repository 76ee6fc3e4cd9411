/*
 * Passes an integer blur value unchanged to a content view's blur effect, as a two-argument
 * function.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

internal object ObjectToolbarBlurApplier : (EditorContentView, Int) -> Unit {
    override fun invoke(contentView: EditorContentView, value: Int) = contentView.applyBlurEffect(value)
}
