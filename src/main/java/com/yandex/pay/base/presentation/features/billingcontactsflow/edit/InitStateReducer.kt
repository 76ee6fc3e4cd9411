/*
 * Swaps the whole edit-contact state for one built before the reducer runs, used when the screen
 * is entered.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.StateContext

/**
 * Reducer for initializing the UI state when entering the screen.
 */
internal class InitStateReducer(
    private val state: EditContactUiState,
) : (StateContext<EditContactUiState>) -> EditContactUiState {
    override fun invoke(context: StateContext<EditContactUiState>): EditContactUiState {
        // The state held in context is ignored, and the prepared state is returned as is.
        return state
    }
}
