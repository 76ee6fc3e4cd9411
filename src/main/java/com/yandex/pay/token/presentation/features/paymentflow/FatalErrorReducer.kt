/*
 * Maps the current state to a copy whose bottom bar pay button is set to ERROR, leaving every
 * other field of the state unchanged.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext

internal object FatalErrorReducer : Function1<StateContext<State>, State> {

    override fun invoke(context: StateContext<State>): State {
        return with(context) {
            state.copy(
                bottomBarState = state.bottomBarState.copy(
                    payButtonState = BottomBarState.PayButtonState.ERROR,
                )
            )
        }
    }
}
