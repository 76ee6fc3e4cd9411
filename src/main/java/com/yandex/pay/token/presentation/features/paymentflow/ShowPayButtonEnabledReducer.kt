/*
 * Reducer that sets only the bottom bar's pay button to enabled, copying all other state
 * unchanged.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext

internal val showPayButtonEnabledReducer: StateContext<State>.() -> State = {
    state.copy(bottomBarState = state.bottomBarState.copy(payButtonState = BottomBarState.PayButtonState.ENABLED))
}
