/*
 * Runs a one-button token payment. startPayment collects the checkout interactor's state flow,
 * drops repeated states and passes each new one to paymentInteractor. Only an error state
 * navigates, to the local result screen. Not-started, in-progress and success states do nothing
 * here.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.paytoken.TokenCheckoutState
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor
import com.yandex.pay.token.presentation.navigation.screen.OneButtonPaymentScreens

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class TokenOneButtonPaymentViewModelGraph @AssistedInject constructor(
    private val tokenCheckoutInteractor: TokenCheckoutInteractor,
    private val router: FullscreenRouter,
) : ViewModel() {
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<TokenOneButtonPaymentViewModelGraph>

    private fun paymentInteractor(state: TokenCheckoutState) {
        when (state) {
            is TokenCheckoutState.NotStart -> return
            is TokenCheckoutState.Error -> router.navToLocal(OneButtonPaymentScreens.ResultScreen.screenKey)
            TokenCheckoutState.InProgress -> return
            TokenCheckoutState.Success -> Unit
        }
    }

    internal fun startPayment() {
        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared.
        // Each call starts a separate collection.
        viewModelScope.launch {
            tokenCheckoutInteractor.process()
                .distinctUntilChanged()
                .collect {
                    paymentInteractor(it)
                }
        }
    }
}
