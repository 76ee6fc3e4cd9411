/*
 * On failure, picks an export block reason from subscription status alone, ignoring the scene's
 * content: NONE for a pro user and PREMIUM_CONTENT otherwise.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.SubscriptionManager

internal class CheckExportReasonErrorHandler(
    private val onResult: (EditorViewModel.ExportBlockReason) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (SubscriptionManager.isPro()) {
            onResult(EditorViewModel.ExportBlockReason.NONE)
        } else {
            onResult(EditorViewModel.ExportBlockReason.PREMIUM_CONTENT)
        }
    }
}
