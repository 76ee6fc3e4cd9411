/*
 * Handles a new phone value from the edit-contact form by queuing a PhoneUpdatedReducer, unless
 * the value matches the phone the state already holds.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer

/**
 * Intent to update the phone number of the contact.
 */
internal suspend fun BaseEditContactViewModel.phoneUpdated(
    context: IntentContext<EditContactUiState, EditContactSideEffect>,
    fieldValue: String,
) {
    // An unchanged value returns early, so the reducer and its reset of phoneValidationStatus run
    // only on a real change.
    if (fieldValue == currentState.phone) return
    context.reducer(PhoneUpdatedReducer(model = this, fieldValue = fieldValue))
}
