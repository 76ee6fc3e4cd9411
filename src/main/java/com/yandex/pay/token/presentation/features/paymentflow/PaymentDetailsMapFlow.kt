/*
 * Cold flow that turns a stream of cards into token details responses by wrapping the downstream
 * collector in a PaymentDetailsMapCollector.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.paytoken.TokenDetailsResponse
import com.yandex.pay.base.core.usecases.token.GetTokenPaymentDetailsUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every card from the source flow to its token payment details.
internal class PaymentDetailsMapFlow(
    private val source: Flow<UserCard>,
    private val useCase: GetTokenPaymentDetailsUseCase,
) : Flow<TokenDetailsResponse> {

    /**
     * Nothing runs until collect is called, and each collection collects the source again. Source
     * errors and cancellation reach the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<TokenDetailsResponse>) {
        source.collect(
            PaymentDetailsMapCollector(
                collector = collector, useCase = useCase
            )
        )
    }
}
