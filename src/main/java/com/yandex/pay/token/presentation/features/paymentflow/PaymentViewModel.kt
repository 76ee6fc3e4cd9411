/*
 * Runs the token payment screen on top of BasePaymentViewModel's reducer-managed State. At
 * construction it subscribes to the card list, the default card, token payment details for that
 * card, user details and the checkout interactor, and folds each emission into State through
 * reducer blocks. User actions update that state, change the default card through
 * SelectCardUseCase, or open bottom sheets through the fullscreen router. Checkout with a saved or
 * Plus card needs a billing contact that passes validation; otherwise the billing-contact input
 * opens, and onBillingContactCreated retries checkout. A fatal interactor state shows an error,
 * saves a failure result and finishes the flow three seconds later.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import androidx.lifecycle.viewModelScope
import com.yandex.pay.base.R as BasePaymentR
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.architecture.usecases.execute
import com.yandex.pay.base.core.contracts.IPerfomanceLogger
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.paytoken.TokenCheckoutState
import com.yandex.pay.base.core.models.paytoken.TokenDetails
import com.yandex.pay.base.core.models.paytoken.TokenDetailsResponse
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.cards.GetDefaultCardUseCase
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase
import com.yandex.pay.base.core.usecases.token.GetTokenPaymentDetailsUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.base.presentation.features.payment.BasePaymentViewModel
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.base.presentation.features.payment.SummaryState
import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.openBottomSheetWith
import com.yandex.pay.core.design.R as DesignR
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.strings.R as StringsR
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Starts from an empty State(); destinations is keyed by feature class and must hold a
 * BillingContactsFeature entry for openBillingContactInput's cast to succeed.
 */
