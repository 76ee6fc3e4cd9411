/*
 * Reducer applied when token details arrive: it enables the pay button with PAY text and shows the
 * plus points view built from the given points state. It also switches the content to CONTENT and
 * fills the order summary computed from the token details.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.paytoken.TokenDetails
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentContentState
import com.yandex.pay.base.presentation.features.payment.PlusPointsState
import com.yandex.pay.core.mvi.components.StateContext

internal class PaymentDataReducer(
    val viewModel: PaymentViewModel,
    val plusPointsState: PlusPointsState,
    val tokenDetails: TokenDetails,
) : (StateContext<State>) -> State {

    /**
     * Clearing errorState here means a success after an earlier failure removes the error view
     * instead of leaving it beside the content.
     */
    override fun invoke(reducer: StateContext<State>): State =
        reducer.state.copy(
            bottomBarState = reducer.state.bottomBarState.copy(
                payButtonState = BottomBarState.PayButtonState.ENABLED,
                payButtonText = BottomBarState.PayButtonText.PAY,
                plusState = viewModel.toPlusStateView(plusPointsState)
            ),
            contentState = reducer.state.contentState.copy(
                stateView = PaymentContentState.StateView.CONTENT,
                errorState = null,
                summaryItemState = viewModel.toSummaryItemStateView(
                    viewModel.summary(tokenDetails)
                )
            )
        )
}
