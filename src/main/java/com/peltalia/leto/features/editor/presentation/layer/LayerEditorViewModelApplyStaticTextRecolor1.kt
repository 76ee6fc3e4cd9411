/*
 * Re-renders a static-font text layer after a recolor. It finds the static font for the edited
 * object's package among the given contents, draws the text with the updated metadata at canvas
 * width, and asks the view model to save the bitmap. If no matching static font is found, nothing
 * is rendered or saved.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.content.Context
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.TextLayerRenderer
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata

private class LayerEditorViewModelApplyStaticTextRecolor1(
	private val context: Context,
	private val text: String,
	private val updatedMeta: StaticFontMetadata,
	private val canvasWidth: Int,
	private val viewModel: LayerEditorViewModel,
	private val updatedObject: SceneObject
) : (List<BaseContent>) -> Unit {
	override fun invoke(contents: List<BaseContent>) {
		// Only the first content matching the package id counts; it must be a static font
		val staticContent = contents
			.find { content -> content.getCorrectId(content.id) == updatedObject.packageInfo?.packageId }
			as? StaticFontItem
			?: return

		// Leaves wrap at the renderer's default and sizes the text to canvasWidth.
		val bitmap = TextLayerRenderer.renderStaticFont(context, text, updatedMeta, staticContent, canvasWidth)
		viewModel.saveRenderedTextLayer(updatedObject, bitmap)
	}
}
