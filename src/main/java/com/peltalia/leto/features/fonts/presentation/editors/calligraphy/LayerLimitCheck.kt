/*
 * Decides whether an action may go ahead, based on the scene's layer count and subscription
 * access.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager

//Проверка лимита слоев
internal class LayerLimitCheck(
    private val onAllowed: () -> Unit,
    private val model: CalligraphyEditorViewModel
) : (Scene) -> Unit {
    override fun invoke(s: Scene) {
        // The action is blocked only when the premium feature is missing and the scene has five or
        // more layers: 5 layers block it, 4 let it pass.
        val isBlocked = !SubscriptionManager.hasAccess(PremiumFeature.EXPORT_OVER_5_LAYERS) && s.layers.size >= 5
        if (isBlocked) model.navigateToSubscription() else onAllowed()
    }
}
