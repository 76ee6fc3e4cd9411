/*
 * Clears the backdrop through the view model, passing a renderer that redraws the fragment's
 * objects and BackdropClearNoOp as the second callback.
 */
package com.peltalia.leto.features.editor.presentation

internal class BackdropClearHandler(private val fragment: EditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.clearBackdrop(BackdropClearSceneRenderer(fragment), BackdropClearNoOp)
    }
}
