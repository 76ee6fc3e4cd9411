/*
 * Applies an undo/redo availability pair to the two buttons, with the first value for undo and the
 * second for redo, each setting enabled state and alpha.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.databinding.FragmentEditorBinding

internal class UndoRedoStateObserver(
    private val binding: FragmentEditorBinding
) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(state: Pair<Boolean, Boolean>) {
        val (canUndo, canRedo) = state
        // Example: (true, false) makes undo enabled at alpha 1.0 and redo disabled at alpha 0.3.
        binding.btnOperationUndo.alpha = if (canUndo) 1.0f else 0.3f
        binding.btnOperationUndo.isEnabled = canUndo

        binding.btnOperationRedo.alpha = if (canRedo) 1.0f else 0.3f
        binding.btnOperationRedo.isEnabled = canRedo
    }
}
