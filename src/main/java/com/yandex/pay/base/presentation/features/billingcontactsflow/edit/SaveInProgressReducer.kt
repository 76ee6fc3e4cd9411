/*
 * Sets savingState to InProgress on the current edit-contact state when a save starts, keeping
 * every other field as it is.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.StateContext

/**
 * Reducer for starting the save process (setting state to InProgress).
 */
internal object SaveInProgressReducer : (StateContext<EditContactUiState>) -> EditContactUiState {
    override fun invoke(context: StateContext<EditContactUiState>): EditContactUiState {
        // The field values are taken from the state at reduce time, and only the saving flag
        // changes.
        return context.state.copy(savingState = EditContactUiState.SavingState.InProgress)
    }
}
