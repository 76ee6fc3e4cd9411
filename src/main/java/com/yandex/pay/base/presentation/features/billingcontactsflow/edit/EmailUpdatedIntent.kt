/*
 * Handles a new email value from the edit-contact form by queuing an EmailUpdatedReducer on the
 * intent context, unless the value matches what the state already holds.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer

/**
 * Intent to update the email of the contact.
 */
internal suspend fun BaseEditContactViewModel.emailUpdated(
    context: IntentContext<EditContactUiState, EditContactSideEffect>,
    fieldValue: String,
) {
    // The check reads the view model's current state, so retyping the same text runs no reducer
    // and leaves the validation status as it was.
    if (fieldValue == currentState.email) return
    context.reducer(EmailUpdatedReducer(model = this, fieldValue = fieldValue))
}
