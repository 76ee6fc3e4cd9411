/*
 * Runs a token checkout against the user's current default card and selected billing contact,
 * saves a successful payment result and reports progress as checkout states. process wraps
 * processFlow so that the work runs on the default dispatcher and each state is copied into
 * tokenTransactionState, which starts at NotStart. The flow is cold: nothing runs until it is
 * collected, and each collection repeats the whole checkout.
 */
package com.yandex.pay.token.domain.usecases.payment

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.token.TokenData
import com.yandex.pay.base.core.models.paytoken.CheckoutParams
import com.yandex.pay.base.core.models.paytoken.TokenCheckoutState
import com.yandex.pay.base.core.usecases.cards.GetCurrentDefaultCardUseCase
import com.yandex.pay.base.core.usecases.contacts.billing.GetCurrentSelectedBillingContactUseCase
import com.yandex.pay.base.core.usecases.network.paytoken.CheckoutUseCase
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.core.network.models.session.MerchantOrigin
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.token.BillingContact
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.base.converters.toTokenCardNetwork
import com.yandex.pay.token.base.converters.toTokenPaymentMethodType
import com.yandex.pay.token.base.converters.toTokenPaymentToken
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

@FragmentScope
class TokenCheckoutInteractor @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val merchantData: MerchantData,
    private val merchantOrigin: MerchantOrigin?,
    private val tokenData: TokenData,
    private val getCurrentDefaultCardUseCase: GetCurrentDefaultCardUseCase,
    private val checkoutUseCase: CheckoutUseCase,
    private val getCurrentSelectedBillingContactUseCase: GetCurrentSelectedBillingContactUseCase,
    private val resultRepository: ITokenResultRepository
) {

    /**
     * Only the process pipeline writes here; readers see the latest state even if they did not
     * collect the flow that produced it.
     */
    private val internalTokenTransactionState = MutableStateFlow<TokenCheckoutState>(TokenCheckoutState.NotStart)
    val tokenTransactionState: StateFlow<TokenCheckoutState> = internalTokenTransactionState

    /**
     * Emits InProgress, then exactly one of Success or Error, because anything thrown after
     * InProgress is caught and turned into an Error instead of propagating to the collector.
     */
    private fun processFlow(): Flow<TokenCheckoutState> = flow {
        try {
            emit(TokenCheckoutState.InProgress)
            // With no default card, or a card whose id is null, requireNotNull throws
            // IllegalArgumentException, which ends in an Error state before any network call.
            val selectedCardId = requireNotNull(getCurrentDefaultCardUseCase.execute(Unit)?.id)
            val selectedContact = getCurrentSelectedBillingContactUseCase.execute(Unit)
            val response = checkoutUseCase.execute(
                CheckoutParams(
                    selectedCardId = selectedCardId,
                    merchantOrigin = merchantOrigin,
                    merchantData = merchantData,
                    tokenData = tokenData,
                    selectedBillingContact = getCurrentSelectedBillingContactUseCase.execute(Unit),
                    userReturnChallenge = null
                )
            ).getOrThrow()
            // The result is saved before Success is emitted, so a collector reacting to Success
            // can already read it from the repository.
            resultRepository.save(YPayResult.Success(
                paymentToken = response.paymentToken.toTokenPaymentToken(),
                paymentMethodType = response.paymentMethodType.toTokenPaymentMethodType(),
                lastFourDigits = response.lastFourDigits,
                cardNetwork = response.cardNetwork?.toTokenCardNetwork(),
                billingContact = selectedContact?.email?.let { BillingContact(it) }
            ))
            emit(TokenCheckoutState.Success)
        } catch (e: Throwable) {
            // Failures from getOrThrow, the card lookup and the result conversions all end up
            // here.
            emit(TokenCheckoutState.Error(e))
        }
    }

    /**
     * flowOn moves only the upstream processFlow onto the default dispatcher, while onEach runs in
     * the collector's context.
     */
    fun process(): Flow<TokenCheckoutState> {
        return processFlow()
            .flowOn(coroutineDispatchers.default)
            .onEach { internalTokenTransactionState.emit(it) }
    }
}
