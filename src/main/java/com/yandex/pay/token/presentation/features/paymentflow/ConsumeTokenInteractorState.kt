/*
 * Reacts to each token checkout state. In progress shows the loading pay button. An error saves a
 * failure to the result repository. Success re-enables the pay button before the finish handler
 * runs. The not-started state changes nothing.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.paytoken.TokenCheckoutState
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.token.YPayResult

private suspend fun IntentContext<State, PaymentSideEffect>.consumeTokenInteractorState(
    tokenCheckoutState: TokenCheckoutState,
    model: PaymentViewModel
) {
    when (tokenCheckoutState) {
        is TokenCheckoutState.NotStart -> Unit
        is TokenCheckoutState.InProgress -> reducer(showPayButtonLoadingReducer)
        is TokenCheckoutState.Error -> {
            // Falls back to a fixed message when the exception carries none.
            model.tokenResultRepository.save(YPayResult.Failure(tokenCheckoutState.exception.message ?: "transaction failure"))
        }
        is TokenCheckoutState.Success -> {
            reducer(showPayButtonEnabledReducer)
            model.tokenFinishHandler.finish()
        }
    }
}
