/*
 * Error fallback in a chain that yields an asset path. It logs the failed source path and the
 * error message, then copies the source asset into the current project, so the chain goes on with
 * that copy's path.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.debugConsole
import io.reactivex.SingleSource

private class LayerEditorViewModelCopyAssetForLayerReplace3(
	private val sourceAssetPath: String,
	private val viewModel: LayerEditorViewModel
) : (Throwable) -> SingleSource<out String> {
	override fun invoke(throwable: Throwable): SingleSource<out String> {
		debugConsole("LAYER_REPLACE_ASSET normalize fallback source=$sourceAssetPath msg=${throwable.message}")
		return viewModel.projectEditInteractor.copyProjectAsset(
			projectId = viewModel.initParams.projectId,
			sourcePath = sourceAssetPath
		)
	}
}
