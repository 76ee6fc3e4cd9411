/*
 * Replaces the edit-contact state with one built by processSending after a failed submit,
 * discarding whatever the context held.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.StateContext

/**
 * Reducer for processing the result of saving.
 */
internal class ProcessSendingResultReducer(
    private val newState: EditContactUiState,
) : (StateContext<EditContactUiState>) -> EditContactUiState {
    override fun invoke(context: StateContext<EditContactUiState>): EditContactUiState {
        // Returns the prepared state without reading context.state.
        return newState
    }
}
