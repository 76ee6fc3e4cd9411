/*
 * Drives an abstract MVI view model for typing a card in and adding it, turning field edits and
 * focus events into AddCardUiState updates through intent and reducer blocks. Each field is
 * checked through ValidationFacade, and the result also chooses the main button state. Subclasses
 * keep AddCardUiState inside their own state type and expose it through copyState. Building the
 * view model starts three long-running intents: one watches the saved cards to set isFirstCard,
 * one checks NFC, and one collects the binding interactor's state to move between binding steps
 * and send metrics. newCard later reads the current state to build the card that is sent.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import android.text.Editable

import com.yandex.pay.base.architecture.usecases.execute
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.nfc.IsNfcSupportedAndRequiredUseCase
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUiState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.InteractiveState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.UserDetails
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.metrics.AddCardMetricFunnel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.base.presentation.features.nfc.NfcResult
import com.yandex.pay.base.presentation.navigation.api.NFCScannerFeature
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardInputDetails
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumberField
import com.yandex.pay.base.presentation.views.cardbinding.contract.Cvv
import com.yandex.pay.base.presentation.views.cardbinding.contract.ExpiryDate
import com.yandex.pay.base.presentation.views.cardbinding.contract.ValidationStatus
import com.yandex.pay.base.presentation.views.cardbinding.contract.isSuccess
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.network.metrica.Metrica

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.`catch`

/**
 * TState must expose addCardUiState, and every reducer here writes its changes back through
 * copyState.
 */
