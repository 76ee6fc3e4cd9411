/*
 * Handles the split toggle: it stores isEnabled in the split view and recomputes the bottom bar
 * legal text; when the state has no split view, nothing changes.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer

internal suspend fun PaymentViewModel.splitEnableClick(
    context: IntentContext<State, PaymentSideEffect>,
    isEnabled: Boolean,
) = context.reducer {
    // SBP shows SBP legal text whatever the toggle is; for other methods, enabling uses the
    // selected split plan's text and disabling falls back to CARD.
    state.contentState.splitViewState?.let { splitViewState ->
        val legalTextType: BottomBarState.LegalTextType =
            when (state.contentState.selectedPaymentMethod) {
                is SelectedPaymentMethod.SBP -> BottomBarState.LegalTextType.SBP
                else -> when {
                    isEnabled -> getLegalTextTypeForSelectedSplitPlan(splitViewState)
                    else -> BottomBarState.LegalTextType.CARD
                }
            }

        // Only isEnabled changes in the split view; the stored plan is kept, so enabling again
        // goes back to the same plan.
        state.copy(
            bottomBarState = state.bottomBarState.copy(
                legalTextType = legalTextType
            ),
            contentState = state.contentState.copy(
                splitViewState = splitViewState.copy(
                    isEnabled = isEnabled,
                )
            )
        )
    } ?: state
}
