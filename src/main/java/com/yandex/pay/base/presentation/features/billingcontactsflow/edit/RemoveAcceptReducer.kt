/*
 * Marks saving as Unavailable in the edit-contact state when deletion starts, leaving every other
 * field unchanged.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.StateContext

/**
 * Reducer for starting the deletion process.
 */
internal object RemoveAcceptReducer : (StateContext<EditContactUiState>) -> EditContactUiState {
    override fun invoke(context: StateContext<EditContactUiState>): EditContactUiState {
        // Only savingState changes, and the change is applied to the state current at reduce time.
        return context.state.copy(savingState = EditContactUiState.SavingState.Unavailable)
    }
}
