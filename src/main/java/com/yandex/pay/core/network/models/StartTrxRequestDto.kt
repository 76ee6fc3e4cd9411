/*
 * Holds the body sent to start a transaction with a chosen card, mapping each property to a
 * snake_case JSON key through SerialName.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.CardId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * splitConstructor has no default value, so every caller must pass it, even as null.
 */
@Serializable
internal class StartTrxRequestDto(
    @SerialName("card_id")
    val cardId: CardId,
    @SerialName("browser_data")
    val browserDataDto: BrowserDataDto,
    @SerialName("challenge_return_path")
    val challengeReturnPath: String,
    @SerialName("split_constructor")
    val splitConstructor: String?
)
