/*
 * Handles selection of a saved card by applying the reducer that cardSelectedReducer builds from
 * the given card id and this view model to the current state.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo

internal suspend fun PaymentViewModel.selectCard(
    context: IntentContext<State, PaymentSideEffect>,
    selectedCard: UserCardInfo.Id,
) = context.reducer(cardSelectedReducer(selectedCard, this))
