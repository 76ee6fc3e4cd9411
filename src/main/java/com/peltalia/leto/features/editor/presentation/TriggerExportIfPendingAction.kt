/*
 * Asks the view model to export the project image each time it is invoked, with no check of its
 * own.
 */
package com.peltalia.leto.features.editor.presentation

internal class TriggerExportIfPendingAction(private val fragment: EditorFragment) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.exportProjectImage()
  }
}
