/*
 * Drives the one-button token payment screen. At startup it loads the default card, fetches token
 * payment details for it and publishes the amount and currency as a PaymentInfo payment state. In
 * parallel it collects the checkout interactor's transaction states and turns each one into an
 * intent that updates the step shown on screen or ends the flow. Every screen update goes through
 * reduceState, which puts a new OneButtonScreenState into TokenOneButtonState.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment

import androidx.lifecycle.viewModelScope
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.architecture.usecases.execute
import com.yandex.pay.base.core.models.paytoken.TokenCheckoutState
import com.yandex.pay.base.core.models.paytoken.TokenDetailsResponse
import com.yandex.pay.base.core.usecases.cards.GetDefaultCardUseCase
import com.yandex.pay.base.core.usecases.token.GetTokenPaymentDetailsUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.metrica.events.EventContinuesAddCardFlow
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.BaseOneButtonPaymentViewModel
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.OneButtonScreenState
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.PaymentState
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.PaymentStep
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.SideEffect
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * getDefaultCardUseCase is handed to the base class and also kept here, because initViewModel runs
 * it again to find the card whose token details are loaded.
 */
internal class TokenOneButtonPaymentViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    variantScreensProvider: IVariantScreensProvider,
    private val metrica: Metrica,
    internal val tokenFinishHandler: TokenFinishHandler,
    private val getDefaultCardUseCase: GetDefaultCardUseCase,
    private val getTokenPaymentDetailsUseCase: GetTokenPaymentDetailsUseCase,
    private val tokenCheckoutInteractor: TokenCheckoutInteractor,
) : BaseOneButtonPaymentViewModel<TokenOneButtonState>(
    storeConfig = storeConfig,
    router = router,
    initialState = TokenOneButtonState(),
    variantScreensProvider = variantScreensProvider,
    getUserDetailsUseCase = getUserDetailsUseCase,
    getDefaultCardUseCase = getDefaultCardUseCase,
) {
    /**
     * Starts as Loading and is replaced only on a successful details response, so an Error
     * response leaves the screen's flow at Loading.
     */
    private val _paymentStateFlow = MutableStateFlow<PaymentState>(PaymentState.Loading)
    override val paymentStateFlow: StateFlow<PaymentState>
        get() = _paymentStateFlow

    /**
     * Both calls launch work and return at once, so card loading and transaction observation run
     * side by side from construction.
     */
    init {
        initViewModel()
        observePaymentState()
    }

    /**
     * Transaction states other than InProgress, Success and Error are ignored. Each reducer
     * changes the step only when the current payment state is PaymentInfo; for example, an
     * InProgress arriving while the state is still Loading returns the state unchanged.
     */
    internal fun consumeTokenInteractorState(tokenCheckoutState: TokenCheckoutState) = intent {
        when (tokenCheckoutState) {
            is TokenCheckoutState.InProgress -> {
                reducer {
                    (state.oneButtonScreenState.paymentState as? PaymentState.PaymentInfo)?.let {
                        reduceState(
                            state,
                            state.oneButtonScreenState.copy(
                                paymentState = it.copy(step = PaymentStep.Processing)
                            )
                        )
                    } ?: state
                }
            }
            is TokenCheckoutState.Success -> {
                reducer {
                    (state.oneButtonScreenState.paymentState as? PaymentState.PaymentInfo)?.let {
                        reduceState(
                            state,
                            state.oneButtonScreenState.copy(
                                paymentState = it.copy(step = PaymentStep.Normal)
                            )
                        )
                    } ?: state
                }
                // Runs after the reducer whether or not the step could be reset, so a Success
                // always closes the flow.
                tokenFinishHandler.finish()
            }
            is TokenCheckoutState.Error -> reduceError(tokenCheckoutState.exception)
            else -> return@intent
        }
    }

    private fun initViewModel() = intent {
        metrica.send(EventContinuesAddCardFlow.PaymentShown)
        // Each card the use case emits starts a new details request, and map waits for each
        // request to finish before passing its response on.
        execute(getDefaultCardUseCase)
            .map {
                getTokenPaymentDetailsUseCase.execute(it)
            }
            .collect {
                // Error responses are dropped here with no side effect or metric.
                when (it) {
                    is TokenDetailsResponse.Error -> {}
                    is TokenDetailsResponse.Success -> {
                        // The order amount's value is passed unchanged as the displayed amount.
                        val totalAmount = it.tokenDetails.tokenData.order.amount
                        _paymentStateFlow.emit(
                            PaymentState.PaymentInfo(
                                amount = totalAmount.value,
                                currencyCode = it.tokenDetails.tokenData.currencyCode,
                                step = PaymentStep.Normal
                            )
                        )
                    }
                }
            }
    }

    private fun observePaymentState() {
        // Tied to viewModelScope, so collection stops when the view model is cleared; each emitted
        // state starts its own intent.
        viewModelScope.launch {
            tokenCheckoutInteractor.tokenTransactionState.collect { state ->
                consumeTokenInteractorState(state)
            }
        }
    }

    /**
     * The error side effect goes out first so the message is visible. Then the step returns to
     * Normal, so a Processing indicator stops, and the failure metric is sent. Finishing after the
     * delay keeps the error on screen before the flow closes.
     */
    internal fun reduceError(error: Throwable) = intent {
        sideEffect(
            SideEffect.Error(
                com.yandex.pay.strings.R.string.ypay_payment_error,
                com.yandex.pay.core.design.R.drawable.ypay_ic_error,
                -1
            )
        )
        reducer {
            (state.oneButtonScreenState.paymentState as? PaymentState.PaymentInfo)?.let {
                reduceState(
                    state,
                    state.oneButtonScreenState.copy(
                        paymentState = it.copy(step = PaymentStep.Normal)
                    )
                )
            } ?: state
        }
        metrica.send(PayEvent.PaymentTransactionFailureScreenShown)
        // Leave the error on screen for a moment before closing the flow
        delay(3.seconds)
        tokenFinishHandler.finish()
    }

    /**
     * Passes the new screen state as the first positional argument of copy and keeps every other
     * field of TokenOneButtonState as it is.
     */
    override fun reduceState(
        state: TokenOneButtonState,
        oneButtonScreenState: OneButtonScreenState
    ): TokenOneButtonState {
        return state.copy(oneButtonScreenState)
    }

    /**
     * Dagger generates this factory. There are no assisted parameters, so it builds the view model
     * without arguments.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<TokenOneButtonPaymentViewModel>
}
