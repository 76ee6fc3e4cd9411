/*
 * Error fallback for an asset replacement: it logs the error with the source path, then copies the
 * original asset into the current project instead.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.debugConsole
import io.reactivex.SingleSource

internal class CopyAssetForReplaceFallback(
    private val sourceAssetPath: String,
    private val model: EditorViewModel
) : (Throwable) -> SingleSource<out String> {
    override fun invoke(throwable: Throwable): SingleSource<out String> {
        debugConsole("REPLACE_ASSET normalize fallback source=$sourceAssetPath msg=${throwable.message}")
        // The project id is read from the view model's state when the error arrives.
        return model.projectEditInteractor.copyProjectAsset(model.state.projectId, sourceAssetPath)
    }
}
