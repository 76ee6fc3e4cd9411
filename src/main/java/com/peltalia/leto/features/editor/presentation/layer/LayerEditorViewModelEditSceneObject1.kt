/*
 * Step in a reactive chain that takes an asset path, rebuilds the edited scene object for its type
 * and returns the project update as the next source. The rebuilt object is also written into a
 * shared Ref so that later steps of the same chain can read it. Stickers, photos and drawings are
 * rebuilt by the sticker editor, backdrops by the backdrop editor, and every other type yields
 * null.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.graphics.Bitmap
import android.graphics.BlendMode
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.utils.debugConsole
import io.reactivex.SingleSource
import kotlin.jvm.internal.Ref

private class LayerEditorViewModelEditSceneObject1(
	private val inputObject: SceneObject?,
	private val info: ContentPackageInfo?,
	private val changedObject: Ref.ObjectRef<SceneObject>,
	private val viewModel: LayerEditorViewModel,
	private val bitmap: Bitmap?,
	private val width: Double,
	private val colorMode: Pair<String, BlendMode>?
) : (String) -> SingleSource<out String> {
	override fun invoke(path: String): SingleSource<out String> {
		debugConsole("AGFA editSceneObject, " + Thread.currentThread().name)
		// The existing object's type wins; the package info type is used only when no object is
		// given.
		val objectType = inputObject?.objectType ?: info?.objectType
		changedObject.element = when (objectType) {
			SceneObjectType.STICKERS,
			SceneObjectType.PHOTO,
			SceneObjectType.DRAWING -> viewModel.editStickerLayer(
				inputObject,
				bitmap,
				path,
				width,
				info,
				colorMode
			)

			SceneObjectType.BACKDROP -> viewModel.editBackdropLayer(inputObject, path, info, colorMode)
			else -> null
		}
		// Backdrops update the project background; every other type, null included, goes to the
		// layer update, even when the object is null.
		return if (objectType == SceneObjectType.BACKDROP) {
			viewModel.projectEditInteractor.updateBackgroundInProject(viewModel.initParams.projectId, changedObject.element)
		} else {
			viewModel.projectEditInteractor.updateLayerInProject(viewModel.initParams.projectId, changedObject.element)
		}
	}
}
