/*
 * Saves the incoming scene to the undo history, then copies the draft bitmap into the current
 * project as an asset and returns that copy as a string source.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.Bitmap

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

import io.reactivex.SingleSource

internal class DraftAssetCopier(private val model: EditorViewModel, private val draftBitmap: Bitmap) : Function1<Scene, SingleSource<out String>> {
    override fun invoke(scene: Scene): SingleSource<out String> {
        // The undo state is saved before the copy starts, so it is kept even if the copy fails.
        model.undoRedoManager.saveState(scene)
        return model.projectEditInteractor.copyProjectAsset(model.state.projectId, draftBitmap)
    }
}