internal class PaymentViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    performanceMetricsLogger: IPerfomanceLogger,
    private val selectCardUseCase: SelectCardUseCase,
    private val metrica: Metrica,
    private val tokenFinishHandler: TokenFinishHandler,
    private val tokenResultRepository: ITokenResultRepository,
    private val getUserDetailsUseCase: GetUserDetailsUseCase,
    private val getDefaultCardUseCase: GetDefaultCardUseCase,
    private val getBillingContactCandidateUseCase: GetBillingContactCandidateUseCase,
    private val getCardsUseCase: GetCardsUseCase,
    private val getTokenPaymentDetailsUseCase: GetTokenPaymentDetailsUseCase,
    private val tokenCheckoutInteractor: TokenCheckoutInteractor,
    private val destinations: Map<Class<out FeaturesGraph>, FeaturesGraph>,
) : BasePaymentViewModel<State, PaymentSideEffect>(
    State(),
    storeConfig,
    router,
    performanceMetricsLogger,
) {

    /**
     * All four subscriptions are set up as soon as the view model is constructed, before any click
     * handler can run.
     */
    init {
        observePaymentData()
        observePaymentInteractor()
        observeUserDetails()
        observeAvailablePaymentMethods()
    }

    /**
     * Fatal states end the flow through reduceFatalError, Consumable states go through the
     * recoverable reduceError path, and every other interactor state is ignored.
     */
    internal fun consumeTokenInteractorState(tokenCheckoutState: TokenCheckoutState) {
        intent {
            when (tokenCheckoutState) {
                is TokenCheckoutState.Fatal -> reduceFatalError(tokenCheckoutState.fatal)
                is TokenCheckoutState.Consumable -> reduceError(tokenCheckoutState.consumable)
                else -> Unit
            }
        }
    }

    /**
     * combine emits a new pair whenever either flow emits, once both have emitted at least once; a
     * null card list becomes an empty list, so the reducer never receives null cards.
     */
    private fun observeAvailablePaymentMethods() {
        intent {
            getCardsUseCase.execute()
                .map { cards -> cards.orEmpty() }
                .combine(getDefaultCardUseCase.execute()) { cards, defaultCard -> cards to defaultCard }
                .collect { (cards, defaultCard) ->
                    reducer { reduceAvailablePaymentUpdate(payMethods = cards, defaultCard = defaultCard) }
                }
        }
    }

    /**
     * Each default-card emission triggers a fresh token-details request for that card's id, or for
     * null when there is no default card; the suspending map means each response is reduced before
     * the next emission is handled.
     */
    private fun observePaymentData() {
        intent {
            getDefaultCardUseCase.execute()
                .map { defaultCard -> getTokenPaymentDetailsUseCase.execute(defaultCard?.id) }
                .collect { response: TokenDetailsResponse ->
                    reducer { reduceTokenDetails(response) }
                }
        }
    }

    /**
     * Runs in viewModelScope instead of intent because consumeTokenInteractorState opens its own
     * intent for each state.
     */
    private fun observePaymentInteractor() {
        viewModelScope.launch {
            tokenCheckoutInteractor.tokenTransactionState.collect { state -> consumeTokenInteractorState(state) }
        }
    }

    private fun observeUserDetails() {
        intent {
            getUserDetailsUseCase.execute()
                .collect { userDetails -> reducer { reduceUserDetails(userDetails) } }
        }
    }

    /**
     * The billing contact, which may be null, is passed on so the input screen can start from the
     * current candidate.
     */
    private fun openBillingContactInput(billingContact: Contact? = null) {
        val args = (destinations[BillingContactsFeature::class.java] as BillingContactsFeature)
            .createOnPayScreen(billingContact = billingContact)
        router.openBottomSheetWith(args)
    }

    /**
     * Recoverable failure: refreshes the summary, empties the payment methods and disables
     * checkout, then emits the error side effect with the throwable, which may be null.
     */
    internal fun reduceError(error: Throwable?) {
        intent {
            reducer {
                reduce(SummaryAction.Refresh)
                reduceAvailablePaymentUpdate(payMethods = emptyList())
                reduceCheckoutStateUpdate(
                    CheckoutEmitState(isCheckoutAvailable = false),
                )

                sideEffect(PaymentSideEffect.Error(error = error))
            }
        }
    }

    /**
     * Order matters: the error is shown, the metric sent and the failure result saved before the
     * delay, so the result is stored before tokenFinishHandler ends the flow.
     */
    internal fun reduceFatalError(error: Throwable) {
        intent {
            sideEffect(
                PaymentSideEffect.Error(
                    messageTextRes = StringsR.string.ypay_payment_error,
                    iconRes = DesignR.drawable.ypay_ic_error,
                    buttonStrRes = -1,
                ),
            )

            reducer { reduce(SummaryAction.Refresh) }
            metrica.send(PayEvent.PaymentTransactionFailureScreenShown)
            // Falls back to a fixed message when the throwable has no message.
            tokenResultRepository.save(
                result = YPayResult.Failure(
                    message = error.message ?: "transaction failure",
                ),
            )

            // Keeps the error screen visible for three seconds before finishing.
            delay(3.toDuration(DurationUnit.SECONDS))
            tokenFinishHandler.finish()
        }
    }

    /**
     * Builds the order summary; for example, items with quantities 2, null and 3 give itemsCount
     * 5, and a null item list gives 0. hasPrice is always true here.
     */
    internal fun summary(tokenDetails: TokenDetails): SummaryState {
        val merchantName = tokenDetails.merchantData.name.value
        val amount = tokenDetails.tokenData.order.amount.value
        val currency = tokenDetails.tokenData.currencyCode
        val count = tokenDetails.tokenData.order.items?.fold(0) { acc, item ->
            acc + (item.quantity?.count ?: 0)
        } ?: 0

        return SummaryState(
            merchantName = merchantName,
            finalPrice = amount,
            currency = currency,
            hasPrice = true,
            itemsCount = count,
        )
    }

    /**
     * Reads the current default card once with first() rather than observing it.
     */
    private suspend fun updateCardState(
        newCardId: CardId,
        cardEquals: suspend () -> Unit,
    ) {
        val defaultCardId = getDefaultCardUseCase.execute().first()?.id

        // The card is already the default one, so only the callback is run
        if (defaultCardId != null && defaultCardId == newCardId) return cardEquals()

        // When the card changes, cardEquals is not run; the new default reaches the screen through
        // the default-card observers.
        selectCardUseCase.execute(newCardId)
    }

    /**
     * Emits the add-card callback and resets the cards-pressed flag in a single reducer pass.
     */
    override fun onAddCardClick() {
        intent {
            reducer {
                reduceCardsCallback(
                    callback = BasePaymentActions.CardsCallback.OnAddCardClicked,
                )
                reduceCardsPressed(
                    isCardsPressed = false,
                )
            }
        }
    }

    /**
     * Called once a billing contact exists, so checkout is retried and its validation runs again.
     */
    override fun onBillingContactCreated() {
        onCheckoutClick()
    }

    /**
     * When the card is already the default, clears the selected-card id and emits OnCardClicked;
     * otherwise only the default card is changed.
     */
    override fun onCardClick(selectedCard: UserCardInfo.Id) {
        intent {
            updateCardState(CardId(selectedCard.value)) {
                reducer {
                    reduce(SelectedCardIdAction.Clear)
                    reduceCardsCallback(
                        callback = BasePaymentActions.CardsCallback.OnCardClicked(
                            selectedCard = selectedCard,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Branches on a snapshot of the current selected payment method.
     */
    override fun onCheckoutClick() {
        intent {
            when (store.stateFlow.value.contentState.selectedPaymentMethod) {
                is SelectedPaymentMethod.Card, SelectedPaymentMethod.PlusCard -> {
                    val billingContact = getBillingContactCandidateUseCase.execute(Unit)

                    // A missing or invalid contact opens the input and returns without
                    // PaymentProcess, so payment starts only with a validated contact.
                    if (billingContact == null || billingContact.validationStatus.isError()) {
                        openBillingContactInput(billingContact = billingContact)
                        return@intent
                    }

                    sideEffect(PaymentSideEffect.PaymentProcess)
                }

                // A new card goes to the add-card flow instead of payment.
                SelectedPaymentMethod.NewCard -> {
                    val args = BasePaymentR.id.add_card_graph
                    router.openBottomSheetWith(args)
                }

                // SBP does nothing here.
                SelectedPaymentMethod.SBP -> Unit
            }
        }
    }

    /**
     * Same as onCardClick, but an unchanged Plus card clears the selection and resets the
     * cards-pressed flag without emitting a callback.
     */
    override fun onPlusCardClick(cardId: PlusCardInfo.Id) {
        intent {
            updateCardState(CardId(cardId.value)) {
                reducer {
                    reduce(SelectedCardIdAction.Clear)
                    reduceCardsPressed(isCardsPressed = false)
                }
            }
        }
    }

    /**
     * Forwards the split constructor id as a split callback.
     */
    override fun onSplitClick(constructorId: String) {
        intent {
            reducer { reduceSplitCallback(callback = BasePaymentActions.SplitCallback.OnSplitClicked(constructorId)) }
        }
    }

    /**
     * Updates the split toggle, then signals SplitContentChanged to the checkout state.
     */
    override fun onSplitEnableClick(isEnabled: Boolean) {
        intent {
            reduceSplitToggleUpdate(isEnabled)
            reduceCheckoutStateUpdate(CheckoutEmitAction.SplitContentChanged)
        }
    }

    /**
     * Creates the view model without arguments; all dependencies come from injection.
     */
    @AssistedFactory
    internal interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentViewModel>

    /**
     * Opens the split info sheet directly without going through intent.
     */
    override fun onSplitInfoClick() {
        router.openBottomSheetWith(BasePaymentR.id.ypay_split_info_graph)
    }
}
