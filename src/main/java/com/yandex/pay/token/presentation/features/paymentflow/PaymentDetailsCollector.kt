/*
 * Receives token details responses and routes them into state. A success is dispatched as a
 * PaymentDataReducer through the intent context, and an error goes to the view model's reduceError
 * with its throwable.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.cashback.getOn
import com.yandex.pay.base.core.models.paytoken.TokenDetailsResponse
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentDetailsCollector(
    val intent: IntentContext<State, PaymentSideEffect>,
    val viewModel: PaymentViewModel
) : FlowCollector<TokenDetailsResponse> {

    override suspend fun emit(response: TokenDetailsResponse) {
        // On success the cashback is handed to getOn together with the four plus points factories,
        // and its result becomes the points state that the reducer shows.
        when (response) {
            is TokenDetailsResponse.Success -> intent.reducer(
                PaymentDataReducer(
                    viewModel = viewModel,
                    plusPointsState = response.tokenDetails.cashback.getOn(
                        noPoints = NoPointsFactory,
                        limitReached = PlusPointLimitReachedFactory,
                        almostLimit = AlmostLimitFactory,
                        points = PlusPointsFactory,
                    ),
                    tokenDetails = response.tokenDetails
                )
            )
            is TokenDetailsResponse.Error -> viewModel.reduceError(
                exception = response.throwable
            )
        }
    }
}
