/*
 * Submits the edit-contact form. The update use case runs when isEditMode is set and the create
 * use case otherwise, and the code branches on the ContactSubmitChangesState they return. On
 * success it calls onUpdateSuccess, emits an accessibility announcement and sends a created or
 * edited metrics event. On error it emits an error side effect, rebuilds the state with saving
 * Available, logs a failure event and applies that state last. The currentState parameter shadows
 * the view model's property of the same name, so every step works on the snapshot the caller
 * passed in.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.ContactSubmitChangesState
import com.yandex.pay.base.metrica.events.EventBillingContact
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.strings.R as YandexPayStringsR

/**
 * Intent to submit the form (Create or Update).
 */
internal suspend fun BaseEditContactViewModel.processSending(
    context: IntentContext<EditContactUiState, EditContactSideEffect>,
    currentState: EditContactUiState,
) {
    // isEditMode alone picks the use case, and both use cases take the whole UI state as input.
    val result = if (currentState.isEditMode) {
        updateContactUseCase.execute(currentState)
    } else {
        createContactUseCase.execute(currentState)
    }

    when (result) {
        is ContactSubmitChangesState.Success -> {
            // The UI state itself is used as the Contact given to onUpdateSuccess.
            val contact = currentState as Contact
            // Creating versus editing is decided here by whether savedStateHandle holds a Contact
            // under contact_arg: null means a new contact.
            val isCreating = savedStateHandle.get<Contact>("contact_arg") == null

            // The second argument is true when an existing contact was edited and false when a new
            // one was created.
            onUpdateSuccess(contact, !isCreating)
            if (isCreating) {
                context.sideEffect(
                    EditContactSideEffect.AccessibilityAnnouncement(
                        YandexPayStringsR.string.ypay_announcement_saved_new_contact,
                    ),
                )
                // The event records only which fields are non-empty. For example, a name and phone
                // with a blank email and surname give hasFirstName and hasPhoneNumber true and the
                // other two false.
                metrica.send(
                    EventBillingContact.Created(
                        hasEmail = currentState.email.isNotEmpty(),
                        hasFirstName = currentState.name.isNotEmpty(),
                        hasLastName = currentState.surname.isNotEmpty(),
                        hasPhoneNumber = currentState.phone.isNotEmpty(),
                    ),
                )
            } else {
                context.sideEffect(
                    EditContactSideEffect.AccessibilityAnnouncement(
                        YandexPayStringsR.string.ypay_announcement_existing_contact_updated,
                    ),
                )
                metrica.send(
                    EventBillingContact.Edited(
                        hasEmail = currentState.email.isNotEmpty(),
                        hasFirstName = currentState.name.isNotEmpty(),
                        hasLastName = currentState.surname.isNotEmpty(),
                        hasPhoneNumber = currentState.phone.isNotEmpty(),
                    ),
                )
            }
        }

        is ContactSubmitChangesState.Error -> {
            // The title comes from errorTextId below, so each failure reason maps to its own
            // string resource.
            context.sideEffect(
                EditContactSideEffect.Error(
                    title = result.reason.errorTextId,
                    icon = com.yandex.pay.core.design.R.drawable.ypay_ic_error,
                    indicatorColor = -1,
                ),
            )
            // savingState is set back to Available on the copy before refreshSavingStatus runs,
            // and that function's result is what gets stored.
            val newState = refreshSavingStatus(
                currentState.copy(
                    savingState = EditContactUiState.SavingState.Available,
                ),
            )
            // reason.name is the enum constant's name, for example INVALID_EMAIL.
            metrica.send(
                EventBillingContact.SaveFailed(
                    reason = result.reason.name,
                ),
            )
            // The rebuilt state is applied only after the side effect and metrics call. The
            // success branch applies no reducer in this function.
            context.reducer(ProcessSendingResultReducer(newState))
        }
    }
}

/**
 * The when must list every Reason to compile, so adding a reason requires a string mapping here.
 */
private val ContactSubmitChangesState.Error.Reason.errorTextId: Int
    get() = when (this) {
        ContactSubmitChangesState.Error.Reason.INVALID_EMAIL -> YandexPayStringsR.string.ypay_edit_billing_contact_validation_email_error
        ContactSubmitChangesState.Error.Reason.INVALID_PHONE -> YandexPayStringsR.string.ypay_edit_billing_contact_validation_phone_error
        ContactSubmitChangesState.Error.Reason.UNKNOWN -> YandexPayStringsR.string.ypay_edit_billing_contact_submit_error
    }
