package com.peltalia.leto.features.editor.presentation

internal class ExportProjectImageAction(
    private val fragment: EditorFragment
) : () -> Unit {
    /**
     * The layers' absolutePosition is written first, then export starts; viewModel is read from
     * the fragment on each call, not at construction.
     */
    override fun invoke() {
        fragment.forceUpdateAbsolutePositions(TriggerExportIfPendingAction(fragment))
    }
}
