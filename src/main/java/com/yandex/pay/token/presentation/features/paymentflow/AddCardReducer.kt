/*
 * Reducer for choosing the new-card option: selects NewCard, sets the pay button to CONTINUE and
 * recomputes the bottom bar legal text.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.StateContext

internal class AddCardReducer(
    private val viewModel: PaymentViewModel
) : (StateContext<State>) -> State {

    override fun invoke(reducer: StateContext<State>): State {
        // The view model supplies the legal text only for an enabled split view; a disabled or
        // null split view state both give CARD.
        val legalType = reducer.state.contentState.splitViewState?.let {
            if (it.isEnabled) viewModel.getLegalTextTypeForSelectedSplitPlan(it)
            else BottomBarState.LegalTextType.CARD
        } ?: BottomBarState.LegalTextType.CARD

        return reducer.state.copy(
            bottomBarState = reducer.state.bottomBarState.copy(
                legalTextType = legalType,
                payButtonText = BottomBarState.PayButtonText.CONTINUE
            ),
            contentState = reducer.state.contentState.copy(
                selectedPaymentMethod = SelectedPaymentMethod.NewCard
            )
        )
    }
}
