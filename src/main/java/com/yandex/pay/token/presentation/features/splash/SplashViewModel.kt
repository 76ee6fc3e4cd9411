/*
 * Splash-screen view model that loads user details, billing contacts, default-card state and token
 * payment details together, then chooses the next root flow by whether the user has any cards. The
 * payment-details request waits for the default-card state because it takes its card from that
 * state. With no cards, the payment details are requested again; on success their token data
 * becomes a JSON SummaryState handed to the card-binding return flow, otherwise the payment flow
 * opens.
 */
package com.yandex.pay.token.presentation.features.splash

import androidx.navigation.NavOptions
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.architecture.usecases.execute
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.paytoken.TokenDetails
import com.yandex.pay.base.core.models.paytoken.TokenDetailsResponse
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase
import com.yandex.pay.base.core.usecases.token.GetTokenPaymentDetailsUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.data.repositories.cards.DefaultCardRepository
import com.yandex.pay.base.data.repositories.cards.DefaultCardRepositoryState
import com.yandex.pay.base.presentation.features.payment.SummaryState
import com.yandex.pay.base.presentation.features.splash.BaseSplashViewModel
import com.yandex.pay.base.presentation.navigation.api.CardBindingReturnFeature
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.token.presentation.navigation.api.PaymentFeature
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SplashViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val getCardsUseCase: GetCardsUseCase,
    private val defaultCardRepository: DefaultCardRepository,
    private val getUserDetailsUseCase: GetUserDetailsUseCase,
    private val getTokenPaymentDetailsUseCase: GetTokenPaymentDetailsUseCase,
    private val getBillingContactsFlowUseCase: GetBillingContactsFlowUseCase
) : BaseSplashViewModel<Unit>(storeConfig, router) {

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<SplashViewModel>

    override suspend fun preloadRequiredData() {
        /**
         * coroutineScope returns only after every child finishes, and one failure cancels the
         * others and is rethrown here.
         */
        coroutineScope {
            val userDetails = async { preloadUserDetails() }
            val billingContacts = async { preloadBillingContacts() }
            val defaultCardState = async { getDefaultCardState() }
            // Starts right away but suspends until the default-card state arrives, so only this
            // request runs after another one; the other three run concurrently.
            val paymentDetails = async { preloadPaymentDetails(defaultCardState.await()) }

            // The results are discarded; awaiting only makes completion and any failure visible
            // here.
            userDetails.await()
            billingContacts.await()
            paymentDetails.await()
        }
    }

    override suspend fun navigateToNextFlow(data: Unit) {
        // A null result, when the flow ends without a non-null list, is treated as no cards.
        val cards = preloadCards().orEmpty()

        if (cards.isNotEmpty()) {
            // The nav options fade between screens and pop the splash graph inclusively, so Back
            // cannot return to the splash.
            router.newRootChainFlow(PaymentFeature::class.java, options = buildNavOptions())
        } else {
            processNoCardsCase()
        }
    }

    /**
     * Зачем: Обрабатывает случай, когда у пользователя нет карт.
     * Запрашиваем платёжные данные; при успехе переходим на экран возврата к привязке карты, иначе — на экран оплаты
     */
    private suspend fun processNoCardsCase() {
        // preloadRequiredData keeps no results, so the card state and payment details are fetched
        // anew here.
        val state = getDefaultCardState()
        val payToken = preloadPaymentDetails(state)

        // Any response that is not Success falls back to the payment flow below.
        if (payToken is TokenDetailsResponse.Success) {
            val serializedSummaryState = createSerializedSummaryState(payToken.tokenDetails)

            router.newRootChainFlow(
                CardBindingReturnFeature::class.java,
                serializedSummaryState,
                buildNavOptions()
            )
        } else {
            router.newRootChainFlow(PaymentFeature::class.java, options = buildNavOptions())
        }
    }

    /**
     * Зачем: Создаёт настройки навигации для перехода между экранами
     */
    private fun buildNavOptions() = NavOptions.Builder()
        .setEnterAnim(com.yandex.pay.core.design.R.anim.ypay_fade_in)
        .setExitAnim(com.yandex.pay.core.design.R.anim.ypay_fade_out)
        .setPopUpTo(com.yandex.pay.token.R.id.splash_graph, inclusive = true)
        .build()

    /**
     * Зачем: Создаёт сериализованное состояние суммы для передачи между экранами
     */
    private fun createSerializedSummaryState(tokenDetails: TokenDetails): String {
        val summaryState = createSummaryState(tokenDetails)
        return Json.encodeToString(summaryState)
    }

    private fun createSummaryState(tokenDetails: TokenDetails): SummaryState {
        return with(tokenDetails.tokenData) {
            // Missing quantities count as 0, and a null item list gives 0; for example, counts 2,
            // null and 3 sum to 5.
            val totalQuantity = order.items?.sumOf { it.quantity?.count ?: 0 } ?: 0
            // The order-description button is always marked invisible in this summary.
            SummaryState(
                title = tokenDetails.merchantData.name.value,
                amount = order.amount.value,
                currencyCode = currencyCode,
                isShowOrderDescriptionButtonInvisible = true,
                totalQuantity = totalQuantity
            )
        }
    }


    /**
     * Зачем: Извлекает данные карты из состояния репозитория
     */
    private fun getDataFromDefaultCardState(
        state: DefaultCardRepositoryState?,
    ): UserCard? {
        // A null state, when the state flow ended without a non-Initial value, yields no card.
        state ?: return null
        return when (state) {
            is DefaultCardRepositoryState.Data -> state.card
            // Filtered out by getDefaultCardState, but still listed so the when covers every
            // state.
            DefaultCardRepositoryState.Initial -> null
        }
    }

    /**
     * Зачем: Ожидает загрузки данных о дефолтной карте
     */
    private suspend fun getDefaultCardState() = defaultCardRepository.stateFlow
        .filter { it !is DefaultCardRepositoryState.Initial }
        .firstOrNull()

    /**
     * Зачем: Предзагружает контактные данные для биллинга
     */
    private suspend fun preloadBillingContacts() =
        getBillingContactsFlowUseCase.execute()
            .filterNotNull()
            .firstOrNull()

    /**
     * Зачем: Предзагружает список карт пользователя
     */
    private suspend fun preloadCards(): List<UserCard>? {
        // Takes the first non-null card list; null if the flow completes without emitting one.
        val cards = getCardsUseCase.execute()
            .filterNotNull()
            .firstOrNull()
        return cards
    }

    /**
     * Зачем: Предзагружает данные для оплаты токеном
     */
    private suspend fun preloadPaymentDetails(
        state: DefaultCardRepositoryState?,
    ) = getTokenPaymentDetailsUseCase.execute(
        card = getDataFromDefaultCardState(state),
    )

    /**
     * Зачем: Предзагружает данные о пользователе
     */
    private suspend fun preloadUserDetails() =
        getUserDetailsUseCase.execute()
            .filterNotNull()
            .firstOrNull()
}
