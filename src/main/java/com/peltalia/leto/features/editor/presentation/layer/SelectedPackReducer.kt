/*
 * Reducer that selects the given content pack, flags the selection as changed and copies colorMod
 * from a shared reference.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.graphics.BlendMode

import com.peltalia.leto.features.fonts.domain.model.BaseContent

import kotlin.jvm.internal.Ref

class SelectedPackReducer(
    private val content: BaseContent,
    private val mod: Ref.ObjectRef<Pair<String, BlendMode>?>
) : (LayerEditorState) -> LayerEditorState {
    /**
     * The reference is read on each call, so writes made after construction still reach the state.
     */
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        selectedPack = state.selectedPack.copy(contentPack = content, hasChanges = true),
        colorMod = mod.element
    )
}
