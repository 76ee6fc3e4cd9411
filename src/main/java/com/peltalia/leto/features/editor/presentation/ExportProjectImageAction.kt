package com.peltalia.leto.features.editor.presentation

internal class ExportProjectImageAction(
    private val fragment: EditorFragment
) : () -> Unit {
    /**
     * Reads viewModel from the fragment on each call, not at construction.
     */
    override fun invoke() {
        fragment.viewModel.exportProjectImage()
    }
}
