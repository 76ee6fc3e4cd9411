/*
 * Writes a new email into the edit-contact state and resets its validation status to Success. It
 * then lets the view model's refreshSavingStatus recompute the saving status from that copy, and
 * the result becomes the new state.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.StateContext

/**
 * Reducer for updating the email field and resetting its validation status.
 */
internal class EmailUpdatedReducer(
    private val model: BaseEditContactViewModel,
    private val fieldValue: String,
) : (StateContext<EditContactUiState>) -> EditContactUiState {
    override fun invoke(context: StateContext<EditContactUiState>): EditContactUiState {
        // Each email edit clears a status set by an earlier check back to Success, together with
        // the value change.
        val newState = context.state.copy(
            email = fieldValue,
            emailValidationStatus = FieldValidationStatus.Success,
        )
        // refreshSavingStatus receives the already updated copy, so whatever it derives reflects
        // the new email, not the previous one.
        return model.refreshSavingStatus(newState)
    }
}
