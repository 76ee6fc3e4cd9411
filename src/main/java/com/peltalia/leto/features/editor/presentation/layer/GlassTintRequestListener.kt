/*
 * Handles a tint choice for the layer's glass effect by updating the fragment's pending glass
 * style with the new tint color, previewing it, then committing it.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.domain.models.project.scene.GlassStyle
import kotlin.jvm.internal.Lambda

internal class GlassTintRequestListener(
    private val owner: LayerEditorFragment,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(tint: Int) {
        // Start from the pending style, else the object's current glass, else defaults
        val current = owner.pendingGlass ?: (owner.viewModel as LayerEditorViewModel)
            .editableObject.value?.glass ?: GlassStyle()
        owner.pendingGlass = current.copy(tintColor = tint)
        // The preview reads the pending style just stored, so the assignment above must come
        // first.
        owner.notifyGlassPreview(owner.pendingGlass)
        owner.commitPendingGlass()
    }
}
