/*
 * Defines the two parameterless analytics events for showing and closing the cart screen, each a
 * singleton with a fixed name passed to PayEvent.
 */
package com.yandex.pay.base.metrica.events

internal open class EventCart(
    override val name: String,
    override val additionalParams: Map<String, String> = mapOf(),
    override val description: String
) : PayEvent(name, additionalParams, description) {

    object ShowScreen : EventCart(
        name = "cart_show_screen",
        description = "Пользователь открыл экран корзины"
    )

    object CloseScreen : EventCart(
        name = "cart_close_screen",
        description = "Пользователь закрыл экран корзины"
    )
}
