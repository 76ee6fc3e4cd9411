/*
 * On any error, reports the default effects instead: opacity 1, blur 0 and no shadow.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle

private class LayerEffectsFallback(
    private val onResult: (opacity: Float, blur: Float, shadow: ShadowStyle?) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onResult(1f, 0f, null)
    }
}
