/*
 * Routes a payment flow error: a missing network only clears the bottom bar loading flag, while
 * any other throwable is handed to reduceFatalError.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.network.exceptions.NetworkException

internal suspend fun PaymentViewModel.reduceError(
    context: IntentContext<State, PaymentSideEffect>,
    error: Throwable,
) {
    // For a missing network nothing else in the state changes, so the screen keeps everything
    // apart from the loading flag.
    when (error) {
        is NetworkException.MissingNetworkException -> context.reducer {
            state.copy(
                bottomBarState = state.bottomBarState.copy(isLoading = false),
            )
        }
        else -> reduceFatalError(error)
    }
}
