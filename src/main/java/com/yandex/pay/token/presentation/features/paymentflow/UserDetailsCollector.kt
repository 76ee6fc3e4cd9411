/*
 * Collector that turns every user details value, including null, into a UserDetailsReducer and
 * dispatches it through the intent context, so each emission replaces the shown user state.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer

import kotlinx.coroutines.flow.FlowCollector

internal class UserDetailsCollector(
    private val intent: IntentContext<State, PaymentSideEffect>
) : FlowCollector<UserDetails?> {

    override suspend fun emit(details: UserDetails?) {
        intent.reducer(UserDetailsReducer(details))
    }
}