internal abstract class BaseAddCardViewModel<TState : AddCardOpenState>(
    storeConfig: StoreConfig,
    router: Router,
    initialState: TState,
    private val cardBindingInteractor: CardBindingInteractor,
    private val validationFacade: ValidationFacade,
    private val networkImageFacade: NetworkImageFacade,
    /** Форматтеры */
    private val cardNumberFormatter: CardNumberFormatter,
    private val expirationDateFormatter: ExpirationDateFormatter,
    private val expirationDateParser: ExpirationDateParser,
    private val getCardsUseCase: GetCardsUseCase,
    private val isNfcSupportedAndRequiredUseCase: IsNfcSupportedAndRequiredUseCase,
    private val popupNfcHintCache: PopupNfcHintCache,
    private val metrica: Metrica
) : BaseViewModel<TState, AddCardSideEffect>(
    initialState = initialState,
    storeConfig = storeConfig,
    router = router
) {

    init {
        // Starts the card, NFC and binding-state intents as soon as the view model is constructed.
        initViewModel()
    }

    /**
     * Must return a TState that matches state except that addCardUiState is replaced. Every
     * reducer in this class relies on this to store its result.
     */
    protected abstract fun copyState(state: TState, addCardUiState: AddCardUiState): TState

    private var bindNewCardSubscription: Job? = null

    private fun detectNfc() = intent {
        // Only ever sets isNfcAvailable to true; a false answer leaves the flag at its initial
        // value.
        if (isNfcSupportedAndRequiredUseCase.execute(Unit)) {
            reducer {
                copyState(state, state.addCardUiState.copy(isNfcAvailable = true))
            }
        }
    }

    private fun observeCards() = intent {
        // Errors from the cards flow are swallowed by the empty catch, so isFirstCard keeps
        // whatever value it last had. Each emission recomputes it: an empty list gives true, and a
        // list with one card gives false.
        getCardsUseCase.execute()
            .catch { }
            .collect { cards ->
                reducer {
                    copyState(
                        state,
                        state.addCardUiState.copy(
                            userDetails = state.addCardUiState.userDetails.copy(isFirstCard = cards.isEmpty())
                        )
                    )
                }
            }
    }

    private fun initViewModel() {
        observeCards()
        detectNfc()
        observeAddState()
    }

    val newCard: NewCard
        get() {
            val details = currentState.details
            val cardNumber = details.cardNumberField.cardNumber.value.replace(" ", "")
            val expiryDate = details.expiryDateField.expiryDate
            require(expiryDate is ExpiryDate.NonEmpty) { "Expiry Date must be non empty!" }
            return NewCard(
                cardNumber,
                expiryDate.month.toString(),
                expiryDate.year.toString(),
                details.cvvField.cvv.value
            )
        }

    /**
     * The defaults read the statuses already in state. A handler that has just validated one field
     * passes that fresh result in, because state still holds the field's previous status.
     */
    private fun CardInputDetails.allFieldsAreValid(
        cardNumberIsSuccess: Boolean = cardNumberField.validationStatus.isSuccess(),
        expiryDateIsSuccess: Boolean = expiryDateField.validationStatus.isSuccess(),
        cvvIsSuccess: Boolean = cvvField.validationStatus.isSuccess()
    ): Boolean = cardNumberIsSuccess && expiryDateIsSuccess && cvvIsSuccess

    /**
     * Maps a boolean check to Success, or to Error carrying the string resource of the message to
     * show.
     */
    private fun validationStatusFromResult(isSuccessValidate: Boolean, errorMsgRes: Int): ValidationStatus =
        if (isSuccessValidate) ValidationStatus.Success else ValidationStatus.Error(errorMsgRes)

    /** Обработчики на клики */
    fun onProceedToDetails() = intent {
        // Switches to the binding step in USER_INPUT mode; this is the action behind the
        // FlowToDetails button.
        reducer {
            copyState(
                state,
                state.addCardUiState.copy(step = AddCardStep.CardBinding(InteractiveState.USER_INPUT))
            )
        }
    }

    fun formatCardNumberContent(input: String) = cardNumberFormatter.format(input)

    fun formatExpireDate(editable: Editable, changeWasAddition: Boolean) {
        // Rewrites the Editable in place; changeWasAddition tells the formatter whether the user
        // typed or deleted.
        expirationDateFormatter.formatContent(editable, changeWasAddition)
    }

    fun onCardNumberChanged(newCardNumber: String) = intent {
        val cardNumber = CardNumber(newCardNumber)
        // Validated before the reducer so that the same result feeds both the field status and the
        // button choice.
        val isSuccessValidation = validationFacade.validateCardNumber(cardNumber)

        /** Обновляем изображение (paysystem icon) */
        reducer {
            val addCardUiState = state.addCardUiState
            // Rebuilds the whole number field from the new text, including a separate length
            // check, and refreshes the payment-system icon for the new number.
            val details = addCardUiState.details.copy(
                cardNumberField = CardNumberField(
                    cardNumber,
                    validationFacade.validateCardNumberLength(cardNumber),
                    validationStatusFromResult(
                        isSuccessValidation,
                        com.yandex.pay.strings.R.string.ypay_addcard_input_number_wrong
                    ),
                    null
                ),
                cardNetworkImage = networkImageFacade.getCardNetworkImage(cardNumber)
            )
            copyState(
                state,
                addCardUiState.copy(
                    buttonState = when {
                        // While on the CardNumber step, a valid number offers FlowToDetails and an
                        // invalid one resets to Initial. On later steps the add button is enabled
                        // only when all three fields pass, using the fresh number result. For
                        // example, with date and CVV already Success, a valid number gives
                        // AddCard(true); otherwise the button stays Initial.
                        isSuccessValidation && addCardUiState.step == AddCardStep.CardNumber ->
                            MainButtonState.FlowToDetails { onProceedToDetails() }
                        !isSuccessValidation && addCardUiState.step == AddCardStep.CardNumber ->
                            MainButtonState.Initial
                        addCardUiState.details.allFieldsAreValid(cardNumberIsSuccess = isSuccessValidation) ->
                            MainButtonState.AddCard(true) {}
                        else -> MainButtonState.Initial
                    },
                    details = details
                )
            )
        }
    }

    fun onCardNumberFocus() = intent {
        reducer {
            // Returns to the CardNumber step so the button logic in onCardNumberChanged applies
            // again, then asks the view to focus the number input.
            copyState(state, state.addCardUiState.copy(step = AddCardStep.CardNumber))
        }
        sideEffect(AddCardSideEffect.GainFocusNumber)
    }

    fun onExpirationDateFocus() = intent {
        reducer {
            // DateFocused marks the date input as the last focused one; onExpirationDateChanged
            // checks this marker before moving focus on.
            copyState(state, state.addCardUiState.copy(buttonState = MainButtonState.DateFocused))
        }
        sideEffect(AddCardSideEffect.GainFocusExpirationDate)
    }

    fun onExpirationDateChanged(newExpirationDate: String) = intent {

        val expiryDate = expirationDateParser.parseExpiryDate(newExpirationDate)

        /** throttling */
        if (currentState.details.expiryDateField.expiryDate == expiryDate) return@intent

        /** Проверяем дату */
        val isSuccessValidation = validationFacade.validateExpiryDate(expiryDate)

        reducer {
            val addCardUiState = state.addCardUiState
            copyState(
                state,
                addCardUiState.copy(
                    details = addCardUiState.details.copy(
                        expiryDateField = addCardUiState.details.expiryDateField.copy(
                            expiryDate = expiryDate,
                            validationStatus = validationStatusFromResult(
                                isSuccessValidation,
                                com.yandex.pay.strings.R.string.ypay_addcard_input_date_wrong
                            )
                        )
                    )
                )
            )
        }

        /** Переводим фокус на следующий инпут если нет ошибки валидации*/
        if (isSuccessValidation) {
            // Reads the state after the reducer. Focus moves to the CVV input only while the
            // button still holds the DateFocused marker, which the CVV focus and error handlers
            // overwrite.
            if (currentState.buttonState is MainButtonState.DateFocused) {
                sideEffect(AddCardSideEffect.GainFocusCvv)
            }
        }
    }

    fun onCvvFocus() = intent {
        reducer {
            val addCardUiState = state.addCardUiState
            copyState(
                state,
                addCardUiState.copy(
                    buttonState = if (addCardUiState.details.allFieldsAreValid()) {
                        MainButtonState.AddCard(true) {}
                    } else MainButtonState.AddCard(false, null)
                )
            )
        }
        sideEffect(AddCardSideEffect.GainFocusCvv)
    }

    fun onCvvChanged(newCvv: String) = intent {
        val cvv = Cvv(newCvv)
        val validateCvv = validationFacade.validateCvv(cvv)
        reducer {
            val addCardUiState = state.addCardUiState
            copyState(
                state,
                addCardUiState.copy(
                    buttonState = if (addCardUiState.details.allFieldsAreValid(cvvIsSuccess = validateCvv)) {
                        MainButtonState.AddCard(true) {}
                    } else MainButtonState.AddCard(false, null),
                    details = addCardUiState.details.copy(
                        cvvField = addCardUiState.details.cvvField.copy(
                            cvv = cvv,
                            validationStatus = validationStatusFromResult(
                                validateCvv,
                                com.yandex.pay.strings.R.string.ypay_addcard_input_cvv_wrong
                            )
                        )
                    )
                )
            )
        }
    }

    fun onOpenNfcScanner() = intent {
        // Opens the NFC scanner as a separate flow through the router.
        router.navToFlow(NFCScannerFeature::class.java)
    }

    fun onNfcResult(result: NfcResult) = intent {
        // The scan result itself is not read here. The handler hides the NFC hint and then reuses
        // onCvvFocus to recompute the button and focus the CVV input.
        reducer { disablePopupNfcHint() }
        onCvvFocus()
    }

    fun onFragmentTouch() = intent {
        // Any touch on the screen dismisses the NFC hint and saves that choice.
        reducer { disablePopupNfcHint() }
    }

    /** Обработчики событий VM */

    private fun observeAddState() = intent {
        // One funnel is created per collection, and every binding state is reported to it before
        // the UI reacts.
        val sendMetrics = AddCardMetricFunnel(metrica)

        val addCardStateFlow = cardBindingInteractor.cardBindingState
        addCardStateFlow.collect { cardBindingState ->
            sendMetrics.send(cardBindingState)

            // NotStarted changes nothing, Error returns to input, and a 3-DS challenge switches to
            // THREE_DS. Every other state goes to reduceOther.
            when (cardBindingState) {
                is CardBindingState.NotStarted -> Unit
                is CardBindingState.Error -> {
                    reduceError()
                }
                is CardBindingState.ThreeDSChallenge -> {
                    reduceThreeDSChallenge()
                }
                else -> reduceOther(cardBindingState)
            }
        }
    }

    /**
     * A snapshot of the store's current value, for reading state outside a reducer.
     */
    private val currentState: AddCardUiState
        get() = store.stateFlow.value.addCardUiState

    private fun reduceOther(cardBindingState: CardBindingState) = intent {
        reducer {
            copyState(
                state,
                state.addCardUiState.copy(
                    step = AddCardStep.CardBinding(
                        if (cardBindingState is CardBindingState.Success) InteractiveState.SUCCESS
                        else InteractiveState.LOADING
                    )
                )
            )
        }
    }

    private fun reduceThreeDSChallenge() = intent {
        reducer {
            copyState(
                state,
                state.addCardUiState.copy(step = AddCardStep.CardBinding(InteractiveState.THREE_DS))
            )
        }
    }

    private fun handleError() = intent {
        /** Шаг "добавление карты" */
        reducer {
            val addCardUiState = state.addCardUiState
            copyState(
                state,
                addCardUiState.copy(
                    step = AddCardStep.CardBinding(InteractiveState.USER_INPUT),
                    buttonState = if (addCardUiState.details.allFieldsAreValid()) {
                        MainButtonState.AddCard(true) {}
                    } else MainButtonState.AddCard(false, null)
                )
            )
        }
    }

    private fun StateContext<TState>.disablePopupNfcHint(): TState {
        // Writes the dismissal to the cache during the reduction itself. The second UserDetails
        // argument is then set to true while isFirstCard is kept.
        popupNfcHintCache.save(true)
        return copyState(
            state,
            state.addCardUiState.copy(
                userDetails = UserDetails(state.addCardUiState.userDetails.isFirstCard, true)
            )
        )
    }

    private fun reduceError() {
        // Only forwards to handleError, which runs as its own intent.
        return handleError()
    }

    companion object {
        private const val TAG = "AddCardViewModel"
    }
}
