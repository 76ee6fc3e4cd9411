/*
 * Backs the payment-failure screen: it starts in the Error state, sends the failure-screen metric
 * once when constructed, and ends the token flow through TokenFinishHandler on finish or back
 * press. The errorCode property hands the adapter the session id and a callback that turns a
 * string resource id into a SnackBar side effect.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PaymentResultErrorViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    metrica: Metrica,
    private val sessionId: SessionId,
    private val tokenFinishHandler: TokenFinishHandler
) : BaseViewModel<PaymentResultErrorUiState, PaymentResultErrorSideEffect>(
    initialState = PaymentResultErrorUiState.Error,
    storeConfig = storeConfig,
    router = router
) {
    init {
        metrica.send(PayEvent.PaymentTransactionFailureScreenShown)
    }

    /**
     * Shows a one-off snackbar through a side effect without touching UI state; the call from
     * errorCode never passes a duration, so it always gets -1.
     */
    private fun snackBarShow(stringId: Int, duration: Int = -1) {
        intent {
            sideEffect(PaymentResultErrorSideEffect.SnackBar(stringId, duration))
        }
    }

    internal fun finish() = tokenFinishHandler.finish()

    /**
     * Being a getter, each read builds a new ErrorCode from the current session id; its lambda
     * forwards the given id to snackBarShow.
     */
    internal val errorCode: PaymentResultErrorAdapter.ErrorCode
        get() = PaymentResultErrorAdapter.ErrorCode(
            error = sessionId.value
        ) { snackBarShow(it) }

    /**
     * Back press ends the whole flow, the same as finish, rather than going to a previous screen.
     */
    override fun onBackPressed() = finish()

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentResultErrorViewModel>
}
