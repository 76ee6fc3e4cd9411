/*
 * Turns entered text into a calligraphy object based on the template, then passes it and both
 * callbacks to the view model, which creates and saves its draft asset.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent

internal class InlineTextLayerCreator(
    private val baseObject: SceneObject,
    private val model: EditorViewModel,
    private val onCreated: (SceneObject) -> Unit,
    private val onError: (Throwable) -> Unit
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        // Throws ClassCastException if the template does not hold calligraphy content.
        val calligraphy = baseObject.objectData as SceneObjectContent.CalligraphyFont
        // Empty input is stored as null text, while any other text is kept as entered.
        val finalText = text.ifEmpty { null }
        val finalObj = baseObject.copy(objectData = calligraphy.copy(text = finalText))
        model.createDraftAssetAndPersist(onCreated, onError, finalObj)
    }
}
