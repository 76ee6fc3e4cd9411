/*
 * Declares cashback screen show and close events. Both objects extend EventCart, not
 * EventCashback, and reuse the cart screen's description text.
 */
package com.yandex.pay.base.metrica.events

internal open class EventCashback(
    override val name: String,
    override val additionalParams: Map<String, String> = mapOf(),
    override val description: String
) : PayEvent(name, additionalParams, description) {

    object ShowScreen : EventCart(
        name = "cashback_show_screen",
        description = "Пользователь открыл экран корзины"
    )

    object CloseScreen : EventCart(
        name = "cashback_close_screen",
        description = "Пользователь закрыл экран корзины"
    )
}
