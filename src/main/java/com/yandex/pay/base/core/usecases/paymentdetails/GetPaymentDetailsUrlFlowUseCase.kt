/*
 * Builds payment details for an order loaded by URL, given an optional user card. run loads the
 * order details, stores its required fields and reports any requested billing fields to metrica.
 * It then derives cart details, requests cashback, and checks split plans when split is an offered
 * method. Cart info and cashback are written to shared repositories before the combined
 * PaymentDetails is returned. Any throwable raised along the way, including a missing order, is
 * returned as an Error response instead of being thrown.
 */
package com.yandex.pay.base.core.usecases.paymentdetails

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.architecture.usecases.execute
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.cashback.CashbackOwner
import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.base.core.models.paymentsheet.CartDetails
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetails
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetailsResponse
import com.yandex.pay.base.core.models.paymentsheet.PaymentFlowDetails
import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.base.core.models.split.SplitPlansRequest
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository
import com.yandex.pay.base.core.usecases.network.cashback.RequestBoltCashbackUseCase
import com.yandex.pay.base.core.usecases.network.split.GetSplitPlansUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.metrica.events.EventBillingContact
import com.yandex.pay.base.presentation.features.cart.api.repository.CartInfoRepository
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The base class receives the io dispatcher. The details emitted by isUserPhoneAvailableUseCase
 * are read only for hasPhone.
 */
internal class GetPaymentDetailsUrlFlowUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val requiredFieldsRepository: RequiredFieldsRepository,
    private val cashbackRepository: CashbackRepository,
    private val orderByUrlDetailsRepository: IOrderByUrlDetailsRepository,
    private val requestBoltCashbackUseCase: RequestBoltCashbackUseCase,
    private val merchantData: MerchantData,
    private val cartInfoRepository: CartInfoRepository,
    private val metrica: Metrica,
    private val getSplitPlansUseCase: GetSplitPlansUseCase,
    private val isUserPhoneAvailableUseCase: GetUserDetailsUseCase,
) : GetPaymentDetailsUseCase(coroutineDispatchers.io) {

    /**
     * Sends an event only when at least one billing field is required. For example, billing fields
     * {EMAIL} give requestEmail=true and requestPhone=false, and an empty set sends nothing.
     */
    private fun analyzeRequiredFields(requiredFields: RequiredFields) {
        val billingFields = requiredFields.billingFields
        if (billingFields.isNotEmpty()) {
            metrica.send(
                EventBillingContact.FieldsRequested(
                    requestEmail = billingFields.contains(Field.EMAIL),
                    requestPhone = billingFields.contains(Field.PHONE),
                ),
            )
        }
    }

    override suspend fun run(params: UserCard?): PaymentDetailsResponse {
        return try {
            val userCard = params
            val orderDetails = getOrderDetails()
            // A null result throws IllegalStateException with the message below, which the catch
            // turns into an Error response.
            checkNotNull(orderDetails) {
                NULL_DETAILS_ERROR_MESSAGE
            }
            val cartDetails = orderDetails.toCartDetails()
            val cashback = getCashbackOrNull(
                defaultCard = userCard,
                merchantId = merchantData.id,
                cartDetails = cartDetails,
            )

            // Split is null when SPLIT is not offered. If the plan list is non-empty, it is
            // Available when the user has a phone and NoPhone otherwise. If the request fails or
            // returns no plans, it is NoScoring.
            val split: PaymentFlowDetails.Split? = if (
                orderDetails.availablePaymentMethods.contains(PaymentMethodType.SPLIT)
            ) {
                // The phone check runs only after a non-empty plan list. It waits for the first
                // non-null user details emission, so run suspends until one arrives.
                getSplitPlansUseCase.execute(
                    SplitPlansRequest(
                        merchantId = merchantData.id,
                        currencyCode = cartDetails.currencyCode,
                        totalAmount = cartDetails.cart.total,
                    )
                ).getOrNull()?.takeIf { it.plans.isNotEmpty() }?.let { plansResponse ->
                    isUserPhoneAvailableUseCase
                        .execute()
                        .filterNotNull()
                        .first()
                        .let { details ->
                            if (details.hasPhone) {
                                PaymentFlowDetails.Split.Available(plansResponse)
                            } else {
                                PaymentFlowDetails.Split.NoPhone
                            }
                        }
                } ?: PaymentFlowDetails.Split.NoScoring
            } else null

            // Shared cart state gets the merchant, cart and cashback only when every earlier step
            // succeeded, because a throw skips this update.
            cartInfoRepository.reduce {
                it.copy(
                    merchantData = merchantData,
                    cartDetails = cartDetails,
                    cashback = cashback,
                )
            }
            // hasCardPaymentMethod is true only when CARD is among the order's available methods,
            // independent of whether a userCard was passed.
            val paymentDetails = PaymentDetails(
                cartDetails = cartDetails,
                userCard = userCard,
                cashback = cashback,
                merchantData = merchantData,
                flowDetails = PaymentFlowDetails(
                    split = split,
                    hasCardPaymentMethod = orderDetails
                        .availablePaymentMethods
                        .contains(PaymentMethodType.CARD),
                )
            )
            PaymentDetailsResponse.Success(paymentDetails)
        } catch (e: Throwable) {
            // Wraps whatever was thrown in the steps above, so callers must handle Error rather
            // than an exception.
            PaymentDetailsResponse.Error(e)
        }
    }

    /**
     * Cashback failures never fail run, because a failed request simply yields null.
     */
    private suspend fun getCashbackOrNull(
        defaultCard: UserCard?,
        merchantId: MerchantId,
        cartDetails: CartDetails,
    ): Cashback? {
        // defaultCardId is null when no card is passed, and the total and currency come from the
        // order's cart.
        val cashbackOwner = CashbackOwner(
            merchantId = merchantId,
            defaultCardId = defaultCard?.id,
            cartTotal = cartDetails.cart.total,
            currencyCode = cartDetails.currencyCode,
        )
        val cashback = requestBoltCashbackUseCase.execute(cashbackOwner).getOrNull()
        // The result is written even when it is null, so a failed request replaces any earlier
        // cashback in the repository.
        cashbackRepository.reduce { cashback }
        return cashback
    }

    /**
     * Required fields are analyzed and stored only when the repository returns details. A null
     * result leaves requiredFieldsRepository unchanged and is returned as is.
     */
    private suspend fun getOrderDetails(): OrderByUrlDetails? {
        val orderDetails: OrderByUrlDetails? = orderByUrlDetailsRepository.getOrderByUrlDetails()
        if (orderDetails != null) {
            analyzeRequiredFields(orderDetails.requiredFields)
            requiredFieldsRepository.reduce { orderDetails.requiredFields }
        }
        return orderDetails
    }

    /**
     * Keeps only the currency and cart from the order, while payment methods and required fields
     * are read from the order separately.
     */
    private fun OrderByUrlDetails.toCartDetails() = CartDetails(
        currencyCode = currencyCode,
        cart = cart,
    )

    companion object {
        private const val NULL_DETAILS_ERROR_MESSAGE = "Got null instead of OrderByUrlDetails"
    }
}
