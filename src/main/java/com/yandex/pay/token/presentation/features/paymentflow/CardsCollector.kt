/*
 * Folds each emitted card set into payment screen state inside a reducer, splitting the plus card
 * into its own field and ordering and converting the rest for display.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import kotlinx.coroutines.flow.FlowCollector

private class CardsCollector(
    private val intent: IntentContext<State, PaymentSideEffect>,
    private val model: PaymentViewModel
) : FlowCollector<CardsWithDefault> {
    override suspend fun emit(value: CardsWithDefault) {
        intent.reducer {
            // The set drops duplicate cards while keeping first-seen order.
            val cardsList = value.cardsList.toMutableSet()
            val selectedPaymentMethod = model.calculateSelectedPaymentMethod(value.defaultCard)
            val extractedPlusCard = model.getPlusCard(value.cardsList)
            extractedPlusCard?.let {
                cardsList.remove(it)
            }
            // Before any cards are shown the default card goes first; afterwards the currently first card keeps its place.
            val sortedCards = if (state.contentState.cards.isEmpty()) {
                // The sort is stable, so only the match moves: cards A, B, C with default B become
                // B, A, C.
                cardsList.sortedByDescending { it.id == value.defaultCard?.id }
            } else {
                // Reached only with a non-empty list; if that card is gone, nothing matches and
                // the received order stays.
                cardsList.sortedByDescending { it.id.value == state.contentState.cards[0].cardId.value }
            }
            state.copy(
                contentState = state.contentState.copy(
                    selectedPaymentMethod = selectedPaymentMethod,
                    plusCard = extractedPlusCard?.let { model.toPlusCardInfo(it) },
                    cards = sortedCards
                        .map { model.toUserCardInfo(it) })
            )
        }
    }
}
