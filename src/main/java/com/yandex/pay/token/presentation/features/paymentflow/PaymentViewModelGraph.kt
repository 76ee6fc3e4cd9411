/*
 * Runs the token checkout flow inside a view model. startPayment launches a coroutine in
 * viewModelScope that collects the interactor's state flow and hands each new state to
 * paymentInteractor, which decides whether to navigate. Collection is cancelled with the view
 * model's scope, so no state is handled after the view model is cleared.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.paytoken.TokenCheckoutState
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor
import com.yandex.pay.token.presentation.navigation.screen.TokenPaymentScreens
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class PaymentViewModelGraph @AssistedInject constructor(
    private val tokenCheckoutInteractor: TokenCheckoutInteractor,
    private val router: FullscreenRouter,
) : ViewModel() {

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentViewModelGraph>

    /**
     * Each call launches another collector on the view model scope.
     */
    internal fun startPayment() {
        viewModelScope.launch {
            tokenCheckoutInteractor.process()
                .distinctUntilChanged()
                .collect { paymentInteractor(it) }
        }
    }

    // Only an error state leads to a navigation, to the result screen.
    private fun paymentInteractor(result: TokenCheckoutState) {
        when (result) {
            is TokenCheckoutState.Error ->
                router.navToLocal(TokenPaymentScreens.ResultScreen.screenKey)
            // InProgress, NotStart and Success leave the current screen as it is.
            TokenCheckoutState.InProgress -> {
            }
            TokenCheckoutState.NotStart -> {
            }
            TokenCheckoutState.Success ->
                Unit
        }
    }
}
