/*
 * Drives a card-entry payment screen: the card fields come from the base add-card view model,
 * while this class fills in a payment summary part and handles the avatar, cart and bottom-bar
 * actions. On construction it reads a JSON-encoded SummaryState from the saved state, decodes it
 * and starts collecting user details. Each details value rebuilds the payment part from that
 * summary, the current cashback value and the avatar. The shared State holds both parts, and
 * copyState writes only the card-input half. Each navigation handler opens its own flow through
 * the router.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.common.cardinput

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.architecture.usecases.execute
import com.yandex.pay.base.core.models.annotation.AnnotationType
import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.cashback.getOn
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.nfc.IsNfcSupportedAndRequiredUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.BaseAddCardViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUiState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.base.presentation.features.payment.SummaryState
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.ICartActionsHandler
import com.yandex.pay.base.presentation.navigation.api.CartFeature
import com.yandex.pay.base.presentation.navigation.api.CashbackFeature
import com.yandex.pay.base.presentation.navigation.api.ChangeAuthorizedUserFeature
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.widgets.view.PlusStateView
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Starts the base with a State holding an empty card form; most dependencies pass straight to the
 * base, while user details and cashback are used only here.
 */
abstract class BasePaymentCardInputViewModel(
    storeConfig: StoreConfig,
    router: Router,
    savedStateHandle: SavedStateHandle,
    cardBindingInteractor: CardBindingInteractor,
    validationFacade: ValidationFacade,
    networkImageFacade: NetworkImageFacade,
    cardNumberFormatter: CardNumberFormatter,
    expirationDateFormatter: ExpirationDateFormatter,
    expirationDateParser: ExpirationDateParser,
    getCardsUseCase: GetCardsUseCase,
    isNfcSupportedAndRequiredUseCase: IsNfcSupportedAndRequiredUseCase,
    popupNfcHintCache: PopupNfcHintCache,
    metrica: Metrica,
    private val getUserDetailsUseCase: GetUserDetailsUseCase,
    internal val cashbackRepository: CashbackRepository
) : BaseAddCardViewModel<State>(
    storeConfig,
    router,
    State(addCardUiState = AddCardUiState.empty),
    cardBindingInteractor,
    validationFacade,
    networkImageFacade,
    cardNumberFormatter,
    expirationDateFormatter,
    expirationDateParser,
    getCardsUseCase,
    isNfcSupportedAndRequiredUseCase,
    popupNfcHintCache,
    metrica
),
    IAvatarActionsHandler, ICartActionsHandler, IBottomBarActionsHandler {

    init {
        // The summary must be passed as a JSON string under the "summary" key; without it
        // construction fails at once.
        val summaryJson: String = savedStateHandle[SUMMARY_ARG_KEY]
            ?: throw IllegalArgumentException("Not passed args, please provide SummaryState instance")
        // Malformed or mismatched JSON makes decodeFromString throw, so the view model cannot be
        // built from a bad summary.
        val summary = Json.decodeFromString<SummaryState>(summaryJson)
        initPaymentPart(summary)
    }

    private fun initPaymentPart(summaryState: SummaryState) = intent {
        // Every value the use case emits replaces the whole Content state; details may be null,
        // and then the avatar URI is null too.
        getUserDetailsUseCase
            .execute()
            .collect { details ->
                reducer {
                    state.copy(
                        paymentPartState = PaymentPartState.Content(
                            summary = summaryState.toSummaryItemStateView(),
                            plusState = cashbackRepository.stateFlow.value.toPlusStateView(),
                            userAvatarURI = details?.avatar
                        )
                    )
                }
            }
    }

    /**
     * getOn picks the lambda for the cashback case: a reached limit always shows zero points,
     * while almost-limit and normal carry the amount, e.g. normal with 150 gives PLUS_POINTS
     * showing 150.
     */
    private fun Cashback.toPlusStateView(): PlusStateView = getOn(
        unknown = { PlusStateView.DEFAULT_STATE },
        limit = {
            PlusStateView(
                plusState = PlusStateView.State.LIMIT_REACHED,
                plusAmount = 0
            )
        },
        almostLimit = { PlusStateView(plusState = PlusStateView.State.ALMOST_LIMIT, plusAmount = it) },
        normal = { PlusStateView(plusState = PlusStateView.State.PLUS_POINTS, plusAmount = it) }
    )

    /**
     * Maps the summary by position with the state fixed to NORMAL, so the argument order must
     * match SummaryItemStateView's constructor.
     */
    private fun SummaryState.toSummaryItemStateView(): SummaryItemStateView =
        SummaryItemStateView(
            SummaryItemStateView.State.NORMAL,
            merchantName,
            currencyCode,
            orderSum,
            isEnabled,
            countItems
        )

    /**
     * Replaces only the card-input part and leaves paymentPartState as it is.
     */
    override fun copyState(state: State, addCardUiState: AddCardUiState): State =
        state.copy(addCardUiState = addCardUiState)

    override fun onOpenCartClick() {
        router.navToFlow(CartFeature::class.java)
    }

    override fun openLicenseAgreement(annotationType: AnnotationType) {
        // The annotation's link is handed to the external-link flow as its argument.
        router.navToFlow(ExternalLinkFeature::class.java, annotationType.link)
    }

    override fun openPlusPointsInfo() {
        router.navToFlow(CashbackFeature::class.java)
    }

    override fun selectUser() {
        router.navToFlow(ChangeAuthorizedUserFeature::class.java)
    }

    companion object {
        /**
         * Key under which callers store the serialized SummaryState in the SavedStateHandle.
         */
        private const val SUMMARY_ARG_KEY = "summary"
    }
}
