/*
 * Decides why, if at all, a scene may not be exported, and reports the reason through onResult. It
 * scans the layers, the backdrop and the user backdrops for premium package info, and scans the
 * layers for calligraphy that uses a user font asset. It then checks those findings against
 * subscription access in a fixed order.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager

internal class CheckExportReasonResult(
    private val viewModel: EditorViewModel,
    private val onResult: (EditorViewModel.ExportBlockReason) -> Unit,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        val hasPremium = scene.layers.any { it.packageInfo?.limitation == ContentLimitation.PREMIUM } ||
                scene.backdrop?.packageInfo?.limitation == ContentLimitation.PREMIUM ||
                scene.userBackdrops.any { it.packageInfo?.limitation == ContentLimitation.PREMIUM }
        val hasUserFont = scene.layers.any { obj ->
            val od = obj.objectData
            od is SceneObjectContent.CalligraphyFont && od.userFontAssetPath != null
        }
        // Six or more layers count as many; exactly five does not.
        val hasManyLayers = scene.layers.size > 5

        // The checks run in priority order, so a scene with a user font and more than 5 layers,
        // viewed without access, reports USER_FONT.
        when {
            hasUserFont && !SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT) ->
                onResult(EditorViewModel.ExportBlockReason.USER_FONT)
            hasPremium && !SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT) -> {
                // Without access, premium content can still be exported when the export quota in
                // appSettings allows it.
                val canExport = viewModel.appSettings.isPremiumContentExportQuotaAvailable()
                onResult(if (canExport) EditorViewModel.ExportBlockReason.NONE else EditorViewModel.ExportBlockReason.PREMIUM_CONTENT)
            }
            hasManyLayers && !SubscriptionManager.hasAccess(PremiumFeature.EXPORT_OVER_5_LAYERS) ->
                onResult(EditorViewModel.ExportBlockReason.OVER_5_LAYERS)
            else -> onResult(EditorViewModel.ExportBlockReason.NONE)
        }
    }
}
