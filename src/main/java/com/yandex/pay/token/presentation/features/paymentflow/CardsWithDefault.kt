/*
 * Pairs the full card list with the optional default card.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.cards.UserCard

internal class CardsWithDefault(val cardsList: List<UserCard>, val defaultCard: UserCard?)
