package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle

/** Reads the target layer effects, falling back to defaults when the layer is not in the scene. */
private class LayerEffectsReader(
    private val onResult: (opacity: Float, blur: Float, shadow: ShadowStyle?) -> Unit,
    private val viewModel: CalligraphyEditorViewModel
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        // No layer with the objectId means a new layer, which gets defaults.
        val layer = scene.layers.firstOrNull { it.id == viewModel.state.operation.objectId }
        // The defaults are opacity 1, blur 0 and no shadow.
        onResult(layer?.opacity ?: 1f, layer?.blur ?: 0f, layer?.shadow)
    }
}
