/*
 * Flow collector that hands every token checkout state it receives straight to the view model's
 * consumeTokenInteractorState, in emission order.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.paytoken.TokenCheckoutState

import kotlinx.coroutines.flow.FlowCollector

internal class InteractorStateCollector(val viewModel: PaymentViewModel) : FlowCollector<TokenCheckoutState> {

    override suspend fun emit(value: TokenCheckoutState) {
        viewModel.consumeTokenInteractorState(value)
    }
}
