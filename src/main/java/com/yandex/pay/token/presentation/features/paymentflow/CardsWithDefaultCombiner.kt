/*
 * Builds a CardsWithDefault from a card list and an optional default card, as a suspend
 * two-argument function.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.cards.UserCard

internal val CardsWithDefaultCombiner: suspend (List<UserCard>, UserCard?) -> CardsWithDefault
    get() = { cards, defaultCard ->
        CardsWithDefault(
            cardsList = cards,
            defaultCard = defaultCard
        )
    }
