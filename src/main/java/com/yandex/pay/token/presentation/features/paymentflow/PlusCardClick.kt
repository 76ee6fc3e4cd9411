/*
 * Handles a click on the Plus card by switching the selected payment method to PlusCard and
 * recomputing the bottom bar's pay button text and legal text.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer

internal suspend fun PaymentViewModel.plusCardClick(
    context: IntentContext<State, PaymentSideEffect>,
) {
    context.reducer {
        // Legal text follows the selected split plan only when a split view exists and is enabled;
        // a missing split view and a disabled one both fall back to CARD.
        val legalTextType = state.contentState.splitViewState?.run {
            when {
                isEnabled -> {
                    getLegalTextTypeForSelectedSplitPlan(this)
                }

                else -> BottomBarState.LegalTextType.CARD
            }
        } ?: BottomBarState.LegalTextType.CARD

        state.copy(
            contentState = state.contentState.copy(
                selectedPaymentMethod = SelectedPaymentMethod.PlusCard
            ),
            bottomBarState = state.bottomBarState.copy(
                payButtonText = BottomBarState.PayButtonText.PAY,
                legalTextType = legalTextType,
            )
        )
    }
}
