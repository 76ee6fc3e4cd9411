/*
 * Reducer for picking a saved card: it records the card id as the selected payment method, sets
 * the pay button text to PAY and recomputes the bottom bar legal text. It matches AddCardReducer
 * except for the button text and the selected method.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo

internal class CardSelectedReducer(
    private val selectedCard: UserCardInfo.Id,
    private val viewModel: PaymentViewModel
) : (StateContext<State>) -> State {

    override fun invoke(reducer: StateContext<State>): State {
        // An enabled split view asks the view model for the plan's legal text; a disabled or
        // missing split state uses CARD.
        val legalType = reducer.state.contentState.splitViewState?.let {
            if (it.isEnabled) viewModel.getLegalTextTypeForSelectedSplitPlan(it)
            else BottomBarState.LegalTextType.CARD
        } ?: BottomBarState.LegalTextType.CARD

        return reducer.state.copy(
            bottomBarState = reducer.state.bottomBarState.copy(
                legalTextType = legalType,
                payButtonText = BottomBarState.PayButtonText.PAY
            ),
            contentState = reducer.state.contentState.copy(
                selectedPaymentMethod = SelectedPaymentMethod.Card(
                    cardId = selectedCard
                )
            )
        )
    }
}
