/*
 * Handles a new surname value from the edit-contact form by queuing a SurnameUpdatedReducer,
 * unless the value matches the surname the state already holds.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer

/**
 * Intent to update the surname of the contact.
 */
internal suspend fun BaseEditContactViewModel.surnameUpdated(
    context: IntentContext<EditContactUiState, EditContactSideEffect>,
    fieldValue: String,
) {
    // An unchanged value returns early, so repeated identical input runs no reducer and no
    // recomputation of the saving status.
    if (fieldValue == currentState.surname) return
    context.reducer(SurnameUpdatedReducer(model = this, fieldValue = fieldValue))
}
