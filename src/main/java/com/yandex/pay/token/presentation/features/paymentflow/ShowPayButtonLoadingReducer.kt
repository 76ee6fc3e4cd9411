/*
 * Reducer that sets only the bottom bar's pay button to loading, leaving all other state as
 * copied.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.core.mvi.components.StateContext

internal val showPayButtonLoadingReducer: StateContext<State>.() -> State = {
    state.copy(bottomBarState = state.bottomBarState.copy(payButtonState = BottomBarState.PayButtonState.LOADING))
}
