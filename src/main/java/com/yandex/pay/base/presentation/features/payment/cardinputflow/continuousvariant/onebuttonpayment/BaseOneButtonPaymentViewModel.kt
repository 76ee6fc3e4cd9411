/*
 * Drives a one-button payment screen: construction starts three long-running collections (payment
 * state, user details, default card) and feeds each emission to a collector built around the
 * current intent's scope. Subclasses supply the payment StateFlow and the mapping into their own
 * state type. Back press replaces the navigation root with the payment flow, and checkout emits a
 * side effect that starts the payment processor.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment

import com.yandex.pay.base.architecture.usecases.execute
import com.yandex.pay.base.core.usecases.cards.GetDefaultCardUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentActionHandler
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.Router
import kotlinx.coroutines.flow.StateFlow

internal abstract class BaseOneButtonPaymentViewModel<TState : State>(
    storeConfig: StoreConfig,
    router: Router,
    initial: TState,
    private val variantScreensProvider: IVariantScreensProvider,
    private val getUserDetailsUseCase: GetUserDetailsUseCase,
    private val getDefaultCardUseCase: GetDefaultCardUseCase,
) : IPaymentActionHandler, BaseViewModel<TState, SideEffect>(initial, storeConfig, router) {

    protected abstract val paymentStateFlow: StateFlow<PaymentState>

    init {
        initViewModel()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the base handling, this resets the whole navigation chain to the payment flow
        // instead of only leaving this screen.
        router.newRootChainFlow(variantScreensProvider.getPaymentFlow())
    }

    override fun onCheckoutClick() {
        intent { sideEffect(SideEffect.StartPaymentProcessor) }
    }

    /**
     * Maps a generic OneButtonScreenState onto the subclass's own state type TState.
     */
    abstract fun reduceState(state: TState, oneButtonScreenState: OneButtonScreenState): TState

    private fun initViewModel() {
        // Each observer wraps its collection in its own intent, so the never-ending payment-state
        // collection does not hold up the other two.
        intent {
            observePaymentState()
            observeUserDetails()
            observeBankLogo()
        }
    }

    private fun observeBankLogo() {
        intent {
            // The collector gets the intent scope so each default-card emission can update state.
            getDefaultCardUseCase.execute().collect(BankLogoCollector(this))
        }
    }

    // A StateFlow never completes, so this collection runs for the lifetime of the intent.
    private fun observePaymentState() {
        intent {
            paymentStateFlow.collect(PaymentStateCollector(this))
        }
    }

    private fun observeUserDetails() {
        intent {
            getUserDetailsUseCase.execute().collect(UserDetailsCollector(this))
        }
    }
}
