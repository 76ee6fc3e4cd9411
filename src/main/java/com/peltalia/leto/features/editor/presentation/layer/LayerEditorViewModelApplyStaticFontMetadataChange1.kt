/*
 * Picks the static font that belongs to the edited object's package from a list of contents,
 * renders the text into a bitmap with the updated metadata, and hands that bitmap to the view
 * model to save for the object. All inputs are fixed when the callback is built; only the contents
 * list arrives at call time.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.content.Context
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.TextLayerRenderer
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata

private class LayerEditorViewModelApplyStaticFontMetadataChange1(
	private val context: Context,
	private val text: String,
	private val updatedMeta: StaticFontMetadata,
	private val layerWidth: Int,
	private val viewModel: LayerEditorViewModel,
	private val updatedObject: SceneObject
) : (List<BaseContent>) -> Unit {
	override fun invoke(contents: List<BaseContent>) {
		// Only the first content matching the package id counts; it must be a static font
		val staticContent = contents
			.find { content -> content.getCorrectId(content.id) == updatedObject.packageInfo?.packageId }
			as? StaticFontItem
			?: return

		// Passes wrap = true with layerWidth, which the recolor callback does not pass.
		val bitmap = TextLayerRenderer.renderStaticFont(context, text, updatedMeta, staticContent, layerWidth, wrap = true)
		viewModel.saveRenderedTextLayer(updatedObject, bitmap)
	}
}
