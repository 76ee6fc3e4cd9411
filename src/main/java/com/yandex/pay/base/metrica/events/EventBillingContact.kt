/*
 * Defines analytics events for the billing contact screen, each a fixed name and description
 * handed to PayEvent with string-valued parameters. The plain screen events are singletons with
 * the default empty map. The requested, created and edited events report which fields were asked
 * for or filled as "true"/"false" strings, and a failed save reports its reason.
 */
package com.yandex.pay.base.metrica.events

internal open class EventBillingContact(
    override val name: String,
    override val additionalParams: Map<String, String> = mapOf(),
    override val description: String
) : PayEvent(name, additionalParams, description) {

    /**
     * Each flag becomes its Boolean text, so a phoneRequested of true gives phone_requested mapped
     * to "true".
     */
    class FieldsRequested(
        phoneRequested: Boolean,
        emailRequested: Boolean
    ) : EventBillingContact(
        name = "billing_contacts_requested",
        additionalParams = mapOf(
            "phone_requested" to phoneRequested.toString(),
            "email_requested" to emailRequested.toString()
        ),
        description = "Запрошены биллинг поля"
    )

    object ScreenShown : EventBillingContact(
        name = "billing_contact_screen_shown",
        description = "Пользователь открыл экран редактирования контакта"
    )

    object ScreenCancelled : EventBillingContact(
        name = "billing_contact_screen_cancelled",
        description = "Пользователь закрыл экран редактирования контакта"
    )

    /**
     * Takes emailFilled first while Edited takes it last, so callers should pass these flags by
     * name to avoid swapping them.
     */
    class Created(
        emailFilled: Boolean,
        nameFilled: Boolean,
        surnameFilled: Boolean,
        phoneNumberFilled: Boolean
    ) : EventBillingContact(
        name = "billing_contact_created",
        additionalParams = mapOf(
            "name_filled" to nameFilled.toString(),
            "surname_filled" to surnameFilled.toString(),
            "phone_number_filled" to phoneNumberFilled.toString(),
            "email_filled" to emailFilled.toString()
        ),
        description = "Пользователь создал новый контакт"
    )

    /**
     * Sends the same four keys as Created, so the two events can be compared field by field.
     */
    class Edited(
        nameFilled: Boolean,
        surnameFilled: Boolean,
        phoneNumberFilled: Boolean,
        emailFilled: Boolean
    ) : EventBillingContact(
        name = "billing_contact_edited",
        additionalParams = mapOf(
            "email_filled" to emailFilled.toString(),
            "name_filled" to nameFilled.toString(),
            "surname_filled" to surnameFilled.toString(),
            "phone_number_filled" to phoneNumberFilled.toString()
        ),
        description = "Пользователь отредактировал контакт"
    )

    /**
     * The reason string is sent unchanged as the only parameter value.
     */
    class SaveFailed(
        reason: String
    ) : EventBillingContact(
        name = "biling_contact_save_failed",
        additionalParams = mapOf(
            "reason" to reason
        ),
        description = "Сохранение контактов вернуло ошибку"
    )
}
