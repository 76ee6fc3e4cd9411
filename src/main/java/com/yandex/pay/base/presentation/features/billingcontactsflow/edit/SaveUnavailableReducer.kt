/*
 * Applies a state validated before the reducer runs, with savingState forced to Unavailable, then
 * lets refreshSavingStatus produce the final state.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.StateContext

/**
 * Reducer for applying the validated state with saving marked as unavailable.
 */
internal class SaveUnavailableReducer(
    private val model: BaseEditContactViewModel,
    private val validatedState: EditContactUiState,
) : (StateContext<EditContactUiState>) -> EditContactUiState {
    override fun invoke(context: StateContext<EditContactUiState>): EditContactUiState {
        // context.state is ignored, so any edit applied between validation and this reducer is
        // replaced by validatedState, and refreshSavingStatus has the last word on savingState.
        return model.refreshSavingStatus(
            validatedState.copy(savingState = EditContactUiState.SavingState.Unavailable),
        )
    }
}
