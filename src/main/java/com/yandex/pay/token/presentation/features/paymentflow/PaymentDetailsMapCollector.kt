/*
 * For each card received, runs the token payment details use case and emits its response to the
 * downstream collector. The lookup completes before emit is called, so cards are handled strictly
 * one after another.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.paytoken.TokenDetailsResponse
import com.yandex.pay.base.core.usecases.token.GetTokenPaymentDetailsUseCase

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentDetailsMapCollector(
    private val collector: FlowCollector<TokenDetailsResponse>,
    private val useCase: GetTokenPaymentDetailsUseCase,
) : FlowCollector<UserCard> {
    override suspend fun emit(value: UserCard) {
        collector.emit(
            useCase.execute(value)
        )
    }
}
