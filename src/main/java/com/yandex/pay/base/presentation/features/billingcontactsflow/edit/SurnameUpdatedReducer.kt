/*
 * Copies a new surname into the edit-contact state and hands the copy to the view model's
 * refreshSavingStatus, whose return value becomes the new state.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.StateContext

/**
 * Reducer for updating the surname field.
 */
internal class SurnameUpdatedReducer(
    private val model: BaseEditContactViewModel,
    private val fieldValue: String,
) : (StateContext<EditContactUiState>) -> EditContactUiState {
    override fun invoke(context: StateContext<EditContactUiState>): EditContactUiState {
        // As with the name reducer, no validation status is reset; only the surname changes before
        // the saving status is recomputed.
        return model.refreshSavingStatus(
            context.state.copy(
                surname = fieldValue,
            ),
        )
    }
}
