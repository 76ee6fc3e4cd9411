/*
 * Defines analytics events for the add-card flow, each a fixed name and description passed to
 * PayEvent with optional string parameters. Start carries no parameters. Challenge, Loading and
 * Finished report the elapsed time since the start under time_from_begin, and Finished also
 * records whether adding the card succeeded.
 */
package com.yandex.pay.base.metrica.events

internal open class EventAddCardProcess(
    override val name: String,
    override val additionalParams: Map<String, String> = mapOf(),
    override val description: String
) : PayEvent(name, additionalParams, description) {

    object Start : EventAddCardProcess(
        name = "add_card_start",
        description = "Начинаем добавление карты"
    )

    class Challenge(
        timeMillis: Long
    ) : EventAddCardProcess(
        name = "add_card_challenge",
        additionalParams = mapOf("time_from_begin" to timeMillis.toString()),
        description = "Начинаем челлендж пользователя при добавлении карты"
    )

    class Loading(
        timeMillis: Long
    ) : EventAddCardProcess(
        name = "add_card_loading",
        additionalParams = mapOf("time_from_begin" to timeMillis.toString()),
        description = "Получили success/fail по 3дс и ждем обновления статуса от поллинга"
    )

    /**
     * As a data class, two Finished events with the same success flag and time compare equal.
     */
    data class Finished(
        val isSuccess: Boolean,
        val timeMillis: Long
    ) : EventAddCardProcess(
        name = "add_card_finished",
        additionalParams = mapOf(
            "is_success" to isSuccess.toString(),
            "time_from_begin" to timeMillis.toString(),
        ),
        description = "Завершаем добавление карты"
    )
}
