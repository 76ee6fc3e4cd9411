/*
 * Reduces an export block reason to a yes/no answer, passing true to onResult only when the reason
 * is NONE.
 */
package com.peltalia.leto.features.editor.presentation

internal class CheckIfCanExportResult(
    private val onResult: (Boolean) -> Unit,
) : (EditorViewModel.ExportBlockReason) -> Unit {
    override fun invoke(reason: EditorViewModel.ExportBlockReason) {
        onResult(reason == EditorViewModel.ExportBlockReason.NONE)
    }
}
