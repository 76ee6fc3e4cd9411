/*
 * Answers a tap on the remove button by emitting a RemoveDialog side effect, with no change to the
 * UI state.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.sideEffect

/**
 * Intent to handle removal button click.
 */
internal suspend fun BaseEditContactViewModel.removeClicked(
    context: IntentContext<EditContactUiState, EditContactSideEffect>,
) {
    // Only a side effect is sent here; no reducer runs and no contact data is touched in this
    // function.
    context.sideEffect(EditContactSideEffect.RemoveDialog)
}
